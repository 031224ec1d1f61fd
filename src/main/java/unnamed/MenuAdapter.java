/*
 * Feeds a grid menu built from a list of action items. Each cell reuses a recycled holder when one
 * is tagged on the view, then is filled according to the item's menu type. Four fixed types get a
 * built-in icon, label and listener. Any other type takes its icon from its action id, zid and
 * title, or falls back to a remote icon. Every cell's click listener holds this adapter and
 * reaches the menu bar and activity through its package-visible fields.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3218557.R;
import cn.ralrotra.client3218557.view.BaseMenuBar;

import java.util.ArrayList;

public final class MenuAdapter extends BaseAdapter {

	/**
	 * Package-visible so that click listeners can start activities from it.
	 */
	Activity activity;
	
	/**
	 * Read by the click listeners to toggle the menu or to reach its refresh listener.
	 */
	final BaseMenuBar menuBar;
	
	String sourceKey;

	/**
	 * Each element is cast to ActionItem when its cell is built, so the list must hold only action
	 * items.
	 */
	private ArrayList items;
	
	private LayoutInflater inflater;
	
	public MenuAdapter(BaseMenuBar menuBar, Activity activity, ArrayList items, String sourceKey) {
		
		this.menuBar = menuBar;
		this.activity = activity;
		this.items = items;
		this.sourceKey = sourceKey;
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int pos) {
		return items.get(pos);
	}

	@Override
	public final long getItemId(int pos) {
		// The position doubles as the id, so ids stay stable only while the list keeps its order.
		return pos;
	}

	@Override
	public final View getView(int pos, View convertView, ViewGroup parent) {
		
		ActionItem item = (ActionItem) items.get(pos);
		if(item != null){
			
			MenuViewHolder holder = null;
			
			// Only a view tagged with this adapter's holder is reused; any other view is inflated
			// fresh and tagged.
			if (convertView != null && convertView.getTag() != null && convertView.getTag() instanceof MenuViewHolder){
				
				holder = (MenuViewHolder) convertView.getTag();
			}else {
				
				holder = new MenuViewHolder(this);
				convertView = inflater.inflate(R.layout.menu_grid, null);
				holder.icon = (ImageView) convertView.findViewById(R.id.menu_icon);
				holder.label = (TextView) convertView.findViewById(R.id.menu_text);
				convertView.setTag(holder);
			
			}
			
			// Types 100, 101, 102 and 105 are fixed entries with their own icon, text and
			// listener, and every other type takes the default path.
			switch(item.menuType) {
			
			case 100 :
				holder.icon.setBackgroundResource(R.drawable.menu_grid_home);
				holder.label.setText(menuBar.getResources().getString(R.string.menu_text_home));
				// A new listener is set on each bind, because a recycled cell may carry the
				// listener of another entry.
				convertView.setOnClickListener(new MenuHomeClickListener(this));
				break;
			case 101 :
				holder.icon.setBackgroundResource(R.drawable.menu_grid_action);
				holder.label.setText(menuBar.getResources().getString(R.string.menu_text_action));
				convertView.setOnClickListener(new MenuActionClickListener(this));
				break;
			case 102 :
				holder.icon.setBackgroundResource(R.drawable.menu_grid_refresh);
				holder.label.setText(menuBar.getResources().getString(R.string.menu_text_refresh));
				convertView.setOnClickListener(new MenuCallbackClickListener(this));
				break;
			case 105 :
				holder.icon.setBackgroundResource(R.drawable.menu_grid_love);
				holder.label.setText(menuBar.getResources().getString(R.string.menu_text_love));
				convertView.setOnClickListener(new MenuLinkClickListener(this));
				break;
			default:
				// pick a built-in icon from the action id and the title text
				int resID = 0;
				// Any exception in here, such as from a null title, leaves resID at zero, so the
				// icon comes from iconUrl or is cleared.
				try{
					Context context = this.activity;
					int type = item.zid;
					int code = item.actionId;
					String title = item.title;
					if(code == 401){
						resID = R.drawable.menu_grid_center;
					}else if(type == 5 && code == 1 && title.indexOf(context.getString(R.string.menu_text_scan)) != -1){
						resID = R.drawable.menu_grid_scan;
					}else if(code == 500 && title.indexOf(context.getString(R.string.menu_item_msg)) != -1){
						resID = R.drawable.menu_grid_msg;
					}else if(code == 500 && title.indexOf(context.getString(R.string.menu_text_dialog)) != -1){
						resID = R.drawable.menu_grid_comment;
					}else if(code == 800){
						resID = R.drawable.menu_grid_favorite;
					}else if(code == 500 && title.indexOf(context.getString(R.string.menu_text_userpost)) != -1){
						resID = R.drawable.menu_grid_publish;
					}else if(code == 500 && title.indexOf(context.getString(R.string.menu_text_usericon)) != -1){
						resID = R.drawable.menu_grid_camera;
					}else if(code == 500 && title.indexOf(context.getString(R.string.menu_text_setting)) != -1){
						resID = R.drawable.menu_grid_setting;
					}else if(title.indexOf(context.getString(R.string.menu_text_login)) != -1||title.indexOf(context.getString(R.string.menu_text_relogin)) != -1){
						resID = R.drawable.menu_grid_login;
					}else if(title.indexOf(context.getString(R.string.menu_text_bind)) != -1){
						resID = R.drawable.menu_grid_bind;
					}else if(title.indexOf(context.getString(R.string.menu_text_feedback)) != -1){
						resID = R.drawable.menu_grid_feedback;
					}else if(title.indexOf(context.getString(R.string.menu_text_about)) != -1){
						resID = R.drawable.menu_grid_about;
					}else if(code == 500){
						resID = R.drawable.menu_grid_squ;
					}
				}catch(Exception e){
					
				}
				// A matched built-in icon wins over iconUrl. With neither, the icon view is cleared
				// of a recycled view's icon.
				if(resID != 0){
					holder.icon.setBackgroundResource(resID);
				}else if(!item.iconUrl.equals("")){
					// The iconUrl is rewritten on the item itself, so a 32x32 path becomes its
					// 64x64 form once and keeps it on later binds.
					item.iconUrl = item.iconUrl.replace("32x32", "64x64");
					BaseMenuBar.getImageLoader(menuBar).loadImage(this.activity, item.iconUrl, holder.icon, null, 128, 128, null, 0);
				}else{
					holder.icon.setBackgroundResource(0);
					holder.icon.setImageDrawable(null);
				}
				
				// An empty title clears the label.
				if(!item.title.equals("")){
					holder.label.setText(item.title);
				}else{
					holder.label.setText("");
				}
								
				// The listener carries the item, so a tap acts on this cell's entry.
				convertView.setOnClickListener(new MenuItemClickListener(this, item));
				break;
			}
			
		}
		return convertView;

	}
}
