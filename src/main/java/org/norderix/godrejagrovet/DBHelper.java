/*
 * Defines and creates the app's local SQLite database of four tables: user images, product
 * ratings, diaries and the entries under each diary. Table and column names are public string
 * fields, so other classes build their queries from the same names the CREATE statements use.
 * SQLiteOpenHelper opens the file on the first getWritableDatabase or getReadableDatabase call. It
 * runs onCreate when the file is new and onUpgrade when the stored version is below
 * DATABASE_VERSION.
 */
package org.norderix.godrejagrovet;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {

    private static final String LOG = DBHelper.class.getName();
    public String TAG = "DBHelper";
    /**
     * Raising this number makes existing installs run onUpgrade, which drops every table, so all
     * stored rows are lost on that upgrade.
     */
    private static final int DATABASE_VERSION = 2;
    private static final String DATABASE_NAME = "user_detail";

    /**
     * These are instance fields initialised in textual order, and the CREATE strings below read
     * them. They must stay declared above those strings; if moved below, the statements would
     * contain null.
     */
    public String TABLE_NAME = "USER_DETAILS";
    public String TABLE_ID = "ID";
    public String TABLE_IMAGE = "IMAGE";
    public String RATING_TABLE_NAME = "RATING";
    public String RATING_ID = "RATING_ID";
    public String RATING_PRODUCT = "RATING_PRODUCT";
    public String RATING_EFFECTIVITY = "RATING_EFFECTIVITY";
    public String RATING_QUALITY = "RATING_QUALITY";
    public String RATING_RECOMMENDATION = "RATING_RECOMMENDATION";
    public String DAIRY_TABLE_NAME = "DAIRY";
    public String DAIRY_ID = "DAIRY_ID";
    public String DAIRY_USER_ID = "DAIRY_USER_ID";
    public String DAIRY_FARMER = "DAIRY_FARMER";
    public String DAIRY_CROP = "DAIRY_CROP";
    public String DAIRY_LAND = "DAIRY_LAND";
    public String DAIRY_DATE_OF_SOWING = "DAIRY_DATE_OF_SOWING";
    public String DAIRY_CREATED_DATE = "DAIRY_CREATED_DATE";
    public String DAIRY_EXPECTED_PROFIT = "DAIRY_EXPECTED_PROFIT";
    public String DAIRY_EARNED_PROFIT = "DAIRY_EARNED_PROFIT";
    public String DAIRY_EXPENSE_BEARED = "DAIRY_EXPENSE_BEARED";
    public String DAIRY_CROP_YIELD_PERIOD = "DAIRY_CROP_YIELD_PERIOD";
    public String DAIRY_NOTE = "DAIRY_NOTE";
    public String DAIRY_CLOSED = "DAIRY_CLOSED";
    public String DAIRY_SERVER_REFERENCE_KEY = "DAIRY_SERVER_REFERENCE_KEY";
    public String DAIRY_SERVER_SYNC = "DAIRY_SERVER_SYNC";
    public String DAIRY_ELEMENT_TABLE_NAME = "DAIRY_ELEMENT";
    public String DAIRY_ELEMENT_ID = "DAIRY_ELEMENT_ID";
    public String DAIRY_ELEMENT_PARENT_ID = "DAIRY_ELEMENT_PARENT_ID";
    public String DAIRY_ELEMENT_INPUT_NAME = "DAIRY_ELEMENT_INPUT_NAME";
    public String DAIRY_ELEMENT_INPUT_TYPE = "DAIRY_ELEMENT_INPUT_TYPE";
    /**
     * The column text contains INPUT while the field name does not, so SQL must use this field's
     * value rather than a name typed by hand.
     */
    public String DAIRY_ELEMENT_DOSE_PER_ACRE = "DAIRY_ELEMENT_INPUT_DOSE_PER_ACRE";
    public String DAIRY_ELEMENT_TOTAL_QUANTITY = "DAIRY_ELEMENT_TOTAL_QUANTITY";
    public String DAIRY_ELEMENT_RATE = "DAIRY_ELEMENT_RATE";
    public String DAIRY_ELEMENT_EXPENSE = "DAIRY_ELEMENT_EXPENSE";
    public String DAIRY_ELEMENT_DATE_OF_APPLICATION = "DAIRY_ELEMENT_DATE_OF_APPLICATION";
    public String DAIRY_ELEMENT_APPLIED_IN_AREA = "DAIRY_ELEMENT_APPLIED_IN_AREA";
    public String DAIRY_ELEMENT_CHEMICAL_NAME = "DAIRY_ELEMENT_CHEMICAL_NAME";
    public String DAIRY_ELEMENT_CHEMICAL_COMPANY = "DAIRY_ELEMENT_CHEMICAL_COMPANY";
    public String DAIRY_ELEMENT_USER_ID = "DAIRY_ELEMENT_USER_ID";
    /**
     * Here too the column text drops the DAIRY_ELEMENT prefix that the field name has.
     */
    public String DAIRY_ELEMENT_PARENT_TABLE_SERVER_REFERENCE_KEY = "PARENT_TABLE_SERVER_REFERENCE_KEY";
    public String DAIRY_ELEMENT_SYNC_KEY = "DAIRY_ELEMENT_SYNC_KEY";
    public String DAIRY_ELEMENT_SERVER_REFERENCE_KEY = "DAIRY_ELEMENT_SERVER_REFERENCE_KEY";
    public String DAIRY_ELEMENT_SERVER_SYNC = "DAIRY_ELEMENT_SERVER_SYNC";


    /**
     * Stores one image blob per integer id. Unlike the other tables, its key has no AUTOINCREMENT,
     * so SQLite may reuse the id of a deleted last row.
     */
    private final String USER_DETAILS = "CREATE TABLE if not exists " + TABLE_NAME + "  ( "
            + TABLE_ID + " INTEGER PRIMARY KEY," + TABLE_IMAGE + " BLOB)";

    private final String USER_RATING = "CREATE TABLE if not exists " + RATING_TABLE_NAME + "  ( "
            + RATING_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + RATING_PRODUCT + " TEXT,"
            + RATING_EFFECTIVITY + " TEXT,"
            + RATING_QUALITY + " TEXT,"
            + RATING_RECOMMENDATION + " TEXT )";

    /**
     * Every column except the id is TEXT, so dates, profits and flags are stored and compared as
     * strings. The server reference key and sync flag get defaults when an insert leaves them out.
     */
    private final String DAIRY_TABLE = "CREATE TABLE if not exists " + DAIRY_TABLE_NAME + "  ( "
            + DAIRY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + DAIRY_USER_ID + " TEXT, "
            + DAIRY_FARMER + " TEXT, "
            + DAIRY_CROP + " TEXT, "
            + DAIRY_LAND + " TEXT, "
            + DAIRY_DATE_OF_SOWING + " TEXT, "
            + DAIRY_CREATED_DATE + " TEXT, "
            + DAIRY_EXPECTED_PROFIT + " TEXT, "
            + DAIRY_EARNED_PROFIT + " TEXT, "
            + DAIRY_EXPENSE_BEARED + " TEXT, "
            + DAIRY_CROP_YIELD_PERIOD + " TEXT, "
            + DAIRY_NOTE + " TEXT, "
            + DAIRY_CLOSED + " TEXT, "
            + DAIRY_SERVER_REFERENCE_KEY + " TEXT default 0 ,"
            + DAIRY_SERVER_SYNC + " TEXT default false )";

    /**
     * An entry points to its diary through the parent id column and also carries the parent's
     * server reference key. Both are TEXT with no foreign key, so SQLite does not check that the
     * diary exists.
     */
    private final String DAIRY_ELEMENT_TABLE = "CREATE TABLE if not exists " + DAIRY_ELEMENT_TABLE_NAME + "  ( "
            + DAIRY_ELEMENT_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + DAIRY_ELEMENT_PARENT_ID + " TEXT, "
            + DAIRY_ELEMENT_INPUT_NAME + " TEXT, "
            + DAIRY_ELEMENT_INPUT_TYPE + " TEXT, "
            + DAIRY_ELEMENT_DOSE_PER_ACRE + " TEXT, "
            + DAIRY_ELEMENT_TOTAL_QUANTITY + " TEXT, "
            + DAIRY_ELEMENT_RATE + " TEXT, "
            + DAIRY_ELEMENT_EXPENSE + " TEXT, "
            + DAIRY_ELEMENT_DATE_OF_APPLICATION + " TEXT, "
            + DAIRY_ELEMENT_APPLIED_IN_AREA + " TEXT, "
            + DAIRY_ELEMENT_CHEMICAL_NAME + " TEXT, "
            + DAIRY_ELEMENT_CHEMICAL_COMPANY + " TEXT, "
            + DAIRY_ELEMENT_USER_ID + " TEXT, "
            + DAIRY_ELEMENT_PARENT_TABLE_SERVER_REFERENCE_KEY + " TEXT default 0, "
            + DAIRY_ELEMENT_SYNC_KEY + " TEXT default 'false' ,"
            + DAIRY_ELEMENT_SERVER_REFERENCE_KEY + " TEXT default 0, "
            + DAIRY_ELEMENT_SERVER_SYNC + " TEXT default false )";

    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Runs once, when the database file does not exist yet.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(USER_RATING);
        db.execSQL(USER_DETAILS);
        db.execSQL(DAIRY_TABLE);
        db.execSQL(DAIRY_ELEMENT_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Every table is dropped whatever oldVersion is, then rebuilt empty by onCreate.
        db.execSQL("DROP TABLE IF EXISTS " + RATING_TABLE_NAME);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        db.execSQL("DROP TABLE IF EXISTS " + DAIRY_TABLE_NAME);
        db.execSQL("DROP TABLE IF EXISTS " + DAIRY_ELEMENT_TABLE_NAME);
        onCreate(db);
    }

}
