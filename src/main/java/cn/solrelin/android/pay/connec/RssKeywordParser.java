/*
 * SAX handler for the payment-report answer. An item element creates a fresh Item, key text is
 * appended, and state text is parsed as an integer. Only the last item survives, and getItem is
 * null if the answer had none.
 */
package cn.solrelin.android.pay.connec;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * 解析支付上报的返回
 *
 */
public class RssKeywordParser extends DefaultHandler {
	private String sCurTag;
	private Item item;
	
	public Item getItem() {return item;}
	
	@Override
	public void startDocument() throws SAXException {
		sCurTag = "";
	}
	
	@Override
	public void startElement(String uri, String localName, 
			String qName, Attributes attributes) throws SAXException {
		sCurTag = localName;
		if (sCurTag.equals("item")) {
			item = new Item();
		}
	}
	
	@Override
	public void endElement(String uri, String localName, 
			String qName) throws SAXException {
		sCurTag = "";
	}
	
	@Override
	public void characters(char[] ch, int start, int length) {
		if (item == null) {
			return;
		}
		if (sCurTag.equals("key")) {
			// Key text is appended because a SAX parser may deliver one element's text in several
			// chunks.
			item.setKey(item.getKey() + new String(ch, start, length));
		} else if (sCurTag.equals("state")) {
			try {
				item.setState(Integer.parseInt(new String(ch, start, length).trim()));
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
	}
}
