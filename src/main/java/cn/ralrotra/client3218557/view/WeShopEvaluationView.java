/*
 * Builds the review screen in code: a bar with pick and submit buttons, an add-photo image, a
 * four-column photo grid that starts hidden, and a text box with a remaining-characters line below
 * it. bindData must run once before anything else, because it sets the activity, the input and the
 * views that the outside listeners reach through the static getters. Those listeners, the
 * refresher and the result listener read and change this view's state only through the static
 * accessors, chiefly selectedPics, uploadedPics and coverInfos. canSubmit decides from those lists
 * and the text, and loadPageItem refills coverInfos from three public photo folders.
 */
package cn.ralrotra.client3218557.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import cn.ralrotra.client3218557.BaseActivity;
import cn.ralrotra.client3218557.R;
import unnamed.ActionItem;
import unnamed.CoverInfo;
import unnamed.EvaluationAdapter;
import unnamed.EvaluationItem;
import unnamed.WeShopEvaluationActivityResultListener;
import unnamed.WeShopEvaluationDismissListener;
import unnamed.WeShopEvaluationPicClickListener;
import unnamed.WeShopEvaluationRefresher;
import unnamed.WeShopEvaluationSubmitListener;
import unnamed.WeShopEvaluationTextWatcher;

/**
 * A review: its text (140 characters), up to nine photos from the device's albums, each uploaded as
 * it is picked, and submit: as an order's finish, or (apiMode) as a comment with photos.
 */
public class WeShopEvaluationView extends RelativeLayout {
	private BaseActivity activity;
	/**
	 * Bound to the main looper, so code running off the UI thread can post view changes through
	 * getHandler.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private ActionItem actionItem;
	private String orderParams;
	private EvaluationAdapter picAdapter;
	private EditText commentInput;
	/**
	 * canSubmit counts only the size of this list, so a single entry is enough to allow a submit
	 * with empty text.
	 */
	private final ArrayList uploadedPics = new ArrayList();
	private final List<CoverInfo> coverInfos = new ArrayList<CoverInfo>();
	/**
	 * bindData seeds this list with one type-3 item, and canSubmit looks only at type-1 items, so
	 * the seed never blocks a submit. setSelectedPics can swap in a new list, so a reference taken
	 * earlier may then point at a list the view no longer uses.
	 */
	private ArrayList<EvaluationItem> selectedPics = new ArrayList<EvaluationItem>();
	private View singlePicView;
	private GridView picGrid;
	private LinearLayout inputLayout;
	private TextView remainingText;

	public WeShopEvaluationView(Context context) {
		super(context);
	}

	public void bindData(BaseActivity activity, ActionItem item, String orderParams) {
		this.activity = activity;
		// A null item becomes an empty ActionItem, so the submit listener and getPageItem are
		// never handed null.
		this.actionItem = item == null ? new ActionItem() : item;
		this.orderParams = orderParams;
		// bindData adds views and this seed on every call, so calling it twice gives duplicate
		// views and two seeds.
		selectedPics.add(new EvaluationItem(3, ""));
		LinearLayout bar = new LinearLayout(activity);
		// The id must be set before the later below(...) rules that anchor to this bar.
		bar.setId(R.id.weshop_evaluation_bar);
		addView(bar);
		Button pick = new Button(activity);
		pick.setText(R.string.weshop_pick_photos);
		pick.setOnClickListener(new WeShopEvaluationPicClickListener(this));
		bar.addView(pick);
		Button submit = new Button(activity);
		submit.setText(R.string.weshop_submit);
		submit.setOnClickListener(new WeShopEvaluationSubmitListener(this, actionItem));
		bar.addView(submit);
		ImageView single = new ImageView(activity);
		single.setId(R.id.weshop_evaluation_single);
		single.setImageResource(R.drawable.weshop_add_photo);
		// Gets the same kind of listener as the pick button, so tapping the image starts the same
		// action as the button.
		single.setOnClickListener(new WeShopEvaluationPicClickListener(this));
		singlePicView = single;
		// The image and the grid are both placed directly below the bar and overlap there; the
		// grid starts GONE, so only one of them shows at a time.
		addView(single, below(R.id.weshop_evaluation_bar));
		picGrid = new GridView(activity);
		picGrid.setId(R.id.weshop_evaluation_grid);
		picGrid.setNumColumns(4);
		picGrid.setVisibility(View.GONE);
		addView(picGrid, below(R.id.weshop_evaluation_bar));
		inputLayout = new LinearLayout(activity);
		inputLayout.setOrientation(LinearLayout.VERTICAL);
		// Anchored below the single image, not below the grid.
		addView(inputLayout, below(R.id.weshop_evaluation_single));
		commentInput = new EditText(activity);
		commentInput.addTextChangedListener(new WeShopEvaluationTextWatcher(this));
		inputLayout.addView(commentInput);
		remainingText = new TextView(activity);
		// The "#" in the string resource is replaced with 140, the count for an empty box.
		remainingText.setText(activity.getString(R.string.weshop_remaining).replace("#", "140"));
		inputLayout.addView(remainingText);
		// Registered only after every view exists, so the result listener can reach them through
		// the getters.
		activity.addResultListener(new WeShopEvaluationActivityResultListener(this));
		// Run once at the end, when all fields the refresher may read have been set.
		new WeShopEvaluationRefresher(this).onRefresh();
	}

