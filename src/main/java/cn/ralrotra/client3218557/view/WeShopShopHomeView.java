/*
 * Lays out a shop home vertically in code: the name, the description and a list of goods shown as
 * title and price. A tap on a row routes that item's action through ActionRouter with no inner
 * item, which means the default mode 0.
 */
package cn.ralrotra.client3218557.view;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.ralrotra.client3218557.BaseActivity;
import unnamed.ActionRouter;
import unnamed.ShopHome;
import unnamed.ShopItem;

/** A shop's home page: its name, its words, and its goods, each opening its page. */
public class WeShopShopHomeView extends LinearLayout {

	public WeShopShopHomeView(Context context) {
		super(context);
	}

	public void bindData(final BaseActivity activity, unnamed.ActionItem item, final ShopHome home) {
		setOrientation(VERTICAL);
		TextView name = new TextView(activity);
		name.setText(home.name);
		// The one-argument setTextSize is in sp.
		name.setTextSize(20);
		addView(name);
		TextView description = new TextView(activity);
		description.setText(home.description);
		addView(description);
		ArrayAdapter<String> goods = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1);
		// Rows follow the order of home.items, which the click handler relies on to find the item
		// by position.
		for (ShopItem shopItem : home.items)
			goods.add(shopItem.title + "  " + shopItem.price);
		ListView list = new ListView(activity);
		list.setAdapter(goods);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView parent, View view, int position, long id) {
				ActionRouter.route(activity, home.items.get(position).action, null);
			}
		});
		addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}
}
