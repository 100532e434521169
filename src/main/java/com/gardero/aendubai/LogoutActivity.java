/*
 * Logs the user out without a layout of its own: it deletes stored member rows through AENDAO,
 * blanks the saved login and hof_id preferences, then starts MainActivity and finishes. Any
 * exception from that work is caught in onCreate and only logged.
 */
package com.gardero.aendubai;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.database.SQLException;
import android.os.Bundle;
import android.util.Log;

import com.gardero.db.AENDAO;

public class LogoutActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			getSharedPreferanceValue();
		} catch (Exception e) {
			e.printStackTrace();
			Log.d("shared prefernce catch", "no value in shared");
		}
	}

	private void getSharedPreferanceValue() {

		AENDAO aendao = new AENDAO(this);
		try {
			// An SQLException from opening the database is caught and the preferences are still
			// cleared; a failure in deleteMembers is caught on its own.
			aendao.openDB();
			try {
				aendao.deleteMembers();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			// closeDB runs in finally whether or not opening or deleting succeeded.
			aendao.closeDB();
		}


		// clearing the itspass value
		SharedPreferences saveItsPassSharedPreferences = getSharedPreferences(
				"SaveITSPass", Context.MODE_PRIVATE);
		Editor saveItsPassEditor = saveItsPassSharedPreferences.edit();
		// Values are overwritten with empty strings rather than removed, so a reader gets ""
		// instead of its own default.
		saveItsPassEditor.putString("its_id", "");
		saveItsPassEditor.putString("password", "");
		// commit writes synchronously, so the values are already blank when MainActivity starts.
		saveItsPassEditor.commit();

		// clearing the hof id value
		SharedPreferences shareHofSharedPreferences = getSharedPreferences(
				"SaveHofId", Context.MODE_PRIVATE);
		Editor shareHofIdEditor = shareHofSharedPreferences.edit();
		shareHofIdEditor.putString("hof_id", "");
		shareHofIdEditor.commit();

		Intent loginIntent = new Intent(LogoutActivity.this,
				MainActivity.class);
		startActivity(loginIntent);
		// finish takes this activity off the back stack, so pressing back from the login screen
		// does not return here.
		finish();

	}
}
