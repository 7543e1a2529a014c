/*
 * Application class whose onCreate only defers to the platform default.
 */
package com.bravezo.muslimbabynames;

import android.app.Application;

public class ElephantApplication extends Application
{

	@Override
	public void onCreate()
	{
		super.onCreate();
	}

}
