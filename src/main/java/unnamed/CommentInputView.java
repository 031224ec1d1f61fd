/*
 * Comment entry row. It inflates its layout into itself and exposes the avatar, send button, text
 * field and character counter as public fields, which the character-limit watcher reads and
 * updates.
 */
package unnamed;

import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3218557.R;
import cn.ralrotra.client3218557.view.ActionView;

public final class CommentInputView extends LinearLayout {

	public ImageView avatar;
	
	public Button sendButton;
	
	public EditText inputText;
	
	public TextView counterText;
	
	public CommentInputView(ActionView actionView, Context context) {
		super(context);
		inflate(context, R.layout.int_comment_input, this);
		
		avatar = (ImageView) findViewById(R.id.int_item_avatar);
		sendButton = (Button) findViewById(R.id.int_item_send);
		inputText = (EditText) findViewById(R.id.int_item_input);
		counterText = (TextView) findViewById(R.id.int_item_counter);
	}
	
}
