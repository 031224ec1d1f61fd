/*
 * Builds a paged comment list in code: a bar with a filter button and, except in mode 222, a
 * review link; then a PagedListView; then an input with a send button. Loading happens in helper
 * Runnables that are either started on threads or posted to handler. They read and write this
 * view's state through the static accessors, chiefly currentPage, pageCount, the loading and
 * refreshing flags and the comment list that CommentAdapter shows. bindData starts the first load
 * itself.
 */
package cn.ralrotra.client3218557.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.ralrotra.client3218557.BaseActivity;
import cn.ralrotra.client3218557.R;
import cn.ralrotra.client3218557.component.PagedListView;
import unnamed.ActionItem;
import unnamed.AdapterOptions;
import unnamed.Comment;
import unnamed.CommentAdapter;
import unnamed.CommentFirstPageRunnable;
import unnamed.CommentListUpdateRunnable;
import unnamed.CommentLoadRunnable;
import unnamed.CommentLoadTask;
import unnamed.CommentPage;
import unnamed.CommentRefreshRunnable;
import unnamed.CommentReloadRunnable;
import unnamed.CommentResultListener;
import unnamed.CommentSendTask;
import unnamed.DismissDialogListener;
import unnamed.LoadingDialog;

/**
 * The comments of a goods (its params "&ItemID=..&ShopID=..") in pages of 20, with "only mine",
 * reply, send and "review with photos"; in mode 222 the user's own comments, with approvals.
 */
public class WeShopCommentListView extends LinearLayout {
	private BaseActivity activity;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private Dialog progressDialog;
	private ActionItem actionItem;
	private String baseUrl;
	/**
	 * loading blocks a second page request while one runs; refreshing is set for a first-page load
	 * and cleared for a following page.
	 */
	private boolean selfOnly, loading, refreshing;
	/**
	 * Final and handed to CommentAdapter, so loads change its contents in place.
	 */
	private final ArrayList<Comment> comments = new ArrayList<Comment>();
	private CommentAdapter commentAdapter;
	/**
	 * Final and built before the adapter that is given it.
	 */
	private final AdapterOptions adapterOptions = new AdapterOptions();
	private CommentPage commentPage;
	/**
	 * pageCount starts at 0, so the next-page Runnable does nothing until a loaded page has set
	 * it.
	 */
	private int currentPage = 1, pageCount;
	private PagedListView listView;
	private ImageView filterButton;
	private EditText commentInput;
	private String replyPrefix;
	private long replyUserId, replyCommentId;

	public WeShopCommentListView(Context context) {
		super(context);
	}

