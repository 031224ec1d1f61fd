/*
 * Implements the refresh callback by passing the view's stored detail to its activity's
 * showContentInfo, reaching both through PersonDetailPageView's static accessors. The detail is
 * read each time onRefresh runs.
 */
package unnamed;

import cn.ralrotra.client3218557.view.PersonDetailPageView;

/**
 * Redisplays the already loaded detail without fetching again.
 */
public final class PersonDetailRedisplayAction implements RefreshCallback {
    private PersonDetailPageView view;

    public PersonDetailRedisplayAction(PersonDetailPageView view) {
        this.view = view;
    }

    @Override
    public final void onRefresh() {
        PersonDetailPageView.getActivity(this.view).showContentInfo(PersonDetailPageView.getDetail(this.view));
    }
}
