package utils;

import adaptor.CstomAdapterGroup;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * Screen for one crop record's input entries: seed, fertilizer, herbicide, insecticide, fungicide,
 * labour, PGR and other expenses. The dialog here adds or edits one entry, stores it locally and
 * may send it to the server.
 */
public class DairyElementDetail extends BaseActivity implements View.OnClickListener {
    private Context context;
    private TextView name, sowing_date, batch_header_detail, textseed, textfertilizer, textherbicide, textinsecticide, textfungicide,
            textother_labour, textpgr, textothers;
    private Utils utils_3;
    private EditText doa;
    private String str_name, str_dos,str_acres,crop, INPUT_TYPE,
            dialog_str_name,dialog_str_acres,
            str_chemical_company = "", str_chemical_name = "",str_sub_chemical = "",DAIRY_ID = "0",formMessage = "";
    private Button done;
    private DBHelper db;
    private SQLiteDatabase sql;
    private SharedPreferences sp;

    /**
     * One list per input type, reloaded after each save.
     */
    ArrayList<DairyElement> seed_dairy_element = new ArrayList<>(), fert_dairy_element = new ArrayList<>(),
            herb_dairy_element = new ArrayList<>(), inse_dairy_element = new ArrayList<>(), fung_dairy_element = new ArrayList<>(),
            labo_dairy_element = new ArrayList<>(), pgr_dairy_element = new ArrayList<>(), other_dairy_element = new ArrayList<>();
    private ArrayList<GROUP> insecticides_fungicides_herbicides_array_name = new ArrayList<>(),
            insecticides_fungicides_herbicides_array_company = new ArrayList<>(),
            fertilizer_array_name = new ArrayList<>(), fertilizer_array_company = new ArrayList<>(),
            seed_array_name = new ArrayList<>();

    private long childInsert = 0;
    /**
     * updateToServer gates every server call from the save handler and is stored with each row.
     */
    private boolean updateToServer = false;

