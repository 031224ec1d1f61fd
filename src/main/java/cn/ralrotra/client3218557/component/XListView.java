/*
 * A ListView with an XListFooter added at construction. loadMore puts the footer into state 2 and
 * calls the listener; stopLoadMore moves it to 3, and both use 0 once isLastPage is set. The
 * footer starts in 3.
 */
package cn.ralrotra.client3218557.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import unnamed.XListFooter;
import unnamed.XListFooterClickListener;

/** A list with a "load more" footer; isLastPage is set by the page loaders. */
public class XListView extends ListView {
	/** Loads the next page. */
	public interface LoadMoreListener {
		void onLoadMore();
	}

	public boolean isLastPage;
	private XListFooter footer;
	private LoadMoreListener listener;

	public XListView(Context context) {
		this(context, null);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		footer = new XListFooter(this, context);
		// Footer clicks go to XListFooterClickListener, which is given this list.
		footer.setOnClickListener(new XListFooterClickListener(this));
		addFooterView(footer);
		footer.setState(3);
	}

	public void setLoadMoreListener(LoadMoreListener l) {
		listener = l;
	}

	/** Asks for the next page, showing the footer's progress; on the last page hides it. */
	public void loadMore() {
		if (isLastPage) {
			footer.setState(0);
			return;
		}
		footer.setState(2);
		if (listener != null)
			listener.onLoadMore();
	}

	/** The page is in: the footer offers more again, or hides on the last page. */
	public void stopLoadMore() {
		footer.setState(isLastPage ? 0 : 3);
	}
}
