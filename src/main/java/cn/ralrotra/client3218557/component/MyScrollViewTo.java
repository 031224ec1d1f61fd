/*
 * startScroll stores a speed and an acceleration, sets scrolling and sends message 0 to a
 * RangeScrollHandler built with this view. That handler reads and updates these fields through the
 * static accessors. A touch-down clears scrolling.
 */
package cn.ralrotra.client3218557.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import unnamed.RangeScrollHandler;

/**
 * A ScrollView that its handler scrolls on its own, every 5 ms, until the speed is 0 or a touch
 * stops it.
 */
public class MyScrollViewTo extends ScrollView {
	private int speed;
	private int acceleration;
	private boolean scrolling;
	private RangeScrollHandler handler = new RangeScrollHandler(this);

	public MyScrollViewTo(Context context) {
		super(context);
	}

	public MyScrollViewTo(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void startScroll(int speed, int acceleration) {
		this.speed = speed;
		this.acceleration = acceleration;
		scrolling = true;
		// Each call overwrites speed and acceleration and sends a new message 0, even while a run
		// is already going.
		handler.sendEmptyMessage(0);
	}

	public boolean onTouchEvent(MotionEvent ev) {
		// Only ACTION_DOWN stops the run. The event still goes on to ScrollView, so the user's
		// drag works as usual.
		if (ev.getAction() == MotionEvent.ACTION_DOWN)
			scrolling = false;
		return super.onTouchEvent(ev);
	}

	public static int getSpeed(MyScrollViewTo v) {
		return v.speed;
	}

	public static void setSpeed(MyScrollViewTo v, int speed) {
		v.speed = speed;
	}

	public static int getAcceleration(MyScrollViewTo v) {
		return v.acceleration;
	}

	public static void setAcceleration(MyScrollViewTo v, int acceleration) {
		v.acceleration = acceleration;
	}

	public static boolean isScrolling(MyScrollViewTo v) {
		return v.scrolling;
	}

	public static View getScrollView(MyScrollViewTo v) {
		// Returns this view itself, typed as View.
		return v;
	}
}
