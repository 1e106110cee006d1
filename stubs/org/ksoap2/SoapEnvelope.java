// Stand-in for ksoap2-android's SoapEnvelope: the SOAP version constants and the body fields.
package org.ksoap2;

public class SoapEnvelope {
    public static final int VER10 = 100;
    public static final int VER11 = 110;
    public static final int VER12 = 120;
    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    public static final String ENV2003 = "http://www.w3.org/2003/05/soap-envelope";

    public Object bodyIn;
    public Object bodyOut;
    public int version;

    /**
     * Only the version is stored here; ksoap2's constructor also sets the env, enc, xsi and xsd
     * namespace fields from it.
     */
    public SoapEnvelope(int version) {
        this.version = version;
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }
}
