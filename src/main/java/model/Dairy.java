/*
 * Carries one dairy record as fourteen public String fields, filled by a single constructor that
 * stores each argument unchanged in the field of the same name. Dates, profits and expense stay as
 * raw text, so any parsing or arithmetic happens in callers; nothing here validates, trims or
 * rejects null.
 */
package model;

public class Dairy {


    public String DAIRY_ID;
    public String DAIRY_USER_ID;
    public String DAIRY_FARMER;
    public String DAIRY_CROP;
    public String DAIRY_LAND;
    public String DAIRY_DATE_OF_SOWING;
    public String DAIRY_CREATED_DATE;
    public String DAIRY_EXPECTED_PROFIT;
    public String DAIRY_EARNED_PROFIT;
    public String DAIRY_EXPENSE_BEARED;
    public String DAIRY_CROP_YIELD_PERIOD;
    public String DAIRY_NOTE;
    public String DAIRY_CLOSED;

    public String DAIRY_SERVER_REFERENCE_KEY;

    /**
     * Arguments map by position, so callers must pass the fourteen strings in this exact order;
     * swapping two of them still compiles and silently stores each under the wrong field.
     */
    public Dairy(String DAIRY_ID,
                 String DAIRY_USER_ID,
                 String DAIRY_FARMER,
                 String DAIRY_CROP,
                 String DAIRY_LAND,
                 String DAIRY_DATE_OF_SOWING,
                 String DAIRY_CREATED_DATE,
                 String DAIRY_EXPECTED_PROFIT,
                 String DAIRY_EARNED_PROFIT,
                 String DAIRY_EXPENSE_BEARED,
                 String DAIRY_CROP_YIELD_PERIOD,
                 String DAIRY_NOTE,
                 String DAIRY_CLOSED, String DAIRY_SERVER_REFERENCE_KEY) {

        this.DAIRY_ID = DAIRY_ID;
        this.DAIRY_USER_ID = DAIRY_USER_ID;
        this.DAIRY_FARMER = DAIRY_FARMER;
        this.DAIRY_CROP = DAIRY_CROP;
        this.DAIRY_LAND = DAIRY_LAND;
        this.DAIRY_DATE_OF_SOWING = DAIRY_DATE_OF_SOWING;
        this.DAIRY_CREATED_DATE = DAIRY_CREATED_DATE;
        this.DAIRY_EXPECTED_PROFIT = DAIRY_EXPECTED_PROFIT;
        this.DAIRY_EARNED_PROFIT = DAIRY_EARNED_PROFIT;
        this.DAIRY_EXPENSE_BEARED = DAIRY_EXPENSE_BEARED;
        this.DAIRY_CROP_YIELD_PERIOD = DAIRY_CROP_YIELD_PERIOD;
        this.DAIRY_NOTE = DAIRY_NOTE;
        this.DAIRY_CLOSED = DAIRY_CLOSED;

        // Fields stay public and mutable, so callers may overwrite any value, including this key,
        // after construction.
        this.DAIRY_SERVER_REFERENCE_KEY=DAIRY_SERVER_REFERENCE_KEY;
    }
}
