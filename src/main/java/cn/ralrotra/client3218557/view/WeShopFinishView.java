/*
 * Builds the finished-trade page in code: a status line, then home, chat and filter buttons, each
 * wired to an outside listener that holds this view. bind fires state 4 once the buttons exist
 * and, only when "buyok" is true, runs the confirm step as well.
 */
package cn.ralrotra.client3218557.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3218557.BaseActivity;
import cn.ralrotra.client3218557.R;
import unnamed.BackToMainClickListener;
import unnamed.ChatWithUserClickListener;
import unnamed.FinishFilterClickListener;
import unnamed.FinishConfirmListener;
import unnamed.FinishStateListener;

/** The trade-finished page ("buyok" after a paid order): home, and the seller ("toUID"). */
public class WeShopFinishView extends LinearLayout {
	private BaseActivity activity;

	public WeShopFinishView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public WeShopFinishView bind(BaseActivity activity, Intent intent) {
		this.activity = activity;
		TextView text = new TextView(activity);
		text.setId(R.id.finish_text);
		// A missing "buyok" extra counts as false and shows the plain finished text.
		text.setText(intent.getBooleanExtra("buyok", false) ? R.string.finish_paid : R.string.finish_done);
		addView(text);
		addButton(R.id.finish_home, R.string.order_home, new BackToMainClickListener(this));
		// A missing "toUID" extra gives the chat listener 0.
		addButton(R.id.finish_chat, R.string.finish_chat, new ChatWithUserClickListener(this, intent.getLongExtra("toUID", 0)));
		addButton(R.id.finish_filter, R.string.finish_filter, new FinishFilterClickListener(this));
		// Fired only after all three buttons have been added.
		new FinishStateListener(this).onStateChanged(4);
		if (intent.getBooleanExtra("buyok", false))
			new FinishConfirmListener(this).onConfirm();
		return this;
	}

	/**
	 * Uses the activity set in bind, so it has to be called after that assignment.
	 */
	private void addButton(int id, int text, View.OnClickListener listener) {
		Button b = new Button(activity);
		b.setId(id);
		b.setText(text);
		b.setOnClickListener(listener);
		addView(b);
	}

	public static BaseActivity getActivity(WeShopFinishView v) {
		return v.activity;
	}
}
