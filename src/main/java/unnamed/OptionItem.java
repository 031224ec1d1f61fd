package unnamed;

import cn.ralrotra.client3218557.OptionListActivity;

/**
 * 类OptionListActivity中列表菜单中的菜单项的表示类。
 */
public final class OptionItem
{
	/**
	 * 菜单项的标签
	 */
	String label = "";
	
	/**
	 * 菜单项的代码
	 */
	int action = 0;
	
	/**
	 * 菜单项的初始化方法
	 * @param parent 主类对象
	 * @param label 菜单项本来的标签
	 * @param action 菜单项本来的代码
	 */
	public OptionItem(OptionListActivity parent, String label, int action)
	{
		this.label = label;
		// The action must be 1 to 7 for the row to get a click listener. It also serves as the
		// row's item id.
		this.action = action;
	}
}
