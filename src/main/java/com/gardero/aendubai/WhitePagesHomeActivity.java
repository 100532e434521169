/*
 * Runs a white-pages search form. The user picks a title, a first name and a watan from dialog
 * lists, types a surname, and picks blood group and sort order from spinners. Each picker writes
 * its choice into activity fields (titleCode, firstNameString, watanId, bloodGroupString,
 * sortByPosition). The submit handler checks connectivity and that at least one of watan, first
 * name or surname is set, then starts AddGetWhitePageDetailsAsync. That task builds the request
 * from those fields and parses the JSON reply into seven parallel string lists. When there are
 * rows it closes this screen and hands the lists to WhitePageResultClass; when there are none it
 * shows a toast and stays. A left sliding menu offers Home and Logout, and the hof_id extra from
 * the starting intent is passed on to the result and home screens.
 */
package com.gardero.aendubai;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingActivity;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class WhitePagesHomeActivity extends SlidingActivity implements OnClickListener{

	//sliding menu
		SlidingMenu menu;
		/**
		 * Backs the slider menu. StableArrayAdapterForSlider is built over this same list, and the
		 * index order (Home at 0, Logout at 1) decides which screen a tap opens.
		 */
		private ArrayList<String> listViewSliderArray;
		ListView sliderElementsListView;
		ArrayAdapter<String> sliderArrayAdapter;
		Button slidingButton;
		TextView headerTextView;
	Button submitWhitePagesDetailsButton;
	private ProgressBar bar;
	Intent getHofIntent;
	/**
	 * Read from the starting intent's "hof_id" extra, so it is null if the caller did not supply
	 * one. It is passed on unchanged to the result screen and to the home screen.
	 */
	String hofId;
	ConnectionDetector connectionDetector;
	boolean isInternetPresent;
	JSONParser jsonParser= new JSONParser();
	/**
	 * Written by the background task and read only there. It holds the raw reply, or null after
	 * the request threw.
	 */
	String jsonResponseString;
	private String[] sortBySpinnerArray, titleSpinnerArray,firstNameSpinnerArray, bloodGroupSpinnerArray, watanSpinnerArray;
	/**
	 * Starts empty and changes only in the title dialog or when a search returns no rows, which
	 * resets it to empty. It is appended to the query string as is.
	 */
	String titleCode="";
	Button titleSpinner, watanSpinner, firstNameSpinner;
	/**
	 * watanId stays 0 until a watan with a mapped id is picked; both the submit check and the
	 * request builder treat 0 as no watan. sortByPosition is the sort spinner index: 0 for
	 * Telephone No., 1 for First Name.
	 */
	int watanId, sortByPosition;
	EditText surnameEditText;
	Spinner sortBySpinner, bloodGroupSpinner;
	ArrayAdapter<String> bloodGroupSpinner_adapter, sortBySpinner_adapter, titleSpinner_adapter,firstNameSpinner_adapter, watanSpinner_adapter; 
	/**
	 * Starts as an empty string rather than null, so the equals check on submit and the URL
	 * encoding in the task work before any name is picked.
	 */
	String firstNameString="";
	/**
	 * Filled from the edit text, trimmed, on each submit before the task starts, so the background
	 * thread sees the value as it was at the click.
	 */
	String surnameString;
	String watanStringTogetPosition,bloodGroupString;
	//array for holding data for show into listview
	ArrayList<String> nameArrayList;
	/**
	 * With nameArrayList these form seven parallel lists: index i in each belongs to the same
	 * person, and the task adds to all seven together so their lengths stay equal.
	 */
	ArrayList<String> residenceArrayList;
	ArrayList<String> officeArrayList;
	ArrayList<String> mobileArrayList;
	ArrayList<String> geoLatitudeLongitudeArrayList;
	ArrayList<String> photoOfPersonArrayList;
	ArrayList<String> maleOrFemaleArrayList;

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.white_pages_home);
		
		// Order matters. initialiseArray creates listViewSliderArray and the option arrays before
		// anything uses them. slidingScreen installs the behind layout before initialiseUI looks
		// up views. initialiseUI fills the slider list and finds the spinners, which
		// arrayAdaptersForSpinner then needs together with the arrays.
		initialiseArray();
		slidingScreen();
		initialiseUI();
		arrayAdaptersForSpinner();
		getHofIntent=getIntent();
		hofId=getHofIntent.getStringExtra("hof_id");
		
		//for hide soft keypad
		getWindow().setSoftInputMode(LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		
		// A Spinner reports its first item once laid out, so bloodGroupString normally becomes the
		// empty entry and sortByPosition becomes 0 without any user action.
		setOnClickListenerForSpinners();
	}

	private void setOnClickListenerForSpinners(){
		bloodGroupSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int pos,
					long id) {
				// Stores the label text itself, such as "AB+", not its index. The empty first
				// entry gives an empty string.
				bloodGroupString=parent.getItemAtPosition(pos).toString();
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		sortBySpinner.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int pos,
					long id) {
				// Index into sortBySpinnerArray; it is passed to the parser as a separate
				// argument.
				sortByPosition=pos;
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
	}
	
	/**
	 * Builds one adapter per option array using the platform spinner layouts. Only blood group and
	 * sort are real Spinners and get adapters attached here. Title, first name and watan are
	 * Buttons, and their dialogs in onClick build their own adapters each time they open.
	 */
	private void arrayAdaptersForSpinner(){
		firstNameSpinner_adapter= new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, firstNameSpinnerArray);
		firstNameSpinner_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		
		watanSpinner_adapter= new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, watanSpinnerArray);
		watanSpinner_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		
		bloodGroupSpinner_adapter= new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, bloodGroupSpinnerArray);
		bloodGroupSpinner_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		bloodGroupSpinner.setPrompt("Select blood group");
		bloodGroupSpinner.setAdapter(bloodGroupSpinner_adapter);
		
		sortBySpinner_adapter= new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, sortBySpinnerArray);
		sortBySpinner_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sortBySpinner.setPrompt("Sort by"); 
		sortBySpinner.setAdapter(sortBySpinner_adapter);
		
	}
	
	/**
	 * Finds each view and routes clicks of the menu button, the submit button and the three picker
	 * Buttons to onClick, which tells them apart by view id.
	 */
	private void initialiseUI(){
		slidingButton=(Button)findViewById(R.id.sliding_button_home);
		slidingButton.setOnClickListener(this);
		submitWhitePagesDetailsButton=(Button)findViewById(R.id.btn_submit_whitepage_details);
		submitWhitePagesDetailsButton.setOnClickListener(this);
		titleSpinner=(Button)findViewById(R.id.spinner_title_white_pages);
		titleSpinner.setOnClickListener(this);
		firstNameSpinner=(Button)findViewById(R.id.spinner_first_name_white_pages);
		firstNameSpinner.setOnClickListener(this);
		surnameEditText=(EditText)findViewById(R.id.et_surname_white_pages);
		watanSpinner=(Button)findViewById(R.id.spinner_watan_white_pages);
		watanSpinner.setOnClickListener(this);
		bloodGroupSpinner=(Spinner)findViewById(R.id.spinner_blood_group_white_pages);
		sortBySpinner=(Spinner)findViewById(R.id.spinner_sortby_white_pages);
		
		bar=(ProgressBar)findViewById(R.id.progressBar_white_page_class);
		
		sliderElementsListView=(ListView)findViewById(R.id.listView_in_slider);
		// The adapter is created over listViewSliderArray before the two entries are added.
		// ArrayAdapter keeps the list it was given as its data, so both entries still show once it
		// is attached below.
		sliderArrayAdapter = new StableArrayAdapterForSlider();
		headerTextView=(TextView)findViewById(R.id.textView_header);
		headerTextView.setText("White Pages");
		
		// Home must stay at index 0 and Logout at index 1, because the slider row's click handler
		// branches on position, not on text.
		listViewSliderArray.add("Home");
		listViewSliderArray.add("Logout");
		sliderElementsListView.setAdapter(sliderArrayAdapter);
		
	}
	
	/**
	 * Configures the SlidingActivity menu: it opens from the left, can be dragged open from
	 * anywhere on the content, and the action bar slides along with the content.
	 */
	private void slidingScreen(){
		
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
	 * Every option array except sortBySpinnerArray begins with an empty string, so each picker can
	 * show no choice. Picking that entry does not reset everything: title and watan keep their
	 * earlier codes, while first name and blood group become empty strings.
	 */
	private void initialiseArray(){
		listViewSliderArray = new ArrayList<String>();
		//array for holding data for show into listview
		 nameArrayList = new ArrayList<String>();
		 residenceArrayList = new ArrayList<String>();
		 officeArrayList = new ArrayList<String>();
		 mobileArrayList = new ArrayList<String>();
		 geoLatitudeLongitudeArrayList = new ArrayList<String>();
		 photoOfPersonArrayList = new ArrayList<String>();
		 maleOrFemaleArrayList = new ArrayList<String>();
		
		
		// Labels are matched by exact text in the title dialog. A label added here needs a
		// matching branch there, or picking it sends whatever titleCode was set before.
		titleSpinnerArray=new String[]{"","Mulla", "Shaikh", "BS", "Dr"};
		
		
		// Shown in the first name dialog and filtered as the user types. The chosen string itself
		// is sent, URL-encoded, rather than an id.
		firstNameSpinnerArray=new String[]{"","Aadel", "Aaftab", "Aameer", "Aamena", "Aarif", "Aashiq", 
	    "Abbas", "Abde abi turab","Abde Mannan", "Abdeali", "Abdemanaf", "Abderasool",
	    "Abdul Husain", "Abdul Mutalib", "Abdul Qader", "Abdul Qayyum", "Abdul Taiyeb", "Abdullah", 
	    "Abedin", "Abi Ali", "Abid", "Abil Fazl", "Abizer", "Abu Talib", "Abu Turab", "Abul Fazal", 
	    "Abul Hasan", "Abuzer", "Adam", "Adnan", "Aftab", "Ahmed", "Ahsan", "Ajaz", "Akber", "Akhtar", 
	    "Al Anwar", "Al Eqyan", "Alamdar", "Alazhar", "Alefiya", "Aleqyan", "Ali", "Ali Arif", "Ali Husain", 
	    "Ali Murtaza", "Ali Raza", "Ali Taher", "Ali Tayyeb", "Aliabbas", "Aliahmed", "Aliakber", "Aliasger","Alidawood","Alihaider" , 
	    "Alihasan", "Alihusain", "Altaaf", "Aman", "Amir", "Ammar", "Anees", "Anik", "Ansari", "Anwar", "Aqeel", "Arif", "Arifa", "Asad", 
	    "Asger", "Ashfaq", "Ashraf", "Asif", "Aslam", "Athar", "Aunali", "Ayaz", "Ayyub", "Azhar", "Aziz", "Badruddin", "Bandeali", 
	    "Bano", "Baqeer", "Barakat", "Bashir", "Batool", "Behlah", "Behlul", "Burhan", "Burhanuddin", "Dawood", "Dilawer", "Durriya", 
	    "Essaji", "Ezzi", "Ezzuddin", "Fahar", "Fahim", "Faiyyaz", "Faiza", "Faizaan", "Faizullah", "Fakhruddin", "Farazdak", "Farhan", 
	    "Farida", "Fasahat", "Fatema", "Fazal", "Fazle Abbas", "Fazle Husain", "Feroz", "Fidaali", "Fidahusain", "Firasat", "Firdaus", 
	    "Ghazanfer", "Gulamabbas", "Gulamali", "Gulamhusain", "Habib", "Habil", "Haider", "Hakimuddin", "Hamid", "Hamza", "Hani", 
	    "Hannan", "Hasan", "Hashim", "Hasnain", "Hatim", "Hawra", "Hebatullah", "Huned", "Hur", "Husain", "Husamuddin", "Husnain", 
	    "Huzaifa", "Huzefa", "Ibrahim", "Idris", "Iftekhar", "Ilyas", "Imdad", "Imran", "Imtiaz", "Inayat", "Iqbal", "Irfan", "Ishaq", 
	    "Ishfak", "Ismail", "Jabir", "Jafer", "Jaffer us Sadiq", "Jamaluddin", "Jamil Ahmed", "Jamila", "Jargis", "Jauhar", 
	    "Javed", "Jivanji", "Jumana", "Jun", "Juned", "Juzer", "Kaizer", "Kaizum", "Kalimuddin", "Kamruddin", "Kaneeza", 
	    "Karim", "Kausar", "Khanali", "Khoj", "Khurshid", "Khuzema", "Kinana", "Kumel", "Kurban Husain", "Kutbuddin", 
	    "Lamiya", "Liyaqat", "Luqman", "Luvai", "Maad", "Malek ul ashter", "Mannan", "Mansoor", "Maqbool", "Maryam", "Masood", 
	    "Mazahir", "Mazher", "Mehdi Hasan", "Mehlam", "Mehmood", "Mikail", "Miqdad", "Moad", "Moayyed", "Moazzam", "Mohammed", 
	    "Mohammed ul Baqer", "Mohib", "Mohsin", "Moinuddin", "Moiz", "Mubarak", "Mubashir", "Muder", "Mudreka", "Mufaddal", 
	    "Mujaheed", "Mujtaba", "Mukarram", "Mukhtar", "Mumtaz", "Munawwer", "Muneer", "Munira", "Muntazir", "Murtaza", 
	    "Mushtaq", "Muslim", "Mustaali", "Mustafa", "Mustansir", "Muzafar", "Muzammilhussain", "Nabeel", "Naeem", "Najmuddin", 
	    "Nasir", "Navroz", "Nazar", "Nazir", "Nisar", "Nisrin", "Noman", "Nooruddin", "Noshir", "Nusrat", "Ozair", "Pervaiz", 
	    "Qaed Joher", "Qainan", "Qasim", "Qayem", "Quraish", "Quresh", "Qusai", "Qutubkhan", "Radia", "Raghib", "Raj", 
	    "Rajab", "Rashid", "Rashida", "Rasul", "Riyaz", "Roshan", "Saber", "Sabiha", "Sadiq", 
	    "Saeed ul Khair", "Saeeda", "Safdar", "Saifuddin", "Sajid", "Sajjad", "Sakib", "Sakina", 
	    "Saleh", "Salim", "Salman", "Samina", "Samir", "Sarfraz", "Shabbar", "Shabbir", "Shabnam", 
	    "Shafaqat", "Shaidahusain", "Shakeel", "Shakir", "Shamoil", "Shamoon", "Shamsuddin", "Shaukat", 
	    "Shehabuddin", "Shirin", "Shoeb", "Shuhab", "Shujauddin", "Sibtain", "Siraj", "Sohail", "Suber", 
	    "Suleman", "Tafazzul", "Taha", "Taher", "Taiyeb", "Taizoon", "Talib", "Tamim", "Tasadduk", 
	    "Tasneem", "Taufeeq", "Tauseef", "Turab", "Vajihuddin", "Vali", "Wahed", "Yahya", "Yamin", 
	    "Yaqoob", "Yasin", "Yunus", "Yusuf", "Zahid", "Zainuddin", "Zainul Abedin", "Zakariya", 
	    "Zakir", "Zakiuddin", "Zargam", "Zeitun", "Zoeb", "Zoher", "Zulfikaar" };
	

		// Each label must match a branch in the watan dialog's click handler character for
		// character. A label added here without a branch never changes watanId, so the search uses
		// the previous watan or none.
		watanSpinnerArray=new String[]{"","Dhaka", "Colombo", "Aden", "London", "Karachi", "Lahore", "Rawalpindi", "Hyderabad (Sindh)","Dubai","Ahmedabad",
		"Ahmednagar",
		"Ajmer",
		"Akola",
		"Akot",
		"Alirajpur",
		"Aalot",
		"Amravati",
		"Amreli",
		"Anjar",
		"Ankleshwar",
		"Aurangabad",
		"Badisadri",
		"Badnagar",
		"Badnawar",
		"Bagasra",
		"Balasinor",
		"Bombay",
		"Bangalore",
		"Banswada",
		"Baramati",
		"Baran",
		"Barnagar",
		"Baroda",
		"Barwala",
		"Barwani",
		"Belgaum",
		"Bhabra",
		"Bhanpura",
		"Bharuch",
		"Bhavnagar",
		"Bhilwara",
		"Bhinder",
		"Bhiwandi",
		"Bhopal",
		"Bhujj",
		"Bhuvasal",
		"Bundi",
		"Burhanpur",
		"Calcutta",
		"Calicut",
		"Canannore",
		"Chandrapur",
		"Chechat",
		"Chennai",
		"Chhabra",
		"Chottisadri",
		"Cochin",
		"Dahod",
		"Dedan",
		"Deolali",
		"Dhanera",
		"Dhari",
		"Dholka",
		"Dhoraji",
		"Dhrangdhar",
		"Dhulia",
		"Mombasa",
		"Dungarpur",
		"Fatehnagar",
		"Galiakot",
		"Ghoti",
		"Godhra",
		"Gondal",
		"Guna",
		"Halwad",
		"Hyderabad",
		"Indore",
		"Jabalpur",
		"Jalgoan",
		"Jamkhanbala",
		"Jamnagar",
		"Jaora",
		"Jasdan",
		"Jawad",
		"Jeeran",
		"Jhalod",
		"Jhalra Patan",
		"Jodia",
		"Junaghad",
		"Kadi",
		"Kalyan",
		"Kankroli",
		"Kanor",
		"Kapadawanj",
		"Kapasan",
		"Karjat",
		"Karsawad",
		"Kesur",
		"Kacharoad",
		"Khambat",
		"Khandala",
		"Khandawa",
		"Khanpur",
		"Khapoli",
		"Khergoan",
		"Khilchipur",
		"Kolhapur",
		"Kota",
		"Kukshi",
		"Kushalgad",
		"Kutch",
		"Kutyana",
		"Lonavla",
		"Lunawada",
		"Manasa",
		"Madar",
		"Mandasaur",
		"Mandfia",
		"Mandvi",
		"Mhow",
		"Morbi",
		"Nagpur",
		"Nandurbar",
		"Narsinghgarh",
		"Nasik",
		"Navsari",
		"Neemuch",
		"Neral",
		"Nimbahera",
		"Panchmari",
		"Palanpur",
		"Palitana",
		"Parda",
		"Pratapghar",
		"Piplia",
		"Pisawada",
		"Poona",
		"Partapur",
		"Radhanpur",
		"Raipur",
		"Rajghar",
		"Rajkot",
		"Rajod",
		"Ramganj Mandi",
		"Rampura",
		"Ranala",
		"Ratangarhkheri",
		"Ratlam",
		"Sagwada",
		"Saila",
		"Sailana",
		"Salpura",
		"Sarangarh",
		"Sarangpur",
		"Sawarkundla",
		"Sehore",
		"Shahada",
		"Shajapur",
		"Sholapur",
		"Sidhpur",
		"Secunderabad",
		"Suwasra",
		"Thandla",
		"Totana",
		"Trivandrum",
		"Udaipur",
		"Ujjain",
		"Umreth",
		"Vadgam",
		"Valsad",
		"Vapi",
		"Vasai",
		"Vatva",
		"Surat",
		"Sunel",
		"Zanzibar",
		"Dar-e-Salam",
		"Chittagong",
		"Chital",
		"Yemen",
		"Chittor",
		"Rajnandgaon",
		"Sheffield",
		"Arusha, Tanzania",
		"Sitamau",
		"Hoshangabad",
		"Surendranagar",
		"Dewas",
		"Abbottabad",
		"Malkapur",
		"Morocco",
		"Visakhapatnam",
		"Rajpur",
		"Dhrampuri",
		"Tanga",
		"Bwanimandi",
		"Visavader",
		"Bilaspur",
		"Gangdhar",
		"Daman",
		"Paris",
		"Iran",
		"Nairobi",
		"Jetpur",
		"Quetta"};
		
		bloodGroupSpinnerArray=new String[]{"","A+","A-","B+","B-","AB+","AB-","O+","O-"};
		
		// Array order defines sortByPosition: index 0 is Telephone No. and index 1 is First Name.
		sortBySpinnerArray=new String[]{"Telephone No.", "First Name"};
	}

	@Override
	public void onClick(View v) {
		// Dispatches on the clicked view's id. Any id without a case does nothing.
		switch (v.getId()){
		
		case R.id.sliding_button_home:
			// Opens the menu if it is closed and closes it if it is open.
			getSlidingMenu().toggle();
			break;
			
		case R.id.spinner_title_white_pages:
			
			// Each click builds a fresh dialog, list and adapter, so a filter typed during one
			// opening does not carry over to the next.
			final Dialog dialogTit=new Dialog(this);
			dialogTit.requestWindowFeature(Window.FEATURE_NO_TITLE);
			View viewTit= getLayoutInflater().inflate(R.layout.dialog_in_white_pages_result, null);
			EditText editTextInName1=(EditText)viewTit.findViewById(R.id.editText_in_dialog_white_pages_result);
			// The title list has only five entries, so the search box in the shared dialog layout
			// is hidden and the title adapter is never filtered.
			editTextInName1.setVisibility(View.GONE);
			ListView lvT=(ListView)viewTit.findViewById(R.id.listView_in_dialog_white_pages_result);
			ArrayAdapter<String> adapterTi = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, android.R.id.text1, titleSpinnerArray);
			lvT.setAdapter(adapterTi);
			lvT.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int pos, long id) {
					// Branches on the clicked label, not its index: picking "BS" sets titleCode to
					// "3". The empty entry matches no branch, so titleCode keeps its earlier value
					// while the button text is cleared.
					String titleString=parent.getItemAtPosition(pos).toString();
					
					if(parent.getItemAtPosition(pos).toString().equals("Dr")){
						titleCode="6";
					}else if(parent.getItemAtPosition(pos).toString().equals("BS")){
						titleCode="3"; 	}
					else if(parent.getItemAtPosition(pos).toString().equals("Mulla")){
						titleCode="1"; 	}
					else if(parent.getItemAtPosition(pos).toString().equals("Shaikh")){
						titleCode="2"; 	}
						
					
					Log.d("titleCode", "="+titleCode);
					// The dialog closes before the button text is set. The text is the label,
					// while the code sent to the server is titleCode.
					dialogTit.dismiss();
					titleSpinner.setText(titleString);
				}
			});
			dialogTit.setContentView(viewTit);
			
			dialogTit.show();
			break;
			
			
		case R.id.spinner_first_name_white_pages:
			
			final Dialog dialog=new Dialog(this);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			View view= getLayoutInflater().inflate(R.layout.dialog_in_white_pages_result, null);
			// Declared final so the TextWatcher below can use it. It filters the same adapter the
			// list shows.
			final EditText editTextInName=(EditText)view.findViewById(R.id.editText_in_dialog_white_pages_result);
			ListView lv=(ListView)view.findViewById(R.id.listView_in_dialog_white_pages_result);
			final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, android.R.id.text1, firstNameSpinnerArray);
			lv.setAdapter(adapter);
			lv.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int pos, long id) {
					// parent.getItemAtPosition reads from the adapter as currently filtered, so
					// pos gives the row the user actually sees, not firstNameSpinnerArray[pos],
					// which can differ after typing.
					firstNameString=parent.getItemAtPosition(pos).toString();
					dialog.dismiss();
					firstNameSpinner.setText(firstNameString);
				}
			});
			editTextInName.addTextChangedListener(new TextWatcher() {
				
				@Override
				public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
					 // ArrayAdapter's filter runs off the main thread and updates the list when
					 // done. It keeps labels, ignoring case, that start with the typed text or
					 // contain a word that does.
					 adapter.getFilter().filter(cs);
				}
				
				@Override
				public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
						int arg3) {
				}
				
				@Override
				public void afterTextChanged(Editable arg0) {
				}
			});
			dialog.setContentView(view);
			
			dialog.show();
			break;
			
		case R.id.spinner_watan_white_pages:
			final Dialog dialogWatan=new Dialog(this);
			dialogWatan.requestWindowFeature(Window.FEATURE_NO_TITLE);
			View viewWatan= getLayoutInflater().inflate(R.layout.dialog_in_white_pages_result, null);
			ListView lvWatan=(ListView)viewWatan.findViewById(R.id.listView_in_dialog_white_pages_result);
			// Built over the full watanSpinnerArray each time the dialog opens; the search box
			// below narrows it.
			final ArrayAdapter<String> adapterWatan = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, android.R.id.text1, watanSpinnerArray);
			lvWatan.setAdapter(adapterWatan);
			final EditText editTextInWatan=(EditText)viewWatan.findViewById(R.id.editText_in_dialog_white_pages_result);
			lvWatan.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int pos, long id) {
					// map the chosen watan name to the id the server expects
					watanStringTogetPosition=(parent.getItemAtPosition(pos).toString());
					// Matching is exact and case-sensitive, so each label here must equal its
					// entry in watanSpinnerArray. "Hyderabad (Sindh)" and "Hyderabad" are separate
					// labels with separate ids. Ids do not follow list order: Dhaka is at index 1
					// but sends 6. A label with no branch, including the empty first entry, leaves
					// watanId at its earlier value, or 0 if nothing was ever picked.
					if(watanStringTogetPosition.equals("Dhaka")){
						watanId=6;
					}else if(watanStringTogetPosition.equals("Colombo")){
						watanId=7; 	}
					else if(watanStringTogetPosition.equals("Aden")){
						watanId=8; 	}
					else if(watanStringTogetPosition.equals("London")){
						watanId=9; 	}
					else if(watanStringTogetPosition.equals("Karachi")){
						watanId=201; 	}
					else if(watanStringTogetPosition.equals("Lahore")){
						watanId=202; 	}
					else if(watanStringTogetPosition.equals("Rawalpindi")){
						watanId=203; 	}
					else if(watanStringTogetPosition.equals("Hyderabad (Sindh)")){
						watanId=204; 	}
					else if(watanStringTogetPosition.equals("Dubai")){
						watanId=301; 	}
					else if(watanStringTogetPosition.equals("Ahmedabad")){
						watanId=1001; 	}
					else if(watanStringTogetPosition.equals("Ahmednagar")){
						watanId=1002; 	}
					else if(watanStringTogetPosition.equals("Ajmer")){
						watanId=1003; 	}
					else if(watanStringTogetPosition.equals("Akola")){
						watanId=1004; 	}
					else if(watanStringTogetPosition.equals("Akot")){
						watanId=1005; 	}
					else if(watanStringTogetPosition.equals("Alirajpur")){
						watanId=1006; 	}
					else if(watanStringTogetPosition.equals("Aalot")){
						watanId=1007; 	}
					else if(watanStringTogetPosition.equals("Amravati")){
						watanId=1008; 	}
					else if(watanStringTogetPosition.equals("Amreli")){
						watanId=1009; 	}
					else if(watanStringTogetPosition.equals("Anjar")){
						watanId=1010; 	}
					else if(watanStringTogetPosition.equals("Ankleshwar")){
						watanId=1011; 	}
					else if(watanStringTogetPosition.equals("Aurangabad")){
						watanId=1012; 	}
					else if(watanStringTogetPosition.equals("Badisadri")){
						watanId=1013; 	}
					else if(watanStringTogetPosition.equals("Badnagar")){
						watanId=1014; 	}
					else if(watanStringTogetPosition.equals("Badnawar")){
						watanId=1015; 	}
					else if(watanStringTogetPosition.equals("Bagasra")){
						watanId=1016; 	}
					else if(watanStringTogetPosition.equals("Balasinor")){
						watanId=1017; 	}
					else if(watanStringTogetPosition.equals("Bombay")){
						watanId=1018; 	}
					else if(watanStringTogetPosition.equals("Bangalore")){
						watanId=1019; 	}
					else if(watanStringTogetPosition.equals("Banswada")){
						watanId=1020; 	}
					else if(watanStringTogetPosition.equals("Baramati")){
						watanId=1021; 	}
					else if(watanStringTogetPosition.equals("Baran")){
						watanId=1022; 	}
					else if(watanStringTogetPosition.equals("Barnagar")){
						watanId=1023; 	}
					else if(watanStringTogetPosition.equals("Baroda")){
						watanId=1024; 	}
					else if(watanStringTogetPosition.equals("Barwala")){
						watanId=1025; 	}
					else if(watanStringTogetPosition.equals("Barwani")){
						watanId=1026; 	}
					else if(watanStringTogetPosition.equals("Belgaum")){
						watanId=1027; 	}
					else if(watanStringTogetPosition.equals("Bhabra")){
						watanId=1028; 	}
					else if(watanStringTogetPosition.equals("Bhanpura")){
						watanId=1029; 	}
					else if(watanStringTogetPosition.equals("Bharuch")){
						watanId=1030; 	}
					else if(watanStringTogetPosition.equals("Bhavnagar")){
						watanId=1031; 	}
					else if(watanStringTogetPosition.equals("Bhilwara")){
						watanId=1032; 	}
					else if(watanStringTogetPosition.equals("Bhinder")){
						watanId=1033; 	}
					else if(watanStringTogetPosition.equals("Bhiwandi")){
						watanId=1034; 	}
					else if(watanStringTogetPosition.equals("Bhopal")){
						watanId=1035; 	}
					else if(watanStringTogetPosition.equals("Bhujj")){
						watanId=1036; 	}
					else if(watanStringTogetPosition.equals("Bhuvasal")){
						watanId=1037; 	}
					else if(watanStringTogetPosition.equals("Bundi")){
						watanId=1038; 	}
					else if(watanStringTogetPosition.equals("Burhanpur")){
						watanId=1039; 	}
					else if(watanStringTogetPosition.equals("Calcutta")){
						watanId=1040; 	}
					else if(watanStringTogetPosition.equals("Calicut")){
						watanId=1041; 	}
					else if(watanStringTogetPosition.equals("Canannore")){
						watanId=1043; 	}
					else if(watanStringTogetPosition.equals("Chandrapur")){
						watanId=1044; 	}
					else if(watanStringTogetPosition.equals("Chechat")){
						watanId=1045; 	}
					else if(watanStringTogetPosition.equals("Chennai")){
						watanId=1046; 	}
					else if(watanStringTogetPosition.equals("Chhabra")){
						watanId=1047; 	}
					else if(watanStringTogetPosition.equals("Chottisadri")){
						watanId=1048; 	}
					else if(watanStringTogetPosition.equals("Cochin")){
						watanId=1049; 	}
					else if(watanStringTogetPosition.equals("Dahod")){
						watanId=1050; 	}
					else if(watanStringTogetPosition.equals("Dedan")){
						watanId=1051; 	}
					else if(watanStringTogetPosition.equals("Deolali")){
						watanId=1052; 	}
					else if(watanStringTogetPosition.equals("Dhanera")){
						watanId=1053; 	}
					else if(watanStringTogetPosition.equals("Dhari")){
						watanId=1054; 	}
					else if(watanStringTogetPosition.equals("Dholka")){
						watanId=1055; 	}
					else if(watanStringTogetPosition.equals("Dhoraji")){
						watanId=1056; 	}
					else if(watanStringTogetPosition.equals("Dhrangdhar")){
						watanId=1057; 	}
					else if(watanStringTogetPosition.equals("Dhulia")){
						watanId=1058; 	}
					else if(watanStringTogetPosition.equals("Mombasa")){
						watanId=13; 	}
					else if(watanStringTogetPosition.equals("Dungarpur")){
						watanId=1060; 	}
					else if(watanStringTogetPosition.equals("Fatehnagar")){
						watanId=1061; 	}
					else if(watanStringTogetPosition.equals("Galiakot")){
						watanId=1062; 	}
					else if(watanStringTogetPosition.equals("Ghoti")){
						watanId=1063; 	}
					else if(watanStringTogetPosition.equals("Godhra")){
						watanId=1064; 	}
					else if(watanStringTogetPosition.equals("Gondal")){
						watanId=1065; 	}
					else if(watanStringTogetPosition.equals("Guna")){
						watanId=1066; 	}
					else if(watanStringTogetPosition.equals("Halwad")){
						watanId=1067; 	}
					else if(watanStringTogetPosition.equals("Hyderabad")){
						watanId=1068; 	}
					else if(watanStringTogetPosition.equals("Indore")){
						watanId=1069; 	}
					else if(watanStringTogetPosition.equals("Jabalpur")){
						watanId=1070; 	}
					else if(watanStringTogetPosition.equals("Jalgoan")){
						watanId=1071; 	}
					else if(watanStringTogetPosition.equals("Jamkhanbala")){
						watanId=1072; 	}
					else if(watanStringTogetPosition.equals("Jamnagar")){
						watanId=1073; 	}
					else if(watanStringTogetPosition.equals("Jaora")){
						watanId=1074; 	}
					else if(watanStringTogetPosition.equals("Jasdan")){
						watanId=1075; 	}
					else if(watanStringTogetPosition.equals("Jawad")){
						watanId=1076; 	}
					else if(watanStringTogetPosition.equals("Jeeran")){
						watanId=1077; 	}
					else if(watanStringTogetPosition.equals("Jhalod")){
						watanId=1078; 	}
					else if(watanStringTogetPosition.equals("Jhalra Patan")){
						watanId=1079; 	}
					else if(watanStringTogetPosition.equals("Jodia")){
						watanId=1080; 	}
					else if(watanStringTogetPosition.equals("Junaghad")){
						watanId=1081; 	}
					else if(watanStringTogetPosition.equals("Kadi")){
						watanId=1082; 	}
					else if(watanStringTogetPosition.equals("Kalyan")){
						watanId=1083; 	}
					else if(watanStringTogetPosition.equals("Kankroli")){
						watanId=1084; 	}
					else if(watanStringTogetPosition.equals("Kanor")){
						watanId=1085; 	}
					else if(watanStringTogetPosition.equals("Kapadawanj")){
						watanId=1086; 	}
					else if(watanStringTogetPosition.equals("Kapasan")){
						watanId=1087; 	}
					else if(watanStringTogetPosition.equals("Karjat")){
						watanId=1088; 	}
					else if(watanStringTogetPosition.equals("Karsawad")){
						watanId=1089; 	}
					else if(watanStringTogetPosition.equals("Kesur")){
						watanId=1090; 	}
					else if(watanStringTogetPosition.equals("Kacharoad")){
						watanId=1093; 	}
					else if(watanStringTogetPosition.equals("Khambat")){
						watanId=1094; 	}
					else if(watanStringTogetPosition.equals("Khandala")){
						watanId=1095; 	}
					else if(watanStringTogetPosition.equals("Khandawa")){
						watanId=1096; 	}
					else if(watanStringTogetPosition.equals("Khanpur")){
						watanId=1097; 	}
					else if(watanStringTogetPosition.equals("Khapoli")){
						watanId=1098; 	}
					else if(watanStringTogetPosition.equals("Khergoan")){
						watanId=1099; 	}
					else if(watanStringTogetPosition.equals("Khilchipur")){
						watanId=1100; 	}
					else if(watanStringTogetPosition.equals("Kolhapur")){
						watanId=1101; 	}
					else if(watanStringTogetPosition.equals("Kota")){
						watanId=1102; 	}
					else if(watanStringTogetPosition.equals("Kukshi")){
						watanId=1103; 	}
					else if(watanStringTogetPosition.equals("Kushalgad")){
						watanId=1105; 	}
					else if(watanStringTogetPosition.equals("Kutch")){
						watanId=1106; 	}
					else if(watanStringTogetPosition.equals("Kutyana")){
						watanId=1107; 	}
					else if(watanStringTogetPosition.equals("Lonavla")){
						watanId=1109; 	}
					else if(watanStringTogetPosition.equals("Lunawada")){
						watanId=1110; 	}
					else if(watanStringTogetPosition.equals("Manasa")){
						watanId=1111; 	}
					else if(watanStringTogetPosition.equals("Madar")){
						watanId=1112; 	}
					else if(watanStringTogetPosition.equals("Mandasaur")){
						watanId=1113; 	}
					else if(watanStringTogetPosition.equals("Mandfia")){
						watanId=1114; 	}
					else if(watanStringTogetPosition.equals("Mandvi")){
						watanId=1115; 	}
					else if(watanStringTogetPosition.equals("Mhow")){
						watanId=1116; 	}
					else if(watanStringTogetPosition.equals("Morbi")){
						watanId=1117; 	}
					else if(watanStringTogetPosition.equals("Nagpur")){
						watanId=1118; 	}
					else if(watanStringTogetPosition.equals("Nandurbar")){
						watanId=1119; 	}
					else if(watanStringTogetPosition.equals("Narsinghgarh")){
						watanId=1120; 	}
					else if(watanStringTogetPosition.equals("Nasik")){
						watanId=1121; 	}
					else if(watanStringTogetPosition.equals("Navsari")){
						watanId=1122; 	}
					else if(watanStringTogetPosition.equals("Neemuch")){
						watanId=1123; 	}
					else if(watanStringTogetPosition.equals("Neral")){
						watanId=1124; 	}
					else if(watanStringTogetPosition.equals("Nimbahera")){
						watanId=1125; 	}
					else if(watanStringTogetPosition.equals("Panchmari")){
						watanId=1126; 	}
					else if(watanStringTogetPosition.equals("Palanpur")){
						watanId=1127; 	}
					else if(watanStringTogetPosition.equals("Palitana")){
						watanId=1128; 	}
					else if(watanStringTogetPosition.equals("Parda")){
						watanId=1129; 	}
					else if(watanStringTogetPosition.equals("Pratapghar")){
						watanId=1130; 	}
					else if(watanStringTogetPosition.equals("Piplia")){
						watanId=1131; 	}
					else if(watanStringTogetPosition.equals("Pisawada")){
						watanId=1132; 	}
					else if(watanStringTogetPosition.equals("Poona")){
						watanId=1133; 	}
					else if(watanStringTogetPosition.equals("Partapur")){
						watanId=1134; 	}
					else if(watanStringTogetPosition.equals("Radhanpur")){
						watanId=1135; 	}
					else if(watanStringTogetPosition.equals("Raipur")){
						watanId=1136; 	}
					else if(watanStringTogetPosition.equals("Rajghar")){
						watanId=1137; 	}
					else if(watanStringTogetPosition.equals("Rajkot")){
						watanId=1138; 	}
					else if(watanStringTogetPosition.equals("Rajod")){
						watanId=1139; 	}
					else if(watanStringTogetPosition.equals("Ramganj Mandi")){
						watanId=1140; 	}
					else if(watanStringTogetPosition.equals("Rampura")){
						watanId=1141; 	}
					else if(watanStringTogetPosition.equals("Ranala")){
						watanId=1142; 	}
					else if(watanStringTogetPosition.equals("Ratangarhkheri")){
						watanId=1143; 	}
					else if(watanStringTogetPosition.equals("Ratlam")){
						watanId=1144; 	}
					else if(watanStringTogetPosition.equals("Sagwada")){
						watanId=1145; 	}
					else if(watanStringTogetPosition.equals("Saila")){
						watanId=1146; 	}
					else if(watanStringTogetPosition.equals("Sailana")){
						watanId=1147; 	}
					else if(watanStringTogetPosition.equals("Salpura")){
						watanId=1148; 	}
					else if(watanStringTogetPosition.equals("Sarangarh")){
						watanId=1149; 	}
					else if(watanStringTogetPosition.equals("Sarangpur")){
						watanId=1150; 	}
					else if(watanStringTogetPosition.equals("Sawarkundla")){
						watanId=1151; 	}
					else if(watanStringTogetPosition.equals("Sehore")){
						watanId=1152; 	}
					else if(watanStringTogetPosition.equals("Shahada")){
						watanId=1153; 	}
					else if(watanStringTogetPosition.equals("Shajapur")){
						watanId=1154; 	}
					else if(watanStringTogetPosition.equals("Sholapur")){
						watanId=1155; 	}
					else if(watanStringTogetPosition.equals("Sidhpur")){
						watanId=1156; 	}
					else if(watanStringTogetPosition.equals("Secunderabad")){
						watanId=1157; 	}
					else if(watanStringTogetPosition.equals("Suwasra")){
						watanId=1158; 	}
					else if(watanStringTogetPosition.equals("Thandla")){
						watanId=1159; 	}
					else if(watanStringTogetPosition.equals("Totana")){
						watanId=1160; 	}
					else if(watanStringTogetPosition.equals("Trivandrum")){
						watanId=1161; 	}
					else if(watanStringTogetPosition.equals("Udaipur")){
						watanId=1162; 	}
					else if(watanStringTogetPosition.equals("Ujjain")){
						watanId=1163; 	}
					else if(watanStringTogetPosition.equals("Umreth")){
						watanId=1164; 	}
					else if(watanStringTogetPosition.equals("Vadgam")){
						watanId=1165; 	}
					else if(watanStringTogetPosition.equals("Valsad")){
						watanId=1166; 	}
					else if(watanStringTogetPosition.equals("Vapi")){
						watanId=1167; 	}
					else if(watanStringTogetPosition.equals("Vasai")){
						watanId=1168; 	}
					else if(watanStringTogetPosition.equals("Vatva")){
						watanId=1169; 	}
					else if(watanStringTogetPosition.equals("Surat")){
						watanId=1170; 	}
					else if(watanStringTogetPosition.equals("Sunel")){
						watanId=1171; 	}
					else if(watanStringTogetPosition.equals("Zanzibar")){
						watanId=10; 	}
					else if(watanStringTogetPosition.equals("Dar-e-Salam")){
						watanId=11; 	}
					else if(watanStringTogetPosition.equals("Chittagong")){
						watanId=12; 	}
					else if(watanStringTogetPosition.equals("Chital")){
						watanId=1172; 	}
					else if(watanStringTogetPosition.equals("Yemen")){
						watanId=14; 	}
					else if(watanStringTogetPosition.equals("Chittor")){
						watanId=1173; 	}
					else if(watanStringTogetPosition.equals("Rajnandgaon")){
						watanId=1174; 	}
					else if(watanStringTogetPosition.equals("Sheffield")){
						watanId=901; 	}
					else if(watanStringTogetPosition.equals("Arusha, Tanzania")){
						watanId=15; 	}
					else if(watanStringTogetPosition.equals("Sitamau")){
						watanId=1175; 	}
					else if(watanStringTogetPosition.equals("Hoshangabad")){
						watanId=1176; 	}
					else if(watanStringTogetPosition.equals("Surendranagar")){
						watanId=1177; 	}
					else if(watanStringTogetPosition.equals("Dewas")){
						watanId=188; 	}
					else if(watanStringTogetPosition.equals("Abbottabad")){
						watanId=1178; 	}
					else if(watanStringTogetPosition.equals("Malkapur")){
						watanId=1179; 	}
					else if(watanStringTogetPosition.equals("Morocco")){
						watanId=1; 	}
					else if(watanStringTogetPosition.equals("Visakhapatnam")){
						watanId=1180; 	}
					else if(watanStringTogetPosition.equals("Rajpur")){
						watanId=1181; 	}
					else if(watanStringTogetPosition.equals("Dhrampuri")){
						watanId=1182; 	}
					else if(watanStringTogetPosition.equals("Tanga")){
						watanId=1183; 	}
					else if(watanStringTogetPosition.equals("Bwanimandi")){
						watanId=1184; 	}
					else if(watanStringTogetPosition.equals("Visavader")){
						watanId=1185; 	}
					else if(watanStringTogetPosition.equals("Bilaspur")){
						watanId=1186; 	}
					else if(watanStringTogetPosition.equals("Gangdhar")){
						watanId=1187; 	}
					else if(watanStringTogetPosition.equals("Daman")){
						watanId=1188; 	}
					else if(watanStringTogetPosition.equals("Paris")){
						watanId=1189; 	}
					else if(watanStringTogetPosition.equals("Iran")){
						watanId=2; 	}
					else if(watanStringTogetPosition.equals("Nairobi")){
						watanId=16; 	}
					else if(watanStringTogetPosition.equals("Jetpur")){
						watanId=1190; 	}
					else if(watanStringTogetPosition.equals("Quetta")){
						watanId=1191; 	}
					
					// Logs the id that will be sent. It is still the previous id, or 0, when the
					// picked label had no branch.
					Log.d("watan pos", " = "+String.valueOf(watanId));
					dialogWatan.dismiss();
					
					watanStringTogetPosition=(parent.getItemAtPosition(pos).toString());
					// The button always shows the picked label, even the empty one, while watanId
					// only changes for labels that have a branch.
					watanSpinner.setText(watanStringTogetPosition);
				}
			});
			editTextInWatan.addTextChangedListener(new TextWatcher() {
				
				@Override
				public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
					// Same prefix-or-word filter as the first name dialog: typing "hyd" keeps both
					// "Hyderabad (Sindh)" and "Hyderabad", which map to different ids.
					adapterWatan.getFilter().filter(cs);
				}
				
				@Override
				public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
						int arg3) {
				}
				
				@Override
				public void afterTextChanged(Editable arg0) {
				}
			});
			dialogWatan.setContentView(viewWatan);
			
			dialogWatan.show();
			break;
		case R.id.btn_submit_whitepage_details:
			// Connectivity is checked on every submit, before the inputs are read or validated.
			connectionDetector= new ConnectionDetector(getApplicationContext());
			isInternetPresent=connectionDetector.isConnectingToInternet();
		    Log.d("hof id", "="+hofId);
			if(isInternetPresent){
				// The surname is read only here, right before validation and the task, so edits
				// made after a search starts do not affect it.
				surnameString=surnameEditText.getText().toString().trim();
				Log.d("surname ","= "+surnameString);
				// Refuses the search only when all three are unset: watanId 0, no first name and
				// an empty surname. A title or blood group alone is not enough, so picking only
				// "Dr" still shows "select values".
				if(watanId==0 & firstNameString.equals("") & surnameString.equals("")){
					Toast.makeText(this, "select values", Toast.LENGTH_SHORT).show();
				}
				else{
					// A new task is needed for each search because an AsyncTask instance can run
					// only once. onPreExecute makes the button unclickable until the result
					// arrives.
					new AddGetWhitePageDetailsAsync().execute();
				}
			
			}else{
				Toast.makeText(this, "No internet connection", Toast.LENGTH_SHORT).show();
			}
		}
		
	}
	
	/**
	 * Runs the search. onPreExecute on the main thread locks the button, doInBackground sends the
	 * request and fills the activity's seven lists, and onPostExecute on the main thread opens the
	 * result screen or shows a toast. It reads the activity's selection fields directly instead of
	 * taking task parameters.
	 */
	class AddGetWhitePageDetailsAsync extends
	AsyncTask<String, String, String> {
			/**
			 * Stays empty unless building or sending the request threw. onPostExecute reads empty
			 * as no transport error when it picks the toast text.
			 */
			String errorMessage="";
			/**
			 * Holds the reply's "status" value; it is only logged and does not decide the outcome.
			 */
			String successData;
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				// onPostExecute sets View.INVISIBLE, which hides the bar but keeps its layout space.
				bar.setVisibility(View.VISIBLE);
				bar.bringToFront();
				bar.requestFocus();
				// Blocks a second submit while this search runs; onPostExecute makes the button
				// clickable again.
				submitWhitePagesDetailsButton.setClickable(false);
			}
			@Override
			protected String doInBackground(String... args) {
				try {
					// With no watan picked, the watan parameter is sent empty instead of 0. Names
					// are URL-encoded as UTF-8 while titleCode is appended raw. In the query
					// string bldgro is empty and sortby is 0, and the selection values also go to
					// the parser as separate arguments together with "POST".
					if(watanId==0){
						Log.d("watan is o", "zero for watan");
							jsonResponseString = jsonParser.makeHttpRequestForWhitePageResult(
								"http://www.community.example/mobileapp/whitepages.php?faction=gmsg&pname=" +URLEncoder.encode(firstNameString, "UTF-8")+ "&title="
										+ titleCode + "&srname=" + URLEncoder.encode(surnameString, "UTF-8")
										+ "&watan=&bldgro=&sortby=0", titleCode,firstNameString,surnameString, watanId,bloodGroupString,sortByPosition, "POST"); 
							}else{
						jsonResponseString = jsonParser.makeHttpRequestForWhitePageResult(
								"http://www.community.example/mobileapp/whitepages.php?faction=gmsg&pname=" +URLEncoder.encode(firstNameString, "UTF-8")+ "&title="
										+ titleCode + "&srname=" + URLEncoder.encode(surnameString, "UTF-8")
										+ "&watan=" + watanId + "&bldgro=&sortby=0", titleCode,firstNameString,surnameString, watanId,bloodGroupString,sortByPosition, "POST");
					}
				} catch (Exception e) {
					e.printStackTrace();
					jsonResponseString = null;
					// Any failure to build or send the request ends up here, including
					// URLEncoder's checked encoding exception. This is the only place errorMessage
					// becomes non-empty.
					errorMessage = "Check internet connection";
				}
				try {

					Log.d("Response", "= "+jsonResponseString);
					// If the request threw, jsonResponseString is null. The constructor then throws
					// into the catch below and no rows are added, which onPostExecute reports with
					// errorMessage. A response without "msgTO" is reported as no result.
					JSONObject jsonObject= new JSONObject(jsonResponseString);
					JSONArray jsonArray= jsonObject.getJSONArray("msgTO");
					// Walks each person entry in the "msgTO" array. An empty array adds nothing
					// and ends in the no-result toast.
					for (int i = 0; i < jsonArray.length(); i++) {
					    JSONObject infoJsonObject = jsonArray.getJSONObject(i);
					    // All seven fields are read before any list is touched. getString throws
					    // on a missing key, so an incomplete entry stops the loop before it adds
					    // anything: earlier entries are kept and the seven lists stay the same
					    // length.
					    String fullname=infoJsonObject.getString("fullname");
					    String residence=infoJsonObject.getString("residence");
					    String office=infoJsonObject.getString("office");
					    String mobile=infoJsonObject.getString("mobile");
					    String gcoords=infoJsonObject.getString("gcoords");
					    String photoOfPerson=infoJsonObject.getString("photo");
					    String maleOrFemale=infoJsonObject.getString("gender");
					    Log.d("fullname", "="+fullname);
					    
					    // Appended in the same order to every list, so index i in each of the
					    // seven lists describes the same entry.
					    nameArrayList.add(fullname);
					    residenceArrayList.add(residence);
					    officeArrayList.add(office);
					    mobileArrayList.add(mobile);
					    geoLatitudeLongitudeArrayList.add(gcoords);
					    photoOfPersonArrayList.add(photoOfPerson);
					    maleOrFemaleArrayList.add(maleOrFemale);
					    
					}
				  // Reached only when the whole array parsed. Any failure above skips it and
				  // leaves successData null.
				  successData= jsonObject.getString("status");
				  Log.d("success data value", "= "+successData);

				} catch (Exception e) {
					e.printStackTrace();
				}
				// The return value is unused; results reach onPostExecute through the activity's
				// lists.
				return null;
			}
			
			@Override
			protected void onPostExecute(String file_url) {
				bar.setVisibility(View.INVISIBLE);
				Log.d("on post", "in post execute method");
				// Runs on both the success and the empty path, so the form can be submitted again
				// after a failed search.
				submitWhitePagesDetailsButton.setClickable(true);
				// Extras are put under the keys exactly as spelled here, including
				// "maleOfFemaleArrayList" and "photoOfPersonArrayList", and the reading screen
				// must use the same strings. hof_id is passed along so it survives this screen
				// closing.
				Intent whitePageResultIntent= new Intent(WhitePagesHomeActivity.this, WhitePageResultClass.class);
				whitePageResultIntent.putExtra("hof_id", hofId);
				whitePageResultIntent.putStringArrayListExtra("fullname", nameArrayList);
				whitePageResultIntent.putStringArrayListExtra("residence", residenceArrayList);
				whitePageResultIntent.putStringArrayListExtra("office", officeArrayList);
				whitePageResultIntent.putStringArrayListExtra("mobile", mobileArrayList);
				whitePageResultIntent.putStringArrayListExtra("gcoords", geoLatitudeLongitudeArrayList);
				whitePageResultIntent.putStringArrayListExtra("photoOfPersonArrayList", photoOfPersonArrayList);
				whitePageResultIntent.putStringArrayListExtra("maleOfFemaleArrayList", maleOrFemaleArrayList);
				
				// Success is decided by whether any rows were added, not by status. With no rows
				// the toast shows errorMessage if the request failed, otherwise "No result found",
				// and titleCode is cleared.
				if(nameArrayList.isEmpty()){
					titleCode="";
					Toast.makeText(WhitePagesHomeActivity.this, errorMessage.equals("") ? "No result found" : errorMessage, Toast.LENGTH_SHORT).show();
				}else{
					// finish() only schedules this activity to close, so startActivity right after
					// it still launches the result screen, and Back from there does not return to
					// this form.
					finish();
					startActivity(whitePageResultIntent);
				}
			}
		}
	
	//for slider menu adapter
		private class StableArrayAdapterForSlider extends ArrayAdapter<String> {

	        /**
	         * One field shared by every bind; it only holds the label view of the row bound most
	         * recently.
	         */
	        TextView sliderTextView;
		
		public StableArrayAdapterForSlider() {
	            // Uses the activity's slider list as its data. That list must already exist when
	            // this runs, which initialiseArray, called first in onCreate, ensures.
	            super(WhitePagesHomeActivity.this, R.layout.custom_list_for_slider_menu, listViewSliderArray);
	            }
		
	        /**
	         * The label is set on every bind, so a reused convertView shows its new position's.
	         */
	        @Override
	        public View getView(final int position, View convertView, ViewGroup parent) {
	        // Reuses a recycled row when the ListView offers one and inflates a new row only when
	        // convertView is null.
	        View itemview = convertView;
	          
	            if (itemview == null) {
	        
	            itemview = getLayoutInflater().inflate(R.layout.custom_list_for_slider_menu, parent, false);
	            }

	            sliderTextView=(TextView)itemview.findViewById(R.id.custom_slider_menu_textview);
	            sliderTextView.setText(listViewSliderArray.get(position));
	        
	            
	            // A new listener is set on every bind and captures that bind's position, so a
	            // recycled row acts on the item it now shows.
	            itemview.setOnClickListener(new OnClickListener() {
	                
	                @Override
	                public void onClick(View v) {
	                    // Position 0 opens HomeClass and passes hof_id; position 1 opens
	                    // LogoutActivity with no extras. Both finish this screen first, and the
	                    // positions follow the order the labels were added in initialiseUI.
	                    if(position==0){
	                    Log.d("slider position", "home button pressed");
	                    Intent sliderAnnouncementIntent=new Intent(WhitePagesHomeActivity.this, HomeClass.class);
	                    sliderAnnouncementIntent.putExtra("hof_id", hofId);
	                    finish();
	                    startActivity(sliderAnnouncementIntent);    
	                    }
	                    else if(position==1){
	                    	Intent sliderLogoutIntent=new Intent(WhitePagesHomeActivity.this, LogoutActivity.class);
	                        finish();
	                        startActivity(sliderLogoutIntent);
	                    }
	                }
	            });
	        
	        return itemview;
	        }
	            }
	
}
