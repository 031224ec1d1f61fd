/*
 * Background load of one page for the full list view. It fetches the page through ApiClient and
 * stores the result on the view, then hands off to the UI thread to show either the reported
 * failure or the new rows.
 */
package unnamed;

import cn.ralrotra.client3218557.view.CListFullView;

public final class ListFullLoadRunnable implements Runnable {

	final CListFullView listView;
	
	public ListFullLoadRunnable(CListFullView listView){
		this.listView = listView;
	}
	
	@Override
	public final void run() {
		
		// The list is marked loading before the fetch, so the scroll listener does not start a
		// second one.
		CListFullView.setLoading(listView, true);
		String url = "";
		try {
			
			CListFullView.setResult(listView, ApiClient.loadList(CListFullView.getHostActivity(listView), CListFullView.getActionItem(listView), url, CListFullView.getPage(listView), 0, CListFullView.getParams(listView)));
			
			CListFullView.setLoadError(listView, false);
			
			if(CListFullView.getResult(listView).status.success == false){
				
				final ActionResult result = CListFullView.getResult(listView).status;
				final String message = CListFullView.getResult(listView).status.message;
				CListFullView.getUiHandler(listView).post(new ListFullPostRunnable(this, result, message));
								
			}else{
				
				CListFullView.postUpdate(listView);
				
			}
	
		} catch (Exception e) {
			CListFullView.setLoading(listView, false);
			// An exception clears the loading flag and reports the error through the UI handler,
			// because views can't be touched from this thread.
			CListFullView.getUiHandler(listView).post(new ListFullErrorRunnable(this, e));
		}
		
	}

}
