/*
 * SAX handler that reads the channel-choice answer into one ChooseItem. Each item element starts a
 * fresh object, and the text of status and title elements is parsed as integers. If there are
 * several items, only the last is kept; if there are none, getItem returns null.
 */
package cn.solrelin.android.pay.choose;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * 解析支付渠道选择的返回
 *
 */
public class ChooseRssKeywordParser extends DefaultHandler {
	private String sCurTag;
	private ChooseItem item;
	
	public ChooseItem getItem() {return item;}
	
	@Override
	public void startDocument() throws SAXException {
		sCurTag = "";
	}
	
	@Override
	public void startElement(String uri, String localName, 
			String qName, Attributes attributes) throws SAXException {
		sCurTag = localName;
		if (sCurTag.equals("item")) {
			item = new ChooseItem();
		}
	}
	
	@Override
	public void endElement(String uri, String localName, 
			String qName) throws SAXException {
		sCurTag = "";
	}
	
	@Override
	public void characters(char[] ch, int start, int length) {
		// Text that comes before the first item element is ignored.
		if (item == null) {
			return;
		}
		try {
			if (sCurTag.equals("status")) {
				item.setStatus(Integer.parseInt(new String(ch, start, length).trim()));
			} else if (sCurTag.equals("title")) {
				item.setTitle(Integer.parseInt(new String(ch, start, length).trim()));
			}
		} catch (NumberFormatException e) {
			// A non-numeric value is logged, and the field keeps its earlier value.
			e.printStackTrace();
		}
	}
}
