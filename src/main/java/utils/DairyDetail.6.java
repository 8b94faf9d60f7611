package utils;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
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
 * This activity records inputs and sales for one crop and shows per-type reports built from rows
 * keyed by DAIRY_ID.
 */
public class DairyDetail extends BaseActivity implements View.OnClickListener {
    private String INPUT_TYPE;
    private Context context;
    private SQLiteDatabase sql;
    private DBHelper db;
    private Utils utils_3;

    private EditText doa;
    private Button done;
    private TextView batch_header_detail, name, sowing_date;
    private TextView textoutput_yield, report_txt_output_yield, txt_output_yield, marketcost, txtmarketTimes;
    private ImageView img_crop, img_invest, img_marketed, img_report;
    private LinearLayout fertilizer_lin, fungicide_lin, herbicide_lin, insecticide_lin, lin_market, lin_reports;
    private LinearLayout linear_farm, linear_investment, linear_market, other_expense_lin, other_lin, pgr_lin;
    private LinearLayout report_fert, report_fung, report_herb, report_insect, report_labour, report_market;
    private LinearLayout report_others, report_pgr, report_seed, seed_lin;
    private String dialog_str_acres, dialog_str_name, str_acres, str_dos;
    private String str_chemical_company = "";
    /**
     * This stays "0" until a parent record id is assigned, and every element row is written under
     * this id.
     */
    private String DAIRY_ID = "0";

    int int_mar = 0;
    int mark_rec = 0;

    ArrayList<DairyElement> seed_dairy_element = new ArrayList<DairyElement>();
    ArrayList<DairyElement> fert_dairy_element = new ArrayList<DairyElement>();
    ArrayList<DairyElement> herb_dairy_element = new ArrayList<DairyElement>();
    ArrayList<DairyElement> inse_dairy_element = new ArrayList<DairyElement>();
    ArrayList<DairyElement> fung_dairy_element = new ArrayList<DairyElement>();
    ArrayList<DairyElement> labo_dairy_element = new ArrayList<DairyElement>();
    ArrayList<DairyElement> mark_dairy_element = new ArrayList<DairyElement>();
    ArrayList<DairyElement> pgr_dairy_element = new ArrayList<DairyElement>();
    ArrayList<DairyElement> other_dairy_element = new ArrayList<DairyElement>();
    private String formMessage = "";
    private String crop;
    private long childInsert = 0L;
    private boolean availReports = false;
    private boolean updateToServer = false;

    /**
     * In the market dialog, rate is the text of the dose_per_acre field and name holds the yield.
     */
    private void updateexpensemarket(String rate, EditText total_qty, EditText name) {
        double yield_obtain = 0;
        if (name.getText().toString().trim().length() > 0) {
            yield_obtain = Double.parseDouble(name.getText().toString().trim());
        }
        // The rate is divided by the yield, e.g. 5000 over a yield of 100 gives 50. An empty rate
        // or a zero or empty yield shows "0", but a non-numeric entry throws
        // NumberFormatException.
        if (yield_obtain > 0 && rate.length() > 0) {
            double d_rate = Double.parseDouble(rate.toString());
            total_qty.setText("" + utils_3.df.format(d_rate / yield_obtain));
        } else {
            total_qty.setText("0");
        }
    }

    private void updateexpense(String rate, EditText total_qty, EditText expense, EditText dose_per_acre, String area) {

        double d_rate = 0, d_dose_per_acre = 0;
        // In the per-dose branch, the rate is used only while total_qty is positive; otherwise it
        // stays 0 and the expense shows "0".
        if (total_qty.getText().toString().trim().length() > 0 && Double.parseDouble(total_qty.getText().toString().trim()) > 0 && rate.length() > 0) {
            d_rate = Double.parseDouble(rate.toString());
        }
        if (area == null) {
            if (dose_per_acre.getText().toString().trim().length() > 0) {
                d_dose_per_acre = Double.parseDouble(dose_per_acre.getText().toString().trim().toString());
            }
            if (d_dose_per_acre > 0) {
                expense.setText("" + utils_3.df.format(d_rate / d_dose_per_acre));
            } else {
                expense.setText("0");
            }
        } else {
            // In the area branch, the rate is parsed regardless of total_qty, e.g. 1200 over an
            // area of 4 gives 300.
            if (rate.length() > 0) {
                d_rate = Double.parseDouble(rate.toString());
            }
            if (area.length() > 0) {
                double d_area = Double.parseDouble(area);
                if (d_area > 0) {
                    expense.setText("" + utils_3.df.format(d_rate / d_area));
                } else {
                    expense.setText("0");
                }
            } else {
                expense.setText("0");
            }
        }
    }

