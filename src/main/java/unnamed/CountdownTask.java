/*
 * Counts down on a background thread and shows the remaining seconds on the login screen's send
 * button. onPreExecute disables the button, and runCountdown publishes each value from the start
 * number down to 0, pausing one second after each. onPostExecute then enables the button again and
 * restores its get-code label, and onCancelled does the same by calling onPostExecute.
 */
package unnamed;

import android.os.AsyncTask;

import cn.ralrotra.client3218557.R;
import cn.ralrotra.client3218557.view.WeShopLoginView;

public final class CountdownTask extends AsyncTask {

    private WeShopLoginView loginView;

    CountdownTask(WeShopLoginView loginView) {
        this.loginView = loginView;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.os.AsyncTask#doInBackground(Params[])
     */
    protected final Object doInBackground(Object... params) {
        return runCountdown((Integer[]) params);
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
     */
    protected final void onPostExecute(Object param) {
        WeShopLoginView.getSendButton(this.loginView).setEnabled(true);
        WeShopLoginView.getSendButton(this.loginView).setText(R.string.get_code);
    }

    /** A stopped countdown gives the button back at once. */
    @Override
    protected final void onCancelled(Object param) {
        onPostExecute(param);
    }

    @Override
    protected final void onProgressUpdate(Object[] progress) {
        Integer[] pro = (Integer[]) progress;
        // Each "#" in the code_countdown text becomes the published number, so a start of 60 shows
        // 60, 59 and so on down to 0.
        WeShopLoginView.getSendButton(this.loginView).setText(WeShopLoginView.getActivity(this.loginView).getString(R.string.code_countdown).replace("#", String.valueOf(pro[0])));
    }

    @Override
    protected final void onPreExecute() {
        WeShopLoginView.getSendButton(this.loginView).setEnabled(false);
    }

    private Void runCountdown(Integer... params) {
        // A start of 60 publishes 61 values, 60 down to 0, over about 61 seconds; a cancel takes
        // effect at the next loop check.
        for (int i = params[0]; i >= 0 && !isCancelled(); i--) {
            publishProgress(new Integer[] { i });
            try {
                Thread.sleep(1000L);
            }
            catch (InterruptedException e) {
                // An interrupt cuts short that one-second wait; the loop ends if it was cancelled.
                e.printStackTrace();
            }
        }
        return null;
    }
}
