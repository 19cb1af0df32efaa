/*
 * Enumerates three security types, each with the display string that the DAO stores in the type
 * column. Companion.fromType maps such a string back to its constant.
 */
package app.wifi.model;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

public enum WiFiType {

    WEP("WEP"),
    WPA("WPA/WPA2"),
    OPEN("OPEN");

    private final String type;

    public static final Companion Companion = new Companion(null);

    WiFiType(String s) {
        type = s;
    }

    public final String getType() {
        return type;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        public final WiFiType fromType(String str) {
            Intrinsics.checkNotNullParameter(str, "str");
            WiFiType[] values = values();
            int capacity = MapsKt.mapCapacity(3);
            Map linkedHashMap = new LinkedHashMap(capacity < 16 ? 16 : capacity);
            // The map is rebuilt from each constant's string on every call, and the loop bound 3
            // must match the number of constants. A string matching no constant, such as "WPA"
            // instead of "WPA/WPA2", yields null.
            for (int i2 = 0; i2 < 3; i2++) {
                WiFiType wiFiType = values[i2];
                linkedHashMap.put(wiFiType.getType(), wiFiType);
            }
            return (WiFiType) linkedHashMap.get(str);
        }
    }
}
