/*
 * Holds the binding resource ids; _all, with value 0, is the only id.
 */
package com.me.bui.wifieasy;

public class BR {
    public static final int _all = 0;
}
