/*
 * Hides the keyboard on every touch of the detail page, and makes the activity's popup untouchable
 * only when the second tab is shown with a spinner choice other than the first.
 */
package unnamed;

import android.view.MotionEvent;

import cn.ralrotra.client3218557.view.WeShopDetailPageView;

/**
 * 触屏事件
 * 
 *
 */
public final class TouchStateListener implements TouchListener {
	private WeShopDetailPageView view;

	public TouchStateListener(WeShopDetailPageView view) {
		this.view = view;
	}

	@Override
	public final void onTouch(MotionEvent event) {
		WeShopDetailPageView.getActivity(view).hideKeyboard();
		if ((WeShopDetailPageView.isSecondTab(view)) && (WeShopDetailPageView.getSpinner(view).getSelectedItemPosition() != 0))
			WeShopDetailPageView.getActivity(view).popup.setTouchable(false);
		else
			WeShopDetailPageView.getActivity(view).popup.setTouchable(true);
	}
}
