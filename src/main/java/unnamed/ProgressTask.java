/*
 * Steps a progress value on the activity. p[0] is a total and p[1] is a signed step size. The
 * background pass publishes ceil(total / |step|) updates, and loading is set before the run and
 * cleared after it. Each update sends the full step, or on the last step only the remainder,
 * keeping the step's sign.
 */
package unnamed;

import android.os.AsyncTask;

import cn.ralrotra.client3218557.BaseActivity;

public final class ProgressTask extends AsyncTask<Integer, Integer, Void> {
    private BaseActivity activity;

    public ProgressTask(BaseActivity activity) {

        this.activity = activity;
    }

    @Override
    protected final Void doInBackground(Integer... p) {

        // For total 10 and step 3, 10 / 3 is 3 with remainder 1, so repeat becomes 4.
        int repeat = p[0] / Math.abs(p[1]);
        if (p[0] % Math.abs(p[1]) != 0) {
            repeat++;
        }

        for (int i = 0; i < repeat; i++) {
            publishProgress(p[0], p[1], i + 1);

        }

        return null;
    }

    @Override
    protected final void onPostExecute(Void param) {

        BaseActivity.setLoading(activity, false);
        super.onPostExecute(param);

    }

    @Override
    protected final void onProgressUpdate(Integer... p) {
        int backup = p[0];
        // With total 10 and step 3, update 4 covers 12, so backup is -2 and the value sent is 3 -
        // 2 = 1.
        p[0] = Math.abs(p[1]) * p[2];

        backup -= p[0];

        // the last step only moves by what is left of the total, keeping the sign of the step
        if (p[1] < 0) {
            if (backup > 0) {
                p[1] = p[1];
            } else {
                p[1] = -(Math.abs(p[1]) - Math.abs(backup));
            }

        } else {
            if (backup > 0) {
                p[1] = p[1];
            } else {
                p[1] = Math.abs(p[1]) - Math.abs(backup);
            }

        }

        BaseActivity.setProgressValue(activity, p[1]);

    }

    @Override
    protected final void onPreExecute() {

        BaseActivity.setLoading(activity, true);
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
        super.onPreExecute();
    }

}
