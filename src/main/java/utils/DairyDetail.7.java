package utils;
import android.app.ProgressDialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.support.v4.content.res.ResourcesCompat;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import java.util.ArrayList;

import model.DairyElement;
import org.norderix.godrejagrovet.BaseActivity;
import org.norderix.godrejagrovet.DBHelper;
import org.norderix.godrejagrovet.R;

public class DairyDetail extends BaseActivity implements View.OnClickListener {

    private ImageView img_crop, img_marketed, img_invest, img_report;

    private LinearLayout linear_farm, linear_market,linear_investment,lin_reports;
    private LinearLayout profit,total;

    /**
     * This is the parent id used in every element query. It starts as "0" until a record is
     * chosen.
     */
    private String DAIRY_ID = "0";

    private TextView seedcost, fertilizercost, herbicidecost, insecticidecost, fungicidecost, labourcost
            ,otherscost,pgrcost;

    private DBHelper db;
    private SQLiteDatabase sql;

    private ProgressDialog pd ;
    private TextView txtseedTimes,txtfungicideTimes,txtherbicideTimes
            ,txinsecticideTimes,txfertilizerTimes,txtlabourTimes,txothersTimes,txpgrTimes;

    private String allfungInvestment = "", alllaboInvestment = "";
    private String allMarkedOutput = "";
    private String formMessage =  "";

    private TextView txttotalinvestment,txttotalinvestmentcost,txttotalprofit,txttotalprofitcost;

    ArrayList<DairyElement> seed_dairy_element = new ArrayList<DairyElement>();
    ArrayList<DairyElement> fert_dairy_element = new ArrayList<DairyElement>();
    ArrayList<DairyElement> herb_dairy_element = new ArrayList<DairyElement>();
    ArrayList<DairyElement> inse_dairy_element = new ArrayList<DairyElement>();
    ArrayList<DairyElement> fung_dairy_element = new ArrayList<DairyElement>();
    ArrayList<DairyElement> labo_dairy_element = new ArrayList<DairyElement>();
    ArrayList<DairyElement> mark_dairy_element = new ArrayList<DairyElement>();
    ArrayList<DairyElement> pgr_dairy_element = new ArrayList<DairyElement>();
    ArrayList<DairyElement> other_dairy_element = new ArrayList<DairyElement>();

    /**
     * These hold rounded category totals for DAIRY_ID. getMargin reads them, so each must be
     * refreshed before it is called.
     */
    int fungCost = 0, laboCost = 0 ,seed_rec=0,fert_rec=0,herb_rec=0,insect_rec=0,fung_rec=0
            ,labo_rec=0,mark_rec=0,TOTOL=0,PROFIT=0,pgr_rec=0,other_rec=0;

    private Utils utils;

    private boolean availReports = false;
    private TextView report_cultivated_fertilizer, report_cultivated_herbicide, report_cultivated_insecticide,
            report_cultivated_investment, report_cultivated_fungicide, report_cultivated_other_labour
            ,report_cultivated_other_expense,report_cultivated_pgr;


    private void getMargin() {
        total.setVisibility(View.VISIBLE);
        profit.setVisibility(View.VISIBLE);

        // TOTOL is the sum of the eight category totals, each already rounded per row by
        // getTypeElement. Market revenue (mark_rec) is kept out of it.
        TOTOL = seed_rec + fert_rec + herb_rec + insect_rec + fung_rec + labo_rec + pgr_rec + other_rec;
        // This shows how many entries were recorded across the eight categories, not their cost.
        txttotalinvestment.setText("" + (seed_dairy_element.size() + fert_dairy_element.size() + herb_dairy_element.size() + inse_dairy_element.size() + fung_dairy_element.size() + labo_dairy_element.size() + pgr_dairy_element.size() + other_dairy_element.size()));
        txttotalinvestmentcost.setText("" + TOTOL);
        // A zero market total counts as not sold, and PROFIT is not recomputed here.
        if (mark_rec == 0) {
            txttotalprofit.setTextColor(Color.parseColor("#FF0404"));
            txttotalprofit.setText("NOT SOLD");
        } else {
            // For example, mark_rec 5000 and TOTOL 3200 give PROFIT 1800, shown as "PROFIT". With
            // TOTOL 5600 the result is -600, shown as "LOSS".
            PROFIT = mark_rec - TOTOL;
            if (PROFIT < 0) {
                txttotalprofit.setTextColor(Color.parseColor("#ba115f"));
                txttotalprofit.setText("LOSS");
            }
            if (PROFIT == 0) {
                txttotalprofit.setTextColor(Color.parseColor("#FF0404"));
                txttotalprofit.setText("NO PROFIT");
            }
            if (PROFIT > 0) {
                txttotalprofit.setTextColor(Color.parseColor("#FF3401"));
                txttotalprofit.setText("PROFIT");
            }
        }
        txttotalprofitcost.setText("" + PROFIT);
    }

