/*
 * Shows an info screen listing a company entry and a series of store links, and opens the link for
 * whichever row is tapped. Applink and Appname are parallel arrays read by position: AboutAdapter
 * draws titles from Appname, and the click handler opens Applink at the same index. Both arrays
 * must therefore keep equal length and matching order. The bottom bar marks the info tab as
 * selected and sends the favorites and list tabs to the boy screens.
 */
package com.bravezo.muslimbabynames;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

public class AboutUS_Old extends Activity implements OnClickListener {

	private ImageView imgInfo;
	private ImageView imgInfoSel;

	/**
	 * URLs indexed by list position, with entry 0 the company site and the rest store pages. It
	 * must hold at least as many entries as Appname, because getCount uses Appname.length and
	 * onItemClick indexes this array by the same position.
	 */
	private String[] Applink = {
			"http://www.samplestudio.example",
			"https://play.google.com/store/apps/details?id=com.samplestudio.callrecorder",
			"https://play.google.com/store/apps/details?id=com.samplestudio.speedometer",
			"https://play.google.com/store/apps/details?id=com.samplestudio.stopwatch.timer",
			"https://play.google.com/store/apps/details?id=com.samplestudio.voicerecorder",
			"https://play.google.com/store/apps/details?id=com.samplestudio.bmicalculator",
			"https://play.google.com/store/apps/details?id=com.samplestudio.islamicstories",
			"https://play.google.com/store/apps/details?id=com.samplestudio.stamp",
			"https://play.google.com/store/apps/details?id=com.samplestudio.livewallpaper",
			"https://play.google.com/store/apps/details?id=com.samplestudio.socialworld",
			"https://play.google.com/store/apps/details?id=com.samplestudio.valentinedayspecialwallpaper",
			"https://play.google.com/store/apps/details?id=com.samplestudio.valentinedayspecial",
			"https://play.google.com/store/apps/details?id=com.samplestudio.compass",
			"https://play.google.com/store/apps/details?id=com.samplestudio.batterysaver",
			"https://play.google.com/store/apps/details?id=com.samplestudio.flashlight"};


	/**
	 * Row titles, paired by index with Applink; onCreate replaces entry 0 with a localized string.
	 */
	private String[] Appname = {
			"About Company",
			"Call Recorder",
			"Speedometer",
			"Stopwatch + Timer",
			"Voice Recorder",
			"BMI Calculator",
			"Islamic Stories",
			"MyStamps",
			"My Text Live",
			"SocialWorldApp",
			"Valentine\ufffds Day Live Wallpaper",
			"Valentine\ufffds Day Special",
			"Compass HD",
			"Battery Saver",
			"Flashlight + Torch"};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aboutus);

		ListView listView = (ListView) findViewById(R.id.lstAbout);

		LinearLayout linearlayout_bottom_Story = (LinearLayout) findViewById(R.id.linearlayout_bottom_Story);
		linearlayout_bottom_Story.setOnClickListener(this);

		LinearLayout linearlayout_bottom_Favorites = (LinearLayout) findViewById(R.id.linearlayout_bottom_Favorites);
		linearlayout_bottom_Favorites.setOnClickListener(this);

		LinearLayout linearlayout_bottom_Info = (LinearLayout) findViewById(R.id.linearlayout_bottom_Info);
		// Highlights the info tab; onClick has no case for it, so tapping it does nothing.
		linearlayout_bottom_Info
				.setBackgroundResource(R.color.tabSelectedColor);
		linearlayout_bottom_Info.invalidate();
		linearlayout_bottom_Info.setOnClickListener(this);

		imgInfo = (ImageView) findViewById(R.id.imgInfo);
		imgInfoSel = (ImageView) findViewById(R.id.imgInfoSel);

		imgInfo.setVisibility(View.GONE);
		imgInfoSel.setVisibility(View.VISIBLE);

		// Only the first title is localized; the other titles keep their literal text.
		Appname[0] = getResources().getString(R.string.AboutUS);
		listView.setAdapter(new AboutAdapter());
		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position,
					long id) {
				// Hands the URL to any app that handles ACTION_VIEW for it, such as a browser or
				// the store app.
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri
						.parse(Applink[position]));
				startActivity(intent);
			}
		});

	}

	@Override
	public void onClick(View v) {
		// Both tab cases skip the transition animation and finish this screen, so switching tabs
		// does not pile up activities.
		switch (v.getId()) {
		case R.id.linearlayout_bottom_Favorites:
			startActivity(new Intent(this, BoyFavoriteActivity.class));
			overridePendingTransition(0, 0);
			finish();
			break;
		case R.id.linearlayout_bottom_Story:
			startActivity(new Intent(this, BoyActivity.class));
			overridePendingTransition(0, 0);
			finish();
			break;
		}

	}

	public class AboutAdapter extends BaseAdapter {

		private LayoutInflater layoutInflater;

		public AboutAdapter() {
			layoutInflater = (LayoutInflater) AboutUS_Old.this
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return Appname.length;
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
			// Inflates only when no recycled view is passed; otherwise it reuses the holder saved
			// in the tag.
			if (view == null) {
				viewHolder = new ViewHolder();
				// Always uses the phone row layout, with no tablet variant and no change to text
				// size.
				view = layoutInflater.inflate(R.layout.row_about, null);

				viewHolder.txtTitle = (TextView) view
						.findViewById(R.id.txtTitle);
				viewHolder.imgView = (ImageView) view.findViewById(R.id.imgIcon);

				view.setTag(viewHolder);
			} else
				viewHolder = (ViewHolder) view.getTag();

			viewHolder.txtTitle.setText(Appname[position]);

			return view;
		}

		public class ViewHolder {

			TextView txtTitle;
			ImageView imgView;
		}

	}

}
