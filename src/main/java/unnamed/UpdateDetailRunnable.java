/*
 * Opens the url of the given item's info through the detail page's openItem helper, using the
 * page's activity.
 */
package unnamed;

import cn.ralrotra.client3218557.view.WeShopDetailPageView;

final class UpdateDetailRunnable implements Runnable
{
	private DetailHolder holder;
	private DetailItem item;
	
	UpdateDetailRunnable(DetailHolder holder, DetailItem item)
	{
		this.holder = holder;
		this.item = item;
	}
	
	@Override
	public final void run()
	{
		WeShopDetailPageView.openItem(this.holder.page.view, WeShopDetailPageView.getActivity(this.holder.page.view), this.item.info.url);
	}
}
