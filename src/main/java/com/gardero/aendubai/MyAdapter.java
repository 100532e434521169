/*
 * Builds each announcement row for a list: the subject is coloured by message type, a new icon
 * shows for unread rows, and each row has a checkbox and a date reformatted from year-first to
 * day-first. Ticking a row copies that row's id, date, time, read flag, subject and type into six
 * delete lists kept at matching indexes, and unticking removes the same index from all six. After
 * a Yes in a confirmation dialog, the delete button walks those lists. For each entry it records
 * the id as deleted through AENDAO, deletes the announcement, then restarts AnnouncementList.
 * Every constructor list is indexed directly by row position, so each must cover every row the
 * adapter shows.
 */
package com.gardero.aendubai;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.SQLException;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gardero.db.AENDAO;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Adapter for announcement rows. The constructor lists are parallel, and list, newMessageReadList,
 * mtypeArrayListModel, idArrayList, dateArrayList and timeArrayList are all read at the row
 * position. Rows checked by the user are copied into the delete* lists, and the shared delete
 * button acts on them.
 */
public class MyAdapter extends ArrayAdapter<ModelClassAnnouncement> {

	/**
	 * Host activity, used to inflate rows, build the dialog and toast, and finish and restart
	 * itself after a delete.
	 */
	private final Activity context;
	private final List<ModelClassAnnouncement> list;
	/**
	 * Parallel to list. A row whose getNewMessage() is "1" hides the new icon; any other value
	 * shows it.
	 */
	private final List<ModelClassAnnouncement> newMessageReadOrUnreadList;
	/**
	 * Parallel to list. The type value "C" turns the subject blue, and any other value gets the
	 * brown colour.
	 */
	private final List<ModelClassAnnouncement> mtypeGenOrPersonalArrayList;
	boolean checkAll_flag = false;
	boolean checkItem_flag = false;
	/**
	 * Shared button from the host. getView reassigns its click listener on every call, but every
	 * listener reads the same adapter-level delete lists, so whichever was set last behaves the
	 * same.
	 */
	Button deleteButton;
	ArrayList<String> idArrayList;
	ArrayList<String> dateArrayList;
	ArrayList<String> timeArrayList;
	/**
	 * The six delete lists grow and shrink together, so index i in each one describes the same
	 * ticked announcement.
	 */
	ArrayList<String> deleteIdArrayList = new ArrayList<String>();
	ArrayList<String> deleteDateArrayList = new ArrayList<String>();
	ArrayList<String> deleteTimeArrayList = new ArrayList<String>();
	ArrayList<String> deleteNewMessageArrayList = new ArrayList<String>();
	ArrayList<String> deleteSubjectArrayList = new ArrayList<String>();
	ArrayList<String> deleteMtypeMessageArrayList = new ArrayList<String>();
	/**
	 * Unlike the delete lists, this list and deletedOrNotArrayList are read at the announcement's
	 * full-list row, which the delete loop finds by looking its id up in idArrayList.
	 */
	ArrayList<String> messageArrayList;
	ArrayList<String> deletedOrNotArrayList;
	/**
	 * Passed to both DAO calls and sent as the hof_id extra when AnnouncementList restarts.
	 */
	String hofId;

	public MyAdapter(Activity context, List<ModelClassAnnouncement> list,
			List<ModelClassAnnouncement> newMessageReadList,
			ArrayList<String> idArrayList, ArrayList<String> dateArrayList,
			ArrayList<String> timeArrayList, Button deleteButton,
			String hofId, ArrayList<String> messageArrayList, ArrayList<String> deletedOrNotArrayList, ArrayList<ModelClassAnnouncement> mtypeArrayListModel) {
		super(context, R.layout.custom_list_for_announcemnt, list);
		this.context = context;
		this.list = list;
		this.newMessageReadOrUnreadList = newMessageReadList;
		this.idArrayList = idArrayList;
		this.dateArrayList = dateArrayList;
		this.timeArrayList = timeArrayList;
		this.deleteButton = deleteButton;
		this.messageArrayList = messageArrayList;
		this.hofId = hofId;
		this.deletedOrNotArrayList = deletedOrNotArrayList;
		this.mtypeGenOrPersonalArrayList = mtypeArrayListModel;
		// The delete lists are created empty as field initialisers before this body runs, so at
		// construction this always logs the else branch.
		if (deleteIdArrayList != null && deleteIdArrayList.size() > 0) {
			Log.d("deleted or not", "= " + deleteIdArrayList.size());
		} else {
			Log.d("size of deleted ", "0");
		}
	}

