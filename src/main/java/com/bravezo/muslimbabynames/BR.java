/*
 * Holds one integer constant, _all, fixed at 0.
 */
package com.bravezo.muslimbabynames;

public class BR {
    public static final int _all = 0;
}
