/*
 * Lists three Android permission names in one shared array: read and write external storage, and
 * fine location.
 */
package app.permissions;

import android.Manifest;

public final class Permissions {

    public static final String [] REQUIRED_PERMISSIONS = {
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.ACCESS_FINE_LOCATION
    };
}
