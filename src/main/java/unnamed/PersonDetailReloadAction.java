/*
 * Retry callback that asks its person detail view to load the detail again, using the view's own
 * activity.
 */
package unnamed;

import cn.ralrotra.client3218557.view.PersonDetailPageView;

public final class PersonDetailReloadAction implements RetryCallback {
    private PersonDetailPageView view;

    public PersonDetailReloadAction(PersonDetailPageView view) {
        this.view = view;
    }

    @Override
    public final void onRetry() {
        PersonDetailPageView.loadDetail(this.view, PersonDetailPageView.getActivity(this.view));
    }
}
