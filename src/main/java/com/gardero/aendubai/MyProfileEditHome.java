/*
 * Lists the members stored in the local database. When one is tapped, it fetches that member's
 * contact details from the portal and opens MyProfileDetailsClass with them. Three parallel lists
 * loaded from a cursor back the list adapter, and a row tap copies its id, type and name into
 * activity fields that the fetch task reads. After a "success" status, the task compares the
 * stored logged-in id with the tapped id and the "hof_id" extra to decide whether the details
 * screen allows editing.
 */
package com.gardero.aendubai;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.gardero.db.AENDAO;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyProfileEditHome extends Activity{
	ConnectionDetector connectionDetector;
	boolean isInternetPresent;
	JSONParser jsonParser=new JSONParser();
	/**
	 * Selection and contact state: a row tap and the fetch task write it, and it is passed on as
	 * extras. Contact values keep their last fetched contents between taps.
	 */
	String jsonResponseString,itsIdOfClickedPerson,depOrhofClickedPerson,residence,office,mobile,secondarymobiles,email,nameOfPerson,hofId;
	ListView listViewToShowMembers;
	Button slidingButton;
	ArrayAdapter<String> membersArrayAdapter;
	/**
	 * Parallel lists: index i in each refers to the same cursor row, and the name list is also the
	 * adapter's backing list.
	 */
	ArrayList<String> nameOfMembersArrayList,itsIdArrayList,depOrHofArrayList;
	TextView headerTextView;
	private ProgressBar bar;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.announcement_list);
		hofId=getIntent().getStringExtra("hof_id");
		// Order matters: the lists must exist before loadContacts fills them, and they must be
		// filled before initialiseUI builds the adapter over the name list.
		initialiseArray();
		loadContacts();
		initialiseUI();
	}
	private void initialiseUI() {
		listViewToShowMembers=(ListView)findViewById(R.id.listView_announcement_list_in_annoucement_list);
		membersArrayAdapter=new StableArrayAdapterForMembers();
		listViewToShowMembers.setAdapter(membersArrayAdapter);
		bar=(ProgressBar)findViewById(R.id.progressBar_announcement_class);
		slidingButton=(Button)findViewById(R.id.sliding_button_home);
		slidingButton.setVisibility(View.INVISIBLE);
		headerTextView=(TextView)findViewById(R.id.textView_header);
		headerTextView.setText("My Profile");
	}
	private void initialiseArray() {
		nameOfMembersArrayList=new ArrayList<String>();
		itsIdArrayList=new ArrayList<String>();
		depOrHofArrayList=new ArrayList<String>();
	}
	/**
	 * Opens the database, copies each member row into the three lists, and closes the database in
	 * finally whether or not reading failed.
	 */
	private void loadContacts() {
		AENDAO aenDAO=new AENDAO(this);
		try
		{
			aenDAO.openDB();
			Cursor cursorForAdapter = aenDAO.getListOfMembers();
			// moveToFirst followed by do/while reads the current row before testing moveToNext, so
			// the loop stops after the last row.
			cursorForAdapter.moveToFirst();			
			do
			{
				// A row whose read throws is logged and the loop moves on to the next row.
				try {
					nameOfMembersArrayList.add(cursorForAdapter.getString(cursorForAdapter.getColumnIndex("Members_Name_NO")).toString());
					itsIdArrayList.add(cursorForAdapter.getString(cursorForAdapter.getColumnIndex("Members_Id_From_Server")).toString());
					depOrHofArrayList.add(cursorForAdapter.getString(cursorForAdapter.getColumnIndex("Dependend_Or_Hof_Identify")).toString());
					Log.d("name of members", nameOfMembersArrayList.toString());
	}
				
				catch (Exception e) 
				{
					e.printStackTrace();	
				}
			}while(cursorForAdapter.moveToNext());
			cursorForAdapter.close();
		}
		catch (SQLException e)
			{				
				e.printStackTrace();
			}
		finally
		{
			aenDAO.closeDB();
		}
	}
	/**
	 * Adapter over the name list. The type list sets each row's text colour, and the id list is
	 * read when a row is tapped.
	 */
	private class StableArrayAdapterForMembers extends ArrayAdapter<String>
	{
		TextView memberTextView;
		public StableArrayAdapterForMembers()
		{
			super(MyProfileEditHome.this,R.layout.custom_list_for_class_and_my_profile,nameOfMembersArrayList);
		}
		public View getView(final int position, View convertView, ViewGroup parent)
		{
			View itemview=convertView;
			// Reuses a recycled row view when one is passed in and inflates a new one only
			// otherwise.
			if(itemview==null)
			{
				itemview=getLayoutInflater().inflate(R.layout.custom_list_for_class_and_my_profile, parent,false);
			}
				memberTextView=(TextView)itemview.findViewById(R.id.custom_text_for_my_profile);
				memberTextView.setText(nameOfMembersArrayList.get(position));
				String depOrHofOfRow=depOrHofArrayList.get(position);
				// Even positions (0, 2, …) get the first background and odd positions the second,
				// giving alternating stripes.
				if(position%2==1)
				{
					itemview.setBackgroundResource(R.drawable.my_profile_alternate_color_second);				
				}
				else
				{
					itemview.setBackgroundResource(R.drawable.my_profile_alternate_color_first);		
				}
				// Head-of-family rows use a different text colour from dependants.
				if(depOrHofOfRow.equals("hof"))
				{
					memberTextView.setTextColor(Color.parseColor("#FF7F3300"));
				}
				else
				{
					memberTextView.setTextColor(Color.parseColor("#2c3e50"));
				}
			itemview.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Connectivity is checked at tap time; without it no fields change and no
					// request starts.
					connectionDetector=new ConnectionDetector(getApplicationContext());
					isInternetPresent=connectionDetector.isConnectingToInternet();
					if(isInternetPresent)
					{
					// These fields are set before execute so that doInBackground reads this row's
					// id and type.
					itsIdOfClickedPerson=itsIdArrayList.get(position);
					depOrhofClickedPerson=depOrHofArrayList.get(position);
					nameOfPerson=nameOfMembersArrayList.get(position);
					new GetMyProfileDetailsAsync().execute();
					}
					else
					{
						Toast.makeText(MyProfileEditHome.this, "No internet connection", Toast.LENGTH_SHORT).show();
					}
					
				}
			});
			return itemview;
		}
	}
	/**
	 * Background fetch of one member's contact details for the id and type chosen by the latest
	 * tap.
	 */
	class GetMyProfileDetailsAsync extends AsyncTask<String, String, String>
	{
		String successData,itsIdInSharedPreference;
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
				jsonResponseString=jsonParser.makeHttpRequestForAnnouncement("http://community-portal.example/mobileapp/contact-details.php?faction=viewc&itsid="+itsIdOfClickedPerson+"&utype="+depOrhofClickedPerson, "POST");
				Log.d("link of event going", "http://community-portal.example/mobileapp/contact-details.php?faction=viewc&itsid="+itsIdOfClickedPerson+"&utype="+depOrhofClickedPerson);
			}
			catch(Exception e)
			{
				e.printStackTrace();
				jsonResponseString=null;
			}
			try
			{
				// If the request failed, the null reply makes this throw and successData stays
				// null.
				JSONObject jsonObject = new JSONObject(jsonResponseString);
				successData = jsonObject.getString("status");
				JSONArray jsonArray=jsonObject.getJSONArray("msgTO");
				// Each element overwrites the same fields, so when the array has several elements
				// the last one's values are kept.
				for(int i=0;i<jsonArray.length();i++)
				{
					JSONObject infoJsonObject=jsonArray.getJSONObject(i);
					// Head-of-family replies supply five fields and dependant replies only mobile
					// and email. For a dependant, residence, office and secondarymobiles keep
					// whatever an earlier tap left.
					if(depOrhofClickedPerson.equals("hof"))
					{
						mobile=infoJsonObject.getString("mobile");
						email=infoJsonObject.getString("email");
						residence=infoJsonObject.getString("residence");
						office=infoJsonObject.getString("office");
						secondarymobiles=infoJsonObject.getString("mobiles");
					}
					else
					{
						mobile=infoJsonObject.getString("mobile");
						email=infoJsonObject.getString("email");
					}
				}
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
			// The logged-in id is read from the "SaveITSPass" preferences under "its_id", with an
			// empty string when nothing is saved.
			itsIdInSharedPreference=getSharedPreferences("SaveITSPass",Context.MODE_PRIVATE).getString("its_id", "");
			try
			{
				// When no status was parsed this call throws and the catch below skips navigation;
				// any status other than "success" also opens nothing.
				if (successData.equals("success"))
				{
					Intent myProfileIntent=new Intent(MyProfileEditHome.this,MyProfileDetailsClass.class);
					String stringToPass="";
					// the logged-in member may edit their own details; the head of family may edit everyone's
					if(itsIdOfClickedPerson.equals(itsIdInSharedPreference))
					{
						stringToPass="login_person";
					}
					else
					{
						stringToPass="not_login_person";
					}
					// Overrides the choice above. For example, if the stored id equals hof_id and
					// a different member was tapped, stringToPass still becomes "login_person".
					if(itsIdInSharedPreference.equals(hofId))
					{
						stringToPass="login_person";
					}
					
					myProfileIntent.putExtra("residence", residence);
					myProfileIntent.putExtra("office", office);
					myProfileIntent.putExtra("mobile", mobile);
					myProfileIntent.putExtra("secondarymobiles", secondarymobiles);
					myProfileIntent.putExtra("email", email);
					myProfileIntent.putExtra("depOrhofClickedPerson", depOrhofClickedPerson);
					myProfileIntent.putExtra("its_id", itsIdOfClickedPerson);
					myProfileIntent.putExtra("nameOfPerson", nameOfPerson);
					// In the details screen, only the value "not_login_person" disables editing.
					myProfileIntent.putExtra("login_person", stringToPass);
					Log.d("login person", stringToPass);
					Log.d("its id", itsIdInSharedPreference);
					Log.d("depor hof its id", depOrhofClickedPerson);
					startActivity(myProfileIntent);
				}
					
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
			// The bar is hidden whether or not the details screen was opened.
			bar.setVisibility(View.INVISIBLE);
		}
	}
	
}
