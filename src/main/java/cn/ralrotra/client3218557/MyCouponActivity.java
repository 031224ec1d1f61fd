/*
 * Loads and shows coupon pages on worker threads. Paging state lives in fields that the loaders,
 * handler and listeners read and write through the static accessors. onCreate starts page 1;
 * reaching the end of the list, or the list's load-more, asks for the next page, guarded by the
 * loading flag. refreshCoupons starts over from page 1. In filtered mode the rows come from
 * availableCoupons and paging is off. Redeeming a code shows a loading dialog, runs the draw on a
 * thread and reports the coupon in a result dialog.
 */
package cn.ralrotra.client3218557;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.ralrotra.client3218557.component.XListView;
import unnamed.AcceptCouponTask;
import unnamed.ActionItem;
import unnamed.CouponDialogClickListener;
import unnamed.CouponDrawRunnable;
import unnamed.CouponHandler;
import unnamed.CouponInfo;
import unnamed.CouponItemClickListener;
import unnamed.CouponListAdapter;
import unnamed.CouponListLoader;
import unnamed.CouponListResponse;
import unnamed.CouponLoadRunnable;
import unnamed.CouponPageLoader;
import unnamed.CouponRedeemClickListener;
import unnamed.CouponReloadRunnable;
import unnamed.DialogDismissListener;
import unnamed.LoadingDialog;
import unnamed.RejectCouponTask;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's coupons, 20 a page (more on scroll), or with "ft=-2" in the action's parameters only
 * the ones that can be used now. The header redeems a code; an offered coupon is accepted or
 * rejected from its row.
 */
