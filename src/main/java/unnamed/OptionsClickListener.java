/*
 * Handles a click on the adapter's menu cell by opening OptionListActivity. The intent carries
 * isExtends as true and passes the app info's hideAccount flag under HideAccount, which the
 * options screen can read.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3218557.OptionListActivity;
import cn.ralrotra.client3218557.main;

final class OptionsClickListener implements View.OnClickListener {
	 private ActionItemAdapter owner;
	 OptionsClickListener (ActionItemAdapter adapter) {
	         owner = adapter;
	 	 }
     public final void onClick(View v) {
  		Intent intent = new Intent(owner.activity, OptionListActivity.class);
    	intent.putExtra("isExtends", true);
    	intent.putExtra("HideAccount",main.getAppInfo(owner.activity).hideAccount);
        owner.activity.startActivity(intent);
     }
}
