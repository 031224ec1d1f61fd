/*
 * Builds the member center from the personal_center layout and fills it from home page data. bind
 * sets the name and count, installs the adapter, queues a refresh on the view's handler and, for a
 * signed-in account, starts a loader on a new thread. The refresh, loader and hide tasks live in
 * another package, so the static accessors hand them the private views, handler, activity and
 * user. refresh is where they meet: it clears the selection flag, redraws the list and queues the
 * hiding of the loading view.
 */
package cn.ralrotra.client3218557.view;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.ralrotra.client3218557.BaseActivity;
import cn.ralrotra.client3218557.R;
import unnamed.ActionItem;
import unnamed.HomePageData;
import unnamed.PersonalCenterAdapter;
import unnamed.PersonalCenterHideTask;
import unnamed.PersonalCenterLoader;
import unnamed.PersonalCenterRefreshTask;

/**
 * A member's personal center: name, visit count and the entries. Opening it records a visit, which
 * the count then shows.
 */
public class WeShopPersonalCenterView extends LinearLayout {
	private BaseActivity activity;
	private HomePageData.User userInfo;
	/**
	 * Created with the view, so it posts to the looper of the thread that constructs it; bind,
	 * refresh and the tasks all queue their work through it.
	 */
	private Handler handler = new Handler();
	private View loadingView;
	private TextView nameView;
	private TextView countView;
	private TextView hintView;
	private ListView listView;
	private PersonalCenterAdapter adapter;
	private boolean itemSelected;

	public WeShopPersonalCenterView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		inflate(context, R.layout.personal_center, this);
		loadingView = findViewById(R.id.pc_loading);
		nameView = (TextView) findViewById(R.id.pc_name);
		countView = (TextView) findViewById(R.id.pc_count);
		hintView = (TextView) findViewById(R.id.pc_hint);
		listView = (ListView) findViewById(R.id.pc_list);
	}

	public void bind(BaseActivity activity, ActionItem item, HomePageData data) {
		this.activity = activity;
		userInfo = data.user;
		String nick = userInfo.account == null ? "" : userInfo.account.nickName;
		// Falls back to the account id only when an account exists and its nickname is empty; with
		// no account the name is blank.
		nameView.setText(nick.equals("") && userInfo.account != null ? userInfo.account.id : nick);
		countView.setText(activity.getString(R.string.personalcenter_activities) + " " + userInfo.count);
		adapter = new PersonalCenterAdapter(activity, this, data.items);
		listView.setAdapter(adapter);
		// Posted rather than run here, so the refresh happens after bind has returned and the
		// adapter is set on the list.
		handler.post(new PersonalCenterRefreshTask(this));
		// With no account no loader thread starts, and only the posted refresh runs.
		if (userInfo.account != null)
			new Thread(new PersonalCenterLoader(this)).start();
	}

	/** Marks that an entry was opened; the next refresh clears it. */
	public static void setItemSelected(WeShopPersonalCenterView view, boolean selected) {
		view.itemSelected = selected;
	}

	/** Shows the entries again, then hides the loading view. */
	public static void refresh(WeShopPersonalCenterView view) {
		view.itemSelected = false;
		view.adapter.notifyDataSetChanged();
		view.handler.post(new PersonalCenterHideTask(view));
	}

	public static View getLoadingView(WeShopPersonalCenterView view) {
		return view.loadingView;
	}

	public static BaseActivity getHostActivity(WeShopPersonalCenterView view) {
		return view.activity;
	}

	public static HomePageData.User getUserInfo(WeShopPersonalCenterView view) {
		return view.userInfo;
	}

	public static Handler getUiHandler(WeShopPersonalCenterView view) {
		return view.handler;
	}

	public static TextView getCountView(WeShopPersonalCenterView view) {
		return view.countView;
	}

	public static TextView getHintView(WeShopPersonalCenterView view) {
		return view.hintView;
	}
}
