/*
 * Models one saved network: its row id, SSID, key, security type and hidden flag, as written and
 * read by the WiFi DAO. It also derives whether the network is secured or lacks a key, and it
 * checks key lengths per type. Length failures are reported as WiFiException codes.
 */
package app.wifi.model;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

/**
 * Class represents the model of a WiFi network.
 */
public final class WiFi implements Serializable {

    /**
     * ID in the database
     */
    public int id;

    /**
     * WiFi SSID
     */
    public String ssid;

    /**
     * Network key
     */
    public String key;

    /**
     * @see WiFiType
     */
    public WiFiType type;

    /**
     * Whether SSID is hidden
     */
    public boolean isHidden;

    public WiFi(int id, String ssid, String key, WiFiType type, boolean isHidden) {
        this.id = id;
        this.ssid = ssid;
        this.key = key;
        this.type = type;
        this.isHidden = isHidden;
    }

    /**
     * Other bits of defaultsMask are ignored. For example, mask 1 with id 7 gives id 0, while mask
     * 2 keeps id 7.
     */
    public WiFi(int id, String ssid, String key, WiFiType type, boolean isHidden, int defaultsMask) {
        // bit 0 of defaultsMask selects the default id 0
        this((defaultsMask & 1) != 0 ? 0 : id, ssid, key, type, isHidden);
    }

    /**
     * key must be non-null when type is OPEN. For example, OPEN with "" gives false, OPEN with
     * "abc" gives true, and any WEP or WPA entry gives true.
     */
    public boolean isSecured() {
        return type != WiFiType.OPEN || key.length() > 0;
    }

    /**
     * True only for a non-OPEN type with an empty key, such as WEP with "". An OPEN entry with an
     * empty key is not secured, so it is never missing a key.
     */
    public boolean isKeyMissing() {
        return isSecured() && key.length() == 0;
    }

    @Override
    public boolean equals(Object o) {

        if (this == o) return true;
        if (!(o instanceof WiFi)) return false;

        WiFi wiFi = (WiFi) o;

        // All five fields take part, and type is compared by identity, which is exact for enum
        // constants.
        if (id != wiFi.id) return false;
        if (!Intrinsics.areEqual(ssid, wiFi.ssid)) return false;
        if (!Intrinsics.areEqual(key, wiFi.key)) return false;
        if (type != wiFi.type) return false;
        return isHidden == wiFi.isHidden;
    }

    @Override
    public int hashCode() {

        // ssid, key and type must be non-null here, because hashCode is called on each.
        int result = id;
        result = 31 * result + ssid.hashCode();
        result = 31 * result + key.hashCode();
        result = 31 * result + type.hashCode();
        result = 31 * result + (isHidden ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {

        return "WiFi(id=" + id + ", ssid=" + ssid + ", key=" + key + ", type=" + type + ", isHidden=" + isHidden + ')';
    }

    /**
     * Checks the given type and key parameters, not this object's own fields.
     */
    public boolean validateKey(WiFiType wiFiType, String key) throws WiFiException {

        Intrinsics.checkNotNullParameter(wiFiType, "wiFiType");
        Intrinsics.checkNotNullParameter(key, "key");
        int length = key.length();
        if (wiFiType == WiFiType.WEP) {
            // code 1: WEP key length is neither 5 nor 13
            if (length != 5 && length != 13) {
                throw new WiFiException(1);
            }
        } else if (wiFiType != WiFiType.OPEN && (length < 8 || length > 63)) {
            // code 2: key length outside 8..63
            throw new WiFiException(2);
        }
        // Reached by OPEN with any key, WEP with 5 or 13 characters, and WPA with 8 to 63
        // characters. The method never returns false; a failure is reported only by an exception.
        return true;
    }
}
