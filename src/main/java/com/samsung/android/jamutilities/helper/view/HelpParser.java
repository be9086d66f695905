/*
 * Loads a help XML resource into a tree of help nodes and flattens the tree into help items.
 * forResource wires up an XmlHelpParser whose node creation goes to the default factory. Its hooks
 * reject root tags that are not NodeType constants and child tags the parent's NodeType does not
 * allow.
 */
package com.samsung.android.jamutilities.helper.view;

import android.content.Context;
import android.util.AttributeSet;

import com.samsung.android.jamutilities.helper.HelpItemFactory;
import com.samsung.android.jamutilities.helper.HelpNode;
import com.samsung.android.jamutilities.helper.XmlHelpParser;

import java.io.IOException;
import java.util.Collection;

import org.xmlpull.v1.XmlPullParserException;

public class HelpParser {

	private int resourceId;
	private XmlHelpParser parser;
	private HelpItemFactory nodeFactory = new DefaultNodeFactory();

	private HelpParser() {

	}

	public static HelpParser forResource(int resourceId) {
		final HelpParser helpParser = new HelpParser();
		helpParser.resourceId = resourceId;
		helpParser.parser = new XmlHelpParser() {

			@Override
			public HelpNode create(String name, AttributeSet attrs) {
				return helpParser.nodeFactory.create(name, attrs);
			}

			@Override
			protected void onStartElement(String name) throws XmlPullParserException {
				NodeType nodeType = null;
				try {
					nodeType = NodeType.valueOf(name);
				} catch (IllegalArgumentException e) {
					// Not a NodeType constant: nodeType stays null.
				}
				// Any tag that is not a NodeType constant is refused as root, and its name is put
				// in the message.
				if (nodeType == null)
					throw new XmlPullParserException(String.format("%s is not correct root", name));

			}

			@Override
			protected void onChildElement(String thisElement, String childName) throws XmlPullParserException {
				// The parent tag is taken to be a valid constant here, since valueOf throws
				// IllegalArgumentException for any other name.
				NodeType elementType = NodeType.valueOf(thisElement);
				if (!elementType.allowsChild(childName))
					throw new XmlPullParserException(String.format("%s can not be a child of %s", childName, elementType));
			}
		};
		return helpParser;
	}

	public Collection<HelpItem> parse(Context context) throws XmlPullParserException, IOException {
		// The cast needs the loaded root to be a HelpScreen node.
		return ((HelpScreenHelper) parser.load(resourceId, context)).getHelpers();
	}

}
