/*
 * Shows the searchable list of boy names, with a banner ad, an interstitial shown on some taps,
 * and a bottom bar for switching to favorites or the info screen. onCreate copies
 * ConstantData.words_datas into words_datasFinal, which the adapter displays. Typing in the search
 * box runs the adapter's filter, which rebuilds words_datasFinal from the full source list and
 * refreshes the view. Taps, context-menu favorites and shares all index words_datasFinal by
 * visible position, so they act on the filtered list. A tapped name opens BoyDescriptionActivity
 * with the entry as Gson JSON, and favorites are kept as a JSON array in shared preferences.
 */
package com.bravezo.muslimbabynames;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bravezo.muslimbabynames.data.ConstantData;
import com.bravezo.muslimbabynames.data.Words_data;

import java.util.ArrayList;

public class BoyActivity extends Activity implements OnClickListener {
	private IslamicDictionaryListAdapter adapter;
	private Words_data words_data;
	private ListView lstWordsList;
	private InterstitialAd interstitial;
	private ImageView imgStory;
	private ImageView imgStorySel;

	/**
	 * The list the adapter shows and the click and menu handlers index; it starts as a copy of the
	 * full data and is replaced by each filter result.
	 */
	private ArrayList<Words_data> words_datasFinal;
	/**
	 * Assigned in the favorite branch of onContextItemSelected before that branch writes to it.
	 */
	private SharedPreferences preferences;
	AdRequest adRequest;
	/**
	 * Counts name taps for the interstitial schedule and resets whenever this activity is
	 * recreated.
	 */
	int count=0;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.word_names);

		AdView mAdView = (AdView) findViewById(R.id.adView);
		 // One request, reused for the banner and for every interstitial load.
		 adRequest = new AdRequest.Builder()
				.tagForChildDirectedTreatment(true)
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("")

				.build();

		mAdView.loadAd(adRequest);
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("YOUR_AD_UNIT_ID");

		// Loaded up front so an ad can be ready for the first tap.
		interstitial.loadAd(adRequest);
		LinearLayout linearlayout_bottom_Story = (LinearLayout) findViewById(R.id.linearlayout_bottom_Story);
		linearlayout_bottom_Story
				.setBackgroundResource(R.color.tabSelectedColor);
		linearlayout_bottom_Story.invalidate();
		linearlayout_bottom_Story.setOnClickListener(this);

		LinearLayout linearlayout_bottom_Favorites = (LinearLayout) findViewById(R.id.linearlayout_bottom_Favorites);
		linearlayout_bottom_Favorites.setOnClickListener(this);

		LinearLayout linearlayout_bottom_Info = (LinearLayout) findViewById(R.id.linearlayout_bottom_Info);
		linearlayout_bottom_Info.setOnClickListener(this);

		imgStory = (ImageView) findViewById(R.id.imgStory);
		imgStorySel = (ImageView) findViewById(R.id.imgStorySel);

		imgStory.setVisibility(View.GONE);
		imgStorySel.setVisibility(View.VISIBLE);

		words_datasFinal = new ArrayList<Words_data>();
		// A separate list, so filtering can replace words_datasFinal without altering
		// ConstantData.words_datas.
		for (int i = 0; i < ConstantData.words_datas.size(); i++)
			words_datasFinal.add(ConstantData.words_datas.get(i));

		adapter = new IslamicDictionaryListAdapter();
		lstWordsList = (ListView) findViewById(R.id.lstWordsList);
		lstWordsList.setAdapter(adapter);
		lstWordsList.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView,
					int position, long id) {
				// The position refers to the filtered list, so it picks the name the user actually
				// sees.
				words_data = words_datasFinal.get(position);

				// show the interstitial on every third click, reload it otherwise
				if (count == 0 || count % 3 == 0) {
					// With count starting at 0, taps 1, 4 and 7 show the ad, since count is 0, 3
					// and 6 at those taps; every other tap requests a fresh ad instead.
					interstitial.show();
				} else {

					interstitial.loadAd(adRequest);

				}
				count = count+1;
				 
				// The entry travels as a JSON string under ConstantData.WORD_DATA, so the
				// description screen must parse it back with the same Words_data shape.
				startActivity(new Intent(BoyActivity.this,
						BoyDescriptionActivity.class).putExtra(
						ConstantData.WORD_DATA,
						new Gson().toJson(words_data)));

			}
		});

		EditText edtStorySearch = (EditText) findViewById(R.id.edtStorySearch);

		edtStorySearch.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Every change, deletions included, reruns the filter with the whole current text.
				adapter.getFilter().filter(s);
			}
		});

		// Long-pressing a row opens the menu built in onCreateContextMenu.
		registerForContextMenu(lstWordsList);

	}

	@Override
	public void onBackPressed() {
		// Back always goes to HomeActivity and closes this screen, rather than returning to
		// whatever was below it.
		startActivity(new Intent(this, HomeActivity.class));
		finish();
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		if (v.getId() == R.id.lstWordsList) {
			// Menu item ids are the array indexes, 0 for favorite and 1 for share, and
			// onContextItemSelected switches on those ids.
			String[] menuItems = { "Add to favorite", "Share" };
			for (int i = 0; i < menuItems.length; i++)
				menu.add(Menu.NONE, i, i, menuItems[i]);

		}
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item
				.getMenuInfo();
		int menuItemIndex = item.getItemId();
		int listPosition = info.position;

		// info.position is in the filtered list, matching the row that was long-pressed.
		Words_data wordsData = words_datasFinal.get(listPosition);

		switch (menuItemIndex) {

		case 0:
			ArrayList<Words_data> favKey = null;
			try {

				// Favorites are one JSON array string under Word_fav; a missing, empty or
				// unparsable value leaves favKey null, and a fresh list is started below.
				preferences = getSharedPreferences(
						"IslamicDictionary_Preference", MODE_PRIVATE);
				Gson g = new Gson();
				java.lang.reflect.Type type = new TypeToken<ArrayList<Words_data>>() {
				}.getType();
				String str = preferences.getString("Word_fav", null);
				if (str != null && str.length() > 0)
					favKey = g.fromJson(str, type);

			} catch (Exception e) {

			}

			if (favKey == null)
				favKey = new ArrayList<Words_data>();

			int wordId = wordsData.id;
			int pos2 = -1;

			// Duplicates are found by id, not by name or object identity; a match leaves the
			// stored list unchanged.
			for (int i = 0; i < favKey.size(); i++) {
				Words_data wData = favKey.get(i);
				if (wData.id == wordId) {
					pos2 = i;
					break;
				}
			}

			if (pos2 == -1) {
				// The whole array is rewritten each time, and commit writes it synchronously
				// before the toast appears.
				favKey.add(wordsData);
				Gson g = new Gson();
				String str = g.toJson(favKey);
				Editor editor = preferences.edit();
				editor.putString("Word_fav", str);
				editor.commit();

				Toast.makeText(BoyActivity.this,
						getString(R.string.AddedSuccessfully),
						Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(BoyActivity.this,
						getString(R.string.AlreadyAdded),
						Toast.LENGTH_SHORT).show();
			}

			break;

		case 1:

			// The share text puts the name and its meaning in quotes on separate lines and goes
			// straight to startActivity without a chooser.
			Intent sendIntent = new Intent(Intent.ACTION_SEND);
			sendIntent.setType("text/html");
			sendIntent
					.putExtra(Intent.EXTRA_SUBJECT, "Islamic Names With Meanings");
			sendIntent.putExtra(Intent.EXTRA_TEXT,
					"\n" + " Term - " + "\"" + wordsData.wordName + "\"" + " "
							+ "\n" + " " + "\n" + " Meaning - " + "\""
							+ wordsData.wordDescription + "\"");
			startActivity(sendIntent);
			break;

		}
		return true;
	}

	@Override
	public void onClick(View v) {
		// Both tab cases drop the transition animation and finish this screen, so tab switches do
		// not stack activities.
		switch (v.getId()) {
		case R.id.linearlayout_bottom_Favorites:
			startActivity(new Intent(this, BoyFavoriteActivity.class));
			overridePendingTransition(0, 0);
			finish();
			break;
		case R.id.linearlayout_bottom_Info:
			startActivity(new Intent(this, BoyMoreActivity.class));
			overridePendingTransition(0, 0);
			finish();
			break;
		}

	}

	/**
	 * Displays words_datasFinal by position and filters names by substring through a single cached
	 * Filter.
	 */
	public class IslamicDictionaryListAdapter extends BaseAdapter implements
			Filterable {

		private LayoutInflater layoutInflater;
		private Filter filter;

		public IslamicDictionaryListAdapter() {
			layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return words_datasFinal.size();
		}

		@Override
		public Object getItem(int index) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {

			ViewHolder viewHolder;
			if (view == null) {
				viewHolder = new ViewHolder();

				// A ConstantData.width below 600 picks the compact row, and 600 or above picks the
				// larger layout; the choice is made only when a row is first inflated.
				if (ConstantData.width < 600)
					view = layoutInflater.inflate(R.layout.row_words, null);
				else
					view = layoutInflater.inflate(R.layout.row_words_big, null);

				viewHolder.txtTitle = (TextView) view
						.findViewById(R.id.txtTitle);

				view.setTag(viewHolder);
			} else
				viewHolder = (ViewHolder) view.getTag();

			viewHolder.txtTitle
					.setText(words_datasFinal.get(position).wordName);
			return view;
		}

		public class ViewHolder {

			TextView txtTitle;
		}

		@Override
		public Filter getFilter() {
			// One filter for the list, so each search cancels the one before and results publish in order.
			if (filter == null)
			filter = new Filter() {
				// INVOKED IN BACKGROUND THREAD
				@Override
				protected FilterResults performFiltering(CharSequence constraint) {

					Log.d("**** PERFORM FILTERING for: ", "" + constraint);
					ArrayList<Words_data> filterResultsData = getFilteredResults(constraint);

					FilterResults results = new FilterResults();
					results.values = filterResultsData;

					return results;
				}

				// INVOKED IN UI THREAD
				@Override
				protected void publishResults(CharSequence constraint,
						FilterResults results) {
					Log.d("PUBLISHING RESULTS for: ", "" + constraint);
					// The new list becomes what getCount, getView and the tap and menu handlers
					// all read.
					words_datasFinal = (ArrayList<Words_data>) results.values;
					adapter.notifyDataSetChanged();
				}
			};

			return filter;
		}

		/**
		 * Gets the 'list view data' whose name matches the characters
		 * entered in the filter
		 */
		protected ArrayList<Words_data> getFilteredResults(
				CharSequence searchTerm) {
			// Always scans the full ConstantData.words_datas rather than the current filtered
			// list, so shortening the search term widens the results again.
			ArrayList<Words_data> newList = new ArrayList<Words_data>();
			String story_name = null;
			try {
				for (int i = 0; i < ConstantData.words_datas.size(); i++) {
					Words_data words_data = ConstantData.words_datas.get(i);

					story_name = words_data.wordName;
					// Entries with a null or empty name are skipped and never appear in the
					// results.
					if (story_name != null && !story_name.equals("")) {

						// Case-insensitive substring match: the term "AN" matches "Hassan" because
						// "hassan" contains "an".
						if (story_name.toLowerCase().contains(
								searchTerm.toString().toLowerCase()))
							newList.add(words_data);
					}
				}

			}

			catch (Exception e) {
				// On any exception, the names matched so far are returned, and the last name
				// examined is logged.
				Log.e("Story Name", "" + story_name);
				Log.e("get Filter Result()", e.toString());
			}
			return newList;
		}
	}

}