public class MyCouponActivity extends Activity {
	private CouponHandler handler;
	private XListView listView;
	private View emptyView;
	/**
	 * Rows for filtered mode, set through setAvailableCoupons; null until then.
	 */
	private ArrayList availableCoupons;
	/**
	 * The paged list; setCouponList replaces a null with an empty list, so it is never null.
	 */
	private List couponList = new ArrayList();
	/**
	 * The list object the current adapter was built for, compared by identity to decide whether
	 * that adapter can be reused.
	 */
	private List boundList;
	/**
	 * The adapter's own copy of couponList, refilled in place on each refresh.
	 */
	private ArrayList shownList;
	private CouponListAdapter adapter;
	/**
	 * 1-based. It is incremented before each next-page load and reset to 1 on refresh.
	 */
	private int currentPage = 1;
	private int pageCount = 1;
	private CouponListResponse pageResult;
	private Dialog progressDialog;
	private boolean availableOnly;
	/**
	 * True while a load thread is running, so scroll events cannot start a second load of the same
	 * next page.
	 */
	private boolean loading;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_coupon_activity);
		ActionItem item = (ActionItem) getIntent().getSerializableExtra("ActionItem");
		// Any occurrence of ft=-2 in the parameter string turns on the filter, as in "a=1&ft=-2".
		availableOnly = item != null && item.actionParam.indexOf("ft=-2") >= 0;
		if (item != null)
			setTitle(item.title);
		handler = new CouponHandler(this);
		listView = (XListView) findViewById(R.id.coupon_list);
		emptyView = findViewById(R.id.coupon_empty);
		View.OnClickListener showRedeem = new View.OnClickListener() {
			public void onClick(View v) {
				showRedeemDialog();
			}
		};
		Button redeem = new Button(this);
		redeem.setText(R.string.coupon_redeem);
		redeem.setOnClickListener(showRedeem);
		// Added with isSelectable false, so the redeem button takes the first row and cannot be
		// picked as a list item.
		listView.addHeaderView(redeem, null, false);
		// the empty state hides the list, so it has its own redeem button
		findViewById(R.id.coupon_empty_redeem).setOnClickListener(showRedeem);
		listView.setOnItemClickListener(new CouponItemClickListener(this));
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			public void onScrollStateChanged(AbsListView view, int state) {
			}

			public void onScroll(AbsListView view, int first, int visible, int total) {
				// Fires only when the list is longer than the screen and its last row is visible.
				// For example, first 12 with 8 visible of 20 triggers it, but 5 visible of 5 does
				// not, so a short first page never pulls another.
				if (visible < total && first + visible == total)
					loadNextPage();
			}
		});
		listView.setLoadMoreListener(new XListView.LoadMoreListener() {
			public void onLoadMore() {
				loadNextPage();
				// If nothing is loading after the call, e.g. on the last page or in filtered mode,
				// the footer spinner is stopped at once.
				if (!loading)
					listView.stopLoadMore();
			}
		});
		// Set before the thread starts, so a scroll during the first load cannot start another
		// one.
		loading = true;
		new Thread(new CouponLoadRunnable(this)).start();
	}

	/** Asks for the next page, unless one is loading or this was the last. */
	private void loadNextPage() {
		// pageResult stays null until something sets it, so no next page is asked for before a
		// first page has come in.
		if (!availableOnly && !loading && !listView.isLastPage && pageResult != null) {
			loading = true;
			// The page is advanced before the load, so the loader asks for the new value; for
			// example, after page 1 this loads page 2.
			currentPage++;
			new Thread(new CouponLoadRunnable(this)).start();
		}
	}

	/** The redeem dialog: a code, submit and cancel. */
	void showRedeemDialog() {
		Dialog dialog = new Dialog(this);
		dialog.setTitle(R.string.coupon_redeem);
		dialog.setContentView(R.layout.dialog_receive_coupon);
		EditText code = (EditText) dialog.findViewById(R.id.coupon_code);
		dialog.findViewById(R.id.coupon_submit).setOnClickListener(new CouponRedeemClickListener(this, code, dialog));
		dialog.findViewById(R.id.coupon_cancel).setOnClickListener(new DialogDismissListener(this, dialog));
		dialog.show();
	}

	public static Context getContext(MyCouponActivity a) {
		return a;
	}

	public static Handler getHandler(MyCouponActivity a) {
		return a.handler;
	}

	public static XListView getListView(MyCouponActivity a) {
		return a.listView;
	}

	public static View getEmptyView(MyCouponActivity a) {
		return a.emptyView;
	}

	public static ArrayList getAvailableCoupons(MyCouponActivity a) {
		return a.availableCoupons;
	}

	public static void setAvailableCoupons(MyCouponActivity a, ArrayList coupons) {
		a.availableCoupons = coupons;
	}

	/** The coupons that the rows show. */
	public static List getCouponList(MyCouponActivity a) {
		// Chooses by mode, so in filtered mode callers get availableCoupons, which is null until
		// it is set.
		return a.availableOnly ? a.availableCoupons : a.couponList;
	}

	public static void setCouponList(MyCouponActivity a, List coupons) {
		a.couponList = coupons == null ? new ArrayList() : coupons;
	}

	public static int getCurrentPage(MyCouponActivity a) {
		return a.currentPage;
	}

	public static void setCurrentPage(MyCouponActivity a, int page) {
		a.currentPage = page;
	}

	public static int getPageCount(MyCouponActivity a) {
		return a.pageCount;
	}

	public static void setPageCount(MyCouponActivity a, int count) {
		a.pageCount = count;
	}

	public static CouponListResponse getPageResult(MyCouponActivity a) {
		return a.pageResult;
	}

	public static void setPageResult(MyCouponActivity a, CouponListResponse result) {
		a.pageResult = result;
	}

	public static Dialog getProgressDialog(MyCouponActivity a) {
		return a.progressDialog;
	}

	/** Loads the current page (off the UI thread). */
	public static void loadData(final MyCouponActivity a) {
		// The loader runs on the calling thread, so this blocks until the page has been handled.
		if (a.availableOnly)
			new CouponListLoader(a).run();
		else
			new CouponPageLoader(a).run();
		// Cleared on this worker thread before stopLoadMore is posted, so a scroll can start the
		// next page as soon as the loader is done.
		a.loading = false;
		a.handler.post(new Runnable() {
			public void run() {
				a.listView.stopLoadMore();
			}
		});
	}

	/** Loads the list again from page 1. */
	public static void refreshCoupons(MyCouponActivity a) {
		// Page 1 and the loading flag are set first, so a scroll during the reload cannot ask for
		// page 2 of the old list.
		a.currentPage = 1;
		a.loading = true;
		new Thread(new CouponReloadRunnable(a)).start();
	}

	/** Shows the coupon list after a page came in. */
	public static void refreshList(MyCouponActivity a) {
		a.listView.setVisibility(View.VISIBLE);
		a.emptyView.setVisibility(View.GONE);
		// the rows show a copy taken here, as the loader's thread appends to its own list
		if (a.adapter != null && a.boundList == a.couponList) {
			a.shownList.clear();
			a.shownList.addAll(a.couponList);
			a.adapter.notifyDataSetChanged();
		} else {
			a.boundList = a.couponList;
			a.shownList = new ArrayList(a.couponList);
			a.adapter = new CouponListAdapter(a, a, a.shownList);
			a.listView.setAdapter(a.adapter);
		}
	}

	public static void drawCoupon(MyCouponActivity a, String code) {
		// A new dialog is made for each draw and kept in the field, where getProgressDialog can
		// reach it.
		a.progressDialog = LoadingDialog.create(a);
		a.progressDialog.show();
		new Thread(new CouponDrawRunnable(a, code)).start();
	}

	/** The coupon that a code gave; OK reloads the list. */
	public static void showDrawResult(MyCouponActivity a, CouponInfo coupon) {
		Dialog dialog = new Dialog(a);
		dialog.setTitle(R.string.coupon_redeem_ok);
		dialog.setContentView(R.layout.dialog_receive_coupon_success);
		((TextView) dialog.findViewById(R.id.coupon_result)).setText(coupon == null ? "" : coupon.title);
		dialog.findViewById(R.id.coupon_ok).setOnClickListener(new CouponDialogClickListener(a, dialog));
		dialog.show();
	}

	/** Accepts the offer with that log id. */
	public static void acceptCoupon(MyCouponActivity a, int logId) {
		// Each call starts its own thread, so tapping twice sends two requests.
		new Thread(new AcceptCouponTask(a, logId)).start();
	}

	/** Rejects the offer with that log id. */
	public static void rejectCoupon(MyCouponActivity a, int logId) {
		new Thread(new RejectCouponTask(a, logId)).start();
	}
}
