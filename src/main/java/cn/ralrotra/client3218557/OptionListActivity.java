/*
 * Reads three flags from the intent, creates a loading dialog and sets an OptionListLayout built
 * with this activity as the content. initMenu then fills menuList with items whose number
 * identifies their action. The progress dialog is only created here and is reached through its
 * getter.
 */
package cn.ralrotra.client3218557;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import java.util.ArrayList;

import unnamed.LoadingDialog;
import unnamed.OptionItem;
import unnamed.OptionListAdapter;
import unnamed.OptionListLayout;

/**
 * The options list of the menu cell: settings, account, update, cache, about, home and logout. The
 * account entry is left out when the app info hides it; the icons after it then shift by one.
 */
public class OptionListActivity extends Activity {
	public ListView menuList;
	public boolean shiftMenuIcons;
	public Handler handler;
	public boolean isFromUserInfo;
	public boolean isExtends;
	private Dialog progressDialog;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handler = new Handler();
		isExtends = getIntent().getBooleanExtra("isExtends", false);
		isFromUserInfo = getIntent().getBooleanExtra("isFromUserInfo", false);
		// The HideAccount extra is stored as shiftMenuIcons; when it is absent this is false and
		// the account row shows.
		shiftMenuIcons = getIntent().getBooleanExtra("HideAccount", false);
		progressDialog = LoadingDialog.create(this);
		setContentView(new OptionListLayout(this, this));
	}

	public static Dialog getProgressDialog(OptionListActivity activity) {
		return activity.progressDialog;
	}

	/** Fills the list; an item's action (1..7) picks its listener in the adapter. */
	public static void initMenu(OptionListActivity activity) {
		// The numbers stay fixed when the account row is left out, so an action does not depend on
		// its row; for example, with HideAccount the second row is update (3).
		ArrayList items = new ArrayList();
		items.add(new OptionItem(activity, activity.getString(R.string.option_settings), 1));
		if (!activity.shiftMenuIcons)
			items.add(new OptionItem(activity, activity.getString(R.string.option_account), 2));
		items.add(new OptionItem(activity, activity.getString(R.string.option_update), 3));
		items.add(new OptionItem(activity, activity.getString(R.string.option_clear_cache), 4));
		items.add(new OptionItem(activity, activity.getString(R.string.option_about), 5));
		items.add(new OptionItem(activity, activity.getString(R.string.option_home), 6));
		items.add(new OptionItem(activity, activity.getString(R.string.option_logout), 7));
		// menuList is not assigned in this class, so it must be set before this runs.
		activity.menuList.setAdapter(new OptionListAdapter(activity, activity, items));
	}
}
