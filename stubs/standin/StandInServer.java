// Stand-in for the app's SOAP web service, for tests and the launcher. It holds no business data:
// it answers each service and method with the reply a test set (or a reply file), encoded the way
// the calling code decodes it, and keeps every decoded request for reading.
//
// - Listens on loopback, a free port; baseUrl() is the value for the setting "ltlinphone.server".
// - Takes SOAP 1.1 (text/xml) and 1.2 (application/soap+xml) posts. The method is the body element;
//   the service is the last path segment without its extension (".../KdService.asmx" -> "KdService"),
//   or the method's namespace when the path has none.
// - A property "str" is Base64 of {"username":"u",data:"<AES>"}: the data is decrypted with the
//   device id learnt for that user, the fixed key, or any device id learnt; plain properties are kept
//   as they are. A "macno" in a request (Login, update, Regist) teaches the server the device id of the
//   request's user and of the "username" in the reply.
// - Reply encodings (core protocol): DEVICE (AES with the user's device id; default for "str" calls),
//   MACNO (AES with the request's macno; default for Login and Regist), FIXED (AES with 32 '1's;
//   default for update), PLAIN (default for calls with plain properties).
// - Without a reply set: {"retun_code":"400","retun_msg":"no reply set"} in the same encoding.
// - Reply files: <folder>/<service>/<method>.json, or <method>.<ENCODING>.json to choose the encoding.
package standin;

import android.util.Xml;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;
import org.linphone.utils.AESUtils;
import org.xmlpull.v1.XmlPullParser;

public class StandInServer {
    public static final String FIXED_KEY = "11111111111111111111111111111111";
    private static final String ENV11 = "http://schemas.xmlsoap.org/soap/envelope/";
    private static final String ENV12 = "http://www.w3.org/2003/05/soap-envelope";
    private static final String NO_REPLY = "{\"retun_code\":\"400\",\"retun_msg\":\"no reply set\"}";

    public enum Encoding { PLAIN, DEVICE, MACNO, FIXED }

    /** One request as the server understood it. */
    public static class Call {
        public final String service;
        public final String method;
        /** The sender's username ("str" calls, or a plain "username" property), else null. */
        public final String username;
        /** The decrypted data of "str", or the plain properties. */
        public final Map<String, String> params;

        Call(String service, String method, String username, Map<String, String> params) {
            this.service = service;
            this.method = method;
            this.username = username;
            this.params = Collections.unmodifiableMap(params);
        }

        @Override
        public String toString() {
            return service + "/" + method + " " + username + " " + params;
        }
    }

    private static class Reply {
        final String json;
        final Encoding encoding;

        Reply(String json, Encoding encoding) {
            this.json = json;
            this.encoding = encoding;
        }
    }

    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Map<String, Reply> replies = new ConcurrentHashMap<>();
    private final Map<String, String> devices = new ConcurrentHashMap<>();
    private final List<Call> calls = new CopyOnWriteArrayList<>();

