/*
 * Builds a vertical bar with a four-column grid of menu cells above a toggle button; the grid
 * starts hidden, and pressing the button calls toggleMenu, which fades the grid in or out over 200
 * ms. The bar's only state is the two flags animating and menuShown. toggleMenu reads them, and
 * the animation listeners it installs are given the bar, while setAnimating and setMenuShown are
 * the only code here that changes the flags. The static accessors give the adapter and listeners,
 * which are built with this bar, access to its image loader, refresh callback and items.
 */
package cn.ralrotra.client3218557.view;

import android.app.Activity;
import android.graphics.Color;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;

import cn.ralrotra.client3218557.R;
import unnamed.ActionItem;
import unnamed.ImageLoader;
import unnamed.MenuAdapter;
import unnamed.MenuBarClickListener;
import unnamed.MenuBarHideAnimationListener;
import unnamed.MenuBarShowAnimationListener;
import unnamed.RefreshCallback;

/**
 * A screen's menu bar: a button that opens and closes a grid of cells (home, action, refresh,
 * link and the screen's other actions).
 */
public class BaseMenuBar extends LinearLayout {
	private ImageLoader imageLoader = new ImageLoader();
	private RefreshCallback refreshListener;
	/**
	 * Raw list of ActionItem cells, and the same reference the grid's adapter is built with, so
	 * both see one list.
	 */
	private java.util.ArrayList items;
	private GridView grid;
	private boolean animating;
	private boolean menuShown;

	public BaseMenuBar(Activity activity, java.util.ArrayList items, String sourceKey, RefreshCallback refreshListener) {
		super(activity);
		setOrientation(VERTICAL);
		this.items = items;
		this.refreshListener = refreshListener;
		grid = new GridView(activity);
		grid.setNumColumns(4);
		grid.setBackgroundColor(Color.rgb(0x33, 0x33, 0x33));
		// The grid starts GONE, so until the first toggle the bar shows only the button.
		grid.setVisibility(GONE);
		grid.setAdapter(new MenuAdapter(this, activity, items, sourceKey));
		addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		Button toggle = new Button(activity);
		toggle.setText(R.string.menu_bar);
		toggle.setOnClickListener(new MenuBarClickListener(this));
		addView(toggle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	/** Opens the grid, or closes it; nothing while it moves. */
	public void toggleMenu() {
		if (animating)
			return;
		// A shown grid fades from opaque to clear, and a hidden one from clear to opaque.
		Animation animation = menuShown ? new AlphaAnimation(1, 0) : new AlphaAnimation(0, 1);
		animation.setDuration(200);
		animation.setAnimationListener(menuShown ? (Animation.AnimationListener) new MenuBarHideAnimationListener(this)
				: new MenuBarShowAnimationListener(this));
		// The grid must be visible before the fade-in starts, or nothing would be seen; on a
		// fade-out it is already visible.
		grid.setVisibility(VISIBLE);
		grid.startAnimation(animation);
	}

	public static ImageLoader getImageLoader(BaseMenuBar bar) {
		return bar.imageLoader;
	}

	public static RefreshCallback getRefreshListener(BaseMenuBar bar) {
		return bar.refreshListener;
	}

	public static void setAnimating(BaseMenuBar bar, boolean animating) {
		bar.animating = animating;
	}

	/** The grid stays visible while shown. */
	public static void setMenuShown(BaseMenuBar bar, boolean shown) {
		bar.menuShown = shown;
		// GONE rather than INVISIBLE, so a closed grid takes no room in the bar.
		bar.grid.setVisibility(shown ? VISIBLE : GONE);
	}

	/** The bar's first cell of that menu type. */
	public static ActionItem getItem(BaseMenuBar bar, int menuType) {
		// Linear scan in list order, so the first cell of a duplicated type wins; returns null for
		// an empty list or no match. Every element is cast, so anything not an ActionItem throws
		// ClassCastException.
		for (Object item : bar.items)
			if (((ActionItem) item).menuType == menuType)
				return (ActionItem) item;
		return null;
	}
}
