/*
 * Info tab: builds a UITableView of four entries and keeps the same bottom tab bar as the other
 * tabs. The entries are About, More Apps, Share App and Rate. createList adds them in a fixed
 * order, and CustomClickListener picks its action from the clicked index. Index 0 is the first
 * item added, so reordering the items means reordering the switch cases too.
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
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import br.com.dina.ui.model.BasicItem;
import br.com.dina.ui.widget.UITableView;

public class BoyMoreActivity extends Activity implements View.OnClickListener
{
	UITableView tableView;
	private ImageView imgInfo;
	private ImageView imgInfoSel;
	AlertDialog.Builder alert;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.popp);

		LinearLayout llStory = (LinearLayout) findViewById(R.id.linearlayout_bottom_Story);
		llStory.setOnClickListener(this);

		LinearLayout llFav = (LinearLayout) findViewById(R.id.linearlayout_bottom_Favorites);
		llFav.setOnClickListener(this);

		LinearLayout llInfo = (LinearLayout) findViewById(R.id.linearlayout_bottom_Info);
		// Highlights the Info tab and shows its selected icon, as this screen is that tab.
		llInfo.setBackgroundResource(R.color.tabSelectedColor);
		llInfo.invalidate();
		llInfo.setOnClickListener(this);

		imgInfo = (ImageView) findViewById(R.id.imgInfo);
		imgInfoSel = (ImageView) findViewById(R.id.imgInfoSel);
		imgInfo.setVisibility(View.GONE);
		imgInfoSel.setVisibility(View.VISIBLE);

		tableView = (UITableView) findViewById(R.id.tableView);
		// Items and the click listener must be in place before commit.
		createList();
		Log.d("MainActivity", "total items: " + tableView.getCount());

		tableView.commit();
	}

	@Override
	public void onBackPressed()
	{
		// Back returns to HomeActivity and finishes this tab rather than returning to an earlier
		// tab.
		startActivity(new Intent(BoyMoreActivity.this, HomeActivity.class));
		finish();
	}

	private void createList()
	{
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

	private class CustomClickListener implements UITableView.ClickListener
	{
		@Override
		public void onClick(int index)
		{
			switch (index)
			{
				case 0:
					// Builds the About dialog from a string resource. Web URLs in it are made into
					// links and made tappable by LinkMovementMethod. The OK button has no listener
					// and only dismisses the dialog.
					LinearLayout table = (LinearLayout) getLayoutInflater().inflate(R.layout.information, null);
					final SpannableString spanString = new SpannableString(getText(R.string.information_text));
					Linkify.addLinks(spanString, Linkify.WEB_URLS);
					TextView tv = (TextView) table.findViewById(R.id.information);
					tv.setText(spanString);
					tv.setMovementMethod(LinkMovementMethod.getInstance());
					AlertDialog dialog = new AlertDialog.Builder(BoyMoreActivity.this).setIcon(R.drawable.appicon).setTitle(R.string.app_name).setView(table)
							.setPositiveButton(android.R.string.ok, null).create();
					dialog.show();
					break;
				case 1:
					Intent i = new Intent(Intent.ACTION_VIEW);
					// Needs an installed app that handles market: URIs. Without one, the tap
					// does nothing.
					i.setData(Uri.parse("market://search?q=pub:ExamplePublisher"));
					try {
						startActivity(i);
					} catch (ActivityNotFoundException e) {
					}
					break;
				case 2:
					// Opens a chooser each time, offering apps that accept a plain-text share of
					// the store listing.
					Intent sendIntent = new Intent();
					sendIntent.setAction(Intent.ACTION_SEND);
					sendIntent.setType("text/plain");
					sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Hi Check Islamic Baby Names and Meanings app on Google Play.");
					String shareBody1 = "https://play.google.com/store/apps/details?id=com.bravezo.muslimbabynames";
					sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody1);
					startActivity(Intent.createChooser(sendIntent, "Share via"));
					break;
				case 3:
					// Reuses the variable i declared under case 1. It shares the switch's scope,
					// but the case 1 assignment never ran on this path, so it must be assigned
					// again here.
					i = new Intent(Intent.ACTION_VIEW);
					i.setData(Uri.parse("market://details?id=" + "com.bravezo.muslimbabynames"));
					// Shown as soon as the store page is launched. It does not confirm that a
					// rating was given. With no store app, neither happens.
					try {
						startActivity(i);
						Toast.makeText(BoyMoreActivity.this, "Thank you for your Rating", Toast.LENGTH_SHORT).show();
					} catch (ActivityNotFoundException e) {
					}
					break;

				default:
					break;
			}
		}
	}

	@Override
	public void onClick(View view)
	{
		// Story opens BoyActivity and Favorites opens BoyFavoriteActivity, both without animation
		// and finishing this tab. Info does nothing.
		switch (view.getId())
		{
			case R.id.linearlayout_bottom_Story:
				startActivity(new Intent(BoyMoreActivity.this, BoyActivity.class));
				overridePendingTransition(0, 0);
				finish();
				break;
			case R.id.linearlayout_bottom_Favorites:
				startActivity(new Intent(BoyMoreActivity.this, BoyFavoriteActivity.class));
				overridePendingTransition(0, 0);
				finish();
				break;
			default:
				break;
		}
	}

}
