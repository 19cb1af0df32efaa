/*
 * Checked exception carrying an integer code; WiFi.validateKey throws codes 1 and 2.
 */
package app.wifi.model;

public final class WiFiException extends Exception {

    public final static int DEFAULT_CODE = 0;

    public final int code;

    public WiFiException(int code) {
        this.code = code;
    }
}
