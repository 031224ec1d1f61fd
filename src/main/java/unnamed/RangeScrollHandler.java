/*
 * Steps a MyScrollViewTo every 5 ms by adding acceleration to speed, scrolling to a y equal to the
 * new speed and rescheduling itself. It stops once speed is 0 or scrolling has ended.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.ralrotra.client3218557.component.MyScrollViewTo;

public final class RangeScrollHandler extends Handler {
	private MyScrollViewTo scrollView;

	public RangeScrollHandler(MyScrollViewTo paramMyScrollViewTo) {
		this.scrollView = paramMyScrollViewTo;
	}

	public final void handleMessage(Message paramMessage) {
		if ((MyScrollViewTo.getSpeed(this.scrollView) != 0)
				&& (MyScrollViewTo.isScrolling(this.scrollView))) {
			MyScrollViewTo.setSpeed(this.scrollView, MyScrollViewTo.getSpeed(this.scrollView) + MyScrollViewTo
					.getAcceleration(this.scrollView));
			// Opposite signs zero the acceleration, which freezes speed: 10 with -3 becomes 7 and
			// stays at 7. By contrast, 3 with -3 reaches 0, and the next message stops the loop.
			if (((MyScrollViewTo.getAcceleration(this.scrollView) < 0) && (MyScrollViewTo
					.getSpeed(this.scrollView) > 0))
					|| ((MyScrollViewTo.getAcceleration(this.scrollView) > 0) && (MyScrollViewTo
							.getSpeed(this.scrollView) < 0))) {
				MyScrollViewTo.setAcceleration(this.scrollView, 0);
			}
			MyScrollViewTo.getScrollView(this.scrollView).scrollTo(0,
					MyScrollViewTo.getSpeed(this.scrollView));
			sendEmptyMessageDelayed(0, 5L);
		}
	}
}