	/**
	 * Caches a row's child views so recycled rows skip findViewById; it is stored as the row's
	 * main tag.
	 */
	static class ViewHolder {
		protected TextView text;
		protected CheckBox checkbox;
		protected TextView timeTextView;
		protected TextView dateTextView;
		protected ImageView imageView;
		protected RelativeLayout relativeLayout;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder;
		// A new row is inflated and wired once, while a recycled row reuses the holder from its
		// tag.
		if (convertView == null) {
			LayoutInflater inflater = context.getLayoutInflater();
			convertView = inflater.inflate(R.layout.custom_list_for_announcemnt,
					null);
			viewHolder = new ViewHolder();
			viewHolder.text = (TextView) convertView
					.findViewById(R.id.custom_list_announcement_subject_tv);
			Log.d("new message", newMessageReadOrUnreadList.get(position).getNewMessage());
			viewHolder.checkbox = (CheckBox) convertView
					.findViewById(R.id.custom_list_announcement_checkbox);
			viewHolder.imageView = (ImageView) convertView
					.findViewById(R.id.custom_list_announcement_image_for_new);
			viewHolder.dateTextView = (TextView) convertView
					.findViewById(R.id.custom_list_announcement_date_tv);
			viewHolder.timeTextView = (TextView) convertView
					.findViewById(R.id.custom_list_announcement_time_tv);
			viewHolder.relativeLayout = (RelativeLayout) convertView
					.findViewById(R.id.relative_in_custom_list_for_announcement);
			// Starts hidden; the read-flag check further down decides visibility on each bind.
			viewHolder.imageView.setVisibility(View.INVISIBLE);
			// Registered once per inflated row. It reads the position from the checkbox tag, which
			// is refreshed on every bind, so it updates the right model even after the view is
			// recycled.
			viewHolder.checkbox
					.setOnCheckedChangeListener(new OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(CompoundButton buttonView,
								boolean isChecked) {
							int getPosition = (Integer) buttonView.getTag();
							list.get(getPosition).setSelected(
									buttonView.isChecked());
						}
					});
			convertView.setTag(viewHolder);
			convertView.setTag(R.id.custom_list_announcement_image_for_new,
					viewHolder.imageView);
			convertView.setTag(R.id.custom_list_announcement_subject_tv,
					viewHolder.text);
			convertView.setTag(R.id.custom_list_announcement_checkbox,
					viewHolder.checkbox);
			convertView.setTag(R.id.custom_list_announcement_date_tv,
					viewHolder.dateTextView);
			convertView.setTag(R.id.custom_list_announcement_time_tv,
					viewHolder.timeTextView);
			convertView.setTag(
					R.id.relative_in_custom_list_for_announcement,
					viewHolder.relativeLayout);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// To get the view and perform the click event.

