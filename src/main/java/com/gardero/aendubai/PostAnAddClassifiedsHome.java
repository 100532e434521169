/*
 * Lets a user compose a classified ad and send it to the server as a GET request. onCreate builds
 * the slider menu, the two spinners and the form, and reads the hof_id extra. Spinner listeners
 * keep the chosen category label and the duration in days in fields. A submit click checks
 * connectivity and that title and description are non-empty, asks for confirmation, then sends the
 * post while a progress bar shows and submit is disabled until the response arrives. The slider
 * list offers Home and Logout, and each finishes this screen before starting the next.
 */
package com.gardero.aendubai;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.gardero.specials.CustomDialogForInstruction;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingActivity;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class PostAnAddClassifiedsHome extends SlidingActivity implements View.OnClickListener{

	/**
	 * for sliding screen
	 * 
	 */
	SlidingMenu menu;

	/**
	 * array list for slider
	 */
	private ArrayList<String>listViewSliderArray;

	/**
	 * adapter for slider
	 */

	ArrayAdapter<String>sliderArrayAdapter;

	/**
	 * listview for all the elements in the slider
	 */
	ListView sliderElementsListView;

	/**
	 * header text view in the homepage of the application
	 */
	TextView headerTextView;

	/**
	 * button for slider
	 */
	Button slidingButton;
	/**
	 * button for reading instruction
	 */

	TextView readInstructionBeforePostButton;

	/**
	 * spinner for display ads for...
	 */
	Spinner displayMyAdsForSpinner,categoryNameSpinner;
	/**
	 * Duration labels. The selection listener turns them into day counts by exact string match, so
	 * a label changed here must also be changed there.
	 */
	private String[]displayMyAdsForSpinnerArray;

	ArrayAdapter<String>displayMyAdsForSpinner_adapter;

	/**
	 * for category name
	 */
	private String[]categoryNameSpinnerArray;
	ArrayAdapter<String>categoryNameSpinner_adapter;

	/**
	 * writable edittext
	 */
	EditText titleEditText,descriptionEditText;
	/**
	 * submit button
	 */

	Button submitButton;
	/**
	 * intent to get hof_id
	 */

	Intent getHofIntent;
	/**
	 * for hof id 
	 */

	String hofId;

	/**
	 * 
	 * JSON PARSER
	 */
	JSONParser jsonParser = new JSONParser();

	/**
	 * for connection
	 */

	ConnectionDetector connectionDetector; 
	boolean isInternetPresent;

	/**
	 * fetched values
	 */

	String titleString,descriptionString,jsonResponseString,categoryNameString,displayMyAdsString;
	/**
	 * Day count sent as adduration; it stays 0 until a recognised duration label is selected.
	 */
	int displayMyAds;
	/**
	 * for progress bar
	 */

	private ProgressBar bar;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.post_an_add_classifieds_home);
		// Order matters: initialiseArray creates the arrays that the slider and spinner adapters
		// wrap. initialiseUI looks up the spinners that arrayAdaptersForSpinner and
		// setOnClickListenerForSpinner then configure.
		initialiseArray();
		slidingScreen();
		initialiseUI();
		arrayAdaptersForSpinner();
		setOnClickListenerForSpinner();
		getHofIntent = getIntent();
		// hofId identifies the user in the post request and is forwarded to the home screen from
		// the slider.
		hofId = getHofIntent.getStringExtra("hof_id");
	}

	/**
	 * set on clicklistener for the spinner
	 */

	private void setOnClickListenerForSpinner() {
		displayMyAdsForSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?>parent,View view,int pos,long id) {
				// The selected label is mapped to a number, e.g. "7 days" becomes 7; any other
				// label leaves displayMyAds at its previous value.
				displayMyAdsString = parent.getItemAtPosition(pos).toString();

				if(displayMyAdsString.equals("5 days")){
					displayMyAds = 5;
				}else if(displayMyAdsString.equals("7 days")){
					displayMyAds = 7;

				}else if(displayMyAdsString.equals("10 days")){
					displayMyAds = 10;
				}

			}

			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		categoryNameSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?>parent,View view,int pos,long id) {
				// The label text itself is what gets sent as adcategory.
				categoryNameString = parent.getItemAtPosition(pos).toString();
			}

			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
	}

	private void arrayAdaptersForSpinner() {
		displayMyAdsForSpinner_adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,displayMyAdsForSpinnerArray);

		displayMyAdsForSpinner_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// Both spinners use the platform's simple item and dropdown layouts; the prompt titles the
		// dropdown.
		displayMyAdsForSpinner.setPrompt("Display ads for");
		displayMyAdsForSpinner.setAdapter(displayMyAdsForSpinner_adapter);

		//category name spinner
		categoryNameSpinner_adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,categoryNameSpinnerArray);

		categoryNameSpinner_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		categoryNameSpinner.setPrompt("Select category");
		categoryNameSpinner.setAdapter(categoryNameSpinner_adapter);

	}

	private void initialiseUI() {
		/*
		 * sliding button
		 */
		slidingButton = (Button) findViewById(R.id.sliding_button_home);
		slidingButton.setOnClickListener(this);
		/**
		 * for reading instruction
		 */

		readInstructionBeforePostButton = (TextView)findViewById(R.id.btn_post_classifieds_read_instruction);
		readInstructionBeforePostButton.setOnClickListener(this);

		/**
		 * spinner for days
		 */
		displayMyAdsForSpinner = (Spinner)findViewById(R.id.spinner_post_classifieds_adds_visible_for);
		/**
		 * fetch other edittext list 
		 */
		titleEditText = (EditText)findViewById(R.id.et_post_classifieds_title_text);
		descriptionEditText = (EditText)findViewById(R.id.et_post_classifieds_description);





		sliderElementsListView = (ListView)findViewById(R.id.listView_in_slider);
		sliderArrayAdapter = new StableArrayAdapterForSlider();

		/**
		 * header text view
		 */
		headerTextView = (TextView)findViewById(R.id.textView_header);
		headerTextView.setText("Post ad");
		// The slider adapter already wraps this list, so items added here still appear. Their
		// order must match the position checks in getView: 0 for Home and 1 for Logout.
		listViewSliderArray.add("Home");
		listViewSliderArray.add("Logout");
		sliderElementsListView.setAdapter(sliderArrayAdapter);

		//for category name spinner

		categoryNameSpinner = (Spinner)findViewById(R.id.spinner_post_classifieds_select_category);



		/**
		 * submit button
		 */

		submitButton = (Button)findViewById(R.id.submit_post_classifieds);
		submitButton.setOnClickListener(this);

		/**
		 * for progress bar
		 */

		bar = (ProgressBar) findViewById(R.id.progressBar_white_page_class);



	}

	/**
	 * Attaches the left-side menu layout, which opens with a swipe anywhere on the screen or with
	 * the slider button.
	 */
	private void slidingScreen() {
		// configure the SlidingMenu
		setBehindContentView(R.layout.sliding_screen);
		menu = getSlidingMenu();
		menu.setMode(SlidingMenu.LEFT);

		menu.setShadowWidthRes(R.dimen.shadow_width);

		menu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		menu.setFadeDegree(0.35f);
		menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		setSlidingActionBarEnabled(true);

	}
	/**
	 * add array list in this method
	 */
	private void initialiseArray() {
		listViewSliderArray = new ArrayList<String>();
		displayMyAdsForSpinnerArray = new String[]{"5 days","7 days","10 days"};
		categoryNameSpinnerArray = new String[]{"Education","Items for Sale","Accommodation Available","Situation Wanted","Cars for Sale","Situation Vacant","Accommodation Wanted","Items Wanted","Announcements","Services","Give Aways","Business/Commercial"};

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sliding_button_home:
			getSlidingMenu().toggle();
			break;

		case R.id.submit_post_classifieds:
			// A new detector is made on each submit, so connectivity is checked at the moment of
			// posting.
			connectionDetector = new ConnectionDetector(getApplicationContext());
			isInternetPresent = connectionDetector.isConnectingToInternet();
			Log.d("hof id",hofId);
			titleString = titleEditText.getText().toString().trim();
			descriptionString = descriptionEditText.getText().toString().trim();

			if(isInternetPresent){
				// Both fields were trimmed, so a title or description of only spaces counts as
				// empty and nothing is sent.
				if(titleString.equals("")|descriptionString.equals("")){
					Toast.makeText(this, "select values", Toast.LENGTH_SHORT).show();
				}else{
					// The dialog cannot be dismissed by back or outside touches; only Yes sends
					// the ad.
					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
					// set title
					alertDialogBuilder.setTitle("Post Ads");
					// set dialog message
					alertDialogBuilder
					.setMessage("Do you want to post this ads")
					.setCancelable(false)
					.setNegativeButton("No",new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,int id) {
							// if this button is clicked, just close
							// the dialog box and do nothing
							dialog.dismiss();
						}
					})
					.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,int which) {
							// A fresh client is made for each confirmation. The request carries
							// faction=pca plus the user id, title, description, category label and
							// day count as query parameters.
							AsyncHttpClient asyncHttpClient = new AsyncHttpClient();

							// query values are encoded so user text cannot alter the request parameters
							asyncHttpClient.get("http://www.community-portal.example/mobileapp/postca.php?faction=pca"+"&hofid="+Uri.encode(hofId)+"&cheader="+Uri.encode(titleString)+"&cdesc="+Uri.encode(descriptionString)+"&adcategory="+Uri.encode(categoryNameString)+"&adduration="+displayMyAds,new AsyncHttpResponseHandler() {
								@Override
								public void onStart() {
									// bringToFront keeps the progress bar drawn above the form
									// fields while the post is pending.
									bar.setVisibility(View.VISIBLE);
									bar.bringToFront();
									bar.requestFocus();
									// Submit stays unclickable while the request is in flight, so
									// one confirmation cannot be followed by a second post;
									// onSuccess and onFailure both restore it.
									submitButton.setClickable(false);
									Log.d("on progress","progress going");
									super.onStart();
								}
								@Override
								public void onSuccess(String response){
									bar.setVisibility(View.INVISIBLE);
									Log.d("Response","= "+response);
									String message = "Posted successfully";

									try {
										JSONObject jsonObject = new JSONObject(response);
										// {"status":"success"} clears the form and shows "Posted
										// successfully", and any other status shows the server's
										// msgTO text. A body that is not JSON or lacks either key
										// throws JSONException and shows "Try again later".
										if (jsonObject.getString("status").equals("success")) {
											titleEditText.setText("");
											descriptionEditText.setText("");
										} else {
											message = jsonObject.getString("msgTO");
										}

									} catch (JSONException e) {
										e.printStackTrace();
										message = "Try again later";
									}

									Toast.makeText(PostAnAddClassifiedsHome.this, message, Toast.LENGTH_SHORT).show();
									submitButton.setClickable(true);
									Log.d("response",response);
								}
								@Override
								public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
									// Network or HTTP errors leave the form as typed so the user
									// can retry.
									bar.setVisibility(View.INVISIBLE);
									submitButton.setClickable(true);
									Toast.makeText(PostAnAddClassifiedsHome.this, "Try again later", Toast.LENGTH_SHORT).show();
								}
							});
							// Logs the request with the raw, unencoded values, so it can differ
							// from the URL actually sent.
							Log.d("link","http://www.community-portal.example/mobileapp/postca.php?faction=pca"+"&hofid="+hofId+"&cheader="+titleString+"&cdesc="+descriptionString+"&adcategory="+categoryNameString+"&adduration="+displayMyAds);
						}
					});
					// create alert dialog
					AlertDialog alertDialog = alertDialogBuilder.create();
					// show it
					alertDialog.show();
				}

			}else{
				// Without a connection the form is left as typed and only this toast appears.
				Toast.makeText(this, "No internet connection", Toast.LENGTH_SHORT).show();
			}


			break;

		case R.id.btn_post_classifieds_read_instruction:
			// Shows the posting instructions in a dialog; nothing on this screen waits for it.
			CustomDialogForInstruction customDialogForInstruction = new CustomDialogForInstruction(this);
			customDialogForInstruction.show();
			break;

		default:
			break;
		}
	}



	/**
	 * async task around posting ads; the background step does no work
	 *
	 */

	class PostAnAdsAsync extends AsyncTask<String, String, String> {

		/**
		 * Before starting background thread
		 * Show Progress Bar
		 */
		String errorMessage="";
		String successData;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Same progress display and submit locking as the HTTP client's onStart.
			bar.setVisibility(View.VISIBLE);
			bar.bringToFront();
			bar.requestFocus();
			submitButton.setClickable(false);
		}

		/**
		 *  background worker thread
		 *  
		 */
		protected String doInBackground(String... args) {
			return null;
		}

		/**
		 * After completing background task
		 * Hide the progress bar
		 */
		protected void onPostExecute(String file_url) {
			Log.d("success data value", "= "+successData);
			bar.setVisibility(View.INVISIBLE);
			// Clears the form and reports success without looking at the result, which
			// doInBackground returns as null.
			titleEditText.setText("");
			descriptionEditText.setText("");

			Toast.makeText(PostAnAddClassifiedsHome.this, "Posted successfully", Toast.LENGTH_SHORT).show();
			submitButton.setClickable(true);
		}
	}

	/**
	 * Slider list adapter over listViewSliderArray that inflates the custom row layout when no
	 * recycled row is given.
	 */
	private class StableArrayAdapterForSlider extends ArrayAdapter<String> {
		TextView sliderTextView;



		public StableArrayAdapterForSlider() {
			super(PostAnAddClassifiedsHome.this, R.layout.custom_list_for_slider_menu, listViewSliderArray);

		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View itemview = convertView;
			if(itemview==null){
				itemview=getLayoutInflater().inflate(R.layout.custom_list_for_slider_menu, parent,false);
			}
				// The text is set on every call, because a recycled row still shows the label of
				// the position it last held.
				sliderTextView = (TextView) itemview.findViewById(R.id.custom_slider_menu_textview);
				sliderTextView.setText(listViewSliderArray.get(position));

			// The listener is replaced on each bind, so a recycled row acts on its current
			// position rather than the one it was first created for.
			itemview.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					/**
					 * for home
					 */

					if(position==0){
						Log.d("slider position", "home button pressed");
						Intent sliderAnnouncementIntent = new Intent(PostAnAddClassifiedsHome.this,HomeClass.class);

						sliderAnnouncementIntent.putExtra("hof_id",hofId);
						Log.d("hof id in white page result",hofId);
						finish(); 
						startActivity(sliderAnnouncementIntent);

					}

					/***
					 * for logout
					 */
					if(position==1){
						// Logout opens LogoutActivity without extras and also closes this screen.
						Intent sliderLogoutIntent = new Intent(PostAnAddClassifiedsHome.this,LogoutActivity.class);
						finish();
						startActivity(sliderLogoutIntent);
					}

				}
			});

			return itemview;
		}

	}

}
