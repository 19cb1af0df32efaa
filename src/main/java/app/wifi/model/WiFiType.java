package app.wifi.model;

import i.n.b.b_2;
import i.n.b.d_2;

import java.util.LinkedHashMap;
import java.util.Map;

public enum WiFiType {

    WEP("WEP"),
    /**
     * The DAO stores these getType strings rather than the enum names, so changing one stops
     * existing rows from mapping back.
     */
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
        public Companion(b_2 marker) {
        }

        /**
         * The lookup map is rebuilt on every call. The match is exact and case-sensitive, so "wep"
         * or any unknown text returns null.
         */
        public final WiFiType fromType(String str) {
            d_2.e(str, "str");
            WiFiType[] values = values();
            int capacity = e.b.a.c.a.W(3);
            Map linkedHashMap = new LinkedHashMap(capacity < 16 ? 16 : capacity);
            for (int i2 = 0; i2 < 3; i2++) {
                WiFiType wiFiType = values[i2];
                linkedHashMap.put(wiFiType.getType(), wiFiType);
            }
            return (WiFiType) linkedHashMap.get(str);
        }
    }
}
