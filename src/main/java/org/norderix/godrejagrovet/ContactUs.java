/*
 * Shows a contact screen whose two text views start a phone call or a prefilled email. onCreate
 * loads fonts and preferences, binds the views, registers this activity as their click listener
 * and then installs the toolbar. onClick picks the action by view id. The call uses the number
 * exactly as the call view displays it. The email body is filled from profile values kept in the
 * default shared preferences.
 */
package org.norderix.godrejagrovet;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import utils.Utils;

public class ContactUs extends BaseActivity implements View.OnClickListener{

    private SharedPreferences sp;
    private Utils utils;
    private TextView mail_us, call_us,batch_header_detail;
    private boolean resume=false;
    private Context context;
    Typeface typeface,typefacebold;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.contact_us_file);

        context=this;

        sp = PreferenceManager.getDefaultSharedPreferences(context);
        utils=new Utils(context);
        typeface= utils.SetTypeFace(context);
        typefacebold=utils.SetTypeFaceBold(context);
        mail_us=(TextView) findViewById(R.id.mail_us);
        call_us=(TextView) findViewById(R.id.call_us);
        batch_header_detail=(TextView) findViewById(R.id.batch_header_detail);
        batch_header_detail.setTypeface(typefacebold);
        // Both views go to onClick below, which tells them apart by id, so any new clickable view
        // needs a matching case there.
        call_us.setOnClickListener(this);
        mail_us.setOnClickListener(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The title is set on the bar that setSupportActionBar installs on the line before, so the
        // two calls must stay in this order.
        getSupportActionBar().setTitle("CONTACT");
        setUpNavView();
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()){
            case R.id.call_us:
                // ACTION_CALL dials at once, without the dialer's confirmation screen, which
                // Android allows only when the app holds the CALL_PHONE permission.
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                // The number is whatever text the view shows at click time, so editing that text
                // in the layout changes the number dialed.
                callIntent.setData(Uri.parse("tel:"+ call_us.getText().toString()));
                startActivity(callIntent);
                break;

            case R.id.mail_us:
                // Without a network the user gets a dialog instead, and no mail intent is built.
                if (utils.isNetworkAvailable()) {
                    try {
                        Intent emailIntent = new Intent(Intent.ACTION_SEND);
                        emailIntent.setType("vnd.android.cursor.dir/email");
                        String to[] = {"support@mail.example"};
                        emailIntent.putExtra(Intent.EXTRA_EMAIL, to);
                        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Customer Care Example Company");
                        // Each profile line reads its key with an empty default, so a missing key
                        // leaves only the label. The signature repeats the saved name with its
                        // first letter in upper case, so abc becomes Abc. An empty name is
                        // skipped, because substring(0, 1) would throw on it.
                        emailIntent.putExtra(
                                Intent.EXTRA_TEXT,
                                "Dear Sir,"
                                        + "\n\nGreetings of the season! \n\n"
                                        + "Thank you for connecting with us:"
                                        + "\nPlease mention your query below so that we can get back to you on it:\n\n\n\n\n"
                                        + "\nMy Name- " + sp.getString("Name", "")
                                        + "\nAddress- " + sp.getString("Address", "")
                                        + "\nCity- " + sp.getString("City", "")
                                        + "\nDistrict- " + sp.getString("District", "")
                                        + "\nState- " + sp.getString("State", "")
                                        + "\nPin code- " + sp.getString("Pincode", "")
                                        + "\nPhone number- " + sp.getString("Phone", "")
                                        + "\n\n"
                                        + "Thanks & Regards" + "\n" + "Yours sincerely"
                                        + "\n"
                                        + (sp.getString("Name", "").isEmpty() ? "" : sp.getString("Name", "")
                                        .substring(0, 1).toUpperCase()
                                        + sp.getString("Name", "").substring(1)));

                        // The chooser lets the user pick which installed app sends the mail.
                        startActivity(Intent.createChooser(emailIntent,
                                "Mail to Customer Care"));
                    } catch (Exception e) {
                    }
                } else {
                    utils.setdialog(context, "No Internet Connection","Please Connect to Internet");
                }
                break;
        }
    }
}
