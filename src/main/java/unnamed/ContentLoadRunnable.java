/*
 * Fetches one page of content for a ContentShowView, stores it in contentshowInfo, and posts the
 * loaded result to mHandler. The loading flag stops overlapping loads: a run that finds it set
 * returns at once.
 */
package unnamed;

import cn.ralrotra.client3218557.view.ContentShowView;

public final class ContentLoadRunnable
  implements Runnable
{
  final ContentShowView view;

  public ContentLoadRunnable(ContentShowView contentShowView)
  {
    this.view = contentShowView;
  }

  @Override
  public final void run()
  {
    try
    {
      if (!this.view.loading)
      {
        ApiClient.debug("ZhuiDebug", "screenwidth" + this.view.screenwidth + ":");
        this.view.loading = true;
        // Page 1 starts a new HTML buffer, and later pages keep appending to the existing
        // webcontent.
        if (this.view.CurrentPage == 1)
          this.view.webcontent = new StringBuilder();
        int noOptimize = this.view.preferences.getInt("NoOptimize", 0);
        this.view.NightMode = this.view.preferences.getBoolean("NightMode", false);
        this.view.contentshowInfo = ApiClient.getContentShow(this.view.context, this.view.actionInfo.moduleId, this.view.actionInfo.itemId, this.view.url, this.view.actionInfo.extraParam, this.view.CurrentPage, noOptimize, this.view.NavID, this.view.Refresh, this.view.screenwidth, this.view.actionInfo, "1".equals(this.view.Refresh));
        // Refresh is used once: only the first fetch after it is set sends "1", and later pages
        // and reloads send "0".
        this.view.Refresh = "0";
        this.view.progressDialog.dismiss();
        ApiClient.debug("ZhuiDebug", "EndLoadingHtml");
        if (this.view.contentshowInfo.status.success)
        {
          // The loaded page is built from the handler's queue, and the flag is cleared so the next
          // page can load.
          this.view.mHandler.post(new ContentLoadedRunnable(this));
          this.view.loading = false;
          return;
        }
        this.view.progressDialog.dismiss();
        ActionResult actionResult = this.view.contentshowInfo.status;
        // On a failed status the server's action result is shown as a dialog, and loading stays
        // true.
        this.view.GetActionDialog(this.view.context, actionResult);
        return;
      }
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
      // The flag is cleared before the error is posted so a later run is not blocked.
      this.view.loading = false;
      this.view.progressDialog.dismiss();
      this.view.mHandler.post(new ContentLoadErrorRunnable(this, exception));
    }
  }
}
