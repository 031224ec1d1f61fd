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
			// Recording the first visible row stops repeated scroll events at the same spot from
			// loading twice.
			if(firstVisibleItem != CListFullView.getLastFirstVisible(listView)){
				CListFullView.setLastFirstVisible(listView, firstVisibleItem);
				if(CListFullView.getPage(listView) < CListFullView.getPageCount(listView) && !CListFullView.isLoading(listView)){
					CListFullView.setRefreshing(listView, false);
					CListFullView.nextPage(listView);
					CListFullView.getFooterView(listView).setVisibility(View.VISIBLE);
					new Thread(CListFullView.getLoadTask(listView)).start();
				}
			}
		}
	}

}
