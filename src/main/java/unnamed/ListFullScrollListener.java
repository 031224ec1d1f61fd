package unnamed;

import android.view.View;

import cn.ralrotra.client3218557.view.CListFullView;

public final class ListFullScrollListener implements ScrollCallback {

	private CListFullView listView;
	
	public ListFullScrollListener(CListFullView listView){
		this.listView = listView;
	}
	
	@Override
	public final void onScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		//for memo, visibleItemCount for num of current item visiable
		//for memo, totalItemCount for num of total item in listview
		if(visibleItemCount < totalItemCount && (firstVisibleItem + visibleItemCount == totalItemCount)){
			if(firstVisibleItem != CListFullView.getLastFirstVisible(listView)){
				if(CListFullView.getPage(listView) < CListFullView.getPageCount(listView) && !CListFullView.isLoading(listView)){
					// The first visible row is recorded only when a load starts, so a blocked
					// attempt can load at the same spot later.
					CListFullView.setLastFirstVisible(listView, firstVisibleItem);
					CListFullView.setRefreshing(listView, false);
					CListFullView.nextPage(listView);
					CListFullView.getFooterView(listView).setVisibility(View.VISIBLE);
					new Thread(CListFullView.getLoadTask(listView)).start();
				}
			}
		}
	}

}
