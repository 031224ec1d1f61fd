package unnamed;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import cn.ralrotra.client3218557.R;
import cn.ralrotra.client3218557.view.WeShopLoginView;

public final class SendCodeClickListener implements View.OnClickListener {

    final WeShopLoginView loginView;
    CountdownTask countdown;

    public SendCodeClickListener(WeShopLoginView loginView) {
        this.loginView = loginView;
    }

    public final void onClick(View v) {
        // Empty input and wrong length get separate messages, and only exactly 11 characters send
        // a code.
        if (WeShopLoginView.getPhoneField(this.loginView).getText().length() == 0) {
            Toast.makeText(WeShopLoginView.getActivity(this.loginView), R.string.phone_empty, Toast.LENGTH_LONG).show();
        }
        else {
            if (WeShopLoginView.getPhoneField(this.loginView).getText().length() != 11) {
                Toast.makeText(WeShopLoginView.getActivity(this.loginView), R.string.phone_invalid, Toast.LENGTH_LONG).show();
            }
            else {
                // The countdown starts at once, alongside the request, and keeps the button
                // disabled while it counts from 60; a request that fails with an error stops it.
                // It runs on the pool, so the other tasks (screen loads) don't wait for it.
                new Thread(new SendCodeRequestRunnable(this)).start();
                countdown = new CountdownTask(this.loginView);
                countdown.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Integer[] { Integer.valueOf(60) });
            }
        }
    }
}
