/*
 * Binds OptionItem entries to menu rows. Each row shows the item's label, an icon found by a name
 * built from its position, and a click listener chosen by the item's action code. Each row also
 * gets a touch listener that knows its position. Row ids are the action codes rather than
 * positions. Binding sets the background of the activity's menuList, so menuList must be assigned,
 * as OptionListLayout does, before any row is bound.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3218557.OptionListActivity;
import cn.ralrotra.client3218557.R;

import java.util.ArrayList;

/**
 * 类OptionListActivity中读取菜单项信息，在列表中布置的类
 */
public final class OptionListAdapter extends BaseAdapter
{
	/**
	 * 恒等于类OptionListActivity的对象
	 */
	final OptionListActivity activity;

	/**
	 * 装填安排类
	 */
	private LayoutInflater inflater;

	/**
	 * 所有菜单项
	 */
	ArrayList items = new ArrayList();

	/**
	 * 本类的初始化方法
	 * @param parent 主类对象
	 * @param context 主类
	 * @param items 所有选项的集合
	 */
	public OptionListAdapter(OptionListActivity parent, Context context, ArrayList items)
	{
		this.activity = parent;
		this.items = items;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * 得到列表项数目的方法
	 * @return 列表项的数目
	 */
	public final int getCount()
	{
		return items.size();
	}

	/**
	 * 得到列表项的方法
	 * @return 列表项
	 */
	public final Object getItem(int position)
	{
		return items.get(position);
	}

	/**
	 * 得到列表项的代码的方法
	 * @return 列表项的代码
	 */
	public final long getItemId(int position)
	{
		// The id is the action code, so two items with the same code share an id; the cast fails
		// if an element is not an OptionItem.
		return ((OptionItem) items.get(position)).action;
	}

	/**
	 * 安排布置列表视图的方法
	 * @param position 选项的位置
	 * @param convertView 列表项视图
	 * @param parent 视图的父视图
	 * @return 后期更改的列表项视图
	 */
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		OptionItem item = (OptionItem) items.get(position);
		if (item != null)
		{
			OptionListHolder holder;
			// Any tagged view is assumed to hold an OptionListHolder, so only option_list_item
			// rows should be recycled here.
			if (convertView != null && convertView.getTag() != null)
			{
				holder = (OptionListHolder) convertView.getTag();
			}
			else
			{
				holder = new OptionListHolder(this);
				convertView = inflater.inflate(R.layout.option_list_item, null);

				holder.label = (TextView) convertView.findViewById(R.id.OptionListItemMainLTxt);
				holder.icon = (ImageView) convertView.findViewById(R.id.OptionListItemIco);

				convertView.setTag(holder);
			}

			holder.label.setText(item.label);
			// With shiftMenuIcons, position 0 loads icon_menu0 and positions 1 to 5 load
			// icon_menu2 to icon_menu6, so icon_menu1 is skipped. For example, position 3 loads
			// icon_menu4. Positions from 6 on set no icon in this mode.
			if(activity.shiftMenuIcons)
			{
				// 除第一项外，图标序号向后顺延一位
				switch(position)
				{
					case 0:
						holder.icon.setImageResource(Md5Util.getDrawableId(activity, "icon_menu" + position));
						break;
					case 1:
						holder.icon.setImageResource(Md5Util.getDrawableId(activity, "icon_menu" + (position + 1)));
						break;
					case 2:
						holder.icon.setImageResource(Md5Util.getDrawableId(activity, "icon_menu" + (position + 1)));
						break;
					case 3:
						holder.icon.setImageResource(Md5Util.getDrawableId(activity, "icon_menu" + (position + 1)));
						break;
					case 4:
						holder.icon.setImageResource(Md5Util.getDrawableId(activity, "icon_menu" + (position + 1)));
						break;
					case 5:
						holder.icon.setImageResource(Md5Util.getDrawableId(activity, "icon_menu" + (position + 1)));
						break;
					default:
						break;
				}
			}
			else
			{
				// Without the shift, position p loads icon_menu followed by p, so position 2 loads
				// icon_menu2.
				holder.icon.setImageResource(Md5Util.getDrawableId(activity, "icon_menu" + position));
			}

			// The click listener depends on the action code, not the position, and codes outside 1
			// to 7 set no click listener.
			switch (item.action)
			{
				case 1:
					convertView.setOnClickListener(new SettingsButtonListener(this));
					break;
				case 2:
					convertView.setOnClickListener(new AccountOptionListener(this));
					break;
				case 3:
					convertView.setOnClickListener(new UpdateClickListener(this));
					break;
				case 4:
					convertView.setOnClickListener(new OptionFourthActionListener(this));
					break;
				case 5:
					convertView.setOnClickListener(new OptionFifthActionListener(this));
					break;
				case 6:
					convertView.setOnClickListener(new OptionSixthActionListener(this));
					break;
				case 7:
					convertView.setOnClickListener(new LogoutOptionListener(this));
					break;
				default:
					break;
			}

			// A new touch listener is attached on every bind so it carries the row's current
			// position.
			convertView.setOnTouchListener(new OptionItemTouchListener(this, position));

			// Runs for every bound row and sets the same background each time.
			activity.menuList.setBackgroundResource(R.drawable.option_list_bg);
		}
		// A null item returns convertView unchanged.
		return convertView;
	}
}
