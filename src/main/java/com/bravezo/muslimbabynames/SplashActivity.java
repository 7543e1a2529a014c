/*
 * Splash screen that sizes its text from the display width and loads the word and girl name string
 * arrays into sorted lists in ConstantData, giving each entry a sequential id. After three seconds
 * it opens HomeActivity. Loading runs synchronously in onCreate before the timer starts, so the
 * lists are filled before the home screen opens. The finishFlag field is shared by the timer and
 * onDestroy so that a splash closed early never launches the home screen.
 */
package com.bravezo.muslimbabynames;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravezo.muslimbabynames.data.ConstantData;
import com.bravezo.muslimbabynames.data.Girls_data;
import com.bravezo.muslimbabynames.data.Words_data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class SplashActivity extends Activity {
	private int fontSize;
	private CountDownTimer counter;
	/**
	 * Set once the timer has fired or the activity is destroyed; after that no launch or cancel
	 * follows.
	 */
	private boolean finishFlag = false;
	private String[] wordNames;
	private String[] wordDescription;
	private String[] girlNames;
	private String[] girlDescription;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.splash);
		
		try {
			Display display = getWindowManager().getDefaultDisplay();
			int width = display.getWidth();
			int height = display.getHeight();
			ConstantData.width = width;
			ConstantData.height = height;
			Log.e("Width:- ", width+"");
			Log.e("height:- ", height+"");
			
			TextView txtAppName = (TextView) findViewById(R.id.txtAppName);
			TextView txtBy = (TextView) findViewById(R.id.txtBy);
			TextView txtCompanyName = (TextView) findViewById(R.id.txtCompanyName);
			ImageView imgIcon = (ImageView) findViewById(R.id.imgIcon);
			
			fontSize=20;
			
			 // Example: 320x480 gets 20sp; 480x800 is not wider than 480, so it gets 30sp;
			 // 720x1280 gets 50sp and the rate drawable as its icon.
			 if (ConstantData.width == 320 && ConstantData.height == 480) {
				  fontSize = 20;
			  } else if (ConstantData.width > 480) {
				  fontSize = 50;
				  imgIcon.setImageResource(R.drawable.rate);
			  } else {
				  fontSize = 30;
			  }
			
			txtAppName.setTextSize(TypedValue.COMPLEX_UNIT_SP,fontSize);
			txtBy.setTextSize(TypedValue.COMPLEX_UNIT_SP,fontSize);
			txtCompanyName.setTextSize(TypedValue.COMPLEX_UNIT_SP,fontSize);
			
			wordNames = getResources().getStringArray(R.array.wordName);
			wordDescription = getResources().getStringArray(R.array.wordDescription);
			
			girlNames = getResources().getStringArray(R.array.girlname);
			girlDescription = getResources().getStringArray(R.array.girlDescription);
			
			ConstantData.words_datas = new ArrayList<Words_data>();
			ConstantData.girls_datas = new ArrayList<Girls_data>();
			Words_data w_data;
			Girls_data g_data;
			// Each name is paired with the description at the same index, so the arrays must be
			// the same length; a shorter description array throws, the catch below absorbs it, and
			// the rest of loading is skipped.
			for (int i = 0; i < wordNames.length; i++) {
				w_data = new Words_data();
				w_data.wordName = wordNames[i];
				w_data.wordDescription = wordDescription[i];
				ConstantData.words_datas.add(w_data);
			}
			for (int i = 0; i < girlNames.length; i++) {
				g_data = new Girls_data();
				g_data.girlName = girlNames[i];
				g_data.girlDescription = girlDescription[i];
				ConstantData.girls_datas.add(g_data);
			}
			// compareTo orders by character codes, so every uppercase letter sorts before every
			// lowercase one.
			Collections.sort(ConstantData.words_datas,new WordComparator());
			Collections.sort(ConstantData.girls_datas,new GirlComparator());
			
			Words_data.index = 0;
			Girls_data.index = 0;
			
			// Ids are assigned after sorting, so they number entries 1 to n in sorted order: Zara
			// and Aisha become Aisha 1, Zara 2. The static index ends holding the list size.
			for (int i = 0; i < ConstantData.words_datas.size(); i++) {
				Words_data.index++;
				ConstantData.words_datas.get(i).id = Words_data.index;
			}
			for (int i = 0; i < ConstantData.girls_datas.size(); i++) {
				Girls_data.index++;
				ConstantData.girls_datas.get(i).id = Girls_data.index;
			}
			
		} catch (Exception e) {
			Log.e("Getting Device ID:- Error",e.toString());
		}
	
		// Calls onFinish once after 3000 ms; the one-second ticks do nothing.
		counter = new CountDownTimer(3000, 1000) {

			@Override
			public void onTick(long millisUntilFinished) {

			}

			@Override
			public void onFinish() {
				if (!finishFlag) {
					Intent intent = new Intent(SplashActivity.this,HomeActivity.class);
					intent.putExtra(ConstantData.SPLASH_FLAG, true);
					startActivity(intent);
					finish();
				}
				finishFlag = true;
			}
		};

		counter.start();
	}
	
	@Override
	protected void onDestroy() {
		// Cancelling keeps a pending onFinish from starting HomeActivity after the splash is gone,
		// such as when the user backs out early.
		if (!finishFlag) {
			counter.cancel();
		}
		finishFlag = true;
		super.onDestroy();
	}
	
	public class WordComparator implements Comparator<Words_data> {
		@Override
		public int compare(Words_data o1, Words_data o2) {
			return o1.wordName.compareTo(o2.wordName);
		}
	}
	public class GirlComparator implements Comparator<Girls_data> {
		@Override
		public int compare(Girls_data o1, Girls_data o2) {
			return o1.girlName.compareTo(o2.girlName);
		}
	}
}
