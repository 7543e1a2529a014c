/*
 * Lists girl names from ConstantData.girls_datas with live search and ads, opens a detail screen
 * on tap, and offers a long-press menu to favorite or share a name. onCreate copies the shared
 * list into girls_datasFinal, which the inner adapter displays. The adapter's filter replaces that
 * field with the matching subset, so tap and context-menu positions index the rows currently
 * shown. Favorites are kept as a JSON array under the key "Girl_fav" in the
 * "IslamicDictionary_Preference" preferences, the same store the description and favorites screens
 * read. The favorites and info tab rows switch to those screens by starting them and finishing
 * this one.
 */
package com.bravezo.muslimbabynames;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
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
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bravezo.muslimbabynames.data.ConstantData;
import com.bravezo.muslimbabynames.data.Girls_data;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class GirlActivity extends Activity implements View.OnClickListener {

    private IslamicDictionaryListAdapter adapter;

    private ListView lstWordsList;

    private ImageView imgStory;

    private ImageView imgStorySel;

    /**
     * Rows currently shown and indexed by tap and context-menu positions; the filter assigns a new
     * list here rather than editing this one.
     */
    private ArrayList<Girls_data> girls_datasFinal;

    /**
     * Last tapped record, used only to serialize it into the detail intent.
     */
    private Girls_data girls_data;

    private InterstitialAd interstitial;

    AdRequest adRequest;

    /**
     * Number of list taps so far; it decides whether a tap shows the interstitial or reloads it.
     */
    int count = 0;

    private SharedPreferences preferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.girl_names);
        AdView mAdView = (AdView) findViewById(R.id.adView);

        // One request is reused for the banner, the first interstitial load and each later reload;
        // it sets child-directed treatment and registers the emulator as a test device.
        adRequest = new AdRequest.Builder()
                .tagForChildDirectedTreatment(true)
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("")
                .build();

        mAdView.loadAd(adRequest);
        // The interstitial is loaded here so it can be ready by the first tap, which shows it.
        interstitial = new InterstitialAd(GirlActivity.this);
        interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        interstitial.loadAd(adRequest);

        // Marks the story tab as current with the selected background; onClick has no case for it,
        // so tapping it does nothing.
        LinearLayout linearlayout_girl_Story = (LinearLayout) findViewById(R.id.linearlayout_girl_Story);
        linearlayout_girl_Story.setBackgroundResource(R.color.tabSelectedColor);
        linearlayout_girl_Story.invalidate();
        linearlayout_girl_Story.setOnClickListener(this);

        LinearLayout linearlayout_girl_Favorites = (LinearLayout) findViewById(R.id.linearlayout_girl_Favorites);
        linearlayout_girl_Favorites.setOnClickListener(this);

        LinearLayout linearlayout_girl_Info = (LinearLayout) findViewById(R.id.linearlayout_girl_Info);
        linearlayout_girl_Info.setOnClickListener(this);

        imgStory = (ImageView) findViewById(R.id.imgGirl);
        imgStorySel = (ImageView) findViewById(R.id.imgGirlSel);

        // Shows the selected variant of the story icon to match the highlighted tab.
        imgStory.setVisibility(View.GONE);
        imgStorySel.setVisibility(View.VISIBLE);

        // Copies into a separate list so the field can later be reassigned to filter results,
        // while ConstantData.girls_datas stays the full source for each new search.
        girls_datasFinal = new ArrayList<Girls_data>();
        for (int i = 0; i < ConstantData.girls_datas.size(); i++) {
            girls_datasFinal.add(ConstantData.girls_datas.get(i));
        }

        adapter = new IslamicDictionaryListAdapter();
        lstWordsList = (ListView) findViewById(R.id.lstWordsList);
        lstWordsList.setAdapter(adapter);
        lstWordsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // After a search this list holds only the matches, so position lines up with the
                // tapped row.
                girls_data = girls_datasFinal.get(position);
                
                // Shows the ad when count is 0, 3, 6 and so on, and reloads it on the taps in
                // between; for example, the first four taps see count 0, 1, 2, 3 and show, reload,
                // reload, show.
                if (count == 0 || (count % 3 == 0)) {
                    interstitial.show();
                } else {
                    interstitial.loadAd(adRequest);
                }
                count++;

                // The detail screen receives the record as Gson JSON under ConstantData.GIRL_DATA
                // and parses it back into the same class.
                Intent girlsDesIntent = new Intent(GirlActivity.this, GirlDescriptionActivity.class);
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
                // Every edit reruns the filter with the whole text; an empty box matches every
                // entry whose name is non-empty.
                adapter.getFilter().filter(s);
            }
        });
        // A long press on a row opens the menu built in onCreateContextMenu.
        registerForContextMenu(lstWordsList);
    }

    @Override
    public void onBackPressed() {
        // Back goes to HomeActivity explicitly and finishes this screen instead of returning to
        // whatever launched it.
        startActivity(new Intent(GirlActivity.this, HomeActivity.class));
        finish();
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        if (v.getId() == R.id.lstWordsList) {
            // Item ids equal the array index, 0 for favorite and 1 for share, which
            // onContextItemSelected tests.
            String[] menuItems = {"Add to favorite", "Share"};
            for (int i = 0; i < menuItems.length; i++) {
                menu.add(Menu.NONE, i, i, menuItems[i]);
            }
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        // The position refers to the currently filtered list, so it matches the long-pressed row.
        int listPosition = info.position;
        Girls_data girlsData = girls_datasFinal.get(listPosition);
        int menuItemIndex = item.getItemId();
        if (menuItemIndex == 0) {
            ArrayList<Girls_data> girls_datasFavourite = null;
            // A missing or empty stored string, or a parse failure swallowed below, leaves the
            // list null, and it then starts empty; after a failure, the next add overwrites the
            // stored value with this one entry.
            try {
                preferences = getSharedPreferences("IslamicDictionary_Preference", MODE_PRIVATE);

                Gson gsonFav = new Gson();
                Type type = new TypeToken<ArrayList<Girls_data>>() {
                }.getType();
                String jsonGirlsFav = preferences.getString("Girl_fav", null);

                if (jsonGirlsFav != null && jsonGirlsFav.length() > 0) {
                    girls_datasFavourite = gsonFav.fromJson(jsonGirlsFav, type);
                }
            } catch (Exception e) {
            }
            if (girls_datasFavourite == null) {
                girls_datasFavourite = new ArrayList<Girls_data>();
            }
            // Favorites are matched by id, not by object identity, because the stored list holds
            // deserialized copies.
            int id = girlsData.id;
            int index = -1;
            for (int i = 0; i < girls_datasFavourite.size(); i++) {
                Girls_data lgirls_data = girls_datasFavourite.get(i);
                if (lgirls_data.id == id) {
                    index = i;
                    break;
                }
            }
            // Only a new id is appended and written; commit writes synchronously, so the other
            // screens read the updated JSON.
            if (index == -1) {
                girls_datasFavourite.add(girlsData);
                Gson g = new Gson();
                String jsonFav = g.toJson(girls_datasFavourite);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("Girl_fav", jsonFav);
                editor.commit();
                Toast.makeText(GirlActivity.this, getString(R.string.AddedSuccessfully), Toast.LENGTH_SHORT).show();
                return true;
            } else {
                Toast.makeText(GirlActivity.this, getString(R.string.AlreadyAdded), Toast.LENGTH_SHORT).show();
                return true;
            }
        }
        if (menuItemIndex == 1) {
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/html");
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Islamic Names With Meanings");
            // The shared text quotes the name and its description.
            sharingIntent.putExtra(Intent.EXTRA_TEXT, "\n Term - \"" + girlsData.girlName + "\" \n \n Meaning - \"" + girlsData.girlDescription + "\"");
            startActivity(sharingIntent);
            return true;
        }
        // Any other item id is reported as handled.
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Each other tab replaces this screen; the zero transition suppresses the animation so
            // the switch looks like a tab change.
            case R.id.linearlayout_girl_Favorites: {
                startActivity(new Intent(GirlActivity.this, GirlFavoriteActivity.class));
                overridePendingTransition(0, 0);
                finish();
                break;
            }
            case R.id.linearlayout_girl_Info: {
                startActivity(new Intent(GirlActivity.this, GirlMoreActivity.class));
                overridePendingTransition(0, 0);
                finish();
                break;
            }
        }
    }

    /**
     * Adapter over the outer girls_datasFinal field; it reads the field on every call, so
     * reassigning the field and calling notifyDataSetChanged is enough to refresh the list.
     */
    public class IslamicDictionaryListAdapter extends BaseAdapter implements Filterable {

        private LayoutInflater layoutInflater;
        private Filter filter;

        public IslamicDictionaryListAdapter() {
            layoutInflater = (LayoutInflater) GirlActivity.this.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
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
         * Recycles row views through the ViewHolder stored in the tag, so findViewById runs only
         * when a row is first inflated; a ConstantData.width of 600 or more picks the big layout,
         * e.g. width 720 gives row_words_big.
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
            // Filter runs performFiltering on a worker thread and publishResults on the UI thread.
            // The list swap and notifyDataSetChanged therefore happen on the UI thread.
            if (filter == null)
            filter = new Filter() {
                @Override
                protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                    Log.d("PUBLISHING RESULTS for: ", "" + charSequence);
                    // The cast holds because performFiltering always stores an ArrayList in
                    // values.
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
         * Case-insensitive substring match over the full ConstantData.girls_datas rather than the
         * shown list, so deleting characters widens the results again; for example, the query "AY"
         * lowers to "ay" and matches a name "Aya". Entries with a null or empty name are never
         * included. On an exception, the matches collected so far are returned and the last name
         * read is logged.
         */
        protected ArrayList<Girls_data> getFilteredResults(CharSequence charSequence) {
            ArrayList<Girls_data> results = new ArrayList<>();
            String storyNameTemp = null;
            try {
                for (int i = 0; i < ConstantData.girls_datas.size(); i++) {
                    Girls_data girls_data = ConstantData.girls_datas.get(i);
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
