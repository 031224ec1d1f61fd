/*
 * Handles a tap on the camera cell of an album folder. It checks the picked-item count and the
 * external storage state, then points WeShopAlbumView's camera path at a fixed file. It creates
 * that file if needed and starts the system camera for a result. The path is kept on the album
 * view through setCameraPath, and the same value is read back with getCameraPath to build both the
 * File and the output Uri. When the album is full, only the limit hint animates.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import cn.ralrotra.client3218557.R;
import cn.ralrotra.client3218557.view.WeShopAlbumView;

import java.io.File;
import java.io.IOException;

/**
 * Click handler that photographs a new album image to a fixed file, or refuses when the album is
 * full or external storage is unavailable.
 */
final class AlbumCameraClickListener implements View.OnClickListener {
    /**
     * Gives access to the adapter's albumView, through which every list, activity and view this
     * handler uses is reached.
     */
    private AlbumFolderAdapter owner;

    AlbumCameraClickListener(AlbumFolderAdapter owner) {
        this.owner = owner;
    }

    public final void onClick(View v) {
        // The item list always holds one more entry than the adapter shows, so fewer than 10
        // entries means fewer than 9 visible photos. With 9 photos the size is 10 and capture is
        // refused.
        if (WeShopAlbumView.getItems(this.owner.albumView).size() < 10) {
            String storageState = Environment.getExternalStorageState();
            // The literal is the value of Environment.MEDIA_MOUNTED. Any other state, such as
            // read-only or removed, takes the dialog branch.
            if (storageState.equals("mounted")) {
                // The file name is fixed, so each capture overwrites the previous one.
                WeShopAlbumView.setCameraPath(this.owner.albumView, Environment.getExternalStorageDirectory().getAbsolutePath() + File.separatorChar + "Android/data/" + WeShopAlbumView.getActivity(this.owner.albumView).getPackageName() + "/files/camera.jpg");
                File captureimg = new File(WeShopAlbumView.getCameraPath(this.owner.albumView));
                try {
                    // The file is created up front. If creation fails, the error is only logged
                    // and the camera is still launched.
                    if (!captureimg.exists()) {
                        // mkdirs builds the Android/data/<package>/files chain first, since
                        // createNewFile throws when the parent directory is missing.
                        captureimg.getParentFile().mkdirs();
                        captureimg.createNewFile();
                    }
                } catch (IOException e) {
                    ApiClient.logError("AppDebug", "Could not create file.", e);
                }
                ApiClient.debug("AppDebug", WeShopAlbumView.getCameraPath(this.owner.albumView));
                Uri uri = Uri.fromFile(captureimg);
                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                // "output" asks the camera app to write the full image to this file instead of
                // returning a thumbnail.
                intent.putExtra("output", uri);
                // The result handler must match this request code to pick up the photo.
                WeShopAlbumView.getActivity(this.owner.albumView).startActivityForResult(intent, 50001);
            } else {
                // The raw storage state is appended to the message so the user sees why capture is
                // unavailable.
                new AlertDialog.Builder(WeShopAlbumView.getActivity(this.owner.albumView)).setMessage(WeShopAlbumView.getActivity(this.owner.albumView).getString(R.string.sdcard_status) + storageState).setCancelable(true).create().show();
            }
        } else {
            // Reached when the list already holds 10 entries. No dialog is shown; the hint view
            // just replays its limit animation.
            WeShopAlbumView.getLimitHintView(this.owner.albumView).startAnimation(WeShopAlbumView.getLimitAnimation(this.owner.albumView));
        }
    }
}
