/*
 * Supplies the action bar grid's cells from a list of ActionItem objects, reusing inflated views
 * through an ItemViewHolder kept in each view's tag. Each cell's icon URL has its 32x32 size
 * swapped for one that fits the screen density, is resolved through ApiClient and is loaded by the
 * activity's image loader. Under style 26 every cell opens its action and one item can carry the
 * badge count; under any other style the last position becomes a menu cell that opens the options
 * list.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3218557.MyApplication;
import cn.ralrotra.client3218557.R;
import cn.ralrotra.client3218557.main;

import java.util.ArrayList;

public final class ActionItemAdapter extends BaseAdapter {
	final main activity;
    Context context;
	private ArrayList items;
	private LayoutInflater inflater;
	
	public ActionItemAdapter (main activity, Context context,ArrayList items) {
		this.activity = activity;
		this.context = context;
		this.items = items;
    	inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	public final int getCount() {
		return items.size();
	}

    public final Object getItem(int position) {
        return items.get(position);
    }

    public final long getItemId(int position) {
        return position;
    }
    public final View getView(int position,View view,ViewGroup group) {
    	ItemViewHolder holder;
        ActionItem item = (ActionItem)items.get(position);
    	// A recycled view is reused only when its tag holds an ItemViewHolder; any other view is
    	// replaced by a freshly inflated one with a new holder.
    	if (view!=null&&view.getTag()!=null&&view.getTag() instanceof ItemViewHolder) {
    		holder = (ItemViewHolder)view.getTag();
    	} else {
    		holder = new ItemViewHolder(this);
        	view = inflater.inflate(R.layout.item_actionbar, null);
        	view.findViewById(R.id.label);
        	holder.icon = (ImageView)view.findViewById(R.id.icon);
        	holder.title = (TextView)view.findViewById(R.id.item_title);
        	holder.badge = (TextView)view.findViewById(R.id.badge_text);
        	view.setTag(holder);
    	} 
    	// The density picks the icon size: 0.75 gives 48x48, 1 gives 64x64, 1.5 gives 96x96 and
    	// 2.0 gives 128x128. The comparisons are exact, so any other density, such as 3.0, falls
    	// back to 64x64. A URL that lacks the text 32x32 passes through unchanged.
    	DisplayMetrics dm = new DisplayMetrics();
    	activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
    	String icon =  item.iconUrl;
    	if (dm.density == 0.75) {
    		icon= icon.replace("32x32","48x48");
      	} else if (dm.density == 1) {
    		icon=	icon.replace("32x32","64x64");
    	} else if (dm.density == 1.5) {
    		icon=	icon.replace("32x32","96x96");
    	} else if (dm.density == 2.0) {
        	icon=	icon.replace("32x32","128x128");
    	}else {
    		icon=	icon.replace("32x32","64x64");
    	}
    	
    	holder.title.setText(item.title);
        if (MyApplication.styleId == 26) {
            activity.imageLoader.loadImage(context, ApiClient.resolveImageUrl(context,icon, 0, 0), holder.icon,null, 0, 0,null, 0);
            // The badge shows only for item id 250, when badges are enabled and the count is above
            // zero. Every other cell hides it, so a recycled view never keeps an old badge.
            if (main.isBadgeEnabled(activity)&&item.id == 250 && MyApplication.badgeCount>0) {
            	holder.badge.setVisibility(View.VISIBLE);
            	holder.badge.setText(""+MyApplication.badgeCount);
            } else {
            	holder.badge.setVisibility(View.GONE);
            }
            view.setOnClickListener(new ActionClickListener(this,item));
    	} else {
    		  // Outside style 26, the last item's own icon, title and action are replaced by the
    		  // menu cell. With three items, only the first two open actions.
    		  if (position!=items.size()-1) {
    	            activity.imageLoader.loadImage(context, ApiClient.resolveImageUrl(context,icon, 0, 0), holder.icon,null, 0, 0,null, 0);
    	            view.setOnClickListener(new ActionClickListener(this,item));
    	       } else {
    	            holder.icon.setImageResource(R.drawable.ic_menu_archive);
    	            holder.title.setText(activity.getResources().getString(R.string.title_menu));
    	            view.setOnClickListener(new OptionsClickListener(this));
    	        }
      	}
        return view;
    }
    
}