    /**
     * Each category loader follows the same order. It loads the rows for the report and count,
     * reloads the cost total from the table, updates its cost and count labels, fills its report
     * text, then recomputes the margin. Because of that, the margin is current after any single
     * category is refreshed.
     */
    private void getPGR() {
        pgr_dairy_element = getEachElement(DAIRY_ID, utils.Pgr);
        pgr_rec=0;
        pgr_rec = getTypeElement(DAIRY_ID, utils.Pgr);
        pgrcost.setText("" + pgr_rec);
        txpgrTimes.setText("" + pgr_dairy_element.size());
        setAllRecordPGR(report_cultivated_pgr, pgr_dairy_element);
        getMargin();
    }
    private void getOthers() {
        other_dairy_element = getEachElement(DAIRY_ID, utils.Others);
        other_rec=0;
        other_rec = getTypeElement(DAIRY_ID, utils.Others);
        otherscost.setText("" + other_rec);
        txothersTimes.setText("" + other_dairy_element.size());
        setAllRecordOtherExpense(report_cultivated_other_expense, other_dairy_element);
        getMargin();
    }

    private void getLABOUR() {
        labo_dairy_element = getEachElement(DAIRY_ID, utils.Labour);
        labo_rec = 0;
        labo_rec = getTypeElement(DAIRY_ID, utils.Labour);
        labourcost.setText("" + labo_rec);
        txtlabourTimes.setText("" + labo_dairy_element.size());
        setAllRecordLabourAndOther(report_cultivated_other_labour,labo_dairy_element);
        getMargin();
    }

    private void getFUNGICIDES() {
        fung_dairy_element = getEachElement(DAIRY_ID, utils.Fungicide);
        fung_rec = 0;
        fung_rec = getTypeElement(DAIRY_ID, utils.Fungicide);
        fungicidecost.setText("" + fung_rec);
        txtfungicideTimes.setText("" + fung_dairy_element.size());
        setAllRecordFungicides(report_cultivated_fungicide,fung_dairy_element);
        getMargin();
    }

    private void getINSECTICIDES() {
        inse_dairy_element = getEachElement(DAIRY_ID, utils.Insecticide);
        insect_rec = 0;
        insect_rec = getTypeElement(DAIRY_ID, utils.Insecticide);
        insecticidecost.setText("" + insect_rec);
        txinsecticideTimes.setText("" + inse_dairy_element.size());
        setAllRecordInsecticides(report_cultivated_insecticide,inse_dairy_element);
        getMargin();
    }

    private void getHERBICIDES() {
        herb_dairy_element = getEachElement(DAIRY_ID, utils.Herbicide);
        herb_rec = 0;
        herb_rec = getTypeElement(DAIRY_ID, utils.Herbicide);
        herbicidecost.setText("" + herb_rec);
        txtherbicideTimes.setText("" + herb_dairy_element.size());
        setAllRecordHerbicides(report_cultivated_herbicide,herb_dairy_element);
        getMargin();
    }

    private void getFERTILIZER() {
        fert_dairy_element = getEachElement(DAIRY_ID, utils.Fertilizer);
        fert_rec = 0;
        fert_rec = getTypeElement(DAIRY_ID, utils.Fertilizer);
        fertilizercost.setText("" + fert_rec);
        txfertilizerTimes.setText("" + fert_dairy_element.size());
        setAllRecordFertilizer(report_cultivated_fertilizer,fert_dairy_element);
        getMargin();
    }

