/*
 * Runs the home screen, with a menu that slides in from the left. On create it takes the ids from
 * intent extras, or from saved preferences when the extras are absent. It reads the announcement
 * ids already stored in the local database and, when online, fetches announcements from the
 * server. Unseen announcements are saved locally, and up to two stored rows are shown in a list.
 * Tiles and menu rows either open another screen with the ids as extras, or run an AsyncTask. Each
 * task fills activity fields with parallel string lists and passes them as extras to the next
 * screen. Each task makes the tiles unclickable and shows the progress bar in onPreExecute, then
 * restores both in onPostExecute.
 */
package com.gardero.aendubai;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gardero.db.AENDAO;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingActivity;

import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The activity is its own click listener for every tile and the menu button, so onClick dispatches
 * on the view id. SlidingActivity supplies the behind view and the SlidingMenu used by
 * slidingScreen.
 */
public class HomeClass extends SlidingActivity implements View.OnClickListener  {

	RelativeLayout announcementButton;
	RelativeLayout whitePagesButton;
	RelativeLayout classifiedsButton;
	RelativeLayout eventGoingButton;
	RelativeLayout sendCurrentLatLongToServer;
	RelativeLayout infoButton;
	SlidingMenu menu;
	Button slidingButton;
	ListView sliderElementsListView;
	ListView announcementListView;
	/**
	 * One parser instance is shared by every task in this activity.
	 */
	JSONParser jsonParser = new JSONParser();
	ArrayAdapter<String> sliderArrayAdapter;
	/**
	 * Holds the raw body of the most recent request; each task's doInBackground overwrites it
	 * before parsing it.
	 */
	String jsonResponseString;
	/**
	 * Menu labels. The click handler in StableArrayAdapterForSlider branches on row position, so
	 * this order and those branches must change together.
	 */
	private ArrayList<String> listViewSliderArray;
	
	/**
	 * Announcements as returned by the server, filled by AddGetAnnouncementAsync. Index i in each
	 * of these lists describes the same announcement.
	 */
	ArrayList<String> idArrayList;
	/**
	 * Announcements loaded from the local database by loadToDisplayList. Index i across all the
	 * ToDisplay lists is one row. The subject list is the adapter's backing list, so these lists
	 * are cleared only by index-wise removal and are never replaced.
	 */
	ArrayList<String> idArrayListToDisplay;
	ArrayList<String> dateArrayList;
	ArrayList<String> dateArrayListToDisplay;
	ArrayList<String> timeArrayList;
	ArrayList<String> timeArrayListToDisplay;
	ArrayList<String> subjectArrayList;
	ArrayList<String> subjectArrayListToDisplay;
	ArrayList<String> messageArrayList;
	ArrayList<String> messageArrayListToDisplay;
	/**
	 * Per-row flag read by the list adapter: "1" hides the new icon, and any other value shows it
	 * blinking. A row click sets it to "1".
	 */
	ArrayList<String> newMessageArrayListToDisplay;
	ArrayList<String> deletedOrNotArrayListToDisplay;
	ArrayList<String> mtypeArrayListToDisplay;
	ArrayList<String> mtypeGenOrPersonalArrayList;
	ArrayAdapter<String> arrayAdapter;
	TextView headerTextView;
	private ProgressBar bar;
	/**
	 * Comes from the "hof_id" extra or the saved preference. It is passed to the white pages, map,
	 * info, classifieds, profile and contact screens, and it is part of the events request.
	 */
	String hofId;
	/**
	 * Read from the same "hof_id" extra as hofId. It is forwarded to AnnouncementList under
	 * "hof_id_to_anno".
	 */
	String hofIdToAnnouncement;
	ArrayList<String> dateAdsArrayList;
	
	ArrayList<String> referenceNoArrayList; 
	ArrayList<String> categoryNameArrayList;
	ArrayList<String> headerArrayList;
	ArrayList<String> descriptionArrayList;
	ArrayList<String> contactNoArrayList;
	ArrayList<String> nameOfPersonPostedArrayList;
	ArrayList<String >emailOfPersonPostedArrayList;
	
	Intent getHofIntent;
	ConnectionDetector connectionDetector;
	Button namaazButton;
	/**
	 * Result of the latest connectivity check. Most actions refresh it first, but the event tile
	 * uses whatever value was stored last.
	 */
	boolean isInternetPresent;
	/**
	 * Keys the local announcement rows and is sent in the announcements request. Note that it is
	 * forwarded to AnnouncementList under the "hof_id" extra name.
	 */
	String itsIDString;
	/**
	 * Ids already in the local database, from both the live and the deleted tables. They are used
	 * to skip server announcements that are already known.
	 */
	ArrayList<String> announcementIdArrayList;
	
	/**
	 * Parallel event lists. EventGoingAsync replaces them with new lists on every run.
	 */
	ArrayList<String> eventIdArrayList;
	ArrayList<String> eventYearArrayList;
	ArrayList<String> eventNameArrayList;
	ArrayList<String> eventDateArrayList;
	ArrayList<String> eventHeDateArabicDateArrayList;
	ArrayList<String> eventVenueArrayList;
	ArrayList<String> eventGoneOrNotArrayList;
	
	ArrayList<String> eventMasjidNamePrevious;
	ArrayList<String> eventGentsPrevious;
	ArrayList<String> eventLadiesPrevious;
	ArrayList<String> eventChildrensPrevious;
	
	/**
	 * Parallel doctor lists, rebuilt by GetMumineenDoctorsList. The designation list starts with
	 * one blank entry; see onPreExecute there.
	 */
	ArrayList<String> doctorsDesignationArrayList;
	ArrayList<String> doctorsMobileNoArrayList;
	ArrayList<String> doctorsNameArrayList;

	/**
	 * Parallel masjid timing lists, cleared and refilled by GetNamaazTiming.
	 */
	ArrayList<String> masjidNameNamaazTimingArrayList;
	ArrayList<String> fajrTimingArrayList;
	ArrayList<String> zohrTimingArrayList;
	
	/**
	 * Forwarded unchanged to the events screen.
	 */
	int no_of_members;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		initialiseArray();
		slidingScreen();
		initialiseUI();
		getHofIntent=getIntent();
		
		// Both this field and hofId are read from the same "hof_id" extra.
		hofIdToAnnouncement=getIntent().getStringExtra("hof_id");
		hofId = getHofIntent.getStringExtra("hof_id");
		itsIDString=getIntent().getStringExtra("itsIDString");
		// A screen that opens Home without an id hands on the saved login's.
		if (hofId == null) {
			hofId = hofIdToAnnouncement = getSharedPreferences("SaveHofId", Context.MODE_PRIVATE).getString("hof_id", null);
		}
		// If neither the extra nor the saved preference exists, the id stays null. Both the local
		// queries and the announcements request then use null.
		if (itsIDString == null) {
			itsIDString = getSharedPreferences("SaveITSPass", Context.MODE_PRIVATE).getString("its_id", null);
		}
		
		// Falls back to 10 when the launching intent carries no "no_of_members" extra.
		no_of_members=getHofIntent.getIntExtra("no_of_members", 10);
		
