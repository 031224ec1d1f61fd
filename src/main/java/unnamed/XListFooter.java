/*
 * A footer view for an XListView, inflated from the xlistview_footer layout, showing a hint text
 * and a progress bar. setState switches which of them show. The inner content view's bottom margin
 * and height are changed directly to adjust or collapse it.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3218557.R;
import cn.ralrotra.client3218557.component.XListView;

public final class XListFooter extends LinearLayout {
	private Context context;
	private View contentLayout;
	private View progressBar;
	private TextView hintText;

	public XListFooter(XListView xlistView, Context paramContext) {
		super(paramContext);
		this.context = paramContext;
		LinearLayout localLinearLayout = (LinearLayout) LayoutInflater.from(
				this.context).inflate(R.layout.xlistview_footer, null);
		addView(localLinearLayout);
		localLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		this.contentLayout = localLinearLayout.findViewById(R.id.xlistview_footer_content);
		this.progressBar = localLinearLayout.findViewById(R.id.xlistview_footer_progressbar);
		this.hintText = ((TextView) localLinearLayout.findViewById(R.id.xlistview_footer_hint_textview));
	}

	/**
	 * Both views are hidden first, so each state shows only what it sets. State 1 shows the ready
	 * hint; 2 shows the progress bar and leaves the hint text as it was; 0 removes both with GONE;
	 * any other value shows the normal hint.
	 */
	public final void setState(int paramInt) {
		this.hintText.setVisibility(View.INVISIBLE);
		this.progressBar.setVisibility(View.INVISIBLE);
		if (paramInt == 1) {
			this.hintText.setVisibility(View.VISIBLE);
			this.hintText.setText(R.string.xlistview_footer_hint_ready);
		} else if (paramInt == 2) {
			this.progressBar.setVisibility(View.VISIBLE);
			this.hintText.setVisibility(View.VISIBLE);
		} else if (paramInt == 0) {
			this.hintText.setVisibility(View.GONE);
			this.progressBar.setVisibility(View.GONE);
		} else {
			this.hintText.setVisibility(View.VISIBLE);
			this.hintText.setText(R.string.xlistview_footer_hint_normal);
		}
	}

	public final void setBottomMargin(int paramInt) {
		// Negative margins are ignored, so this call never sets the margin below zero.
		if (paramInt < 0) {
			return;
		}
		LinearLayout.LayoutParams localLayoutParams = (LinearLayout.LayoutParams) this.contentLayout
				.getLayoutParams();
		localLayoutParams.bottomMargin = paramInt;
		this.contentLayout.setLayoutParams(localLayoutParams);
	}

	public final int getBottomMargin() {
		return ((LinearLayout.LayoutParams) this.contentLayout.getLayoutParams()).bottomMargin;
	}

	public final void hideContent() {
		LinearLayout.LayoutParams localLayoutParams = (LinearLayout.LayoutParams) this.contentLayout
				.getLayoutParams();
		// Height 0 collapses the content while keeping it in the layout; showContent undoes this.
		localLayoutParams.height = 0;
		this.contentLayout.setLayoutParams(localLayoutParams);
	}

	public final void showContent() {
		LinearLayout.LayoutParams localLayoutParams = (LinearLayout.LayoutParams) this.contentLayout
				.getLayoutParams();
		// -2 is LayoutParams.WRAP_CONTENT, so the content takes its natural height again.
		localLayoutParams.height = -2;
		this.contentLayout.setLayoutParams(localLayoutParams);
	}
}