    public StandInServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        server.start();
    }

    public String baseUrl() {
        return "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Sets the reply of a method, in the method's default encoding. */
    public void reply(String service, String method, String plainJson) {
        reply(service, method, plainJson, null);
    }

    public void reply(String service, String method, String plainJson, Encoding encoding) {
        replies.put(service + "/" + method, new Reply(plainJson, encoding));
    }

    /** Loads <folder>/<service>/<method>[.<ENCODING>].json files as replies. */
    public void loadReplies(File folder) throws IOException {
        File[] services = folder.listFiles(File::isDirectory);
        if (services == null) {
            throw new IOException("no reply folder " + folder);
        }
        for (File service : services) {
            File[] files = service.listFiles((dir, name) -> name.endsWith(".json"));
            for (File f : files == null ? new File[0] : files) {
                String[] parts = f.getName().substring(0, f.getName().length() - 5).split("\\.");
                Encoding encoding = parts.length > 1 ? Encoding.valueOf(parts[1].toUpperCase()) : null;
                reply(service.getName(), parts[0], new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8), encoding);
            }
        }
    }

    /** Every request so far, oldest first. */
    public List<Call> calls() {
        return new ArrayList<>(calls);
    }

    /** The latest request of a method, or null. */
    public Call lastCall(String method) {
        for (int i = calls.size() - 1; i >= 0; i--) {
            if (calls.get(i).method.equals(method)) {
                return calls.get(i);
            }
        }
        return null;
    }

    private void handle(HttpExchange ex) throws IOException {
        String contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String env = contentType.contains("soap+xml") ? ENV12 : ENV11;
        String xml;
        int status = 200;
        try {
            xml = envelope(env, answer(ex.getRequestURI().getPath(), readAll(ex.getRequestBody())));
        } catch (Exception e) {
            status = 500;
            String code = env.equals(ENV12) ? "<s:Code><s:Value>s:Receiver</s:Value></s:Code><s:Reason><s:Text>" + escape(String.valueOf(e)) + "</s:Text></s:Reason>"
                    : "<faultcode>s:Server</faultcode><faultstring>" + escape(String.valueOf(e)) + "</faultstring>";
            xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?><s:Envelope xmlns:s=\"" + env + "\"><s:Body><s:Fault>" + code + "</s:Fault></s:Body></s:Envelope>";
        }
        byte[] out = xml.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", (env.equals(ENV12) ? "application/soap+xml" : "text/xml") + "; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** Reads a request, records it and returns {method, namespace, reply text}. */
    private String[] answer(String path, byte[] body) throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new ByteArrayInputStream(body), null);
        String method = null;
        String namespace = null;
        Map<String, String> props = new LinkedHashMap<>();
        boolean inBody = false;
        int depth = 0;
        for (int ev = parser.next(); ev != XmlPullParser.END_DOCUMENT; ev = parser.next()) {
            if (ev == XmlPullParser.START_TAG) {
                if (!inBody) {
                    inBody = "Body".equals(parser.getName());
                } else if (method == null) {
                    method = parser.getName();
                    namespace = parser.getNamespace();
                    depth = parser.getDepth();
                } else if (parser.getDepth() == depth + 1) {
                    props.put(parser.getName(), parser.nextText());
                }
            }
        }
        if (method == null) {
            throw new IllegalArgumentException("no method in the request");
        }
        String service = path.substring(path.lastIndexOf('/') + 1);
        service = service.contains(".") ? service.substring(0, service.indexOf('.')) : service;
        if (service.isEmpty()) {
            service = namespace;
        }

        String username = props.get("username");
        String requestKey = null;
        Map<String, String> params = props;
        if (props.containsKey("str")) {
            JSONObject outer = new JSONObject(new String(Base64.getMimeDecoder().decode(props.get("str")), StandardCharsets.UTF_8));
            username = outer.optString("username", null);
            String cipher = outer.optString("data", "").replaceAll("\\s", "");
            for (String key : candidateKeys(username)) {
                params = decode(cipher, key);
                if (params != null) {
                    requestKey = key;
                    break;
                }
            }
            if (params == null) {
                throw new IllegalArgumentException("cannot decrypt the data of " + method + " from " + username);
            }
        }
        String macno = params.get("macno");
        if (macno != null && !macno.isEmpty() && username != null) {
            devices.put(username, macno);
        }
        calls.add(new Call(service, method, username, params));

        Reply reply = replies.get(service + "/" + method);
        String text = reply == null ? NO_REPLY : reply.json;
        Encoding encoding = reply != null && reply.encoding != null ? reply.encoding
                : "Login".equals(method) || "Regist".equals(method) ? Encoding.MACNO
                : "update".equals(method) ? Encoding.FIXED
                : requestKey != null ? Encoding.DEVICE : Encoding.PLAIN;
        if (macno != null && !macno.isEmpty()) {
            try {
                String replyUser = new JSONObject(text).optString("username", "");
                if (!replyUser.isEmpty()) {
                    devices.put(replyUser, macno);
                }
            } catch (JSONException notAnObject) {
                // a reply that is no JSON object names no user
            }
        }
        String key = null;
        if (encoding == Encoding.MACNO) {
            key = macno;
        } else if (encoding == Encoding.FIXED) {
            key = FIXED_KEY;
        } else if (encoding == Encoding.DEVICE) {
            key = deviceOf(username, requestKey);
        }
        return new String[]{method, namespace, key == null ? text : AESUtils.encrypt(text, key)};
    }

    /** The keys to try on a user's data: the user's device id, the fixed key, every device id learnt. */
    private List<String> candidateKeys(String username) {
        List<String> keys = new ArrayList<>();
        if (username != null && devices.containsKey(username)) {
            keys.add(devices.get(username));
        }
        keys.add(FIXED_KEY);
        keys.addAll(new HashSet<>(devices.values()));
        return keys;
    }

    /** The device id to encrypt a reply to: learnt for the user, else the key of its request, else the only one learnt. */
    private String deviceOf(String username, String requestKey) {
        if (username != null && devices.containsKey(username)) {
            return devices.get(username);
        }
        if (requestKey != null && !requestKey.equals(FIXED_KEY)) {
            return requestKey;
        }
        HashSet<String> known = new HashSet<>(devices.values());
        return known.size() == 1 ? known.iterator().next() : (requestKey != null ? requestKey : FIXED_KEY);
    }

    private static Map<String, String> decode(String cipher, String key) {
        String plain = AESUtils.decrypt(cipher, key);
        if (plain == null || !plain.trim().startsWith("{")) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(plain);
            Map<String, String> map = new LinkedHashMap<>();
            for (Iterator<String> it = json.keys(); it.hasNext(); ) {
                String k = it.next();
                map.put(k, json.getString(k));
            }
            return map;
        } catch (Exception e) {
            return null;
        }
    }

    private static String envelope(String env, String[] answer) {
        String m = answer[0];
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><s:Envelope xmlns:s=\"" + env + "\"><s:Body><" + m + "Response xmlns=\""
                + escape(answer[1] == null ? "" : answer[1]) + "\"><" + m + "Result>" + escape(answer[2]) + "</" + m + "Result></"
                + m + "Response></s:Body></s:Envelope>";
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