    /**
     * Seed rows go into report_cultivated_investment, not into a seed-named view.
     */
    private void getSEEDS() {
        seed_dairy_element = getEachElement(DAIRY_ID, utils.SEED);
        seed_rec=0;
        seed_rec = getTypeElement(DAIRY_ID, utils.SEED);
        seedcost.setText("" + seed_rec);
        txtseedTimes.setText("" + seed_dairy_element.size());
        setAllRecordInvestment(report_cultivated_investment,seed_dairy_element);
        getMargin();
    }

    // Sums column 6 of the matching element rows, rounded to whole numbers
    private int getTypeElement(String DAIRY_ELEMENT_PARENT_ID, String inputType) {

        int totalInvest = 0;

        Cursor dairy_element_seed_c = sql.rawQuery("SELECT * FROM "
                + db.DAIRY_ELEMENT_TABLE_NAME + " WHERE ("
                + db.DAIRY_ELEMENT_INPUT_TYPE + " = ? AND " + db.DAIRY_ELEMENT_PARENT_ID + " = ?)",
                new String[]{String.valueOf(inputType), String.valueOf(DAIRY_ELEMENT_PARENT_ID)});

        ArrayList<DairyElement> vertical = new ArrayList<DairyElement>();
        if (dairy_element_seed_c.moveToFirst()) {
            do {
                try {
                    if (dairy_element_seed_c.getString(6).length() > 0)
                        totalInvest = totalInvest + (int) Math.round(Double.parseDouble(dairy_element_seed_c.getString(6)));
                } catch (Exception e) {
                }
            } while (dairy_element_seed_c.moveToNext());
        }

        return totalInvest;
    }

    // Sums column 7 of the matching element rows, rounded to whole numbers
    private int getTypeElementMarket(String DAIRY_ELEMENT_PARENT_ID, String inputType) {

        int totalInvest = 0;

        Cursor dairy_element_seed_c = sql.rawQuery("SELECT * FROM "
                + db.DAIRY_ELEMENT_TABLE_NAME + " WHERE ("
                + db.DAIRY_ELEMENT_INPUT_TYPE + " = ? AND " + db.DAIRY_ELEMENT_PARENT_ID + " = ?)",
                new String[]{String.valueOf(inputType), String.valueOf(DAIRY_ELEMENT_PARENT_ID)});

        ArrayList<DairyElement> vertical = new ArrayList<DairyElement>();
        if (dairy_element_seed_c.moveToFirst()) {
            do {
                try {
                    if (dairy_element_seed_c.getString(7).length() > 0)
                        totalInvest = totalInvest + (int) Math.round(Double.parseDouble(dairy_element_seed_c.getString(7)));
                } catch (Exception e) {
                }
            } while (dairy_element_seed_c.moveToNext());
        }
        return totalInvest;
    }

    private boolean validation() {
        return true;

    }

