/*
 * Loads the next page of a grid when the user scrolls to its end, showing the loading dialog and
 * running the grid's load task on a new thread.
 */
package unnamed;

import android.widget.AbsListView;

import cn.ralrotra.client3218557.view.CListGridImgTxtView;

public final class GridScrollListener implements AbsListView.OnScrollListener {

	private CListGridImgTxtView gridView;
	
	public GridScrollListener(CListGridImgTxtView gridView){
		this.gridView =gridView;
	}
	
	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		
		// This is true only when the grid overflows the screen and its last row is visible, for
		// example first 12, visible 8, total 20.
		if(visibleItemCount < totalItemCount && (firstVisibleItem + visibleItemCount == totalItemCount)){
			// Skips repeat callbacks at the same position, so one end-of-list position starts at
			// most one load.
			if(firstVisibleItem != CListGridImgTxtView.getLastFirstVisible(gridView)){
				// No load starts after the last page or while a load is still running.
				if(CListGridImgTxtView.getPage(gridView) < CListGridImgTxtView.getPageCount(gridView) && !CListGridImgTxtView.isLoading(gridView)){
					CListGridImgTxtView.setLastFirstVisible(gridView, firstVisibleItem);
					CListGridImgTxtView.setRefreshing(gridView, false);
					CListGridImgTxtView.nextPage(gridView);
					CListGridImgTxtView.getLoadingDialog(gridView).show();
					new Thread(CListGridImgTxtView.getLoadTask(gridView)).start();
				}
			}
		}
	}

}
