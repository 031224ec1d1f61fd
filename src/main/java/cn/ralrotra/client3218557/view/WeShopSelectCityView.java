/*
 * Walks a place tree from the "cityListInfo" extra, one level per tap. Each tap appends the place
 * to the chosen path and, if the place has children, lists them in the same ListView. A tap on a
 * leaf returns the whole path as "preCity" with result 10000 and closes the activity.
 */
package cn.ralrotra.client3218557.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;

import cn.ralrotra.client3218557.BaseActivity;
import unnamed.CityItem;
import unnamed.CityListResult;

/**
 * The city picker ("cityListInfo"): a province, then its city, then its district; the places
 * chosen go back as "preCity" with result 10000.
 */
public class WeShopSelectCityView extends LinearLayout implements AdapterView.OnItemClickListener {
	private BaseActivity activity;
	private ArrayList<CityItem> shown;
	/**
	 * The path of taps, root first; it is never cleared, so it holds one place for each level
	 * passed.
	 */
	private ArrayList<CityItem> chosen = new ArrayList<CityItem>();
	private ListView list;

	public WeShopSelectCityView(Context context) {
		super(context);
	}

	public WeShopSelectCityView bind(BaseActivity activity, Intent intent) {
		this.activity = activity;
		list = new ListView(activity);
		list.setOnItemClickListener(this);
		addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		show(((CityListResult) intent.getSerializableExtra("cityListInfo")).cities);
		return this;
	}

	private void show(ArrayList<CityItem> places) {
		shown = places;
		ArrayList<String> names = new ArrayList<String>();
		for (CityItem place : places)
			names.add(place.name);
		list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, names));
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		CityItem place = shown.get(position);
		chosen.add(place);
		// A place with an empty children list ends the walk. For example, a province tap, then a
		// city tap, then a district tap give a three-place path.
		if (place.children.size() > 0) {
			show(place.children);
			return;
		}
		activity.setResult(10000, new Intent().putParcelableArrayListExtra("preCity", chosen));
		activity.finish();
	}
}
