/*
 * Shows a chat with one user: the history list, a send bar and a panel that shows a sender's card.
 * bind reads the partner id from "toUID=" in the action parameter, inflates the layout, wires the
 * scroll, panel, send and close listeners, and starts the first load on a new thread. The load
 * task fills historyResult and then calls finishLoading, which posts the new senders and then the
 * row update to the UI thread. pageIndex, pageCount and the loading flag are changed only through
 * the static accessors, and startLoading moves the page on without running the task itself.
 */
package cn.ralrotra.client3218557.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.ralrotra.client3218557.BaseActivity;
import cn.ralrotra.client3218557.R;
import cn.ralrotra.client3218557.component.MySendMessage;
import unnamed.ActionItem;
import unnamed.MessageHistoryAdapter;
import unnamed.MessageHistoryCloseListener;
import unnamed.MessageHistoryDialogDismissListener;
import unnamed.MessageHistoryItem;
import unnamed.MessageHistoryLoadTask;
import unnamed.MessageHistoryResult;
import unnamed.MessageHistoryUpdateTask;
import unnamed.MessageHistoryUser;
import unnamed.MessagePanelClickListener;
import unnamed.MessageScrollListener;
import unnamed.MessageStateListener;
import unnamed.WeShopMessageSender;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * A chat with one user ("&toUID=" in the action's parameters): the history, 10 a page with the
 * older ones on top, the message box, and the card of a sender.
 */
public class WeShopMessageHistroyListView extends LinearLayout {
	/**
	 * Public, unlike the other fields, so other code can reach it without an accessor.
	 */
	public MessageHistoryAdapter adapter;
	private BaseActivity activity;
	private Handler handler = new Handler(Looper.getMainLooper());
	private ListView listView;
	/**
	 * Shared with the update task through getMessageItems.
	 */
	private ArrayList<MessageHistoryItem> messageItems = new ArrayList<MessageHistoryItem>();
	private MessageHistoryResult historyResult;
	/**
	 * Filled from the action parameter in bind.
	 */
	private Target target = new Target();
	private ArrayList<MessageHistoryUser> users = new ArrayList<MessageHistoryUser>();
	private MySendMessage inputBar;
	private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	/**
	 * Kept as text and changed only through setLastMessageTime and setPreviousTime.
	 */
	private String lastMessageTime;
	private String previousTime;
	/**
	 * Paging starts at page 1, and finishLoading treats page 1 as the first load.
	 */
	private int pageIndex = 1;
	private int pageCount = 1;
	private boolean loading;
	private MessageHistoryLoadTask loadTask;
	private View panel;
	private View arrowView;
	private ImageView avatarView;
	private TextView nameView;
	private TextView timeView;
	private View closeButton;

	/** The partner of the chat: the id, and the parameter that names it on a send. */
	public static final class Target {
		/**
		 * Stays 0 when the parameter has no "toUID=".
		 */
		public int targetId;
		public String params = "";
	}

	public WeShopMessageHistroyListView(Context context) {
		super(context);
	}

	public void bind(BaseActivity activity, ActionItem item) {
		this.activity = activity;
		// The whole parameter string is kept, not just the id.
		target.params = item.actionParam;
		// For "a=1&toUID=42&b=2" the text after "toUID=" is "42&b=2", the part before the first
		// "&" is "42", and the id becomes 42; a value that is not an integer makes parseInt throw.
		int at = item.actionParam.indexOf("toUID=");
		if (at >= 0)
			target.targetId = Integer.parseInt(item.actionParam.substring(at + 6).split("&")[0].trim());
		// Inflates into this view; every findViewById below depends on it.
		inflate(activity, R.layout.shop_message_history_list, this);
		listView = (ListView) findViewById(R.id.message_history_list);
		inputBar = (MySendMessage) findViewById(R.id.message_input);
		panel = findViewById(R.id.message_panel);
		arrowView = findViewById(R.id.message_panel_arrow);
		avatarView = (ImageView) findViewById(R.id.message_panel_avatar);
		nameView = (TextView) findViewById(R.id.message_panel_name);
		timeView = (TextView) findViewById(R.id.message_panel_time);
		closeButton = findViewById(R.id.message_panel_close);
		panel.setOnClickListener(new MessagePanelClickListener(this));
		listView.setOnScrollListener(new MessageScrollListener(this));
		inputBar.setSendAction(new WeShopMessageSender(this));
		// Replaces any close listener the activity already had.
		activity.closeListener = new MessageHistoryCloseListener(this);
		loadTask = new MessageHistoryLoadTask(this);
		// Set before the thread starts, so the scroll listener does not start a second load of
		// page 1.
		loading = true;
		new Thread(loadTask).start();
	}

	public static BaseActivity getActivity(WeShopMessageHistroyListView v) {
		return v.activity;
	}

	public static Handler getHandler(WeShopMessageHistroyListView v) {
		return v.handler;
	}

	public static ListView getListView(WeShopMessageHistroyListView v) {
		return v.listView;
	}

	public static ArrayList<MessageHistoryItem> getMessageItems(WeShopMessageHistroyListView v) {
		return v.messageItems;
	}

	public static MessageHistoryResult getHistoryResult(WeShopMessageHistroyListView v) {
		return v.historyResult;
	}

	public static void setHistoryResult(WeShopMessageHistroyListView v, MessageHistoryResult result) {
		v.historyResult = result;
	}

	public static Target getTarget(WeShopMessageHistroyListView v) {
		return v.target;
	}

	public static ArrayList<MessageHistoryUser> getUsers(WeShopMessageHistroyListView v) {
		return v.users;
	}

	public static MySendMessage getInputBar(WeShopMessageHistroyListView v) {
		return v.inputBar;
	}

	public static DateFormat getDateFormat(WeShopMessageHistroyListView v) {
		return v.dateFormat;
	}

	public static String getLastMessageTime(WeShopMessageHistroyListView v) {
		return v.lastMessageTime;
	}

	public static void setLastMessageTime(WeShopMessageHistroyListView v, String time) {
		v.lastMessageTime = time;
	}

	public static String getPreviousTime(WeShopMessageHistroyListView v) {
		return v.previousTime;
	}

	public static void setPreviousTime(WeShopMessageHistroyListView v, String time) {
		v.previousTime = time;
	}

	public static int getPageIndex(WeShopMessageHistroyListView v) {
		return v.pageIndex;
	}

	public static void setPageIndex(WeShopMessageHistroyListView v, int index) {
		v.pageIndex = index;
	}

	public static int getPageCount(WeShopMessageHistroyListView v) {
		return v.pageCount;
	}

	public static void setPageCount(WeShopMessageHistroyListView v, int count) {
		v.pageCount = count;
	}

	public static boolean isLoading(WeShopMessageHistroyListView v) {
		return v.loading;
	}

	public static void setLoading(WeShopMessageHistroyListView v, boolean loading) {
		v.loading = loading;
	}

	/** Starts loading the next older page, for a scroll to the top or the "older messages" row. */
	public static void startLoading(WeShopMessageHistroyListView v) {
		// Only sets the flag and moves to the next page; whoever calls this still has to run the
		// load task.
		v.loading = true;
		v.pageIndex++;
	}

	public static MessageHistoryLoadTask getLoadTask(WeShopMessageHistroyListView v) {
		return v.loadTask;
	}

	/** A page came in: its senders are kept and its rows shown on the UI thread. */
	public static void finishLoading(WeShopMessageHistroyListView v) {
		final WeShopMessageHistroyListView view = v;
		// historyResult is read now, so a later setHistoryResult does not change what the posted
		// runnable adds.
		final MessageHistoryResult result = v.historyResult;
		// Posted before the update task on the same handler, so the senders are in the list before
		// the rows are drawn.
		v.handler.post(new Runnable() {
			public void run() {
				view.users.addAll(result.users);
			}
		});
		// The loading flag is not touched here; it changes only through setLoading.
		v.handler.post(new MessageHistoryUpdateTask(v));
		// State 4 fires only on the first page, not when older pages arrive.
		if (v.pageIndex == 1)
			new MessageStateListener(v).onStateChanged(4);
	}

	public static void showErrorMessage(WeShopMessageHistroyListView v, BaseActivity activity, String message) {
		// The OK button is wired to a dismiss listener that holds this view.
		new AlertDialog.Builder(activity).setTitle(R.string.title_info).setMessage(message)
				.setPositiveButton(R.string.ok, new MessageHistoryDialogDismissListener(v)).show();
	}

	public static View getPanel(WeShopMessageHistroyListView v) {
		return v.panel;
	}

	public static View getArrowView(WeShopMessageHistroyListView v) {
		return v.arrowView;
	}

	public static ImageView getAvatarView(WeShopMessageHistroyListView v) {
		return v.avatarView;
	}

	public static TextView getNameView(WeShopMessageHistroyListView v) {
		return v.nameView;
	}

	public static TextView getTimeView(WeShopMessageHistroyListView v) {
		return v.timeView;
	}

	public static View getCloseButton(WeShopMessageHistroyListView v) {
		return v.closeButton;
	}
}
