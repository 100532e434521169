/*
 * Shows the announcements stored locally for the id passed as hof_id, in a list with a sliding
 * side menu. onCreate reads that id from the intent and fills a set of parallel lists from the
 * database, one entry per row, then hands them to MyAdapter. Any one index addresses the same
 * announcement in every list, so a removal must touch each list. Tapping a row marks it read and
 * opens ShowAnnouncement. The row's delete button confirms, records the id as deleted, removes the
 * row and drops that index from the lists. Coming back to the screen recreates the activity, which
 * reloads the list.
 */
package com.gardero.aendubai;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gardero.db.AENDAO;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingActivity;

import java.util.ArrayList;

public class AnnouncementList extends SlidingActivity implements View.OnClickListener{
	Intent getHofIntent;
	private ProgressBar bar;
	ArrayAdapter<String> arrayAdapter;
	ListView announcementListView,sliderElementsListView;
	/**
	 * Parallel lists filled by loadData. Index i in each list holds one field of the same
	 * announcement, and clicks and deletes look them up by the row's position.
	 */
	ArrayList<String> idArrayList,dateArrayList,timeArrayList,subjectArrayList,messageArrayList,deletedOrNotArrayList,newMessageArrayList,mtypeGenOrPersonalArrayList;
	private ArrayList<String> listViewSliderArray;
	/**
	 * hofId comes from the hof_id extra; it picks which announcements load and goes with every
	 * database call. hofIdFromAnnouncement comes from hof_id_to_anno and is only forwarded when
	 * the slider opens Home.
	 */
	String hofIdFromAnnouncement, hofId,jsonResponseString;
	ArrayAdapter<String> sliderArrayAdapter;
	ArrayAdapter<ModelClassAnnouncement> adapterForAnnouncementByModelClass;
	Button slidingButton,deleteButton;
	SlidingMenu menu;
	TextView headerTextView;
	ConnectionDetector connectionDetector;
	boolean isInternetPresent;
	JSONParser jsonParser = new JSONParser();
	/**
	 * Wrapped copies of the subject, read flag and message type, built alongside the String lists
	 * and passed to MyAdapter.
	 */
	ArrayList<ModelClassAnnouncement> mtypeArrayListModel =  new ArrayList<ModelClassAnnouncement>();
	ArrayList<ModelClassAnnouncement> subjectArrayListByModel =  new ArrayList<ModelClassAnnouncement>();
	ArrayList<ModelClassAnnouncement> newMessageArrayListByModel =  new ArrayList<ModelClassAnnouncement>();
String selectAllString="";
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.announcement_list);
		
		/*
		 * saving data in preferences for notification(i.e notification id or announcement id of a notification)
		 */
		SharedPreferences notificationValuePreferences = getSharedPreferences("notification_preferences", Context.MODE_PRIVATE);
		// Overwrites the stored notification value with an empty string each time the screen is
		// created. commit writes synchronously, before the list is built.
		SharedPreferences.Editor editor=notificationValuePreferences.edit();
		editor.putString("notification_pref_value", "");
		editor.commit();
		// saving data in preferences ==ends
		initialiseArray();
		slidingScreen();
		getDataFromIntent();
		loadData();		
		initialiseUI();
		
		// Announcement
		hofIdFromAnnouncement = getIntent().getStringExtra("hof_id_to_anno");
		connectionDetector = new ConnectionDetector(getApplicationContext());
		isInternetPresent = connectionDetector.isConnectingToInternet();

		// initialiseUI must already have run, because deleteButton passed here and
		// announcementListView below are assigned there.
		adapterForAnnouncementByModelClass = new MyAdapter(this,
				subjectArrayListByModel, newMessageArrayListByModel,
				idArrayList, dateArrayList, timeArrayList, deleteButton, hofId,messageArrayList,deletedOrNotArrayList,mtypeArrayListModel);
		// A transparent cache colour hint stops the list drawing a solid background while it
		// scrolls.
		announcementListView.setCacheColorHint(Color.TRANSPARENT);
		announcementListView.setAdapter(adapterForAnnouncementByModelClass);

		announcementListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent listViewItemClickIntent = new Intent(
						AnnouncementList.this, ShowAnnouncement.class);
				listViewItemClickIntent.putExtra("title_tv", subjectArrayList.get(position));
				listViewItemClickIntent.putExtra("content", messageArrayList.get(position));
				listViewItemClickIntent.putExtra("hof_id", hofId);
				// sending data to SQlite Database
				AENDAO dao = new AENDAO(AnnouncementList.this);
				try {
					dao.openDB();
					try {
						// Rewrites the row with "1" in the read/unread slot and "0" in the deleted
						// slot, matching the argument order deleteAnnouncement uses. A read flag
						// of "1" is what hides the row's new icon in StableArrayAdapter.
						dao.updateAnnouncementDetails(hofId,idArrayList.get(position), dateArrayList.get(position), timeArrayList.get(position), subjectArrayList.get(position), messageArrayList.get(position), "1", "0",mtypeGenOrPersonalArrayList.get(position));
																						
						Log.d("idarraylist value", "= "+idArrayList.get(position));
					} catch (Exception e) {
						e.printStackTrace();
					}
				} catch (SQLException e) {
					e.printStackTrace();
				} finally {
					// Closing in finally releases the database whether or not the update threw.
					dao.closeDB();
				}
				arrayAdapter.notifyDataSetChanged();
				// sending data to SQlite Database==ends
				startActivity(listViewItemClickIntent);

			}
		});

	}
	private void slidingScreen() {
		setBehindContentView(R.layout.sliding_screen);
		menu = getSlidingMenu();
		menu.setMode(SlidingMenu.LEFT);
		menu.setShadowWidthRes(R.dimen.shadow_width);
		menu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		menu.setFadeDegree(0.35f);
		menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		setSlidingActionBarEnabled(true);
	}
	@Override
	protected void onRestart() {
		// Finishes this instance and starts a fresh one carrying the same hof_id. The new
		// instance's onCreate runs loadData again, so changes made while away, such as a row
		// marked read, show up.
		Intent restartIntent=new Intent(AnnouncementList.this,AnnouncementList.class);
		restartIntent.putExtra("hof_id", hofId);
		finish();
		startActivity(restartIntent);
		Log.d("method", "onRestart");
		super.onRestart();
	}
	
	@Override
	protected void onResume() {
		Log.d("method", "onResume");	
		super.onResume();
	}
	/**
	 * Reads every announcement row for hofId into the parallel lists, in cursor order.
	 */
	private void loadData() {
		AENDAO dao = new AENDAO(getApplicationContext());
		try {
			dao.openDB();
			Cursor cursor = dao.getListAnnouncement(hofId);
			// The result of moveToFirst is not checked. On an empty result the first getString
			// throws, the inner catch swallows it, and moveToNext returns false, so the lists stay
			// empty.
			cursor.moveToFirst();
			do {
				// initialising cursor
				try {
					
					// Each column is looked up by name. The read flag and the message type are
					// each read twice: once into a String list and once wrapped in
					// ModelClassAnnouncement.
					idArrayList.add(cursor.getString(cursor
							.getColumnIndex("Announcement_Id_From_Server")).toString());
					Log.d("sub classification array",idArrayList.toString());
					
					dateArrayList.add(cursor.getString(cursor
							.getColumnIndex("Date_From_Server")).toString());
					timeArrayList.add(cursor.getString(cursor
							.getColumnIndex("Time_From_Server")).toString());
					subjectArrayList.add(cursor.getString(cursor
							.getColumnIndex("Subject_From_Server")).toString());
					subjectArrayListByModel.add(new ModelClassAnnouncement(cursor.getString(cursor.getColumnIndex("Subject_From_Server")).toString()));
					messageArrayList.add(cursor.getString(cursor
							.getColumnIndex("Message_From_Server")).toString());
					newMessageArrayListByModel.add(new ModelClassAnnouncement(cursor.getString(cursor
							.getColumnIndex("Read_or_Unread_Id_From_Server")).toString()));
					mtypeArrayListModel.add(new ModelClassAnnouncement(cursor.getString(cursor
							.getColumnIndex("Message_type_gen_or_personal")).toString()));
					newMessageArrayList.add(cursor.getString(cursor
							.getColumnIndex("Read_or_Unread_Id_From_Server")).toString());
					
					deletedOrNotArrayList.add(cursor.getString(cursor
							.getColumnIndex("Deleted_Or_Not_From_Server")).toString());
					mtypeGenOrPersonalArrayList.add(cursor.getString(cursor
							.getColumnIndex("Message_type_gen_or_personal")).toString());

				} catch (Exception e) {
					e.printStackTrace();
				}
			} while (cursor.moveToNext());
			cursor.close();
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			dao.closeDB();

		}
	}

	

	private void initialiseArray() {
		idArrayList = new ArrayList<String>();
		dateArrayList = new ArrayList<String>();
		timeArrayList=new ArrayList<String>();
		subjectArrayList = new ArrayList<String>();
		messageArrayList=new ArrayList<String>();
		newMessageArrayList=new ArrayList<String>();
		deletedOrNotArrayList=new ArrayList<String>();
		mtypeGenOrPersonalArrayList=new ArrayList<String>();
		listViewSliderArray = new ArrayList<String>();

	}
	/**
	 * getStringExtra returns null when the extra is absent. In that case null is what loadData and
	 * every later database call receive as hofId.
	 */
	private void getDataFromIntent() {
		getHofIntent = getIntent();
		hofId = getHofIntent.getStringExtra("hof_id");
	}
	/**
	 * Home and Logout are added after the slider adapter is built, and they still appear because
	 * the adapter holds the same list object. Their positions, 0 and 1, are what the slider click
	 * handler tests.
	 */
	private void initialiseUI() {
		slidingButton = (Button) findViewById(R.id.sliding_button_home);
		slidingButton.setOnClickListener(this);
		sliderElementsListView = (ListView) findViewById(R.id.listView_in_slider);
		sliderArrayAdapter = new StableArrayAdapterForSlider();
		bar = (ProgressBar) findViewById(R.id.progressBar_announcement_class);
		
		announcementListView = (ListView) findViewById(R.id.listView_announcement_list_in_annoucement_list);
		arrayAdapter = new StableArrayAdapter();
		headerTextView = (TextView) findViewById(R.id.textView_header);
		headerTextView.setText("Announcement");

		listViewSliderArray.add("Home");
		listViewSliderArray.add("Logout");
		sliderElementsListView.setAdapter(sliderArrayAdapter);
		deleteButton=(Button) findViewById(R.id.btn_delete_announcement);
		deleteButton.setVisibility(View.VISIBLE);
		deleteButton.setOnClickListener(this);
		

	}
	/**
	 * Only the sliding button acts here. deleteButton also registers this listener, but its id
	 * falls to the default branch and does nothing.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sliding_button_home:
			getSlidingMenu().toggle();
			break;
		default:
			break;
		}
	}

	/**
	 * Row adapter backed by subjectArrayList for its count. getView reads the other parallel lists
	 * at the same position.
	 */
	private class StableArrayAdapter extends ArrayAdapter<String> {
		public StableArrayAdapter() {
			super(AnnouncementList.this,R.layout.custom_list_for_announcemnt, subjectArrayList);

		}
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View itemview = convertView;
			if (itemview == null) {
				LayoutInflater inflater = getLayoutInflater();
				itemview = inflater.inflate(R.layout.custom_list_for_announcemnt,parent, false);
				Log.d("checking item view ", "item view =null");
				Log.d("position in list", "= "+position);
			}
			ImageView imageView=(ImageView) itemview.findViewById(R.id.custom_list_announcement_image_for_new);
			imageView.setImageResource(R.drawable.new_icon);
			// Fades alpha from 1 to 0 over 500 ms, then reverses, repeating forever. So one full
			// blink, out and back in, takes 1000 ms.
			Animation anim = new AlphaAnimation(1.0f, 0.0f);
			anim.setDuration(500); //You can manage the time of the blink with this parameter
			anim.setInterpolator(new LinearInterpolator());
			anim.setRepeatCount(Animation.INFINITE);
			anim.setRepeatMode(Animation.REVERSE);
			imageView.setVisibility(View.GONE);
			Log.d("position in list", "= "+position);
			// A read flag of "1" keeps the icon hidden; any other value shows it blinking. For
			// example, "0" gives a blinking icon.
			if(newMessageArrayList.get(position).equals("1")){
				Log.d("if condition for read"+subjectArrayList.get(position),"value is 1");
				imageView.setVisibility(View.GONE);
				
			}else{
				Log.d("if condition for read"+subjectArrayList.get(position),"inside of if condition");
				imageView.setVisibility(View.VISIBLE);
				imageView.setAnimation(anim);
			}

			// initialising UI

			TextView titleTextView = (TextView) itemview.findViewById(R.id.custom_list_announcement_subject_tv);
			// This local button shadows the field of the same name and belongs to the row being
			// bound.
			Button deleteButton=(Button)itemview.findViewById(R.id.custom_list_announcement_delete_btn);
			TextView dateTextView=(TextView)itemview.findViewById(R.id.custom_list_announcement_date_tv);
			TextView timeTextView=(TextView)itemview.findViewById(R.id.custom_list_announcement_time_tv);
			titleTextView.setText(subjectArrayList.get(position));
			dateTextView.setText(dateArrayList.get(position));
			timeTextView.setText(timeArrayList.get(position));
			deleteButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
							AnnouncementList.this);
					// The dialog is not cancelable, so it closes only through No or Yes.
					alertDialogBuilder.setTitle("Delete!!!!");
					alertDialogBuilder
							.setMessage("Do you want to delete")
							.setCancelable(false)
							.setNegativeButton("No",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog, int id) {
											// if this button is clicked, just close
											// the dialog box and do nothing
											dialog.dismiss();
										}
									})
							.setPositiveButton("Yes",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {
											/**
											 * inserting data into deletedAnnouncementDetails details table
											 */
											AENDAO dao = new AENDAO(
													AnnouncementList.this);
											try {
												dao.openDB();
												// First records the id in the deleted-announcements
												// table, using its own open and close.
												dao.insertdeletedAnnouncementDetails(hofId,idArrayList.get(position));
												Log.d("deleted data",
														idArrayList.get(position));
												Log.d("deleted subject",
														subjectArrayList.get(position));
											} catch (SQLException e) {
												e.printStackTrace();
											} finally {
												dao.closeDB();
											}
											
											try {
												dao.openDB();
												try {
													// Reopens the same DAO and deletes the row, passing
													// all its current field values.
													dao.deleteAnnouncement(hofId,idArrayList.get(position), dateArrayList.get(position),timeArrayList.get(position), subjectArrayList.get(position), messageArrayList.get(position), newMessageArrayList.get(position), deletedOrNotArrayList.get(position),mtypeGenOrPersonalArrayList.get(position));
																									
													Log.d("idarraylist value",
															"= "
																	+ idArrayList
																			.get(position));
												} catch (Exception e) {
													e.printStackTrace();
												}
											} catch (SQLException e) {
												e.printStackTrace();
											} finally {
												dao.closeDB();
												// Runs in finally, so the row leaves the screen even
												// if the database step failed. Each removal shifts
												// later indices down by one: deleting position 2 of
												// 5 moves the old index 3 to 2 in every list, and
												// notifyDataSetChanged then rebinds the rows.
												idArrayList.remove(position);
												dateArrayList.remove(position);
												timeArrayList.remove(position);
												subjectArrayList.remove(position);
												messageArrayList.remove(position);
												newMessageArrayList.remove(position);
												deletedOrNotArrayList.remove(position);
												mtypeGenOrPersonalArrayList.remove(position);
												
											}
											arrayAdapter.notifyDataSetChanged();
										}
									});
					AlertDialog alertDialog = alertDialogBuilder.create();
					alertDialog.show();
				}
			});

			// Does the same mark-read and open as the list's item listener, using the position
			// captured when this view was bound.
			itemview.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent listViewItemClickIntent = new Intent(AnnouncementList.this, ShowAnnouncement.class);
					listViewItemClickIntent.putExtra("title_tv", subjectArrayList.get(position));
					listViewItemClickIntent.putExtra("content", messageArrayList.get(position));
					listViewItemClickIntent.putExtra("hof_id", hofId);
					// sending data to SQlite Database
					AENDAO dao = new AENDAO(AnnouncementList.this);
					try {
						dao.openDB();
						try {
							dao.updateAnnouncementDetails(hofId,idArrayList.get(position), dateArrayList.get(position), timeArrayList.get(position), subjectArrayList.get(position), messageArrayList.get(position), "1", "0",mtypeGenOrPersonalArrayList.get(position));
																							
							Log.d("idarraylist value", "= "+idArrayList.get(position));
						} catch (Exception e) {
							e.printStackTrace();
						}
					} catch (SQLException e) {
						e.printStackTrace();
					} finally {
						dao.closeDB();
					}
					arrayAdapter.notifyDataSetChanged();
					// sending data to SQlite Database==ends
					startActivity(listViewItemClickIntent);
					
				}
			});
		
			return itemview;
		}

	}

	/**
	 * Adapter for the side menu, showing the entries of listViewSliderArray.
	 */
	private class StableArrayAdapterForSlider extends ArrayAdapter<String> {
		TextView sliderTextView;

		public StableArrayAdapterForSlider() {
			super(AnnouncementList.this,R.layout.custom_list_for_slider_menu,
					listViewSliderArray);
		}
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View itemview = convertView;
			if (itemview == null) {
				LayoutInflater inflater = getLayoutInflater();
				itemview = inflater.inflate(R.layout.custom_list_for_slider_menu,
						parent, false);
			}
				sliderTextView = (TextView) itemview
						.findViewById(R.id.custom_slider_menu_textview);
				// The label is set on every bind, so a recycled view shows its new position's.
				sliderTextView.setText(listViewSliderArray.get(position));

			// listener for slider item: home or logout
			itemview.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Position 0 is Home and 1 is Logout, following the order initialiseUI added
					// them.
					if (position == 0) {
						Log.d("slider position", "home button pressed");
						Intent sliderAnnouncementIntent = new Intent(
								AnnouncementList.this, HomeClass.class);
						sliderAnnouncementIntent.putExtra("hof_id",
								hofIdFromAnnouncement);
						sliderAnnouncementIntent.putExtra("itsIDString", hofId);
						// finish runs before startActivity, so this screen is not left on the back
						// stack behind the next one.
						finish();
						startActivity(sliderAnnouncementIntent);
					} else if (position == 1) {
						Intent sliderLogoutIntent = new Intent(
								AnnouncementList.this, LogoutActivity.class);
						finish();
						startActivity(sliderLogoutIntent);
					}
				}
			});
			return itemview;

		}

	}

}
