/*
 * Returns from the my-orders screen to the main activity on a tap, starting it from the view's
 * activity with flags that bring the main screen forward.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3218557.main;
import cn.ralrotra.client3218557.view.WeShopMyOrderView;

public final class MyOrderHomeClickListener implements View.OnClickListener {
	private WeShopMyOrderView view;
	
	 public MyOrderHomeClickListener(WeShopMyOrderView view) {
		 this.view = view;
		 
	 }
	 
	 public final void onClick(final View param) {
		 Intent localIntent = new Intent(WeShopMyOrderView.getActivity(this.view), main.class);
		 // An existing main instance is reused and the screens above it are finished.
		 localIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		 // addFlags keeps the CLEAR_TOP flag set just above, where a second setFlags would have
		 // replaced it.
		 localIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		 WeShopMyOrderView.getActivity(this.view).startActivity(localIntent);
	}
}
