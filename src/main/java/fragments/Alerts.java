/*
 * Shows a tips screen whose tappable entries open either a detail screen or an external web
 * resource. onCreate binds the views, applies the bold typeface to three headings, registers the
 * activity itself as click listener for eleven entries, and sets up the toolbar and the navigation
 * view from BaseActivity. onClick then dispatches on the tapped view's id. The fungicide,
 * herbicide and insecticide entries start DetailAlerts with a TYPE extra. The other eight first
 * check network availability and then either hand a URL to setUrl or show a no-connection dialog.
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

public class Alerts extends BaseActivity implements View.OnClickListener{
	private TextView 		imp_farming_tips,insecticide,herbicide,fungicide,agri,hort,insect,dise,cp_farming_tips,chart;
	private LinearLayout	soybean_cul,cotton_cul,rice_cul;
	private Utils utils;
	private Context context;
	private TextView	farming_tips;
	Typeface typeface,typefacebold;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.alerts_view);
		context = this;
		utils = new Utils(context);
		typeface = utils.SetTypeFace(context);
		typefacebold=utils.SetTypeFaceBold(context);
		cotton_cul = (LinearLayout) findViewById(R.id.cotton_cul);
		rice_cul = (LinearLayout) findViewById(R.id.rice_cul);
		soybean_cul = (LinearLayout) findViewById(R.id.soybean_cul);
		insecticide = (TextView) findViewById(R.id.insecticide);
		herbicide = (TextView) findViewById(R.id.herbicide);
		fungicide = (TextView) findViewById(R.id.fungicide);
		agri = (TextView) findViewById(R.id.agri);
		hort = (TextView) findViewById(R.id.hort);
		insect = (TextView) findViewById(R.id.insect);
		dise = (TextView) findViewById(R.id.dise);
		chart = (TextView) findViewById(R.id.chart);
		// All eleven entries share this activity as their listener, so each id registered here
		// needs a matching case in onClick; an id without one does nothing when tapped.
		cotton_cul.setOnClickListener(this);
		rice_cul.setOnClickListener(this);
		soybean_cul.setOnClickListener(this);
		insecticide.setOnClickListener(this);
		herbicide.setOnClickListener(this);
		fungicide.setOnClickListener(this);
		agri.setOnClickListener(this);
		hort.setOnClickListener(this);
		insect.setOnClickListener(this);
		dise.setOnClickListener(this);
		chart.setOnClickListener(this);
		farming_tips = (TextView) findViewById(R.id.farming_tips);
		cp_farming_tips = (TextView) findViewById(R.id.cp_farming_tips);
		imp_farming_tips = (TextView) findViewById(R.id.imp_farming_tips);

		farming_tips.setTypeface(typefacebold);
		cp_farming_tips.setTypeface(typefacebold);
		imp_farming_tips.setTypeface(typefacebold);
		// The toolbar is installed as the support action bar first so that the title set next
		// lands on it.
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setTitle("TIPS");
		setUpNavView();
	}
	@Override
	public void onClick(View v)
	{
		// The DetailAlerts intent is built before the switch, but only the three local cases start
		// it; the web cases ignore it.
		Intent alert = new Intent(context,DetailAlerts.class);
		Runtime.getRuntime().gc();
		// Web entries open only when utils reports a network; local entries need no network
		// because they open DetailAlerts.
		switch(v.getId())
		{
		
		case R.id.agri:
		if(utils.isNetworkAvailable()){
			setUrl("http://agritech.tnau.ac.in/agriculture/agri_index.html");
		}
			else{
				utils.setdialog(context,"No Internet Connection","Please Connect to Internet");
			}
			break;
		case R.id.chart:
			if(utils.isNetworkAvailable()){
				// For PDF entries, the PDF address is passed as the url parameter of an embedded
				// document-viewer page, and that page is what the browser is asked to open.
				setUrl("http://docs.google.com/gview?embedded=true&url=http://agritech.tnau.ac.in/crop_protection/pdf/Scan.pdf");

			}

			else{
				utils.setdialog(context,"No Internet Connection","Please Connect to Internet");
			}
			break;
		case R.id.cotton_cul:
			if(utils.isNetworkAvailable())
			{
				setUrl("http://docs.google.com/gview?embedded=true&url=http://awsassets.wwfindia.org/downloads/better_management_practices_for_cotton_cultivation.pdf");
			}
			else{
				utils.setdialog(context,"No Internet Connection","Please Connect to Internet");
			}
			break;
		case R.id.dise:
			if(utils.isNetworkAvailable()) {		
				setUrl("http://agritech.tnau.ac.in/crop_protection/crop_prot_crop_diseases.html");
			}
			else{
				utils.setdialog(context,"No Internet Connection","Please Connect to Internet");
			}
			break;
		
		case R.id.fungicide:
			// Tapping the fungicide entry sends TYPE set to FUNGICIDE; the herbicide and
			// insecticide entries follow the same pattern with their own values.
			alert.putExtra("TYPE","FUNGICIDE");
			startActivity(alert);
			break;
		case R.id.herbicide:
			alert.putExtra("TYPE","HERBICIDE");
			startActivity(alert);
			break;
		case R.id.hort:
			if(utils.isNetworkAvailable()){			
				setUrl("http://agritech.tnau.ac.in/horticulture/horti_index.html");
			}
			else{
				utils.setdialog(context,"No Internet Connection","Please Connect to Internet");
			}
			break;
		
		case R.id.insect:
			if(utils.isNetworkAvailable()) {			
				setUrl("http://agritech.tnau.ac.in/crop_protection/crop_prot_crop_insect_pest.html");
			}
			else{
				utils.setdialog(context,"No Internet Connection","Please Connect to Internet");
			}
			break;
		
		case R.id.insecticide:
			alert.putExtra("TYPE","INSECTICIDE");
			startActivity(alert);
			break;
		
		case R.id.rice_cul:
			if(utils.isNetworkAvailable()) {			
				setUrl("http://docs.google.com/gview?embedded=true&url=http://csisa.org/wp-content/uploads/sites/2/2013/10/8-Tips-for-Higher-Rice-Yields-in-Odisha.pdf");
			}
			else{
				utils.setdialog(context,"No Internet Connection","Please Connect to Internet");
			}
			break;
		case R.id.soybean_cul:
			if(utils.isNetworkAvailable()) {			
				setUrl("http://agrifarming.in/soybean-farming-information");
			}
			else{
				utils.setdialog(context,"No Internet Connection","Please Connect to Internet");
			}
			break;
		
		}
		
	}
	/**
	 * Starts an ACTION_VIEW intent for the parsed URI so the system picks an app able to show it;
	 * if no app can, startActivity throws ActivityNotFoundException.
	 */
	private void setUrl(String url) {
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse(url));
		startActivity(i);
	}
}
