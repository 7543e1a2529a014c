/*
 * Shows the girl section's information tab: a table of four menu rows (about dialog, the
 * publisher's store page, share, rate), plus a tab bar whose other two tabs switch to the girl
 * story and favorites screens. onCreate marks the Info tab as selected and routes tab clicks to
 * this activity's onClick. It then fills the table through createList before committing it. Row
 * taps reach CustomClickListener by position, so the order of addBasicItem calls in createList
 * must match its switch cases. Back and tab switches both finish this activity after starting the
 * next one, so it is not kept on the stack.
 */
package com.bravezo.muslimbabynames;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import br.com.dina.ui.model.BasicItem;
import br.com.dina.ui.widget.UITableView;
import br.com.dina.ui.widget.UITableView.ClickListener;

public class GirlMoreActivity extends Activity implements OnClickListener{

	AlertDialog.Builder alert;
	/**
	 * Filled by createList; the index each row reports to the click listener is its order of
	 * insertion.
	 */
	UITableView tableView;
	private ImageView imgInfo,imgInfoSel;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pop);
		LinearLayout llStory = (LinearLayout) findViewById(R.id.linearlayout_girl_Story);
		llStory.setOnClickListener(this);
		
		LinearLayout llFav = (LinearLayout) findViewById(R.id.linearlayout_girl_Favorites);
		llFav.setOnClickListener(this);
		
		LinearLayout llInfo = (LinearLayout) findViewById(R.id.linearlayout_girl_Info);
		// Highlights the Info tab and swaps its icon for the selected variant below, since this
		// screen is the Info tab.
		llInfo.setBackgroundResource(R.color.tabSelectedColor);
		llInfo.invalidate();
		llInfo.setOnClickListener(this);
		
		imgInfo = (ImageView) findViewById(R.id.imgInfo);
		imgInfoSel = (ImageView) findViewById(R.id.imgInfoSel);
		imgInfo.setVisibility(View.GONE);
		imgInfoSel.setVisibility(View.VISIBLE);
		
		tableView = (UITableView) findViewById(R.id.tableView);
        // Rows must all be added before commit is called on the table.
        createList();
        Log.d("MainActivity", "total items: "+tableView.getCount());
        tableView.commit();
	}
	
	@Override
	public void onBackPressed() {
		// Back always goes to HomeActivity rather than the previous screen, and finish removes
		// this one.
		Intent intent = new Intent(GirlMoreActivity.this, HomeActivity.class);
		startActivity(intent);
		finish();
	}
	
	/**
	 * Maps a row position to its action: 0 about, 1 more apps, 2 share, 3 rate; any other index
	 * does nothing.
	 */
	private class CustomClickListener implements ClickListener {
		public void onClick(int index) {
			switch (index) {
			case 0:
				final SpannableString s = new SpannableString(getText(R.string.information_text));
				// Turns web addresses in the text into link spans; the movement method set below
				// is what lets taps on them open.
				Linkify.addLinks(s, Linkify.WEB_URLS);
				
				LayoutInflater inflater = getLayoutInflater();
				View layout = inflater.inflate(R.layout.information,null);
				TextView tv = (TextView) layout.findViewById(R.id.information);
				tv.setText(s);
				tv.setMovementMethod(LinkMovementMethod.getInstance());
				
				// OK has a null listener, so it only dismisses the dialog.
				AlertDialog alert = new AlertDialog.Builder(GirlMoreActivity.this).setIcon(R.drawable.appicon).setTitle(R.string.app_name).setView(layout).setPositiveButton(android.R.string.ok, null).create();
				alert.show();
			break;
			case 1:
				// The market scheme needs a store app to handle it; with none installed
				// the tap does nothing.
				Intent intentMore=new Intent(Intent.ACTION_VIEW,
		                Uri.parse("market://search?q=pub:AppSourceHub"));
		        try {
		        startActivity(intentMore);
		        } catch (ActivityNotFoundException e) {
		        }
			break;
			case 2:
				Intent sendIntent = new Intent(Intent.ACTION_SEND);
				sendIntent.setType("text/plain");
				sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Hi Check Islamic Baby Names and Meanings app on Google Play.");
				sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.bravezo.muslimbabynames");
				// The chooser lists the apps that accept plain text and shows each time instead of
				// using a saved default.
				startActivity(Intent.createChooser(sendIntent, "Share via"));
			break;
			case 3:
				Intent intentRate=new Intent(Intent.ACTION_VIEW,
		                Uri.parse("market://details?id=com.bravezo.muslimbabynames"));
		        // The toast shows as soon as the store is opened, whether or not a rating is
		        // given; with no store app, neither happens.
		        try {
		        startActivity(intentRate);
		        Toast.makeText(GirlMoreActivity.this, "Thank you for your Rating", Toast.LENGTH_SHORT).show();
		        } catch (ActivityNotFoundException e) {
		        }
				break;
			}
		}
	}
	
	
	/**
	 * Fills the table with the menu items
	 */
	private void createList() {
		CustomClickListener listener = new CustomClickListener();
		tableView.setClickListener(listener);
		
        BasicItem itemAbout = new BasicItem("About App & Us");
        itemAbout.setDrawable(R.drawable.info);
        tableView.addBasicItem(itemAbout);
        
        BasicItem itemMoreApps = new BasicItem("More Apps");
        itemMoreApps.setDrawable(R.drawable.googleplay);
        itemMoreApps.setSubtitle("Explore Our Apps");
        tableView.addBasicItem(itemMoreApps);
        
        BasicItem itemShare = new BasicItem("Share App");
        itemShare.setDrawable(R.drawable.share);
        tableView.addBasicItem(itemShare);

        BasicItem itemRate = new BasicItem("Rate This App");
        itemRate.setDrawable(R.drawable.rate);
        itemRate.setSubtitle("You Know 5 Stars are Great.");
        tableView.addBasicItem(itemRate);
    }
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Each tab starts its screen without a transition animation and finishes this one; the
		// Info tab falls to default because it is the current screen.
		case R.id.linearlayout_girl_Story:
			Intent intent = new Intent(GirlMoreActivity.this, GirlActivity.class);
			startActivity(intent);
			overridePendingTransition(0, 0);
			finish();
			break;
		case R.id.linearlayout_girl_Favorites:
			Intent intent2 = new Intent(GirlMoreActivity.this, GirlFavoriteActivity.class);
			startActivity(intent2);
			overridePendingTransition(0, 0);
			finish();
			break;

		default:
			break;
		}
	}
}
