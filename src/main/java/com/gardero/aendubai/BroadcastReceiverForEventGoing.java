/*
 * Handles a broadcast for an event by showing its eventName extra as a toast and posting a
 * notification with that text that opens HomeClass when tapped.
 */
package com.gardero.aendubai;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.widget.Toast;

public class BroadcastReceiverForEventGoing extends BroadcastReceiver{
	
	 @Override
	 public void onReceive(Context context, Intent intent) {
		 
		 String eventName=intent.getStringExtra("eventName");
		 Toast.makeText(context, eventName, Toast.LENGTH_LONG).show();
		 
		    Intent myIntent = new Intent(context, HomeClass.class);
		    // Request code 0 and no flags. The pending intent only launches HomeClass and carries
		    // no event data.
		    PendingIntent contentIntent = PendingIntent.getActivity(context, 0, myIntent, 0);
		    
		    NotificationCompat.Builder mBuilder =
		            new NotificationCompat.Builder(context)
		            .setSmallIcon(R.drawable.ic_launcher)
		            .setContentTitle("My notification")
		            .setContentText(eventName);
		   
		    mBuilder.setContentIntent(contentIntent);
		    mBuilder.setDefaults(Notification.DEFAULT_SOUND);
		    // Auto-cancel removes the notification once it is tapped. Every broadcast posts with
		    // the same id, 1, so a newer event replaces one still showing.
		    mBuilder.setAutoCancel(true);
		    
		    // Gets an instance of the NotificationManager service
		    NotificationManager mNotificationManager =
		        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		    // Builds the notification and issues it.
		    mNotificationManager.notify(1, mBuilder.build());
	              
	 }

}
