/*
 * Background job that sends a collect request for the detail page's collect target ID. On a
 * successful status it posts CollectSuccessRunnable to the view's handler.
 */
package unnamed;

import cn.ralrotra.client3218557.view.WeShopDetailPageView;

/**
 * 收藏请求处理线程
 */
public final class CollectTaskRunnable implements Runnable
{
	/**
	 * 构造函数
	 * 
	 * @param view
	 *            本详细界面类
	 */
    public CollectTaskRunnable(WeShopDetailPageView view)
    {
        this.view = view;
    }

    @Override
    public final void run()
    {
        try {
            ImageResult result = ApiClient.collect(WeShopDetailPageView.getActivity(view), WeShopDetailPageView.getDetail(view).goods.collectTarget.id);
            //返回成功为收藏
            if(result.status.success){
                WeShopDetailPageView.getHandler(view).post(new CollectSuccessRunnable(this, result));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    final WeShopDetailPageView view;
}
