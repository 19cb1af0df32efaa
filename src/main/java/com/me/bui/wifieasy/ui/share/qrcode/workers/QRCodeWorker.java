/*
 * Builds a Wi-Fi QR code image from the network fields in the input data and saves it as a PNG
 * under the app files directory. The payload text comes from string resources. The password part
 * is added only for non-open networks, and the hidden part only for hidden networks. ZXing encodes
 * that text into a matrix, which is painted pixel by pixel into a bitmap and saved by QRCodeUtils.
 * On success the output data carries the saved file path, which CleanUpWorker can later remove by
 * SSID.
 */
package com.me.bui.wifieasy.ui.share.qrcode.workers;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.wifi.model.WiFiType;
import app.wifi.easy.core.utils.QRCodeUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import com.me.bui.wifieasy.R;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;

/**
 * Create Image QR Code and save file to the files directory storage
 */
public final class QRCodeWorker extends Worker {
    public final String tag = QRCodeWorker.class.getSimpleName();

    public QRCodeWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public ListenableWorker.Result doWork() {
        try {
            Context context = getApplicationContext();

            final String ssid = getInputData().getString("BUNDLE_WIFI_SSID");
            final String key = getInputData().getString("BUNDLE_WIFI_KEY");
            final String type = getInputData().getString("BUNDLE_WIFI_TYPE");
            // Read from the raw map so that an absent or non-Boolean value falls back to false
            // instead of throwing.
            final Object isHiddenObj = getInputData().getKeyValueMap().get("BUNDLE_WIFI_HIDDEN");

            boolean isHidden = false;
            if (isHiddenObj instanceof Boolean) {
                isHidden = (Boolean) isHiddenObj;
            }
            Log.d(this.tag, "wifi --------------------------- " + ssid + " "  + type + " " + isHidden);

            // The resource pieces are joined first and then filled with ssid, type and key in that
            // order. The type-and-password piece is left out when type equals the OPEN type.
            String format = String.format(
                context.getString(R.string.wifi_network_config_ssid)
                    + (!Intrinsics.areEqual(type, WiFiType.OPEN.getType()) ? context.getString(R.string.wifi_network_config_type_pass) : "")
                    + (isHidden ? context.getString(R.string.wifi_network_config_hide) : "")
                    + context.getString(R.string.wifi_network_config_end), new Object[]{ssid, type, key});

            //color
            int black = ContextCompat.getColor(context, R.color.colorQRCodeBlack);
            int white = ContextCompat.getColor(context, R.color.colorQRCodeWhite);

            //dimens
            int w = (int) context.getResources().getDimension(R.dimen.image_qr_width);
            int h = (int) context.getResources().getDimension(R.dimen.image_qr_height);

            Bitmap bitmap = null;

            MultiFormatWriter qrCodeWriter = new MultiFormatWriter();
            // The requested size comes from the dimension resources. The matrix size is read back
            // below, and the bitmap uses that size.
            BitMatrix bitMatrix = qrCodeWriter.encode(format, BarcodeFormat.QR_CODE, w, h, null);

            int width = bitMatrix.getWidth();
            int height = bitMatrix.getHeight();
            int[] pixels = new int[width * height];

            int y = 0;
            if (height > 0) {
                do {
                    int x = 0;
                    int offset = y * width;
                    if (width > 0) {
                        do {
                            // Row-major fill, where a set module is black and a clear one is
                            // white. With width 300, module (5, 2) lands at index 2*300+5 = 605.
                            pixels[offset + x] = bitMatrix.get(x, y) ? black : white;
                        } while (++x < width);
                    }
                } while (++y < height);
            }
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

            Context applicationContext = context.getApplicationContext();
            // With a null application context, the parent is null and the path is just the
            // relative "qrcode_images".
            final String path = new File(applicationContext == null ? null : applicationContext.getFilesDir(), "qrcode_images").getPath();
            // A missing SSID throws here, before anything is saved, and the catch returns Failure.
            Intrinsics.checkNotNull(ssid);
            QRCodeUtils.save(bitmap, path, ssid);

            // Built with the same path and SSID given to QRCodeUtils.save, and this assumes that
            // save names the file ssid + ".png".
            Data data = new Data.Builder().put("IMAGE_URI", path + "/" + ssid + ".png").build();
            ListenableWorker.Result success = new ListenableWorker.Result.Success(data);
            return success;

        } catch (Exception ex) {
            // Any failure, from encoding to saving, is logged with the error string and returns
            // Failure with no output data.
            Context context = getApplicationContext();
            Log.e(this.tag, context.getString(R.string.error_save_qr_code) + " " + ex);
            ListenableWorker.Result failure = new ListenableWorker.Result.Failure();
            return failure;
        }
    }
}
