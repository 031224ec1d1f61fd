/*
 * Retry callback that reloads the WebView's current page. It does not fetch again through
 * ContentLoadRunnable.
 */
package unnamed;

import cn.ralrotra.client3218557.view.ContentShowView;

public final class ContentReloadCallback
  implements RetryCallback
{
  private ContentShowView view;

  public ContentReloadCallback(ContentShowView contentShowView)
  {
    this.view = contentShowView;
  }

  @Override
  public final void onRetry()
  {
    this.view.webView.reload();
  }
}