    /**
     * The four tab methods keep exactly one panel visible and one icon highlighted, and they clear
     * availReports. When changing one tab, update the other three the same way.
     */
    private void gotoInvest() {
        if(validation()) {
            availReports = false;

            img_invest.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.farm_invest_ontouch, null));
            img_crop.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.farm_crop, null));
            img_marketed.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.farm_market, null));
            img_report.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.farm_report, null));

            linear_investment.setVisibility(View.VISIBLE);
            linear_farm.setVisibility(View.GONE);
            linear_market.setVisibility(View.GONE);
            lin_reports.setVisibility(View.GONE);
        }else{
            utils.showKYCTextDialog(" PLEASE ENTER BELOW FIELD ", formMessage, " LET'S DO IT ");
        }
    }

    private void gotoMarketed() {
        if(validation()) {
            availReports = false;

            linear_market.setVisibility(View.VISIBLE);

            img_crop.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.farm_crop, null));
            img_marketed.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.farm_market_ontouch, null));
            img_invest.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.farm_invest, null));
            img_report.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.farm_report, null));

            linear_farm.setVisibility(View.GONE);
            linear_investment.setVisibility(View.GONE);
            lin_reports.setVisibility(View.GONE);
        }else{
            utils.showKYCTextDialog(" PLEASE ENTER BELOW FIELD ", formMessage, " LET'S DO IT ");
        }
    }

    private void gotoFarm() {
        if(validation()) {
            availReports = false;
            img_crop.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.farm_crop_ontouch, null));
            img_marketed.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.farm_market, null));
            img_invest.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.farm_invest, null));
            img_report.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.farm_report, null));

            linear_farm.setVisibility(View.VISIBLE);
            linear_investment.setVisibility(View.GONE);
            linear_market.setVisibility(View.GONE);
            lin_reports.setVisibility(View.GONE);
        }else{
            utils.showKYCTextDialog(" PLEASE ENTER BELOW FIELD ", formMessage, " LET'S DO IT ");
        }
    }

    @Override
    public void onStop() {
        // A dialog still showing when the activity stops would leak its window. pd is null until a
        // dialog is created, and any failure while dismissing is only logged.
        super.onStop();
        try {
            if (pd != null) {
                pd.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each row shows INPUT_NAME as the yield quantity, RATE as the rate and EXPENSE as the
     * revenue. MarkCost adds up the rounded RATE values. Rows with a blank or unparseable rate add
     * nothing.
     */
    private void setAllRecordMarketed(TextView report_txt_output_yield, ArrayList<DairyElement> mark_dairy_element) {
        int MarkCost = 0;
        allMarkedOutput = "";

        // Stored values go straight into the markup that Html.fromHtml renders, so any markup
        // characters in them are interpreted, not shown as typed.
        for (DairyElement e : mark_dairy_element) {
            allMarkedOutput = allMarkedOutput + "<br><font color=\"#000000\">Yield Qty:</font>" + "<b><font color=#BA115F>" + e.DAIRY_ELEMENT_INPUT_NAME + "</font></b>" +
                    " <font color=\"#000000\">RATE:</font>" + "<b><font color=#BA115F>" + e.DAIRY_ELEMENT_RATE + "</font></b>" +
                    " <font color=\"#000000\">REVENUE: </font>" + "<b><font color=#BA115F>" + e.DAIRY_ELEMENT_EXPENSE + "</font></b>" +
                    " <font color=\"#000000\">APPLIED In: </font>" + "<b><font color=#BA115F>" + e.DAIRY_ELEMENT_APPLIED_IN_AREA + " (Acres)" + "</font></b>" +
                    " <font color=\"#000000\">DATE OF SALE: </font>" + "<b><font color=#BA115F>" + e.DAIRY_ELEMENT_DATE_OF_APPLICATION + "</font></b><br>";
            try {
                if (e.DAIRY_ELEMENT_RATE.length() > 0)
                    MarkCost = MarkCost + (int) Math.round(Double.parseDouble(e.DAIRY_ELEMENT_RATE));
            } catch (NumberFormatException n) {
                n.printStackTrace();
            }
            // This runs inside the loop, so the view is re-rendered after each row and ends
            // showing the full list. With an empty list it is never called and the old text stays.
            if (mark_dairy_element.size() > 0) {
                allMarkedOutput = allMarkedOutput;
                report_txt_output_yield.setText(Html.fromHtml(allMarkedOutput.trim()));
            }
        }
    }

    /**
     * laboCost adds up the rounded RATE of each row, which appears as TOTAL COST. Other fields are
     * only displayed. CHEMICAL_NAME is shown as cost per day and CHEMICAL_COMPANY as cost per
     * acre.
     */
    private void setAllRecordLabourAndOther(TextView report_cultivated_other_labour, ArrayList<DairyElement> labo_dairy_element) {
        laboCost = 0;
        alllaboInvestment = "";

        for (DairyElement e : labo_dairy_element) {
            alllaboInvestment = alllaboInvestment + "\n<br><font color=\"#000000\">ACTIVITY: </font>" + "<b><font color=#BA115F>" + e.DAIRY_ELEMENT_INPUT_NAME + "</font></b><br>" +
                    " <font color=\"#000000\">TOTAL COST: </font>" + "<b><font color=#BA115F>" + e.DAIRY_ELEMENT_RATE + "</font></b>" +
                    " <font color=\"#000000\">LABOUR (s):</font>" + "<b><font color=#BA115F>" + e.DAIRY_ELEMENT_TOTAL_QUANTITY + "</font></b>" +
                    " <font color=\"#000000\">DAY (s): </font>" + "<b><font color=#BA115F>" + e.DAIRY_ELEMENT_DOSE_PER_ACRE + "</font></b><br>" +
                    " <font color=\"#000000\">COST/DAY: </font>" + "<b><font color=#BA115F>" + e.DAIRY_ELEMENT_CHEMICAL_NAME + "</font></b><br>" +
                    " <font color=\"#000000\">COST/ACRE: </font>" + "<b><font color=#BA115F>" + e.DAIRY_ELEMENT_CHEMICAL_COMPANY + "</font></b><br>" +
                    " <font color=\"#000000\">COST/LABOUR: </font>" + "<b><font color=#BA115F>" + e.DAIRY_ELEMENT_EXPENSE + "</font></b><br>" +
                    " <font color=\"#000000\">APPLIED IN: </font>" + "<b><font color=#BA115F>" + e.DAIRY_ELEMENT_APPLIED_IN_AREA + " (Acres)" + "</font></b>" +
                    " <font color=\"#000000\">DATE: </font>" + "<b><font color=#BA115F>" + e.DAIRY_ELEMENT_DATE_OF_APPLICATION + "</font></b><br>";
            try {
                if (e.DAIRY_ELEMENT_RATE.length() > 0)
                    laboCost = laboCost + (int) Math.round(Double.parseDouble(e.DAIRY_ELEMENT_RATE));
            } catch (NumberFormatException n) {
                n.printStackTrace();
            }
        }
        // The size check reads the field, not the parameter. They match only because getLABOUR
        // assigns labo_dairy_element before calling this, so keep that order. With an empty list
        // the view keeps whatever text it had.
        if (this.labo_dairy_element.size() > 0) {

            alllaboInvestment = alllaboInvestment;
            report_cultivated_other_labour.setText(Html.fromHtml("" + alllaboInvestment.trim()));
        }
    }

    /**
     * fungCost adds up the rounded RATE (PRICE) of each row, not EXPENSE (COST). A blank or
     * unparseable rate adds nothing.
     */
    private void setAllRecordFungicides(TextView report_cultivated_fungicide, ArrayList<DairyElement> fung_dairy_element) {
        fungCost = 0;
        allfungInvestment = "";

        for (DairyElement e : fung_dairy_element) {
            allfungInvestment = allfungInvestment + "\n<br><font color=\"#000000\">NAME: </font>" + "<b><font color=#BA115F>" + e.DAIRY_ELEMENT_INPUT_NAME + "</font></b><br>" +
                    "<font color=\"#000000\">CHEMICAL: </font>" + "<b><font color=#BA115F>" + e.DAIRY_ELEMENT_CHEMICAL_NAME + "</font></b><br>" +
                    "<font color=\"#000000\">CHEMICAL COMPANY: </font>" + "<b><font color=#BA115F>" + e.DAIRY_ELEMENT_CHEMICAL_COMPANY + "</font></b><br>" +
                    " <font color=\"#000000\">DOSE: </font>" + "<b><font color=#BA115F>" + e.DAIRY_ELEMENT_DOSE_PER_ACRE + "</font></b>" +
                    " <font color=\"#000000\">TOTAL QTY: </font>" + "<b><font color=#BA115F>" + e.DAIRY_ELEMENT_TOTAL_QUANTITY + "</font></b>" +
                    " <font color=\"#000000\">PRICE: </font>" + "<b><font color=#BA115F>" + e.DAIRY_ELEMENT_RATE + "</font></b><br>" +
                    " <font color=\"#000000\">COST: </font>" + "<b><font color=#BA115F>" + e.DAIRY_ELEMENT_EXPENSE + "</font></b>" +
                    " <font color=\"#000000\">APPLIED IN: </font>" + "<b><font color=#BA115F>" + e.DAIRY_ELEMENT_APPLIED_IN_AREA + " (Acres)" + "</font></b>" +
                    " <font color=\"#000000\">DOA: </font>" + "<b><font color=#BA115F>" + e.DAIRY_ELEMENT_DATE_OF_APPLICATION + "</font></b><br>";
            try {
                if (e.DAIRY_ELEMENT_RATE.length() > 0)
                    fungCost = fungCost + (int) Math.round(Double.parseDouble(e.DAIRY_ELEMENT_RATE));
            } catch (NumberFormatException n) {
                n.printStackTrace();
            }
        }
        // This reads the field rather than the parameter. It relies on getFUNGICIDES storing the
        // list in fung_dairy_element first. With an empty list the view keeps its previous text.
        if (this.fung_dairy_element.size() > 0) {

            allfungInvestment = allfungInvestment;
            report_cultivated_fungicide.setText(Html.fromHtml("" + allfungInvestment.trim()));
        }
    }
}