    private void totalQuantity(String dose_str, EditText total_qty, EditText rate, EditText expense, EditText area, EditText dose_per_acre) {
        String dialog_str_area = "";
        double value = 0, d_acres = 0, d_dose_per_acre = 0;
        dialog_str_area = area.getText().toString();
        // If either the dose or the area is empty, both stay 0 and 0/0 yields NaN, which fails the
        // > 0 test and shows "0". For example, a dose of 20 over an area of 4 gives 5.
        if (dose_str.length() > 0 && dialog_str_area.length() > 0) {
            d_acres = Double.parseDouble(dialog_str_area);
            d_dose_per_acre = Double.parseDouble(dose_str.toString());
        }
        value = (d_dose_per_acre / d_acres);
        if (value > 0) {
            total_qty.setText(utils_3.df.format(value));
        } else {
            total_qty.setText("0");
        }
        if (rate.getText().toString().trim().length() > 0) {
            // Only the Others type divides the rate by area; every other type passes null so the
            // rate is divided by the dose_per_acre field.
            if (INPUT_TYPE.equalsIgnoreCase(utils_3.Others)) {
                updateexpense(rate.getText().toString().trim(), total_qty, expense, dose_per_acre, area.getText().toString().trim());
            } else {
                updateexpense(rate.getText().toString().trim(), total_qty, expense, dose_per_acre, null);
            }
        }
    }

