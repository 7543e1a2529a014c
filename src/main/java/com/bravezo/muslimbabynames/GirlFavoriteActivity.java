/*
 * Shows the saved favorite girl names from the "Girl_fav" JSON preference, with search,
 * tap-to-detail and tab navigation, reusing the girl_names layout with the favorites tab
 * highlighted. onResume reloads the stored list into girls_datasFavourite and copies it into
 * girls_datasFinal, which the adapter displays, so changes made on the description screen appear
 * on return. The filter searches girls_datasFavourite and swaps its matches into girls_datasFinal.
 * Tap positions index that shown list.
 */
package com.bravezo.muslimbabynames;

import android.app.Activity;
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
import com.bravezo.muslimbabynames.data.Girls_data;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class GirlFavoriteActivity extends Activity implements View.OnClickListener {

    private IslamicDictionaryListAdapter adapter;

    private ListView lstGirlsList;

    private ImageView imgFav, imgFavSel;

    /**
     * All favorites as last loaded; this is the list the search runs over.
     */
    private ArrayList<Girls_data> girls_datasFavourite;

    /**
     * Rows currently shown: either a copy of all favorites set in onResume or the latest filter
     * matches.
     */
    private ArrayList<Girls_data> girls_datasFinal;

    private Girls_data girls_data;
    
    private SharedPreferences preferences;

    AdRequest adRequest;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.girl_names);
        AdView mAdView = (AdView) findViewById(R.id.adView);
        adRequest = new AdRequest.Builder()
                .tagForChildDirectedTreatment(true)
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("")
                .build();

        mAdView.loadAd(adRequest);

        // Must be set here, before onResume reads from it.
        preferences = getSharedPreferences("IslamicDictionary_Preference", MODE_PRIVATE);
        
        LinearLayout linearlayout_girl_Story = (LinearLayout) findViewById(R.id.linearlayout_girl_Story);
        linearlayout_girl_Story.setOnClickListener(this);

        LinearLayout linearlayout_girl_Favorites = (LinearLayout) findViewById(R.id.linearlayout_girl_Favorites);
        // Highlights the favorites tab; onClick has no case for it, so tapping it does nothing
        // here.
        linearlayout_girl_Favorites.setBackgroundResource(R.color.tabSelectedColor);
        linearlayout_girl_Favorites.invalidate();
        linearlayout_girl_Favorites.setOnClickListener(this);

        LinearLayout linearlayout_girl_Info = (LinearLayout) findViewById(R.id.linearlayout_girl_Info);
        linearlayout_girl_Info.setOnClickListener(this);

        imgFav = (ImageView) findViewById(R.id.imgFav);
        imgFavSel = (ImageView) findViewById(R.id.imgFavSel);

        imgFav.setVisibility(View.GONE);
        imgFavSel.setVisibility(View.VISIBLE);

        // Both lists start empty so the adapter has data before onResume fills them.
        girls_datasFavourite = new ArrayList<Girls_data>();
        girls_datasFinal = new ArrayList<Girls_data>();
        adapter = new IslamicDictionaryListAdapter();
        lstGirlsList = (ListView) findViewById(R.id.lstWordsList);
        lstGirlsList.setAdapter(adapter);
        lstGirlsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the displayed list, which may be filtered.
                girls_data = girls_datasFinal.get(position);
                Intent girlsDesIntent = new Intent(GirlFavoriteActivity.this, GirlDescriptionActivity.class);
                Gson g = new Gson();
                String jsonStory = g.toJson(girls_data);
                girlsDesIntent.putExtra(ConstantData.GIRL_DATA, jsonStory);
                startActivity(girlsDesIntent);
            }
        });

        EditText edtStorySearch = (EditText) findViewById(R.id.edtStorySearch);
        edtStorySearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit filters the favorites with the whole text in the box.
                adapter.getFilter().filter(s);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back returns to HomeActivity and finishes this screen.
        startActivity(new Intent(GirlFavoriteActivity.this, HomeActivity.class));
        finish();
    }

    @Override
    protected void onResume() {
        // Runs on first show and on each return; for example, after a name is unflagged on the
        // description screen, the committed JSON no longer holds it and its row disappears here.
        // If no string is stored, the previously loaded list is kept, and parse errors are
        // swallowed.
        try {
            Gson gsonFav = new Gson();
            Type type = new TypeToken<ArrayList<Girls_data>>() {
            }.getType();
            String jsonGirlFav = preferences.getString("Girl_fav", null);
            if (jsonGirlFav != null && jsonGirlFav.length() > 0) {
                girls_datasFavourite = gsonFav.fromJson(jsonGirlFav, type);
            }
        } catch (Exception e) {
        }

        if (girls_datasFavourite == null) {
            girls_datasFavourite = new ArrayList<Girls_data>();
        }

        // Resets the shown rows to all favorites, whatever text is in the search box, before
        // notifying the adapter.
        girls_datasFinal = new ArrayList<Girls_data>();
        for (int i = 0; i < girls_datasFavourite.size(); i++) {
            girls_datasFinal.add(girls_datasFavourite.get(i));
        }

        adapter.notifyDataSetChanged();
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Switching tabs replaces this screen without an animation.
            case R.id.linearlayout_girl_Story: {
                startActivity(new Intent(GirlFavoriteActivity.this, GirlActivity.class));
                overridePendingTransition(0, 0);
                finish();
                break;
            }
            case R.id.linearlayout_girl_Info: {
                startActivity(new Intent(GirlFavoriteActivity.this, GirlMoreActivity.class));
                overridePendingTransition(0, 0);
                finish();
                break;
            }
        }
    }

    /**
     * Adapter whose filter draws from girls_datasFavourite; it reads girls_datasFinal on every
     * call, so reassigning that field and calling notifyDataSetChanged refreshes the rows.
     */
    public class IslamicDictionaryListAdapter extends BaseAdapter implements Filterable {

        private LayoutInflater layoutInflater;
        private Filter filter;

        public IslamicDictionaryListAdapter() {
            layoutInflater = (LayoutInflater) GirlFavoriteActivity.this.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        }

        public int getCount() {
            return girls_datasFinal.size();
        }

        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return 0;
        }

        /**
         * Rows reuse recycled views through the ViewHolder tag; a ConstantData.width under 600
         * picks row_words, otherwise row_words_big.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            View rowView;
            if (convertView == null) {
                holder = new ViewHolder();
                if (ConstantData.width < 600) {
                    rowView = layoutInflater.inflate(R.layout.row_words, null);
                } else {
                    rowView = layoutInflater.inflate(R.layout.row_words_big, null);
                }
                holder.txtTitle = (TextView) rowView.findViewById(R.id.txtTitle);
                rowView.setTag(holder);
            } else {
                rowView = convertView;
                holder = (ViewHolder) rowView.getTag();
            }
            holder.txtTitle.setText(girls_datasFinal.get(position).girlName);
            return rowView;
        }

        public class ViewHolder {
            TextView txtTitle;
        }

        @Override
        public Filter getFilter() {
            // One filter for the list, so each search cancels the one before and results publish in order.
            // performFiltering runs on a worker thread. publishResults swaps the list on the UI
            // thread before notifying the adapter.
            if (filter == null)
            filter = new Filter() {
                @Override
                protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                    Log.d("PUBLISHING RESULTS for: ", "" + charSequence);
                    // performFiltering always stores an ArrayList in values, so this cast holds.
                    girls_datasFinal = (ArrayList<Girls_data>) filterResults.values;
                    adapter.notifyDataSetChanged();
                }

                @Override
                protected FilterResults performFiltering(CharSequence charSequence) {
                    Log.d("**** PERFORM FILTERING for: ", "" + charSequence);
                    ArrayList<Girls_data> filteredResults = getFilteredResults(charSequence);

                    FilterResults results = new FilterResults();
                    results.values = filteredResults;
                    return results;
                }
            };
            return filter;
        }

        /**
         * Case-insensitive substring match over all favorites, so shortening the query widens the
         * results again; for example, "MA" lowers to "ma" and keeps both "Amal" and "Maryam". Null
         * or empty names are skipped. On an exception, the matches collected so far are returned
         * and the last name read is logged.
         */
        protected ArrayList<Girls_data> getFilteredResults(CharSequence charSequence) {
            ArrayList<Girls_data> results = new ArrayList<>();
            String storyNameTemp = null;
            try {
                for (int i = 0; i < girls_datasFavourite.size(); i++) {
                    Girls_data girls_data = girls_datasFavourite.get(i);
                    storyNameTemp = girls_data.girlName;
                    if (storyNameTemp != null && !storyNameTemp.equals("")) {
                        if (storyNameTemp.toLowerCase().contains(charSequence.toString().toLowerCase())) {
                            results.add(girls_data);
                        }
                    }
                }
            } catch (Exception e) {
                Log.e("Story Name", "" + storyNameTemp);
                Log.e("get Filter Result()", e.toString());
            }
            return results;
        }
    }
}
