/*
 * Shows one family member's contact details, received as intent extras, and lets a permitted user
 * edit and submit them. onCreate binds the views, copies the extras into fields and the header,
 * then fills or hides inputs according to the member type ("hof" or dependant) and the
 * "login_person" extra. The submit button checks the trimmed input in a fixed order and stops at
 * the first invalid field with a toast. When every field passes and the device is connected, it
 * starts one of two background tasks. Both tasks read the shared *ToAdd fields, send them, and
 * toast the server's "status"/"msgTO" reply while the progress bar is visible.
 */
package com.gardero.aendubai;

import android.app.Activity;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONObject;

public class MyProfileDetailsClass extends Activity implements View.OnClickListener{
	ConnectionDetector connectionDetector;
	boolean isInternetPresent;
	JSONParser jsonParser=new JSONParser();
	/**
	 * Shared string state: getDataFromIntent copies the extras into these fields, and the
	 * background tasks write jsonResponseString and responseStringToShow for onPostExecute to
	 * read.
	 */
	String jsonResponseString,nameOfPerson,depOrhofClickedPerson,residence,office,mobile,secondarymobiles,email,itsIdOfClickedPerson,responseStringToShow,loginPersonOrNotString;
	Button updateButton,slidingButton;
	EditText mobileEditText,emailEditText,residenceEditText,secondaryMobileEditText,officeMobileEditText;
	TextView headerTextView,residenceTextView,secondaryTextView,officeTextView;
	/**
	 * onClick sets these trimmed values and the background tasks read them later, so they must be
	 * assigned before execute is called.
	 */
	String emailTextToAdd,mobileNoToAdd,residenceStringToAdd,secondaryMobileToAdd,officeNoToAdd;
	private ProgressBar bar;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Order matters: the views must be bound before getDataFromIntent writes the header, and
		// the extras must be loaded before settextForEdittext reads depOrhofClickedPerson and the
		// contact values.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_profile_details);
		initialiseUI();
		getDataFromIntent();
		settextForEdittext();
		editTextListener();
		
	}
	private void editTextListener() {
	
	}
	/**
	 * Applies two independent decisions: the login_person extra decides whether the fields are
	 * editable and the button shown, and the member type decides which fields appear. Any value
	 * other than "not_login_person" leaves editing on.
	 */
	private void settextForEdittext() {
		loginPersonOrNotString=getIntent().getStringExtra("login_person");
		if(loginPersonOrNotString.equals("not_login_person"))
		{
			// A null key listener stops the keyboard from changing the text while the field stays
			// visible and readable.
			mobileEditText.setKeyListener(null);
			emailEditText.setKeyListener(null);
			residenceEditText.setKeyListener(null);
			secondaryMobileEditText.setKeyListener(null);
			officeMobileEditText.setKeyListener(null);
			// INVISIBLE keeps the button's layout space, so the rest of the form does not move.
			updateButton.setVisibility(View.INVISIBLE);
		}
		if(depOrhofClickedPerson.equals("hof"))
		{
			mobileEditText.setText(mobile);
			emailEditText.setText(email);
			residenceEditText.setText(residence);
			// Only values of two or more characters are shown. An empty or one-character value
			// such as "0" leaves the field blank.
			if(secondarymobiles.length()>1)
			{
			secondaryMobileEditText.setText(secondarymobiles);
			}
			else
			{
				secondaryMobileEditText.setText("");
			}
			officeMobileEditText.setText(office);
		}
		else
		{
			mobileEditText.setText(mobile);
			emailEditText.setText(email);
			// Dependants have only mobile and email, so the other three inputs and their labels
			// are hidden. For this type onClick reads only those two fields.
			residenceEditText.setVisibility(View.INVISIBLE);
			secondaryMobileEditText.setVisibility(View.INVISIBLE);
			officeMobileEditText.setVisibility(View.INVISIBLE);
			
			residenceTextView.setVisibility(View.INVISIBLE);
			secondaryTextView.setVisibility(View.INVISIBLE);
			officeTextView.setVisibility(View.INVISIBLE);
			
		}
		
	}
	/**
	 * Reads every extra the calling intent set; a missing key leaves that field null.
	 */
	private void getDataFromIntent() {
		depOrhofClickedPerson=getIntent().getStringExtra("depOrhofClickedPerson");
		residence=getIntent().getStringExtra("residence");
		office=getIntent().getStringExtra("office");
		mobile=getIntent().getStringExtra("mobile");
		secondarymobiles=getIntent().getStringExtra("secondarymobiles");
		email=getIntent().getStringExtra("email");
		itsIdOfClickedPerson=getIntent().getStringExtra("its_id");
		nameOfPerson=getIntent().getStringExtra("nameOfPerson");
		headerTextView.setText(nameOfPerson);
	}
	private void initialiseUI() {
		mobileEditText=(EditText)findViewById(R.id.editText_primary_mobile_my_profile_details);
		emailEditText=(EditText)findViewById(R.id.editText_email_my_profile_details);
		residenceEditText=(EditText)findViewById(R.id.editText_residence_my_profile_details);
		secondaryMobileEditText=(EditText)findViewById(R.id.editText_secondary_mobile_my_profile_details);
		officeMobileEditText=(EditText)findViewById(R.id.editText_office_telephone_my_profile_details);
		
		residenceTextView=(TextView)findViewById(R.id.textView_residence_my_profile_details);
		secondaryTextView=(TextView)findViewById(R.id.textView_secondary_mobile_my_profile_details);
		officeTextView=(TextView)findViewById(R.id.textView_office_telephone_my_profile_details);
		updateButton=(Button)findViewById(R.id.button_submit_my_profile_details);
		updateButton.setOnClickListener(this);
		bar=(ProgressBar)findViewById(R.id.progressBar_my_profile);
		slidingButton=(Button)findViewById(R.id.sliding_button_home);
		// The shared header's sliding button is hidden on this screen.
		slidingButton.setVisibility(View.INVISIBLE);
		headerTextView=(TextView)findViewById(R.id.textView_header);
	}
	 /**
	  * Returns false for null, otherwise whether the whole sequence matches Android's built-in
	  * e-mail pattern; an empty string does not match.
	  */
	 public static final boolean isValidEmail(CharSequence target) {
		    if (target == null) {
		        return false;
		    } else {
		        return Patterns.EMAIL_ADDRESS.matcher(target).matches();
		    }
		}
	@Override
	public void onClick(View v) {
		// Only the submit button is handled; other ids fall through the switch.
		switch(v.getId())
		{
		case R.id.button_submit_my_profile_details:
			connectionDetector=new ConnectionDetector(getApplicationContext());
			// Connectivity is sampled before validation but is only consulted after every field
			// has passed.
			isInternetPresent=connectionDetector.isConnectingToInternet();
			// A head of family submits five fields and a dependant only mobile and email. The
			// branch must match the task it starts, since each task sends a different utype.
			if(depOrhofClickedPerson.equals("hof"))
			{
				emailTextToAdd=emailEditText.getText().toString().trim();
				mobileNoToAdd=mobileEditText.getText().toString().trim();
				residenceStringToAdd=residenceEditText.getText().toString().trim();
				secondaryMobileToAdd=secondaryMobileEditText.getText().toString().trim();
				officeNoToAdd=officeMobileEditText.getText().toString().trim();
				// Checks run in the order mobile, email, residence, secondary, office, and only
				// the first failing field is reported. The mobile must be exactly "971" plus nine
				// digits, twelve characters in all; an eleven-character value fails.
				if(mobileNoToAdd!=null&&mobileNoToAdd.matches("971[0-9]{9}"))
				{
					if(isValidEmail(emailTextToAdd))
					{
						// Residence and office numbers are one digit shorter than mobiles: "971"
						// plus eight digits, eleven characters.
						if(residenceStringToAdd!=null&&residenceStringToAdd.matches("971[0-9]{8}"))
						{
							// The check below accepts either an empty secondary number or one with
							// the twelve-character mobile shape.
							Log.d("secondary mobile", "="+secondaryMobileToAdd);
							// the secondary mobile is optional
							if(secondaryMobileToAdd==null||secondaryMobileToAdd.equals("")||secondaryMobileToAdd.matches("971[0-9]{9}"))
							{
								if(officeNoToAdd!=null&&officeNoToAdd.matches("971[0-9]{8}"))
								{
									
									if(isInternetPresent)
									{
										// The update starts only after all five checks passed and
										// the device reported a connection.
										new UpdateProfileDetailsAsync().execute();
									}
									else
									{
										Toast.makeText(MyProfileDetailsClass.this, "No internet connection", Toast.LENGTH_SHORT).show();
									}
								}
								else
								{
									Toast.makeText(MyProfileDetailsClass.this, "Office No is invalid", Toast.LENGTH_SHORT).show();
								}
							}
							else
							{
								Toast.makeText(MyProfileDetailsClass.this, "Secondary mobile No is invalid", Toast.LENGTH_SHORT).show();
							}
						}
						else
						{
							Toast.makeText(MyProfileDetailsClass.this, "Invalid residence no", Toast.LENGTH_SHORT).show();
						}
					}
					else
					{
				   	Toast.makeText(MyProfileDetailsClass.this, "Invalid email", Toast.LENGTH_SHORT).show();
					}
				}
				else
				{
					Toast.makeText(MyProfileDetailsClass.this, "Invalid mobile no", Toast.LENGTH_SHORT).show();
				}
			}
			else
			{
				// The dependant branch reads only the two visible fields and leaves the other
				// *ToAdd values as they were.
				emailTextToAdd=emailEditText.getText().toString().trim();
				mobileNoToAdd=mobileEditText.getText().toString().trim();
				if(mobileNoToAdd!=null&&mobileNoToAdd.matches("971[0-9]{9}"))
				{
					if(isValidEmail(emailTextToAdd))
					{
						if(isInternetPresent)
						{
							new UpdateProfileDetailsForDependendAsync().execute();
						}
						else
						{
							Toast.makeText(MyProfileDetailsClass.this, "No internet connection", Toast.LENGTH_SHORT).show();
						}
					}
					else
					{
				   	Toast.makeText(MyProfileDetailsClass.this, "Invalid email", Toast.LENGTH_SHORT).show();
					}
				}
				else
				{
					Toast.makeText(MyProfileDetailsClass.this, "Invalid mobile no", Toast.LENGTH_SHORT).show();
				}
			}
			break;
		}
		
	}
	/**
	 * Background update for a head of family: sends all five values with utype=hof and toasts the
	 * server's message.
	 */
	class UpdateProfileDetailsAsync extends AsyncTask<String, String, String>
	{
		/**
		 * Set only when the reply parses as JSON and contains "status". It stays null on any
		 * failure, and onPostExecute treats null as a failed request.
		 */
		String successData;
		@Override
		protected void onPreExecute() {
					super.onPreExecute();
					bar.setVisibility(View.VISIBLE);
					bar.bringToFront();
					bar.requestFocus();
					// Substitutes "0" for an absent secondary number before it goes into the
					// request. Text taken from onClick is trimmed and never null, so an empty
					// field is sent as an empty value.
					if(secondaryMobileToAdd==null)
					{
						secondaryMobileToAdd="0";
					}
				}
		@Override
		protected String doInBackground(String... arg0) {
			try
			{
				// Only the email is URI-encoded; the validated digit strings are concatenated into
				// the query unchanged.
				jsonResponseString=jsonParser.makeHttpRequestForAnnouncement("http://community-portal.example/mobileapp/contact-details.php?faction=updatec&itsid="+itsIdOfClickedPerson+"&utype=hof&mobile="+mobileNoToAdd+"&email="+Uri.encode(emailTextToAdd)+"&residence="+residenceStringToAdd+"&office="+officeNoToAdd+"&mobiles="+secondaryMobileToAdd, "POST");
				Log.d("link of event going", "http://community-portal.example/mobileapp/contact-details.php?faction=viewc&itsid="+itsIdOfClickedPerson+"&utype="+depOrhofClickedPerson);
			}
			catch(Exception e)
			{
				e.printStackTrace();
				// Clearing the reply makes the parse below fail instead of reusing text from an
				// earlier request.
				jsonResponseString=null;
			}
			try
			{
				// A null or malformed reply throws here, and the catch leaves successData unset.
				JSONObject jsonObject = new JSONObject(jsonResponseString);
				successData = jsonObject.getString("status");
				responseStringToShow=jsonObject.getString("msgTO");			
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
			return null;
		}
		
		/**
		 * Runs on the UI thread once the request is done. The progress bar is hidden even if
		 * showing the toast throws, because the catch comes first.
		 */
		protected void onPostExecute(String file_url) 
		{				
			Log.d("on post", "="+successData);
			try
			{
				// The portal's message is shown whether it reports success or an error.
				if (successData != null)
				{
					Toast.makeText(MyProfileDetailsClass.this, responseStringToShow, Toast.LENGTH_SHORT).show();			
				}
				else
				{
					Toast.makeText(MyProfileDetailsClass.this, "Try again later", Toast.LENGTH_SHORT).show();
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
			bar.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * Dependant version: sends only mobile and email with utype=dep. It handles the reply the same
	 * way as the head-of-family task.
	 */
	class UpdateProfileDetailsForDependendAsync extends AsyncTask<String, String, String>
	{
		String successData;
		@Override
		protected void onPreExecute() {
					super.onPreExecute();
					bar.setVisibility(View.VISIBLE);
					bar.bringToFront();
					bar.requestFocus();
				}
		@Override
		protected String doInBackground(String... arg0) {		
			try
			{
				jsonResponseString=jsonParser.makeHttpRequestForAnnouncement("http://community-portal.example/mobileapp/contact-details.php?faction=updatec&itsid="+itsIdOfClickedPerson+"&utype=dep&mobile="+mobileNoToAdd+"&email="+Uri.encode(emailTextToAdd), "POST");
				Log.d("link of event going", "http://community-portal.example/mobileapp/contact-details.php?faction=updatec&itsid="+itsIdOfClickedPerson+"&utype=dep&mobile="+mobileNoToAdd+"&email="+emailTextToAdd);
			}
			catch(Exception e)
			{
				e.printStackTrace();
				// As in the other task, a failed request leaves a null reply, so the JSON parse
				// below throws and the status stays unset.
				jsonResponseString=null;
			}
			try
			{
				JSONObject jsonObject = new JSONObject(jsonResponseString);
				successData = jsonObject.getString("status");
				responseStringToShow=jsonObject.getString("msgTO");			
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
			return null;
		}
		
		protected void onPostExecute(String file_url) 
		{				
			Log.d("on post", "="+successData);
			try
			{
				// The portal's message is shown whether it reports success or an error.
				if (successData != null)
				{
					Toast.makeText(MyProfileDetailsClass.this, responseStringToShow, Toast.LENGTH_SHORT).show();			
				}
				else
				{
					Toast.makeText(MyProfileDetailsClass.this, "Try again later", Toast.LENGTH_SHORT).show();
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
			bar.setVisibility(View.INVISIBLE);
		}
	}
}
