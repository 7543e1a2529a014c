/*
 * Shows the app's info tab: a five-row list whose taps open a website, a store search, an email
 * chooser, an editable share dialog or the app's own store page, plus a bottom bar that switches
 * to the favorites or name-list screens. onCreate marks the info tab as selected, picks a text
 * size from the ConstantData screen dimensions and the screen-size class, fills the row titles
 * from string resources and builds the store link from the package name. AboutAdapter then draws
 * Appname at that fontSize, and the item click handler maps each row position to its action. The
 * title order and the position branches must therefore stay in step.
 */
package com.bravezo.muslimbabynames;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bravezo.muslimbabynames.data.ConstantData;

public class AboutUS extends Activity implements OnClickListener {

	private ImageView imgInfo;
	private ImageView imgInfoSel;
	/**
	 * Set once in onCreate from the screen-size class; the adapter reads it to pick the tablet row
	 * layout, and the font branch reads it for the largest size.
	 */
	private boolean isTablet = false;
	/**
	 * Store page for this package, built in onCreate and used both in the share text and by the
	 * rate row.
	 */
	private String APP_LINK = "";
	/**
	 * Text size in sp applied to every row title, chosen once in onCreate.
	 */
	private int fontSize;
	/**
	 * Row titles, one per list position; getCount returns its length, so the five slots fix the
	 * list at five rows, and each title's index must match the onItemClick branch that handles it.
	 */
	private String[] Appname = { "", "", "", "", "" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aboutus);

		isTablet = isTablet(this);
		ListView listView = (ListView) findViewById(R.id.lstAbout);

		LinearLayout linearlayout_girl_Story = (LinearLayout) findViewById(R.id.linearlayout_girl_Story);
		linearlayout_girl_Story.setOnClickListener(this);

		LinearLayout linearlayout_girl_Favorites = (LinearLayout) findViewById(R.id.linearlayout_girl_Favorites);
		linearlayout_girl_Favorites.setOnClickListener(this);

		LinearLayout linearlayout_girl_Info = (LinearLayout) findViewById(R.id.linearlayout_girl_Info);
		// Highlights the info tab as the current one; onClick has no case for it, so tapping it
		// does nothing.
		linearlayout_girl_Info.setBackgroundResource(R.color.tabSelectedColor);
		linearlayout_girl_Info.invalidate();
		linearlayout_girl_Info.setOnClickListener(this);

		imgInfo = (ImageView) findViewById(R.id.imgInfo);
		imgInfoSel = (ImageView) findViewById(R.id.imgInfoSel);

		// Swaps the plain info icon for its selected version.
		imgInfo.setVisibility(View.GONE);
		imgInfoSel.setVisibility(View.VISIBLE);

		fontSize = 12;

		// Worked cases: 320x480 stays at 12; a width of 720 on a normal screen gives 15; a width
		// of 800 on a large or xlarge screen gives 20; any other width of 480 or less keeps the
		// default 12.
		if (ConstantData.width == 320 && ConstantData.height == 480) {
			fontSize = 12;
		} else if (ConstantData.width > 480) {
			fontSize = 15;
			if (isTablet) {
				fontSize = 20;
			}
		}

		// The order here decides which action each row runs, since the click handler goes by
		// position only.
		Appname[0] = getResources().getString(R.string.AboutUS);
		Appname[1] = getResources().getString(R.string.More_Apps);
		Appname[2] = getResources().getString(R.string.ContactUS);
		Appname[3] = getResources().getString(R.string.Share_App);
		Appname[4] = getResources().getString(R.string.Rate_This_App);

		// getPackageName makes the link point at whatever package this build is installed as.
		APP_LINK = "https://play.google.com/store/apps/details?id="
				+ getPackageName();

