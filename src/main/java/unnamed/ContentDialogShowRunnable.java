/*
 * Creates a new dialog from the stored builder and shows it on each run, so it has to run on the
 * UI thread.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client3218557.view.ContentShowView;

public final class ContentDialogShowRunnable
  implements Runnable
{
  private AlertDialog.Builder builder;

  public ContentDialogShowRunnable(ContentShowView contentShowView, AlertDialog.Builder builder)
  {
    this.builder = builder;
  }

  @Override
  public final void run()
  {
    this.builder.create().show();
  }
}
