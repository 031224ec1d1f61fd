package cn.ralrotra.client3218557.view;

import android.content.Context;
import android.widget.LinearLayout;

import cn.ralrotra.client3218557.BaseActivity;
import unnamed.ActionItem;
import unnamed.ItemGroup;

/**
 * The generic screen of an action, built from its item group.
 */
public class ActionView extends LinearLayout {
	private BaseActivity activity;
	private ActionItem actionItem;
	private ItemGroup itemGroup;

	public ActionView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public void bind(BaseActivity activity, ActionItem item, ItemGroup group, int shareType) {
		this.activity = activity;
		this.actionItem = item;
		this.itemGroup = group;
	}
}