		// The known-id list must be loaded before the announcement task runs, because its
		// onPostExecute uses that list to decide which server ids to insert.
		loadArrayFromDB();
		connectionDetector= new ConnectionDetector(getApplicationContext());
		isInternetPresent = connectionDetector.isConnectingToInternet();
		// The announcements are fetched only when connected. Offline, announcementIdArrayList is
		// filled, but loadToDisplayList never runs, so the list stays empty.
		if (isInternetPresent) {
			  new AddGetAnnouncementAsync().execute();
		}else{
			Toast.makeText(this, "No internet connection", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onRestart() {
	    Log.d("method", "onRestart");
	    super.onRestart();
	}
	
	/**
	 * Collects the ids of both live and locally deleted announcements. An announcement the user
	 * deleted therefore counts as known and is not inserted again when the server still returns
	 * it.
	 */
	private void loadArrayFromDB() {
		AENDAO db = new AENDAO(getApplicationContext());
		try {
			db.openDB();
			Cursor c1 = db.getListAnnouncement(itsIDString);
			// The first row is read before moveToNext advances. Each row has its own try, so a
			// failing row is logged and the loop carries on with the next row.
			c1.moveToFirst();
			do{
				try {
					announcementIdArrayList.add(c1.getString(c1
							.getColumnIndex("Announcement_Id_From_Server"))
							.toString());
					Log.d("sub classification array",
							announcementIdArrayList.toString());
				} catch (Exception e) {
					e.printStackTrace();
				}
			} while (c1.moveToNext());
			c1.close();
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			// The DB is closed in finally even after an SQLException. The same DAO object is then
			// reopened for the second query.
			db.closeDB();
		}
		try {
			db.openDB();
			// Same pass over the deleted-announcement table; its ids are appended to the same
			// list.
			Cursor c1 = db.getListDeletedAnnouncement(itsIDString);
			c1.moveToFirst();
			do{
				try {
					announcementIdArrayList.add(c1.getString(c1
							.getColumnIndex("Announcement_Id_From_Server"))
							.toString());
					Log.d("sub classification array",
							announcementIdArrayList.toString());
				} catch (Exception e) {
					e.printStackTrace();
				}
			} while (c1.moveToNext());
			c1.close();
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			db.closeDB();
		}
	}


	/**
	 * Creates every list once. The two adapters keep references to the slider list and the
	 * ToDisplay lists, so those instances must live as long as the activity.
	 */
	private void initialiseArray() {
		idArrayList=new ArrayList<String>();
		dateArrayList=new ArrayList<String>();
		timeArrayList=new ArrayList<String>();
		subjectArrayList=new ArrayList<String>();
		messageArrayList=new ArrayList<String>();
		announcementIdArrayList=new ArrayList<String>();
		mtypeGenOrPersonalArrayList=new ArrayList<String>();

		idArrayListToDisplay=new ArrayList<String>();
		dateArrayListToDisplay=new ArrayList<String>();
		timeArrayListToDisplay=new ArrayList<String>();
		subjectArrayListToDisplay=new ArrayList<String>();
		messageArrayListToDisplay=new ArrayList<String>();
		newMessageArrayListToDisplay=new ArrayList<String>();
		deletedOrNotArrayListToDisplay=new ArrayList<String>();
		mtypeArrayListToDisplay=new ArrayList<String>();
		
		listViewSliderArray = new ArrayList<String>();
		
		eventIdArrayList = new ArrayList<String>();
		eventYearArrayList = new ArrayList<String>();
		eventNameArrayList = new ArrayList<String>();
		eventDateArrayList = new ArrayList<String>();
		eventHeDateArabicDateArrayList = new ArrayList<String>();
		eventVenueArrayList = new ArrayList<String>();
		eventGoneOrNotArrayList = new ArrayList<String>();
		
		eventMasjidNamePrevious = new ArrayList<String>();
		eventGentsPrevious = new ArrayList<String>();
		eventLadiesPrevious = new ArrayList<String>();
		eventChildrensPrevious = new ArrayList<String>();
		
		masjidNameNamaazTimingArrayList = new ArrayList<String>();
		fajrTimingArrayList = new ArrayList<String>();
		zohrTimingArrayList = new ArrayList<String>();
		
		doctorsDesignationArrayList = new ArrayList<String>();
		doctorsMobileNoArrayList = new ArrayList<String>();
		doctorsNameArrayList = new ArrayList<String>();
		
		
		dateAdsArrayList=new ArrayList<String>();
		referenceNoArrayList=new ArrayList<String>();
		categoryNameArrayList=new ArrayList<String>();
		headerArrayList=new ArrayList<String>();
		descriptionArrayList=new ArrayList<String>();
		contactNoArrayList=new ArrayList<String>();
		nameOfPersonPostedArrayList=new ArrayList<String>();
		emailOfPersonPostedArrayList=new ArrayList<String>();
		
	}
	
	/**
	 * Binds the views, sets this activity as the click listener, fills the menu labels and tints
	 * the tile icons.
	 */
	private void initialiseUI() {
		
		slidingButton=(Button)findViewById(R.id.sliding_button_home);
		slidingButton.setOnClickListener(this);

		sliderElementsListView = (ListView) findViewById(R.id.listView_in_slider);
		// The slider adapter is created here but attached at the setAdapter call below, once the
		// labels have been added.
		sliderArrayAdapter = new StableArrayAdapterForSlider();
		
		announcementListView = (ListView) findViewById(R.id.listView_for_announcement);
		// Bound while the display lists are still empty. loadToDisplayList fills them later and
		// calls notifyDataSetChanged.
		arrayAdapter = new StableArrayAdapter();
		announcementListView.setAdapter(arrayAdapter);
		
		bar=(ProgressBar)findViewById(R.id.progressBar_home_class);
		
		announcementButton =(RelativeLayout)findViewById(R.id.btn_announcemtn_home);
		announcementButton.setOnClickListener(this);
		
		whitePagesButton=(RelativeLayout)findViewById(R.id.btn_white_pages_home);
		whitePagesButton.setOnClickListener(this);
		
		classifiedsButton=(RelativeLayout)findViewById(R.id.btn_classifieds_home);
		classifiedsButton.setOnClickListener(this);

		eventGoingButton=(RelativeLayout)findViewById(R.id.btn_event_goung);
		eventGoingButton.setOnClickListener(this);

		sendCurrentLatLongToServer=(RelativeLayout)findViewById(R.id.btn_send_google_map_current_lat_long);
		sendCurrentLatLongToServer.setOnClickListener(this);
		
		infoButton=(RelativeLayout)findViewById(R.id.btn_info_home);
		infoButton.setOnClickListener(this);

		headerTextView=(TextView)findViewById(R.id.textView_header);
		headerTextView.setText("Home");

		// Positions 0 to 7 in this order are the keys used by the slider click handler: Home=0,
		// Call us=1, Contact Us=2, and so on through Logout=7.
		listViewSliderArray.add("Home");
		listViewSliderArray.add("Call us");
		listViewSliderArray.add("Contact Us");
		listViewSliderArray.add("Dubai Namaaz time");
		listViewSliderArray.add("Mumineen Doctor's");
		listViewSliderArray.add("My Profile");
		listViewSliderArray.add("My QR Code");
		listViewSliderArray.add("Logout");
		
		sliderElementsListView.setAdapter(sliderArrayAdapter);
		
		// This button is invisible, but it keeps its listener. The onClick case for its id runs
		// GetNamaazTiming.
		namaazButton=(Button)findViewById(R.id.btn_delete_announcement);
		namaazButton.setVisibility(View.INVISIBLE);
		namaazButton.setOnClickListener(this);
		
		ImageView announcementImageView=(ImageView)findViewById(R.id.imageView_Announcement);
		// SRC_ATOP paints the theme colour over the icon's opaque pixels, so every home icon shows
		// in the same colour.
		announcementImageView.setColorFilter(getResources().getColor(R.color.home_icons_colour), PorterDuff.Mode.SRC_ATOP);
		
		ImageView myLocationImageView=(ImageView)findViewById(R.id.imageView_send_google_map_current_lat_long);
		myLocationImageView.setColorFilter(getResources().getColor(R.color.home_icons_colour), PorterDuff.Mode.SRC_ATOP);
		
		ImageView whitePagesImageView=(ImageView)findViewById(R.id.imageView_White_pages);
		whitePagesImageView.setColorFilter(getResources().getColor(R.color.home_icons_colour), PorterDuff.Mode.SRC_ATOP);
		
		ImageView classifiedsImageView=(ImageView)findViewById(R.id.imageView_classifieds_home);
		classifiedsImageView.setColorFilter(getResources().getColor(R.color.home_icons_colour), PorterDuff.Mode.SRC_ATOP);

		ImageView eventsImageView=(ImageView)findViewById(R.id.imageView_event_goung);
		eventsImageView.setColorFilter(getResources().getColor(R.color.home_icons_colour), PorterDuff.Mode.SRC_ATOP);
		
		ImageView infoImageView=(ImageView)findViewById(R.id.imageView_info_home);
		infoImageView.setColorFilter(getResources().getColor(R.color.home_icons_colour), PorterDuff.Mode.SRC_ATOP);
	}

	/**
	 * Puts sliding_screen behind the content. The menu opens from the left and can be dragged from
	 * anywhere on the screen. setSlidingActionBarEnabled(true) makes the action bar slide along
	 * with the content.
	 */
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
	public void onClick(View v) {
		// Tiles that only open a screen pass ids as extras. Tiles that need server data re-check
		// connectivity, run a task, or show a toast when offline.
		switch (v.getId()) {
		case R.id.btn_announcemtn_home:
			Intent announcementIntent=new Intent(this,AnnouncementList.class);
			// The announcement screen gets itsIDString under "hof_id" and hofIdToAnnouncement
			// under "hof_id_to_anno".
			announcementIntent.putExtra("hof_id", itsIDString);
			announcementIntent.putExtra("hof_id_to_anno", hofIdToAnnouncement);
			startActivity(announcementIntent);
			break;

		case R.id.btn_white_pages_home:
			Intent whitePagesIntent=new Intent(this,WhitePagesHomeActivity.class);
			whitePagesIntent.putExtra("hof_id", hofId);
			startActivity(whitePagesIntent);
			break;
			
		case R.id.btn_classifieds_home:
			// Connectivity is checked again at tap time, so a connection gained or lost since
			// onCreate is taken into account.
			connectionDetector= new ConnectionDetector(getApplicationContext());
			isInternetPresent = connectionDetector.isConnectingToInternet();
			Log.d("hof id", hofId);
			if (isInternetPresent) {
				new SearchAdsByCategoryAsync().execute();
			}else{
				Toast.makeText(this, "No internet connection", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.btn_event_goung:
			// No new check here; this uses the flag stored by the latest check anywhere in the
			// activity.
			if (isInternetPresent) {
				new EventGoingAsync().execute();
			}else{
				Toast.makeText(this, "No internet connection", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.btn_send_google_map_current_lat_long:
			Intent sendLocationOfMapIntent=new Intent(this,GoogleMapGetMyCurrentLatLongClass.class);
			sendLocationOfMapIntent.putExtra("hof_id", hofId);
			startActivity(sendLocationOfMapIntent);
			break;
			
		case R.id.btn_info_home:
			Intent infoIntent=new Intent(this,InfoActivity.class);
			infoIntent.putExtra("hof_id", hofId);
			startActivity(infoIntent);
			break;
		case R.id.sliding_button_home:
			// Opens the menu if it is closed and closes it if it is open.
			getSlidingMenu().toggle();
			break;
		case R.id.btn_delete_announcement:
			connectionDetector= new ConnectionDetector(getApplicationContext());
			isInternetPresent = connectionDetector.isConnectingToInternet();
			if (isInternetPresent) {
			  	new GetNamaazTiming().execute();
			}else{
				Toast.makeText(this, "No internet connection", Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Collects prayer timings from two sources in one background run. One is an XML feed whose
	 * list-item texts go into namaazArrayList. The other is a JSON service whose masjid, fajr and
	 * zohr values go into the three parallel field lists. NamaazTiming is opened only when both
	 * sources gave data.
	 */
	class GetNamaazTiming extends AsyncTask<String, String, String> {

		String successData;

		/**
		 * Created anew with each task instance, so no earlier run's entries carry over.
		 */
		ArrayList<String> namaazArrayList=new ArrayList<String>();
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
			bar.setVisibility(View.VISIBLE);
			bar.bringToFront();
			bar.requestFocus();
			// The tiles stay unclickable until onPostExecute re-enables them. The slider menu and
			// the invisible button are not disabled.
			announcementButton.setClickable(false);
			whitePagesButton.setClickable(false);
			classifiedsButton.setClickable(false);
			eventGoingButton.setClickable(false);
			sendCurrentLatLongToServer.setClickable(false);
			infoButton.setClickable(false);
			// These lists are fields that outlive each run, so they are cleared before being
			// refilled.
			masjidNameNamaazTimingArrayList.clear();
			fajrTimingArrayList.clear();
			zohrTimingArrayList.clear();
		}
		
		@Override
		protected String doInBackground(String... args) {
			
			   DefaultHttpClient client;
		     
			try {
				// Each item's description element holds markup as text. That text is parsed a
				// second time, and the text of every LI element in it is added with a trailing
				// newline.
				client=new DefaultHttpClient();
				 HttpPost post = new HttpPost("http://www.mumineen.org/salaat/salaat_feed.php/dubai");
				    HttpResponse response = client.execute(post);
				     
				    HttpEntity entity = response.getEntity();
				    String xml=EntityUtils.toString(entity);
				    XMLParser parser = new XMLParser();
				    Document doc = parser.getDomElement(xml); // getting DOM element
				    NodeList nl = doc.getElementsByTagName("item");
				    for (int i = 0; i < nl.getLength(); i++) {
				    	Element e = (Element) nl.item(i);
				          String description=getValue(e, "description");
				          Document documentDescriptionDocument = parser.getDomElement(description); // getting DOM element
				          NodeList nlofDocument = documentDescriptionDocument.getElementsByTagName("LI");
				             for (int j = 0; j < nlofDocument.getLength(); j++) {
				            	 Node node=nlofDocument.item(j);
				            	 Log.d("node value",node.getTextContent());
				            	 namaazArrayList.add(node.getTextContent()+"\n");
				            }
				    }
			} catch (Exception e) {
			}
			// This runs even if the feed step failed, because the feed's exceptions are swallowed
			// in the catch above. A failure here leaves the masjid lists empty.
			try {
				jsonResponseString=jsonParser.makeHttpRequestForAnnouncement(
						"http://www.jamaat-portal.example/mobileapp/namaz-timing.php", "POST");
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				Log.d("Response", "= " + jsonResponseString);
				// A null or malformed body makes this constructor throw. The outer catch handles
				// it, and the masjid lists stay empty.
				JSONObject jsonObject = new JSONObject(jsonResponseString);
				successData = jsonObject.getString("status");
				Log.d("success data value", "= "+successData);
				JSONArray jsonArray = jsonObject.getJSONArray("msgTO");
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject infoJsonObject = jsonArray.getJSONObject(i);
					// All three values are read before any add. An entry missing a key is
					// therefore skipped as a whole, and the three lists stay aligned.
					try {
						String name_of_masjid=infoJsonObject.getString("masjid");
						String fajr=infoJsonObject.getString("fajr");
						String zohr=infoJsonObject.getString("zohr");
						masjidNameNamaazTimingArrayList.add(name_of_masjid);
						fajrTimingArrayList.add(fajr);
						zohrTimingArrayList.add(zohr);
						Log.d("name of masjid", name_of_masjid);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
	
		}
		@Override
		protected void onPostExecute(String file_url) {
			announcementButton.setClickable(true);
			whitePagesButton.setClickable(true);
			classifiedsButton.setClickable(true);
			eventGoingButton.setClickable(true);
			sendCurrentLatLongToServer.setClickable(true);
			infoButton.setClickable(true);
			bar.setVisibility(View.INVISIBLE);
			
			// Drop feed entries that are not shown in the timing list
			if (namaazArrayList.size() > 11) {
				// Removing from the highest index down keeps each lower index pointing at its
				// original entry. For example, 12 entries lose positions 11, 3, 2, 1 and 0, which
				// leaves 7.
				namaazArrayList.remove(11);
				namaazArrayList.remove(3);
				namaazArrayList.remove(2);
				namaazArrayList.remove(1);
				namaazArrayList.remove(0);
			}
		// The non-short-circuit | evaluates both sides. If either source produced nothing, only
		// the toast is shown.
		if (namaazArrayList.isEmpty() | masjidNameNamaazTimingArrayList.isEmpty() ) {
			Toast.makeText(HomeClass.this,"Check internet connection",Toast.LENGTH_SHORT).show();
		} else {
			Intent namaazIntent=new Intent(HomeClass.this,NamaazTiming.class);
			namaazIntent.putStringArrayListExtra("namaazList", namaazArrayList);
			namaazIntent.putStringArrayListExtra("masjidNameNamaazTimingArrayList", masjidNameNamaazTimingArrayList);
			namaazIntent.putStringArrayListExtra("fajrTimingArrayList", fajrTimingArrayList);
			namaazIntent.putStringArrayListExtra("zohrTimingArrayList", zohrTimingArrayList);
			
			startActivity(namaazIntent);
			}
		}

	}
	
	/**
	 * Takes the first descendant element with the given tag and returns its text via
	 * getElementValue. When no such element exists, item(0) is null, which yields "".
	 */
	public static String getValue(Element item, String str) {
        NodeList n = item.getElementsByTagName(str);
           return getElementValue(n.item(0));
      }

    /**
     * Returns the first text or CDATA child of the node, trimmed. Element children are skipped. A
     * null node, a node with no children, or one with only element children gives "".
     */
    public static final String getElementValue( Node elem ) {
        String returnText = "";
            Node kid;
            try
            {
            if (elem != null)
            {
               if (elem.hasChildNodes())
               {
                 for(kid = elem.getFirstChild(); kid != null; kid = kid.getNextSibling())
               {
                if( kid.getNodeType() == Node.CDATA_SECTION_NODE || kid.getNodeType() == Node.TEXT_NODE)
             {
               returnText = kid.getNodeValue();
               returnText = returnText.trim();
               break;
             }
           }
         }
         }
         }
         catch (DOMException dex)
         {
        }
        return returnText;
}

	/**
	 * Fetches the announcements for itsIDString and appends them to the server lists.
	 * onPostExecute stores each one not already known locally, may jump to AnnouncementList, and
	 * then loads the stored rows for display.
	 */
	class AddGetAnnouncementAsync extends AsyncTask<String, String, String> {

		
		String successData;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
			bar.setVisibility(View.VISIBLE);
			bar.bringToFront();
			bar.requestFocus();
			announcementButton.setClickable(false);
			whitePagesButton.setClickable(false);
			classifiedsButton.setClickable(false);
			eventGoingButton.setClickable(false);
			sendCurrentLatLongToServer.setClickable(false);
			infoButton.setClickable(false);
		}
		@Override
		protected String doInBackground(String... args) {
				
				try {
					jsonResponseString=jsonParser.makeHttpRequestForAnnouncement(
							"http://www.jamaat-portal.example/mobileapp/retrieve-announcements.php?faction=gmsg&hofid="+itsIDString, "POST");
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				try {
					Log.d("Response", "= " + jsonResponseString);
					JSONObject jsonObject = new JSONObject(jsonResponseString);
					successData = jsonObject.getString("status");
					// If an entry lacks a key, the exception leaves the loop. Entries already
					// added are kept, and later ones are dropped. The six adds run only after all
					// six reads, so the lists stay the same length.
					JSONArray jsonArray = jsonObject.getJSONArray("msgTO");
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject infoJsonObject = jsonArray.getJSONObject(i);
						String id = infoJsonObject.getString("id");
						String date = infoJsonObject.getString("date");
						String time = infoJsonObject.getString("time");
						String subject = infoJsonObject.getString("subject");
						String message = infoJsonObject.getString("message");
						String messageTypeGenOrPersonal=infoJsonObject.getString("mtype");
						
						idArrayList.add(id);
						dateArrayList.add(date);
						timeArrayList.add(time);
						subjectArrayList.add(subject);
						messageArrayList.add(message);
						mtypeGenOrPersonalArrayList.add(messageTypeGenOrPersonal);
					}

					Log.d("json response string result", successData);
				} catch (Exception e) {
					e.printStackTrace();
				}

				return null;
		}

		@Override
		protected void onPostExecute(String file_url) {
			Log.d("on post", "in post execute method");
			announcementButton.setClickable(true);
			whitePagesButton.setClickable(true);
			classifiedsButton.setClickable(true);
			eventGoingButton.setClickable(true);
			sendCurrentLatLongToServer.setClickable(true);
			infoButton.setClickable(true);
			bar.setVisibility(View.INVISIBLE);
				
				// Only ids missing from announcementIdArrayList are inserted, each with "0","0"
				// for the two flag arguments. Ids inserted here are not added to that list.
				for (int i = 0; i < idArrayList.size(); i++) {
					if (!announcementIdArrayList.contains(idArrayList.get(i))) {
						AENDAO insertdb = new AENDAO(HomeClass.this);
						try {
							insertdb.openDB();
							insertdb.insertAnnouncementDetails(itsIDString,
									idArrayList.get(i), dateArrayList.get(i),
									timeArrayList.get(i),
									subjectArrayList.get(i),
									messageArrayList.get(i), "0", "0",mtypeGenOrPersonalArrayList.get(i));
							Log.d("checking added id", "=" + idArrayList.get(i));
							Log.d("message content", "=" + messageArrayList.get(i));
							
						} catch (SQLException e) {
							e.printStackTrace();
						} finally {
							insertdb.closeDB();
							
							// This runs after every insert. When the notification preference holds
							// any non-empty value, the activity opens AnnouncementList and
							// finishes itself. The isFinishing check stops later inserts in the
							// same loop from launching it again, while those inserts still take
							// place.
							SharedPreferences notification_sp = getSharedPreferences("notification_preferences",Context.MODE_PRIVATE);
							String notification_value=notification_sp.getString("notification_pref_value", "");
							if (notification_value!=null && ! notification_value.equals("") && !isFinishing()) {
								Intent announcementIntent=new Intent(HomeClass.this,AnnouncementList.class);
								announcementIntent.putExtra("hof_id", itsIDString);
								announcementIntent.putExtra("hof_id_to_anno", hofIdToAnnouncement);
								HomeClass.this.startActivity(announcementIntent);
								finish();  
							}
						}
					}
				}
				// Runs after the loop, so the newly inserted rows are included.
				loadToDisplayList();
		}

	}

	/**
	 * Appends every live row from the database to the eight display lists, then refreshes the
	 * adapter. The lists are not cleared first, so each call appends all rows again. It runs once,
	 * from the announcement task.
	 */
	private void loadToDisplayList() {
		AENDAO db = new AENDAO(getApplicationContext());
		try {
			db.openDB();
			Cursor c1 = db.getListAnnouncement(itsIDString);
			c1.moveToFirst();
			// Each row's columns go into the lists at one shared index; the adapter and the delete
			// and read handlers rely on that alignment.
			do{
				try {
					idArrayListToDisplay.add(c1.getString(c1
							.getColumnIndex("Announcement_Id_From_Server"))
							.toString());
					Log.d("sub classification array",
							idArrayList.toString());
					dateArrayListToDisplay.add(c1.getString(c1
							.getColumnIndex("Date_From_Server")).toString());
					timeArrayListToDisplay.add(c1.getString(c1
							.getColumnIndex("Time_From_Server")).toString());
					subjectArrayListToDisplay.add(c1.getString(c1
							.getColumnIndex("Subject_From_Server")).toString());
					messageArrayListToDisplay.add(c1.getString(c1
							.getColumnIndex("Message_From_Server")).toString());
					newMessageArrayListToDisplay.add(c1.getString(c1
							.getColumnIndex("Read_or_Unread_Id_From_Server")).toString());
					deletedOrNotArrayListToDisplay.add(c1.getString(c1
							.getColumnIndex("Deleted_Or_Not_From_Server")).toString());
					mtypeArrayListToDisplay.add(c1.getString(c1
							.getColumnIndex("Message_type_gen_or_personal")).toString());
					
				} catch (Exception e) {
					e.printStackTrace();
				}
			} while (c1.moveToNext());
			c1.close();
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			db.closeDB();
			
		}
		// The adapter shows only the first two rows; see getCount.
		arrayAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Fetches all classifieds into eight parallel lists and opens SearchAdByCategoryClassifieds
	 * with them as extras. If the response is empty or fails, a toast is shown instead.
	 */
	class SearchAdsByCategoryAsync extends AsyncTask<String, String, String> {
		
		String successData;
		String errorMessage="";
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			bar.setVisibility(View.VISIBLE);
			bar.bringToFront();
			bar.requestFocus();
			announcementButton.setClickable(false);
			whitePagesButton.setClickable(false);
			classifiedsButton.setClickable(false);
			eventGoingButton.setClickable(false);
			sendCurrentLatLongToServer.setClickable(false);
			infoButton.setClickable(false);
			// Cleared because these field lists keep the previous run's entries.
			dateAdsArrayList.clear();
			referenceNoArrayList.clear();
			categoryNameArrayList.clear();
			headerArrayList.clear();
			descriptionArrayList.clear();
			nameOfPersonPostedArrayList.clear();
			contactNoArrayList.clear();
			emailOfPersonPostedArrayList.clear();
		}
		@Override
		protected String doInBackground(String... args) {
				
				try {
					jsonResponseString=jsonParser.makeHttpRequestForAnnouncement(
							"http://www.jamaat-portal.example/mobileapp/viewads.php?faction=viewa", "POST");
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				try {
					Log.d("Response", "= " + jsonResponseString);
					JSONObject jsonObject = new JSONObject(jsonResponseString);
					JSONArray jsonArray = jsonObject.getJSONArray("msgTO");
					for (int i = 0; i < jsonArray.length(); i++) {
						
						// All eight values are read before any add. A bad entry ends the loop
						// without leaving the lists misaligned.
						JSONObject infoJsonObject = jsonArray.getJSONObject(i);
						String date = infoJsonObject.getString("dop");
						String referenceNo = infoJsonObject.getString("ref");
						String categoryName = infoJsonObject.getString("catname");
						String headerString = infoJsonObject.getString("cheader");
						String contentDescription = infoJsonObject.getString("cdesc");
						String postBy = infoJsonObject.getString("cpostby");
						String contactNo= infoJsonObject.getString("ccont");
						String email= infoJsonObject.getString("cemail");
						
						dateAdsArrayList.add(date);
						referenceNoArrayList.add(referenceNo);
						categoryNameArrayList.add(categoryName);
						headerArrayList.add(headerString);
						descriptionArrayList.add(contentDescription);
						nameOfPersonPostedArrayList.add(postBy);
						contactNoArrayList.add(contactNo);
						emailOfPersonPostedArrayList.add(email);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}

				return null;
		}

		@Override
		protected void onPostExecute(String file_url) {
			announcementButton.setClickable(true);
			whitePagesButton.setClickable(true);
			classifiedsButton.setClickable(true);
			eventGoingButton.setClickable(true);
			sendCurrentLatLongToServer.setClickable(true);
			infoButton.setClickable(true);
			bar.setVisibility(View.INVISIBLE);
				// The reference number list decides whether anything was fetched, since all eight
				// lists grow together.
				if (referenceNoArrayList.isEmpty()) {
					Toast.makeText(HomeClass.this, "Check again!! or check internet connection", Toast.LENGTH_SHORT).show();
				} else {
					Intent searchAdByCategoryIntent=new Intent(HomeClass.this,SearchAdByCategoryClassifieds.class);
					searchAdByCategoryIntent.putExtra("hof_id", hofId);
					searchAdByCategoryIntent.putStringArrayListExtra("dateArrayList", dateAdsArrayList);
					searchAdByCategoryIntent.putStringArrayListExtra("referenceNoArrayList", referenceNoArrayList);
					searchAdByCategoryIntent.putStringArrayListExtra("categoryNameArrayList", categoryNameArrayList);
					searchAdByCategoryIntent.putStringArrayListExtra("headerArrayList", headerArrayList);
					searchAdByCategoryIntent.putStringArrayListExtra("descriptionArrayList", descriptionArrayList);
					searchAdByCategoryIntent.putStringArrayListExtra("nameOfPersonPostedArrayList", nameOfPersonPostedArrayList);
					searchAdByCategoryIntent.putStringArrayListExtra("contactNoArrayList", contactNoArrayList);
					searchAdByCategoryIntent.putStringArrayListExtra("emailOfPersonPostedArrayList", emailOfPersonPostedArrayList);
					startActivity(searchAdByCategoryIntent);
				}
		}
	}
	
	/**
	 * Builds announcement rows from the ToDisplay lists by position. Row taps mark an announcement
	 * as read. The delete button removes it, after confirmation, from the database and from every
	 * display list.
	 */
	private class StableArrayAdapter extends ArrayAdapter<String> {

		public StableArrayAdapter() {
			super(HomeClass.this, R.layout.custom_list_for_announcemnt,
					subjectArrayListToDisplay);
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View itemview = convertView;
			// A recycled row view is reused, so every child below is reset on each bind.
			if (itemview == null) {
				itemview = getLayoutInflater().inflate(
						R.layout.custom_list_for_announcemnt, parent, false);
			}
			ImageView imageView = (ImageView) itemview
					.findViewById(R.id.custom_list_announcement_image_for_new);
			imageView.setImageResource(R.drawable.new_icon);
			// Fades the new icon from fully visible to invisible over 500 ms, then back,
			// endlessly, so it blinks.
			final Animation mAnimation = new AlphaAnimation(1, 0);
			mAnimation.setDuration(500);
			mAnimation.setInterpolator(new LinearInterpolator());
			mAnimation.setRepeatCount(Animation.INFINITE);
			mAnimation.setRepeatMode(Animation.REVERSE);
			try {
			// A position outside the flag list throws. The catch logs it, and the icon keeps
			// whatever state it had.
			if (newMessageArrayListToDisplay.get(position).equals("1")) {
				Log.d("if condition for read", "value is 1");
				imageView.setVisibility(View.GONE);
			} else {
				Log.d("if condition for read", "inside of if condition");
				imageView.setVisibility(View.VISIBLE);
				imageView.setAnimation(mAnimation);
			}
			} catch (Exception e) {
				e.printStackTrace();
			}

			TextView titleTextView = (TextView) itemview
					.findViewById(R.id.custom_list_announcement_subject_tv);
			Button deleteButton = (Button) itemview
					.findViewById(R.id.custom_list_announcement_delete_btn);
			TextView dateTextView = (TextView) itemview
					.findViewById(R.id.custom_list_announcement_date_tv);
			TextView timeTextView = (TextView) itemview
					.findViewById(R.id.custom_list_announcement_time_tv);
			CheckBox mChkBox=(CheckBox)itemview.findViewById(R.id.custom_list_announcement_checkbox);
			// The checkbox from the shared row layout is hidden on this screen.
			mChkBox.setVisibility(View.INVISIBLE);
			try {
				titleTextView.setText(subjectArrayListToDisplay.get(position));
				dateTextView.setText(dateArrayListToDisplay.get(position));
				timeTextView.setText(timeArrayListToDisplay.get(position));
			} catch (Exception e) {
				e.printStackTrace();
			}

			deleteButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// Cancelable is false, so the dialog closes only through No or Yes.
					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
							HomeClass.this);
					alertDialogBuilder.setTitle("Delete!!!!");
					alertDialogBuilder
							.setMessage("Do you want to delete")
							.setCancelable(false)
							.setNegativeButton("No",
									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(DialogInterface dialog,int id) {
											dialog.dismiss();
										}
									})
							.setPositiveButton("Yes",
									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											// The id is recorded in the deleted table first.
											// loadArrayFromDB will then treat it as known, and the
											// server copy will not be inserted again.
											AENDAO db = new AENDAO(HomeClass.this);
											try {
												db.openDB();
												 db.insertdeletedAnnouncementDetails(itsIDString, idArrayListToDisplay.get(position));
												 Log.d("deleted data", idArrayListToDisplay.get(position));
												 Log.d("deleted subject", subjectArrayListToDisplay.get(position));
												} catch (SQLException e) {
													e.printStackTrace();
												} finally {
													db.closeDB();
												}
												try {
													db.openDB();
													try {
														// Removes the live row by passing every stored value
														// of this row.
														db.deleteAnnouncement(itsIDString,
																idArrayListToDisplay.get(position),
																dateArrayListToDisplay.get(position),
																timeArrayListToDisplay.get(position),
																subjectArrayListToDisplay.get(position),
																messageArrayListToDisplay.get(position),
																newMessageArrayListToDisplay.get(position),
																deletedOrNotArrayListToDisplay.get(position),
																mtypeArrayListToDisplay.get(position));
														Log.d("idarraylist value","= "+idArrayListToDisplay.get(position));
													} catch (Exception e) {
														e.printStackTrace();
													}	
												} catch (SQLException e) {
													e.printStackTrace();
												} finally {
													db.closeDB();
													// The removal is inside finally, so all eight lists
													// lose the same index even when the database calls
													// fail, and their alignment holds.
													idArrayListToDisplay.remove(position);
													dateArrayListToDisplay.remove(position);
													timeArrayListToDisplay.remove(position);
													subjectArrayListToDisplay.remove(position);
													messageArrayListToDisplay.remove(position);
													newMessageArrayListToDisplay.remove(position);
													deletedOrNotArrayListToDisplay.remove(position);
													mtypeArrayListToDisplay.remove(position);
												}
												arrayAdapter.notifyDataSetChanged();
										}
									});
					AlertDialog alertDialog = alertDialogBuilder.create();
					alertDialog.show();
				}
			});

			// Marks the row as read in the database ("1") and in memory, refreshes the list, and
			// opens ShowAnnouncement with the subject and message.
			itemview.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					Intent listViewItemClickIntent=new Intent(HomeClass.this,ShowAnnouncement.class);
					listViewItemClickIntent.putExtra("title_tv", subjectArrayListToDisplay.get(position));
					listViewItemClickIntent.putExtra("content", messageArrayListToDisplay.get(position));
					
					AENDAO db = new AENDAO(HomeClass.this);
					try {
						db.openDB();
						try {
							db.updateAnnouncementDetails(itsIDString,
									idArrayListToDisplay.get(position),
									dateArrayListToDisplay.get(position),
									timeArrayListToDisplay.get(position),
									subjectArrayListToDisplay.get(position),
									messageArrayListToDisplay.get(position),"1",deletedOrNotArrayListToDisplay.get(position),mtypeArrayListToDisplay.get(position));
							Log.d("idarraylist value", "= " + idArrayList.get(position));
						} catch (Exception e) {
							e.printStackTrace();
						}
					} catch (SQLException e) {
						e.printStackTrace();
					} finally {
						db.closeDB();
					}
					// Updates the in-memory flag so the new icon disappears at once, without
					// reloading from the database.
					newMessageArrayListToDisplay.set(position, "1");
					arrayAdapter.notifyDataSetChanged();
					startActivity(listViewItemClickIntent);
				}
			});
			return itemview;
		}

		// Shows at most two announcements
		@Override
		public int getCount() {
			// Caps the rows shown at two. For example, 5 stored rows give a count of 2, 1 row
			// gives 1, and none gives 0.
			int count;
			if (idArrayListToDisplay.size()==0) {
				count=0;
			} else if(idArrayListToDisplay.size()==1) {
				count=1;
			} else {
				count=2;
			}
			return count;
		}

	}

	/**
	 * Binds the menu labels. Each row's click action is chosen by its position, which matches the
	 * label order set in initialiseUI.
	 */
	private class StableArrayAdapterForSlider extends ArrayAdapter<String> {

	/**
	 * A single field reused by every getView call; it holds only the most recently bound label.
	 */
	TextView sliderTextView;

	public StableArrayAdapterForSlider() {
			super(HomeClass.this, R.layout.custom_list_for_slider_menu,
					listViewSliderArray);
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View itemview = convertView;
			if (itemview == null) {
				itemview = getLayoutInflater().inflate(
						R.layout.custom_list_for_slider_menu, parent, false);
			}
			sliderTextView=(TextView)itemview.findViewById(R.id.custom_slider_menu_textview);
			sliderTextView.setText(listViewSliderArray.get(position));
			
			itemview.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// Position 0 only closes the menu, because the home screen is already showing.
					if (position==0) {
						Log.d("slider position", "home button pressed");
						menu.toggle();
					} else if (position==3) {
						connectionDetector= new ConnectionDetector(getApplicationContext());
						isInternetPresent = connectionDetector.isConnectingToInternet();
						if (isInternetPresent) {
							// The menu closes before the task starts, so the progress bar is
							// visible.
							menu.toggle();
 			  	            new GetNamaazTiming().execute();
						}else{
							Toast.makeText(HomeClass.this, "No internet connection", Toast.LENGTH_SHORT).show();
						    menu.toggle();
						}
					
					} else if (position==2) {
						Intent contactUsIntent=new Intent(HomeClass.this,ContactUsLayout.class);
						contactUsIntent.putExtra("hof_id", hofId);
						contactUsIntent.putExtra("itsIDString", itsIDString);
						menu.toggle();
						startActivity(contactUsIntent);
					} else if (position==5) {
						Intent my_profileIntent=new Intent(HomeClass.this,MyProfileEditHome.class);
						my_profileIntent.putExtra("hof_id", hofId);
						menu.toggle();
						startActivity(my_profileIntent);
					}
					
					else if (position==1) {
						Intent callUsIntent=new Intent(HomeClass.this,CallusActivity.class);
						menu.toggle();
						startActivity(callUsIntent);
					} else if (position==4) {
						// Unlike position 3, the offline branch here shows the toast but leaves
						// the menu open.
						connectionDetector= new ConnectionDetector(getApplicationContext());
						isInternetPresent = connectionDetector.isConnectingToInternet();
						if (isInternetPresent) {
							menu.toggle();
							new GetMumineenDoctorsList().execute();
						}else{
							Toast.makeText(HomeClass.this, "No internet connection", Toast.LENGTH_SHORT).show();
						}
					} else if (position==6) {
						Intent sliderQRBarIntent=new Intent(HomeClass.this,QRAndBarCodeScanner.class);
						menu.toggle();
						sliderQRBarIntent.putExtra("itsIDString", itsIDString);
						startActivity(sliderQRBarIntent);
					} else if (position==7) {
						Intent sliderLogoutIntent=new Intent(HomeClass.this,LogoutActivity.class);
						// Finishes the home screen, then starts LogoutActivity.
						finish();
						startActivity(sliderLogoutIntent);
					}
				}
			});
			return itemview;
		}

	}
	
	/**
	 * Fetches the events for hofId into eleven parallel lists. ProgramGoingHomeList is opened only
	 * when at least one event arrived.
	 */
	class EventGoingAsync extends AsyncTask<String, String, String> {
		String successData;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			bar.setVisibility(View.VISIBLE);
			bar.bringToFront();
			bar.requestFocus();
			announcementButton.setClickable(false);
			whitePagesButton.setClickable(false);
			classifiedsButton.setClickable(false);
			eventGoingButton.setClickable(false);
			sendCurrentLatLongToServer.setClickable(false);
			infoButton.setClickable(false);
			
			// New list instances are made, rather than clearing the old ones, so lists already
			// handed to an earlier intent are not touched.
			eventIdArrayList = new ArrayList<String>();
			eventYearArrayList = new ArrayList<String>();
			eventNameArrayList = new ArrayList<String>();
			eventDateArrayList = new ArrayList<String>();
			eventHeDateArabicDateArrayList = new ArrayList<String>();
			eventVenueArrayList = new ArrayList<String>();
			eventGoneOrNotArrayList = new ArrayList<String>();
			eventMasjidNamePrevious = new ArrayList<String>();
			eventGentsPrevious = new ArrayList<String>();
			eventLadiesPrevious = new ArrayList<String>();
			eventChildrensPrevious = new ArrayList<String>();
		}
		@Override
		protected String doInBackground(String... args) {
				try {
					jsonResponseString=jsonParser.makeHttpRequestForAnnouncement(
							"http://www.jamaat-portal.example/mobileapp/viewevents.php?faction=viewe&hofid="+hofId, "POST");
					Log.d("link of event going", "http://www.jamaat-portal.example/mobileapp/viewevents.php?faction=viewe&hofid="+hofId);
				} catch (Exception e) {
					e.printStackTrace();
				}	
				try {
					JSONObject jsonObject = new JSONObject(jsonResponseString);
					successData = jsonObject.getString("status");
					JSONArray jsonArray = jsonObject.getJSONArray("msgTO");
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject infoJsonObject = jsonArray.getJSONObject(i);
						// All eleven values are read before any add. A missing key ends the loop
						// but keeps the lists aligned.
						String eventId = infoJsonObject.getString("e_id");
						String eventYear = infoJsonObject.getString("e_year");
						String eventName = infoJsonObject.getString("e_name");
						String eventDate = infoJsonObject.getString("e_date");
						String eventHeDateArabicDate = infoJsonObject.getString("e_hedate");
						String eventVenue = infoJsonObject.getString("e_venue");
						String eventGoneOrNot = infoJsonObject.getString("event_r");
						
						String previousMasjidNameValue = infoJsonObject.getString("at_venue");
						String previousGentsValue = infoJsonObject.getString("at_gents");
						String previousLadiesValue = infoJsonObject.getString("at_ladies");
						String previousChildrensValue = infoJsonObject.getString("at_child");
						
						eventIdArrayList.add(eventId);
						eventYearArrayList.add(eventYear);
						eventNameArrayList.add(eventName);
						eventDateArrayList.add(eventDate);
						eventHeDateArabicDateArrayList.add(eventHeDateArabicDate);
						eventVenueArrayList.add(eventVenue);
						eventGoneOrNotArrayList.add(eventGoneOrNot);
						
						eventMasjidNamePrevious.add(previousMasjidNameValue);
						eventGentsPrevious.add(previousGentsValue);
						eventLadiesPrevious.add(previousLadiesValue);
						eventChildrensPrevious.add(previousChildrensValue);
					}
					Log.d("json response string result", successData);
				} catch (Exception e) {
					e.printStackTrace();
				}
				return null;
		}
		@Override
		protected void onPostExecute(String file_url) {
			Log.d("on post", "="+ successData);
			try {
				// If the request or parse failed, successData is null. The NullPointerException is
				// caught, and no toast is shown.
				if (successData.equals("error")) {
					Toast.makeText(HomeClass.this, "No events available", Toast.LENGTH_LONG).show();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
				announcementButton.setClickable(true);
				whitePagesButton.setClickable(true);
				classifiedsButton.setClickable(true);
				eventGoingButton.setClickable(true);
				sendCurrentLatLongToServer.setClickable(true);
				infoButton.setClickable(true);
				bar.setVisibility(View.INVISIBLE);
				
			// An empty result only logs; no screen opens, and the user gets no message apart from
			// the "error" toast above.
			if (eventIdArrayList.isEmpty()) {
				Log.d("check internet", "no internet");
			} else {
				Intent eventGoingIntent=new Intent(HomeClass.this,ProgramGoingHomeList.class);
				eventGoingIntent.putExtra("hof_id", hofId);
				
				eventGoingIntent.putExtra("no_of_members", no_of_members);
				
				eventGoingIntent.putStringArrayListExtra("eventIdArrayList", eventIdArrayList);
				eventGoingIntent.putStringArrayListExtra("eventYearArrayList", eventYearArrayList);
				eventGoingIntent.putStringArrayListExtra("eventNameArrayList", eventNameArrayList);
				eventGoingIntent.putStringArrayListExtra("eventDateArrayList", eventDateArrayList);
				eventGoingIntent.putStringArrayListExtra("eventHeDateArabicDateArrayList", eventHeDateArabicDateArrayList);
				eventGoingIntent.putStringArrayListExtra("eventVenueArrayList", eventVenueArrayList);
				eventGoingIntent.putStringArrayListExtra("eventGoneOrNotArrayList", eventGoneOrNotArrayList);
				// The event count is also sent as a separate int extra.
				eventGoingIntent.putExtra("events_size", eventIdArrayList.size());
				
				eventGoingIntent.putStringArrayListExtra("eventMasjidNamePrevious", eventMasjidNamePrevious);
				eventGoingIntent.putStringArrayListExtra("eventGentsPrevious", eventGentsPrevious);
				eventGoingIntent.putStringArrayListExtra("eventLadiesPrevious", eventLadiesPrevious); 
				eventGoingIntent.putStringArrayListExtra("eventChildrensPrevious", eventChildrensPrevious);
				
				startActivity(eventGoingIntent);
			}
		}
	}
	
	/**
	 * Fetches the doctor list and opens MumineenDoctorsActivity with the names, designations and
	 * mobile numbers as extras.
	 */
	class GetMumineenDoctorsList extends AsyncTask<String, String, String> {
		String successData;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			bar.setVisibility(View.VISIBLE);
			bar.bringToFront();
			bar.requestFocus();
			announcementButton.setClickable(false);
			whitePagesButton.setClickable(false);
			classifiedsButton.setClickable(false);
			eventGoingButton.setClickable(false);
			sendCurrentLatLongToServer.setClickable(false);
			infoButton.setClickable(false);
			
			doctorsDesignationArrayList = new ArrayList<String>();
			// One blank entry is placed first in the designation list. That list therefore has one
			// more element than the name and mobile lists, and each designation sits one index
			// later than its doctor.
			doctorsDesignationArrayList.add("      ");
			doctorsMobileNoArrayList = new ArrayList<String>();
			doctorsNameArrayList = new ArrayList<String>();
			
		}
		@Override
		protected String doInBackground(String... args) {
				try {
					jsonResponseString=jsonParser.makeHttpRequestForAnnouncement(
							"http://www.jamaat-portal.example/mobileapp/doctors.php?faction=viewdr", "POST");
					Log.d("link of event going", "http://www.jamaat-portal.example/mobileapp/doctors.php?faction=viewdr");
				} catch (Exception e) {
					e.printStackTrace();
				}	
				try {
					JSONObject jsonObject = new JSONObject(jsonResponseString);
					successData = jsonObject.getString("status");
					JSONArray jsonArray = jsonObject.getJSONArray("msgTO");
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject infoJsonObject = jsonArray.getJSONObject(i);
						String drName = infoJsonObject.getString("dr");
						String drDesign = infoJsonObject.getString("designation");
						String drMobile = infoJsonObject.getString("mobile");
						
						// The stored name is the doctor's name followed directly by the
						// designation, with no separator.
						doctorsNameArrayList.add(drName+drDesign);
						doctorsDesignationArrayList.add(drDesign);
						doctorsMobileNoArrayList.add(drMobile);
					}
					Log.d("json response string result", successData);
				} catch (Exception e) {
					e.printStackTrace();
				}
				return null;
		}
		@Override
		protected void onPostExecute(String file_url) {
			Log.d("on post", "="+ successData);
			try {
				if (successData.equals("error")) {
					// The same "error" status check as in the event task, with the same toast
					// text.
					Toast.makeText(HomeClass.this, "No events available", Toast.LENGTH_LONG).show();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
				announcementButton.setClickable(true);
				whitePagesButton.setClickable(true);
				classifiedsButton.setClickable(true);
				eventGoingButton.setClickable(true);
				sendCurrentLatLongToServer.setClickable(true);
				infoButton.setClickable(true);
				bar.setVisibility(View.INVISIBLE);
			// An empty name list only logs; no screen opens.
			if (doctorsNameArrayList.isEmpty()) {
				Log.d("check internet", "no internet");
			} else {
				Intent mumineenDrIntent=new Intent(HomeClass.this,MumineenDoctorsActivity.class);
				mumineenDrIntent.putExtra("hof_id", hofId);
				
				mumineenDrIntent.putStringArrayListExtra("doctorsNameArrayList", doctorsNameArrayList);
				mumineenDrIntent.putStringArrayListExtra("doctorsDesignationArrayList", doctorsDesignationArrayList);
				mumineenDrIntent.putStringArrayListExtra("doctorsMobileNoArrayList", doctorsMobileNoArrayList);
				startActivity(mumineenDrIntent);
			}
		}
	}

}
