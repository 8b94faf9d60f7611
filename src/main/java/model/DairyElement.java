/*
 * Holds twelve public String fields for one element, among them a parent id, all set by a single
 * constructor. Dose, quantity, rate, expense and the application date are kept as plain text;
 * nothing here parses them or checks that expense agrees with quantity and rate, so callers do any
 * such arithmetic.
 */
package model;

public class DairyElement {

    public String DAIRY_ELEMENT_ID;
    public String DAIRY_ELEMENT_PARENT_ID;
    public String DAIRY_ELEMENT_INPUT_NAME;
    public String DAIRY_ELEMENT_INPUT_TYPE;


    public String DAIRY_ELEMENT_DOSE_PER_ACRE;
    public String DAIRY_ELEMENT_TOTAL_QUANTITY;
    public String DAIRY_ELEMENT_RATE;
    public String DAIRY_ELEMENT_EXPENSE;
    public String DAIRY_ELEMENT_DATE_OF_APPLICATION;

    public String DAIRY_ELEMENT_APPLIED_IN_AREA;
    public String DAIRY_ELEMENT_CHEMICAL_NAME;
    public String DAIRY_ELEMENT_CHEMICAL_COMPANY;

    /**
     * Every parameter has the same type, so values bind purely by position; passing rate and
     * expense in swapped order would compile and store each under the other field.
     */
    public DairyElement(String DAIRY_ELEMENT_ID,
                        String DAIRY_ELEMENT_PARENT_ID,
                        String DAIRY_ELEMENT_INPUT_NAME,
                        String DAIRY_ELEMENT_INPUT_TYPE,
                        String DAIRY_ELEMENT_DOSE_PER_ACRE,
                        String DAIRY_ELEMENT_TOTAL_QUANTITY,
                        String DAIRY_ELEMENT_RATE,
                        String DAIRY_ELEMENT_EXPENSE,
                        String DAIRY_ELEMENT_DATE_OF_APPLICATION,
                        String DAIRY_ELEMENT_APPLIED_IN_AREA,
                        String DAIRY_ELEMENT_CHEMICAL_NAME,
                        String DAIRY_ELEMENT_CHEMICAL_COMPANY) {


        this.DAIRY_ELEMENT_ID = DAIRY_ELEMENT_ID;
        // No lookup or format check is made on the parent id; null and empty strings are kept
        // exactly as given.
        this.DAIRY_ELEMENT_PARENT_ID = DAIRY_ELEMENT_PARENT_ID;
        this.DAIRY_ELEMENT_INPUT_NAME = DAIRY_ELEMENT_INPUT_NAME;
        this.DAIRY_ELEMENT_INPUT_TYPE = DAIRY_ELEMENT_INPUT_TYPE;

        this.DAIRY_ELEMENT_DOSE_PER_ACRE = DAIRY_ELEMENT_DOSE_PER_ACRE;
        this.DAIRY_ELEMENT_TOTAL_QUANTITY = DAIRY_ELEMENT_TOTAL_QUANTITY;
        this.DAIRY_ELEMENT_RATE = DAIRY_ELEMENT_RATE;
        this.DAIRY_ELEMENT_EXPENSE = DAIRY_ELEMENT_EXPENSE;
        this.DAIRY_ELEMENT_DATE_OF_APPLICATION = DAIRY_ELEMENT_DATE_OF_APPLICATION;

        this.DAIRY_ELEMENT_APPLIED_IN_AREA = DAIRY_ELEMENT_APPLIED_IN_AREA;
        this.DAIRY_ELEMENT_CHEMICAL_NAME = DAIRY_ELEMENT_CHEMICAL_NAME;
        this.DAIRY_ELEMENT_CHEMICAL_COMPANY = DAIRY_ELEMENT_CHEMICAL_COMPANY;
    }
}
