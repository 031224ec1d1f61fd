/*
 * bindData builds the picker: a bar with a count, a limit hint and an OK button, a gallery of
 * picked items, and a four-column grid of the album folder. AlbumImageAdapter and
 * AlbumFolderAdapter read this view through the static accessors. items always ends with one
 * type-3 entry, and new photos are inserted before it. Album paths that match a picked item are
 * marked in CoverInfo.checked. The view registers as an activity result listener so that a camera
 * capture for request 50001 is added, and changed refreshes the count and both adapters after each
 * edit.
 */
package cn.ralrotra.client3218557.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

import cn.ralrotra.client3218557.BaseActivity;
import cn.ralrotra.client3218557.R;
import unnamed.ActivityResultListener;
import unnamed.AlbumFolderAdapter;
import unnamed.AlbumImageAdapter;
import unnamed.CoverInfo;
import unnamed.EvaluationItem;

/**
 * The photo picker of a review: a folder's photos to tick (the first cell takes a photo), and the
 * picked ones (at most nine; a tap takes one out). OK returns them as "SelectedPics", result 50000.
 */
public class WeShopAlbumView extends LinearLayout implements ActivityResultListener {
	private BaseActivity activity;
	private ArrayList<EvaluationItem> items;
	private int itemCount;
	private TextView countText, limitHint;
	private CoverInfo localAlbum;
	private AlbumFolderAdapter albumAdapter;
	private AlbumImageAdapter galleryAdapter;
	private String cameraPath;
	private Animation limitAnimation;

	public WeShopAlbumView(Context context) {
		super(context);
	}

	public void bindData(BaseActivity activity, CoverInfo album, ArrayList<EvaluationItem> selected) {
		this.activity = activity;
		this.localAlbum = album;
		this.items = selected != null ? selected : new ArrayList<EvaluationItem>();
		// A type-3 entry is appended only when the list is empty or does not already end with one.
		// So an empty list becomes [type 3], while [photo, type 3] passed back in stays unchanged.
		if (items.isEmpty() || items.get(items.size() - 1).type != 3)
			items.add(new EvaluationItem(3, ""));
		// Every album path is compared with every picked path. Matches are set to TRUE, and no
		// entry is set back to false here.
		for (int i = 0; i < album.paths.size(); i++)
			for (EvaluationItem item : items)
				if (album.paths.get(i).equals(item.path))
					album.checked.set(i, Boolean.TRUE);
		setOrientation(VERTICAL);
		LinearLayout bar = new LinearLayout(activity);
		addView(bar);
		countText = new TextView(activity);
		bar.addView(countText);
		limitHint = new TextView(activity);
		limitHint.setText(R.string.weshop_photo_limit);
		bar.addView(limitHint);
		// This animation moves 10 pixels left to right over 300 ms, and getLimitAnimation hands it
		// out.
		limitAnimation = new TranslateAnimation(-10, 10, 0, 0);
		limitAnimation.setDuration(300);
		Button ok = new Button(activity);
		ok.setText(R.string.ok);
		ok.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// The list is returned with its trailing type-3 entry. putParcelableArrayListExtra
				// requires the element type to be Parcelable.
				WeShopAlbumView.this.activity.setResult(50000, new Intent().putParcelableArrayListExtra("SelectedPics", items));
				WeShopAlbumView.this.activity.finish();
			}
		});
		bar.addView(ok);
		Gallery gallery = new Gallery(activity);
		galleryAdapter = new AlbumImageAdapter(this);
		gallery.setAdapter(galleryAdapter);
		// The gallery is a quarter of the screen width tall; with height 0 and weight 1, the grid
		// below takes the remaining space.
		addView(gallery, new LayoutParams(LayoutParams.MATCH_PARENT, activity.screenWidth / 4));
		GridView grid = new GridView(activity);
		grid.setNumColumns(4);
		albumAdapter = new AlbumFolderAdapter(this);
		grid.setAdapter(albumAdapter);
		addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		activity.addResultListener(this);
		changed(this);
	}

	/** A photo taken for request 50001 joins the picked ones under a name of its own. */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results for other requests, cancelled captures, or a cameraPath never set through
		// setCameraPath are ignored.
		if (requestCode != 50001 || resultCode != Activity.RESULT_OK || cameraPath == null)
			return;
		File taken = new File(cameraPath);
		// The capture is renamed with the current time so a later capture to the same cameraPath
		// cannot overwrite it.
		File kept = new File(taken.getParentFile(), "camera_" + System.currentTimeMillis() + ".jpg");
		// Worked example: the size includes the trailing entry, so a size below 10 means at most 8
		// photos, and the list ends with 9 photos plus the entry. If the list is already full, the
		// file is still renamed but not added.
		if (taken.renameTo(kept) && items.size() < 10) {
			// Inserting at size - 1 keeps the type-3 entry last.
			items.add(items.size() - 1, new EvaluationItem(1, kept.getAbsolutePath()));
			changed(this);
		}
	}

	/** Shows the count and the picked photos again. */
	public static void changed(WeShopAlbumView v) {
		// itemCount is taken from the gallery adapter's count, and the same count is shown over 9.
		setItemCount(v, v.galleryAdapter.getCount());
		v.countText.setText(v.galleryAdapter.getCount() + "/9");
		v.galleryAdapter.notifyDataSetChanged();
		v.albumAdapter.notifyDataSetChanged();
	}

	public static BaseActivity getActivity(WeShopAlbumView v) {
		return v.activity;
	}

	public static ArrayList<EvaluationItem> getItems(WeShopAlbumView v) {
		return v.items;
	}

	public static void setItemCount(WeShopAlbumView v, int count) {
		v.itemCount = count;
	}

	public static TextView getCountText(WeShopAlbumView v) {
		return v.countText;
	}

	public static CoverInfo getLocalAlbum(WeShopAlbumView v) {
		return v.localAlbum;
	}

	public static BaseAdapter getAlbumAdapter(WeShopAlbumView v) {
		return v.albumAdapter;
	}

	public static BaseAdapter getGalleryAdapter(WeShopAlbumView v) {
		return v.galleryAdapter;
	}

	public static String getCameraPath(WeShopAlbumView v) {
		return v.cameraPath;
	}

	public static void setCameraPath(WeShopAlbumView v, String path) {
		v.cameraPath = path;
	}

	public static View getLimitHintView(WeShopAlbumView v) {
		return v.limitHint;
	}

	public static Animation getLimitAnimation(WeShopAlbumView v) {
		return v.limitAnimation;
	}
}
