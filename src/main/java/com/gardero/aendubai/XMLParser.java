/*
 * Turns an XML string into a DOM document with the default JAXP builder, logging any failure under
 * the XMLParser tag.
 */
package com.gardero.aendubai;

import android.util.Log;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

public class XMLParser {

	/**
	 * Parses an XML string into a DOM document, or returns null when it is not well formed.
	 */
	public Document getDomElement(String xml) {
		try {
			DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
			InputSource inputSource = new InputSource(new StringReader(xml));
			return builder.parse(inputSource);
		} catch (Exception e) {
			Log.e("XMLParser", "Error: " + e.getMessage());
			return null;
		}
	}
}
