/*
 * Mirrors the state of the image-saving work in the QR fragment's views. While the work is
 * running, a progress bar is shown and the image is hidden. Once the work ends, the reverse holds
 * and the saved file, if any, is loaded into the image view. Only the first WorkInfo in the
 * observed list is read, and the views are reached through the owner's binding.
 */
package app.ui.save.image;

import android.net.Uri;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.work.WorkInfo;

import java.io.File;
import java.util.List;

// 观察保存任务的状态
public final class SaveImageObserver implements Observer {

    public final QrCodeFragment owner;

    public SaveImageObserver(QrCodeFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object obj) {
        // A null or empty list is ignored, and the views keep their current state.
        List<WorkInfo> workInfoList = (List<WorkInfo>) obj;

            if (workInfoList != null && !workInfoList.isEmpty()) {
                // Only the first entry is used; if several works carry the same tag, the others
                // are not reflected.
                WorkInfo workInfo = workInfoList.get(0);
                // Until workInfo.getState() reports finished, the spinner stays shown and the image hidden.
                // Visibility is set only when it differs.
                if (!workInfo.getState().isFinished()) {
                    // show progress bar and hide img first
                    Log.w(QrCodeFragment.TAG, " ------------------saving ...");
                    if (owner.getBinding().progressBar.getVisibility() != View.VISIBLE) {
                        owner.getBinding().progressBar.setVisibility(View.VISIBLE);
                    }
                    if (owner.getBinding().imgQr.getVisibility() != View.GONE) {
                        owner.getBinding().imgQr.setVisibility(View.GONE);
                    }
                } else {
                    // isFinished is true for succeeded, failed and cancelled work alike, so a
                    // failed save also hides the spinner and shows the image.
                    Log.w(QrCodeFragment.TAG, " ------------------done.");
                    // hide progress bar and show img
                    if (owner.getBinding().progressBar.getVisibility() != View.GONE) {
                        owner.getBinding().progressBar.setVisibility(View.GONE);
                    }
                    if (owner.getBinding().imgQr.getVisibility() != View.VISIBLE) {
                        owner.getBinding().imgQr.setVisibility(View.VISIBLE);
                    }
                    // IMAGE_URI holds a file path rather than a Uri string: it is wrapped in a
                    // File and turned into a file Uri. When the key is missing or empty, the image
                    // view keeps whatever it showed before.
                    String imageUri = workInfo.getOutputData().getString("IMAGE_URI");
                    if (imageUri != null && imageUri.length() != 0) {
                        Log.w(QrCodeFragment.TAG, " ------------------saved.");
                        // set img from file
                        owner.getBinding().imgQr.setImageURI(Uri.fromFile(new File(imageUri)));
                    }

                }
            }
    }
}