    /**
     * Keeps the company chosen in the dialog in str_chemical_company. It also fires when
     * setAdapter or setSelection changes the selection, so the prefill updates the field too.
     */
    private class ChemicalCompany implements AdapterView.OnItemSelectedListener
    {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view,int position, long id)
        {
            GROUP group=((GROUP)parent.getSelectedItem());
            str_chemical_company=group.name;
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent)
        {

        }



    }

    /**
     * Keeps the chosen chemical or fertilizer name in str_chemical_name. The spinner argument is
     * kept only for fertilizer.
     */
    private class ChemicalName implements AdapterView.OnItemSelectedListener
    {
        Spinner sub_chemical;
        boolean isFertilizer=false;
        public ChemicalName(String string, Spinner chemical_company) {
            if(string.equalsIgnoreCase(utils_3.Fertilizer)){
                this.isFertilizer=true;
                this.sub_chemical=chemical_company;
            }
        }

        @Override
        public void onItemSelected(AdapterView<?> parent, View view,int position, long id)
        {
            GROUP grp=((GROUP)parent.getSelectedItem());
            str_chemical_name=grp.name;
            if(isFertilizer){


            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent)
        {

        }

    }

    /**
     * Shows the add/edit dialog for one input type. A null cursor means a new entry. A cursor
     * positioned on a row prefills the fields and makes save update that row.
     */
    public void showTextDialog(final String string, String product, String lable, final Drawable drawable, final Cursor cur) {
        boolean twice = false;
        // A one-element array so the anonymous listeners and the save handler can change the unit.
        // A captured local must be effectively final.
        final String[] str_unit = new String[1];
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dairy_element);
        // Set after setContentView so the dialog spans the full width.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout layout = (LinearLayout) dialog.findViewById(R.id.lin_sub_chemical),lin_chemical_name=(LinearLayout)dialog.findViewById(R.id.lin_chemical_name),
                lin_competitor = (LinearLayout) dialog.findViewById(R.id.lin_competitor);
        final Spinner chemical_name = (Spinner) dialog.findViewById(R.id.chemical_name),
                sub_chemical_name = (Spinner) dialog.findViewById(R.id.sub_chemical_name),
                chemical_company = (Spinner) dialog.findViewById(R.id.chemical_company);
        TextView txtchemical = (TextView) dialog.findViewById(R.id.txtchemical);
        TextView batch_header_detail = (TextView) dialog.findViewById(R.id.batch_header_detail);
        doa = (EditText) dialog.findViewById(R.id.doa);
        final EditText area = (EditText) dialog.findViewById(R.id.area);
        final TextView name_label = (TextView) dialog.findViewById(R.id.name_label);
        final EditText total_qty = (EditText) dialog.findViewById(R.id.total_qty),
                dose_per_acre = (EditText) dialog.findViewById(R.id.dose_per_acre),
                rate = (EditText) dialog.findViewById(R.id.rate), name = (EditText) dialog.findViewById(R.id.name),
                expense = (EditText) dialog.findViewById(R.id.expense);
        final TextView id_two = (TextView) dialog.findViewById(R.id.id_two),
                id_one = (TextView) dialog.findViewById(R.id.id_one),
                id_three = (TextView) dialog.findViewById(R.id.id_three),
                id_four = (TextView) dialog.findViewById(R.id.id_four);
        final RadioGroup radioGroup = (RadioGroup) dialog.findViewById(R.id.radiogroup),
                radioGroup1 = (RadioGroup) dialog.findViewById(R.id.radiogroup1);

        final RadioButton option1 = (RadioButton) radioGroup.findViewById(R.id.option1),
                option2 = (RadioButton) radioGroup.findViewById(R.id.option2),
                option3 = (RadioButton) radioGroup1.findViewById(R.id.option3),
                option4 = (RadioButton) radioGroup1.findViewById(R.id.option4);
        LinearLayout radio_lin = (LinearLayout) dialog.findViewById(R.id.radio_lin), naming = (LinearLayout) dialog.findViewById(R.id.naming),
                calc_one = (LinearLayout) dialog.findViewById(R.id.calc_one);
        final TextView company_name = (TextView) dialog.findViewById(R.id.company_name);
        LinearLayout pgr_company_lin = (LinearLayout) dialog.findViewById(R.id.pgr_company_lin);
        final EditText pgr_company = (EditText) dialog.findViewById(R.id.pgr_company);
        LinearLayout applied_in_lin = (LinearLayout) dialog.findViewById(R.id.applied_in_lin);
        final LinearLayout radiogroup1_lin = (LinearLayout) dialog.findViewById(R.id.radiogroup1_lin);
        // Cursor columns are read by position: 2 name, 4 total quantity, 5 dose with unit, 6 rate,
        // 7 expense, 8 date, 9 area, 10 chemical name, 11 company, 15 server reference. Reordering
        // the table's columns silently breaks this prefill and the sync choice on save.
        if (cur != null) {
            if (cur.getString(2).trim().length() > 0) {
                name.setText("" + cur.getString(2));
            }
            if (cur.getString(8).trim().length() > 0) {
                doa.setText("" + cur.getString(8));
            }
            if (cur.getString(9).trim().length() > 0) {
                area.setText("" + cur.getString(9));
            }
            if (cur.getString(5).trim().length() > 0) {
                // The stored dose is the number, a space, then the unit, for example "2.5 Lt.".
                // Only the number goes back into the field; the unit token restores the radio
                // buttons further down.
                dose_per_acre.setText("" + cur.getString(5).split(" ")[0]);
            }
            if (cur.getString(4).trim().length() > 0) {
                total_qty.setText("" + cur.getString(4));
            }
            if (cur.getString(6).trim().length() > 0) {
                rate.setText("" + cur.getString(6));
            }
            if (cur.getString(7).trim().length() > 0) {
               expense.setText("" + cur.getString(7));
            }
        }


        // Default unit for seed and fertilizer. The block below switches liquid-capable types to
        // litres and shows the second radio group.
        str_unit[0] = "Kg.";
        // The layout of units and labels follows the INPUT_TYPE field. The lists and prefill below
        // follow the string parameter. Both are compared against the same utils_3 constants.
        if (INPUT_TYPE.equalsIgnoreCase(utils_3.Pgr) || INPUT_TYPE.equalsIgnoreCase(utils_3.Herbicide)
                || INPUT_TYPE.equalsIgnoreCase(utils_3.Insecticide)
                || INPUT_TYPE.equalsIgnoreCase(utils_3.Fungicide)) {
            option1.setText("LIQUID");
            option2.setText("SOLID");
            id_one.setText("TOTAL QUANTITY APPLIED (Lt.) :");
            id_two.setText("DOSE (Lt./Acre) :");
            id_four.setText("COST (Rs./Lt.) :");
            str_unit[0] = "Lt.";
            twice = true;
            radiogroup1_lin.setVisibility(View.VISIBLE);
        }
        if (string.equalsIgnoreCase(utils_3.Fungicide) || string.equalsIgnoreCase(utils_3.Herbicide)
                || string.equalsIgnoreCase(utils_3.Insecticide)) {
            CstomAdapterGroup chemical_name_adapter=new CstomAdapterGroup(context, R.layout.suggestion_row,this,
                    insecticides_fungicides_herbicides_array_name);
            CstomAdapterGroup chemical_company_adapter=new CstomAdapterGroup(context, R.layout.suggestion_row,this,
                    insecticides_fungicides_herbicides_array_company);
            chemical_name_adapter.setDropDownViewResource(R.layout.row_spn_dropdown);
            chemical_company_adapter.setDropDownViewResource(R.layout.row_spn_dropdown);

            chemical_name.setAdapter(chemical_name_adapter);
            chemical_company.setAdapter(chemical_company_adapter);
            chemical_name.setOnItemSelectedListener(new ChemicalName(string,
                    chemical_company));
            chemical_company.setOnItemSelectedListener(new ChemicalCompany());
            if (cur != null) {
                // "-" marks a stored entry with no chemical name chosen, so the spinner keeps its
                // first item.
                if (!cur.getString(10).equalsIgnoreCase("-")) {
                    chemical_name.setSelection(getIndex(
                            insecticides_fungicides_herbicides_array_name,
                            cur.getString(10)));
                }
                // "-" likewise means no company was chosen.
                if (!cur.getString(11).equalsIgnoreCase("-")) {
                    chemical_company.setSelection(getIndex(
                            insecticides_fungicides_herbicides_array_company,
                            cur.getString(11)));
                }
                if (cur.getString(5).trim().length() > 0) {

                    // The second token of the dose decides the form. "gm." or "Kg." means SOLID,
                    // with the unit buttons relabelled Kg./gm. Anything else is treated as LIQUID,
                    // with Lt. on option3 and the other unit on option4.
                    if (cur.getString(5).split(" ")[1].equalsIgnoreCase("gm.")
                            || cur.getString(5).split(" ")[1]
                            .equalsIgnoreCase("Kg.")) {
                        option2.setChecked(true);
                        option3.setText("Kg.");
                        option4.setText("gm.");
                        if (cur.getString(5).split(" ")[1]
                                .equalsIgnoreCase("Kg.")) {
                            option3.setChecked(true);
                        } else {
                            option4.setChecked(true);
                        }

                    } else {
                        option1.setChecked(true);
                        if (cur.getString(5).split(" ")[1]
                                .equalsIgnoreCase("lt.")) {
                            option3.setChecked(true);
                        } else {
                            option4.setChecked(true);
                        }
                    }

                }
            }

        }
        if (string.equalsIgnoreCase(utils_3.SEED)) {
            txtchemical.setVisibility(View.GONE);
            lin_chemical_name.setVisibility(View.GONE);
            CstomAdapterGroup chemical_company_adapter=new CstomAdapterGroup(context, R.layout.suggestion_row,this,
                    seed_array_name);

            chemical_company_adapter.setDropDownViewResource(R.layout.row_spn_dropdown);
            chemical_company.setAdapter(chemical_company_adapter);
            chemical_company.setOnItemSelectedListener(new ChemicalCompany());
            if (cur != null) {
                if (!cur.getString(11).equalsIgnoreCase("-")) {
                    chemical_company.setSelection(getIndex(seed_array_name,
                            cur.getString(11)));
                }
                if (cur.getString(5).trim().length() > 0) {

                    if (cur.getString(5).split(" ")[1]
                            .equalsIgnoreCase("Kg.")) {
                        option1.setChecked(true);
                    } else {
                        option2.setChecked(true);
                    }

                }
            }
        }
        if (string.equalsIgnoreCase(utils_3.Fertilizer)) {
            txtchemical.setText("FERTILIZER TYPE");

            CstomAdapterGroup chemical_name_adapter=new CstomAdapterGroup(context, R.layout.suggestion_row,this,
                    fertilizer_array_name);
            chemical_name_adapter.setDropDownViewResource(R.layout.row_spn_dropdown);
            chemical_name.setAdapter(chemical_name_adapter);
            CstomAdapterGroup chemical_company_adapter=new CstomAdapterGroup(context, R.layout.suggestion_row,this,
                    fertilizer_array_company);

            chemical_company_adapter.setDropDownViewResource(R.layout.row_spn_dropdown);
            chemical_company.setAdapter(chemical_company_adapter);
            chemical_name.setOnItemSelectedListener(new ChemicalName(string,
                    sub_chemical_name));
            chemical_company.setOnItemSelectedListener(new ChemicalCompany());

            if (cur != null) {
                // Fertilizer chemical names are saved as "name - sub" when saving. Only the part
                // before the first "-" is matched against the fertilizer name list.
                if (!cur.getString(10).split("-")[0].equalsIgnoreCase("-")) {
                    chemical_name.setSelection(getIndex(fertilizer_array_name,
                            cur.getString(10).split("-")[0].trim()));
                }
                if (!cur.getString(11).equalsIgnoreCase("-")) {
                    chemical_company.setSelection(getIndex(
                            fertilizer_array_company, cur.getString(11)));
                }

                if (cur.getString(5).trim().length() > 0) {

                    if (cur.getString(5).split(" ")[1]
                            .equalsIgnoreCase("Kg.")) {
                        option1.setChecked(true);
                    } else {
                        option2.setChecked(true);
                    }

                }
            }
        }
        // Chemical types label the name spinner as the active ingredient.
        if (INPUT_TYPE.equalsIgnoreCase(utils_3.Herbicide)
                || INPUT_TYPE.equalsIgnoreCase(utils_3.Insecticide)
                || INPUT_TYPE.equalsIgnoreCase(utils_3.Fungicide)) {

            txtchemical.setText("CHEMICAL (a.i.)");
        }

        RadioGroup.OnCheckedChangeListener radioGroupOnCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton checkedRadioButton = (RadioButton) group
                        .findViewById(checkedId);
                int checkedIndex = group.indexOfChild(checkedRadioButton);
                // In single-group mode the first button is the larger unit and the second the
                // smaller.
                String bigValue = "Kg.";
                String SmallValue = "gm.";
                if (checkedIndex == 0) {
                    if (INPUT_TYPE.equalsIgnoreCase(utils_3.Pgr)
                            || INPUT_TYPE.equalsIgnoreCase(utils_3.Herbicide)
                            || INPUT_TYPE.equalsIgnoreCase(utils_3.Insecticide)
                            || INPUT_TYPE.equalsIgnoreCase(utils_3.Fungicide)) {
                        bigValue = "Lt.";
                    }
                    id_one.setText("TOTAL QUANTITY APPLIED (" + bigValue
                            + ") :");
                    id_two.setText("DOSE (" + bigValue + "/Acre) :");
                    id_four.setText("COST (Rs./" + bigValue + ") :");
                    str_unit[0] = bigValue;
                }
                if (checkedIndex == 1) {
                    if (INPUT_TYPE.equalsIgnoreCase(utils_3.Pgr)
                            || INPUT_TYPE.equalsIgnoreCase(utils_3.Herbicide)
                            || INPUT_TYPE.equalsIgnoreCase(utils_3.Insecticide)
                            || INPUT_TYPE.equalsIgnoreCase(utils_3.Fungicide)) {
                        SmallValue = "Kg.";
                    }
                    id_one.setText("TOTAL QUANTITY APPLIED (" + SmallValue
                            + ") :");
                    id_two.setText("DOSE (" + SmallValue + "/Acre) :");
                    id_four.setText("COST (Rs./" + SmallValue + ") :");
                    str_unit[0] = SmallValue;

                }
            }
        };
        RadioGroup.OnCheckedChangeListener radioGroupOnCheckedChangeListener1 = new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton checkedRadioButton = (RadioButton) group
                        .findViewById(checkedId);
                int checkedIndex = group.indexOfChild(checkedRadioButton);
                if (checkedIndex == 0) {
                    // LIQUID offers litres and millilitres; SOLID offers kilograms and grams.
                    option3.setText("Lt.");
                    option4.setText("ml.");
                }
                if (checkedIndex == 1) {
                    option3.setText("Kg.");
                    option4.setText("gm.");
                }
                // The unit is read from whichever unit button is checked. Relabelling the buttons
                // above therefore changes the unit too: switching to SOLID while option3 is
                // checked makes the unit "Kg.".
                int int_unit = radioGroup1.getCheckedRadioButtonId();
                RadioButton radioButton = (RadioButton) radioGroup1
                        .findViewById(int_unit);
                str_unit[0] = radioButton.getText().toString();
                id_one.setText("TOTAL QUANTITY APPLIED (" + str_unit[0]
                        + ") :");
                id_two.setText("DOSE (" + str_unit[0] + "/Acre) :");
                id_four.setText("COST (Rs./" + str_unit[0] + ") :");

            }
        };
        RadioGroup.OnCheckedChangeListener radioGroupOnCheckedChangeListener2 = new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton checkedRadioButton = (RadioButton) group
                        .findViewById(checkedId);
                id_one.setText("TOTAL QUANTITY APPLIED ("
                        + checkedRadioButton.getText() + ") :");
                id_two.setText("DOSE (" + checkedRadioButton.getText()
                        + "/Acre) :");
                id_four.setText("COST (Rs./" + checkedRadioButton.getText()
                        + ") :");
                str_unit[0] = checkedRadioButton.getText().toString();

            }
        };

        // Chemical and PGR types get two groups, form (liquid or solid) and unit, each with its
        // own listener. Every other type uses one group where the first button is the larger unit
        // and the second the smaller.
        if (twice) {
            radioGroup.setOnCheckedChangeListener(radioGroupOnCheckedChangeListener1);
            radioGroup1.setOnCheckedChangeListener(radioGroupOnCheckedChangeListener2);

        } else {
            radioGroup1.setVisibility(View.GONE);
            radioGroup
                    .setOnCheckedChangeListener(radioGroupOnCheckedChangeListener);
        }
        if (INPUT_TYPE.equalsIgnoreCase(utils_3.Others)) {
            id_three.setText("TOTAL " + INPUT_TYPE.toUpperCase() + " (Rs.) :");
        } else {
            id_three.setText("TOTAL " + INPUT_TYPE.toUpperCase() + " EXPENSES (Rs.) :");
        }
        company_name.setText(INPUT_TYPE.toUpperCase() + " COMPANY");

        // This runs after the cursor prefill, so the area field always starts at str_acres, even
        // when editing an existing entry.
        area.setText(str_acres);
        rate.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Only Other Expense passes the applied area into the expense calculation. All
                // other types pass null.
                if (INPUT_TYPE.equalsIgnoreCase(utils_3.Others)) {
                    updateexpense(s.toString(), total_qty, expense,
                            dose_per_acre, area.getText().toString().trim());
                } else {
                    updateexpense(s.toString(), total_qty, expense,
                            dose_per_acre, null);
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

                // Dose and area both feed the total quantity, so either one changing recomputes
                // it.
                totalQuantity(s.toString(), total_qty, rate, expense, area,
                        dose_per_acre);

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
                totalQuantity(dose_per_acre.getText().toString().trim()
                                .toString(), total_qty, rate, expense, area,
                        dose_per_acre);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Labour hides the brand, form and calculation rows. The activity spinner and the
        // day-count spinner reuse the chemical name and company spinners.
        if (string.equalsIgnoreCase(utils_3.Labour)) {
            naming.setVisibility(View.GONE);
            radio_lin.setVisibility(View.GONE);
            calc_one.setVisibility(View.GONE);

            id_four.setText("COST (Rs./Labour) :");
            id_one.setText("No. of Labour (Person)");
            id_two.setText("Total No.Labour");
            dialog.setTitle(R.string.other_labour);
            batch_header_detail.setText("  ADD "
                    + context.getString(R.string.other_labour) + " - "
                    + crop.toUpperCase());
            final ArrayList<String> arrayactivity = new ArrayList<>();
            arrayactivity.add("Weeding");
            arrayactivity.add("Spraying");
            arrayactivity.add("Harvesting");
            arrayactivity.add("Other");
            ArrayAdapter<String> activityadapter = new ArrayAdapter<String>(
                    context, R.layout.row_spn, arrayactivity);
            activityadapter.setDropDownViewResource(R.layout.row_spn_dropdown);
            chemical_name.setAdapter(activityadapter);
            chemical_name
                    .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                        @Override
                        public void onItemSelected(AdapterView<?> parent,
                                                   View view, int position, long id) {
                            if (parent.getSelectedItem().toString()
                                    .equalsIgnoreCase("Other")) {
                                name_label.setText("OTHER ACTIVITY");
                                naming.setVisibility(View.VISIBLE);
                                name.requestFocus();

                            } else {
                                naming.setVisibility(View.GONE);
                            }

                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
            final ArrayList<String> arrayday = new ArrayList<>();
            // Days 1 to 31. Index i holds the value i + 1, which the prefill below relies on.
            for (int i = 1; i <= 31; i++) {
                arrayday.add("" + i);
            }
            ArrayAdapter<String> daysadapter = new ArrayAdapter<String>(
                    context, R.layout.row_spn, arrayday);
            daysadapter.setDropDownViewResource(R.layout.row_spn_dropdown);
            chemical_company.setAdapter(daysadapter);
            txtchemical.setText("ACTIVITY");
            company_name.setText("NO.OF DAYS LABOUR USED");
            // Labour is counted in people and days, so no unit is appended to the stored dose.
            str_unit[0] = "";
            if (cur != null) {
                // "Other" entries are saved as "Other - typed text" when saving. Any name
                // containing "Other" selects the last list item (index 3 here) and reopens the
                // free-text field.
                if (cur.getString(2).trim().length() > 0
                        && cur.getString(2).contains("Other")) {
                    naming.setVisibility(View.VISIBLE);

                    name.setText("" + cur.getString(2));
                    chemical_name.setSelection(3);

                } else {
                    if (cur.getString(2).equalsIgnoreCase("Weeding")) {
                        chemical_name.setSelection(0);
                    }
                    if (cur.getString(2).equalsIgnoreCase("Spraying")) {
                        chemical_name.setSelection(1);
                    }
                    if (cur.getString(2).equalsIgnoreCase("Harvesting")) {
                        chemical_name.setSelection(2);
                    }

                }
                if (cur.getString(4).trim().length() > 0) {
                    // The day count is stored as a plain number from 1 to 31, and the spinner list
                    // starts at 1. So the index is the value minus one: "5" selects index 4.
                    chemical_company.setSelection(Integer.valueOf(
                            cur.getString(4).trim()).intValue() - 1);
                }
            }
        }
        // Other expenses reuse the same two spinners for the expense kind and the day count.
        if (string.equalsIgnoreCase(utils_3.Others)) {
            naming.setVisibility(View.GONE);
            radio_lin.setVisibility(View.GONE);
            applied_in_lin.setVisibility(View.GONE);

            id_two.setText("APPLIED/Acres");
            id_four.setText("COST (Rs./Acres.) :");
            final ArrayList<String> arrayactivity = new ArrayList<>();
            arrayactivity.add("Irrigation");
            arrayactivity.add("Fuel");
            arrayactivity.add("Other");
            ArrayAdapter<String> activityadapter = new ArrayAdapter<String>(
                    context, R.layout.row_spn, arrayactivity);
            activityadapter.setDropDownViewResource(R.layout.row_spn_dropdown);
            chemical_name.setAdapter(activityadapter);
            chemical_name
                    .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                        @Override
                        public void onItemSelected(AdapterView<?> parent,
                                                   View view, int position, long id) {
                            if (parent.getSelectedItem().toString()
                                    .equalsIgnoreCase("Other")) {
                                name_label.setText(utils_3.Others);
                                naming.setVisibility(View.VISIBLE);
                                name.requestFocus();

                            } else {
                                naming.setVisibility(View.GONE);
                            }

                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
            final ArrayList<String> arrayday = new ArrayList<>();
            for (int i = 1; i <= 31; i++) {
                arrayday.add("" + i);
            }
            ArrayAdapter<String> daysadapter = new ArrayAdapter<String>(
                    context, R.layout.row_spn, arrayday);
            daysadapter.setDropDownViewResource(R.layout.row_spn_dropdown);
            chemical_company.setAdapter(daysadapter);
            txtchemical.setText(utils_3.Others);
            company_name.setText("NO.OF DAYS ACTIVITY DID");
            // Other expenses are counted in days, so no unit is appended to the stored dose.
            str_unit[0] = "";
            if (cur != null) {
                if (cur.getString(2).trim().length() > 0
                        && cur.getString(2).contains("Other")) {
                    naming.setVisibility(View.VISIBLE);

                    name.setText("" + cur.getString(2));
                    chemical_name.setSelection(2);

                } else {
                    if (cur.getString(2).equalsIgnoreCase("Irrigation")) {
                        chemical_name.setSelection(0);
                    }else{
                        // Any saved name that is neither Irrigation nor an "Other - ..." entry
                        // selects Fuel.
                        chemical_name.setSelection(1);
                    }
                }
                if (cur.getString(4).trim().length() > 0) {
                    chemical_company.setSelection(Integer.valueOf(
                            cur.getString(4).trim()).intValue() - 1);
                }
            }
        }
        // PGR takes its company as free text instead of the competitor spinner.
        if (string.equalsIgnoreCase(utils_3.Pgr)) {
            lin_competitor.setVisibility(View.GONE);
            pgr_company_lin.setVisibility(View.VISIBLE);
            if (cur != null) {
                if (cur.getString(11).trim().length() > 0) {
                    pgr_company.setText("" + cur.getString(11));
                }
            }
        }
        batch_header_detail.setCompoundDrawablesWithIntrinsicBounds(drawable,
                null, null, null);
        // For Labour and Others, selecting "Other" later replaces this label from the spinner
        // listener.
        name_label.setText(string.toUpperCase() + " BRAND NAME *");
        dialog.setTitle(string.toUpperCase());
        // Runs after the Labour branch, so it replaces the header and title set there with the
        // string parameter.
        batch_header_detail.setText("  ADD " + string.toUpperCase().trim()
                + " - " + crop.toUpperCase());
        final String str_date[] = {utils_3.getCurrentDate()};
        // Set after the cursor prefill, so the date field always starts at today's date.
        doa.setText(str_date[0]);
        doa.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // doa is the activity field, not a local. Code outside this method can therefore
                // write the picked date into this dialog's date box.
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
            public void onClick(View v) {
                // Nothing is saved or synced unless validation passes. Otherwise the missing
                // fields are listed in one dialog.
                if (Dailogvalidation()) {
                    DBHelper db = new DBHelper(context);
                    SQLiteDatabase sql = db.getWritableDatabase();
                    str_dos=sowing_date.getText().toString().trim();
                    InsertDairyElement(db, sql, cur);
                    // The name and dose sent to the server are built the same way as the stored
                    // row in InsertDairyElement. Keep the two in step.
                    String CHEMICAL_NAME = "" ,str_name=name.getText().toString().trim(),str_dose_per_acre=dose_per_acre.getText().toString().trim()+" "+str_unit[0];
                    if (!(INPUT_TYPE.equalsIgnoreCase(utils_3.Labour) ||
                            INPUT_TYPE.equalsIgnoreCase(utils_3.Others))) {
                        if (INPUT_TYPE.equalsIgnoreCase(utils_3.Fertilizer)) {
                            // Fertilizer name is composed as "name - sub", the same format the
                            // prefill splits on.
                            CHEMICAL_NAME = str_chemical_name + " - " + str_sub_chemical;
                        } else if (INPUT_TYPE.equalsIgnoreCase(utils_3.Pgr)) {
                            // PGR company comes from the free-text field, not a spinner.
                            str_chemical_company = pgr_company.getText().toString().trim();
                        }
                    } else {
                        if(name.isShown()) {
                            // When the free-text field is visible, the saved name is "activity -
                            // typed text". The prefill detects "Other" in that form.
                            str_name=chemical_name.getSelectedItem().toString() + " - " + name.getText().toString().trim() ;
                        }else{
                            str_name=chemical_name.getSelectedItem().toString();
                        }
                        str_dose_per_acre=chemical_company.getSelectedItem().toString();
                        if (INPUT_TYPE.equalsIgnoreCase(utils_3.Labour)) {
                            try {
                                    // Labour per-day cost and per-acre cost, both rounded through
                                    // utils_3.df. For example, 1500 over 5 days gives 300, and
                                    // 1500 over 3 acres gives 500. If either parse fails,
                                    // CHEMICAL_NAME stays empty and str_chemical_company keeps its
                                    // earlier value.
                                    CHEMICAL_NAME = "" + utils_3.df.format((Double
                                            .parseDouble(rate.getText().toString()
                                                    .trim()) / Double
                                            .parseDouble(chemical_company.getSelectedItem()
                                                    .toString())));
                                    str_chemical_company = "" + utils_3.df.format((Double
                                            .parseDouble(rate.getText().toString()
                                                    .trim()) / Double
                                            .parseDouble(dialog_str_acres)));

                            } catch (Exception e) {

                            }
                        } else if (INPUT_TYPE.equalsIgnoreCase(utils_3.Others)) {
                            try {
                                    // Other expenses get only the per-day figure. The company
                                    // value is whatever str_chemical_company already held.
                                    CHEMICAL_NAME = "" + utils_3.df.format((Double
                                            .parseDouble(rate.getText().toString()
                                                    .trim()) / Double
                                            .parseDouble(chemical_company.getSelectedItem()
                                                    .toString())));
                                 } catch (Exception e) {
                            }
                        } else {
                            CHEMICAL_NAME = str_chemical_name;
                        }

                    }
                    // Three sync paths, all gated on network and updateToServer. A new row is
                    // posted as a new entry. An edited row with reference "0" is also posted as
                    // new. Any other edited row is sent as an update keyed by its server
                    // reference.
                    if(utils_3.isNetworkAvailable() && cur==null && updateToServer) {
                        SyncToServer(str_name,
                                INPUT_TYPE.toUpperCase(), str_dose_per_acre,
                                total_qty.getText().toString().trim(), rate
                                        .getText().toString().trim(), expense
                                        .getText().toString().trim(), doa.getText().toString()
                                        .trim(), dialog_str_acres.trim(), CHEMICAL_NAME
                                , str_chemical_company,
                                false);
                    }else if(cur!=null && cur.getString(15).equalsIgnoreCase("0")){
                        if(utils_3.isNetworkAvailable() && updateToServer) {
                            SyncToServer(str_name,
                                    INPUT_TYPE.toUpperCase(), str_dose_per_acre,
                                    total_qty.getText().toString().trim(), rate
                                            .getText().toString().trim(), expense
                                            .getText().toString().trim(), doa.getText().toString()
                                            .trim(), dialog_str_acres.trim(), CHEMICAL_NAME
                                    , str_chemical_company,
                                    false);
                        }

                    }else {
                        if(utils_3.isNetworkAvailable() && updateToServer) {
                            // The update path sends the typed name, the raw INPUT_TYPE and the
                            // dose without its unit. The new-entry path sends the composed name,
                            // the upper-cased type and the dose with its unit.
                            new UpdatetTableEntry(name.getText().toString().trim(),
                                    INPUT_TYPE,
                                    dose_per_acre.getText().toString().trim(), total_qty
                                    .getText().toString().trim(), rate.getText()
                                    .toString().trim(),
                                    expense.getText().toString().trim(), doa
                                            .getText().toString().trim(),
                                    dialog_str_acres, CHEMICAL_NAME,
                                    str_chemical_company,
                                    false,cur.getString(15)).execute();
                        }

                    }
                    int INPUT_TYPE_COUNT = sql.rawQuery("SELECT * FROM "
                            + db.DAIRY_ELEMENT_TABLE_NAME + " WHERE ("
                            + db.DAIRY_ELEMENT_INPUT_TYPE + " ='"
                            + INPUT_TYPE.toUpperCase() + "' AND "
                            + db.DAIRY_ELEMENT_PARENT_ID + " = '" + DAIRY_ID
                            + "')", null).getCount();
                    String s1 = INPUT_TYPE_COUNT + " Rec.";
                    // INPUT_TYPE is matched case-insensitively against these literals. Each branch
                    // reloads that type's list, rewrites its tile as "TYPE", newline, "N REC.",
                    // and refreshes its totals.
                    if (INPUT_TYPE.equalsIgnoreCase("Seed")) {
                        seed_dairy_element = getEachElement(DAIRY_ID,
                                utils_3.SEED);
                        textseed.setText(utils_3.SEED + "\n"
                                + getEachElement(DAIRY_ID, utils_3.SEED).size()
                                + " REC.");
                        setAllRecordInvestment();
                    }
                    if (INPUT_TYPE.equalsIgnoreCase("Fertilizer")) {
                        fert_dairy_element = getEachElement(DAIRY_ID,
                                utils_3.Fertilizer);
                        textfertilizer.setText(utils_3.Fertilizer
                                + "\n"
                                + getEachElement(DAIRY_ID, utils_3.Fertilizer)
                                .size() + " REC.");
                        setAllRecordFertilizer();

                    }
                    if (INPUT_TYPE.equalsIgnoreCase("Herbicide")) {
                        herb_dairy_element = getEachElement(DAIRY_ID,
                                utils_3.Herbicide);
                        textherbicide.setText(utils_3.Herbicide + "\n"
                                + getEachElement(DAIRY_ID, utils_3.Herbicide).size() + " REC.");
                        setAllRecordHerbicides();
                    }
                    if (INPUT_TYPE.equalsIgnoreCase("Insecticide")) {
                        inse_dairy_element = getEachElement(DAIRY_ID,
                                utils_3.Insecticide);
                        textinsecticide.setText(utils_3.Insecticide
                                + "\n"
                                + getEachElement(DAIRY_ID, utils_3.Insecticide)
                                .size() + " REC.");
                        setAllRecordInsecticides();
                    }
                    if (INPUT_TYPE.equalsIgnoreCase("Fungicide")) {
                        fung_dairy_element = getEachElement(DAIRY_ID,
                                utils_3.Fungicide);
                        textfungicide.setText(utils_3.Fungicide
                                + "\n"
                                + getEachElement(DAIRY_ID, utils_3.Fungicide)
                                .size() + " REC.");
                        setAllRecordFungicides();
                    }
                    if (INPUT_TYPE.equalsIgnoreCase("Labour")) {
                        labo_dairy_element = getEachElement(DAIRY_ID,
                                utils_3.Labour);
                        textother_labour.setText(utils_3.Labour
                                + "\n"
                                + getEachElement(DAIRY_ID, utils_3.Labour)
                                .size() + " REC.");
                        setAllRecordLabourAndOther();
                    }
                    if (INPUT_TYPE.equalsIgnoreCase("PGR & FYM")) {
                        pgr_dairy_element = getEachElement(DAIRY_ID,
                                utils_3.Pgr);
                        textpgr.setText(utils_3.Pgr
                                + "\n"
                                + getEachElement(DAIRY_ID, utils_3.Pgr)
                                .size() + " REC.");
                        setAllRecordPGR();
                    }
                    if (INPUT_TYPE.equalsIgnoreCase("OTHER EXPENSE")) {
                        other_dairy_element = getEachElement(DAIRY_ID,
                                utils_3.Others);
                        textothers.setText(utils_3.Others
                                + "\n"
                                + getEachElement(DAIRY_ID, utils_3.Others)
                                .size() + " REC.");
                        setAllRecordOtherExpense();
                    }
                    dialog.dismiss();
                } else {
                    utils_3.showKYCTextDialog(" PLEASE ENTER BELOW FIELD ",
                                            formMessage, " LET'S DO IT ");
                }

            }


            private void SyncToServer(String name, String INPUT_TYPE, String dose_per_acre, String total_qty, String rate, String expense, String doa, String dialog_str_acres, String CHEMICAL_NAME, String str_chemical_company, boolean b) {
                new ParentTableEntry(name, INPUT_TYPE, dose_per_acre, total_qty, rate,
                        expense, doa, dialog_str_acres, CHEMICAL_NAME,
                        str_chemical_company,
                        b).execute();
            }

            private boolean Dailogvalidation() {
                boolean test = true;
                // The message is rebuilt on every attempt so errors from an earlier tap do not
                // pile up.
                formMessage = "";
                dialog_str_name=name.getText().toString().trim();
                dialog_str_acres = area.getText().toString().trim();
                // isShown is false while the field or any parent is hidden. So a brand or "Other"
                // name is required only when the field is on screen.
                if(name.isShown()&&dialog_str_name.length()==0){
                    if(string.equalsIgnoreCase("Labour")) {
                        formMessage = formMessage + "\n" + "OTHER " + string.toUpperCase() + " ACTIVITY *";
                    }else if(string.equalsIgnoreCase(utils_3.Others)){
                        formMessage = formMessage + "\n" + "OTHER EXPENSE *";
                    } else{
                        formMessage = formMessage + "\n" + string.toUpperCase() + " BRAND *";
                    }
                    test = false;
                }
                if(string.equalsIgnoreCase("Labour")&&expense.getText().toString().trim().length() == 0){
                    formMessage = formMessage + "\n"+ "LABOUR COST *";
                    test = false;
                }
                if(string.equalsIgnoreCase(utils_3.Others)&&expense.getText().toString().trim().length() == 0){
                    formMessage = formMessage + "\n"+ "OTHER EXPENSE COST *";
                    test = false;
                }
                if (dialog_str_acres.length() == 0) {
                    formMessage = formMessage
                            + "\n"+ "APPLIED IN LAND (Acres) *";

                    test = false;

                } else if (dialog_str_acres.length() > 0
                        ) {
                    try {
                        // The area is checked only when it and str_acres parse as whole numbers.
                        // Zero fails, and so does more than the farm's acreage: on a 10-acre farm,
                        // 12 is rejected.
                        if (Integer.valueOf(dialog_str_acres).intValue() == 0) {
                            formMessage = formMessage
                                    + "\n"+ "APPLIED IN LAND (Acres) CAN NOT BE ZERO *";
                            test = false;
                        }
                        if (Integer.valueOf(dialog_str_acres).intValue() > Integer
                                .valueOf(str_acres).intValue()) {
                            formMessage = formMessage
                                    + "\n"+ "APPLIED IN AREA CAN NOT BE MORE THAN "+ str_acres +" (Acres) OF FARMING LAND *";
                            test = false;
                        }
                    } catch (Exception e) {
                    }
                }
                return test;
            }
            // Builds one row from the dialog fields. With no cursor it inserts a new row; with a
            // cursor it updates that row by its id in column 0.
            private void InsertDairyElement(DBHelper db, SQLiteDatabase sql,Cursor cur) {

                ContentValues cv = new ContentValues();
                cv.put(db.DAIRY_ELEMENT_PARENT_ID, DAIRY_ID);

                String str_name = name.getText().toString().trim();
                if (INPUT_TYPE.equalsIgnoreCase(utils_3.Labour)
                        || INPUT_TYPE.equalsIgnoreCase(utils_3.Others)) {

                    if(name.isShown()) {
                        str_name = chemical_name.getSelectedItem()
                                .toString() + " - "
                                + name.getText().toString().trim();
                    }else{
                        str_name = chemical_name.getSelectedItem().toString();
                    }

                    cv.put(db.DAIRY_ELEMENT_DOSE_PER_ACRE, chemical_company
                            .getSelectedItem().toString());
                } else {
                    // For Labour and Others, this column holds the day count. For every other type
                    // it holds the total quantity text.
                    cv.put(db.DAIRY_ELEMENT_DOSE_PER_ACRE, total_qty
                            .getText().toString().trim());
                }
                cv.put(db.DAIRY_ELEMENT_INPUT_NAME,
                        str_name);
                cv.put(db.DAIRY_ELEMENT_INPUT_TYPE, INPUT_TYPE.toUpperCase());

                // Dose and unit joined by a space. The prefill splits on that space, so the unit
                // must not contain one.
                cv.put(db.DAIRY_ELEMENT_TOTAL_QUANTITY,
                        dose_per_acre.getText().toString().trim() + " "
                                + str_unit[0]);
                cv.put(db.DAIRY_ELEMENT_RATE, rate.getText().toString().trim());
                cv.put(db.DAIRY_ELEMENT_EXPENSE, expense.getText().toString()
                        .trim());
                cv.put(db.DAIRY_ELEMENT_DATE_OF_APPLICATION, doa.getText()
                        .toString().trim());
                cv.put(db.DAIRY_ELEMENT_APPLIED_IN_AREA, dialog_str_acres
                        .trim());
                if (INPUT_TYPE.equalsIgnoreCase(utils_3.Fertilizer)) {
                    cv.put(db.DAIRY_ELEMENT_CHEMICAL_NAME,
                            str_chemical_name + " - " + str_sub_chemical);
                    cv.put(db.DAIRY_ELEMENT_CHEMICAL_COMPANY,
                            str_chemical_company);
                } else if (INPUT_TYPE.equalsIgnoreCase(utils_3.Pgr)) {
                    cv.put(db.DAIRY_ELEMENT_CHEMICAL_NAME, "");
                    cv.put(db.DAIRY_ELEMENT_CHEMICAL_COMPANY, pgr_company
                            .getText().toString().trim());
                } else if (INPUT_TYPE.equalsIgnoreCase(utils_3.Labour)) {
                    // Same divisions as on the server path. A parse failure leaves the columns out
                    // of the row rather than aborting the save.
                    try {
                        cv.put(db.DAIRY_ELEMENT_CHEMICAL_NAME,
                                utils_3.df.format(
                                        (Double.parseDouble(rate.getText()
                                                .toString().trim()) / Double
                                                .parseDouble(chemical_company
                                                        .getSelectedItem()
                                                        .toString()))));
                        cv.put(db.DAIRY_ELEMENT_CHEMICAL_COMPANY,
                                utils_3.df.format(
                                        (Double.parseDouble(rate.getText()
                                                .toString().trim()) / Double
                                                .parseDouble(dialog_str_acres))));
                    } catch (Exception e) {
                    }
                } else if (INPUT_TYPE.equalsIgnoreCase(utils_3.Others)) {
                    try {
                        cv.put(db.DAIRY_ELEMENT_CHEMICAL_NAME,
                                utils_3.df.format(
                                        (Double.parseDouble(rate.getText()
                                                .toString().trim()) / Double
                                                .parseDouble(chemical_company
                                                        .getSelectedItem()
                                                        .toString()))));
                       } catch (Exception e) {
                    }
                } else {
                    cv.put(db.DAIRY_ELEMENT_CHEMICAL_NAME, str_chemical_name);
                    cv.put(db.DAIRY_ELEMENT_CHEMICAL_COMPANY,
                            str_chemical_company);
                }
                cv.put(db.DAIRY_ELEMENT_USER_ID,sp.getString("User_ID", ""));
                // Records whether this save was allowed to reach the server.
                cv.put(db.DAIRY_ELEMENT_SERVER_SYNC,updateToServer);
                if (cur==null) {
                    // childInsert holds the new row id after an insert, or the number of rows
                    // changed after an update.
                    childInsert = sql.insert(db.DAIRY_ELEMENT_TABLE_NAME,
                            null, cv);
                } else {
                    // When editing offline, the server reference is reset to "0" and the sync key
                    // to "false". The next save while online then posts the row as new instead of
                    // updating it.
                    if(!utils_3.isNetworkAvailable()) {
                        cv.put(db.DAIRY_ELEMENT_PARENT_TABLE_SERVER_REFERENCE_KEY, "0");
                        cv.put(db.DAIRY_ELEMENT_SYNC_KEY, "false");
                    }
                    childInsert = sql.update(db.DAIRY_ELEMENT_TABLE_NAME,
                            cv,
                            db.DAIRY_ELEMENT_ID + "=" + cur.getString(0), null);

                }

                Toast toast;
                // Labour and Others entries without a typed name get the generic message.
                if (name.getText().toString().trim().length() > 0) {
                    toast = Toast.makeText(
                            context,
                            name.getText().toString().trim()
                                    + " , " + INPUT_TYPE.toUpperCase()
                                    + " added to Dairy", Toast.LENGTH_SHORT);
                } else {
                    toast = Toast.makeText(context,
                            INPUT_TYPE.toUpperCase() + " added to Dairy",
                            Toast.LENGTH_SHORT);
                }
                toast.show();
            }

        });

        dialog.show();
    }

}
