/*
 * Shows a shared item's title and, when the send button is pressed, opens the system chooser with
 * a plain-text ACTION_SEND. onCreate reads the "ActionItem" and "Title" extras into fields that
 * onClick uses later, so onCreate must run before any click.
 */
package cn.ralrotra.client3218557;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import unnamed.ActionItem;

/** Shares a content item: shows its title and hands title and link to the system's share list. */
public class ShareActivity extends Activity implements View.OnClickListener {
	private ActionItem item;
	private String title;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share_activity);
		item = (ActionItem) getIntent().getSerializableExtra("ActionItem");
		title = getIntent().getStringExtra("Title");
		((TextView) findViewById(R.id.share_title)).setText(title);
		findViewById(R.id.share_send).setOnClickListener(this);
	}

	public void onClick(View v) {
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_SUBJECT, title);
		// The text is the title alone when there is no item or its url is empty; otherwise it is
		// the title, a space and the url, so "Sale" with url "u" gives "Sale u".
		send.putExtra(Intent.EXTRA_TEXT, item == null || item.url.equals("") ? title : title + " " + item.url);
		startActivity(Intent.createChooser(send, getString(R.string.share_send)));
	}
}
