// Stand-in for ksoap2-android's SoapSerializationEnvelope: writes the request envelope (.NET style:
// the method element in its namespace, each property a child element holding its text) and reads
// the reply into bodyIn (element children become SoapObjects, text children SoapPrimitives, empty
// children "anyType{}"); a Fault body raises SoapFault.
package org.ksoap2.serialization;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class SoapSerializationEnvelope extends SoapEnvelope {
    /**
     * The stub never reads this flag and always writes requests .NET style; in ksoap2, false gives
     * the method element a prefix and children xsi:type attributes.
     */
    public boolean dotNet;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    /** The reply's first property, or the fault it carried. */
    public Object getResponse() throws SoapFault {
        if (bodyIn instanceof SoapFault) {
            throw (SoapFault) bodyIn;
        }
        SoapObject body = (SoapObject) bodyIn;
        // Only the first of several properties is returned, where ksoap2 returns a Vector of all
        // of them.
        return body == null || body.getPropertyCount() == 0 ? null : body.getProperty(0);
    }

    private String envNamespace() {
        return version == VER12 ? ENV2003 : ENV;
    }

    /** The request document for bodyOut. */
    public String toXml() {
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
        sb.append("<v:Envelope xmlns:v=\"").append(envNamespace()).append("\"><v:Body>");
        writeObject(sb, (SoapObject) bodyOut, true);
        return sb.append("</v:Body></v:Envelope>").toString();
    }

    private static void writeObject(StringBuilder sb, SoapObject so, boolean withNamespace) {
        sb.append('<').append(so.getName());
        if (withNamespace && so.getNamespace() != null) {
            sb.append(" xmlns=\"").append(escape(so.getNamespace())).append('"');
        }
        sb.append('>');
        for (int i = 0; i < so.getPropertyCount(); i++) {
            Object value = so.getProperty(i);
            if (value instanceof SoapObject) {
                // A nested object is written under its own name, not under the property name that
                // ksoap2 uses.
                writeObject(sb, (SoapObject) value, false);
                continue;
            }
            String name = so.getPropertyName(i);
            sb.append('<').append(name).append('>');
            // A null value leaves the element empty, where ksoap2 marks it with an xsi nil
            // attribute.
            if (value != null) {
                sb.append(escape(String.valueOf(value)));
            }
            sb.append("</").append(name).append('>');
        }
        sb.append("</").append(so.getName()).append('>');
    }

    static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** Reads a reply document into bodyIn; throws the SoapFault a Fault body carries. */
    public void parse(InputStream in) throws IOException, XmlPullParserException {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(in, null);
        boolean inBody = false;
        for (int ev = parser.next(); ev != XmlPullParser.END_DOCUMENT; ev = parser.next()) {
            if (ev != XmlPullParser.START_TAG) {
                continue;
            }
            if (!inBody) {
                inBody = "Body".equals(parser.getName());
                continue;
            }
            if ("Fault".equals(parser.getName())) {
                SoapObject fault = (SoapObject) readElement(parser);
                // The fault is thrown from parse, so call() ends with it; ksoap2 instead stores it
                // in bodyIn and getResponse() throws it.
                throw new SoapFault(findText(fault, "faultcode", "Value"), findText(fault, "faultstring", "Text"));
            }
            Object body = readElement(parser);
            bodyIn = body instanceof SoapObject ? body : new SoapObject(parser.getNamespace(), parser.getName()).addProperty(parser.getName(), body);
            return;
        }
        throw new XmlPullParserException("no SOAP body in the reply");
    }

    /** Reads the element the parser stands on, up to its end tag. */
    private static Object readElement(XmlPullParser parser) throws IOException, XmlPullParserException {
        String namespace = parser.getNamespace();
        String name = parser.getName();
        SoapObject object = null;
        StringBuilder text = new StringBuilder();
        for (int ev = parser.next(); ev != XmlPullParser.END_TAG; ev = parser.next()) {
            if (ev == XmlPullParser.START_TAG) {
                if (object == null) {
                    object = new SoapObject(namespace, name);
                }
                String child = parser.getName();
                object.addProperty(child, readElement(parser));
            } else if (ev == XmlPullParser.TEXT) {
                text.append(parser.getText());
            } else if (ev == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("unexpected end of the reply");
            }
        }
        if (object != null) {
            return object;
        }
        return text.length() > 0 ? new SoapPrimitive(namespace, name, text.toString()) : new SoapObject(namespace, "anyType");
    }

    /** The text of the first element named a or b anywhere below so (fault code and reason). */
    private static String findText(Object node, String a, String b) {
        if (!(node instanceof SoapObject)) {
            return null;
        }
        SoapObject so = (SoapObject) node;
        for (int i = 0; i < so.getPropertyCount(); i++) {
            String name = so.getPropertyName(i);
            Object value = so.getProperty(i);
            if ((a.equals(name) || b.equals(name)) && value instanceof SoapPrimitive) {
                return value.toString();
            }
            String inner = findText(value, a, b);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }
}
