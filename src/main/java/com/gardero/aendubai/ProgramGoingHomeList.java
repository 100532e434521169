/*
 * Shows a list of events whose details arrive in the launching Intent as parallel string lists,
 * and lets the user open one of them. onCreate runs three steps in order: initialiseArray creates
 * empty lists, getDataFromIntent replaces them with the lists from the extras, and initialiseUI
 * builds the adapter. The adapter holds the list objects assigned by then. Each row shows an
 * event's name, a reformatted date and a "New" or "Updated" tag. Tapping a row starts
 * ProgramGoingClass with the values found at that row's index in every list.
 */
package com.gardero.aendubai;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ProgramGoingHomeList extends Activity {
    /**
     * Each list is indexed by the same position, so entry i of every list describes the same
     * event.
     */
    ArrayList<String> eventIdArrayList;
    ArrayList<String> eventYearArrayList;
    ArrayList<String> eventNameArrayList;
    ArrayList<String> eventDateArrayList;
    ArrayList<String> eventHeDateArabicDateArrayList;
    ArrayList<String> eventVenueArrayList;
    /**
     * The value "No" gives a row tagged "New"; any other value gives "Updated".
     */
    ArrayList<String> eventGoneOrNotArrayList;
    int eventsCount;
    ListView programNameListView;
    Button slidingButton;
    TextView headerTextView;
    int no_of_members;
    ArrayAdapter<String> adapterForprogramName;
    Intent getHofIntent;
    String hofId;
    ArrayList<String> eventMasjidNamePrevious;
    ArrayList<String> eventGentsPrevious;
    ArrayList<String> eventLadiesPrevious;
    ArrayList<String> eventChildrensPrevious;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.announcement_list);

        initialiseArray();
        getDataFromIntent();
        initialiseUI();

    }

    private void getDataFromIntent() {
        getHofIntent = getIntent();
        // When the extra is absent the count defaults to 10; it is only passed on to
        // ProgramGoingClass when a row is tapped.
        no_of_members = getIntent().getIntExtra("no_of_members",10);
        hofId = getHofIntent.getStringExtra("hof_id");
        Log.d("hof id",hofId);
        eventIdArrayList = getIntent().getStringArrayListExtra("eventIdArrayList");
        eventYearArrayList = getIntent().getStringArrayListExtra("eventYearArrayList");
        eventNameArrayList = getIntent().getStringArrayListExtra("eventNameArrayList");
        eventDateArrayList = getIntent().getStringArrayListExtra("eventDateArrayList");
        eventHeDateArabicDateArrayList = getIntent().getStringArrayListExtra("eventHeDateArabicDateArrayList");
        eventVenueArrayList = getIntent().getStringArrayListExtra("eventVenueArrayList");
        eventGoneOrNotArrayList = getIntent().getStringArrayListExtra("eventGoneOrNotArrayList");
        eventsCount = getIntent().getIntExtra("events_size",2);
        eventMasjidNamePrevious = getIntent().getStringArrayListExtra("eventMasjidNamePrevious");
        eventGentsPrevious = getIntent().getStringArrayListExtra("eventGentsPrevious");
        eventLadiesPrevious = getIntent().getStringArrayListExtra("eventLadiesPrevious");
        eventChildrensPrevious = getIntent().getStringArrayListExtra("eventChildrensPrevious");
        Log.d("events masjid previous",eventMasjidNamePrevious.toString());
        // The toast only informs the user; the list is still built and simply shows no rows.
        if(eventIdArrayList.isEmpty()){
            Toast.makeText(this, "No events present",Toast.LENGTH_SHORT).show();
        }
    }

    private void initialiseUI() {
        programNameListView = (ListView)findViewById(R.id.listView_announcement_list_in_annoucement_list);
        // This has to run after getDataFromIntent, because the adapter keeps the name list that
        // exists at construction time; building it earlier would bind the empty list from
        // initialiseArray.
        adapterForprogramName = new StableArrayAdapter();
        slidingButton = (Button)findViewById(R.id.sliding_button_home);

        // The sliding button in the shared layout is hidden but still takes up its space on this
        // screen.
        slidingButton.setVisibility(View.INVISIBLE);
        programNameListView.setAdapter(adapterForprogramName);
        headerTextView = (TextView)findViewById(R.id.textView_header);
        headerTextView.setText("Events");
    }

    private void initialiseArray() {
        eventIdArrayList = new ArrayList<>();
        eventYearArrayList = new ArrayList<>();
        eventNameArrayList = new ArrayList<>();
        eventDateArrayList = new ArrayList<>();
        eventHeDateArabicDateArrayList = new ArrayList<>();
        eventVenueArrayList = new ArrayList<>();
        eventGoneOrNotArrayList = new ArrayList<>();
        eventMasjidNamePrevious = new ArrayList<>();
        eventGentsPrevious = new ArrayList<>();
        eventLadiesPrevious = new ArrayList<>();
        eventChildrensPrevious = new ArrayList<>();
    }
    /**
     * Binds one row per entry of eventNameArrayList, so the name list sets the row count and the
     * other lists must be at least as long.
     */
    private class StableArrayAdapter extends ArrayAdapter<String> {

        public StableArrayAdapter() {
            super(ProgramGoingHomeList.this, R.layout.custom_list_for_going_list, eventNameArrayList);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            View itemview = convertView;
            if (itemview == null) {
                itemview = getLayoutInflater().inflate(R.layout.custom_list_for_going_list, parent, false);
            }
            // recycled rows are rebound to the current position
            TextView titleTextView = (TextView) itemview.findViewById(R.id.custom_list_for_function_going_main_heading);
            TextView dateTextView = (TextView) itemview.findViewById(R.id.custom_list_for_function_going_date);
            TextView UpdateOrGoingTextView = (TextView)itemview.findViewById(R.id.custom_list_for_function_going_update_or_going);


            titleTextView.setText(eventNameArrayList.get(position));

            // Dates arrive as yyyy-MM-dd and are shown day first as dd-MM-yyyy, with the same
            // digits reordered; a date in another form is shown as it came.
            String storedDate = eventDateArrayList.get(position);
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date myDate = null;
            try {
                // SimpleDateFormat.parse reads from the start of the text and ignores anything
                // after a complete date. It is lenient by default, so out-of-range fields roll
                // over into the next month or year instead of failing.
                myDate = dateFormat.parse(storedDate);
            } catch (ParseException e) {
                // On failure myDate stays null, so the ternary below falls back to the raw stored
                // text.
                e.printStackTrace();
            }
            SimpleDateFormat displayFormat = new SimpleDateFormat("dd-MM-yyyy");
            String finalDate = myDate == null ? storedDate : displayFormat.format(myDate);
            dateTextView.setText(finalDate);
            // The comparison is exact and case-sensitive, so "no" or " No" shows "Updated".
            if(eventGoneOrNotArrayList.get(position).equals("No")){
                UpdateOrGoingTextView.setText("New");
            }else{
                UpdateOrGoingTextView.setText("Updated");
            }

            // A new listener is set on every bind, so a recycled view opens the event at its
            // current position rather than the one it first showed.
            itemview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent listViewItemClickIntent = new Intent(ProgramGoingHomeList.this, ProgramGoingClass.class);
                    listViewItemClickIntent.putExtra("hof_id",hofId);
                    listViewItemClickIntent.putExtra("no_of_members",no_of_members);

                    // Every list is read at the tapped position; a list shorter than the name list
                    // throws IndexOutOfBoundsException here.
                    listViewItemClickIntent.putExtra("eventId", eventIdArrayList.get(position));
                    listViewItemClickIntent.putExtra("eventYear", eventYearArrayList.get(position));
                    listViewItemClickIntent.putExtra("eventName", eventNameArrayList.get(position));
                    listViewItemClickIntent.putExtra("eventDate", eventDateArrayList.get(position));
                    listViewItemClickIntent.putExtra("eventHeDateArabicDate",eventHeDateArabicDateArrayList.get(position));
                    listViewItemClickIntent.putExtra("eventVenue", eventVenueArrayList.get(position));
                    listViewItemClickIntent.putExtra("eventGoneOrNot", eventGoneOrNotArrayList.get(position));
                    // The four "Previous" values are passed along with the rest so the next screen
                    // gets every field for this event.
                    listViewItemClickIntent.putExtra("eventMasjidNamePrevious", eventMasjidNamePrevious.get(position));
                    listViewItemClickIntent.putExtra("eventGentsPrevious", eventGentsPrevious.get(position));
                    listViewItemClickIntent.putExtra("eventLadiesPrevious", eventLadiesPrevious.get(position));
                    listViewItemClickIntent.putExtra("eventChildrensPrevious", eventChildrensPrevious.get(position));
                    Log.d("hofid",hofId);
                    startActivity(listViewItemClickIntent);

                }
            });
            return itemview;
        }
    }
}
