/*
 * Runs the app's reads and writes on the SQLite database described by AENDBHelper: members, saved
 * announcements and the ids of deleted announcements. openDB must run before any other method,
 * because db stays null until then, and closeDB ends the session. Queries return open Cursors that
 * the caller reads and closes. Inserts and updates return the SQLite result as a String, so a
 * caller gets a row id or an affected-row count as text.
 */
package com.gardero.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class AENDAO {

	private String TAG = AENDAO.class.getSimpleName();
	SQLiteDatabase db;
	Context context;
	AENDBHelper aendbHelper;
	String KEY_DATE_TIME;

	public AENDAO(Context context) {
		this.context = context;
		aendbHelper = new AENDBHelper(context);
	}

	public void openDB() throws SQLException {
		// getWritableDatabase creates the file and its tables through AENDBHelper.onCreate on
		// first use, and throws if the database cannot be opened.
		db = aendbHelper.getWritableDatabase();
		Log.i(TAG, "openDB() called ");
	}

	public void closeDB() {
		// The helper is closed first. The db.close that follows is inside a try, so a failure
		// there is only printed; if openDB never ran, db is null and that exception is caught and
		// printed as well.
		aendbHelper.close();
		try {
			db.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		Log.i(TAG, "closeDB() called ");
	}

	public Cursor getListOfMembers() {
		// Returns every member row with all four columns, in no declared order.
		return db.query(AENDBHelper.MEMBERS_NAME_TABLE, new String[] {
				AENDBHelper.MEMBERS_AUTO_ID, AENDBHelper.MEMBERS_NAME_COLUMN,
				AENDBHelper.MEMBERS_ITS_ID_COLUMN,
				AENDBHelper.DEPENDEND_OR_HOF_IDENTIFY_COLUMN}, null,
				null, null, null, null);
	}
	
	public Cursor getListAnnouncement(String HofNo) {
		// Returns only rows whose HOF_NO equals the given value, newest first. The columns are
		// Text, so the sort compares strings: in descending order "9" comes before "10". Date and
		// time strings must therefore be written so that string order matches time order.
		return db.query(AENDBHelper.SAVE_ANNOUNCEMENT_TABLE, new String[] {
				AENDBHelper.ANNOUNCEMENT_AUTO_ID, AENDBHelper.HOF_NO_COLUMN,
				AENDBHelper.ANNOUNCEMENT_ID_FROM_SERVER_COLUMN,
				AENDBHelper.DATE_FROM_SERVER_COLUMN,
				AENDBHelper.TIME_FROM_SERVER_COLUMN,
				AENDBHelper.SUBJECT_FROM_SERVER_COLUMN,
				AENDBHelper.MESSAGE_FROM_SERVER_COLUMN,
				AENDBHelper.READ_UNREAD_ID_FROM_SERVER_COLUMN,
				AENDBHelper.DELETED_OR_NOT_FROM_SERVER_COLUMN,
				AENDBHelper.MESSAGETYPE_GEN_OR_PERSONAL_COLUMN }, AENDBHelper.HOF_NO_COLUMN + " = ?",
				new String[] { String.valueOf(HofNo) }, null,
				null, AENDBHelper.DATE_FROM_SERVER_COLUMN+" DESC, "+AENDBHelper.TIME_FROM_SERVER_COLUMN+" DESC");
	}
	public Cursor getListDeletedAnnouncement(String HofNo) {
		// Returns the server ids recorded as deleted for one HofNo.
		return db.query(AENDBHelper.DELETED_ANNOUNCEMENT_VALUE_TABLE,
				new String[] { AENDBHelper.DELETED_ANNOUNCEMENT_AUTO_ID,
						AENDBHelper.HOF_NO_COLUMN,
						AENDBHelper.ANNOUNCEMENT_ID_FROM_SERVER_COLUMN },
						AENDBHelper.HOF_NO_COLUMN + " = ?",
						new String[] { String.valueOf(HofNo) }, null,
				null, null);
	}

	
	public String insertAnnouncementDetails(String HofNo,
			String Announcement_server_ID, String date_from_server,
			String time_from_server, String subject_from_server,
			String message_from_server, String read_or_unread_msg,
			String deleted_or_not_msg,String messageTypeGenOrPersonal) {
		// There is no uniqueness check. Inserting the same HofNo and server id twice gives two
		// rows, and updateAnnouncementDetails later changes both together.
		ContentValues contentValues = new ContentValues();
		contentValues.put(AENDBHelper.HOF_NO_COLUMN, HofNo);
		contentValues.put(AENDBHelper.ANNOUNCEMENT_ID_FROM_SERVER_COLUMN,
				Announcement_server_ID);
		contentValues.put(AENDBHelper.DATE_FROM_SERVER_COLUMN,
				date_from_server);
		contentValues.put(AENDBHelper.TIME_FROM_SERVER_COLUMN,
				time_from_server);
		contentValues.put(AENDBHelper.SUBJECT_FROM_SERVER_COLUMN,
				subject_from_server);
		contentValues.put(AENDBHelper.MESSAGE_FROM_SERVER_COLUMN,
				message_from_server);
		contentValues.put(AENDBHelper.READ_UNREAD_ID_FROM_SERVER_COLUMN,
				read_or_unread_msg);
		contentValues.put(AENDBHelper.DELETED_OR_NOT_FROM_SERVER_COLUMN,
				deleted_or_not_msg);
		contentValues.put(AENDBHelper.MESSAGETYPE_GEN_OR_PERSONAL_COLUMN,
				messageTypeGenOrPersonal);
		// SQLiteDatabase.insert returns the new row id, which is the integer primary key column,
		// or -1 on error, so "-1" means nothing was saved.
		return String.valueOf(db.insert(AENDBHelper.SAVE_ANNOUNCEMENT_TABLE, null,
				contentValues));
	}
	
	public String updateAnnouncementDetails(String HofNo,
			String Announcement_server_ID, String date_from_server,
			String time_from_server, String subject_from_server,
			String message_from_server, String read_or_unread_msg,
			String deleted_or_not_msg,String messageTypeGenOrPersonal) {
		ContentValues contentValues = new ContentValues();
		contentValues.put(AENDBHelper.HOF_NO_COLUMN, HofNo);
		contentValues.put(AENDBHelper.ANNOUNCEMENT_ID_FROM_SERVER_COLUMN,
				Announcement_server_ID);
		contentValues.put(AENDBHelper.DATE_FROM_SERVER_COLUMN,
				date_from_server);
		contentValues.put(AENDBHelper.TIME_FROM_SERVER_COLUMN,
				time_from_server);
		contentValues.put(AENDBHelper.SUBJECT_FROM_SERVER_COLUMN,
				subject_from_server);
		contentValues.put(AENDBHelper.MESSAGE_FROM_SERVER_COLUMN,
				message_from_server);
		contentValues.put(AENDBHelper.READ_UNREAD_ID_FROM_SERVER_COLUMN,
				read_or_unread_msg);
		contentValues.put(AENDBHelper.DELETED_OR_NOT_FROM_SERVER_COLUMN,
				deleted_or_not_msg);
		contentValues.put(AENDBHelper.MESSAGETYPE_GEN_OR_PERSONAL_COLUMN,
				messageTypeGenOrPersonal);
		// Rewrites every column of each row that matches both HofNo and server id, setting those
		// two keys to the same values. The result is "0" when no row matches, and a null argument
		// writes NULL into its column.
		return String.valueOf(db.update(AENDBHelper.SAVE_ANNOUNCEMENT_TABLE, contentValues,AENDBHelper.HOF_NO_COLUMN+"=? AND "+AENDBHelper.ANNOUNCEMENT_ID_FROM_SERVER_COLUMN+"=?", new String[] { String.valueOf(HofNo), String.valueOf(Announcement_server_ID) }));
	}
	
	
	public String insertdeletedAnnouncementDetails(String HofNo,
			String Announcement_server_ID) {
		ContentValues contentValues = new ContentValues();
		contentValues.put(AENDBHelper.HOF_NO_COLUMN, HofNo);
		contentValues.put(AENDBHelper.ANNOUNCEMENT_ID_FROM_SERVER_COLUMN,
				Announcement_server_ID);

		// Records one deleted announcement for a HofNo; the same pair can be stored more than
		// once.
		return String.valueOf(db.insert(AENDBHelper.DELETED_ANNOUNCEMENT_VALUE_TABLE, null,
				contentValues));
	}
	
	public String insertMembersDetails(String Name,
			String ItsId, String depOrHof) {
		ContentValues contentValues = new ContentValues();
		contentValues.put(AENDBHelper.MEMBERS_NAME_COLUMN, Name);
		contentValues.put(AENDBHelper.MEMBERS_ITS_ID_COLUMN,	ItsId);
		contentValues.put(AENDBHelper.DEPENDEND_OR_HOF_IDENTIFY_COLUMN,	depOrHof);

		return String.valueOf(db.insert(AENDBHelper.MEMBERS_NAME_TABLE, null,
				contentValues));
	}
	
	public int deleteMembers() {
		// With no where clause, every member row is removed.
		return db.delete(AENDBHelper.MEMBERS_NAME_TABLE, null, null);
	}
	
	public int deleteAnnouncement(String HofNo,
			String Announcement_server_ID, String date_from_server,
			String time_from_server, String subject_from_server,
			String message_from_server, String read_or_unread_msg,
			String deleted_or_not_msg,String messageTypeGenOrPersonal) {
		ContentValues contentValues = new ContentValues();
		contentValues.put(AENDBHelper.HOF_NO_COLUMN, HofNo);
		contentValues.put(AENDBHelper.ANNOUNCEMENT_ID_FROM_SERVER_COLUMN,
				Announcement_server_ID);
		contentValues.put(AENDBHelper.DATE_FROM_SERVER_COLUMN,
				date_from_server);
		contentValues.put(AENDBHelper.TIME_FROM_SERVER_COLUMN,
				time_from_server);
		contentValues.put(AENDBHelper.SUBJECT_FROM_SERVER_COLUMN,
				subject_from_server);
		contentValues.put(AENDBHelper.MESSAGE_FROM_SERVER_COLUMN,
				message_from_server);
		contentValues.put(AENDBHelper.READ_UNREAD_ID_FROM_SERVER_COLUMN,
				read_or_unread_msg);
		contentValues.put(AENDBHelper.DELETED_OR_NOT_FROM_SERVER_COLUMN,
				deleted_or_not_msg);
		contentValues.put(AENDBHelper.MESSAGETYPE_GEN_OR_PERSONAL_COLUMN,
				messageTypeGenOrPersonal);
		// Rows are matched on the server id alone, so matching announcements are removed for every
		// HofNo; the returned int is the number of rows deleted.
		return db.delete(AENDBHelper.SAVE_ANNOUNCEMENT_TABLE, AENDBHelper.ANNOUNCEMENT_ID_FROM_SERVER_COLUMN+"=?", new String[] { String.valueOf(Announcement_server_ID) });
	}

	public int deleteAnnouncementForOrder(String HofNo,
			String Announcement_server_ID, String date_from_server,
			String time_from_server, String subject_from_server,
			String message_from_server, String read_or_unread_msg,
			String deleted_or_not_msg, String messageTypeGenOrPersonal) {
		ContentValues contentValues = new ContentValues();
		contentValues.put(AENDBHelper.HOF_NO_COLUMN, HofNo);
		contentValues.put(AENDBHelper.ANNOUNCEMENT_ID_FROM_SERVER_COLUMN,
				Announcement_server_ID);
		contentValues.put(AENDBHelper.DATE_FROM_SERVER_COLUMN,
				date_from_server);
		contentValues.put(AENDBHelper.TIME_FROM_SERVER_COLUMN,
				time_from_server);
		contentValues.put(AENDBHelper.SUBJECT_FROM_SERVER_COLUMN,
				subject_from_server);
		contentValues.put(AENDBHelper.MESSAGE_FROM_SERVER_COLUMN,
				message_from_server);
		contentValues.put(AENDBHelper.READ_UNREAD_ID_FROM_SERVER_COLUMN,
				read_or_unread_msg);
		contentValues.put(AENDBHelper.DELETED_OR_NOT_FROM_SERVER_COLUMN,
				deleted_or_not_msg);
		contentValues.put(AENDBHelper.MESSAGETYPE_GEN_OR_PERSONAL_COLUMN,
				messageTypeGenOrPersonal);
		// With no where clause, the whole saved announcement table is emptied, for every HofNo.
		return db.delete(AENDBHelper.SAVE_ANNOUNCEMENT_TABLE, null, null);
	}
}
