/*
 * Shows a splash image tinted with the home icon colour, then after 2000 ms opens MainActivity and
 * finishes itself, so back does not return here. Pressing back during the wait finishes the
 * activity and ends the process with System.exit(0).
 */
package com.gardero.aendubai;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

public class SplashActivity extends Activity  {

	Handler splashHandler;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		ImageView mImg = (ImageView) findViewById(R.id.imageView1);
		// SRC_ATOP keeps the image's alpha but paints its visible pixels in the tint colour.
		mImg.setColorFilter(getResources().getColor(R.color.home_icons_colour),
				android.graphics.PorterDuff.Mode.SRC_ATOP);
		splashHandler = new Handler();
		splashHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				ImageView mImg = (ImageView) findViewById(R.id.imageView1);
				mImg.setColorFilter(getResources().getColor(
						R.color.home_icons_colour),
						android.graphics.PorterDuff.Mode.SRC_ATOP);

				Intent homeActivity = new Intent(SplashActivity.this,
						MainActivity.class);

				startActivity(homeActivity);
				finish();
			}
		}, 2000);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
		System.exit(0);
	}

}