	/**
	 * Layout params for a full-width, wrap-height child placed under the view with the given id.
	 */
	private static LayoutParams below(int id) {
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		params.addRule(BELOW, id);
		return params;
	}

	public static BaseActivity getActivity(WeShopEvaluationView v) {
		return v.activity;
	}

	public static Handler getHandler(WeShopEvaluationView v) {
		return v.handler;
	}

	public static EvaluationAdapter getPicAdapter(WeShopEvaluationView v) {
		return v.picAdapter;
	}

	public static void setPicAdapter(WeShopEvaluationView v, EvaluationAdapter adapter) {
		v.picAdapter = adapter;
	}

	public static EditText getCommentInput(WeShopEvaluationView v) {
		return v.commentInput;
	}

	public static InputMethodManager getInputManager(WeShopEvaluationView v) {
		// Looked up from the activity on each call rather than cached; it needs bindData to have
		// set the activity.
		return (InputMethodManager) v.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	/** Every picked photo is uploaded, and there is a text or a photo to send. */
	public static boolean canSubmit(WeShopEvaluationView v) {
		// Any photo of type 1 whose progress is below 100 blocks the submit; for example, photos
		// at 100 and 60 give false.
		for (EvaluationItem item : v.selectedPics)
			if (item.type == 1 && item.progress != 100)
				return false;
		// With empty text and no uploads this gives false; text alone or one upload alone gives
		// true.
		return v.commentInput.getText().length() > 0 || v.uploadedPics.size() > 0;
	}

	public static ArrayList getUploadedPics(WeShopEvaluationView v) {
		return v.uploadedPics;
	}

	public static List getCoverInfos(WeShopEvaluationView v) {
		return v.coverInfos;
	}

	public static ArrayList<EvaluationItem> getSelectedPics(WeShopEvaluationView v) {
		return v.selectedPics;
	}

	public static void setSelectedPics(WeShopEvaluationView v, ArrayList<EvaluationItem> pics) {
		v.selectedPics = pics;
	}

	/** The file of a picked photo. */
	public static String getImagePath(WeShopEvaluationView v, String path) {
		// Returns its argument unchanged; the view is not read.
		return path;
	}

	public static String getOrderParams(WeShopEvaluationView v) {
		return v.orderParams;
	}

	public static View getSinglePicView(WeShopEvaluationView v) {
		return v.singlePicView;
	}

	public static GridView getPicGrid(WeShopEvaluationView v) {
		return v.picGrid;
	}

	public static LinearLayout getInputLayout(WeShopEvaluationView v) {
		return v.inputLayout;
	}

	public static TextView getRemainingText(WeShopEvaluationView v) {
		return v.remainingText;
	}

	/**
	 * The OK button is wired to a dismiss listener that holds this view.
	 */
	public static void showTip(WeShopEvaluationView v, BaseActivity activity, String message) {
		new AlertDialog.Builder(activity).setTitle(R.string.title_info).setMessage(message)
				.setPositiveButton(R.string.ok, new WeShopEvaluationDismissListener(v)).show();
	}

	public static ActionItem getPageItem(WeShopEvaluationView v) {
		return v.actionItem;
	}

	/** Reads the device's photo folders (the camera's and the pictures') again. */
	public static void loadPageItem(WeShopEvaluationView v, ActionItem item) {
		// Cleared first, so repeated calls replace the list rather than add to it.
		v.coverInfos.clear();
		// Scans DCIM, DCIM/Camera and Pictures, in that order; the item argument is not read.
		File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
		File[] folders = { dcim, new File(dcim, "Camera"),
				Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) };
		for (File folder : folders) {
			CoverInfo info = CoverInfo.scan(folder);
			// A folder for which scan returns null is skipped, so coverInfos can end up empty.
			if (info != null)
				v.coverInfos.add(info);
		}
	}
}
