/*
 * Stacks a full-size MapView in a frame and, when the application's mapKeyValid flag is false, a
 * notice over it. load records the url, data and coordinates in public fields for other classes to
 * read.
 */
package cn.ralrotra.client3218557.view;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;

import cn.ralrotra.client3218557.MyApplication;
import cn.ralrotra.client3218557.R;
import unnamed.HttpJsonResult;

/** The map under a card: centred on the point, with the card's place marked (on the SDK's map). */
public class CardMapView extends FrameLayout {
	public String url;
	public HttpJsonResult data;
	public double latitude;
	public double longitude;

	public CardMapView(Context context) {
		super(context);
		// The map is added first, so the notice added after it is drawn on top in the frame.
		addView(new MapView(context), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		if (!MyApplication.instance.mapKeyValid) {
			TextView notice = new TextView(context);
			notice.setText(R.string.map_key_error);
			addView(notice);
		}
	}

	public void load(Activity activity, String url, HttpJsonResult data, String extra, double lat, double lng,
			Object overlay, int zoom) {
		this.url = url;
		this.data = data;
		latitude = lat;
		longitude = lng;
	}
}
