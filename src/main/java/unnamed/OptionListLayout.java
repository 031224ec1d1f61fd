/*
 * Builds the options screen's root view. It inflates option_list_layout into itself and gives the
 * ListMenu list to the activity as menuList, with 1-pixel dividers. Only then does it call
 * initMenu, so menuList is already set by that point.
 */
package unnamed;

import android.content.Context;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.ralrotra.client3218557.OptionListActivity;
import cn.ralrotra.client3218557.R;

/**
 * 类OptionListActivity中的梗概布局方法的类
 */
public final class OptionListLayout extends RelativeLayout
{
	/**
	 * 设置梗概视图的方法
	 * @param parent 主类对象
	 * @param context 主类
	 */
	public OptionListLayout(OptionListActivity parent, Context context)
	{
		super(context);
		inflate(context, R.layout.option_list_layout, this);

		parent.menuList = (ListView) findViewById(R.id.ListMenu);
		parent.menuList.setDividerHeight(1);

		OptionListActivity.initMenu(parent);
	}
}
