/*
 * Shows a long toast on the detail view's activity: the web load error text, a colon, then the
 * description the web view client passed in. The client posts it to the view's UI handler.
 */
package unnamed;

import android.annotation.TargetApi;
import android.widget.Toast;

import cn.ralrotra.client3218557.R;
import cn.ralrotra.client3218557.view.WeShopAroundDetailView;

final class WebErrorToastRunnable
  implements Runnable
{
  private AroundDetailWebViewClient client;
  private String message;

  WebErrorToastRunnable(AroundDetailWebViewClient client, String message)
  {
    this.client = client;
    this.message = message;
  }

  @Override
  @TargetApi(8)
  public final void run()
  {
    Toast.makeText(WeShopAroundDetailView.getActivity(this.client.view), WeShopAroundDetailView.getActivity(this.client.view).getString(R.string.web_load_error) + ": " + this.message, Toast.LENGTH_LONG).show();
  }
}
