/*
 * On click, starts a FavoriteTask from the finish view's activity with an action item of type 240
 * whose parameter carries the other user's ID.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3218557.view.WeShopFinishView;

/**
 * 联系用户单击事件监听
 */
public final class ChatWithUserClickListener implements View.OnClickListener
{
	/**
	 * 构造函数
	 * 
	 * @param view
	 *            交易完成首页
	 * @param uid
	 *            聊天对象的用户ID
	 */
    public ChatWithUserClickListener(WeShopFinishView view, long uid)
    {
        this.view = view;
        userId = uid;
    }

    @Override
    public final void onClick(View view)
    {
        ActionItem actionitem = new ActionItem();
        actionitem.actionType = 240;
        // For user 42 the parameter becomes "&toUID=42".
        actionitem.actionParam = (new StringBuilder()).append("&toUID=").append(userId).toString();
        (new FavoriteTask(WeShopFinishView.getActivity(this.view), actionitem, 0, null, null, null)).execute();
    }

    /**
     * 交易完成view
     */
    private WeShopFinishView view;
    /**
     * 聊天对象的用户ID
     */
    private long userId;
}
