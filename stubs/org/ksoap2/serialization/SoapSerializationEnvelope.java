/*
 * Stand-in for ksoap2's org.ksoap2.serialization.SoapSerializationEnvelope, written for this
 * project from the app's callers. It writes the SOAP 1.1 request for bodyOut and reads the reply
 * into bodyIn (HttpTransportSE calls both); the XML is read with the JDK's own DOM parser.
 */
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

public class SoapSerializationEnvelope extends SoapEnvelope {

    private static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

    /** True: the operation element is in the service namespace and its children carry no prefix. */
    public boolean dotNet;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    /** The SOAP 1.1 request for bodyOut; a null property value is sent as xsi:nil. */
    public String createRequest() {
        SoapObject request = (SoapObject) bodyOut;
        String op = dotNet ? request.name : "n0:" + request.name;
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
        sb.append("<soap:Envelope xmlns:xsi=\"").append(XSI).append("\" xmlns:soap=\"").append(ENV).append("\">");
        sb.append("<soap:Body><").append(op).append(dotNet ? " xmlns=\"" : " xmlns:n0=\"")
                .append(escape(request.namespace)).append("\">");
        for (int i = 0; i < request.propertyNames.size(); i++) {
            String name = request.propertyNames.get(i);
            Object value = request.propertyValues.get(i);
            if (value == null) {
                sb.append('<').append(name).append(" xsi:nil=\"true\"/>");
            } else {
                sb.append('<').append(name).append('>').append(escape(value.toString()))
                        .append("</").append(name).append('>');
            }
        }
        return sb.append("</").append(op).append("></soap:Body></soap:Envelope>").toString();
    }

    /** Reads a reply envelope: its body's first element becomes bodyIn. */
    public void parseResponse(InputStream in) throws IOException, XmlPullParserException {
        Document doc;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newDefaultInstance();
            factory.setNamespaceAware(true);
            doc = factory.newDocumentBuilder().parse(in);
        } catch (ParserConfigurationException | org.xml.sax.SAXException e) {
            throw new XmlPullParserException(e.getMessage());
        }
        Element body = null;
        for (Element e = firstElement(doc.getDocumentElement()); e != null; e = nextElement(e)) {
            if (ENV.equals(e.getNamespaceURI()) && "Body".equals(e.getLocalName())) {
                body = e;
            }
        }
        Element first = body == null ? null : firstElement(body);
        if (first == null) {
            throw new XmlPullParserException("no SOAP body in the reply");
        }
        bodyIn = read(first);
    }

    /** An element with child elements becomes a SoapObject, any other its text. */
    private static Object read(Element element) {
        Element child = firstElement(element);
        if (child == null) {
            return element.getTextContent();
        }
        SoapObject object = new SoapObject(element.getNamespaceURI(), element.getLocalName());
        for (; child != null; child = nextElement(child)) {
            object.addProperty(child.getLocalName(), read(child));
        }
        return object;
    }

    private static Element firstElement(Node parent) {
        Node n = parent.getFirstChild();
        while (n != null && n.getNodeType() != Node.ELEMENT_NODE) {
            n = n.getNextSibling();
        }
        return (Element) n;
    }

    private static Element nextElement(Node node) {
        Node n = node.getNextSibling();
        while (n != null && n.getNodeType() != Node.ELEMENT_NODE) {
            n = n.getNextSibling();
        }
        return (Element) n;
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
