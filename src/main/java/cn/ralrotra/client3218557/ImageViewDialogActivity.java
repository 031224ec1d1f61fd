/*
 * Builds a dialog layout with an image above a button that opens the full viewer. A worker thread
 * then asks ApiClient for the image list of the "SourceID" set, and the handler brings the result
 * back to the UI thread, where the first image is loaded into the view. An empty list leaves the
 * image blank; a failure is only logged.
 */
package cn.ralrotra.client3218557;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

import unnamed.ApiClient;
import unnamed.ImageLoader;
import unnamed.OpenViewerClickListener;

/** A picture of a set (extra "SourceID") in a dialog, with a button to the full viewer. */
public class ImageViewDialogActivity extends Activity {
	public ImageView imageView;
	private String sourceId;
	private Handler handler = new Handler();

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The extra is read with get and toString, so a number or a string both work; missing
		// extras or a missing key give "".
		Object id = getIntent().getExtras() == null ? null : getIntent().getExtras().get("SourceID");
		sourceId = id == null ? "" : id.toString();
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		imageView = new ImageView(this);
		// Height 0 with weight 1 gives the image all the height the button leaves.
		root.addView(imageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		Button open = new Button(this);
		open.setText(R.string.viewer_all);
		open.setOnClickListener(new OpenViewerClickListener(this));
		root.addView(open);
		setContentView(root);
		new Thread(new Runnable() {
			public void run() {
				try {
					// The list is fetched off the UI thread; the view is only touched in the
					// runnable posted to handler.
					final ArrayList images = ApiClient.loadImageList(ImageViewDialogActivity.this, sourceId);
					handler.post(new Runnable() {
						public void run() {
							if (!images.isEmpty())
								new ImageLoader().loadImage(ImageViewDialogActivity.this, (String) images.get(0), imageView,
										0, 0, null, 0);
						}
					});
				} catch (Exception e) {
					ApiClient.logError("ImageViewDialogActivity", sourceId, e);
				}
			}
		}).start();
	}

	/**
	 * Lets other classes, such as the open-viewer listener's, read the set id after onCreate has
	 * set it.
	 */
	public static String getSourceId(ImageViewDialogActivity a) {
		return a.sourceId;
	}
}
