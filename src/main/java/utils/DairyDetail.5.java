package utils;

import adaptor.CstomAdapterGroup;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import java.util.ArrayList;

import model.DairyElement;
import model.GROUP;
import org.norderix.godrejagrovet.BaseActivity;
import org.norderix.godrejagrovet.DBHelper;
import org.norderix.godrejagrovet.R;

public class DairyDetail extends BaseActivity implements View.OnClickListener{
	private TextView batch_header_detail ,name;
	private String crop;
	private Utils utils_3;
	private Context context;
	private TextView textseed,textfertilizer,textherbicide,textinsecticide,textfungicide,textother_labour,textothers,textpgr,
	cultivated_investment,cultivated_fertilizer,cultivated_herbicide,cultivated_insecticide,cultivated_fungicide,
	cultivated_other_labour,cultivated_other_expense,cultivated_pgr;
	private EditText doa;
	private String str_name,dialog_str_name,str_dos,dialog_str_acres,str_acres,str_chemical_company="",str_chemical_name="",str_sub_chemical="";
	private Button done;
	private TextView sowing_date;
	private String  DAIRY_ID="0",INPUT_TYPE;
	private String formMessage="";

	private SQLiteDatabase sql;
	private DBHelper db;
	ArrayList<DairyElement> seed_dairy_element=new ArrayList<DairyElement>();
	ArrayList<DairyElement> fert_dairy_element=new ArrayList<DairyElement>();
	ArrayList<DairyElement> herb_dairy_element=new ArrayList<DairyElement>();
	ArrayList<DairyElement> inse_dairy_element=new ArrayList<DairyElement>();
	ArrayList<DairyElement> fung_dairy_element=new ArrayList<DairyElement>();
	ArrayList<DairyElement> labo_dairy_element=new ArrayList<DairyElement>();
	ArrayList<DairyElement> pgr_dairy_element=new ArrayList<DairyElement>();
	ArrayList<DairyElement> other_dairy_element=new ArrayList<DairyElement>();
	private ArrayList<GROUP> insecticides_fungicides_herbicides_array_name=new ArrayList<GROUP>();
	private ArrayList<GROUP> insecticides_fungicides_herbicides_array_company=new ArrayList<GROUP>();
	private ArrayList<GROUP> fertilizer_array_name=new ArrayList<GROUP>();
	private ArrayList<GROUP> fertilizer_array_company=new ArrayList<GROUP>();
	private ArrayList<GROUP> seed_array_name=new ArrayList<GROUP>();
	private SharedPreferences sp;

	/**
	 * Per-category row counts, refreshed from the database after every save.
	 */
	int int_seed=0,int_fert=0,int_herb=0,int_inse=0,int_fung=0,int_labo=0,int_others=0,int_pgr=0;

	private long childInsert=0L;
	private boolean availReports=false;
	private boolean updateToServer=false;

