/*
 * Lets a user record how many gents, ladies and children attend one event at one of its venues,
 * then send the counts to a server. onCreate reads the event from the launching Intent, splits the
 * comma-separated venue extra into a list, formats the event date and shows any counts submitted
 * before. Tapping a venue opens a dialog with three number pickers. After a Yes/No confirmation,
 * an HTTP GET carries the ids and counts as query parameters, and a "success" status finishes this
 * screen and opens ProgramGoingNotificationToUser. The dialog handler writes the chosen venue and
 * counts into shared fields, and the request and follow-up Intent read them from there.
 */
package com.gardero.aendubai;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import net.simonvt.numberpicker.NumberPicker;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * The fields are screen-wide state. Intent data is loaded once in onCreate, and the per-submission
 * values are overwritten each time the picker dialog is confirmed.
 */
public class ProgramGoingClass extends Activity implements OnClickListener {
    private ProgressBar bar;
    NumberPicker numberPickerForGents;
    NumberPicker numberPickerForLadies;
    NumberPicker numberPickerForChildrens;
    TextView masjidNameTextView;
    TextView previousValuesTextView;
    Button submitButton;
    Button showCalenderButton;
    Button slidingButton;
    TextView dateOfProgramTextView;
    String eventGoneOrNot;
    ConnectionDetector connectionDetector;
    boolean isInternetPresent;
    ListView masjidNameListView;
    ArrayAdapter<String> adapterForMasjid;
    /**
     * Venue names split from eventVenue, in Intent order. The list adapter and the dialog title
     * both index into this list by row position.
     */
    ArrayList<String> masjidNameArrayList;
    /**
     * Paired with membersListToSendArrayList by index. The btn_submit_event path appends each
     * venue name three times, one per count.
     */
    ArrayList<String> masjidNametoSendArrayList;
    /**
     * Filled three values per venue, in the order gents, ladies, children. Index k here belongs to
     * the venue at index k of masjidNametoSendArrayList.
     */
    ArrayList<Integer> membersListToSendArrayList;
    /**
     * Earlier submissions, each a list split on ',' or ';', with one entry per venue in the same
     * order in all four strings.
     */
    String eventMasjidNamePrevious, eventGentsPrevious, eventLadiesPrevious, eventChildrensPrevious;
    String eventHeDateArabicDate;
    TextView genLadChiPrevTextView;
    JSONParser jsonParser = new JSONParser();
    String membersFromString;
    String jsonResponseString;
    /**
     * The three counts and the venue below hold the latest picker dialog choice. The request URL
     * and the notification Intent both read them.
     */
    int gentsToSend;
    int ladiesToSend;
    int childrensToSend;
    String masjidNameStringToSend;
    String hofId;
    String eventId, eventYear, eventName, eventDate, eventVenue;
    /**
     * Event date shown as dd-MM-yyyy, or the raw Intent string if it could not be parsed. It is
     * passed on as "event_date".
     */
    String finalDate;
    TextView headerTextView;
    /**
     * Noon on the event day, set by convertDateToCalendarForEvent. It keeps the current time if
     * parsing fails, and is used as the calendar endTime.
     */
    Calendar cal;
    /**
     * Falls back to 10 when the Intent has no "no_of_members" extra.
     */
    int no_of_members;
    ToggleButton toggleButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.going_to_function_or_not_layout);
        // Creates the two send lists that the btn_submit_event path appends to.
        initialiseArray();
        getDataFromIntent();
        // Runs after getDataFromIntent because the adapter needs the venue list and the date
        // display needs eventDate.
        initialiseUI();
        // Must follow initialiseUI because it appends " 12:00" to eventDate. Running it first
        // would change the string that initialiseUI formats or falls back to.
        convertDateToCalendarForEvent();
        toggleButtonClick();
        setOnClickListenerForListView();

        // Only builds the summary when earlier venue data exists. The three count strings must
        // then be non-null and hold at least as many entries as the venue string, or get(i)
        // throws.
        if (eventMasjidNamePrevious != null && !eventMasjidNamePrevious.equals("")) {

            // previous entries may be separated by ';' or ','
            String newEventMasjidPrev = eventMasjidNamePrevious.replace(";", ",");
            String neweventGentsPrev = eventGentsPrevious.replace(";", ",");
            String neweventLadiesPrev = eventLadiesPrevious.replace(";", ",");
            String neweventChildrensPrev = eventChildrensPrevious.replace(";", ",");
            Log.d("eventMasjidNamePrevious", newEventMasjidPrev);
            // String.split drops trailing empty entries, so "A,B," gives two venues. Each count
            // list is split the same way so positions line up.
            List<String> masjidlist = new ArrayList<>(Arrays.asList(newEventMasjidPrev.split(",")));
            List<String> gentslist = new ArrayList<>(Arrays.asList(neweventGentsPrev.split(",")));
            List<String> ladieslist = new ArrayList<>(Arrays.asList(neweventLadiesPrev.split(",")));
            List<String> childrenslist = new ArrayList<>(Arrays.asList(neweventChildrensPrev.split(",")));

            Log.d("size of masjid", "=" + masjidlist.size());
            ArrayList<String> dataToDisplayArrayList = new ArrayList<>();


            // Joins entry i of all four lists into one line. For venues "A;B", gents "2;1", ladies
            // "3;0" and children "1;2", the lines are "A :   Gents: 2 Ladies: 3 Child: 1" and "B :
            // Gents: 1 Ladies: 0 Child: 2".
            for (int i = 0; i < masjidlist.size(); i++) {

                Log.d("string to display", masjidlist.get(i) + " :  " +
                        "Gents: " + gentslist.get(i) + " Ladies: " + ladieslist.get(i) + " Child: " + childrenslist.get(i) + "\n");
                dataToDisplayArrayList.add(masjidlist.get(i) + " :   "
                        + "Gents: " + gentslist.get(i) + " Ladies: " + ladieslist.get(i) + " Child: " + childrenslist.get(i));

            }
            // Cleared first so the text view holds only the rebuilt summary, one venue per line.
            masjidNameTextView.setText("");
            for (int j = 0; j < dataToDisplayArrayList.size(); j++) {
                masjidNameTextView.append(dataToDisplayArrayList.get(j) + "\n");
            }
            Log.d("splitted string", masjidlist.toString());


        }
        // The literal text "null" passes the guard above and gets displayed, so it is blanked
        // here. If the field is actually null, equals throws a NullPointerException, which is
        // caught and logged.
        try {
            if (eventMasjidNamePrevious.equals("null")) {
                masjidNameTextView.setText("");
                previousValuesTextView.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Every tap builds a new dialog and inflates a new layout. The three picker fields are
     * repointed to that dialog's pickers, and the submit handler reads from them.
     */
    private void setOnClickListenerForListView() {
        masjidNameListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                final Dialog dialogNumberPicker = new Dialog(ProgramGoingClass.this);
                dialogNumberPicker.setTitle(masjidNameArrayList.get(pos));
                // Stores the tapped venue in a field because the confirmation and network
                // callbacks run later and read it from there.
                masjidNameStringToSend = masjidNameArrayList.get(pos);
                Log.d("masjid name", masjidNameStringToSend);
                Log.d("list click", "clicked");
                LayoutInflater inflater = getLayoutInflater();
                View convertView = inflater.inflate(R.layout.custom_list_masjid_event_select_members_layout, null);

                numberPickerForGents = (NumberPicker) convertView.findViewById(R.id.numberPicker_for_gents);
                numberPickerForLadies = (NumberPicker) convertView.findViewById(R.id.numberPicker_for_ladies);
                numberPickerForChildrens = (NumberPicker) convertView.findViewById(R.id.numberPicker_for_childrens);

                // Eleven labels "0" to "10" are built. With min 0 and max 9 only the first ten are
                // used, so each count is 0 to 9.
                String[] nums = new String[11];
                for (int i = 0; i < nums.length; i++)
                    nums[i] = Integer.toString(i);

                numberPickerForGents.setMaxValue(9);
                numberPickerForGents.setMinValue(0);
                numberPickerForGents.setDisplayedValues(nums);
                numberPickerForLadies.setDisplayedValues(nums);
                numberPickerForChildrens.setDisplayedValues(nums);
                numberPickerForLadies.setMaxValue(9);
                numberPickerForLadies.setMinValue(0);
                numberPickerForChildrens.setMaxValue(9);
                numberPickerForChildrens.setMinValue(0);

                // No wrapping, so scrolling stops at 0 and 9 instead of jumping between them.
                numberPickerForGents.setWrapSelectorWheel(false);
                numberPickerForLadies.setWrapSelectorWheel(false);
                numberPickerForChildrens.setWrapSelectorWheel(false);


                Button submitButton = (Button) convertView.findViewById(R.id.button_submit_masjid_event_going);
                Button cancelButton = (Button) convertView.findViewById(R.id.button_cancel_masjid_event_going);

                submitButton.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View arg0) {


                        // The counts are taken when Submit is pressed, not when the pickers
                        // change, so the last visible values are what gets sent.
                        gentsToSend = numberPickerForGents.getValue();
                        ladiesToSend = numberPickerForLadies.getValue();
                        childrensToSend = numberPickerForChildrens.getValue();
                        Log.d("members list to send", membersListToSendArrayList.toString());
                        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ProgramGoingClass.this);
                        alertDialogBuilder.setTitle("Event!!!");
                        // setCancelable(false) means back or an outside tap cannot dismiss the
                        // alert; only Yes or No closes it.
                        alertDialogBuilder
                                .setMessage("Do you want to submit")
                                .setCancelable(false)
                                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.dismiss();
                                        Log.d("members list to send", "=" + membersListToSendArrayList.toString());
                                    }
                                })
                                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The picker dialog is closed before the request starts;
                                        // the alert itself closes when a button is pressed.
                                        dialogNumberPicker.dismiss();
                                        // save changes
                                        AsyncHttpClient client = new AsyncHttpClient();
                                        // hofId, eventId and eventYear go through
                                        // Integer.parseInt, so a null or non-numeric extra throws
                                        // here, before any request is sent. The venue is
                                        // URI-encoded, so "Main Hall" becomes "Main%20Hall", and
                                        // the counts are appended as plain integers.
                                        client.get("http://www.community-portal.example/mobileapp/viewevents.php?faction=viewe&hofid=" + Integer.parseInt(hofId) + "&eventid=" + Integer.parseInt(eventId) + "&e_year=" + Integer.parseInt(eventYear) + "&e_venue=" + Uri.encode(masjidNameStringToSend) + "&e_attendg=" + gentsToSend + "&e_attendl=" + ladiesToSend + "&e_attendc=" + childrensToSend, new AsyncHttpResponseHandler() {

                                            @Override
                                            public void onStart() {
                                                // onStart shows the progress bar above the layout
                                                // while the request is pending.
                                                bar.setVisibility(View.VISIBLE);  // to request focus on the progressbar
                                                bar.bringToFront();
                                                bar.requestFocus();

                                                Log.d("on progress", "progress going");
                                                super.onStart();
                                            }

                                            @Override
                                            public void onSuccess(String response) {
                                                Log.d("response", response);

                                                try {
                                                    Log.d("Response", "= " + response);


                                                    JSONObject jsonObject = new JSONObject(response);
                                                    // The reply must be a JSON object with a "status"
                                                    // key. Any value other than "success" hides the bar,
                                                    // toasts the server's "msgTO" text and keeps this
                                                    // screen open so the user can pick again.
                                                    if (!jsonObject.getString("status").equals("success")) {
                                                        bar.setVisibility(View.INVISIBLE);
                                                        Toast.makeText(ProgramGoingClass.this, jsonObject.getString("msgTO"), Toast.LENGTH_SHORT).show();
                                                        return;
                                                    }
                                                    // Passes the submitted venue, the three counts as
                                                    // ints, and the event name and formatted date so the
                                                    // next screen can show what was recorded.
                                                    Intent programNotificationIntent = new Intent(ProgramGoingClass.this, ProgramGoingNotificationToUser.class);
                                                    programNotificationIntent.putExtra("hof_id", hofId);
                                                    programNotificationIntent.putExtra("masjid_name", masjidNameStringToSend);
                                                    programNotificationIntent.putExtra("gents", gentsToSend);
                                                    programNotificationIntent.putExtra("ladies", ladiesToSend);
                                                    programNotificationIntent.putExtra("childrens", childrensToSend);
                                                    programNotificationIntent.putExtra("event_name", eventName);
                                                    programNotificationIntent.putExtra("event_date", finalDate);

                                                    Log.d("hofId", hofId);
                                                    // finish comes before startActivity so this screen
                                                    // is removed from the back stack and back does not
                                                    // return to the form.
                                                    finish();
                                                    startActivity(programNotificationIntent);

                                                    jsonObject.getString("status");


                                                } catch (Exception e) {
                                                    // Malformed JSON or a missing "status" or "msgTO"
                                                    // key ends here. It is reported with the same
                                                    // connection message as a network failure, and the
                                                    // bar is hidden.
                                                    e.printStackTrace();
                                                    bar.setVisibility(View.INVISIBLE);
                                                    Toast.makeText(ProgramGoingClass.this, "Check internet connection", Toast.LENGTH_SHORT).show();
                                                }

                                            }

                                            @Override
                                            public void onFailure(int statusCode, Header[] headers,
                                                                  byte[] responseBody, Throwable error) {
                                                // On HTTP or network failure the bar is hidden so
                                                // the user can try again from the same dialog state.
                                                bar.setVisibility(View.INVISIBLE);
                                                Toast.makeText(ProgramGoingClass.this, "Check internet connection", Toast.LENGTH_SHORT).show();
                                                super.onFailure(statusCode, headers, responseBody, error);
                                            }

                                        });


                                        // Logs the same request, but with the venue not encoded,
                                        // so names with spaces appear as typed.
                                        Log.d("link", "http://www.community-portal.example/mobileapp/viewevents.php?faction=viewe&hofid=" + Integer.parseInt(hofId) + "&eventid=" + Integer.parseInt(eventId) + "&e_year=" + Integer.parseInt(eventYear) + "&e_venue=" + masjidNameStringToSend + "&e_attendg=" + gentsToSend + "&e_attendl=" + ladiesToSend + "&e_attendc=" + childrensToSend);
                                    }
                                });


                        AlertDialog alertDialog = alertDialogBuilder.create();
                        alertDialog.show();
                    }
                });
                // Cancel closes only the picker dialog; the chosen venue stays in its field, and
                // nothing is sent.
                cancelButton.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View arg0) {
                        dialogNumberPicker.dismiss();

                    }
                });

                dialogNumberPicker.setContentView(convertView);
                // If show throws, for example because the window can no longer host a dialog, the
                // exception is only logged.
                try {
                    dialogNumberPicker.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });
    }

    /**
     * Appends noon so a value in yyyy-MM-dd form parses with the "yyyy-MM-dd HH:mm" pattern to
     * midday of the event day. If parsing fails, cal keeps the time from Calendar.getInstance.
     */
    private void convertDateToCalendarForEvent() {
        eventDate = eventDate + " 12:00";

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        Date date = null;
        cal = Calendar.getInstance();
        try {
            date = sdf.parse(eventDate);
            cal.setTime(date);
            Log.d("calender", cal.toString());
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    private void toggleButtonClick() {
    }


    /**
     * Binds the views, wires the two buttons to this activity's onClick and attaches the venue
     * adapter. It also writes the formatted date and the event name into the header.
     */
    private void initialiseUI() {
        bar = (ProgressBar) findViewById(R.id.progressBar_event_going);
        previousValuesTextView = (TextView) findViewById(R.id.textView_previous_datas);
        masjidNameListView = (ListView) findViewById(R.id.listView_masjid_names_and_members);
        dateOfProgramTextView = (TextView) findViewById(R.id.textview_event_date);


        submitButton = (Button) findViewById(R.id.btn_submit_event);
        submitButton.setOnClickListener(this);
        // The form-level submit button starts invisible; venue submissions go through the
        // list-item dialog.
        submitButton.setVisibility(View.INVISIBLE);


        showCalenderButton = (Button) findViewById(R.id.button_to_show_calender);
        showCalenderButton.setOnClickListener(this);
        // The adapter wraps masjidNameArrayList as it is now, so getDataFromIntent must already
        // have replaced that list with the venues.
        adapterForMasjid = new StableArrayAdapter();
        masjidNameListView.setAdapter(adapterForMasjid);
        masjidNameTextView = (TextView) findViewById(R.id.textView_to_show_previous_masjid_name);
        genLadChiPrevTextView = (TextView) findViewById(R.id.textView_to_show_values);

        String storedDate = eventDate;
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date myDate = null;
        try {
            myDate = dateFormat.parse(storedDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        SimpleDateFormat displayFormat = new SimpleDateFormat("dd-MM-yyyy");
        // Converts yyyy-MM-dd into dd-MM-yyyy, for example 2024-03-09 becomes 09-03-2024.
        // Unparseable input is shown unchanged.
        finalDate = myDate == null ? storedDate : displayFormat.format(myDate);
        dateOfProgramTextView.setText(finalDate);

        slidingButton = (Button) findViewById(R.id.sliding_button_home);
        slidingButton.setVisibility(View.INVISIBLE);
        headerTextView = (TextView) findViewById(R.id.textView_header);
        headerTextView.setText(eventName);

        toggleButton = (ToggleButton) findViewById(R.id.toggleButton_event);

    }

    private void initialiseArray() {
        masjidNameArrayList = new ArrayList<String>();
        masjidNametoSendArrayList = new ArrayList<String>();
        membersListToSendArrayList = new ArrayList<Integer>();

    }

    /**
     * Reads every event extra as a String except no_of_members. eventVenue must be present because
     * it is split right away, and "A,B" yields two list rows.
     */
    private void getDataFromIntent() {
        no_of_members = getIntent().getIntExtra("no_of_members", 10);

        hofId = getIntent().getStringExtra("hof_id");
        eventId = getIntent().getStringExtra("eventId");
        eventYear = getIntent().getStringExtra("eventYear");
        eventName = getIntent().getStringExtra("eventName");
        eventDate = getIntent().getStringExtra("eventDate");
        eventHeDateArabicDate = getIntent().getStringExtra("eventHeDateArabicDate");
        eventVenue = getIntent().getStringExtra("eventVenue");
        eventGoneOrNot = getIntent().getStringExtra("eventGoneOrNot");
        // Replaces the list instance made in initialiseArray, so only this new list is bound to
        // the adapter later.
        masjidNameArrayList = new ArrayList<>(Arrays.asList(eventVenue.split(",")));

        eventMasjidNamePrevious = getIntent().getStringExtra("eventMasjidNamePrevious");
        eventGentsPrevious = getIntent().getStringExtra("eventGentsPrevious");
        eventLadiesPrevious = getIntent().getStringExtra("eventLadiesPrevious");
        eventChildrensPrevious = getIntent().getStringExtra("eventChildrensPrevious");

    }

    /**
     * Adds the list with auto-unboxing: an empty list gives 0, a null element throws
     * NullPointerException, and totals beyond Integer.MAX_VALUE wrap around.
     */
    public Integer sum(ArrayList<Integer> list) {
        Integer sum = 0;

        Iterator<Integer> iterator = list.iterator();
        while (iterator.hasNext()) {
            sum = sum + iterator.next();
        }
        return sum;
    }

    /**
     * Handles the two buttons registered in initialiseUI, dispatching on the view id.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.button_to_show_calender:
                Calendar calendarCurrentTime = Calendar.getInstance();
                // Asks a calendar app to open a new all-day, yearly event titled with the event
                // name, running from now to noon on the event day. If no app handles this Intent,
                // startActivity throws ActivityNotFoundException.
                Intent intent = new Intent(Intent.ACTION_EDIT);
                intent.setType("vnd.android.cursor.item/event");
                intent.putExtra("beginTime", calendarCurrentTime.getTimeInMillis());
                intent.putExtra("allDay", true);
                intent.putExtra("rrule", "FREQ=YEARLY");
                intent.putExtra("endTime", cal.getTimeInMillis());
                Log.d("end date", "=" + cal.toString());
                intent.putExtra("title", eventName);

                startActivity(intent);

                break;
            case R.id.btn_submit_event:

                // Checks connectivity before anything else; without it only a toast is shown and
                // no dialog opens.
                connectionDetector = new ConnectionDetector(getApplicationContext());
                isInternetPresent = connectionDetector.isConnectingToInternet();
                if (isInternetPresent) {
                    // For each venue it appends three counts and three copies of the name. With
                    // venues A and B the lists become [gA, lA, cA, gB, lB, cB] and [A, A, A, B, B,
                    // B].
                    for (int i = 0; i < masjidNameArrayList.size(); i++) {

                        View view = masjidNameListView.getChildAt(i);
                        numberPickerForGents = (NumberPicker) view.findViewById(R.id.numberPicker_for_gents);
                        numberPickerForLadies = (NumberPicker) view.findViewById(R.id.numberPicker_for_ladies);
                        numberPickerForChildrens = (NumberPicker) view.findViewById(R.id.numberPicker_for_childrens);

                        String[] nums = new String[11];
                        for (int j = 0; j < nums.length; j++)
                            nums[j] = Integer.toString(j);

                        numberPickerForGents.setMaxValue(9);
                        numberPickerForGents.setMinValue(0);
                        numberPickerForGents.setDisplayedValues(nums);
                        numberPickerForLadies.setDisplayedValues(nums);
                        numberPickerForChildrens.setDisplayedValues(nums);
                        numberPickerForLadies.setMaxValue(9);
                        numberPickerForLadies.setMinValue(0);
                        numberPickerForChildrens.setMaxValue(9);
                        numberPickerForChildrens.setMinValue(0);

                        numberPickerForGents.setWrapSelectorWheel(true);
                        numberPickerForLadies.setWrapSelectorWheel(false);
                        numberPickerForChildrens.setWrapSelectorWheel(false);


                        membersListToSendArrayList.add(numberPickerForGents.getValue());
                        membersListToSendArrayList.add(numberPickerForLadies.getValue());
                        membersListToSendArrayList.add(numberPickerForChildrens.getValue());
                        masjidNametoSendArrayList.add(masjidNameArrayList.get(i));
                        masjidNametoSendArrayList.add(masjidNameArrayList.get(i));
                        masjidNametoSendArrayList.add(masjidNameArrayList.get(i));

                    }
                    Log.d("number array list", "=" + membersListToSendArrayList);
                    Log.d("masjid name", masjidNameArrayList.toString());

                    final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ProgramGoingClass.this);
                    alertDialogBuilder.setTitle("Event!!!");
                    alertDialogBuilder
                            .setMessage("Do you want to submit")
                            .setCancelable(false)
                            .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                }
                            })
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    AsyncHttpClient client = new AsyncHttpClient();
                                    // This request uses the single-venue fields written by the
                                    // picker dialog, not the two lists built above.
                                    client.get("http://www.community-portal.example/mobileapp/viewevents.php?faction=viewe&hofid=" + Integer.parseInt(hofId) + "&eventid=" + Integer.parseInt(eventId) + "&e_year=" + Integer.parseInt(eventYear) + "&e_venue=" + Uri.encode(masjidNameStringToSend) + "&e_attendg=" + gentsToSend + "&e_attendl=" + ladiesToSend + "&e_attendc=" + childrensToSend, new AsyncHttpResponseHandler() {

                                        @Override
                                        public void onStart() {
                                            bar.setVisibility(View.VISIBLE);  // to request focus on the progressbar
                                            bar.bringToFront();
                                            bar.requestFocus();
                                            // Submit is made unclickable while the request is
                                            // pending so it cannot be sent twice from this button.
                                            submitButton.setClickable(false);

                                            Log.d("on progress", "progress going");
                                            super.onStart();
                                        }

                                        @Override
                                        public void onSuccess(String response) {
                                            Log.d("response", response);

                                            try {
                                                Log.d("Response", "= " + response);


                                                JSONObject jsonObject = new JSONObject(response);

                                                // Any reply that parses as a JSON object leads to
                                                // the notification screen, carrying only the hof id;
                                                // a parse error is only logged.
                                                Intent programNotificationIntent = new Intent(ProgramGoingClass.this, ProgramGoingNotificationToUser.class);
                                                programNotificationIntent.putExtra("hof_id", hofId);

                                                Log.d("hofId", hofId);
                                                finish();
                                                startActivity(programNotificationIntent);

                                                jsonObject.getString("status");


                                            } catch (Exception e) {
                                                e.printStackTrace();

                                            }

                                        }

                                        @Override
                                        public void onFailure(int statusCode, Header[] headers,
                                                              byte[] responseBody, Throwable error) {
                                            // Failure only delegates to the base handler, with no
                                            // message to the user.
                                            super.onFailure(statusCode, headers, responseBody, error);
                                        }

                                    });


                                    Log.d("link", "http://www.community-portal.example/mobileapp/viewevents.php?faction=viewe&hofid=" + Integer.parseInt(hofId) + "&eventid=" + Integer.parseInt(eventId) + "&e_year=" + Integer.parseInt(eventYear) + "&e_venue=" + masjidNameStringToSend + "&e_attendg=" + gentsToSend + "&e_attendl=" + ladiesToSend + "&e_attendc=" + childrensToSend);
                                }
                            });


                    AlertDialog alertDialog = alertDialogBuilder.create();
                    alertDialog.show();

                } else {
                    Toast.makeText(ProgramGoingClass.this, "No internet connection", Toast.LENGTH_SHORT).show();
                }


                Log.d("masjid and value", "= " + membersListToSendArrayList + " " + masjidNametoSendArrayList);

                break;
            default:
                break;
        }

    }

    /**
     * Backed by masjidNameArrayList. getView inflates its own row layout rather than the one
     * passed to super, and reuses convertView when the ListView offers one.
     */
    private class StableArrayAdapter extends ArrayAdapter<String> {


        public StableArrayAdapter() {

            super(ProgramGoingClass.this, R.layout.custom_list_masjid_event_select_members_layout, masjidNameArrayList);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View itemview = convertView;
            if (itemview == null) {
                itemview = getLayoutInflater().inflate(R.layout.custom_list_for_slider_menu, parent, false);
            }
                TextView masjidTextView = (TextView) itemview.findViewById(R.id.custom_slider_menu_textview);
                // Rows are forced to black text, whatever the row layout's default color is.
                masjidTextView.setTextColor(Color.parseColor("#000000"));
                masjidTextView.setText(masjidNameArrayList.get(position));

            return itemview;
        }


    }

    /**
     * Shows the progress bar and disables submit, then starts the same GET as the dialog path.
     * Both the request's success callback and onPostExecute clear the two send lists, re-enable
     * submit and finish this screen.
     */
    class EventGoingSubmitAsync extends AsyncTask<String, String, String> {
        String successMessage;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            bar.setVisibility(View.VISIBLE);  // to request focus on the progressbar
            bar.bringToFront();
            bar.requestFocus();
            submitButton.setClickable(false);
        }

        @Override
        protected String doInBackground(String... args) {
            AsyncHttpClient client = new AsyncHttpClient();
            // client.get only queues the request and returns at once; the handler callbacks run
            // later, after doInBackground has already returned.
            client.get("http://www.community-portal.example/mobileapp/viewevents.php?faction=viewe&hofid=" + Integer.parseInt(hofId) + "&eventid=" + Integer.parseInt(eventId) + "&e_year=" + Integer.parseInt(eventYear) + "&e_venue=" + Uri.encode(masjidNameStringToSend) + "&e_attendg=" + gentsToSend + "&e_attendl=" + ladiesToSend + "&e_attendc=" + childrensToSend, new AsyncHttpResponseHandler() {


                @Override
                public void onSuccess(String response) {
                    Log.d("response", response);
                    submitButton.setClickable(true);
                    membersListToSendArrayList.clear();
                    masjidNametoSendArrayList.clear();
                    Intent programNotificationIntent = new Intent(ProgramGoingClass.this, ProgramGoingNotificationToUser.class);
                    startActivity(programNotificationIntent);
                    finish();

                    bar.setVisibility(View.INVISIBLE);

                }

                @Override
                public void onFailure(int statusCode, Header[] headers,
                                      byte[] responseBody, Throwable error) {
                    Toast.makeText(ProgramGoingClass.this, "Check internet connection", Toast.LENGTH_SHORT).show();
                    super.onFailure(statusCode, headers, responseBody, error);
                }


            });


            Log.d("link", "http://www.community-portal.example/mobileapp/viewevents.php?faction=viewe&hofid=" + Integer.parseInt(hofId) + "&eventid=" + Integer.parseInt(eventId) + "&e_year=" + Integer.parseInt(eventYear) + "&e_venue=" + masjidNameStringToSend + "&e_attendg=" + gentsToSend + "&e_attendl=" + ladiesToSend + "&e_attendc=" + childrensToSend);
            Log.d("Success data in do in back", " =" + successMessage);
            return successMessage;
        }

        @Override
        protected void onPostExecute(String successData) {
            Log.d("on post", "in post execute method");
            Log.d("Success data", " =" + successData);
            submitButton.setClickable(true);
            membersListToSendArrayList.clear();
            masjidNametoSendArrayList.clear();
            Toast.makeText(ProgramGoingClass.this, "Successfully posted", Toast.LENGTH_SHORT).show();
            finish();
            bar.setVisibility(View.INVISIBLE);


        }
    }
}
