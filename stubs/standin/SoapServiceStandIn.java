/*
 * Stand-in for the app's SOAP 1.1 web service (utils.Utils.URL, .../PesticidesService/WebService.asmx,
 * namespace http://tempuri.org/), written for this project because the real service cannot be had.
 * It listens on 127.0.0.1, keeps what it receives in memory, prints one line per call, and answers
 * every operation the app calls as <Op>Response/<Op>Result, in the form the callers parse. The
 * operation is read from the SOAP body, so any path and ?op= value is accepted.
 * Run: java -cp target/classes standin.SoapServiceStandIn [port]   (default port 8089), then start
 * the app with -Dservice.url=http://127.0.0.1:8089/PesticidesService/WebService.asmx?op=
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;

public class SoapServiceStandIn {

    public static final int DEFAULT_PORT = 8089;
    public static final String PATH = "/PesticidesService/WebService.asmx";

    public static final String INSERT_DAIRY = "Insert_Dairy";
    public static final String INSERT_DAIRY_ELEMENT = "Insert_DAIRY_ELEMENT";
    public static final String UPDATE_DAIRY = "Update_Dairy";
    public static final String UPDATE_DAIRY_ELEMENT = "Update_Dairy_Element";
    public static final String INSERT_FEEDBACK_RATING = "InsertFeedbackRating";
    public static final String INSERT_PRODUCT_CALLBACK = "InsertProduct_Callback";
    /**
     * Registration (for utils.Profile): fields Name, Address, City, District, State, Pincode,
     * Phone; the result Insert_User_RegistrationResult is the new user id.
     */
    public static final String REGISTRATION = "Insert_User_Registration";

    private static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    private static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

    /** One received call: the operation, its SOAPAction header (unquoted), its fields in order (xsi:nil gives null) and the result sent. */
    public static class Call {
        public final String op;
        public final String soapAction;
        public final Map<String, String> fields;
        public final String result;

        Call(String op, String soapAction, Map<String, String> fields, String result) {
            this.op = op;
            this.soapAction = soapAction == null ? null : soapAction.replace("\"", "");
            this.fields = fields;
            this.result = result;
        }

        @Override
        public String toString() {
            return op + " " + fields + " -> " + result;
        }
    }

    private HttpServer server;
    private final List<Call> calls = new ArrayList<Call>();
    private final Set<String> dairyKeys = new HashSet<String>();
    private final Set<String> elementKeys = new HashSet<String>();
    private long lastKey = 1000;

    public static void main(String[] args) throws IOException {
        SoapServiceStandIn standIn = new SoapServiceStandIn();
        standIn.start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("SOAP stand-in listening: -Dservice.url=" + standIn.getUrl());
    }

    /** Port 0 picks a free port; getPort() tells which. */
    public synchronized void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public synchronized int getPort() {
        return server.getAddress().getPort();
    }

    /** The value for the service.url setting: operation names are appended to it. */
    public String getUrl() {
        return "http://127.0.0.1:" + getPort() + PATH + "?op=";
    }

    public synchronized List<Call> getCalls() {
        return new ArrayList<Call>(calls);
    }

    public synchronized List<Call> getCalls(String op) {
        List<Call> list = new ArrayList<Call>();
        for (Call call : calls) {
            if (call.op.equals(op)) {
                list.add(call);
            }
        }
        return list;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String reply;
        int status = 200;
        try {
            Element op = readOperation(exchange.getRequestBody());
            Map<String, String> fields = new LinkedHashMap<String, String>();
            for (Node n = op.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n.getNodeType() == Node.ELEMENT_NODE) {
                    Element field = (Element) n;
                    boolean nil = "true".equals(field.getAttributeNS(XSI, "nil"));
                    fields.put(field.getLocalName(), nil ? null : field.getTextContent());
                }
            }
            String name = op.getLocalName();
            String result = answer(name, exchange.getRequestHeaders().getFirst("SOAPAction"), fields);
            if (result == null) {
                status = 500;
                reply = fault("unknown operation " + name);
            } else {
                reply = "<" + name + "Response xmlns=\"" + op.getNamespaceURI() + "\"><" + name + "Result>"
                        + escape(result) + "</" + name + "Result></" + name + "Response>";
            }
        } catch (Exception e) {
            status = 500;
            reply = fault(String.valueOf(e));
        }
        byte[] bytes = ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"" + ENV
                + "\"><soap:Body>" + reply + "</soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    /** Stores the call and gives its result text, or null for an operation the service lacks. */
    private synchronized String answer(String op, String soapAction, Map<String, String> fields) {
        String result;
        if (op.equals(INSERT_DAIRY)) {
            result = newKey();
            dairyKeys.add(result);
        } else if (op.equals(INSERT_DAIRY_ELEMENT)) {
            String key = newKey();
            elementKeys.add(key);
            result = "[{\"Unique_Key\":\"" + key + "\"}]";
        } else if (op.equals(UPDATE_DAIRY)) {
            result = String.valueOf(dairyKeys.contains(fields.get("DAIRY_ID")));
        } else if (op.equals(UPDATE_DAIRY_ELEMENT)) {
            result = String.valueOf(elementKeys.contains(fields.get("Unique_Key")));
        } else if (op.equals(INSERT_FEEDBACK_RATING) || op.equals(INSERT_PRODUCT_CALLBACK)) {
            result = "true";
        } else if (op.equals(REGISTRATION)) {
            result = newKey();
        } else {
            System.out.println(op + " " + fields + " -> unknown operation");
            return null;
        }
        Call call = new Call(op, soapAction, fields, result);
        calls.add(call);
        System.out.println(call);
        return result;
    }

    private String newKey() {
        return String.valueOf(++lastKey);
    }

    private static Element readOperation(InputStream in) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newDefaultInstance();
        factory.setNamespaceAware(true);
        Element envelope = factory.newDocumentBuilder().parse(in).getDocumentElement();
        Element body = (Element) envelope.getElementsByTagNameNS(ENV, "Body").item(0);
        for (Node n = body.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() == Node.ELEMENT_NODE) {
                return (Element) n;
            }
        }
        throw new IOException("empty SOAP body");
    }

    private static String fault(String message) {
        return "<soap:Fault><faultcode>soap:Server</faultcode><faultstring>" + escape(message)
                + "</faultstring></soap:Fault>";
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
