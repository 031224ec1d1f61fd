/*
 * Background job that loads one page of coupons and keeps the activity's paging state and coupon
 * list in step with the server. It then posts a refresh runnable or an empty-page runnable to the
 * activity's handler. Page number, page count, the last response and the list itself all live on
 * the activity and are read and written through its static accessors.
 */
package unnamed;

import android.content.Context;

import cn.ralrotra.client3218557.MyCouponActivity;

/**
 * 加载分页优惠券列表线程
 */
public final class CouponPageLoader implements Runnable {
    final MyCouponActivity activity;

    public CouponPageLoader(MyCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            Context context = MyCouponActivity.getContext(activity);
            int page = MyCouponActivity.getCurrentPage(activity);
            // The page size is fixed at 20 and the page number comes from the activity, so the
            // caller sets the wanted page before starting this.
            String url = ServerConfig.getServerUrl(context, "") + "/weshop/coupon/wsusercouponlist.json?&CurrentPage=" + page + "&PageSize=20"
                    + ServerConfig.getCommonParams(context);
            MyCouponActivity.setPageResult(activity, new CouponListResponse(HttpClient.request(context, url, 0, true, false)));
            if (MyCouponActivity.getPageResult(activity).status.success) {
                // 更新分页信息
                if (MyCouponActivity.getPageResult(activity).pageInfo != null) {
                    // If the reply has no page info, the page number and page count keep their
                    // earlier values.
                    MyCouponActivity.setCurrentPage(activity, MyCouponActivity.getPageResult(activity).pageInfo.currentPage);
                    MyCouponActivity.setPageCount(activity, MyCouponActivity.getPageResult(activity).pageInfo.pageCount);
                }
                // Example: if the server reports page 3 of 3, the list view is marked as on its
                // last page; page 2 of 3 clears the mark.
                if (MyCouponActivity.getCurrentPage(activity) == MyCouponActivity.getPageCount(activity)) {
                    MyCouponActivity.getListView(activity).isLastPage = true;
                } else {
                    MyCouponActivity.getListView(activity).isLastPage = false;
                }
                // Pages after the first are appended to the held list, while page 1, or a reported
                // page of 0 or less, replaces it.
                if (MyCouponActivity.getCurrentPage(activity) > 1) {
                    MyCouponActivity.getCouponList(activity).addAll(MyCouponActivity.getPageResult(activity).coupons);
                } else {
                    MyCouponActivity.setCouponList(activity, MyCouponActivity.getPageResult(activity).coupons);
                }
                // Any extra coupons in the reply are appended after the page's own coupons.
                if (MyCouponActivity.getPageResult(activity).moreCoupons != null && MyCouponActivity.getPageResult(activity).moreCoupons.size() > 0) {
                    MyCouponActivity.getCouponList(activity).addAll(MyCouponActivity.getPageResult(activity).moreCoupons);
                }
                if (MyCouponActivity.getCouponList(activity) != null && MyCouponActivity.getCouponList(activity).size() > 0) {
                    MyCouponActivity.getHandler(activity).post(new CouponListUpdateRunnable(this));
                } else {
                    MyCouponActivity.getHandler(activity).post(new CouponEmptyPageRunnable(this));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
