// Stand-in for ksoap2-android's HttpTransportSE: posts the envelope over HttpURLConnection
// (SOAP 1.1: text/xml with a SOAPAction header; SOAP 1.2: application/soap+xml with the action in
// the content type) and reads the reply into the envelope. A Fault reply raises SoapFault.
package org.ksoap2.transport;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.xmlpull.v1.XmlPullParserException;

public class HttpTransportSE {
    private final String url;
    private final int timeout;
    private volatile HttpURLConnection connection;

    public HttpTransportSE(String url, int timeout) {
        this.url = url;
        this.timeout = timeout;
    }

    public void call(String soapAction, SoapEnvelope envelope) throws IOException, XmlPullParserException {
        SoapSerializationEnvelope env = (SoapSerializationEnvelope) envelope;
        byte[] body = env.toXml().getBytes(StandardCharsets.UTF_8);
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        connection = c;
        try {
            c.setConnectTimeout(timeout);
            c.setReadTimeout(timeout);
            c.setDoOutput(true);
            c.setRequestMethod("POST");
            if (env.version == SoapEnvelope.VER12) {
                c.setRequestProperty("Content-Type", "application/soap+xml;charset=utf-8;action=\"" + soapAction + "\"");
            } else {
                c.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
                c.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
            }
            c.setFixedLengthStreamingMode(body.length);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body);
            }
            int code = c.getResponseCode();
            // A SOAP fault comes with status 500; any other error status has no envelope to read.
            if (code >= 300 && code != 500) {
                // The stub throws a plain IOException, where ksoap2 throws HttpResponseException,
                // an IOException that carries the status code.
                throw new IOException("HTTP " + code + " from " + url);
            }
            try (InputStream in = code == 500 ? c.getErrorStream() : c.getInputStream()) {
                if (in == null) {
                    throw new IOException("HTTP " + code + " without a body from " + url);
                }
                env.parse(in);
            }
        } finally {
            c.disconnect();
        }
    }

    /**
     * Here disconnect closes the latest call's live connection; ksoap2 returns a new, separate
     * connection each time, so disconnecting that one leaves a running call alone.
     */
    public ServiceConnection getServiceConnection() throws IOException {
        return new ServiceConnection() {
            @Override
            public void disconnect() {
                HttpURLConnection c = connection;
                if (c != null) {
                    c.disconnect();
                }
            }
        };
    }
}
