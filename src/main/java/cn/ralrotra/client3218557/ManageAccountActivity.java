/*
 * Shows a ManageAccountView in the base screen; the public listView field is never assigned in
 * this class.
 */
package cn.ralrotra.client3218557;

import android.os.Bundle;
import android.widget.ListView;

import unnamed.ManageAccountView;

/** The account menu: change name, change password, switch member, user center. */
public class ManageAccountActivity extends BaseActivity {
	public ListView listView;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showView(new ManageAccountView(this, this));
	}
}
