package utils;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.support.v4.content.res.ResourcesCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;
import java.util.ArrayList;
import model.DairyElement;
import model.GROUP;
import org.norderix.godrejagrovet.BaseActivity;
import org.norderix.godrejagrovet.DBHelper;
import org.norderix.godrejagrovet.R;

/**
 * Screen that shows one dairy record and records its elements, keeping a local database copy and
 * sending it to the server when a network is available.
 */
public class DairyElementDetail extends BaseActivity implements View.OnClickListener {

    private DBHelper db;
    private SQLiteDatabase sql;
    private Context context;
    private Utils utils_3;
    private TextView batch_header_detail, sowing_date;
    private EditText doa;
    private ImageView img_crop, img_invest, img_marketed, img_report;
    private LinearLayout linear_farm, linear_investment, linear_market;
    private String str_acres, crop, DAIRY_ID = "0", str_chemical_company = "", INPUT_TYPE, dialog_str_acres, str_dos, dialog_str_name;
    private TextView name, textoutput_yield;
    private boolean updateToServer = false;
    private long childInsert = 0L;
    private String formMessage = "";
    private Button done;
    private boolean validation() {
        boolean test = true;
        return test;
    }
    ArrayList<DairyElement> mark_dairy_element = new ArrayList<>();
    /**
     * Hides all three sections and highlights only the report icon.
     */
    private void callBlankReport() {
        if (validation()) {
            linear_investment.setVisibility(View.GONE);
            linear_farm.setVisibility(View.GONE);
            linear_market.setVisibility(View.GONE);
            img_crop.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.farm_crop, null));
            img_marketed.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.farm_market, null));
            img_invest.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.farm_invest, null));
            img_report.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.farm_report_ontouch, null));

        } else {
            utils_3.showKYCTextDialog(" PLEASE ENTER BELOW FIELD ", formMessage, " LET'S DO IT ");
        }
    }
    /**
     * Returns 0 both for a match at the first position and for no match, so a caller cannot tell
     * them apart. The comparison trims only the list entry, not curString.
     */
    private int getIndex(ArrayList<GROUP> array_name, String curString) {
        for (int i = 0; i < array_name.size(); i++) {
            if (array_name.get(i).name.trim().equalsIgnoreCase(curString)) {
                return i;
            }
        }
        return 0;
    }
    /**
     * With area null, the result is rate divided by dose, e.g. 500 / 2 = 250. With an area given,
     * it is rate divided by area, e.g. 500 / 4 = 125. Any empty or zero divisor writes "0".
     */
    private void updateexpense(String s, EditText total_qty, EditText expense, EditText dose_per_acre, String area) {
        double d_rate = 0, d_dose_per_acre = 0;
        // On the dose path, the rate is used only when total_qty holds a positive number;
        // otherwise it stays 0 and the result is "0".
        if (total_qty.getText().toString().trim().length() > 0 && Double.parseDouble(total_qty.getText().toString().trim()) > 0 && s.length() > 0) {
            d_rate = Double.parseDouble(s.toString());
        }
        if (area == null) {
            if (dose_per_acre.getText().toString().trim().length() > 0)
                d_dose_per_acre = Double.parseDouble(dose_per_acre.getText().toString().trim().toString());

            if (d_dose_per_acre > 0)
                expense.setText("" + utils_3.df.format(d_rate / d_dose_per_acre));
            else
                expense.setText("0");
        } else {
            if (s.length() > 0)
                d_rate = Double.parseDouble(s.toString());

            if (area.length() > 0) {
                double d_area = Double.parseDouble(area);
                if (d_area > 0)
                    expense.setText("" + utils_3.df.format(d_rate / d_area));
                else
                    expense.setText("0");
            } else
                expense.setText("0");
        }
    }
    /**
     * Writes s divided by the area into total_qty, e.g. 10 / 2 = 5. Then, if a rate is present, it
     * recomputes the expense, passing the area only for the Others input type.
     */
    private void totalQuantity(String s, EditText total_qty, EditText rate, EditText expense, EditText area,EditText dose_per_acre) {
        String dialog_str_area = area.getText().toString();
        double d_acres = 0, d_dose_per_acre = 0;
        // If either field is empty, both stay 0, 0 / 0 gives NaN, and NaN > 0 is false, so "0" is
        // written.
        if (s.length() > 0 && dialog_str_area.length() > 0) {
            d_dose_per_acre = Double.parseDouble(s.toString());
            d_acres = Double.parseDouble(dialog_str_area);
        }
        double value = d_dose_per_acre / d_acres;
        if (value > 0)
            total_qty.setText(utils_3.df.format(value));
        else
            total_qty.setText("0");
        if (rate.getText().toString().trim().length() > 0) {
            if (INPUT_TYPE.equalsIgnoreCase(utils_3.Others))
                updateexpense(rate.getText().toString().trim(), total_qty, expense, dose_per_acre,  area.getText().toString().trim());
            else
                updateexpense(rate.getText().toString().trim(), total_qty, expense, dose_per_acre, null);
        }
    }
    public void showTextDialogMarket(final String string, final String product, String lable, Drawable drawable,final Cursor cur) {
        // A one-element final array lets the anonymous radio listener change the unit that
        // InsertDairyElement later appends to the name.
        final String[] str_unit = new String[1];
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dairy_element_output);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setTitle(string);
        TextView batch_header_detail = (TextView) dialog.findViewById(R.id.batch_header_detail);
        doa = (EditText) dialog.findViewById(R.id.doa);
        final EditText area = (EditText) dialog.findViewById(R.id.area);
        final TextView name_label = (TextView) dialog.findViewById(R.id.name_label);
        final EditText dose_per_acre = (EditText) dialog.findViewById(R.id.dose_per_acre);
        final EditText name = (EditText) dialog.findViewById(R.id.name);
        final EditText total_qty = (EditText) dialog.findViewById(R.id.total_qty);
        str_unit[0]="Kg.";
        final TextView rate_per_unit = (TextView) dialog.findViewById(R.id.rate_per_unit);
        RadioGroup radioGroup=(RadioGroup)dialog.findViewById(R.id.radiogroup);
        RadioButton option1=(RadioButton)radioGroup.findViewById(R.id.option1);
        RadioButton option2=(RadioButton)radioGroup.findViewById(R.id.option2);
        // Cursor columns are read by position: 2 holds "value unit" as written by
        // InsertDairyElement, and 15 holds the server reference key, where "0" means the row has
        // not reached the server yet.
        if(cur!=null) {
            if(cur.getString(2).trim().length()>0)
            name.setText("" + cur.getString(2).split(" ")[0]);
            if(cur.getString(8).trim().length()>0)
            doa.setText("" + cur.getString(8));
            if(cur.getString(9).trim().length()>0)
            area.setText("" + cur.getString(9));
            if(cur.getString(7).trim().length()>0)
            dose_per_acre.setText("" + cur.getString(7).split(" ")[0]);
            if(cur.getString(6).trim().length()>0)
            total_qty.setText("" + cur.getString(6));
           if(cur.getString(2).trim().length()>0) {
               // Expects the unit after a single space in column 2; any unit other than "Kg."
               // selects the second option.
               if(cur.getString(2).split(" ")[1].equalsIgnoreCase("Kg."))
               option1.setChecked(true);
               else
                   option2.setChecked(true);

           }
        }
        RadioGroup.OnCheckedChangeListener radioGroupOnCheckedChangeListener=new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                RadioButton checkedRadioButton = (RadioButton)group.findViewById(checkedId);
                int checkedIndex = group.indexOfChild(checkedRadioButton);

                        // The index is the button's position in the group, so the order of the
                        // options in the layout decides which one means Kg. and which Mt.
                        if(checkedIndex==0)
                        {
                            name_label.setText("YIELD OBTAINED (Kg.) *");
                            rate_per_unit.setText("SALE RATE (Rs./Kg.)");
                            str_unit[0] ="Kg.";
                        }
                        if(checkedIndex==1)
                        {
                            name_label.setText("YIELD OBTAINED (Mt.) *");
                            rate_per_unit.setText("SALE RATE (Rs./Mt.)");
                            str_unit[0] ="Mt.";
                        }

            }
        };
        radioGroup.setOnCheckedChangeListener(radioGroupOnCheckedChangeListener);
        // Runs after the cursor fill, so the farm's acreage in str_acres replaces any area loaded
        // from the stored row.
        area.setText(str_acres);
        dose_per_acre.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both watchers recompute on every keystroke, so a change to either field updates
                // total_qty at once.
                updateexpensemarket( s.toString(),total_qty,name);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateexpensemarket( dose_per_acre.getText().toString().trim(),total_qty,name);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        batch_header_detail.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        batch_header_detail.setText("  ADD " + string.toUpperCase().trim() + " - " + crop.toUpperCase());
        // Also runs after the cursor fill, so an edited row always opens with today's date rather
        // than its stored one.
        doa.setText(utils_3.getCurrentDate());
        doa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(888);
            }
        });
        Button cancel = (Button) dialog.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Button done = (Button) dialog.findViewById(R.id.done);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (Dailogvalidation()) {
                    DBHelper db = new DBHelper(context);
                    SQLiteDatabase sql = db.getWritableDatabase();
                    // The sowing date is read from the screen at save time, not when the dialog
                    // opens.
                    str_dos = sowing_date.getText().toString().trim();
                    // The local write happens first and in every case, so the entry is kept even
                    // when there is no network or the server call fails.
                    InsertDairyElement(db, sql,cur);
                    // A new row is sent as an insert only when online; offline it stays local.
                    if (utils_3.isNetworkAvailable() && cur==null) {// insert
                    if (updateToServer)
                            SyncToServer(name.getText().toString().trim(), INPUT_TYPE.toUpperCase(), "", "", dose_per_acre.getText().toString().trim(), total_qty.getText().toString().trim(), DairyElementDetail.this.doa.getText().toString().trim(), dialog_str_acres.trim(), "", "", false);
                    }
                    else if (cur!=null && cur.getString(15).equalsIgnoreCase("0")) {
                        if (utils_3.isNetworkAvailable()) {
                            if (updateToServer)
                                SyncToServer(name.getText().toString().trim(), INPUT_TYPE.toUpperCase(), "", "", dose_per_acre.getText().toString().trim(), total_qty.getText().toString().trim(), DairyElementDetail.this.doa.getText().toString().trim(), dialog_str_acres.trim(), "", "", false);
                        }
                    } else {//update
                        if (utils_3.isNetworkAvailable()) {//update
                            if (updateToServer)
                                new UpdatetTableEntry(name.getText().toString().trim(), INPUT_TYPE, "", "", dose_per_acre.getText().toString().trim(), total_qty.getText().toString().trim(), DairyElementDetail.this.doa.getText().toString().trim(), dialog_str_acres, "", "", false, cur.getString(15)).execute();
                        }
                    }
                    // Reloads the marketed list from the database so the screen shows the row just
                    // saved, then queries again for the record count.
                    if(INPUT_TYPE.equalsIgnoreCase("Marketed")) {
                        mark_dairy_element = getEachElement(DAIRY_ID, utils_3.Marketed);
                        setAllRecordMarketed();
                        textoutput_yield.setText(utils_3.Marketed +"\n"+ getEachElement(DAIRY_ID, utils_3.Marketed).size() + " REC.");
                    }
                    dialog.dismiss();
                }
                else
                    utils_3.showKYCTextDialog(" PLEASE ENTER BELOW FIELD ", formMessage, " LET'S DO IT ");
            }

            private void SyncToServer(String name, String INPUT_TYPE, String dose_per_acre, String total_qty, String rate, String expense, String doa, String dialog_str_acres, String CHEMICAL_NAME, String str_chemical_company, boolean b) {
                new ParentTableEntry(name, INPUT_TYPE, dose_per_acre, total_qty, rate, expense, doa, dialog_str_acres, CHEMICAL_NAME, str_chemical_company, b).execute();
            }
            // Rebuilds formMessage from empty on each call, so only the current problems are
            // listed. The yield is required only while its field is visible.
            private boolean Dailogvalidation() {
                boolean test = true;
                formMessage = "";
                dialog_str_name = name.getText().toString().trim();
                dialog_str_acres = area.getText().toString().trim();
                if(name.isShown()) {
                    if (dialog_str_name.length() == 0) {
                        formMessage = formMessage + "\nYIELD QUANTITY OBTAINED *";
                        test = false;
                    }
                }
                if (dialog_str_acres.length() == 0) {
                    formMessage = formMessage + "\nAPPLIED IN LAND (Acres) *";
                    test = false;
                } else if (dialog_str_acres.length() > 0) {
                    try {
                        // Integer.valueOf throws on input such as "2.5" or a non-numeric
                        // str_acres; the empty catch swallows it, so such input passes both the
                        // zero check and the acreage limit.
                        if (Integer.valueOf(dialog_str_acres) == 0) {
                            formMessage = formMessage + "\nAPPLIED IN LAND (Acres) CAN NOT BE ZERO *";
                            test = false;
                        }
                        if (Integer.valueOf(dialog_str_acres) > Integer.valueOf(str_acres)) {
                            formMessage = formMessage + "\nAPPLIED IN AREA CAN NOT BE MORE THAN " + str_acres + " (Acres) OF FARMING LAND *";
                            test = false;
                        }
                    } catch (Exception ex) {
                    }
                }
                return test;
            }
            private void InsertDairyElement(DBHelper db, SQLiteDatabase sql, Cursor cur) {
                ContentValues cv = new ContentValues();
                cv.put(db.DAIRY_ELEMENT_PARENT_ID, DAIRY_ID);
                cv.put(db.DAIRY_ELEMENT_INPUT_NAME,name.getText().toString().trim()+" "+str_unit[0]);
                cv.put(db.DAIRY_ELEMENT_INPUT_TYPE,INPUT_TYPE.toUpperCase());
                cv.put(db.DAIRY_ELEMENT_DOSE_PER_ACRE, "");
                cv.put(db.DAIRY_ELEMENT_TOTAL_QUANTITY, "");
                cv.put(db.DAIRY_ELEMENT_RATE, total_qty.getText().toString().trim());
                cv.put(db.DAIRY_ELEMENT_EXPENSE, dose_per_acre.getText().toString().trim());
                cv.put(db.DAIRY_ELEMENT_DATE_OF_APPLICATION, DairyElementDetail.this.doa.getText().toString().trim());
                cv.put(db.DAIRY_ELEMENT_APPLIED_IN_AREA, dialog_str_acres.trim());
                // Stores the current updateToServer flag with the row.
                cv.put(db.DAIRY_ELEMENT_SERVER_SYNC,updateToServer);
                // childInsert holds the new row id, or -1 if the insert fails; on the update path
                // it holds the count of updated rows.
                if (cur == null)
                    childInsert = sql.insert(db.DAIRY_ELEMENT_TABLE_NAME, null, cv);
                else {
                    // When offline, the reference key is reset to "0" and the sync flag to
                    // "false", so the next online save takes the insert branch.
                    if(!utils_3.isNetworkAvailable()) {
                        cv.put(db.DAIRY_ELEMENT_PARENT_TABLE_SERVER_REFERENCE_KEY, "0");
                        cv.put(db.DAIRY_ELEMENT_SYNC_KEY, "false");
                    }
                    // Matches the row by its id from cursor column 0.
                    childInsert = sql.update(db.DAIRY_ELEMENT_TABLE_NAME, cv, db.DAIRY_ELEMENT_ID + "=" + cur.getString(0), null);
                }
                Toast toast;
                if (name.getText().toString().trim().length() > 0)
                    toast = Toast.makeText(context, name.getText().toString().trim() + " , " + INPUT_TYPE.toUpperCase() + " added to Dairy", Toast.LENGTH_SHORT);
                else
                    toast = Toast.makeText(context, INPUT_TYPE.toUpperCase() + " added to Dairy", Toast.LENGTH_SHORT);
                toast.show();

            }

        });
        dialog.show();
    }
    /**
     * Writes the entered value divided by the yield into the given field, e.g. 2000 / 100 = 20. An
     * empty or zero yield writes "0".
     */
    private void updateexpensemarket(String s, EditText dose_per_acre, EditText name) {
        double  yield_obtain = 0;
        if (name.getText().toString().trim().length() >  0)
            yield_obtain = Double.parseDouble(name.getText().toString().trim());
        if (yield_obtain > 0 && s.length() >  0) {
            double d_rate= Double.parseDouble(s.toString());
            dose_per_acre.setText("" + utils_3.df.format(d_rate / yield_obtain));
        } else
            dose_per_acre.setText("0");
    }
    /**
     * Clears the list first, then adds groups_List entries from lower_limit to upper_limit
     * inclusive, skipping any entry whose third field is blank.
     */
    private void addToArraySub(ArrayList<GROUP> array_name, int lower_limit, int upper_limit) {
        array_name.clear();
        for (int i = lower_limit; i <= upper_limit; i++) {
            String[] insecticides_fungicides_herbicides_name = utils_3.groups_List.get(i);
            if (insecticides_fungicides_herbicides_name[2].trim().length() > 0) {
                array_name.add(new GROUP(insecticides_fungicides_herbicides_name[0].toString().trim(), insecticides_fungicides_herbicides_name[2].toString().trim()));
            }
        }
    }

    /**
     * Shows only the investment section and highlights its icon.
     */
    private void gotoInvest() {
        if (validation()) {
            img_invest.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.farm_invest_ontouch, null));
            img_crop.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.farm_crop, null));
            img_marketed.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.farm_market, null));
            img_report.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.farm_report, null));
            linear_investment.setVisibility(View.VISIBLE);
            linear_farm.setVisibility(View.GONE);
            linear_market.setVisibility(View.GONE);
        } else {
            utils_3.showKYCTextDialog(" PLEASE ENTER BELOW FIELD ", formMessage, " LET'S DO IT ");
        }
    }
    /**
     * Shows only the marketed section and highlights its icon.
     */
    private void gotoMarketed() {
        if (validation()) {
            linear_market.setVisibility(View.VISIBLE);
            img_crop.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.farm_crop, null));
            img_marketed.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.farm_market_ontouch, null));
            img_invest.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.farm_invest, null));
            img_report.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.farm_report, null));
            linear_farm.setVisibility(View.GONE);
            linear_investment.setVisibility(View.GONE);
        } else {
            utils_3.showKYCTextDialog(" PLEASE ENTER BELOW FIELD ", formMessage, " LET'S DO IT ");
        }
    }
}
