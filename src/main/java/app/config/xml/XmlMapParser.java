/*
 * Turns a small XML document into a flat map: each direct child element of the root becomes a key,
 * holding the value of its first child node, usually its text. parse2 returns a filled parser, or
 * null for empty input or a parse failure. getValue then reads from the map with a fallback
 * default.
 */
package app.config.xml;

import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class XmlMapParser {

    public final HashMap<String, String> values;

    public XmlMapParser() {
        this.values = new HashMap<>();
    }

    public String getValue(String str, String str2) {
        // containsKey makes a key that maps to null return null rather than the default.
        return this.values.containsKey(str) ? this.values.get(str) : str2;
    }

    public static XmlMapParser parse2(String str) {
        if (!TextUtils.isEmpty(str)) {
            XmlMapParser parser = new XmlMapParser();
            if (parser.parseXml(str)) {
                return parser;
            }
        }
        return null;
    }

    public final boolean parseXml(String str) {
        DocumentBuilderFactory documentBuilderFactoryNewInstance = DocumentBuilderFactory.newInstance();
        try {
            // Refuse DOCTYPE declarations where the parser supports it
            try {
                // Parsers lacking this feature throw ParserConfigurationException; ignoring it
                // lets parsing continue with only the entity setting below.
                documentBuilderFactoryNewInstance.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (ParserConfigurationException ignored) {
            }
            documentBuilderFactoryNewInstance.setExpandEntityReferences(false);
            Element documentElement = documentBuilderFactoryNewInstance.newDocumentBuilder().parse(new ByteArrayInputStream(str.getBytes())).getDocumentElement();
            if (documentElement != null) {
                NodeList childNodes = documentElement.getChildNodes();
                for (int i = 0; i < childNodes.getLength(); i++) {
                    Node nodeItem = childNodes.item(i);
                    // Node type 1 is Node.ELEMENT_NODE, so text, comments and whitespace between
                    // children are skipped.
                    if (nodeItem != null && nodeItem.getNodeType() == 1) {
                        Element element = (Element) nodeItem;
                        // Empty elements such as <k/> add no key, while <k>v</k> stores k to v. A
                        // later element with the same name overwrites the earlier one.
                        if (element.getFirstChild() != null) {
                            this.values.put(element.getNodeName(), element.getFirstChild().getNodeValue());
                        }
                    }
                }
            }
            // Also true when the root has no element children, leaving the map empty.
            return true;
        } catch (ParserConfigurationException | IOException | SAXException e) {
            e.printStackTrace();
            return false;
        }
    }
}
