/*
 * Shows the news screen fixed to landscape, with a bold typeface from Utils on its header and a
 * toolbar titled NEWS. The navigation setup is inherited from BaseActivity.
 */
package org.norderix.godrejagrovet;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import utils.Utils;

public class News extends BaseActivity {

    private SharedPreferences sp;
    private Utils utils;
    private View view;
    private boolean resume=false;
    private Context context;
    private TextView batch_header_detail;
    Typeface typeface,typefacebold;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context=this;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        sp = PreferenceManager.getDefaultSharedPreferences(context);
        utils=new Utils(context);
        typeface= utils.SetTypeFace(context);
        typefacebold=utils.SetTypeFaceBold(context);
        // setContentView must run before the findViewById calls below, which would otherwise
        // return null.
        setContentView(R.layout.news);
        batch_header_detail=(TextView) findViewById(R.id.batch_header_detail);
        batch_header_detail.setTypeface(typefacebold);

        Toolbar toolbar=(Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The title goes to the toolbar installed just above, so setSupportActionBar must be
        // called first.
        getSupportActionBar().setTitle("NEWS");
        setUpNavView();
    }
}
