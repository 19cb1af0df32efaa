/*
 * Deletes a generated QR image once it is no longer needed. It reads an SSID from the input data
 * and looks in the qrcode_images folder under the app files directory, where QRCodeWorker saves
 * its images. Only the file named after that SSID is removed. Any exception is logged and ends the
 * run as a failure.
 */
package com.me.bui.wifieasy.ui.share.qrcode.workers;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.me.bui.wifieasy.R;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;

/**
 * Clean up temp file
 */
public final class CleanUpWorker extends Worker {
    public final String tag = CleanUpWorker.class.getSimpleName();

    public CleanUpWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public ListenableWorker.Result doWork() {
        try {
            Context context = getApplicationContext();

            String ssid = getInputData().getString("BUNDLE_WIFI_SSID");
            Log.d(this.tag, Intrinsics.stringPlus("ssid --------------------------- ", ssid));

            // The folder name matches the path QRCodeWorker builds, so the same SSID targets the
            // same file.
            File direct = new File(context.getFilesDir(), "qrcode_images"); //folderName
            // A missing folder is not an error, and the run succeeds with nothing deleted.
            if (direct.exists()) {
                File[] files = direct.listFiles();
                // When listFiles returns null, this throws, and the catch below reports Failure.
                Intrinsics.checkNotNull(files);
                for (File file : files) {
                    String filename = file.getName();
                    if (!TextUtils.isEmpty(filename)) {
                        // The ".png" suffix check is case-sensitive, but the name comparison is
                        // not. For SSID "Home", "home.png" is deleted, while "HOME.PNG" fails the
                        // endsWith test and stays.
                        if (filename.endsWith(".png") && filename.equalsIgnoreCase(ssid + ".png")) {
                            // The delete result is only logged, so a file that could not be
                            // deleted still leads to Success.
                            boolean deleted = file.delete();
                            Log.w(this.tag, String.format("Deleted --------------------------- %s - %s", filename, deleted));
                        }
                    }
                }
            }

            ListenableWorker.Result success = new ListenableWorker.Result.Success();
            return success;
        } catch (Exception ex) {
            Context context = getApplicationContext();
            Log.e(this.tag, context.getString(R.string.error_clean_up) + " " + ex);
            ListenableWorker.Result failure = new ListenableWorker.Result.Failure();
            return failure;
        }
    }
}
