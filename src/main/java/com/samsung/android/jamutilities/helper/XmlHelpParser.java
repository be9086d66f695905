/*
 * Builds a HelpNode tree from an XML resource, calling the subclass's create for each element. It
 * also calls the subclass hooks, which can reject unexpected element names by throwing
 * XmlPullParserException.
 */
package com.samsung.android.jamutilities.helper;

import android.content.Context;
import android.content.res.XmlResourceParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public abstract class XmlHelpParser implements HelpItemFactory {
    private HelpNode parseElement(XmlResourceParser parser)
            throws XmlPullParserException, IOException {
        String name = parser.getName();
        onStartElement(name);
        return parseNode(parser);
    }

    /**
     * Creates the node at its start tag, then reads events up to its own end tag. It recurses into
     * each child start tag and skips other events; a child's recursion stops on that child's end
     * tag, which the next read steps over. An element with no content gets no addChildren call,
     * while one with only text gets an empty list.
     */
    private HelpNode parseNode(XmlResourceParser parser)
            throws XmlPullParserException, IOException {
        String nodeName = parser.getName();
        HelpNode node = create(nodeName, parser);
        int type = parser.next();
        if (type != XmlPullParser.END_TAG) {
            List<HelpNode> children = new ArrayList<>();
            while (type != XmlPullParser.END_TAG) {
                if (type == XmlPullParser.START_TAG) {
                    String childNodeName = parser.getName();
                    onChildElement(nodeName, childNodeName);
                    children.add(parseNode(parser));
                }
                type = parser.next();
            }
            node.addChildren(children);
        }
        return node;
    }

    public HelpNode load(int xmlRId, Context context) throws IOException, XmlPullParserException {
        try (XmlResourceParser parser = context.getResources().getXml(xmlRId)) {
            int type = parser.next();
            if (type != XmlPullParser.START_DOCUMENT) {
                throw new XmlPullParserException("Wrong xml doc beginning");
            }

            // The event after START_DOCUMENT is treated as the root element's start tag.
            type = parser.next();
            return parseElement(parser);
        }
    }

    protected abstract void onStartElement(String name) throws XmlPullParserException;
    protected abstract void onChildElement(String parent, String name) throws XmlPullParserException;
}
