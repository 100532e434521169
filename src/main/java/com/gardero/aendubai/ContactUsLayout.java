/*
 * Lets the user pick a message category from a fixed spinner list, type a contact number and a
 * message, and post them to a server after a confirm dialog. onCreate reads the hof_id and
 * itsIDString extras, then sets up the screen, and finally attaches the spinner listener that
 * keeps selectCategoryString in step with the chosen label. onClick checks connectivity and that
 * both fields are filled before showing the dialog. The dialog's Yes button sends an asynchronous
 * GET, and its callbacks show the progress bar, block repeat submits, and report the server's
 * msgTO text or a retry message in a toast.
 */
package com.gardero.aendubai;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class ContactUsLayout extends Activity implements OnClickListener {

	JSONParser jsonParser = new JSONParser();
	Spinner selectSpinner;
	String jsonResponseString, hofId, itsIDString;
	EditText contactNoEditText, messageEditText;
	String mobileNoString, messageContentString, selectCategoryString;
	ArrayAdapter<String> selectCategorySpinner_adapter;
	Button submitButton, slidingButton;
	TextView headerTextView;
	ConnectionDetector connectionDetector;
	boolean isInternetPresent;
	private ProgressBar bar;

	private String[] selectCategorySpinnerArray;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contact_us_layout);
		// hofId is only written to the log on submit; itsIDString is the value sent as the itsid
		// parameter.
		hofId = getIntent().getStringExtra("hof_id");
		itsIDString = getIntent().getStringExtra("itsIDString");
		// Order matters: initialiseArray must fill the array before adapterForSpinner gives it to
		// the ArrayAdapter, and initialiseUI must look up selectSpinner before either spinner
		// method uses it.
		initialiseArray();
		initialiseUI();
		adapterForSpinner();
		setOnClickListenerForSpinner();
	}

	private void setOnClickListenerForSpinner() {
		selectSpinner
				.setOnItemSelectedListener(new OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int pos, long id) {
						// Stores the label text, not the index, so the server gets the category
						// name; for example, position 4 gives "Feedback".
						selectCategoryString = parent.getItemAtPosition(pos)
								.toString();

					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
						// just leave empty here
					}
				});
	}

	private void adapterForSpinner() {
		selectCategorySpinner_adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item,
				selectCategorySpinnerArray);
		selectCategorySpinner_adapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		selectSpinner.setPrompt("Select Category");
		selectSpinner.setAdapter(selectCategorySpinner_adapter);

	}

	private void initialiseArray() {
		// Nine fixed labels; their order is the spinner order, and the chosen text is sent as the
		// subj parameter.
		selectCategorySpinnerArray = new String[9];
		selectCategorySpinnerArray[0] = "Mohalla Change Request";
		selectCategorySpinnerArray[1] = "General Information";
		selectCategorySpinnerArray[2] = "Classifieds";
		selectCategorySpinnerArray[3] = "Complain";
		selectCategorySpinnerArray[4] = "Feedback";
		selectCategorySpinnerArray[5] = "Suggestions";
		selectCategorySpinnerArray[6] = "Add Request";
		selectCategorySpinnerArray[7] = "Modify Request";
		selectCategorySpinnerArray[8] = "Delete Request";

	}

	private void initialiseUI() {
		contactNoEditText = (EditText) findViewById(R.id.editText_contact_no_contact_us);
		messageEditText = (EditText) findViewById(R.id.editText_message_contact_us);
		submitButton = (Button) findViewById(R.id.submit_contact_us_details);
		// The activity handles the click itself and picks the action by view id in onClick.
		submitButton.setOnClickListener(this);
		selectSpinner = (Spinner) findViewById(R.id.spinner_select_subject_contact_us);
		bar = (ProgressBar) findViewById(R.id.progressBar_white_page_class);
		slidingButton = (Button) findViewById(R.id.sliding_button_home);
		// This screen hides the header layout's sliding button and sets the header title.
		slidingButton.setVisibility(View.INVISIBLE);
		headerTextView = (TextView) findViewById(R.id.textView_header);
		headerTextView.setText("Contact Us");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.submit_contact_us_details:
			connectionDetector = new ConnectionDetector(
					getApplicationContext());
			// Connectivity is checked again on every tap rather than once in onCreate.
			isInternetPresent = connectionDetector.isConnectingToInternet();
			Log.d("hof id", hofId);
			mobileNoString = contactNoEditText.getText().toString().trim();
			messageContentString = messageEditText.getText().toString().trim();
			if (isInternetPresent) {
				// The non-short-circuit | evaluates both checks. The dialog appears only when both
				// the number and the message are non-empty after trimming; a message of only
				// spaces trims to "" and gets the Enter values toast instead.
				if (!(mobileNoString.equals("") | (messageContentString
						.equals("")))) {
					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
							this);

					// set title
					alertDialogBuilder.setTitle("Post Message");

					// set dialog message
					alertDialogBuilder
							.setMessage("Do you want to post this message")
							.setCancelable(false)

							.setNegativeButton("No",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog, int id) {
											// if this button is clicked, just
											// close
											// the dialog box and do nothing
											dialog.dismiss();
										}
									})
							.setPositiveButton("Yes",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											// A new client is made for each confirmed submit. Each
											// field is URI-encoded, so spaces and ampersands in
											// the message cannot break the query string.
											AsyncHttpClient client = new AsyncHttpClient();
											client.get(
													"https://www.community-portal.example/mobileapp/contact-us.php?faction=contact&comm="
															+ Uri.encode(messageContentString)
															+ "&itsid="
															+ Uri.encode(itsIDString)
															+ "&cont="
															+ Uri.encode(mobileNoString)
															+ "&subj="
															+ Uri.encode(selectCategoryString),
													new AsyncHttpResponseHandler() {
														@Override
														public void onStart() {
															bar.setVisibility(View.VISIBLE);
															bar.bringToFront();
															bar.requestFocus();
															// Making the button unclickable in onStart stops a
															// second request while one is running; onSuccess and
															// onFailure both make it clickable again.
															submitButton
																	.setClickable(false);
															Log.d("on progress",
																	"progress going");
															Log.d("link",
																	"https://www.community-portal.example/mobileapp/contact-us.php?faction=contact&comm="
																			+ messageContentString
																			+ "itsid="
																			+ itsIDString
																			+ "&cont="
																			+ mobileNoString
																			+ "&subj="
																			+ selectCategoryString);
															super.onStart();
														}

														@Override
														public void onSuccess(
																String response) {
															bar.setVisibility(View.INVISIBLE);
															String jsonResponse = null;
															Log.d("Response",
																	"= "
																			+ response);
															try {
																// The reply must be a JSON object with a msgTO
																// string, and that text is shown to the user. A
																// reply that does not parse, or lacks the key, goes
																// to the catch: the input fields are kept and the
																// fallback text is shown.
																JSONObject jsonObject = new JSONObject(
																		response);
																jsonResponse = jsonObject
																		.getString("msgTO");
																Log.d("response",
																		jsonResponse);
																// Fields are cleared only after a reply that parses,
																// so after a failure the user can resubmit the same
																// text.
																contactNoEditText
																		.setText("");
																messageEditText
																		.setText("");

															} catch (JSONException e) {
																e.printStackTrace();
																jsonResponse = "Try again later";
															}
															Toast.makeText(
																	ContactUsLayout.this,
																	jsonResponse,
																	Toast.LENGTH_LONG)
																	.show();
															submitButton
																	.setClickable(true);
															Log.d("response",
																	response);
														}

														@Override
														public void onFailure(
																int statusCode,
																Header[] headers,
																byte[] responseBody,
																Throwable error) {
															// Any network or HTTP error hides the progress bar
															// and makes submit clickable again so the user can
															// retry.
															bar.setVisibility(View.INVISIBLE);
															submitButton
																	.setClickable(true);
															Toast.makeText(
																	ContactUsLayout.this,
																	"Try again later",
																	Toast.LENGTH_SHORT)
																	.show();

															super.onFailure(
																	statusCode,
																	headers,
																	responseBody,
																	error);
														}
													});
										}
									});

					// create alert dialog
					AlertDialog alertDialog = alertDialogBuilder.create();

					// show it
					alertDialog.show();
				} else {
					Toast.makeText(this, "Enter values", Toast.LENGTH_SHORT)
							.show();
				}
			} else {
				Toast.makeText(this, "No internet connection",
						Toast.LENGTH_SHORT).show();
			}
			break;
		}

	}
}
