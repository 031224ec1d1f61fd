/*
 * Shows a prompt text and, through its Controller, watches the accelerometer until one reading's
 * magnitude exceeds Earth's gravity by more than 8 m/s². The first such reading stops listening
 * and routes a new action item that copies this view's item's zid, sourceId and title. The
 * constructor creates the controller and passes the view to ShakeViewHelper; readings arrive only
 * after start registers the listener.
 */
package cn.ralrotra.client3218557.view;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.widget.TextView;

import cn.ralrotra.client3218557.BaseActivity;
import cn.ralrotra.client3218557.R;
import unnamed.ActionItem;
import unnamed.ActionRouter;
import unnamed.ShakeViewHelper;

/** "Shake": once the phone is shaken, the item's content page opens. */
public class CShakeView extends TextView {
	/** Listens to the accelerometer and reports one shake. */
	public static final class Controller implements SensorEventListener {
		private CShakeView view;
		private SensorManager sensors;
		private boolean started;

		Controller(CShakeView view) {
			this.view = view;
			sensors = (SensorManager) view.activity.getSystemService(Context.SENSOR_SERVICE);
		}

		public void start() {
			started = true;
			sensors.registerListener(this, sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
					SensorManager.SENSOR_DELAY_UI);
		}

		public boolean isStarted() {
			return started;
		}

		public void onSensorChanged(SensorEvent event) {
			float x = event.values[0], y = event.values[1], z = event.values[2];
			// The magnitude is the length of the acceleration vector, about 9.81 at rest, so the
			// threshold works out to about 17.81 m/s². The started check drops readings already
			// queued when the listener was removed.
			if (started && Math.sqrt(x * x + y * y + z * z) > SensorManager.GRAVITY_EARTH + 8) {
				// The flag is cleared and the listener removed before routing, so one shake opens
				// the page only once.
				started = false;
				sensors.unregisterListener(this);
				ActionItem target = new ActionItem();
				target.actionType = 120;
				target.zid = view.item.zid;
				target.sourceId = view.item.sourceId;
				target.title = view.item.title;
				target.keepHistory = true;
				ActionRouter.route(view.activity, target, null);
			}
		}

		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}
	}

	private BaseActivity activity;
	private ActionItem item;
	private Controller controller;

	public CShakeView(BaseActivity activity, ActionItem item) {
		super(activity);
		this.activity = activity;
		this.item = item;
		setText(R.string.content_shake);
		controller = new Controller(this);
		new ShakeViewHelper(this).shake();
	}

	public static Controller getController(CShakeView v) {
		return v.controller;
	}
}
