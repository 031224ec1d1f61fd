/*
 * Merges a freshly loaded page into the full list view on the UI thread. The fetched feeds or
 * topics are appended to the view's running lists, which are cleared first on a refresh, and the
 * list's adapter is either updated in place or replaced. Feeds take priority, so topics are merged
 * only when the page has no feeds. It ends by closing the refresh state and clearing the loading
 * flag, which lets the scroll listener start the next page.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3218557.view.CListFullView;

import java.util.ArrayList;

public final class ListFullUpdateRunnable implements Runnable {

	private CListFullView listView;
	
	public ListFullUpdateRunnable(CListFullView listView){
		this.listView = listView;
	}
	
	public final void run() {
				
		// Hides the footer that the scroll listener shows while a page loads.
		CListFullView.getFooterView(listView).setVisibility(View.GONE);
		// A refresh starts both lists over, so the new page replaces the old rows instead of
		// following them.
		if(CListFullView.isRefreshing(listView)){
			CListFullView.getFeedList(listView).clear();
			CListFullView.getTopicList(listView).clear();
		}else{
			
			// For a single-page list whose last stored row is a feed entry, the current adapter is
			// pointed at the list and redrawn before new rows arrive.
			if(CListFullView.getFeedList(listView).size() > 0 && CListFullView.getFeedList(listView).get(CListFullView.getFeedList(listView).size() - 1) instanceof FeedEntry && CListFullView.getPageCount(listView) == 1){
				
				FeedAdapter adapter = (FeedAdapter) CListFullView.getListView(listView).getAdapter();
				adapter.items = CListFullView.getFeedList(listView);
				adapter.notifyDataSetChanged();
				
			}
			
			if(CListFullView.getTopicList(listView).size() > 0 && CListFullView.getTopicList(listView).get(CListFullView.getTopicList(listView).size() - 1) instanceof TopicEntry && CListFullView.getPageCount(listView) == 1){
				
				TopicAdapter adapter = (TopicAdapter) CListFullView.getListView(listView).getAdapter();
				adapter.items = CListFullView.getTopicList(listView);
				adapter.notifyDataSetChanged();
				
			}
			
		}
				
		// Only one kind of row is appended per page, so a page with feeds ignores its topics.
		if(CListFullView.getResult(listView).feeds.size() > 0){
			for (FeedEntry entry : (ArrayList<FeedEntry>)CListFullView.getResult(listView).feeds) {
    			CListFullView.getFeedList(listView).add(entry);
    	    }
			// Page 1 installs a new adapter. Later pages reuse the current one, or install one where
			// the list shows another (a failure's message).
			if(CListFullView.getPage(listView) > 1){
				// The cast throwing is what selects the replacement path here.
				try{
					FeedAdapter adapter = (FeedAdapter) CListFullView.getListView(listView).getAdapter();
					adapter.items = CListFullView.getFeedList(listView);
					adapter.notifyDataSetChanged();
				}catch(Exception ex){
					CListFullView.getListView(listView).setAdapter(new FeedAdapter(listView, CListFullView.getHostActivity(listView), CListFullView.getImageLoader(listView), CListFullView.getFeedList(listView)));
				}
			}else{
				CListFullView.getListView(listView).setAdapter(new FeedAdapter(listView, CListFullView.getHostActivity(listView), CListFullView.getImageLoader(listView), CListFullView.getFeedList(listView)));
			}
		}else if(CListFullView.getResult(listView).topics.size() > 0){
			for (TopicEntry entry : (ArrayList<TopicEntry>)CListFullView.getResult(listView).topics) {
    			CListFullView.getTopicList(listView).add(entry);
    	    }
			// Topic pages follow the same rule as feed pages: page 1 gets a new adapter, and later
			// pages reuse a TopicAdapter or replace whatever else is set.
			if(CListFullView.getPage(listView) > 1){
				try{
					TopicAdapter adapter = (TopicAdapter) CListFullView.getListView(listView).getAdapter();
					adapter.items = CListFullView.getTopicList(listView);
					adapter.notifyDataSetChanged();
				}catch(Exception ex){
					CListFullView.getListView(listView).setAdapter(new TopicAdapter(listView, CListFullView.getHostActivity(listView), CListFullView.getImageLoader(listView), CListFullView.getTopicList(listView)));
				}
			}else{
				CListFullView.getListView(listView).setAdapter(new TopicAdapter(listView, CListFullView.getHostActivity(listView), CListFullView.getImageLoader(listView), CListFullView.getTopicList(listView)));
			}
		}
		
		// The loading flag is cleared last, so the scroll listener can request the next page only
		// after this merge.
		CListFullView.refreshComplete(listView);
		CListFullView.setLoading(listView, false);
		
	}

}