	public void bindData(BaseActivity activity, ActionItem item) {
		this.activity = activity;
		this.actionItem = item;
		baseUrl = item.actionParam;
		// Built once here; the filter button shows it before its load starts.
		progressDialog = LoadingDialog.create(activity);
		setOrientation(VERTICAL);
		LinearLayout bar = new LinearLayout(activity);
		addView(bar);
		filterButton = new ImageView(activity);
		filterButton.setImageResource(R.drawable.weshop_filter_all);
		filterButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				progressDialog.show();
				// The dialog is shown first on the UI thread, and then the filter load runs on its
				// own thread.
				new Thread(new CommentLoadTask(WeShopCommentListView.this)).start();
			}
		});
		bar.addView(filterButton);
		TextView review = new TextView(activity);
		review.setText(R.string.weshop_review);
		review.setPadding(12, 12, 12, 12);
		review.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				ActionItem api = new ActionItem();
				api.apiMode = true;
				// The review screen gets an apiMode ActionItem and the list's params without a
				// leading "&": "&ItemID=5&ShopID=7" becomes "ItemID=5&ShopID=7", and a value
				// without one passes unchanged. The result comes back under request code 60234.
				Intent intent = new Intent(WeShopCommentListView.this.activity, BaseActivity.class).putExtra("ActionItem", api)
						.putExtra("OrderParams", baseUrl.startsWith("&") ? baseUrl.substring(1) : baseUrl);
				WeShopCommentListView.this.activity.startActivityForResult(intent, 60234);
			}
		});
		if (item.actionType != 222) // my comments have no goods to review
			bar.addView(review);
		activity.addResultListener(new CommentResultListener(this));
		listView = new PagedListView(activity);
		// Run by the list when it wants another page.
		listView.setNextPage(new Runnable() {
			public void run() {
				// Returns while a load runs or once the last page is reached: with pageCount 3 and
				// currentPage 3, nothing happens.
				if (loading || currentPage >= pageCount)
					return;
				// loading is set before currentPage moves, so a repeated call in between returns
				// at the check above; clearing refreshing marks this as a following page.
				loading = true;
				refreshing = false;
				currentPage++;
				// CommentRefreshRunnable is posted to run on the UI thread.
				handler.post(new CommentRefreshRunnable(WeShopCommentListView.this));
			}
		});
		commentAdapter = new CommentAdapter(this, activity, adapterOptions, comments);
		listView.setAdapter(commentAdapter);
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		LinearLayout send = new LinearLayout(activity);
		addView(send);
		commentInput = new EditText(activity);
		commentInput.setBackgroundResource(R.drawable.weshop_input);
		// Zero width with weight 1 lets the input take the room left of the send button.
		send.addView(commentInput, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		TextView sendButton = new TextView(activity);
		sendButton.setText(R.string.weshop_send);
		sendButton.setPadding(12, 12, 12, 12);
		sendButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Each tap starts its own CommentSendTask thread.
				new Thread(new CommentSendTask(WeShopCommentListView.this)).start();
			}
		});
		send.addView(sendButton);
		// Both flags are set before the first load is posted, so the next-page Runnable returns
		// until that load clears loading, and the load counts as a first page.
		refreshing = true;
		loading = true;
		// Posted rather than run now, so it runs after bindData has returned and the view is fully
		// built.
		handler.post(new CommentReloadRunnable(this));
	}

	public static BaseActivity getActivity(WeShopCommentListView v) {
		return v.activity;
	}

	public static Handler getHandler(WeShopCommentListView v) {
		return v.handler;
	}

	public static Dialog getProgressDialog(WeShopCommentListView v) {
		return v.progressDialog;
	}

	public static ActionItem getActionItem(WeShopCommentListView v) {
		return v.actionItem;
	}

	/** The list's own params, without "only mine". */
	public static String getBaseUrl(WeShopCommentListView v) {
		return v.baseUrl;
	}

	public static boolean isSelfOnly(WeShopCommentListView v) {
		return v.selfOnly;
	}

	public static void setSelfOnly(WeShopCommentListView v, boolean selfOnly) {
		v.selfOnly = selfOnly;
	}

	public static ArrayList<Comment> getComments(WeShopCommentListView v) {
		return v.comments;
	}

	public static CommentAdapter getCommentAdapter(WeShopCommentListView v) {
		return v.commentAdapter;
	}

	public static void setCommentAdapter(WeShopCommentListView v, CommentAdapter adapter) {
		v.commentAdapter = adapter;
	}

	public static AdapterOptions getAdapterOptions(WeShopCommentListView v) {
		return v.adapterOptions;
	}

	public static CommentPage getCommentPage(WeShopCommentListView v) {
		return v.commentPage;
	}

	public static void setCommentPage(WeShopCommentListView v, CommentPage page) {
		v.commentPage = page;
	}

	/** Shows the loaded page in the list, on the UI thread. */
	public static void notifyCommentsChanged(WeShopCommentListView v) {
		// Posted, so the list changes on the UI thread even when a loader thread calls this.
		v.handler.post(new CommentListUpdateRunnable(v));
	}

	public static int getCurrentPage(WeShopCommentListView v) {
		return v.currentPage;
	}

	public static void setCurrentPage(WeShopCommentListView v, int page) {
		v.currentPage = page;
	}

	public static int getPageCount(WeShopCommentListView v) {
		return v.pageCount;
	}

	public static void setPageCount(WeShopCommentListView v, int count) {
		v.pageCount = count;
	}

	public static void setLoading(WeShopCommentListView v, boolean loading) {
		v.loading = loading;
	}

	public static boolean isRefreshing(WeShopCommentListView v) {
		return v.refreshing;
	}

	public static PagedListView getListView(WeShopCommentListView v) {
		return v.listView;
	}

	public static ImageView getFilterButton(WeShopCommentListView v) {
		return v.filterButton;
	}

	public static EditText getCommentInput(WeShopCommentListView v) {
		return v.commentInput;
	}

	public static InputMethodManager getInputMethodManager(WeShopCommentListView v) {
		// Looked up from the activity on each call rather than kept in a field.
		return (InputMethodManager) v.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	public static String getReplyPrefix(WeShopCommentListView v) {
		return v.replyPrefix;
	}

	public static void setReplyPrefix(WeShopCommentListView v, String prefix) {
		v.replyPrefix = prefix;
	}

	public static long getReplyUserId(WeShopCommentListView v) {
		return v.replyUserId;
	}

	public static void setReplyUserId(WeShopCommentListView v, long id) {
		v.replyUserId = id;
	}

	public static long getReplyCommentId(WeShopCommentListView v) {
		return v.replyCommentId;
	}

	public static void setReplyCommentId(WeShopCommentListView v, long id) {
		v.replyCommentId = id;
	}

	public static void showMessage(WeShopCommentListView v, BaseActivity activity, String message) {
		new AlertDialog.Builder(activity).setTitle(R.string.title_info).setMessage(message)
				.setPositiveButton(R.string.ok, new DismissDialogListener(v)).show();
	}

	/** Loads the current page on a thread. */
	public static void loadComments(WeShopCommentListView v) {
		// Each call starts a new thread, which reads whatever currentPage and refreshing hold when
		// it runs.
		new Thread(new CommentLoadRunnable(v)).start();
	}

	/** Loads page 1 again, after a review was sent. */
	public static void refreshComments(WeShopCommentListView v) {
		// Page 1 is set in both modes before anything starts.
		v.currentPage = 1;
		// Mode 222 reloads through CommentFirstPageRunnable and leaves refreshing as it is; other
		// modes mark the load as a refresh and go through loadComments.
		if (v.actionItem.actionType == 222)
			new Thread(new CommentFirstPageRunnable(v)).start();
		else {
			v.refreshing = true;
			loadComments(v);
		}
	}
}
