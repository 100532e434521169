/*
 * Static info screen: it hides the header's sliding button and sets its title, makes the website
 * text view's links tappable, shows a fixed phone number, and has a button that opens a web page
 * in another app.
 */
package com.gardero.aendubai;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

public class InfoActivity extends Activity {

	Button slidingButton, buildAndMaintainButton;
	TextView headerTextView, linkTextView, mobileTextView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.info_activity);

		// removing collapse button
		slidingButton = (Button) findViewById(R.id.sliding_button_home);
		slidingButton.setVisibility(View.INVISIBLE);
		headerTextView = (TextView) findViewById(R.id.textView_header);
		headerTextView.setText("Info");
		linkTextView = (TextView) findViewById(R.id.textView_website_info);
		// LinkMovementMethod makes links already in the text view respond to taps; without it they
		// are drawn but do nothing.
		linkTextView.setMovementMethod(LinkMovementMethod.getInstance());
		mobileTextView = (TextView) findViewById(R.id.textView_mobile_info);
		// fromHtml parses the string as HTML, though this string contains no tags.
		mobileTextView.setText(Html.fromHtml(" +97150 000 0000"));

		buildAndMaintainButton = (Button) findViewById(R.id.button_built_and_maintain);
		buildAndMaintainButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Uri uri = Uri.parse("http://www.app-developer.example");
				// ACTION_VIEW with an http URI hands the address to whichever installed app
				// handles web links.
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);

			}

		});

	}

}
