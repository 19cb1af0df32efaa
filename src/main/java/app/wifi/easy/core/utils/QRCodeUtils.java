/*
 * Saves a bitmap as a PNG named after the SSID, creating the directory first and turning every
 * failed step into an IOException.
 */
package app.wifi.easy.core.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stores QR code images as PNG files.
 */
public final class QRCodeUtils {

    private QRCodeUtils() {
    }

    /**
     * Writes the bitmap to dirPath/ssid.png, creating the folder when it is missing.
     */
    public static void save(Bitmap bitmap, String dirPath, String ssid) throws IOException {
        File dir = new File(dirPath);
        // An existing folder passes the isDirectory check before mkdirs is tried, so only a failed
        // creation throws.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dirPath);
        }
        // try-with-resources closes the stream even when compress fails or throws.
        try (FileOutputStream out = new FileOutputStream(new File(dir, ssid + ".png"))) {
            // PNG is lossless, so Bitmap.compress ignores the quality value.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                throw new IOException("Cannot write " + ssid + ".png");
            }
        }
    }
}
