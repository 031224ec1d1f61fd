/*
 * Starts the shake controller that CShakeView's static getController returns for the wrapped view.
 */
package unnamed;

import cn.ralrotra.client3218557.view.CShakeView;

public class ShakeViewHelper {
    public final CShakeView view;

    public ShakeViewHelper(final CShakeView view) {
        this.view = view;
    }

    public void shake() {
        CShakeView.getController(view).start();
    }
}
