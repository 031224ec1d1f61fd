/*
 * Runnable that MListViewLoadTask posts to the list's UI handler after a load throws. It pops a
 * short toast in the list view's activity.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3218557.view.MListView;

final class MListViewLoadErrorToast
  implements Runnable
{
  private MListViewLoadTask task;
  private Exception exception;

  MListViewLoadErrorToast(MListViewLoadTask task, Exception exception)
  {
    this.task = task;
    this.exception = exception;
  }

  @Override
  public final void run()
  {
    // Shows the message of the exception caught in MListViewLoadTask.
    Toast.makeText(MListView.getActivity(this.task.listView), this.exception.getMessage(), Toast.LENGTH_SHORT).show();
  }
}
