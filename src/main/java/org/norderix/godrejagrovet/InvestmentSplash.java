/*
 * Shows a splash screen for one second, then opens the diary list if the DAIRY table holds any
 * rows, or a new diary if it holds none. Either way the splash then finishes itself.
 */
package org.norderix.godrejagrovet;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import utils.Dairy;
import utils.DairyListFragment;
import utils.Utils;

public class InvestmentSplash extends BaseActivity{
    private SharedPreferences sp;
    private String versionName,PACKAGE_NAME;
    private String TAG="InvestmentSplash";
    private int versionCode ;
    private Intent i;
    private TextView app_release;
    boolean resume =false;
    private Utils utils;
    private Context context;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.investment_screen);
        context = this;

        // Open the diary list when diaries exist, otherwise start a new diary
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // The Handler is built on the main thread, so this query runs there once 1000 ms
                // have passed, after the toolbar below is already set up.
                DBHelper db = new DBHelper(context);
                SQLiteDatabase sql = db.getWritableDatabase();
                String selectQuery = "SELECT * FROM " + db.DAIRY_TABLE_NAME;
                Cursor cursor = sql.rawQuery(selectQuery, null);
                // getCount walks the whole result only to test for at least one row.
                if (cursor.getCount() > 0) {
                    startActivity(new Intent(context,DairyListFragment.class));
                    // finish removes the splash from the back stack, so Back from the next screen
                    // does not come here.
                    finish();
                }
                else {
                    startActivity(new Intent(context, Dairy.class));
                    finish();
                }
                cursor.close();
                sql.close();
            }
        },1000);

        Toolbar toolbar=(Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("INVESTMENT");
        setUpNavView();
    }
}
