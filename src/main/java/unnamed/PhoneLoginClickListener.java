/*
 * Holds the login view so that the LoginRequestRunnable it starts, built with this listener, can
 * be given access to that view.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3218557.view.WeShopLoginView;

public final class PhoneLoginClickListener implements View.OnClickListener {

    final WeShopLoginView loginView;

    public PhoneLoginClickListener(WeShopLoginView loginView) {
        this.loginView = loginView;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    public final void onClick(View v) {
        // Hides the keyboard using the code field's window token, then logs in on a new thread. No
        // input check runs first.
        WeShopLoginView.getInputManager(this.loginView).hideSoftInputFromWindow(WeShopLoginView.getCodeField(this.loginView).getWindowToken(), 0);
        // Each tap starts another thread, so quick repeated taps run several LoginRequestRunnables
        // at once.
        new Thread(new LoginRequestRunnable(this)).start();
    }
}