		viewHolder.checkbox.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				CheckBox cb = (CheckBox) v;
				if (cb.isChecked()) {
					Log.d("isChecked", "true" + position);
						// Example: ticking rows 2 then 5 gives delete lists holding the values
						// from positions 2 and 5, in that order, in all six lists.
						deleteIdArrayList.add(idArrayList.get(position));
						deleteDateArrayList.add(dateArrayList.get(position));
						deleteTimeArrayList.add(timeArrayList.get(position));
						deleteNewMessageArrayList.add(newMessageReadOrUnreadList
								.get(position).getNewMessage());
						deleteSubjectArrayList.add(list.get(position).getName());
						deleteMtypeMessageArrayList.add(mtypeGenOrPersonalArrayList.get(position).getmtypeGenOrPersonal());
				} else {
					
						// Each list drops the entry at the unticked id's index, as the lists are
						// read together by the same index i when deleting.
						int index = deleteIdArrayList.indexOf(idArrayList.get(position));
						// Example: unticking row 2 from that selection finds index 0, leaving only
						// row 5's entries at index 0 of each list.
						deleteIdArrayList.remove(index);
						deleteDateArrayList.remove(index);
						deleteTimeArrayList.remove(index);
						deleteNewMessageArrayList
								.remove(index);
						deleteSubjectArrayList.remove(index);
						deleteMtypeMessageArrayList.remove(index);
				}
			}
		});
		deleteButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// With nothing ticked, a toast is shown instead of the dialog.
				if (deleteIdArrayList != null
						&& deleteIdArrayList.size() > 0) {

					final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
							context);
					// set title
					alertDialogBuilder.setTitle("Delete!!!!");
					// Not cancelable, so back presses and outside taps do not close it; only No or
					// Yes does.
					alertDialogBuilder.setMessage("Do you want to delete")
							.setCancelable(false)
							.setNegativeButton("No",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialog, int id) {
											dialog.dismiss();
										}
									})
							.setPositiveButton("Yes",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {
											// Each pass uses a new DAO with two open and close
											// cycles. A SQLException while recording the deletion
											// is only logged, and the delete step still runs.
											for (int i = 0; i < deleteIdArrayList
													.size(); i++) {
												AENDAO dao = new AENDAO(context);
												// the ticked announcement's row in the full lists
												int row = idArrayList.indexOf(deleteIdArrayList.get(i));
												try {
													dao.openDB();
														// Records hofId with the ticked id as deleted before
														// the announcement itself is removed.
														dao.insertdeletedAnnouncementDetails(
																hofId,
																deleteIdArrayList
																		.get(i));
														Log.d("deleted data",
																deleteIdArrayList.get(i));
														Log.d("deleted subject",
																deleteSubjectArrayList.get(i));
												} catch (SQLException e) {
													e.printStackTrace();
												} finally {
													dao.closeDB();
												}
												try {
													dao.openDB();
												 // This inner catch logs any exception from
												 // deleteAnnouncement, so the outer catch sees only a
												 // SQLException from openDB.
												 try{
													// Takes delete-list entries at i, plus the message
													// and deleted flag at row, the announcement's
													// position in the full lists.
													dao.deleteAnnouncement(
															hofId,
															deleteIdArrayList
																	.get(i),
															deleteDateArrayList
																	.get(i),
															deleteTimeArrayList
																	.get(i),
															deleteSubjectArrayList
																	.get(i),
															messageArrayList
																	.get(row),
															deleteNewMessageArrayList
																	.get(i),
															deletedOrNotArrayList.get(row),
															deleteMtypeMessageArrayList
																	.get(i));
													Log.d("idarraylist value",
															"= "
																	+ deleteIdArrayList
																			.get(i));
												 }catch(Exception e){
													 e.printStackTrace();
												 }
												} catch (SQLException e) {
													e.printStackTrace();
												} finally {
													dao.closeDB();
													// This runs whether or not the delete succeeded. The
													// first time, it finishes this activity and restarts
													// AnnouncementList with CLEAR_TOP and the hof_id
													// extra so the list reloads.
													Intent intent = new Intent(
															context,
															AnnouncementList.class)
															.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
													intent.putExtra("hof_id",
															hofId);
													// After the first finish() this returns true, so
													// later passes still make their DAO calls but skip
													// finishing and restarting.
													if (!context.isFinishing()) {
														context.finish();
														context.startActivity(intent);
													}
												}
											}
										}
									});

					// create alert dialog

					AlertDialog alertDialog = alertDialogBuilder.create();
					// A failure to show the dialog is logged, not rethrown.
					try {
						alertDialog.show();
					} catch (Exception e) {
						e.printStackTrace();
					}

				} else {

					Toast.makeText(context, "Select atleast one item",
							Toast.LENGTH_SHORT).show();

				}
			}
		});
		// The check-change listener reads this position. It must be set before setChecked below,
		// or that listener would update the model of the row this view showed before.
		viewHolder.checkbox.setTag(position);
		// Reset on every bind, since a recycled row may still hold the ic_launcher image from a
		// read row.
		viewHolder.imageView.setImageResource(R.drawable.new_icon);
		viewHolder.text.setTextColor(Color.parseColor("#FF7F3300"));
		final Animation animation = new AlphaAnimation(1.0f, 0.0f); // Change alpha from fully visible to invisible
		animation.setDuration(500); // duration - half a second
		animation.setInterpolator(new LinearInterpolator()); // do not alter animation rate
		animation.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely
		animation.setRepeatMode(Animation.REVERSE);
	// "C" gets blue text; other types get the same brown already set above, with the subject text
	// taken from list either way.
	if(mtypeGenOrPersonalArrayList.get(position).getmtypeGenOrPersonal().equals("C")){
		viewHolder.text.setTextColor(Color.BLUE);
		viewHolder.text
		.setText(list.get(position).getName());	
		}else{
			viewHolder.text.setText(list.get(position).getName());
			viewHolder.text.setTextColor(Color.parseColor("#FF7F3300"));
		}
		
		// "1" marks a row as read: its icon is swapped, any animation is cleared and the icon is
		// hidden. Other values leave new_icon visible.
		if (newMessageReadOrUnreadList.get(position).getNewMessage()
				.equals("1")) {
			Log.d("pos" + position,
					"= "
							+ newMessageReadOrUnreadList.get(position)
									.getNewMessage());

			Log.d("new message in my adapter", "invisible image");
			viewHolder.imageView.setImageResource(R.drawable.ic_launcher);
			viewHolder.imageView.setEnabled(true);
			animation.cancel();
			viewHolder.imageView.clearAnimation();
			viewHolder.imageView.setVisibility(View.INVISIBLE);
		} else {
			Log.d("pos" + position,
					"= "
							+ newMessageReadOrUnreadList.get(position)
									.getNewMessage());

			viewHolder.imageView.setVisibility(View.VISIBLE);
			Log.d("new message in my adapter", "visible image");

		}
		// Restores the tick from the model because a recycled checkbox keeps the previous row's
		// state. This fires the change listener, which writes back the same value.
		viewHolder.checkbox.setChecked(list.get(position).isSelected());
		// logic for date
		String storedDate = dateArrayList.get(position);
		// Reorders the stored year-month-day text into day-month-year for display; a parse failure
		// is only logged.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		Date myDate = null;
		try {
			myDate = dateFormat.parse(storedDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		SimpleDateFormat displayFormat = new SimpleDateFormat("dd-MM-yyyy");
		String finalDate = displayFormat.format(myDate);
		viewHolder.dateTextView.setText(finalDate);
		// The time is shown exactly as stored, with no reformatting.
		viewHolder.timeTextView.setText(timeArrayList.get(position));

		return convertView;
	}
}
