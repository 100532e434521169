/*
 * Defines the SQLite database file, its version and the three tables AENDAO uses: saved
 * announcements, deleted announcement ids and members. AENDAO builds its queries from the public
 * table and column name constants. SQLiteOpenHelper calls onCreate once, when the database file
 * does not yet exist, and onUpgrade when DB_VER rises above the stored version.
 */
package com.gardero.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class AENDBHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "AenDubaiDB";
	/**
	 * onUpgrade has an empty body, so raising this number runs no schema change and existing
	 * tables keep their old columns.
	 */
	private static final int DB_VER = 1;
	/** table for announcements saved from the server. **/
	public static String SAVE_ANNOUNCEMENT_TABLE = "SAveAnnouncementDetailsTable";
	/** table for announcements deleted by the user. **/
	public static String DELETED_ANNOUNCEMENT_VALUE_TABLE = "DeletedAnnouncementDetailsTable";
	/** table for storing its id and name **/
	public static String MEMBERS_NAME_TABLE = "SaveMemmbersDetailsTable";

	/*
	 * Column names used by the tables above.
	 */
	public static final String MEMBERS_AUTO_ID = "Members_Auto_No";
	public static final String MEMBERS_NAME_COLUMN = "Members_Name_NO";
	public static final String MEMBERS_ITS_ID_COLUMN = "Members_Id_From_Server";
	public static final String DEPENDEND_OR_HOF_IDENTIFY_COLUMN = "Dependend_Or_Hof_Identify";

	public static final String ANNOUNCEMENT_AUTO_ID = "Announcement_Aoto_No";
	/**
	 * Together with ANNOUNCEMENT_ID_FROM_SERVER_COLUMN, this name is also a column of the deleted
	 * announcements table, so one constant refers to both tables.
	 */
	public static final String HOF_NO_COLUMN = "HOF_NO";
	public static final String ANNOUNCEMENT_ID_FROM_SERVER_COLUMN = "Announcement_Id_From_Server";
	public static final String DATE_FROM_SERVER_COLUMN = "Date_From_Server";
	public static final String TIME_FROM_SERVER_COLUMN = "Time_From_Server";
	public static final String SUBJECT_FROM_SERVER_COLUMN = "Subject_From_Server";
	public static final String MESSAGE_FROM_SERVER_COLUMN = "Message_From_Server";
	public static final String READ_UNREAD_ID_FROM_SERVER_COLUMN = "Read_or_Unread_Id_From_Server";
	public static final String DELETED_OR_NOT_FROM_SERVER_COLUMN = "Deleted_Or_Not_From_Server";
	public static final String MESSAGETYPE_GEN_OR_PERSONAL_COLUMN = "Message_type_gen_or_personal";

	public static final String DELETED_ANNOUNCEMENT_AUTO_ID = "Deleted_Announcement_Aoto_No";

	public AENDBHelper(Context context) {
		super(context, DB_NAME, null, DB_VER);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Each auto id is declared integer primary key, which in SQLite aliases the rowid. It is
		// filled in automatically when an insert omits it, and it is the id that insert returns.
		String createSaveAnnouncementTableQuery = "create table "
				+ SAVE_ANNOUNCEMENT_TABLE + " (" + ANNOUNCEMENT_AUTO_ID
				+ " integer primary key," + HOF_NO_COLUMN + " Text,"
				+ ANNOUNCEMENT_ID_FROM_SERVER_COLUMN + " Text,"
				+ DATE_FROM_SERVER_COLUMN + " Text,"
				+ TIME_FROM_SERVER_COLUMN + " Text,"
				+ SUBJECT_FROM_SERVER_COLUMN + " Text,"
				+ MESSAGE_FROM_SERVER_COLUMN + " Text,"
				+ READ_UNREAD_ID_FROM_SERVER_COLUMN + " Text,"
				+ MESSAGETYPE_GEN_OR_PERSONAL_COLUMN +" Text,"
				+ DELETED_OR_NOT_FROM_SERVER_COLUMN + " text);";
		// Each create statement is written to the verbose log before it runs.
		Log.v("createSaveAnnouncementTableQuery",
				createSaveAnnouncementTableQuery);

		String createMembersDetailsTableQuery = "create table "
				+ MEMBERS_NAME_TABLE + " (" + MEMBERS_AUTO_ID
				+ " integer primary key," + MEMBERS_NAME_COLUMN + " Text,"
				+ MEMBERS_ITS_ID_COLUMN + " Text,"
				+ DEPENDEND_OR_HOF_IDENTIFY_COLUMN + " text);";
		Log.v("createMembersDetailsTableQuery",
				createMembersDetailsTableQuery);
		String createDeletedAnnouncementTableQuery = "create table "
				+ DELETED_ANNOUNCEMENT_VALUE_TABLE + " ("
				+ DELETED_ANNOUNCEMENT_AUTO_ID + " integer primary key,"
				+ HOF_NO_COLUMN + " Text,"
				+ ANNOUNCEMENT_ID_FROM_SERVER_COLUMN + " text);";

		Log.v("createDeletedAnnouncementTableQuery",
				createDeletedAnnouncementTableQuery);
		// All three tables are created only here. A table added to this method would reach only
		// devices whose database file is new, because onCreate does not run again.
		db.execSQL(createSaveAnnouncementTableQuery);
		db.execSQL(createDeletedAnnouncementTableQuery);
		db.execSQL(createMembersDetailsTableQuery);

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

}
