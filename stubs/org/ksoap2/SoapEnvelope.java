/*
 * Stand-in for ksoap2's org.ksoap2.SoapEnvelope, written for this project from the app's callers
 * (ksoap2 is served by no registry here). It holds only what the app and the other stand-in
 * classes use.
 */
package org.ksoap2;

public class SoapEnvelope {

    /** SOAP 1.1; BackGroundAlertService passes the literal 110. */
    public static final int VER11 = 110;

    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    public int version;

    /** The request object, set by SoapSerializationEnvelope.setOutputSoapObject. */
    public Object bodyOut;

    /** The reply: after HttpTransportSE.call, the body's first element as a SoapObject. */
    public Object bodyIn;

    public SoapEnvelope(int version) {
        this.version = version;
    }
}
