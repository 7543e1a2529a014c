/*
 * Lists the saved favourite names with a live name search, as one of three tabs alongside
 * BoyActivity and BoyMoreActivity. Each onResume reloads the "Word_fav" list into
 * words_datasFavourite and copies it into words_datasFinal, which is the list the adapter shows.
 * The search filter scans words_datasFavourite and replaces words_datasFinal with the matches.
 * Tapping a row sends that word as JSON to BoyDescriptionActivity. That screen saves any favourite
 * change on back, and the next onResume here picks it up.
 */
package com.bravezo.muslimbabynames;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bravezo.muslimbabynames.data.ConstantData;
import com.bravezo.muslimbabynames.data.Words_data;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class BoyFavoriteActivity extends Activity implements View.OnClickListener
{

	private ListView lstWordsList;
	private IslamicDictionaryListAdapter adapter;
	/**
	 * Full stored list; the filter always searches this, never the shown list.
	 */
	private ArrayList<Words_data> words_datasFavourite;
	/**
	 * Rows currently shown. onResume sets it to a copy of the full list; publishResults replaces
	 * it with the search matches.
	 */
	private ArrayList<Words_data> words_datasFinal;
	private Words_data words_data;
	private SharedPreferences preferences;
	private ImageView imgFav;
	private ImageView imgFavSel;

	AdRequest adRequest;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.word_names);

		AdView mAdView = (AdView) findViewById(R.id.adView);
		adRequest = new AdRequest.Builder().tagForChildDirectedTreatment(true).addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice("").build();
		mAdView.loadAd(adRequest);

		preferences = getSharedPreferences("IslamicDictionary_Preference", MODE_PRIVATE);
		LinearLayout llStory = (LinearLayout) findViewById(R.id.linearlayout_bottom_Story);
		llStory.setOnClickListener(this);

		LinearLayout llFav = (LinearLayout) findViewById(R.id.linearlayout_bottom_Favorites);
		// Highlights the Favorites tab and swaps in its selected icon, since this screen is that
		// tab.
		llFav.setBackgroundResource(R.color.tabSelectedColor);
		llFav.invalidate();
		llFav.setOnClickListener(this);

		LinearLayout llInfo = (LinearLayout) findViewById(R.id.linearlayout_bottom_Info);
		llInfo.setOnClickListener(this);

		imgFav = (ImageView) findViewById(R.id.imgFav);
		imgFavSel = (ImageView) findViewById(R.id.imgFavSel);
		imgFav.setVisibility(View.GONE);
		imgFavSel.setVisibility(View.VISIBLE);

		words_datasFavourite = new ArrayList<Words_data>();
		words_datasFinal = new ArrayList<Words_data>();
		adapter = new IslamicDictionaryListAdapter();
		lstWordsList = (ListView) findViewById(R.id.lstWordsList);
		lstWordsList.setAdapter(adapter);
		lstWordsList.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
			{
				// The position indexes the shown, possibly filtered, list, so a tap opens the word
				// actually displayed in that row.
				words_data = words_datasFinal.get(position);
				Intent intent = new Intent(BoyFavoriteActivity.this, BoyDescriptionActivity.class);
				Gson gson = new Gson();
				String json = gson.toJson(words_data);
				intent.putExtra(ConstantData.WORD_DATA, json);
				startActivity(intent);
			}
		});

		EditText edtSearch = (EditText) findViewById(R.id.edtStorySearch);
		edtSearch.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{

			}

			@Override
			public void afterTextChanged(Editable s)
			{
				// Runs on every edit. An empty box matches every favourite that has a non-empty
				// name.
				adapter.getFilter().filter(s);
			}
		});
	}

	@Override
	public void onBackPressed()
	{
		// Back returns to HomeActivity and finishes this tab instead of popping to whatever tab
		// came before.
		startActivity(new Intent(BoyFavoriteActivity.this, HomeActivity.class));
		finish();
	}

	@Override
	protected void onResume()
	{
		try
		{
			Gson gson = new Gson();
			Type listType = new TypeToken<ArrayList<Words_data>>()
			{
			}.getType();

			// If nothing is stored, or parsing throws, words_datasFavourite keeps its previous
			// value, which starts as the empty list from onCreate. A parse that returns null is
			// caught by the check below.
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

		// A fresh list, so later filter results never replace the favourites source itself.
		words_datasFinal = new ArrayList<Words_data>();
		for (int i = 0; i < words_datasFavourite.size(); i++)
		{
			words_datasFinal.add(words_datasFavourite.get(i));
		}

		adapter.notifyDataSetChanged();

		super.onResume();
	}

	public class IslamicDictionaryListAdapter extends BaseAdapter implements Filterable
	{
		private LayoutInflater layoutInflater;
		private Filter filter;

		public IslamicDictionaryListAdapter()
		{
			layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount()
		{
			return words_datasFinal.size();
		}

		@Override
		public Object getItem(int paramInt)
		{
			return null;
		}

		@Override
		public long getItemId(int paramInt)
		{
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			ViewHolder holder;
			if (convertView == null)
			{
				holder = new ViewHolder();
				// The breakpoint here is 600, unlike the description screen. A 480-wide screen
				// uses row_words; an 800-wide one uses row_words_big.
				if (ConstantData.width < 600)
				{
					convertView = layoutInflater.inflate(R.layout.row_words, null);
				}
				else
				{
					convertView = layoutInflater.inflate(R.layout.row_words_big, null);
				}

				holder.txtTitle = (TextView) convertView.findViewById(R.id.txtTitle);

				// The holder stored in the tag lets recycled rows skip findViewById.
				convertView.setTag(holder);
			}
			else
			{
				holder = (ViewHolder) convertView.getTag();
			}

			holder.txtTitle.setText(words_datasFinal.get(position).wordName);

			return convertView;
		}

		@Override
		public Filter getFilter()
		{
			// One filter for the list, so each search cancels the one before and results publish in order.
			if (filter == null)
			filter = new Filter()
			{
				// invoked on the UI thread with the new content of the adapter
				@Override
				protected void publishResults(CharSequence constraint, FilterResults results)
				{
					Log.d("PUBLISHING RESULTS for: ", "" + constraint);
					// results.values is the list built by getFilteredResults, so this cast holds.
					words_datasFinal = (ArrayList<Words_data>) results.values;
					adapter.notifyDataSetChanged();
				}

				// invoked in a worker thread to filter the data according to
				// the constraint
				@Override
				protected FilterResults performFiltering(CharSequence constraint)
				{
					Log.d("**** PERFORM FILTERING for: ", "" + constraint);
					ArrayList<Words_data> filteredResults = getFilteredResults(constraint);
					FilterResults results = new FilterResults();
					results.values = filteredResults;
					return results;
				}

			};
			return filter;
		}

		protected ArrayList<Words_data> getFilteredResults(CharSequence constraint)
		{
			// The match is a case-insensitive substring test: "ali" matches "Aliyan". If anything
			// throws, the loop stops, the last name read is logged, and the matches found so far
			// are returned.
			ArrayList<Words_data> wordsData = new ArrayList<Words_data>();
			String name = null;
			try
			{

				for (int i = 0; i < words_datasFavourite.size(); i++)
				{
					Words_data words_data = words_datasFavourite.get(i);
					name = words_data.wordName;

					if ((name != null) && (!name.equals("")))
						if (name.toLowerCase().contains(constraint.toString().toLowerCase()))
						{
							wordsData.add(words_data);
						}
				}
			}
			catch (Exception e)
			{
				Log.e("Story Name", "" + name);
				Log.e("get Filter Result()", e.toString());
			}
			return wordsData;
		}

		public class ViewHolder
		{
			TextView txtTitle;
		}
	}

	@Override
	public void onClick(View view)
	{
		// The Favorites tab falls to default, since this screen already is that tab. The other two
		// tabs open with no animation and finish this one so tabs do not stack.
		switch (view.getId())
		{
			case R.id.linearlayout_bottom_Story:
				startActivity(new Intent(BoyFavoriteActivity.this, BoyActivity.class));
				overridePendingTransition(0, 0);
				finish();
				break;
			case R.id.linearlayout_bottom_Info:
				startActivity(new Intent(BoyFavoriteActivity.this, BoyMoreActivity.class));
				overridePendingTransition(0, 0);
				finish();
				break;
			default:
				break;
		}
	}

}
