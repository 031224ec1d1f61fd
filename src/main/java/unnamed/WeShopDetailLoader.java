/*
 * Runs when the detail page is refreshed and starts up to two background tasks, storing each on
 * the page view before executing it. The comment task starts only when the page has a comment view
 * and the detail's config enables comments. The extra task starts only while
 * MyApplication.extraLoaded is false. On Honeycomb and later both tasks use
 * AsyncTask.THREAD_POOL_EXECUTOR, so they can run in parallel instead of queuing on the default
 * serial executor.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Build;

import cn.ralrotra.client3218557.MyApplication;
import cn.ralrotra.client3218557.view.WeShopDetailPageView;

public final class WeShopDetailLoader implements RefreshCallback {
    private WeShopDetailPageView pageView;
    private WeShopDetailData detail;

    public WeShopDetailLoader(WeShopDetailPageView detailView, WeShopDetailData weShopDetailData) {
        this.pageView = detailView;
        this.detail = weShopDetailData;
    }

    @Override
    public final void onRefresh() {
        //获取评论数据
        if (WeShopDetailPageView.getCommentView(this.pageView) != null) {
            if (this.detail.config.commentEnabled) {
                // The third constructor argument is passed as null, and the task receives the
                // detail's detailId.
                WeShopDetailPageView.setCommentTask(this.pageView, new WeShopDetailCommentTask(WeShopDetailPageView.getActivity(this.pageView), WeShopDetailPageView.getCommentView(this.pageView), null, this.detail.detailId));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    WeShopDetailPageView.getCommentTask(this.pageView).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
                else
                    WeShopDetailPageView.getCommentTask(this.pageView).execute();
            }
        }

        // This flag is read but not set here, so while it stays false each refresh creates and
        // starts another extra task.
        if (!MyApplication.extraLoaded) {
            WeShopDetailPageView.setExtraTask(this.pageView, new WeShopDetailExtraTask(WeShopDetailPageView.getActivity(this.pageView)));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                WeShopDetailPageView.getExtraTask(this.pageView).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
            else
                WeShopDetailPageView.getExtraTask(this.pageView).execute();
        }
    }
}