    public void showTextDialogMarket(String header, String output, String output_detail, Drawable icon) {
        // This is a one-element array so the anonymous listeners can change the unit. It defaults
        // to Kg. to match radio index 0.
        final String[] str_unit = new String[1];
        final EditText name, area, dose_per_acre, total_qty;
        final TextView name_label, rate_per_unit;
        final TextView batch_header_detail;
        final Button done, cancel;
        RadioGroup radioGroup;
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dairy_element_output);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setTitle(header);
        batch_header_detail = (TextView) dialog.findViewById(R.id.batch_header_detail);
        doa = (EditText) dialog.findViewById(R.id.doa);
        area = (EditText) dialog.findViewById(R.id.area);
        name_label = (TextView) dialog.findViewById(R.id.name_label);
        dose_per_acre = (EditText) dialog.findViewById(R.id.dose_per_acre);
        name = (EditText) dialog.findViewById(R.id.name);
        total_qty = (EditText) dialog.findViewById(R.id.total_qty);
        rate_per_unit = (TextView) dialog.findViewById(R.id.rate_per_unit);
        str_unit[0] = "Kg.";
        radioGroup = (RadioGroup) dialog.findViewById(R.id.radiogroup);
        RadioGroup.OnCheckedChangeListener radioGroupOnCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton checkedRadioButton = (RadioButton) group.findViewById(checkedId);
                int checkedIndex = group.indexOfChild(checkedRadioButton);
                // Index 0 selects kilograms and index 1 selects tonnes. Any other index leaves the
                // labels and unit unchanged.
                if (checkedIndex == 0) {
                    name_label.setText("YIELD OBTAINED (Kg.) *");
                    rate_per_unit.setText("SALE RATE (Rs./Kg.)");
                    str_unit[0] = "Kg.";
                }
                if (checkedIndex == 1) {
                    name_label.setText("YIELD OBTAINED (Mt.) *");
                    rate_per_unit.setText("SALE RATE (Rs./Mt.)");
                    str_unit[0] = "Mt.";
                }
            }
        };
        radioGroup.setOnCheckedChangeListener(radioGroupOnCheckedChangeListener);
        area.setText(str_acres);
        dose_per_acre.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateexpensemarket(s.toString(), total_qty, name);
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
                updateexpensemarket(dose_per_acre.getText().toString().trim(), total_qty, name);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        batch_header_detail.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        batch_header_detail.setText("  ADD " + header.toUpperCase().trim() + " - " + crop.toUpperCase());
        doa.setText(utils_3.getCurrentDate());
        doa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(888);
            }
        });
        cancel = (Button) dialog.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        done = (Button) dialog.findViewById(R.id.done);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Dailogvalidation()) {
                    // Validation must run first because it sets dialog_str_acres, which both the
                    // insert and the server sync read. The insert also comes before getCount, so
                    // int_mar already includes the new row.
                    DBHelper db = new DBHelper(context);
                    SQLiteDatabase sql = db.getWritableDatabase();
                    str_dos = sowing_date.getText().toString().trim();
                    InsertDairyElement(db, sql);
                    int_mar = getCount(utils_3.Marketed);

                    // A sync is sent only when the network is up and updateToServer is set; the
                    // same flag is stored in the row's SERVER_SYNC column.
                    if (utils_3.isNetworkAvailable() && updateToServer) {
                        // Arguments are positional: the dose_per_acre and total_qty parameters get
                        // "", rate gets the dose_per_acre field and expense gets the total_qty
                        // field, matching the column mapping used by the insert.
                        SyncToServer(name.getText().toString().trim(), INPUT_TYPE.toUpperCase(), "",
                                "", dose_per_acre.getText().toString().trim(), total_qty.getText().toString().trim(), doa.getText().toString().trim(),
                                dialog_str_acres.trim(), "", "", false);
                    }
                    if (INPUT_TYPE.equalsIgnoreCase("Marketed")) {
                        mark_dairy_element = getEachElement(DAIRY_ID, utils_3.Marketed, int_mar);
                        textoutput_yield.setText(utils_3.Marketed + "\n" + getEachElement(DAIRY_ID, utils_3.Marketed).size() + " REC.");
                        // Once the report view has been opened, the full market report is
                        // refreshed; otherwise only the summary view is updated.
                        if (availReports) {
                            mark_dairy_element = getEachElement(DAIRY_ID, utils_3.Marketed);
                            getMARKET();
                        } else {
                            setAllMarketed(txt_output_yield, mark_dairy_element);
                        }
                    }
                    dialog.dismiss();
                } else {
                    utils_3.showKYCTextDialog(" PLEASE ENTER BELOW FIELD ", formMessage, " LET'S DO IT ");
                }
            }

            private boolean Dailogvalidation() {
                boolean test = true;

                // formMessage is cleared on each check, and each missing field appends a line with
                // a leading newline.
                formMessage = "";
                dialog_str_name = name.getText().toString().trim();
                dialog_str_acres = area.getText().toString().trim();
                // The acres field is parsed as an Integer, so a decimal such as "2.5" throws
                // inside the try and is accepted without the zero or limit checks. The zero check
                // runs before str_acres is parsed, so an unparseable farm area still rejects a
                // zero entry.
                if (name.isShown() && dialog_str_name.length() == 0 && dialog_str_name.length() == 0) {
                    formMessage += "\nYIELD QUANTITY OBTAINED *";
                    test = false;
                }

                if (dialog_str_acres.length() == 0) {
                    formMessage += "\nAPPLIED IN LAND (Acres) *";
                    test = false;
                } else if (dialog_str_acres.length() > 0) {
                    try {
                        if (Integer.valueOf(dialog_str_acres).intValue() == 0) {
                            formMessage += "\nAPPLIED IN LAND (Acres) CAN NOT BE ZERO *";
                            test = false;
                        }
                        if (Integer.valueOf(dialog_str_acres).intValue() > Integer.valueOf(str_acres).intValue()) {
                            formMessage += "\nAPPLIED IN AREA CAN NOT BE MORE THAN " + str_acres + " (Acres) OF FARMING LAND *";
                            test = false;
                        }
                    } catch (Exception ex) {
                    }
                }
                return test;
            }

            private void SyncToServer(String name, String INPUT_TYPE, String dose_per_acre, String total_qty, String rate, String expense, String doa,
                    String dialog_str_acres, String CHEMICAL_NAME, String str_chemical_company, boolean b) {
                new ParentTableEntry(name, INPUT_TYPE, dose_per_acre, total_qty, rate, expense, doa,
                        dialog_str_acres, CHEMICAL_NAME, str_chemical_company, b).execute();
            }

            private void InsertDairyElement(DBHelper db, SQLiteDatabase sql) {
                ContentValues cv = new ContentValues();
                cv.put(db.DAIRY_ELEMENT_PARENT_ID, DAIRY_ID);
                // The chosen unit suffix is appended to the yield text, so the stored name reads
                // like "100 Kg." rather than a bare number.
                cv.put(db.DAIRY_ELEMENT_INPUT_NAME, name.getText().toString().trim() + " " + str_unit[0]);
                cv.put(db.DAIRY_ELEMENT_INPUT_TYPE, INPUT_TYPE.toUpperCase());
                cv.put(db.DAIRY_ELEMENT_DOSE_PER_ACRE, "");
                cv.put(db.DAIRY_ELEMENT_TOTAL_QUANTITY, "");
                // RATE receives the total_qty field, which holds the sale amount divided by the
                // yield, and EXPENSE receives the dose_per_acre field, which holds the amount
                // typed by the user.
                cv.put(db.DAIRY_ELEMENT_RATE, total_qty.getText().toString().trim());
                cv.put(db.DAIRY_ELEMENT_EXPENSE, dose_per_acre.getText().toString().trim());
                cv.put(db.DAIRY_ELEMENT_DATE_OF_APPLICATION, doa.getText().toString().trim());
                cv.put(db.DAIRY_ELEMENT_APPLIED_IN_AREA, dialog_str_acres.trim());
                cv.put(db.DAIRY_ELEMENT_SERVER_SYNC, updateToServer);
                childInsert = sql.insert(db.DAIRY_ELEMENT_TABLE_NAME, null, cv);
                Toast toast;
                if (name.getText().toString().trim().length() > 0) {
                    toast = Toast.makeText(context, name.getText().toString().trim() + " , " + INPUT_TYPE.toUpperCase() + " added to Dairy", Toast.LENGTH_SHORT);
                } else {
                    toast = Toast.makeText(context, INPUT_TYPE.toUpperCase() + " added to Dairy", Toast.LENGTH_SHORT);
                }
                toast.show();
            }
        });
        dialog.show();
    }

    private void addToArraySub(ArrayList<GROUP> array_name, int lower_limit, int upper_limit) {
        // The list is cleared first, so repeated calls replace its contents rather than appending
        // to them.
        array_name.clear();
        // Both limits are inclusive, and an index outside groups_List throws. Rows with a blank
        // third column are skipped, and only columns 0 and 2 are kept.
        for (int i = lower_limit; i <= upper_limit; i++) {
            String[] insecticides_fungicides_herbicides_name = utils_3.groups_List.get(i);
            if (insecticides_fungicides_herbicides_name[2].trim().length() > 0) {
                array_name.add(new GROUP(insecticides_fungicides_herbicides_name[0].toString().trim(), insecticides_fungicides_herbicides_name[2].toString().trim()));
            }
        }
    }

    private void callBlankReport() {
        if (validation()) {
            // Setting this flag makes later saves from the market dialog refresh the report
            // instead of the summary.
            availReports = true;
            // These locals shadow the fields of the same names, so the field lists are not updated
            // here. Only getMARKET reloads mark_dairy_element itself.
            ArrayList<DairyElement> seed_dairy_element = new ArrayList<DairyElement>();
            ArrayList<DairyElement> fert_dairy_element = new ArrayList<DairyElement>();
            ArrayList<DairyElement> herb_dairy_element = new ArrayList<DairyElement>();
            ArrayList<DairyElement> inse_dairy_element = new ArrayList<DairyElement>();
            ArrayList<DairyElement> fung_dairy_element = new ArrayList<DairyElement>();
            ArrayList<DairyElement> labo_dairy_element = new ArrayList<DairyElement>();
            ArrayList<DairyElement> mark_dairy_element = new ArrayList<DairyElement>();
            ArrayList<DairyElement> pgr_dairy_element = new ArrayList<DairyElement>();
            ArrayList<DairyElement> other_dairy_element = new ArrayList<DairyElement>();
            lin_reports.setVisibility(View.VISIBLE);
            seed_dairy_element = getEachElement(DAIRY_ID, utils_3.SEED);
            fert_dairy_element = getEachElement(DAIRY_ID, utils_3.Fertilizer);
            herb_dairy_element = getEachElement(DAIRY_ID, utils_3.Herbicide);
            inse_dairy_element = getEachElement(DAIRY_ID, utils_3.Insecticide);
            fung_dairy_element = getEachElement(DAIRY_ID, utils_3.Fungicide);
            labo_dairy_element = getEachElement(DAIRY_ID, utils_3.Labour);
            mark_dairy_element = getEachElement(DAIRY_ID, utils_3.Marketed);
            pgr_dairy_element = getEachElement(DAIRY_ID, utils_3.Pgr);
            other_dairy_element = getEachElement(DAIRY_ID, utils_3.Others);

            // A section is shown only when it has records, and sections with no records are not
            // hidden again here.
            if (seed_dairy_element.size() > 0) {
                report_seed.setVisibility(View.VISIBLE);
                seed_lin.setVisibility(View.VISIBLE);
                getSEEDS();
            }
            if (fert_dairy_element.size() > 0) {
                report_fert.setVisibility(View.VISIBLE);
                fertilizer_lin.setVisibility(View.VISIBLE);
                getFERTILIZER();
            }
            if (herb_dairy_element.size() > 0) {
                report_herb.setVisibility(View.VISIBLE);
                herbicide_lin.setVisibility(View.VISIBLE);
                getHERBICIDES();
            }
            if (inse_dairy_element.size() > 0) {
                report_insect.setVisibility(View.VISIBLE);
                insecticide_lin.setVisibility(View.VISIBLE);
                getINSECTICIDES();
            }
            if (fung_dairy_element.size() > 0) {
                report_fung.setVisibility(View.VISIBLE);
                fungicide_lin.setVisibility(View.VISIBLE);
                getFUNGICIDES();
            }
            if (labo_dairy_element.size() > 0) {
                report_labour.setVisibility(View.VISIBLE);
                other_lin.setVisibility(View.VISIBLE);
                getLABOUR();
            }
            if (pgr_dairy_element.size() > 0) {
                report_pgr.setVisibility(View.VISIBLE);
                pgr_lin.setVisibility(View.VISIBLE);
                getPGR();
            }
            if (other_dairy_element.size() > 0) {
                report_others.setVisibility(View.VISIBLE);
                other_expense_lin.setVisibility(View.VISIBLE);
                getOthers();
            }
            if (mark_dairy_element.size() > 0) {
                report_market.setVisibility(View.VISIBLE);
                lin_market.setVisibility(View.VISIBLE);
                getMARKET();
            }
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

    private void getMARKET() {
        // The list is reloaded before counting, so marketcost and txtmarketTimes reflect the rows
        // currently stored for DAIRY_ID.
        mark_dairy_element = getEachElement(DAIRY_ID, utils_3.Marketed);
        mark_rec = getTypeElementMarket(DAIRY_ID, utils_3.Marketed);
        marketcost.setText("" + mark_rec);
        txtmarketTimes.setText("" + mark_dairy_element.size());
        setAllRecordMarketed(report_txt_output_yield, mark_dairy_element);
        getMargin();
    }
}
