/*
 * Reads and edits a prebuilt SQLite database that SQLiteAssetHelper copies from the app's assets
 * on first open, and wraps common SELECT shapes in helper methods. Table and column names are
 * joined into the SQL text, while compared values are bound as ? parameters. Most helpers return
 * the cursor before its first row. DistinctColumnCursor and SelectStarCursor instead move to the
 * first row and return null when there is none. Closing each returned cursor is left to the
 * caller.
 */
package org.norderix.godrejagrovet;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class MyDatabase extends SQLiteAssetHelper {

    private static final String DATABASE_NAME = "agri_input.sqlite";
    private static final int DATABASE_VERSION = 1;
    private String TAG="MyDatabase";
    public String Product_Table="product_basket_for_app";
    public String Product_Claim_Table="app_label_claim_table";

    public MyDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }
    public Cursor getEmployees(){
        SQLiteDatabase db;
        db = getWritableDatabase();
        String sqlTables = "allindia";
        Cursor c = db.rawQuery("SELECT * FROM "+ sqlTables, null);
        return c;
    }

    /**
     * For each allindia row whose territory is a single dash, copies that row's fourth column into
     * territory, matching the row by the text of its first column as id. The log shows how many
     * rows each update changed.
     */
    public void getEmpty(){
        SQLiteDatabase db;
        db = getWritableDatabase();
        Cursor c = db.rawQuery("SELECT * FROM allindia where territory = '-'", null);

        if (c.moveToFirst()) {
            do {
                ContentValues cv=new ContentValues();
                cv.put("territory", c.getString(3));
                long x= db.update("allindia", cv, "id = ?", new String[]{String.valueOf(c.getString(0))});
                Log.e(TAG,x+" update");
            } while (c.moveToNext());
        }
    }

    public Cursor DistinctColumnCursor(String query) {
        SQLiteDatabase db;
        db = getWritableDatabase();
        Cursor c = db.rawQuery(query, null);
        Log.e(TAG,query+" "+ c.getCount());
        // The cursor comes back already on its first row, so a caller looping with while
        // (moveToNext()) would skip that row; read it first or use do-while.
        if (!c.moveToFirst())
            c = null;
        return c;
    }
    public Cursor SelectStarCursor(String TableName) {
        SQLiteDatabase db;
        db = getWritableDatabase();
        String query = "SELECT * FROM " + TableName;
        Cursor c = db.rawQuery(query, null);
        if (!c.moveToFirst())
            c = null;
        return c;
    }

    public Cursor SingleDistinctColumnEquals(String TableName , String CloumnName)
    {
        SQLiteDatabase db;
        String query = "";
        db = getWritableDatabase();

        // Returns the distinct values of one column, sorted ascending, with the cursor left before
        // its first row.
        query = "SELECT Distinct "+CloumnName+" FROM " + TableName +" ORDER BY "+CloumnName+" ASC";
        Log.e(TAG,query);
        Cursor c = db.rawQuery(query, null);

        return c;
    }

    public Cursor SingleDistinctColumnEquals(String TableName ,String CloumnName,String ColumnValue, String brand_name, String DistictColoumn)
    {
        SQLiteDatabase db;
        String query = "";
        db = getWritableDatabase();

        // Filters on one column but returns distinct values of another and sorts by a third,
        // brand_name, which need not be the selected column.
        query = "SELECT Distinct "+DistictColoumn+" FROM " + TableName
                + " WHERE ("+CloumnName +" = ?) ORDER BY "+brand_name+" ASC";
        Log.e(TAG,query);
        Cursor c = db.rawQuery(query, new String[]{String.valueOf(ColumnValue)});

        return c;
    }

    public Cursor SingleDistinctColumnEqualsLike(String TableName ,String CloumnName,String ColumnValue, String brand_name, String DistictColoumn)
    {
        SQLiteDatabase db;
        String query = "";
        db = getWritableDatabase();

        query = "SELECT Distinct "+DistictColoumn+" FROM " + TableName
                + " WHERE ("+CloumnName +" like ?) ORDER BY "+brand_name+" ASC";
        Log.e(TAG,query);
        // Appending % makes this a prefix match, so ab matches abc and abd. A null value becomes
        // the text null%.
        Cursor c = db.rawQuery(query, new String[]{ColumnValue + "%"});

        return c;
    }

    public Cursor SingleColumnEqualsNoOrderBy(String TableName ,String CloumnName,String ColumnValue)
    {
        SQLiteDatabase db;
        String query = "";
        db = getWritableDatabase();

        query = "SELECT * FROM " + TableName
                + " WHERE ("+CloumnName +" = ?)";
        Log.e(TAG,query);
        // String.valueOf turns a null value into the word null, so a null argument matches that
        // literal text, never SQL NULL.
        Cursor c = db.rawQuery(query, new String[]{String.valueOf(ColumnValue)});

        return c;
    }

    public Cursor SingleColumnEquals(String TableName ,String CloumnName,String ColumnValue, String brand_name)
    {
        SQLiteDatabase db;
        String query = "";
        db = getWritableDatabase();
        query = "SELECT * FROM " + TableName
                + " WHERE ("+CloumnName +" = ?) ORDER BY "+brand_name+" ASC";
        Log.e(TAG,query);
        Cursor c = db.rawQuery(query, new String[]{String.valueOf(ColumnValue)});

        return c;
    }

    public Cursor DoubleColumnEquals(String TableName ,String CloumnName,String ColumnValue, String CloumnName2,String ColumnValue2, String type)
    {
        SQLiteDatabase db;
        String query = "";
        db = getWritableDatabase();

        query = "SELECT * FROM " + TableName
                + " WHERE ("+CloumnName +" = ? "+type+" "+ CloumnName2 +" = ?)";
        Log.e(TAG,query);
        Cursor c = db.rawQuery(query, new String[]{String.valueOf(ColumnValue), String.valueOf(ColumnValue2)});

        return c;
    }

    public Cursor TripleColumnEquals(String TableName ,String CloumnName,String ColumnValue, String CloumnName2,String ColumnValue2, String CloumnName3,String ColumnValue3,String type)
    {
        SQLiteDatabase db;
        String query = "";
        db = getWritableDatabase();

        query = "SELECT * FROM " + TableName
                + " WHERE ("+CloumnName +" = ? "+type+" "+ CloumnName2 +" = ? "+type+" "+CloumnName3+" = ?)";
        Log.e(TAG,query);
        Cursor c = db.rawQuery(query, new String[]{String.valueOf(ColumnValue), String.valueOf(ColumnValue2), String.valueOf(ColumnValue3)});

        return c;
    }

    public Cursor fourColumnEquals(String TableName ,String CloumnName,String ColumnValue, String CloumnName2,String ColumnValue2, String type, String CloumnName3 , String ColumnValue3 , String CloumnName4 , String ColumnValue4)
    {
        SQLiteDatabase db;
        String query = "";
        db = getWritableDatabase();

        // Here type is the sixth argument, between the second and third column pairs, but the
        // values are still bound in column order one to four.
        query = "SELECT * FROM " + TableName
                + " WHERE ("+CloumnName +" = ? "+type+" "+ CloumnName2 +" = ? "+type+ " " +CloumnName3+ " = ? "+type+" "+CloumnName4+" = ?)";
        Log.e(TAG,query);
        Cursor c = db.rawQuery(query, new String[]{String.valueOf(ColumnValue), String.valueOf(ColumnValue2), String.valueOf(ColumnValue3), String.valueOf(ColumnValue4)});

        return c;
    }
}
