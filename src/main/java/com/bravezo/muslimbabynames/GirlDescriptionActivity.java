/*
 * Shows one name and its meaning, received as JSON, and lets the user toggle it as a favorite or
 * share it through a chooser. onCreate parses the record, loads the stored "Girl_fav" JSON list
 * and sets favFlag when an entry with the same id exists. Tapping the favorite icon only flips
 * that flag and its image. onBackPressed then reconciles favFlag with the list by id and commits
 * the JSON before finishing, which is how the favorites screen sees the change when it resumes.
 */
package com.bravezo.muslimbabynames;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bravezo.muslimbabynames.data.ConstantData;
import com.bravezo.muslimbabynames.data.Girls_data;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class GirlDescriptionActivity extends Activity {

    private SharedPreferences preferences;

    private Girls_data girls_data;

    private TextView txtGirlTitle, txtGirlDescription;

    private ImageView imgFav, imgShare;

    /**
     * Whether this record should be in favorites when the screen closes; it starts from the stored
     * list and flips on each icon tap.
     */
    private boolean favFlag = false;

    /**
     * Favorites loaded in onCreate and held until onBackPressed writes them back.
     */
    private ArrayList<Girls_data> girls_datasFavourite;

    public static boolean addShowFlag = false;

    private int fontSize = 20, fontHeader = 20;

    AdRequest adRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.girl_description);

        AdView mAdView = (AdView) findViewById(R.id.adView);

        adRequest = new AdRequest.Builder()
                .tagForChildDirectedTreatment(true)
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("")
                .build();

        mAdView.loadAd(adRequest);
        txtGirlTitle = (TextView) findViewById(R.id.txtWordTitle);
        txtGirlDescription = (TextView) findViewById(R.id.txtWordDescription);
        preferences = getSharedPreferences("IslamicDictionary_Preference", MODE_PRIVATE);
        // Text sizes by screen width: below 480 gives 20 for the body and 30 for the header, above
        // 480 gives 30 and 40, and exactly 480 falls to the else branch with 20 and 30.
        if (ConstantData.width < 480) {
            fontSize = 20;
            fontHeader = 30;
        } else if (ConstantData.width > 480) {
            fontSize = 30;
            fontHeader = 40;
        } else {
            fontSize = 20;
            fontHeader = 30;
        }
        Intent intentGet = getIntent();
        String jsonGirls = intentGet.getStringExtra(ConstantData.GIRL_DATA);
        Gson gson = new Gson();
        // The record was serialized by the list screens under ConstantData.GIRL_DATA.
        girls_data = gson.fromJson(jsonGirls, Girls_data.class);
        try {
            Type type = new TypeToken<ArrayList<Girls_data>>() {
            }.getType();
            String jsonGirlsFav = preferences.getString("Girl_fav", null);
            if (jsonGirlsFav != null && jsonGirlsFav.length() > 0) {
                girls_datasFavourite = gson.fromJson(jsonGirlsFav, type);
            }
        } catch (Exception e) {
        }

        // Absent stored data or a swallowed parse error gives an empty list, so the id check below
        // finds no match.
        if (girls_datasFavourite == null) {
            girls_datasFavourite = new ArrayList<Girls_data>();
        }

        int id = girls_data.id;
        for (int i = 0; i < girls_datasFavourite.size(); i++) {
            Girls_data lgirls_data = girls_datasFavourite.get(i);
            if (lgirls_data.id == id) {
                favFlag = true;
                break;
            }
        }

        txtGirlTitle.setTextSize(fontHeader);
        txtGirlDescription.setTextSize(fontSize);
        imgFav = (ImageView) findViewById(R.id.imgFav);
        imgShare = (ImageView) findViewById(R.id.imgShare);

        if (girls_data != null) {
            txtGirlTitle.setText(girls_data.girlName);
            txtGirlDescription.setText(girls_data.girlDescription);
        }

        imgFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                favFlag = !favFlag;
                if (favFlag) {
                    imgFav.setImageResource(R.drawable.fav);
                } else {
                    imgFav.setImageResource(R.drawable.fav_);
                }
            }
        });

        imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Islamic Names + Meanings");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, "\n Name - \"" + girls_data.girlName + "\" \n \n Meaning - \"" + girls_data.girlDescription + "\"");
                startActivity(Intent.createChooser(sharingIntent, "Send Message..."));
            }
        });
        // The icon is set after the lookup so it reflects the stored state before any tap.
        if (favFlag) {
            imgFav.setImageResource(R.drawable.fav);
        } else {
            imgFav.setImageResource(R.drawable.fav_);
        }
    }

    @Override
    public void onBackPressed() {
        if (girls_datasFavourite != null) {
            int id = girls_data.id;
            int index = -1;
            for (int i = 0; i < girls_datasFavourite.size(); i++) {
                Girls_data lgirls_data = girls_datasFavourite.get(i);
                if (lgirls_data.id == id) {
                    index = i;
                    break;
                }
            }
            // Reconciles by id: an absent, flagged record is added; a present, flagged one is
            // replaced by this copy; a present, unflagged one is removed; an absent, unflagged one
            // changes nothing. The list is written in every case.
            if (index == -1) {
                if (favFlag) {
                    girls_datasFavourite.add(girls_data);
                }
            } else {
                if (favFlag) {
                    girls_datasFavourite.set(index, girls_data);
                } else {
                    girls_datasFavourite.remove(index);
                }
            }
            Gson g = new Gson();
            String jsonFav = g.toJson(girls_datasFavourite);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("Girl_fav", jsonFav);
            // commit writes synchronously before super.onBackPressed finishes the screen, so the
            // screen that resumes reads the new JSON.
            editor.commit();
        }
        super.onBackPressed();
    }
}
