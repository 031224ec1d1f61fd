/*
 * Fills an ActionView with the content of its item group, then marks the view loaded and replays
 * any activity result that arrived during the build. Type 0 groups become one row per source item
 * plus an optional row of buttons; any other type goes whole to addItemGroup.
 * ActivityResultHandler stores early results and sets the pending flag, which this run clears
 * after replaying the result.
 */
package unnamed;

import android.widget.Button;
import android.widget.LinearLayout;

import cn.ralrotra.client3218557.R;
import cn.ralrotra.client3218557.view.ActionView;

import java.util.ArrayList;

public final class ActionViewBuilderTask implements Runnable {
	final ActionView actionView;

	public ActionViewBuilderTask(
			ActionView paramActionView) {
		this.actionView = paramActionView;
	}

	public final void run() {
		if (ActionView.getItemGroup(this.actionView).type == 0) {
			int i = ActionView.getItemGroup(this.actionView).sourceItems
					.size();
			// Each item is added inside its own try, so one failing item is skipped without
			// stopping the rest. The index j is passed along with it.
			for (int j = 0; j < i; j++) {
				try {
					ActionView
							.addSourceItem(
									this.actionView,
									ActionView.getContainer(this.actionView),
									(SourceItem) ActionView.getItemGroup(this.actionView).sourceItems
											.get(j), j);
				} catch (Exception localException) {
				}
			}

			ActionView.finishLayout(this.actionView);
			LinearLayout localLinearLayout = new LinearLayout(
					ActionView.getActivity(this.actionView));
			localLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT));
			localLinearLayout.setOrientation(0);
			localLinearLayout.setGravity(53);
			// The button row is attached only when the group has at least one button.
			if ((ActionView.getItemGroup(this.actionView).buttons != null)
					&& (ActionView.getItemGroup(this.actionView).buttons
							.size() > 0)) {
				for (int k = 0; k < ActionView.getItemGroup(this.actionView).buttons
						.size(); k++) {
					Button localButton = new Button(ActionView.getActivity(this.actionView));
					localButton.setBackgroundResource(R.drawable.action_button_bg);
					localButton.setTextColor(this.actionView.getResources()
							.getColor(R.color.btncolor));
					localButton.setText(((ActionItem) ActionView.getItemGroup(this.actionView).buttons
							.get(k)).title);
					localButton.setTextSize(20.0F);
					localButton.setPadding(60, 15, 60, 15);
					ActionItem localActionItem = (ActionItem) ActionView.getItemGroup(this.actionView).buttons
							.get(k);
					ArrayList localArrayList = ActionView.getItemGroup(this.actionView).sourceItems;
					// Each button carries its own item and the group's source items list, which
					// ActionView uses when it handles the click.
					ActionButtonClickListener localActionClickListener = new ActionButtonClickListener(
							this, localActionItem, localArrayList);
					localButton.setOnClickListener(localActionClickListener);
					LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					localLayoutParams.setMargins(0, 20, 8, 0);
					localLinearLayout.addView(localButton, localLayoutParams);
					// The same row object is added again on every pass. Removing it first keeps it
					// from being added twice, which addView rejects when a view already has a
					// parent.
					ActionView.getContainer(this.actionView)
							.removeView(localLinearLayout);
					ActionView.getContainer(this.actionView).addView(
							localLinearLayout,
							new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
				}
			}
		} else {
			ActionView
					.addItemGroup(this.actionView,
							ActionView.getContainer(this.actionView),
							ActionView.getItemGroup(this.actionView));
		}
		ActionView.getActivity(this.actionView).showMessage(
				ActionView.getItemGroup(this.actionView).title, null);
		// Loaded is set before the pending check, so later results go straight to
		// handleActivityResult instead of being stored.
		ActionView.setLoaded(this.actionView, Boolean.valueOf(true));
		if (ActionView.isPending(this.actionView)) {
			this.actionView.handleActivityResult(
					ActionView.getRestoreRequestCode(this.actionView),
					ActionView.getRestoreResultCode(this.actionView),
					ActionView.getRestoreIntent(this.actionView));
			ActionView.setPending(this.actionView, Boolean.valueOf(false));
		}

	}
}
