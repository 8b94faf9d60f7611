/*
 * Shows a help menu of six tappable text entries. Each tap starts Information with an "INFO" extra
 * naming the section to display, and these strings must match the cases of Information's switch
 * exactly.
 */
package utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import org.norderix.godrejagrovet.BaseActivity;
import org.norderix.godrejagrovet.R;

public class Help extends BaseActivity implements View.OnClickListener {
    private static final String TAG = Help.class.getSimpleName();
    private TextView batch_header_detail;
    Typeface typeface, typefacebold;
    private Utils utils;
    private Context context;
    private TextView information, tank, safety, notation, operator, made;

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help);
        context = this;
        utils = new Utils(context);
        typeface = utils.SetTypeFace(context);
        typefacebold = utils.SetTypeFaceBold(context);

        batch_header_detail = (TextView) findViewById(R.id.batch_header_detail);
        information = (TextView) findViewById(R.id.information);
        tank = (TextView) findViewById(R.id.tank);
        safety = (TextView) findViewById(R.id.safety);
        notation = (TextView) findViewById(R.id.notation);
        operator = (TextView) findViewById(R.id.operator);
        made = (TextView) findViewById(R.id.made);
        tank.setOnClickListener(this);
        safety.setOnClickListener(this);
        notation.setOnClickListener(this);
        information.setOnClickListener(this);
        operator.setOnClickListener(this);
        made.setOnClickListener(this);

        batch_header_detail.setTypeface(typefacebold);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("HELP");
        setUpNavView();
    }

    @Override
    public void onClick(View v) {
        // The intent is built before the switch; only the six views registered in onCreate use
        // this listener, so each click sets exactly one extra before the activity starts.
        Intent data = new Intent(context, Information.class);
        switch (v.getId()) {
            case R.id.tank:
                data.putExtra("INFO", "TANK");
                break;
            case R.id.information:
                data.putExtra("INFO", "INFO");
                break;
            case R.id.safety:
                data.putExtra("INFO", "SAFETY");
                break;
            case R.id.notation:
                data.putExtra("INFO", "NOTATE");
                break;
            case R.id.operator:
                data.putExtra("INFO", "OPERATOR");
                break;
            case R.id.made:
                data.putExtra("INFO", "MADE");
                break;
        }
        // One shared start call follows the switch, so adding an entry needs only a new case and a
        // listener registration.
        startActivity(data);
    }
}