	/**
	 * Records the picked chemical in the activity-wide str_chemical_name. The spinner passed in is
	 * kept only for fertilizer.
	 */
	private class ChemicalName implements  AdapterView.OnItemSelectedListener {
		boolean isFertilizer=false;
		Spinner sub_chemical;
		public ChemicalName(String category, Spinner chemical_company) {
			if (category.equalsIgnoreCase(utils_3.Fertilizer)){
				isFertilizer=true;
				sub_chemical=chemical_company;
			}
		}

		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {		


			GROUP grp = (GROUP) parent.getSelectedItem();
			// Persists across dialogs until another selection replaces it.
			str_chemical_name=grp.name;
			if (isFertilizer){
			}
		}
		public void onNothingSelected(AdapterView<?> arg0) {
		}

	}
	/**
	 * Builds and shows the entry dialog for one input category. Category and INPUT_TYPE decide
	 * which fields are shown, the unit labels and which values are derived. Saving inserts a row
	 * under DAIRY_ID, optionally sends it to the server, then refreshes that category's count and
	 * totals on this screen.
	 */
	public void showTextDialog(final String category, final String product, final String lable, final Drawable drawable)
	{
		boolean twice=false;
		// A one-element array so the anonymous listeners below can change the unit after this
		// method returns; a plain local String would have to be effectively final. It starts as
		// "Kg." and is appended to the dose when the entry is saved.
		final String[] str_unit=new String[1];
		final Dialog dialog = new Dialog(context);
		dialog.setContentView(R.layout.dairy_element);
		// Applied after setContentView so the dialog spans the full screen width.
		dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		LinearLayout layout = (LinearLayout) dialog.findViewById(R.id.lin_sub_chemical);
		LinearLayout lin_chemical_name = (LinearLayout) dialog.findViewById(R.id.lin_chemical_name);
		LinearLayout lin_competitor = (LinearLayout) dialog.findViewById(R.id.lin_competitor);
		Spinner chemical_name = (Spinner)dialog.findViewById(R.id.chemical_name);
		Spinner sub_chemical_name = (Spinner)dialog.findViewById(R.id.sub_chemical_name);
		Spinner chemical_company =  (Spinner)dialog.findViewById(R.id.chemical_company);

		TextView txtchemical =  (TextView) dialog.findViewById(R.id.txtchemical);
		final TextView id_two=(TextView)dialog.findViewById(R.id.id_two);
		final TextView id_one=(TextView)dialog.findViewById(R.id.id_one);
		final TextView id_three=(TextView)dialog.findViewById(R.id.id_three);
		final TextView id_four=(TextView)dialog.findViewById(R.id.id_four);
		final TextView company_name= (TextView) dialog.findViewById(R.id.company_name);
		
		if (category.equalsIgnoreCase(utils_3.Fungicide) || category.equalsIgnoreCase(utils_3.Herbicide) || category.equalsIgnoreCase(utils_3.Insecticide)){			
			
			CstomAdapterGroup adpter=new CstomAdapterGroup(context,R.layout.suggestion_row,DairyDetail.this,insecticides_fungicides_herbicides_array_name);			
			CstomAdapterGroup adpter1=new CstomAdapterGroup(context,R.layout.suggestion_row,DairyDetail.this,insecticides_fungicides_herbicides_array_company);
			adpter.setDropDownViewResource(R.layout.row_spn_dropdown);
			adpter1.setDropDownViewResource(R.layout.row_spn_dropdown);
			chemical_name.setAdapter(adpter);
			chemical_company.setAdapter(adpter1);

			chemical_name.setOnItemSelectedListener(new ChemicalName(category,chemical_company));
			chemical_company.setOnItemSelectedListener(new ChemicalCompany());			
		}

		if (category.equalsIgnoreCase(utils_3.SEED)){

			txtchemical.setVisibility(View.GONE);
			lin_chemical_name.setVisibility(View.GONE);

			CstomAdapterGroup adpter1=new CstomAdapterGroup(context,R.layout.suggestion_row,DairyDetail.this,seed_array_name);
			adpter1.setDropDownViewResource(R.layout.row_spn_dropdown);
			chemical_company.setAdapter(adpter1);

			chemical_company.setOnItemSelectedListener(new ChemicalCompany());
		}

		if (category.equalsIgnoreCase(utils_3.Fertilizer)){

			txtchemical.setText("FERTILIZER TYPE");

			CstomAdapterGroup adpter=new CstomAdapterGroup(context,R.layout.suggestion_row,DairyDetail.this,fertilizer_array_name);			
			adpter.setDropDownViewResource(R.layout.row_spn_dropdown);
			chemical_name.setAdapter(adpter);

			CstomAdapterGroup adpter1=new CstomAdapterGroup(context,R.layout.suggestion_row,DairyDetail.this,fertilizer_array_company);
			adpter1.setDropDownViewResource(R.layout.row_spn_dropdown);
			chemical_company.setAdapter(adpter1);

			chemical_name.setOnItemSelectedListener(new ChemicalName(category,sub_chemical_name));
			chemical_company.setOnItemSelectedListener(new ChemicalCompany());
		}

		final RadioGroup radioGroup=(RadioGroup)dialog.findViewById(R.id.radiogroup);

		final RadioGroup radioGroup1=(RadioGroup)dialog.findViewById(R.id.radiogroup1);
		RadioButton option1 = (RadioButton)radioGroup.findViewById(R.id.option1);
		RadioButton option2= (RadioButton)radioGroup.findViewById(R.id.option2);
		final RadioButton option3= (RadioButton)radioGroup1.findViewById(R.id.option3);
		final RadioButton option4= (RadioButton)radioGroup1.findViewById(R.id.option4);
		LinearLayout radio_lin= (LinearLayout)dialog.findViewById(R.id.radio_lin);
		LinearLayout naming= (LinearLayout)dialog.findViewById(R.id.naming);
		LinearLayout calc_one= (LinearLayout)dialog.findViewById(R.id.calc_one);
		final LinearLayout pgr_company_lin= (LinearLayout)dialog.findViewById(R.id.pgr_company_lin);
		final EditText pgr_company= (EditText)dialog.findViewById(R.id.pgr_company);

		LinearLayout applied_in_lin= (LinearLayout)dialog.findViewById(R.id.applied_in_lin);
		LinearLayout radiogroup1_lin= (LinearLayout)dialog.findViewById(R.id.radiogroup1_lin);
		str_unit[0]="Kg.";
		// PGR and the three chemical types default to litres and show the second unit group.
		if(INPUT_TYPE.equalsIgnoreCase(utils_3.Pgr)||INPUT_TYPE.equalsIgnoreCase(utils_3.Herbicide)||INPUT_TYPE.equalsIgnoreCase(utils_3.Insecticide)||INPUT_TYPE.equalsIgnoreCase(utils_3.Fungicide)){
			option1.setText("LIQUID");
			option2.setText("SOLID");
			id_one.setText("TOTAL QUANTITY APPLIED (Lt.) :");
			id_two.setText("DOSE (Lt./Acre) :");			
			id_four.setText("COST (Rs./Lt.) :");

			str_unit[0]="Lt.";
			twice=true;
			radiogroup1_lin.setVisibility(View.VISIBLE);
		}
		if(INPUT_TYPE.equalsIgnoreCase(utils_3.Herbicide)||INPUT_TYPE.equalsIgnoreCase(utils_3.Insecticide)||INPUT_TYPE.equalsIgnoreCase(utils_3.Fungicide)){
			txtchemical.setText("CHEMICAL (a.i.)");
		}
		final RadioGroup.OnCheckedChangeListener radioGroupOnCheckedChangeListener= new RadioGroup.OnCheckedChangeListener() {   
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {

				// find which radio button is selected
				RadioButton checkedRadioButton = (RadioButton)group.findViewById(checkedId);
				int checkedIndex = group.indexOfChild(checkedRadioButton);

				String bigValue="Kg.",SmallValue="gm.";
				// The index follows the child order in the layout: 0 is the larger unit and 1 the
				// smaller. Reordering the buttons swaps them.
				if (checkedIndex==0){
					if(INPUT_TYPE.equalsIgnoreCase(utils_3.Pgr)||INPUT_TYPE.equalsIgnoreCase(utils_3.Herbicide)||INPUT_TYPE.equalsIgnoreCase(utils_3.Insecticide)||INPUT_TYPE.equalsIgnoreCase(utils_3.Fungicide)){
						bigValue="Lt.";
					}
					id_one.setText("TOTAL QUANTITY APPLIED ("+bigValue+") :");
					id_two.setText("DOSE ("+bigValue+"/Acre) :");						
					id_four.setText("COST (Rs./"+bigValue+") :");
					str_unit[0]=bigValue;
				}
				if (checkedIndex==1){
					if(INPUT_TYPE.equalsIgnoreCase(utils_3.Pgr)||INPUT_TYPE.equalsIgnoreCase(utils_3.Herbicide)||INPUT_TYPE.equalsIgnoreCase(utils_3.Insecticide)||INPUT_TYPE.equalsIgnoreCase(utils_3.Fungicide)){
						SmallValue="Kg.";
					}

					id_one.setText("TOTAL QUANTITY APPLIED ("+SmallValue+") :");
					id_two.setText("DOSE ("+SmallValue+"/Acre) :");						
					id_four.setText("COST (Rs./"+SmallValue+") :");
					str_unit[0]=SmallValue;
				}

			}
		};
		final RadioGroup.OnCheckedChangeListener radioGroupOnCheckedChangeListener1= new RadioGroup.OnCheckedChangeListener() {   
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {

				// find which radio button is selected
				RadioButton checkedRadioButton = (RadioButton)group.findViewById(checkedId);
				int checkedIndex = group.indexOfChild(checkedRadioButton);

				if (checkedIndex==0){
					option3.setText("Lt.");
					option4.setText("ml.");
				}
				if (checkedIndex==1){
					option3.setText("Kg.");
					option4.setText("gm.");					 				
				}
				// The unit is taken from whichever button is checked in radioGroup1 after its
				// labels were rewritten. For example, switching to SOLID with the first unit
				// checked gives "Kg.". A button in radioGroup1 must already be checked.
				int int_unit = radioGroup1.getCheckedRadioButtonId();
				RadioButton radioButton = (RadioButton)radioGroup1.findViewById(int_unit);
				str_unit[0]=radioButton.getText().toString();
				id_one.setText("TOTAL QUANTITY APPLIED ("+str_unit[0]+") :");
				id_two.setText("DOSE ("+str_unit[0]+"/Acre) :");						
				id_four.setText("COST (Rs./"+str_unit[0]+") :");
			}
		};

		final RadioGroup.OnCheckedChangeListener radioGroupOnCheckedChangeListener2= new RadioGroup.OnCheckedChangeListener() {   
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {

				// find which radio button is selected
				RadioButton checkedRadioButton = (RadioButton)group.findViewById(checkedId);
				id_one.setText("TOTAL QUANTITY APPLIED ("+ checkedRadioButton.getText()+") :");
				id_two.setText("DOSE ("+ checkedRadioButton.getText()+"/Acre) :");						
				id_four.setText("COST (Rs./"+ checkedRadioButton.getText()+") :");
				str_unit[0]=checkedRadioButton.getText().toString();

			}
		};

		// PGR and chemical types choose a form in radioGroup, then a unit in radioGroup1. Other
		// types use radioGroup alone for a large or small unit.
		if (twice){
			radioGroup.setOnCheckedChangeListener(radioGroupOnCheckedChangeListener1);
			radioGroup1.setOnCheckedChangeListener(radioGroupOnCheckedChangeListener2);
		}else{
			radioGroup1.setVisibility(View.GONE);
			radioGroup.setOnCheckedChangeListener(radioGroupOnCheckedChangeListener);
		}

		if (INPUT_TYPE.equalsIgnoreCase(utils_3.Others)){
			id_three.setText("TOTAL "+INPUT_TYPE.toUpperCase()+" (Rs.) :");
		}
		else{
			id_three.setText("TOTAL "+INPUT_TYPE.toUpperCase()+" EXPENSES (Rs.) :");
		}
		company_name.setText(INPUT_TYPE.toUpperCase()+" COMPANY");

		TextView batch_header_detail=(TextView)dialog.findViewById(R.id.batch_header_detail);		
		doa=(EditText)dialog.findViewById(R.id.doa);
		final EditText area=(EditText)dialog.findViewById(R.id.area);
		final TextView name_label=(TextView)dialog.findViewById(R.id.name_label);
		final EditText total_qty=(EditText)dialog.findViewById(R.id.total_qty);
		final EditText dose_per_acre=(EditText)dialog.findViewById(R.id.dose_per_acre);
		final EditText rate=(EditText)dialog.findViewById(R.id.rate);
		final EditText name=(EditText)dialog.findViewById(R.id.name);		
		final EditText expense=(EditText)dialog.findViewById(R.id.expense);

		// The applied area defaults to the whole farm area.
		area.setText(str_acres);

		rate.addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Only other expenses pass the area to updateexpense; every other type passes
				// null.
				if (INPUT_TYPE.equalsIgnoreCase(utils_3.Others)){
					updateexpense(s.toString(),total_qty,expense,dose_per_acre,area.getText().toString().trim());
				}else{
					updateexpense(s.toString(),total_qty,expense,dose_per_acre,null);					
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}

		});

		dose_per_acre.addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Editing the dose recomputes the total quantity and cost fields.
				totalQuantity(s.toString(),total_qty,rate,expense,area,dose_per_acre);
			}

			@Override
			public void afterTextChanged(Editable s) {

			}

		});

		area.addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Recomputes from the current dose when the area changes, so either field can
				// drive the total.
				totalQuantity(dose_per_acre.getText().toString().trim().toString(),total_qty,rate,expense,area,dose_per_acre);
			}

			@Override
			public void afterTextChanged(Editable s) {

			}

		});


		batch_header_detail.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null, null);

		name_label.setText(category.toUpperCase()+ " BRAND NAME *");
		dialog.setTitle(category.toUpperCase());
		batch_header_detail.setText("  ADD "+category.toUpperCase().trim()+" - "+crop.toUpperCase());

		if (category.equalsIgnoreCase(utils_3.Labour)){
			naming.setVisibility(View.GONE);
			radio_lin.setVisibility(View.GONE);
			calc_one.setVisibility(View.GONE);
			id_four.setText("COST (Rs./Labour) :");
			id_one.setText("No. of Labour (Person)");
			id_two.setText("Total No.Labour");
			dialog.setTitle(R.string.other_labour);
			batch_header_detail.setText("  ADD "+context.getString(R.string.other_labour)+" - "+crop.toUpperCase());
			ArrayList<String> arrayactivity = new ArrayList<String>();
			arrayactivity.add("Weeding");
			arrayactivity.add("Spraying");
			arrayactivity.add("Harvesting");	
			arrayactivity.add("Other");
			ArrayAdapter<String> activityadapter= new ArrayAdapter<String>(context, R.layout.row_spn, arrayactivity);
			activityadapter.setDropDownViewResource(R.layout.row_spn_dropdown);
			chemical_name.setAdapter(activityadapter);
			chemical_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
						int position, long id) {
					if (parent.getSelectedItem().toString().equalsIgnoreCase("Other")){
						name_label.setText("OTHER ACTIVITY");						
						naming.setVisibility(View.VISIBLE);
						name.requestFocus();
					}
					else
					{
						naming.setVisibility(View.GONE);							
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {

				}

			});
			ArrayList<String> arrayday=new ArrayList<String>();
			// Day choices run from 1 to 31. The picked value is later the divisor for the per-day
			// cost, so it is never zero.
			for (int i=1; i<=31; i++){
				arrayday.add(""+i);
			}
			ArrayAdapter<String> daysadapter= new ArrayAdapter<String>(context, R.layout.row_spn, arrayday);
			daysadapter.setDropDownViewResource(R.layout.row_spn_dropdown);
			chemical_company.setAdapter(daysadapter);
			txtchemical.setText("ACTIVITY");
			company_name.setText("NO.OF DAYS LABOUR USED");
			str_unit[0]="";
		}
		if (category.equalsIgnoreCase(utils_3.Others)){
			naming.setVisibility(View.GONE);
			radio_lin.setVisibility(View.GONE);
			applied_in_lin.setVisibility(View.GONE);
			id_two.setText("APPLIED/Acres");
			id_four.setText("COST (Rs./Acres.) :");
			ArrayList<String> arrayactivity=new ArrayList<String>();
			arrayactivity.add("Irrigation");
			arrayactivity.add("Fuel");
			arrayactivity.add("Other");
			ArrayAdapter<String> activityadapter= new ArrayAdapter<String>(context, R.layout.row_spn, arrayactivity);
			activityadapter.setDropDownViewResource(R.layout.row_spn_dropdown);
			chemical_name.setAdapter(activityadapter);
			chemical_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
						int position, long id) {
					if (parent.getSelectedItem().toString().equalsIgnoreCase("Other")){
						name_label.setText(utils_3.Others);
						naming.setVisibility(View.VISIBLE);
						name.requestFocus();
					}
					else
					{
						naming.setVisibility(View.GONE);							
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {

				}

			});
			ArrayList<String> arrayday=new ArrayList<String>();
			for (int i=1; i<=31; i++){
				arrayday.add(""+i);
			}
			ArrayAdapter<String> daysadapter= new ArrayAdapter<String>(context, R.layout.row_spn, arrayday);
			daysadapter.setDropDownViewResource(R.layout.row_spn_dropdown);
			chemical_company.setAdapter(daysadapter);
			txtchemical.setText(utils_3.Others);
			company_name.setText("NO.OF DAYS ACTIVITY DID");
			str_unit[0]="";
		}
		// PGR swaps the company spinner for a free-text company field, and that text is saved as
		// its company.
		if (category.equalsIgnoreCase(utils_3.Pgr)){			
			lin_competitor.setVisibility(View.GONE);			
			pgr_company_lin.setVisibility(View.VISIBLE);
		}

		doa.setText(utils_3.getCurrentDate());
		doa.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Android passes this id to the activity's onCreateDialog, so it must match the id
				// handled there.
				showDialog(888);				
			}
		});
		Button cancel=(Button)dialog.findViewById(R.id.cancel);
		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		Button done=(Button)dialog.findViewById(R.id.done);
		done.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (Dailogvalidation()){					
					DBHelper db = new DBHelper(context);
					SQLiteDatabase sql = db.getWritableDatabase();
					str_dos=sowing_date.getText().toString().trim();
					InsertDairyElement(db,sql);
					// The row is already inserted locally at this point. The server call runs only
					// with a network and updateToServer set.
					if(utils_3.isNetworkAvailable() && updateToServer){
						String CHEMICAL_NAME="";
						String str_name=name.getText().toString().trim();
						String str_dose_per_acre=dose_per_acre.getText().toString().trim()+" "+str_unit[0];
						if (INPUT_TYPE.equalsIgnoreCase(utils_3.Labour) || INPUT_TYPE.equalsIgnoreCase(utils_3.Others)){
							// Builds the label the same way as InsertDairyElement, so the server
							// copy and the local row match, e.g. "Other - " followed by the typed
							// text.
							if(name.isShown()	){						
								str_name= chemical_name.getSelectedItem().toString()+" - "+name.getText().toString().trim();
							}
							else{
								str_name= chemical_name.getSelectedItem().toString();
							}
							str_dose_per_acre= chemical_company.getSelectedItem().toString();
							if (INPUT_TYPE.equalsIgnoreCase(utils_3.Labour)){
								try {
									// Same derived values as stored locally. On a parse failure
									// CHEMICAL_NAME stays "" and str_chemical_company keeps its
									// previous value.
									CHEMICAL_NAME=	 utils_3.df.format(Double.parseDouble(rate.getText().toString().trim())/Double.parseDouble(chemical_company.getSelectedItem().toString()))+"";
									// Writes the activity-wide str_chemical_company field, so this
									// value stays for later entries until a company spinner
									// selection replaces it.
									str_chemical_company= utils_3.df.format(Double.parseDouble(rate.getText().toString().trim())/Double.parseDouble(dialog_str_acres))+"";

								}
								catch(Exception ex){

								}
							}else if (INPUT_TYPE.equalsIgnoreCase(utils_3.Others)){

								try {
									CHEMICAL_NAME=	 utils_3.df.format(Double.parseDouble(rate.getText().toString().trim())/Double.parseDouble(chemical_company.getSelectedItem().toString()))+"";											

								}
								catch(Exception ex){

								}

							}else{
								CHEMICAL_NAME=str_chemical_name;
							}
						}
						else if (INPUT_TYPE.equalsIgnoreCase(utils_3.Fertilizer)){
							CHEMICAL_NAME=str_chemical_name+" - "+str_sub_chemical;						
						}
						else if (INPUT_TYPE.equalsIgnoreCase(utils_3.Pgr)){
							str_chemical_company=pgr_company.getText().toString().trim();					
						}
						SyncToServer(str_name,INPUT_TYPE.toUpperCase(),str_dose_per_acre,
								total_qty.getText().toString().trim(),rate.getText().toString().trim(),expense.getText().toString().trim(),
								doa.getText().toString().trim(),dialog_str_acres.trim(),CHEMICAL_NAME,
								str_chemical_company,false);
					}
					// Counts rows of this type under the current dairy. The type is matched in
					// upper case because that is how it is stored.
					int INPUT_TYPE_COUNT=sql.rawQuery("SELECT * FROM " + db.DAIRY_ELEMENT_TABLE_NAME+
							" WHERE ("+ db.DAIRY_ELEMENT_INPUT_TYPE+
							" =\'"+ INPUT_TYPE.toUpperCase()+"\' AND "+
							db.DAIRY_ELEMENT_PARENT_ID +" = '"+DAIRY_ID+"')"
							, null).getCount();


					String s1=INPUT_TYPE_COUNT+" Rec.";	
					int_seed=getCount(utils_3.SEED);
					int_fert=getCount(utils_3.Fertilizer);
					int_herb=getCount(utils_3.Herbicide);
					int_inse=getCount(utils_3.Insecticide);
					int_fung=getCount(utils_3.Fungicide);					
					int_labo=getCount(utils_3.Labour);
					int_pgr=getCount(utils_3.Pgr);
					int_others=getCount(utils_3.Others);

					if(INPUT_TYPE.equalsIgnoreCase("Seed")){						
						seed_dairy_element= getEachElement(DAIRY_ID,utils_3.SEED,int_seed);						
						textseed.setText(utils_3.SEED+"\n"+getEachElement(DAIRY_ID,utils_3.SEED).size()+" REC.");
						// With reports shown, the full list is reloaded and that report section
						// rebuilt; otherwise only the totals are refreshed from the list fetched
						// with the count.
						if (availReports){
							seed_dairy_element= getEachElement(DAIRY_ID,utils_3.SEED);	
							getSEEDS();
						}
						else{
							setAllInvestment(cultivated_investment,seed_dairy_element);
						}
					}	
					if(INPUT_TYPE.equalsIgnoreCase("Fertilizer")){
						fert_dairy_element= getEachElement(DAIRY_ID,utils_3.Fertilizer,int_fert);	
						textfertilizer.setText(utils_3.Fertilizer+"\n"+getEachElement(DAIRY_ID,utils_3.Fertilizer).size()+" REC.");	
						if (availReports){
							fert_dairy_element= getEachElement(DAIRY_ID,utils_3.Fertilizer);	
							getFERTILIZER();
						}
						else{
							setAllFertilizer(cultivated_fertilizer,fert_dairy_element);
						}
					}	
					if(INPUT_TYPE.equalsIgnoreCase("Herbicide")){
						herb_dairy_element= getEachElement(DAIRY_ID,utils_3.Herbicide,int_herb);	 
						textherbicide.setText(utils_3.Herbicide+"\n"+getEachElement(DAIRY_ID,utils_3.Herbicide).size()+" REC.");
						if (availReports){
							herb_dairy_element= getEachElement(DAIRY_ID,utils_3.Herbicide);	
							getHERBICIDES();
						}
						else{
							setAllHerbicides(cultivated_herbicide,herb_dairy_element);
						}
					}	
					if(INPUT_TYPE.equalsIgnoreCase("Insecticide")){
						inse_dairy_element= getEachElement(DAIRY_ID,utils_3.Insecticide,int_inse);	 
						textinsecticide.setText(utils_3.Insecticide+"\n"+getEachElement(DAIRY_ID,utils_3.Insecticide).size()+" REC.");	
						if (availReports){
							inse_dairy_element= getEachElement(DAIRY_ID,utils_3.Insecticide);	
							getINSECTICIDES();
						}
						else{
							setAllInsecticides(cultivated_insecticide,inse_dairy_element);
						}
					}	
					if(INPUT_TYPE.equalsIgnoreCase("Fungicide")){
						fung_dairy_element= getEachElement(DAIRY_ID,utils_3.Fungicide,int_fung);	 
						textfungicide.setText(utils_3.Fungicide+"\n"+getEachElement(DAIRY_ID,utils_3.Fungicide).size()+" REC.");
						if (availReports){
							fung_dairy_element= getEachElement(DAIRY_ID,utils_3.Fungicide);	
							getFUNGICIDES();
						}
						else{
							setAllFungicides(cultivated_fungicide,fung_dairy_element);
						}
					}	
					if(INPUT_TYPE.equalsIgnoreCase("Labour")){
						labo_dairy_element= getEachElement(DAIRY_ID,utils_3.Labour,int_labo);	 
						textother_labour.setText(utils_3.Labour+"\n"+getEachElement(DAIRY_ID,utils_3.Labour).size()+" REC.");	
						if (availReports){
							labo_dairy_element= getEachElement(DAIRY_ID,utils_3.Labour);	
							getLABOUR();
						}
						else{
							setAllLabourAndOther(cultivated_other_labour,labo_dairy_element);
						}
					}			
					if(INPUT_TYPE.equalsIgnoreCase("PGR & FYM")){
						pgr_dairy_element= getEachElement(DAIRY_ID,utils_3.Pgr,int_pgr);	
						textpgr.setText(utils_3.Pgr+"\n"+getEachElement(DAIRY_ID,utils_3.Pgr).size()+" REC.");	
						if (availReports){
							pgr_dairy_element= getEachElement(DAIRY_ID,utils_3.Pgr);	
							getPGR();
						}
						else{
							setAllPGR(cultivated_pgr,pgr_dairy_element);
						}
					}		
					if(INPUT_TYPE.equalsIgnoreCase("OTHER EXPENSE")){
						other_dairy_element= getEachElement(DAIRY_ID,utils_3.Others,int_others);	 
						textothers.setText(utils_3.Others+"\n"+getEachElement(DAIRY_ID,utils_3.Others).size()+" REC.");
						if (availReports){
							other_dairy_element= getEachElement(DAIRY_ID,utils_3.Others);	
							getOthers();
						}
						else{
							setAllOthers(cultivated_other_expense,other_dairy_element);
						}
					}
					dialog.dismiss();
				}
				else
				{
					// Lists the fields collected by Dailogvalidation; the dialog stays open for
					// correction.
					utils_3.showKYCTextDialog(" PLEASE ENTER BELOW FIELD ",formMessage, " LET'S DO IT ");
				}
			}
			private void SyncToServer(String name, String iNPUT_TYPE,
					String dose_per_acre, String total_qty, String rate,
					String expense, String doa, String dialog_str_acres,
					String CHEMICAL_NAME, String str_chemical_company1,
					boolean  serverSync) {

				new ParentTableEntry(name,iNPUT_TYPE,dose_per_acre,total_qty,rate,expense,doa,
						dialog_str_acres,CHEMICAL_NAME,str_chemical_company1,serverSync).execute();

			}
			// Collects every missing or invalid field into formMessage so all of them are shown at
			// once. It also caches the name and acres that the insert and the sync read.
			private boolean Dailogvalidation() {
				boolean test=true;
				formMessage="";
				dialog_str_name=name.getText().toString().trim();
				dialog_str_acres=area.getText().toString().trim();


				// The name is required only while its row is visible; for labour and other
				// expenses it is shown only when the activity spinner is on "Other".
				if (name.isShown() && dialog_str_name.length()==0){
					if (category.equalsIgnoreCase("Labour")){
						formMessage+= "\nOTHER "+category.toUpperCase()+" ACTIVITY *";
					}	
					else if (category.equalsIgnoreCase(utils_3.Others)){
						formMessage+= "\nOTHER EXPENSE *";
					}
					else
					{
						formMessage+= "\n"+category.toUpperCase()+" BRAND *";
					}
					test=false;
				}
				if (category.equalsIgnoreCase("Labour") ){
					if(expense.getText().toString().trim().length()==0){
						formMessage+= "\nLABOUR COST *";
						test=false;
					}
				}
				if (category.equalsIgnoreCase(utils_3.Others) ){
					if(expense.getText().toString().trim().length()==0){
						formMessage+= "\nOTHER EXPENSE COST *";
						test=false;
					}
				}

				if (dialog_str_acres.length()==0 ){
					formMessage+= "\nAPPLIED IN LAND (Acres) *";
					test=false;
				}
				else if (dialog_str_acres.length()>0 ){
					// Acres must parse as a whole number for the range checks to run; text that
					// Integer.valueOf rejects skips both checks and leaves test unchanged.
					try
					{
						if(Integer.valueOf(dialog_str_acres)==0){
							formMessage+= "\nAPPLIED IN LAND (Acres) CAN NOT BE ZERO *";
							test=false;
						}
						// Applied area may not exceed the farm's str_acres, e.g. 5 applied against
						// 4 fails.
						if(Integer.valueOf(dialog_str_acres)>Integer.valueOf(str_acres)){
							formMessage+= "\nAPPLIED IN AREA CAN NOT BE MORE THAN "+str_acres+" (Acres) OF FARMING LAND *";
							test=false;
						}
					}
					catch (Exception ex){

					}
				}
				return test;
			}
			// Writes one dairy element row from the dialog's current fields. The category decides
			// which columns hold days, quantities or derived rates.
			private void InsertDairyElement(DBHelper db,SQLiteDatabase sql) {

				ContentValues cv = new ContentValues();

				cv.put(db.DAIRY_ELEMENT_PARENT_ID, DAIRY_ID);					
				String str_name=name.getText().toString().trim();
				if (INPUT_TYPE.equalsIgnoreCase(utils_3.Labour) || INPUT_TYPE.equalsIgnoreCase(utils_3.Others)){
					if(name.isShown()	){						
						str_name= chemical_name.getSelectedItem().toString()+" - "+name.getText().toString().trim();
					}
					else{
						str_name= chemical_name.getSelectedItem().toString();
					}
					// Labour and other expenses store the chosen number of days in this column
					// instead of a quantity.
					cv.put(db.DAIRY_ELEMENT_DOSE_PER_ACRE, chemical_company.getSelectedItem().toString());
				}else{
					cv.put(db.DAIRY_ELEMENT_DOSE_PER_ACRE, total_qty.getText().toString().trim());
				}
				cv.put(db.DAIRY_ELEMENT_INPUT_NAME, str_name);

				// Saved in upper case, which the count query in the done handler relies on.
				cv.put(db.DAIRY_ELEMENT_INPUT_TYPE, INPUT_TYPE.toUpperCase());
				cv.put(db.DAIRY_ELEMENT_TOTAL_QUANTITY, dose_per_acre.getText().toString().trim()+ " "+str_unit[0]);
				cv.put(db.DAIRY_ELEMENT_RATE, rate.getText().toString().trim());				
				cv.put(db.DAIRY_ELEMENT_EXPENSE, expense.getText().toString().trim());
				cv.put(db.DAIRY_ELEMENT_DATE_OF_APPLICATION, doa.getText().toString().trim());
				cv.put(db.DAIRY_ELEMENT_APPLIED_IN_AREA, dialog_str_acres.trim());
				if (INPUT_TYPE.equalsIgnoreCase(utils_3.Fertilizer)){
					// Fertilizer stores its name and sub-type joined as "name - sub".
					cv.put(db.DAIRY_ELEMENT_CHEMICAL_NAME, str_chemical_name+" - "+str_sub_chemical);
					cv.put(db.DAIRY_ELEMENT_CHEMICAL_COMPANY, str_chemical_company);
				}
				else if (INPUT_TYPE.equalsIgnoreCase(utils_3.Pgr)){
					// PGR has no chemical name; its company comes from the typed field.
					cv.put(db.DAIRY_ELEMENT_CHEMICAL_NAME, "");	
					cv.put(db.DAIRY_ELEMENT_CHEMICAL_COMPANY, pgr_company.getText().toString().trim());
				}
				else if (INPUT_TYPE.equalsIgnoreCase(utils_3.Labour)){
					try {
						// For labour, the rate is divided by the number of days picked, e.g. a
						// rate of 300 over 3 days gives 100, formatted by utils_3.df. If either
						// parse fails, both derived columns are left out and the row is still
						// inserted.
						cv.put(db.DAIRY_ELEMENT_CHEMICAL_NAME, utils_3.df.format(Double.parseDouble(rate.getText().toString().trim())/
								Double.parseDouble(chemical_company.getSelectedItem().toString())));
						// Second derived labour value is the rate per applied acre, e.g. 300 on 2
						// acres gives 150.
						cv.put(db.DAIRY_ELEMENT_CHEMICAL_COMPANY, utils_3.df.format(Double.parseDouble(rate.getText().toString().trim())/Double.parseDouble(dialog_str_acres)));
					}
					catch(Exception ex){

					}
				}
				else if (INPUT_TYPE.equalsIgnoreCase(utils_3.Others)){
					try {
						// For other expenses only the per-day figure is derived; the company
						// column is not set here.
						cv.put(db.DAIRY_ELEMENT_CHEMICAL_NAME, utils_3.df.format(Double.parseDouble(rate.getText().toString().trim())/
								Double.parseDouble(chemical_company.getSelectedItem().toString())));
					}
					catch(Exception ex){

					}
				}
				else
				{
					cv.put(db.DAIRY_ELEMENT_CHEMICAL_NAME, str_chemical_name);
					cv.put(db.DAIRY_ELEMENT_CHEMICAL_COMPANY, str_chemical_company);
				}
				cv.put(db.DAIRY_ELEMENT_USER_ID, sp.getString("User_ID", "")); 
				// Stores the same flag that decides the immediate upload in the done handler.
				cv.put(db.DAIRY_ELEMENT_SERVER_SYNC, updateToServer);
				// The new row id, or -1 if SQLite rejects the insert.
				childInsert = sql.insert(db.DAIRY_ELEMENT_TABLE_NAME, null, cv);
				Toast t;
				if (name.getText().toString().trim().length()>0){
					t=Toast.makeText(context, name.getText().toString().trim()+ " , "+INPUT_TYPE.toUpperCase()+" added to Dairy",	Toast.LENGTH_SHORT);
				}
				else{
					t=Toast.makeText(context, INPUT_TYPE.toUpperCase()+" added to Dairy",	Toast.LENGTH_SHORT);
				}
				t.show();
			}
		});
		dialog.show();
	}
	private class ChemicalCompany implements  AdapterView.OnItemSelectedListener {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {

			// The cast needs a GROUP-backed adapter. This listener is attached only to spinners
			// that were given a CstomAdapterGroup.
			GROUP grp = (GROUP) parent.getSelectedItem();


			// Stored in an activity-wide field, so the last selection from any dialog is what
			// InsertDairyElement and the sync read.
			str_chemical_company=grp.name;

		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {

		}

	}

}
