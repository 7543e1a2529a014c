/*
 * Landing screen with two image buttons that open the girl or boy name screens and close this one.
 * Back does not leave directly: it builds an alert offering to download another app from the
 * store, quit, or browse the publisher's apps. Only QUIT finishes the activity.
 */
package com.bravezo.muslimbabynames;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.Toast;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class HomeActivity extends Activity {

	ImageView girlButton, boyButton;
	/**
	 * Recreated on every back press, so each dialog starts with fresh buttons.
	 */
	AlertDialog.Builder builder;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_home);
		
		girlButton = (ImageView) findViewById(R.id.girlButton);
		boyButton = (ImageView) findViewById(R.id.boyButton);
		
		girlButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Home finishes after starting the next screen, so coming back here depends on
				// that screen starting HomeActivity again, as GirlMoreActivity's back handler
				// does.
				Intent intentGirl = new Intent(HomeActivity.this, GirlActivity.class);
				startActivity(intentGirl);
				finish();
			}
		});
		
		boyButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intentBoy = new Intent(HomeActivity.this, BoyActivity.class);
				startActivity(intentBoy);
				finish();
			}
		});
	}
	
	@Override
	public void onBackPressed() {
		// The constructor taking a theme exists only from Honeycomb on, so older devices get the
		// default-themed dialog; @TargetApi on the class allows the newer call.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
		builder = new AlertDialog.Builder(HomeActivity.this);
		else
		builder = new AlertDialog.Builder(HomeActivity.this,AlertDialog.THEME_HOLO_LIGHT);
		
		builder.setTitle(R.string.prayertimesqiblapro);
		builder.setMessage(R.string.downloadallinone);
		// The button roles only decide placement; each action is set by its own listener.
		builder.setNegativeButton(R.string.download, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("market://details?id=com.prayertimes.qibla.appsourcehub"));
			// With no store app to take the market scheme, nothing opens and no toast shows.
			try {
			startActivity(intent);
			Toast.makeText(HomeActivity.this, "Thank You.", Toast.LENGTH_SHORT).show();
			} catch (ActivityNotFoundException e) {
			}
		}
		});
		
		builder.setPositiveButton("QUIT",new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Only this choice finishes the activity; dismissing the dialog another way leaves
				// the home screen open.
				finish();
			}
		});
		
		builder.setNeutralButton("MORE",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Needs a store app to handle the market scheme; without one the tap does nothing.
				Intent intentMore=new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:AppSourceHub"));
			        try {
			        startActivity(intentMore);
			        } catch (ActivityNotFoundException e) {
			        }

			}
		});
		
		builder.show();
	   }
}
