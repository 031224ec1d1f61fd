/*
 * Slides the detail page's spec panel by publishing step-sized moves from a background thread,
 * which onProgressUpdate applies through WeShopDetailPageView.movePanel on the UI thread. The task
 * is executed with the panel height and a signed step: the sign picks the direction, and a
 * positive step adds a short bounce. onPreExecute marks the page as animating. onPostExecute
 * clears that flag, hides the panel after a collapse and flips the collapsed flag, which
 * WeShopDetailToggleListener reads to pick the next direction.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Process;
import android.view.View;

import cn.ralrotra.client3218557.view.WeShopDetailPageView;

public final class WeShopDetailSlideTask extends AsyncTask {
    private WeShopDetailPageView pageView;

    WeShopDetailSlideTask(WeShopDetailPageView detailView) {
        this.pageView = detailView;
    }

    protected final Object doInBackground(Object[] params) {
        // Params are expected as {height, step}; with any other count, animate publishes nothing
        // and returns null at once.
        return this.animate((Integer[]) params);
    }

    protected final void onPostExecute(Object result) {
        Void localVoid = (Void) result;
        // The collapsed flag still holds the state from before this run, so false means the panel
        // was open and has just been slid closed.
        if (!WeShopDetailPageView.isSpecPanelCollapsed(this.pageView).booleanValue())
            // collapse finished, hide the panel
            WeShopDetailPageView.getSpecPanel(this.pageView).setVisibility(View.INVISIBLE);

        // Flipping only after the animation keeps the flag describing the starting state for the
        // whole slide.
        WeShopDetailPageView.setCollapsed(this.pageView, Boolean.valueOf(!WeShopDetailPageView.isSpecPanelCollapsed(this.pageView).booleanValue()));
        WeShopDetailPageView.setAnimating(this.pageView, false);
        super.onPostExecute(localVoid);
    }

    protected final void onProgressUpdate(Object[] params) {
        Integer[] arrayOfInteger = (Integer[]) params;
        // Progress values are {total, step, index}: i is how far index steps would move and j is
        // what is left of the total. For total 100 and step 15, indexes 1 to 6 move 15 each; at
        // index 7 j is -5, so the last move is 15 - 5 = 10 and the sum is exactly 100. A negative
        // step mirrors this: step -22 gives four moves of -22 and a last one of -12.
        int i = Math.abs(arrayOfInteger[1].intValue()) * arrayOfInteger[2].intValue();
        int j = arrayOfInteger[0].intValue() - i;
        int k;
        if (arrayOfInteger[1].intValue() < 0) {
            if (j > 0)
                k = arrayOfInteger[1].intValue();
            else
                k = -(Math.abs(arrayOfInteger[1].intValue()) - Math.abs(j));
        } else {
            if (j > 0)
                k = arrayOfInteger[1].intValue();
            else
                k = Math.abs(arrayOfInteger[1].intValue()) - Math.abs(j);
        }

        WeShopDetailPageView.movePanel(this.pageView, k);
    }

    protected final void onPreExecute() {
        WeShopDetailPageView.setAnimating(this.pageView, true);
        // Process.setThreadPriority applies to the calling thread, which for onPreExecute is the
        // UI thread.
        Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
        super.onPreExecute();
    }

    private Void animate(Integer... paramVarArgs) {
        if (paramVarArgs.length == 2) {
            // The number of moves is the height divided by the absolute step, rounded up; for
            // example, 100 / 15 gives 7. Each move is followed by a 2 ms sleep.
            int i = paramVarArgs[0].intValue() / Math.abs(paramVarArgs[1].intValue());
            if (paramVarArgs[0].intValue() % Math.abs(paramVarArgs[1].intValue()) != 0)
                i++;
            for (int k = 0; k < i; k++) {
                publishProgress(new Integer[]{paramVarArgs[0], paramVarArgs[1], Integer.valueOf(k + 1)});
                // An interrupted sleep is only printed and the loop carries on, so an interrupt
                // does not stop the moves.
                try {
                    Thread.sleep(2L);
                } catch (InterruptedException localInterruptedException) {
                    localInterruptedException.printStackTrace();
                }
            }
            //分段式闪回原位
            if (paramVarArgs[1].intValue() > 0) {
                // For a positive step the panel swings back and returns: j is 10% of the height
                // and the moves use a quarter of the step. With height 100 and step 15, j is 10,
                // the quarter step is 3 and m is 4. That gives -3, -3, -3, -1 at 20 ms, then 3, 3,
                // 3, 1 at 10 ms, so the panel ends where the main slide left it.
                int j = 10 * paramVarArgs[0].intValue() / 100;
                int m = j / Math.abs(paramVarArgs[1].intValue() / 4);
                if (j % Math.abs(paramVarArgs[1].intValue() / 4) != 0)
                    m++;
                for (int n = 0; n < m; n++) {
                    publishProgress(new Integer[]{Integer.valueOf(j), Integer.valueOf(-paramVarArgs[1].intValue() / 4), Integer.valueOf(n + 1)});

                    try {
                        Thread.sleep(20L);
                    } catch (InterruptedException localInterruptedException1) {
                        localInterruptedException1.printStackTrace();
                    }
                }
                for (int i1 = 0; i1 < m; i1++) {
                    publishProgress(new Integer[]{Integer.valueOf(j), Integer.valueOf(paramVarArgs[1].intValue() / 4), Integer.valueOf(i1 + 1)});
                    try {
                        Thread.sleep(10L);
                    } catch (InterruptedException localInterruptedException2) {
                        localInterruptedException2.printStackTrace();
                    }
                }
            }
        }
        return null;
    }
}
