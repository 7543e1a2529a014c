/*
 * Groups static string keys, screen dimensions and two record lists in one class, shared
 * process-wide without creating an instance.
 */
package com.bravezo.muslimbabynames.data;

import java.util.ArrayList;

public class ConstantData {


    public static String SPLASH_FLAG = "Splash_Flag";

    public static String WORD_DATA="Word_data";
    public static String GIRL_DATA="Girl_data";

    public static int height;
    public static int width;


    /**
     * Both lists stay null until some code assigns them.
     */
    public static ArrayList<Words_data> words_datas;
    public static ArrayList<Girls_data> girls_datas;

    public static final String WORD_FAV = "Word_fav";
    public static final String GIRL_FAV = "Girl_fav";

    public static final String SharedPrefName = "IslamicDictionary_Preference";

}
