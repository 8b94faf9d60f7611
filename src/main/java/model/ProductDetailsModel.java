/*
 * Holds one product description as fourteen public String fields, filled in order by one
 * constructor, and marked Serializable so instances can be written with Java object serialization.
 */
package model;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, Java derives one from the class shape, so adding or renaming
 * fields changes it and copies serialized earlier no longer read back.
 */
public class ProductDetailsModel implements Serializable

{


    public String SR_No;
    public String BUSINESS;
    public String BUSINESS_CATEGORY;
    public String PRODUCT_CATEGORY;
    public String Brand_NAME;
    public String Technical_Formulation;
    public String Chemical_lass;
    public String PRODUCT_BRIEF;
    public String Product_Basket;
    public String Dose;
    public String Time_of_Application;
    public String Packing;
    public String Mode_of_Action;
    public String Benefits;

    /**
     * Every argument is copied by position with no validation; null values are accepted and
     * stored.
     */
    public ProductDetailsModel(String SR_No, String BUSINESS, String BUSINESS_CATEGORY, String PRODUCT_CATEGORY, String Brand_NAME, String Technical_Formulation, String Chemical_lass, String PRODUCT_BRIEF, String Product_Basket, String Dose, String Time_of_Application, String Packing, String Mode_of_Action, String Benefits) {
        this.SR_No = SR_No;
        this.BUSINESS = BUSINESS;
        this.BUSINESS_CATEGORY = BUSINESS_CATEGORY;
        this.PRODUCT_CATEGORY = PRODUCT_CATEGORY;
        this.Brand_NAME = Brand_NAME;
        this.Technical_Formulation = Technical_Formulation;
        this.Chemical_lass = Chemical_lass;
        this.PRODUCT_BRIEF = PRODUCT_BRIEF;
        this.Product_Basket = Product_Basket;
        this.Dose = Dose;
        this.Time_of_Application = Time_of_Application;
        this.Packing = Packing;
        this.Mode_of_Action = Mode_of_Action;
        this.Benefits = Benefits;
    }
}
