/*
 * Closes the dialog it is set on when any of its buttons is pressed; it keeps no state, so one
 * instance can serve several dialogs.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3218557.view.WeShopDetailPageView;

/**
 * 取消对话框
 */
public final class WeShopDetailDismissListener implements android.content.DialogInterface.OnClickListener
{
	/**
	 * 构造函数
	 * 
	 * @param view
	 *            商品详细界面
	 */
    public WeShopDetailDismissListener(WeShopDetailPageView view)
    {
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        // The view passed to the constructor is never kept. Any button just dismisses the dialog.
        dialoginterface.dismiss();
    }
}
