/*
 * Plain word record; its static index is one value shared class-wide.
 */
package com.bravezo.muslimbabynames.data;

public class Words_data {
    public int id;
    public String wordName;
    public String wordDescription;
    public static int index;
}
