/*
 * Polls a backend for news while reminders are on. Each start command restarts one poll loop on
 * the main-thread handler. Each poll re-reads the preferences, runs a check on a new thread when
 * the current hour falls inside the set window, and reschedules itself after the interval. The
 * check asks CheckNew for items after the stored last id, saves the returned lastId and posts the
 * notification back to the handler. Turning reminders off stops the service at the next poll, and
 * onDestroy drops the pending one.
 */
package cn.ralrotra.client3218557;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import java.util.Calendar;

import unnamed.ApiClient;
import unnamed.HttpClient;
import unnamed.HttpJsonResult;
import unnamed.PrefsHelper;
import unnamed.ServerConfig;

/**
 * Background notify in "http" mode: while reminders are on, every interval minutes, within the set hours, asks the backend
 * for news newer than the last seen and shows the newest as a notification (vibrating if set).
 */
public class CheckNewService extends Service {
	private Handler handler;

	private Runnable poll = new Runnable() {
		public void run() {
			SharedPreferences prefs = getPrefs(CheckNewService.this);
			// with background reminders off the service neither polls nor notifies
			if (!new PrefsHelper(prefs).enabled) {
				stopSelf();
				return;
			}
			int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
			// Hours and interval are stored as strings and parsed on every poll, so a changed
			// setting takes effect on the next run; the defaults 8 and 22 mean checks from 08:00
			// up to 21:59.
			if (inHours(hour, Integer.parseInt(prefs.getString("starttime", "8")),
					Integer.parseInt(prefs.getString("endtime", "22"))))
				new Thread(check).start();
			// The interval is in minutes: the default 15 reschedules after 900000 ms, whether or
			// not a check ran this time.
			handler.postDelayed(this, Integer.parseInt(prefs.getString("interval", "15")) * 60000L);
		}
	};

	private Runnable check = new Runnable() {
		public void run() {
			final SharedPreferences prefs = getPrefs(CheckNewService.this);
			try {
				String url = ServerConfig.getServerUrl(CheckNewService.this, "") + "/utility/CheckNew." + ServerConfig.extension
						+ "?LastID=" + prefs.getInt("newslastid", 0) + ServerConfig.getCommonParams(CheckNewService.this);
				// The network call runs on the worker thread started by poll, not on the handler's
				// thread.
				final HttpJsonResult r = HttpClient.request(CheckNewService.this, url, 0, false, true);
				// nor does a check that was under way when reminders were turned off
				if (!r.getObject("StatusInfo").optBoolean("success") || r.json.optInt("count") == 0
						|| !new PrefsHelper(prefs).enabled)
					return;
				// The new last id is saved before the notification is posted, so the next check
				// starts after it.
				prefs.edit().putInt("newslastid", r.json.optInt("lastId")).commit();
				handler.post(new Runnable() {
					public void run() {
						notifyNews(r.json.optString("title"), r.json.optString("message"), prefs.getBoolean("vibrate", false));
					}
				});
			} catch (Exception e) {
				// Any failure is only logged; the poll loop is a separate runnable and keeps its
				// schedule.
				ApiClient.logError("CheckNewService", "check", e);
			}
		}
	};

	static SharedPreferences getPrefs(Context context) {
		return context.getSharedPreferences("cn.ralrotra.client3218557_preferences", Context.MODE_PRIVATE);
	}

	/** Whether hour lies in [start, end); a window past midnight wraps, start == end is all day. */
	static boolean inHours(int hour, int start, int end) {
		// With start 22 and end 6, hour 23 and hour 3 are inside and hour 12 is not; with start
		// and end both 8, every hour is inside.
		if (start == end)
			return true;
		return start < end ? hour >= start && hour < end : hour >= start || hour < end;
	}

	public void onCreate() {
		super.onCreate();
		handler = new Handler();
	}

	public int onStartCommand(Intent intent, int flags, int startId) {
		// Removing before posting keeps a single loop however often the service is started.
		handler.removeCallbacks(poll);
		handler.post(poll);
		// START_STICKY asks the system to restart the service after it has been killed, which
		// starts polling again.
		return START_STICKY;
	}

	public void onDestroy() {
		handler.removeCallbacks(poll);
		super.onDestroy();
	}

	public IBinder onBind(Intent intent) {
		return null;
	}

	private void notifyNews(String title, String message, boolean vibrate) {
		NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder b;
		if (Build.VERSION.SDK_INT >= 26) {
			// a channel's vibration is fixed once made, so each setting has its own channel
			String id = vibrate ? "news_vibrate" : "news";
			NotificationChannel channel = new NotificationChannel(id, getString(R.string.news_channel),
					NotificationManager.IMPORTANCE_DEFAULT);
			channel.enableVibration(vibrate);
			if (vibrate)
				channel.setVibrationPattern(new long[] { 0, 300 });
			nm.createNotificationChannel(channel);
			b = new Notification.Builder(this, id);
		} else {
			b = new Notification.Builder(this);
		}
		// A service is not an activity, so starting main from the notification needs
		// FLAG_ACTIVITY_NEW_TASK.
		Intent open = new Intent(this, main.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		b.setSmallIcon(R.drawable.ic_launcher).setContentTitle(title).setContentText(message).setAutoCancel(true)
				.setContentIntent(PendingIntent.getActivity(this, 0, open, PendingIntent.FLAG_IMMUTABLE));
		if (vibrate)
			b.setVibrate(new long[] { 0, 300 });
		// The fixed id 1 means a newer news notification replaces the one before it.
		nm.notify(1, b.build());
	}
}
