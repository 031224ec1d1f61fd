/*
 * Shows a just-posted comment on the detail page: it clears and unfocuses the input, hides the
 * keyboard and restores the normal input background, then puts the new comment first in the
 * detail's comment items and returns to tab 0. A list of one or two items grows by one, a longer
 * list keeps its size, and a null or empty list is replaced by a new one with its own adapter.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3218557.R;
import cn.ralrotra.client3218557.view.WeShopDetailPageView;

import java.util.ArrayList;

final class ShowNewCommentRunnable implements Runnable
{
	private DetailHolder holder;
	private DetailItem item;
	
	ShowNewCommentRunnable(DetailHolder holder, DetailItem item)
	{
		this.holder = holder;
		this.item = item;
	}
	
	@Override
	public final void run()
	{
		// Input cleanup comes first, so the field is reset whichever branch below runs.
		WeShopDetailPageView.getInputView(this.holder.page.view).setText("");
		WeShopDetailPageView.getInputMethodManager(this.holder.page.view).hideSoftInputFromWindow(WeShopDetailPageView.getInputView(this.holder.page.view).getWindowToken(), 0);
		WeShopDetailPageView.getInputView(this.holder.page.view).setBackgroundResource(R.drawable.weshop_input);
		WeShopDetailPageView.getInputView(this.holder.page.view).clearFocus();
		if ((WeShopDetailPageView.getDetail(this.holder.page.view).commentHolder.items != null) && (WeShopDetailPageView.getDetail(this.holder.page.view).commentHolder.items.size() > 0))
		{
			// Lists of one or two items simply grow, e.g. [a,b] becomes [new,a,b]; the size check
			// above already ensures at least one item.
			if ((WeShopDetailPageView.getDetail(this.holder.page.view).commentHolder.items.size() > 0) && (WeShopDetailPageView.getDetail(this.holder.page.view).commentHolder.items.size() <= 2))
			{
				WeShopDetailPageView.getDetail(this.holder.page.view).commentHolder.items.add(0, item.comment);
				WeShopDetailPageView.getAdapter(this.holder.page.view).notifyDataSetChanged();
			}
			else
			{
				// With more than two items, the last one is removed before prepending, so
				// [a,b,c] becomes [new,a,b].
				WeShopDetailPageView.getDetail(this.holder.page.view).commentHolder.items.remove(WeShopDetailPageView.getDetail(this.holder.page.view).commentHolder.items.size() - 1);
				WeShopDetailPageView.getDetail(this.holder.page.view).commentHolder.items.add(0, item.comment);
				WeShopDetailPageView.getAdapter(this.holder.page.view).notifyDataSetChanged();
			}
		}
		else
		{
			// A null or empty list gets a new ArrayList, the result list is made visible and a new
			// WeShopDetailCommentAdapter is bound to it.
			WeShopDetailPageView.getDetail(this.holder.page.view).commentHolder.items = new ArrayList();
			WeShopDetailPageView.getResultList(this.holder.page.view).setVisibility(View.VISIBLE);
			WeShopDetailPageView.getDetail(this.holder.page.view).commentHolder.items.add(item.comment);
			WeShopDetailPageView.setCommentAdapter(this.holder.page.view, new WeShopDetailCommentAdapter(this.holder.page.view, WeShopDetailPageView.getDetail(this.holder.page.view).commentHolder.items));
			WeShopDetailPageView.getResultList(this.holder.page.view).setAdapter(WeShopDetailPageView.getAdapter(this.holder.page.view));
		}
		// Tab 0 is set after the list change in every branch.
		this.holder.page.view.setTab(0);
	}
}
