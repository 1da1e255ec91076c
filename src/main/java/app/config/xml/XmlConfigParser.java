/*
 * Reads an XML string with a pull parser into three results. values gets the text of each child
 * element inside a values section, stringArrays gets the pieces of one element's text split on a
 * separator, and names gets one attribute from matching elements. Tag names, the encoding and the
 * split pattern all come from decrypt calls. Parsing the same string again returns at once and
 * keeps the earlier results; a parse error keeps whatever was collected before it.
 */
package app.config.xml;

import android.util.Xml;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class XmlConfigParser {

    /**
     * Null until the start tag of a values section is seen, and reset to null at the start of each
     * new parse.
     */
    public HashMap<String, String> values;
    /**
     * stringArrays and names are never cleared, so entries from different documents parsed in turn
     * accumulate.
     */
    public final ArrayList<String> stringArrays = new ArrayList<>();
    public final ArrayList<String> names = new ArrayList<>();
    public String lastXml;

    public void parse(String xml) {
        // Skip re-parsing when the same document was already handled
        if (lastXml != null && lastXml.equals(xml)) return;
        values = null;
        XmlPullParser parser = Xml.newPullParser();
        ByteArrayInputStream inputStream = new ByteArrayInputStream(xml.getBytes());
        try {
            parser.setInput(inputStream, Base64DecryptUtils.decrypt(new byte[]{}, 163));
            int eventType;
            String name;
            String text;
            XmlNode node = null;
            ArrayList<XmlNode> nodes = null;
            boolean parsingVals = false;
            // Reads the current event, then advances with parser.next at the bottom. nextText
            // inside a branch leaves the parser on that element's END_TAG, so the END_TAG branch
            // never sees that end tag.
            while ((eventType = parser.getEventType()) != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        name = parser.getName();
                        if (HexDecryptUtils.decrypt(new byte[]{}, 165).equals(name)) {
                            // Each container tag starts a fresh list, discarding any list built
                            // before it.
                            nodes = new ArrayList<>();
                        } else if (HexDecryptUtils.decrypt(new byte[]{}, 47).equals(name)) {
                            nodes = new ArrayList<>();
                        } else if (Base64DecryptUtils.decrypt(new byte[]{}, 229).equals(name)) {
                            nodes = new ArrayList<>();
                        } else if (Base64DecryptUtils.decrypt(new byte[]{}, 208).equals(name)) {
                            nodes = new ArrayList<>();
                        } else if (HexDecryptUtils.decrypt(new byte[]{}, 9).equals(name)) {
                            nodes = new ArrayList<>();
                        } else if (HexDecryptUtils.decrypt(new byte[]{}, 136).equals(name)) {
                            // Copies every attribute of the element into a map that is handed to
                            // XmlNode.
                            HashMap<String, String> attr = new HashMap<>();
                            for (int i = 0, max = parser.getAttributeCount(); i < max; i++) {
                                attr.put(parser.getAttributeName(i), parser.getAttributeValue(i));
                            }
                            node = new XmlNode(attr);
                        } else if (HexDecryptUtils.decrypt(new byte[]{}, 39).equals(name)) {
                            values = new HashMap<>();
                            parsingVals = true;
                        } else if (parsingVals) {
                            text = parser.nextText();
                            values.put(name, text);
                        } else if (Base64DecryptUtils.decrypt(new byte[]{}, 158).equals(name)) {
                            text = parser.nextText();
                            // Empty text is skipped. String.split treats the separator as a
                            // regular expression and drops trailing empty pieces.
                            if (text.length() > 0) {
                                final String[] split = text.split(HexDecryptUtils.decrypt(new byte[]{}, 248));
                                if (split.length > 0) {
                                    Collections.addAll(stringArrays, split);
                                }
                            }
                        } else if (Base64DecryptUtils.decrypt(new byte[]{}, 17).equals(name)) {
                            // Looks up the attribute with no namespace; an element lacking it adds
                            // nothing.
                            text = parser.getAttributeValue(null, Base64DecryptUtils.decrypt(new byte[]{}, 194));
                            if (text != null) {
                                names.add(text);
                            }
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        name = parser.getName();
                        if (Base64DecryptUtils.decrypt(new byte[]{}, 237).equals(name)) {
                            // Takes effect only after one of the container tags has created a
                            // list.
                            if (nodes != null)
                                nodes.add(node);
                        } else if (Base64DecryptUtils.decrypt(new byte[]{}, 109).equals(name)) {
                            // Closing the values section stops the capture of child elements.
                            parsingVals = false;
                        }
                        break;
                }
                eventType = parser.next();
            }
        } catch (XmlPullParserException | IOException e) {
            e.printStackTrace();
        }
        // Recorded even after a parse error, so a failing document is not parsed again on the next
        // identical call.
        this.lastXml = xml;
    }
}
