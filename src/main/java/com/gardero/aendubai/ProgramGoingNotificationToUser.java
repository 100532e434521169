/*
 * Shows a confirmation of a program attendance entry using values from the launching Intent: the
 * event name, the date, the masjid name, and the counts of gents, ladies and children. Its single
 * button starts HomeClass with the same hof_id and closes this screen.
 */
package com.gardero.aendubai;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class ProgramGoingNotificationToUser extends Activity {
    TextView eventNameTextView;
    TextView eventDateTextView;
    TextView showProgramGoingMembersCountTextView;
    String hofId;
    Button submitButton;
    String masjidNameStringToSend;
    int gentsToSend,ladiesToSend,childrensToSend;
    String eventName,eventDate;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hofId = getIntent().getStringExtra("hof_id");
        setContentView(R.layout.program_show_notification);
        Log.d("hofID", hofId);
        masjidNameStringToSend = getIntent().getStringExtra("masjid_name");
        // A missing count shows as 0 rather than failing.
        gentsToSend = getIntent().getIntExtra("gents",0);
        ladiesToSend = getIntent().getIntExtra("ladies",0);
        childrensToSend = getIntent().getIntExtra("childrens",0);
        eventName = getIntent().getStringExtra("event_name");
        eventDate = getIntent().getStringExtra("event_date");

        showProgramGoingMembersCountTextView = (TextView)findViewById(R.id.textView_to_show_gen_lad_child);
        // The labels are padded with differing runs of spaces so the numbers roughly line up, and
        // each line is followed by a blank line.
        showProgramGoingMembersCountTextView.setText(
                "Gents:"+"        "+ String.valueOf(gentsToSend) + "\n\n"+
                "Ladies:"+"       "+ String.valueOf(ladiesToSend) + "\n\n"+
                "Childrens:"+"  "+ String.valueOf(childrensToSend));

        eventNameTextView = (TextView)findViewById(R.id.textView_event_name_display);
        eventNameTextView.setText(eventName);

        eventDateTextView = (TextView)findViewById(R.id.textView_event_date_display);
        // The date and masjid name are shown on two lines in one view; a missing extra appears as
        // the text "null".
        eventDateTextView.setText("On: "+eventDate+
                "\nAt:"+masjidNameStringToSend);

        // return to the home screen
        submitButton = (Button)findViewById(R.id.btn_submit_in_program_event);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent homeClassIntent = new Intent(ProgramGoingNotificationToUser.this,HomeClass.class);
                homeClassIntent.putExtra("hof_id",hofId);
                // finish() only marks this screen to close, so the startActivity after it still
                // runs, and Back from the home screen does not return here.
                finish();
                startActivity(homeClassIntent);
            }
        });


    }
}
