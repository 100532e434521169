/*
 * Signs a member in against the portal and prepares the home screen. onCreate refills the fields
 * from the SaveITSPass preferences and calls login at once when both values are there. login
 * checks the trimmed input and the network, then runs LoginAsync, whose background step posts the
 * credentials and reads status, hofid and msgTO. onPostExecute either shows a message or saves the
 * login, refills the local member table and starts HomeClass, closing this screen. itsIdString and
 * passwordString, set by login, are read by both task steps.
 */
package com.gardero.aendubai;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.gardero.db.AENDAO;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Login with ITS id and password. A saved login (prefs SaveITSPass, cleared by LogoutActivity)
 * logs in again without typing.
 */
public class MainActivity extends Activity implements OnClickListener {

	EditText itsIdEditText, passwordEditText;
	Button loginButton;
	private ProgressBar bar;
	String itsIdString, passwordString, jsonResponseString;
	JSONParser jsonParser = new JSONParser();
	ConnectionDetector connectionDetector;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		itsIdEditText = (EditText) findViewById(R.id.editText_its_id_login);
		passwordEditText = (EditText) findViewById(R.id.editText_password_login);
		loginButton = (Button) findViewById(R.id.button_login);
		loginButton.setOnClickListener(this);
		bar = (ProgressBar) findViewById(R.id.progressBar_login);

		SharedPreferences saveItsPassSharedPreferences = getSharedPreferences(
				"SaveITSPass", Context.MODE_PRIVATE);
		String savedItsId = saveItsPassSharedPreferences.getString("its_id", "");
		String savedPassword = saveItsPassSharedPreferences.getString("password", "");
		// Both values must be non-empty, and the fields are filled before login because login
		// reads the EditTexts, not the preferences.
		if (!savedItsId.equals("") && !savedPassword.equals("")) {
			itsIdEditText.setText(savedItsId);
			passwordEditText.setText(savedPassword);
			login();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_login:
			login();
			break;
		default:
			break;
		}
	}

	private void login() {
		itsIdString = itsIdEditText.getText().toString().trim();
		passwordString = passwordEditText.getText().toString().trim();
		connectionDetector = new ConnectionDetector(getApplicationContext());
		// The values were trimmed, so input made only of spaces counts as empty and never reaches
		// the network.
		if (itsIdString.equals("") | passwordString.equals("")) {
			Toast.makeText(this, "Enter ITS id and password", Toast.LENGTH_SHORT).show();
		} else if (!connectionDetector.isConnectingToInternet()) {
			Toast.makeText(this, "No internet connection", Toast.LENGTH_SHORT).show();
		} else {
			new LoginAsync().execute();
		}
	}

	/**
	 * Its fields carry the parsed answer from doInBackground to onPostExecute; membersJsonArray is
	 * set only when status is success, and a null array is how a failure is told apart.
	 */
	class LoginAsync extends AsyncTask<String, String, String> {

		String successData, hofId, message;
		JSONArray membersJsonArray;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			bar.setVisibility(View.VISIBLE);
			// Taps are ignored while the request runs, so a second task cannot start;
			// onPostExecute makes the button clickable again on every outcome.
			loginButton.setClickable(false);
		}

		@Override
		protected String doInBackground(String... args) {
			try {
				// Both values are URL-encoded so characters such as & or spaces stay inside their
				// query parameters; an id of a&b is sent as a%26b.
				jsonResponseString = jsonParser.makeHttpRequestForAnnouncement(
						"http://www.jamaat-portal.example/mobileapp/login.php?faction=login&itsid="
								+ Uri.encode(itsIdString) + "&pass=" + Uri.encode(passwordString), "POST");
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Parsing runs even when the request failed; a missing, non-JSON or incomplete answer
			// throws here and leaves the result fields null. msgTO is read as the member array on
			// success and as the message text otherwise.
			try {
				Log.d("Response", "= " + jsonResponseString);
				JSONObject jsonObject = new JSONObject(jsonResponseString);
				successData = jsonObject.getString("status");
				if (successData.equals("success")) {
					hofId = jsonObject.getString("hofid");
					membersJsonArray = jsonObject.getJSONArray("msgTO");
				} else {
					message = jsonObject.getString("msgTO");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(String file_url) {
			bar.setVisibility(View.INVISIBLE);
			loginButton.setClickable(true);
			// The portal's own message is shown when it answered without success; the fallback
			// text covers every case where no answer could be parsed.
			if (membersJsonArray == null) {
				Toast.makeText(MainActivity.this,
						message != null ? message : "Check internet connection",
						Toast.LENGTH_SHORT).show();
				return;
			}
			// Credentials are written here only after the portal reported success, and the hof id
			// goes to its own preferences file.
			Editor saveItsPassEditor = getSharedPreferences("SaveITSPass",
					Context.MODE_PRIVATE).edit();
			saveItsPassEditor.putString("its_id", itsIdString);
			saveItsPassEditor.putString("password", passwordString);
			saveItsPassEditor.commit();
			Editor shareHofIdEditor = getSharedPreferences("SaveHofId",
					Context.MODE_PRIVATE).edit();
			shareHofIdEditor.putString("hof_id", hofId);
			shareHofIdEditor.commit();

			AENDAO aendao = new AENDAO(MainActivity.this);
			try {
				aendao.openDB();
				// Old rows are deleted first so the table holds just this login's members; an
				// error part way stops the remaining inserts, and closeDB runs in every case.
				aendao.deleteMembers();
				for (int i = 0; i < membersJsonArray.length(); i++) {
					JSONObject member = membersJsonArray.getJSONObject(i);
					aendao.insertMembersDetails(member.getString("name"),
							member.getString("itsid"), member.getString("utype"));
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				aendao.closeDB();
			}

			Intent homeIntent = new Intent(MainActivity.this, HomeClass.class);
			homeIntent.putExtra("hof_id", hofId);
			homeIntent.putExtra("itsIDString", itsIdString);
			// The count comes from the response array, so Home gets the portal's member count even
			// if a database insert failed.
			homeIntent.putExtra("no_of_members", membersJsonArray.length());
			startActivity(homeIntent);
			finish();
		}
	}
}
