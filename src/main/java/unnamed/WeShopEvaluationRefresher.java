/*
 * Reloads the evaluation view's current page item whenever a refresh is requested, passing the
 * item the view already holds back to its own loader.
 */
package unnamed;

import cn.ralrotra.client3218557.view.WeShopEvaluationView;

public final class WeShopEvaluationRefresher implements RefreshCallback {
    private WeShopEvaluationView view;

    public WeShopEvaluationRefresher(WeShopEvaluationView view) {
        this.view = view;
    }

    @Override
    public final void onRefresh() {
        WeShopEvaluationView.loadPageItem(this.view, WeShopEvaluationView.getPageItem(this.view));
    }
}
