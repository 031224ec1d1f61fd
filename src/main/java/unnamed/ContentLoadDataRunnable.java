package unnamed;

import cn.ralrotra.client3218557.view.ContentShowView;

public final class ContentLoadDataRunnable
  implements Runnable
{
  private ContentShowView view;

  public ContentLoadDataRunnable(ContentShowView contentShowView)
  {
    this.view = contentShowView;
  }

  @Override
  public final void run()
  {
    try
    {
      // Network images stay blocked until InnerWebViewClient.onPageFinished unblocks them.
      this.view.webView.getSettings().setBlockNetworkImage(true);
      ApiClient.debug("ZhuiDebug", "ReadyLoadData");
      // The base URL is empty. An exception here is shown as a failed load is, with retry.
      this.view.webView.loadDataWithBaseURL("", this.view.getHtml(), "text/html", "utf-8", "");
      ApiClient.debug("ZhuiDebug", "StartLoadData");
    }
    catch (Exception exception)
    {
      new ContentLoadErrorRunnable((ContentLoadRunnable) this.view.loadContent, exception).run();
    }
  }
}
