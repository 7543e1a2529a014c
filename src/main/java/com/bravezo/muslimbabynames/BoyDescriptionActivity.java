/*
 * Shows one name and its meaning, which arrive as JSON in the intent extra ConstantData.WORD_DATA,
 * and lets the user mark it as a favourite or share it as plain text. Favourites are a JSON list
 * of Words_data stored under "Word_fav" in the "IslamicDictionary_Preference" preferences, the
 * same store the favourites screen reads. onCreate loads that list only to pick the starting heart
 * icon. Taps only flip favFlag. Only onBackPressed writes the list back.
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
import com.bravezo.muslimbabynames.data.Words_data;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class BoyDescriptionActivity extends Activity
{
	private TextView txtWordTitle;
	private TextView txtWordDescription;
	private int fontSize = 20;
	private int fontHeader = 20;
	private ImageView imgFav;
	private ImageView imgShare;
	private Words_data words_data;
	private boolean favFlag = false;

	private ArrayList<Words_data> words_datasFavourite;

	private SharedPreferences preferences;

	/**
	 * Static, so once set by the first description screen it stays true for the rest of the
	 * process.
	 */
	public static boolean addShowFlag = false;
	AdRequest adRequest;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.word_description);
		AdView mAdView = (AdView) findViewById(R.id.adView);
		// Marks the ad request as child-directed and registers the emulator as a test device.
		adRequest = new AdRequest.Builder().tagForChildDirectedTreatment(true).addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice("").build();
		mAdView.loadAd(adRequest);

		txtWordTitle = (TextView) findViewById(R.id.txtWordTitle);
		txtWordDescription = (TextView) findViewById(R.id.txtWordDescription);
		preferences = getSharedPreferences("IslamicDictionary_Preference", MODE_PRIVATE);

		// Widths below 480 and exactly 480 both get 20/30; only widths above 480 get 30/40. For
		// example, 720 gives a 30 body and a 40 title. The field defaults are always overwritten
		// here.
		if (ConstantData.width < 480)
		{
			fontSize = 20;
			fontHeader = 30;
		}
		else
		{
			if (ConstantData.width > 480)
			{
				fontSize = 30;
				fontHeader = 40;
			}
			else
			{
				fontSize = 20;
				fontHeader = 30;
			}
		}

		Intent intent = getIntent();

		String wordData = intent.getStringExtra(ConstantData.WORD_DATA);

		Gson gson = new Gson();
		words_data = gson.fromJson(wordData, Words_data.class);

		// If the stored JSON fails to parse, the list stays null and is replaced below by an empty
		// one. The next back press then stores only this word's state under "Word_fav".
		try
		{
			Type listType = new TypeToken<ArrayList<Words_data>>()
			{
			}.getType();

			String jsonWordsFav = preferences.getString("Word_fav", null);
			if (jsonWordsFav != null && jsonWordsFav.length() > 0)
			{
				words_datasFavourite = gson.fromJson(jsonWordsFav, listType);
			}

		}
		catch (Exception e)
		{
		}
		if (words_datasFavourite == null)
		{
			words_datasFavourite = new ArrayList<Words_data>();
		}

		// Favourites are matched by id alone, so a stored copy with different text still counts as
		// this word.
		int wordID = words_data.id;
		for (int i = 0; i < words_datasFavourite.size(); i++)
		{
			if (words_datasFavourite.get(i).id == wordID)
			{
				favFlag = true;
				break;
			}
		}
		// The int overload of setTextSize uses scaled pixels, so these sizes follow the user's
		// font scale.
		txtWordTitle.setTextSize(fontHeader);
		txtWordDescription.setTextSize(fontSize);

		imgFav = (ImageView) findViewById(R.id.imgFav);
		imgShare = (ImageView) findViewById(R.id.imgShare);
		if (words_data != null)
		{
			txtWordTitle.setText(words_data.wordName);
			txtWordDescription.setText(words_data.wordDescription);
		}

		// Flips only the in-memory flag and the icon; the list is not changed until the back
		// press.
		imgFav.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View view)
			{
				favFlag = !favFlag;
				if (favFlag)
				{
					imgFav.setImageResource(R.drawable.fav);
				}
				else
				{
					imgFav.setImageResource(R.drawable.fav_);
				}
			}
		});

		imgShare.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View view)
			{
				Intent sendIntent = new Intent();
				sendIntent.setAction(Intent.ACTION_SEND);
				sendIntent.setType("text/plain");
				sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Islamic Names + Meanings");
				sendIntent.putExtra(Intent.EXTRA_TEXT, "\n Name - " + "\"" + words_data.wordName + "\" \n \n Meaning - " + "\"" + words_data.wordDescription + "\"");
				startActivity(Intent.createChooser(sendIntent, "Send Message..."));
			}
		});

		// R.drawable.fav marks a favourite, R.drawable.fav_ a non-favourite.
		if (favFlag)
			imgFav.setImageResource(R.drawable.fav);
		else
			imgFav.setImageResource(R.drawable.fav_);

		if (!addShowFlag)
		{
			addShowFlag = true;
		}

	}

	@Override
	public void onBackPressed()
	{
		// Persist the favourite state of this word before leaving
		if (words_datasFavourite != null)
		{
			int wordID = words_data.id;
			int index = -1;
			// Finds where this word sits in the list by id. If it is absent and marked, it is
			// appended. If it is present and marked, it is replaced with the current copy. If it
			// is present and unmarked, it is removed. If it is absent and unmarked, nothing
			// changes.
			for (int i = 0; i < words_datasFavourite.size(); i++)
			{
				if (words_datasFavourite.get(i).id == wordID)
				{
					index = i;
					break;
				}
			}
			if (index == -1)
			{
				if (favFlag)
				{
					words_datasFavourite.add(words_data);
				}
			}
			else
			{
				if (favFlag)
				{
					words_datasFavourite.set(index, words_data);
				}
				else
				{
					words_datasFavourite.remove(index);
				}
			}
			Gson gson = new Gson();
			String text = gson.toJson(words_datasFavourite);

			SharedPreferences.Editor prefsEditor = preferences.edit();
			prefsEditor.putString("Word_fav", text);
			// commit writes synchronously before the screen closes, so the favourites screen's
			// onResume reads the updated list.
			prefsEditor.commit();
		}

		super.onBackPressed();
	}
}
