/*
 * Posted by the person detail loader, so a non-success action result is shown on the view's
 * activity on the handler's thread.
 */
package unnamed;

import cn.ralrotra.client3218557.view.PersonDetailPageView;

final class PersonDetailResultPoster implements Runnable {
    private PersonDetailLoader loader;
    private ActionResult result;

    PersonDetailResultPoster(PersonDetailLoader loader, ActionResult result) {
        this.loader = loader;
        this.result = result;
    }

    public final void run() {
        this.loader.view.showActionResult(PersonDetailPageView.getActivity(this.loader.view), this.result);
    }
}
