/*
 * Bean with six package-private String fields, each read and written through a getter and setter
 * pair.
 */
package model;

public class PrductDosage {




    /**
     * No constructor is declared, so a new instance starts with every field null until its setter
     * runs.
     */
    String business_category,Waiting,dosage_ha,spray,ai,crop;

    public String getBusiness_category() {
        return business_category;
    }

    public void setBusiness_category(String business_category) {
        this.business_category = business_category;
    }

    public String getWaiting() {
        return Waiting;
    }

    /**
     * The parameter name differs in case from the field, so the plain assignment reaches Waiting
     * without this.
     */
    public void setWaiting(String waiting) {
        Waiting = waiting;
    }

    public String getSpray() {
        return spray;
    }

    public void setSpray(String spray) {
        this.spray = spray;
    }

    public String getAi() {
        return ai;
    }

    public void setAi(String ai) {
        this.ai = ai;
    }

    public String getDosage_ha() {
        return dosage_ha;
    }

    public void setDosage_ha(String dosage_ha) {
        this.dosage_ha = dosage_ha;
    }

    public String getCrop() {
        return crop;
    }

    public void setCrop(String crop) {
        this.crop = crop;
    }

}
