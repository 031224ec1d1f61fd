/*
 * Sets up the screen in two steps. onCreate reads the device fix and adds a header view and a
 * full-size map to the content layout, and the header's views are handed back through the bind
 * methods. bindCard then fetches the card on a new thread, sending the place id and the fix, and
 * stores the raw answer and the parsed card. The UI is touched only by posting to the handler:
 * first the card task, then the photo load, or a message on failure. The static getters let helper
 * classes read the state the thread filled in.
 */
package cn.ralrotra.client3218557;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client3218557.view.CardMapView;
import unnamed.ApiClient;
import unnamed.HttpClient;
import unnamed.HttpJsonResult;
import unnamed.MapCardHeaderView;
import unnamed.MapCardInfo;
import unnamed.MapCardInitTask;
import unnamed.ServerConfig;

/** A place's card (the action's sourceId) over the map around the device, with a call button. */
public class MapCardActivity extends BaseActivity {
	public CardMapView mapView;
	public String extra;
	private MapCardInfo cardInfo;
	private HttpJsonResult cardData;
	private double latitude;
	private double longitude;
	private ImageView photoView;
	private TextView titleView;
	private TextView subtitleView;
	private TextView addressView;
	private TextView phoneView;
	private View callButton;
	private Handler handler = new Handler();

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		extra = actionItem.actionParam;
		// The fix is a "lat,lng" string; for example, "31.2,121.5" gives latitude 31.2 and
		// longitude 121.5. With any other number of parts, both stay 0.0 and the card is asked for
		// at 0,0.
		String[] fix = ServerConfig.location.split(",");
		if (fix.length == 2) {
			latitude = Double.parseDouble(fix[0]);
			longitude = Double.parseDouble(fix[1]);
		}
		// Relies on super.onCreate having set a layout with a content container. The header is
		// added first, so the map sits below it and takes the rest of the height.
		LinearLayout content = (LinearLayout) findViewById(R.id.content);
		content.addView(new MapCardHeaderView(this, this));
		mapView = new CardMapView(this);
		content.addView(mapView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
	}

	public static MapCardInfo getCardInfo(MapCardActivity a) {
		return a.cardInfo;
	}

	public static double getLatitude(MapCardActivity a) {
		return a.latitude;
	}

	public static double getLongitude(MapCardActivity a) {
		return a.longitude;
	}

	public static HttpJsonResult getCardData(MapCardActivity a) {
		return a.cardData;
	}

	public static TextView getTitleView(MapCardActivity a) {
		return a.titleView;
	}

	public static TextView getSubtitleView(MapCardActivity a) {
		return a.subtitleView;
	}

	public static TextView getAddressView(MapCardActivity a) {
		return a.addressView;
	}

	public static TextView getPhoneView(MapCardActivity a) {
		return a.phoneView;
	}

	public static View getCallButton(MapCardActivity a) {
		return a.callButton;
	}

	public static void bindPhoto(MapCardActivity a, ImageView v) {
		a.photoView = v;
	}

	public static void bindTitle(MapCardActivity a, TextView v) {
		a.titleView = v;
	}

	public static void bindSubtitle(MapCardActivity a, TextView v) {
		a.subtitleView = v;
	}

	public static void bindAddress(MapCardActivity a, TextView v) {
		a.addressView = v;
	}

	public static void bindPhone(MapCardActivity a, TextView v) {
		a.phoneView = v;
	}

	public static void bindCallButton(MapCardActivity a, RelativeLayout v) {
		a.callButton = v;
	}

	/** Loads the card; then it is shown, with its photo. */
	public static void bindCard(final MapCardActivity a) {
		new Thread(new Runnable() {
			public void run() {
				try {
					// A blocking request on this worker thread; the fix goes into the url along
					// with the place id.
					a.cardData = HttpClient.request(a, ApiClient.buildCardUrl(a, a.actionItem.sourceId, a.latitude,
							a.longitude), 0, false, true);
					// A false or missing success flag becomes an exception carrying the server's
					// message. It then ends in the same catch as a network error and is shown to
					// the user.
					if (!a.cardData.getObject("StatusInfo").optBoolean("success"))
						throw new Exception(a.cardData.getObject("StatusInfo").optString("message"));
					// Written on this thread and read by the posted runnables. Because the post
					// comes after the write, they see the value.
					a.cardInfo = new MapCardInfo(a.cardData.getObject("card"));
					a.handler.post(new MapCardInitTask(a));
					// Posted after the init task, so on the UI thread the card's views are filled
					// before the photo load starts; photoView must have been bound by then.
					a.handler.post(new Runnable() {
						public void run() {
							a.imageLoader.loadImage(a, ApiClient.resolveImageUrl(a, a.cardInfo.photo, 0, 0),
									a.photoView, 0, 0, null, 0);
						}
					});
				} catch (final Exception e) {
					// Errors are reported through the handler because this worker thread must not
					// touch views.
					a.handler.post(new Runnable() {
						public void run() {
							a.showInfo(e.getMessage());
						}
					});
				}
			}
		}).start();
	}
}
