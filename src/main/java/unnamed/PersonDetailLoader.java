/*
 * Loads person detail content off the UI thread, guarded by the view's loading flag so only one
 * run works at a time. On success it shows the page content, clears the flag and dismisses the
 * progress dialog. A failed status is posted as a result poster. An exception clears the flag,
 * dismisses the dialog and posts an error poster offering retry.
 */
package unnamed;

import cn.ralrotra.client3218557.view.PersonDetailPageView;

public final class PersonDetailLoader implements Runnable {
    final PersonDetailPageView view;

    public PersonDetailLoader(PersonDetailPageView view) {
        this.view = view;
    }

    public final void run() {
        if (!PersonDetailPageView.isLoading(this.view)) {
            // The flag is set before the network call so a second thread started meanwhile returns
            // without loading.
            PersonDetailPageView.setLoading(this.view, true);
            ApiClient.debug("AppDebug", "StartLoadingHtml");
            try {
                // Module id, item id and extra parameter come from the view's page info; the
                // remaining arguments are fixed literals.
                PersonDetailPageView.setDetail(this.view, ApiClient.getContentShow(PersonDetailPageView.getActivity(this.view), PersonDetailPageView.getPageInfo(this.view).moduleId, PersonDetailPageView.getPageInfo(this.view).itemId, "", PersonDetailPageView.getPageInfo(this.view).extraParam, 1, 0, "", "", 200, PersonDetailPageView.getPageInfo(this.view), true));
                ApiClient.debug("AppDebug", "EndLoadingHtml");
                if (PersonDetailPageView.getDetail(this.view).status.success) {
                    PersonDetailPageView.showDetail(this.view, PersonDetailPageView.getActivity(this.view), PersonDetailPageView.getDetail(this.view).page.content);
                    // Unlike the module page loader, this success path clears the flag itself
                    // right after showing the content.
                    PersonDetailPageView.setLoading(this.view, false);
                    PersonDetailPageView.getProgressDialog(this.view).dismiss();
                    return;
                }
                ActionResult result = PersonDetailPageView.getDetail(this.view).status;
                // The result goes through the handler because displaying it touches views and this
                // runs on a worker thread.
                PersonDetailPageView.getHandler(this.view).post(new PersonDetailResultPoster(this, result));
            } catch (Exception e) {
                e.printStackTrace();
                PersonDetailPageView.setLoading(this.view, false);
                PersonDetailPageView.getProgressDialog(this.view).dismiss();
                PersonDetailPageView.getHandler(this.view).post(new PersonDetailErrorPoster(this, e));
            }
        }
    }
}
