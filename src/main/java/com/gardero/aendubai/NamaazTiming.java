/*
 * Shows a prayer-time screen filled entirely from lists passed in the launching intent. Two
 * masjids with their Fajr and Zohr times fill six fixed text views. Each entry of the general
 * namaaz list is split on colons into a name column and a time column. Nothing is fetched or
 * computed here, so the sender must supply all four lists under the keys read in onCreate.
 */
package com.gardero.aendubai;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.StringTokenizer;

public class NamaazTiming extends Activity {

	Button slidingButton;
	/**
	 * textview for the showing namaaz listing
	 */

	TextView namaazNameTextView,namaazTimeTextView,firstMasjid,secondMasjid,firstFajrTextView,secondFajrTextView,headerTextView,firstZohrTextView,secondZohrTextView;
	/**
	 * array for namaaz main name i.e. zohr,fajr,etc
	 **/

	ArrayList<String> namaazArrayList = new ArrayList<String>();

	/**
	 * arraylist for namaz name
	 */

	ArrayList<String> namaazNameArrayList = new ArrayList<String>();

	/**
	 * arraylist for namaaz timing
	 */
	ArrayList<String> namaazTimeArrayList = new ArrayList<String>();
	/**
	 * for masjid namaaz timez name
	 */
	ArrayList<String>masjidNameNamaazTimingArrayList = new ArrayList<String>();
	ArrayList<String>fajrTimingArrayList = new ArrayList<String>();
	ArrayList<String>zohrTimingArrayList = new ArrayList<String>();




	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.namaaz_time);
		slidingButton = (Button)findViewById(R.id.sliding_button_home);
		// The shared header layout includes the slider button, but this activity has no sliding
		// menu, so the button is hidden.
		slidingButton.setVisibility(View.INVISIBLE);
		firstMasjid = (TextView)findViewById(R.id.textView_masjid_name_first);
		secondMasjid = (TextView)findViewById(R.id.textView_masjid_name_second);
		firstFajrTextView = (TextView)findViewById(R.id.textView_fajr_namaaz_time_first);
		secondFajrTextView = (TextView)findViewById(R.id.textView_fajr_namaaz_time_second);
		firstZohrTextView = (TextView)findViewById(R.id.textView_zohr_namaaz_time_first);
		secondZohrTextView = (TextView)findViewById(R.id.textView_zohr_namaaz_time_second);
		headerTextView = (TextView)findViewById(R.id.textView_header);
		headerTextView.setText("Today's Namaaz time for Dubai, UAE");
		namaazNameTextView = (TextView)findViewById(R.id.textView_namaaz);
		namaazTimeTextView = (TextView)findViewById(R.id.textView_namaaz_time);
		// These keys must match the ones the launching activity used; a missing extra yields null,
		// and the lists below fail on first use.
		namaazArrayList=getIntent().getStringArrayListExtra("namaazList");
		masjidNameNamaazTimingArrayList = getIntent().getStringArrayListExtra("masjidNameNamaazTimingArrayList");
		fajrTimingArrayList = getIntent().getStringArrayListExtra("fajrTimingArrayList");
		zohrTimingArrayList = getIntent().getStringArrayListExtra("zohrTimingArrayList");

		// Only indexes 0 and 1 are shown, so each of the three masjid lists needs at least two
		// entries.
		firstMasjid.setText(masjidNameNamaazTimingArrayList.get(0));
		secondMasjid.setText(masjidNameNamaazTimingArrayList.get(1));
		firstFajrTextView.setText("Fajr:"+"   "+fajrTimingArrayList.get(0));
		secondFajrTextView.setText("Fajr:"+"   "+fajrTimingArrayList.get(1));
		firstZohrTextView.setText("Zohr: "+zohrTimingArrayList.get(0));
		secondZohrTextView.setText("Zohr: "+zohrTimingArrayList.get(1));


		/**
		 * separate string on the basis of :
		 */

		for(int i=0;i<namaazArrayList.size();i++){
			// Each entry needs at least three colon-separated tokens or nextToken throws, and
			// extra tokens are ignored. For example "Asr:15:30" gives the name "Asr" and the time
			// "15: 30", with the hour and minute rejoined by a colon and a space.
			StringTokenizer tokens = new StringTokenizer(namaazArrayList.get(i),":");
			String first=tokens.nextToken();
			String second=tokens.nextToken();
			String third=tokens.nextToken();

			namaazNameArrayList.add(first+"\n");
			namaazTimeArrayList.add(second+": "+third);
		}

		for(int j=0;j<namaazNameArrayList.size();j++){
			namaazNameTextView.append(namaazNameArrayList.get(j)+"\n");
			namaazTimeTextView.append(namaazTimeArrayList.get(j)+"\n");

		}

	}

}
