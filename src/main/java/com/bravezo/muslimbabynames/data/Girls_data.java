/*
 * Plain name record; the static index is shared by all instances.
 */
package com.bravezo.muslimbabynames.data;

public class Girls_data {
    public int id;
    public String girlName;
    public String girlDescription;
    public static int index;
}