		listView.setAdapter(new AboutAdapter());
		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position,
					long id) {

				// Row 0 opens the site in whatever app handles web links.
				if (position == 0) {

					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse("http://www.samplestudio.example"));
					startActivity(intent);

				}

				else if (position == 1) {

					
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse("market://search?q=Sample Studio"));
					// With no store app to take the market scheme, the tap does nothing.
					try {
						startActivity(intent);
					} catch (ActivityNotFoundException e) {

					}
					

				}

				else if (position == 2) {

					// Row 2 prepares an email to a fixed address with the app name in the subject,
					// and the chooser lets the user pick the mail app.
					Intent i = new Intent(Intent.ACTION_SEND);
					i.setType("text/html");
					i.putExtra(Intent.EXTRA_EMAIL,
							new String[] { "info@samplestudio.example" });
					i.putExtra(Intent.EXTRA_SUBJECT,
							"Contact from - " + getString(R.string.app_name));
					i.putExtra(Intent.EXTRA_TEXT, "");

					startActivity(Intent.createChooser(i, "Send email..."));

				} else if (position == 3) {
					// Row 3 shows a dialog holding an editable message prefilled with the store
					// link, so the user can change the text before it is shared.
					LayoutInflater layoutInflaterAndroid = LayoutInflater
							.from(AboutUS.this);
					View promptView = layoutInflaterAndroid.inflate(
							R.layout.edit, null);

					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
							AboutUS.this);
					alertDialogBuilder.setTitle(getString(R.string.app_name));

					alertDialogBuilder.setView(promptView);

					final EditText edtText = (EditText) promptView
							.findViewById(R.id.edtName);

					edtText.setText(getString(R.string.Share_App_Body_top)
							+ " " + getString(R.string.app_name) + " "
							+ getString(R.string.Share_App_Body_middle) + " "
							+ APP_LINK + " "
							+ getString(R.string.Share_App_Body_bottom));

					// Not cancelable, so the dialog closes only through Send or Cancel.
					alertDialogBuilder
							.setCancelable(false)
							.setPositiveButton(getString(R.string.Send),
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog, int id) {

											// Read when Send is tapped, so any edits the user made
											// in the dialog are what gets shared.
											String str = edtText.getText()
													.toString();
											Intent sharingIntent = new Intent(
													Intent.ACTION_SEND);
											sharingIntent.setType("text/plain");

											sharingIntent.putExtra(
													Intent.EXTRA_EMAIL, "");
											sharingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
											sharingIntent
													.putExtra(
															Intent.EXTRA_SUBJECT,
															" "
																	+ getString(R.string.app_name)
																	+ " "
																	+ getString(R.string.Share_App_Sub));
											sharingIntent.putExtra(
													Intent.EXTRA_TEXT, str);

											// If no app accepts the plain-text share, the
											// exception is swallowed and nothing happens.
											try {
												startActivity(Intent
														.createChooser(
																sharingIntent,
																"Send Message..."));
											} catch (ActivityNotFoundException e) {

											}

										}
									})
							.setNegativeButton(getString(R.string.Cancel),
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog, int id) {
											dialog.cancel();
										}

									});
					AlertDialog alert = alertDialogBuilder.create();
					alert.show();

				} else if (position == 4) {

					// Row 4 opens this app's own store page for rating.
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse(APP_LINK));
					startActivity(intent);

				}

			}
		});

	}

	@Override
	public void onClick(View v) {
		// Only the favorites and name-list tabs switch screens; each starts its target with no
		// transition animation and finishes this one, so hopping between tabs does not stack
		// activities.
		switch (v.getId()) {

		case R.id.linearlayout_girl_Favorites:
			startActivity(new Intent(this, GirlFavoriteActivity.class));
			overridePendingTransition(0, 0);
			finish();
			break;
		case R.id.linearlayout_girl_Story:
			startActivity(new Intent(this, GirlActivity.class));
			overridePendingTransition(0, 0);
			finish();
			break;
		}

	}

	/**
	 * True for a large or xlarge screen size.
	 */
	public boolean isTablet(Context context) {
		// The mask pulls the size class out of screenLayout, which also carries other layout bits,
		// before the comparison.
		boolean isTablet = (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE;
		boolean isLarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
		return (isTablet || isLarge);
	}

	/**
	 * Draws one title per Appname entry; getItem returns null and getItemId returns 0 because the
	 * click handler works from the position alone.
	 */
	public class AboutAdapter extends BaseAdapter {

		private LayoutInflater layoutInflater;

		public AboutAdapter() {
			layoutInflater = (LayoutInflater) AboutUS.this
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
			// Inflates only when no recycled view is passed; otherwise it reuses the holder stored
			// in the tag and avoids repeating findViewById.
			if (view == null) {
				viewHolder = new ViewHolder();

				// isTablet is fixed in onCreate, so every row gets the same layout choice.
				if (isTablet)
					view = layoutInflater.inflate(R.layout.row_about_tab, null);
				else
					view = layoutInflater.inflate(R.layout.row_about, null);

				viewHolder.txtTitle = (TextView) view
						.findViewById(R.id.txtTitle);

				view.setTag(viewHolder);
			} else
				viewHolder = (ViewHolder) view.getTag();

			viewHolder.txtTitle.setText(Appname[position]);
			// Applied on every bind, so recycled rows get the size too.
			viewHolder.txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP,
					fontSize);

			return view;
		}

		public class ViewHolder {
			TextView txtTitle;
		}

	}

}
