/*
 * Wraps an element's attribute map; the constructor stores no state.
 */
package app.config.xml;

import java.util.HashMap;

public class XmlNode {

    public XmlNode(HashMap<String, String> attributes) {
    }
}
