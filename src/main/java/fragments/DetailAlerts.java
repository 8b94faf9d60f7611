/*
 * Shows resistance and guideline tips for the pest type given in the required TYPE extra
 * (FUNGICIDE, HERBICIDE or INSECTICIDE). onCreate retitles the rows and hides the ones the type
 * lacks. Taps on a row or its titles go through ClickOne, ClickTwo or callFungThree to a per-type
 * document, which setUrl opens in an external viewer, or to a dialog when no network is available.
 */
package fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.norderix.godrejagrovet.BaseActivity;
import org.norderix.godrejagrovet.R;

import utils.Utils;

public class DetailAlerts extends BaseActivity implements View.OnClickListener {

	private LinearLayout linid1, linid2, linid3;
	private TextView title1, title2, label, title3, title4, title5, title6;
	private String TYPE;
	private Context context;
	private Utils utils;
	private String TAG = "DetailAlerts";
	Typeface typeface,  typefacebold;

	 

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail_alerts_view);
		context = this;
		utils = new Utils(context);
		typeface = utils.SetTypeFace(context);
		typefacebold = utils.SetTypeFaceBold(context);
 
		// Needs non-null extras with TYPE set; the switches below on a null string would throw.
		TYPE = getIntent().getExtras().getString("TYPE");
		linid3 = (LinearLayout) findViewById(R.id.linid3);
		linid2 = (LinearLayout) findViewById(R.id.linid2);
		linid1 = (LinearLayout) findViewById(R.id.linid1);
		title6 = (TextView) findViewById(R.id.title6);
		title5 = (TextView) findViewById(R.id.title5);
		title4 = (TextView) findViewById(R.id.title4);
		title3 = (TextView) findViewById(R.id.title3);
		title2 = (TextView) findViewById(R.id.title2);
		title1 = (TextView) findViewById(R.id.title1);
		label = (TextView) findViewById(R.id.label);
		linid3.setOnClickListener(this);
		linid2.setOnClickListener(this);
		linid1.setOnClickListener(this);

		title5.setOnClickListener(this);
		title4.setOnClickListener(this);
		title3.setOnClickListener(this);
		title2.setOnClickListener(this);
		title1.setOnClickListener(this);
		title6.setOnClickListener(this);

		label.setText(this.TYPE);
		// FUNGICIDE keeps the layout's own titles and shows all three rows, HERBICIDE two,
		// INSECTICIDE one. Any other value leaves visibility as the layout sets it.
		switch (this.TYPE) {
		case "FUNGICIDE":
			linid1.setVisibility(View.VISIBLE);
			linid2.setVisibility(View.VISIBLE);
			linid3.setVisibility(View.VISIBLE);
			break;
		case "HERBICIDE":
			title1.setText("Classification of Herbicides");
			title2.setText("According Site of Action");
			 title3.setText("Guideline to Herbicide");
			 title4.setText("Management of Herbicide Resistance");
 			linid1.setVisibility(View.VISIBLE);
			linid2.setVisibility(View.VISIBLE);
			linid3.setVisibility(View.GONE);
			break;
		case "INSECTICIDE":			 
			 title1.setText("Guideline to Insecticide");
			 title2.setText("Management of Insecticide Resistance");			 
 			linid1.setVisibility(View.VISIBLE);
			linid2.setVisibility(View.GONE);
			linid3.setVisibility(View.GONE);			
			break;
		default:
			break;
		}
		
		label.setOnClickListener(this);
 		label.setTypeface(typefacebold);
		
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setTitle("OTHER TIPS");
		setUpNavView();
		
	}

	 

	/**
	 * title1, title2 and linid1 map to ClickOne; title3, title4 and linid2 to ClickTwo; title5,
	 * title6 and linid3 to callFungThree. label is registered but has no case, so a tap on it does
	 * nothing.
	 */
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.title5:
			callFungThree();
			break;

		case R.id.title4:
			ClickTwo();
			break;

		case R.id.title3:
			ClickTwo();
			break;

		case R.id.title2:
			ClickOne();
			break;

		case R.id.title1:
			ClickOne();
			break;
			
			
		case R.id.title6:
			callFungThree();
			break;
			
	    case R.id.linid1:
			ClickOne();
			break;

		case R.id.linid2:
			ClickTwo();
			break;

		case R.id.linid3:
			callFungThree();
			break;

		}
	}

	/**
	 * Only herbicide and fungicide have a second document; for insecticide nothing happens.
	 */
	private void ClickTwo() {
		switch (this.TYPE) {

		case "HERBICIDE":			
			callHerbTwo();
			break;
		case "FUNGICIDE":
			callFungTwo();
			break;
		 
		}

	}

	private void ClickOne() {
		switch (this.TYPE) {
		case "HERBICIDE":

			callHerbOne();
			break;
		case "FUNGICIDE":

			callFungOne();
			break;
		case "INSECTICIDE":

			callInsectOne();
			break;

		}

	}

	/**
	 * Like each call method, it checks the network first and shows the same dialog instead of
	 * opening anything when offline.
	 */
	private void callInsectOne() {
		if (utils.isNetworkAvailable()) {
			setUrl("http://www.irac-online.org/documents/irac-croplife-irm-booklet/?ext=pdf");
			 
		} else {
			utils.setdialog(context, "No Internet Connection", "Please Connect to Internet");
		}
	}

	/**
	 * Opens the same document for any TYPE, though only fungicide shows the third row.
	 */
	private void callFungThree() {
		if (utils.isNetworkAvailable()) {
			setUrl("http://www.frac.info/docs/default-source/publications/monographs/monograph-1.pdf?sfvrsn=8");
			 
		} else {
			utils.setdialog(context, "No Internet Connection", "Please Connect to Internet");
		}
	}

	private void callHerbTwo() {
		if (utils.isNetworkAvailable()) {
			setUrl("http://www.hracglobal.com/pages/managementofherbicideresistance.aspx#guidelines");
			
			
		} else {
			utils.setdialog(context, "No Internet Connection", "Please Connect to Internet");
		}
	}
	
 
	private void callFungTwo() {
		if (utils.isNetworkAvailable()) {
			setUrl("http://www.frac.info/docs/default-source/publications/frac-mode-of-action-poster/frac-moa-poster-2016.pdf?sfvrsn=2");
			 
		} else {
			utils.setdialog(context, "No Internet Connection", "Please Connect to Internet");
		}
	}

	private void callHerbOne() {
		if (utils.isNetworkAvailable()) {
			setUrl("http://www.hracglobal.com/pages/classificationofherbicidesiteofaction.aspx");
			
			
		} else {
			utils.setdialog(context, "No Internet Connection", "Please Connect to Internet");
		}
	}

	
	private void callFungOne() {
		if (utils.isNetworkAvailable()) {
			setUrl("http://www.frac.info/docs/default-source/publications/frac-recommendations-for-fungicide-mixtures/frac-recommendations-for-fungicide-mixtures---january-2010.pdf?sfvrsn=4");
		} else {
			utils.setdialog(context, "No Internet Connection", "Please Connect to Internet");
		}
	}

	
	
	/**
	 * Hands the URI to whichever installed app handles ACTION_VIEW for it.
	 */
	private void setUrl(String url) {
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse(url));
		startActivity(i);

	}

 
}
