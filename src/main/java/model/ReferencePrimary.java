/*
 * Serializable pair of strings, reference and Pk, set by the constructor.
 */
package model;

import java.io.Serializable;

public class ReferencePrimary implements Serializable {
    public String reference;
    public String Pk;
    public ReferencePrimary(String reference,String Pk){
        this.reference = reference;
        this.Pk=Pk;
    }
}
