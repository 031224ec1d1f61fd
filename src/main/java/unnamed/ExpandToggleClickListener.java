/*
 * One button with two roles on the detail page. While the spec panel is collapsed, a click shows
 * the panel and starts WeShopDetailSlideTask; otherwise it shows the progress dialog and runs
 * AddToCartRunnable on a new thread.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import cn.ralrotra.client3218557.view.WeShopDetailPageView;

/**
 * 展开规格面板或加入购物车的单击事件监听类
 */
public final class ExpandToggleClickListener implements View.OnClickListener {
	/**
	 * 构造函数
	 * 
	 * @param view
	 *            商品详细界面
	 */
	public ExpandToggleClickListener(WeShopDetailPageView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View view) {
		if (WeShopDetailPageView.isSpecPanelCollapsed(this.view)) {
			// 显示规格面板
			WeShopDetailPageView.getSpecPanel(this.view).setVisibility(View.VISIBLE);
			// setRotation exists from API 11 on, so older devices skip flipping the arrow.
			if (android.os.Build.VERSION.SDK_INT >= 11)
				WeShopDetailPageView.getArrowView(this.view).setRotation(180.0F);
			// The task gets two integers: the panel's absolute height and 15.
			new WeShopDetailSlideTask(this.view)
					.execute(new Integer[] {
							Integer.valueOf(Math.abs(WeShopDetailPageView.getSpecPanel(this.view)
									.getHeight())), Integer.valueOf(15) });
		} else {
			WeShopDetailPageView.getProgressDialog(this.view).show();
			(new Thread(new AddToCartRunnable(this))).start();
		}
	}

	final WeShopDetailPageView view;
}
