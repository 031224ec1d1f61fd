/*
 * Shows a short toast with the status message of the list view's current result, on that view's
 * activity. The result is read from the view when the runnable runs, not when it is built.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3218557.view.MListView;

final class MListViewLoadFailedToast
  implements Runnable
{
  private MListViewLoadTask task;

  MListViewLoadFailedToast(MListViewLoadTask task)
  {
    this.task = task;
  }

  @Override
  public final void run()
  {
    // Posted by MListViewLoadTask when the status is not successful.
    Toast.makeText(MListView.getActivity(this.task.listView), MListView.getResult(this.task.listView).status.message, Toast.LENGTH_SHORT).show();
  }
}
