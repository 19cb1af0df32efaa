/*
 * Tests the key rules. validateKey throws a WiFiException whose code names the broken rule, and
 * codeOf turns an accepted key into 0. The tests pin the length limits per type and when a key
 * counts as missing.
 */
package app.wifi.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

/** The key rules the share dialog rests on (validateKey, isSecured, isKeyMissing). */
public class WiFiTest {

    private static int codeOf(WiFiType type, String key) {
        try {
            // The type and key passed as arguments are the ones checked, not the instance's: an
            // OPEN instance given a short WPA key below is still refused.
            new WiFi(0, "net", key, type, false).validateKey(type, key);
            return 0;
        } catch (WiFiException e) {
            return e.code;
        }
    }

    @Test
    public void keyLengthBoundsPerType() {
        assertEquals(0, codeOf(WiFiType.WEP, "12345"));
        assertEquals(0, codeOf(WiFiType.WEP, "1234567890123"));
        // Six characters lies between the accepted 5 and 13 yet is refused with code 1, so WEP
        // takes set lengths rather than a range.
        assertEquals(1, codeOf(WiFiType.WEP, "123456"));
        assertEquals(0, codeOf(WiFiType.WPA, "12345678"));
        assertEquals(0, codeOf(WiFiType.WPA, "x".repeat(63)));
        // WPA accepts 8 to 63 characters; 7 and 64 are each refused with code 2.
        assertEquals(2, codeOf(WiFiType.WPA, "1234567"));
        assertEquals(2, codeOf(WiFiType.WPA, "x".repeat(64)));
        assertEquals(0, codeOf(WiFiType.OPEN, ""));
    }

    @Test
    public void securedAndKeyMissing() {
        assertFalse(new WiFi(0, "a", "", WiFiType.OPEN, false).isSecured());
        assertFalse(new WiFi(0, "a", "", WiFiType.OPEN, false).isKeyMissing());
        // An empty key counts as missing for WPA but not for an open network.
        assertTrue(new WiFi(0, "a", "", WiFiType.WPA, false).isKeyMissing());
        assertFalse(new WiFi(0, "a", "secret12", WiFiType.WPA, false).isKeyMissing());
        try {
            new WiFi(0, "a", "", WiFiType.OPEN, false).validateKey(WiFiType.WPA, "short");
            fail("a short WPA key must be refused");
        } catch (WiFiException e) {
            assertEquals(2, e.code);
        }
    }
}
