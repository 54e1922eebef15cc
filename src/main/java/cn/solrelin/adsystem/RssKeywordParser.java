/*
 * Turns an XML feed into either one AdItem or one ClickItem, and the flag given at construction
 * picks which. startElement records the current element name and, on each channel element, creates
 * a fresh item. characters then routes the text of known child elements into that item, appending
 * text fields and parsing number fields. endElement clears the name so text between elements is
 * dropped. getAd or getClick returns the last item created, or null if no channel element was
 * seen.
 */
package cn.solrelin.adsystem;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class RssKeywordParser extends DefaultHandler {	
	/**
	 * Local name of the element whose text is being read. It is empty outside an element, so
	 * whitespace between tags matches no field.
	 */
	private String sCurTag;
	private AdItem adItem;
	private ClickItem clickItem;
	/**
	 * Compared against SolrelinAd.FLAG_LOAD_AD and FLAG_GET_CLICKINFO. The no-argument constructor
	 * leaves it at 0.
	 */
	private int iFlag;
	/**
	 * Text gathered so far for the current element and reset at each element start. Only numeric
	 * fields read it.
	 */
	private String sText = "";
	
	public RssKeywordParser() {}
	public RssKeywordParser(int iFlag) {this.iFlag = iFlag;}
	
	public AdItem getAd() {return adItem;}
	public ClickItem getClick() {return clickItem;}
	
	// 元素的文字可能分几次送来, 按到目前为止的全部文字取数
	private Integer parseNumber(char[] ch, int start, int length) {
		sText += new String(ch, start, length);
		try {
			// Example: width text delivered as "1" then "20" sets 1 and then 120, so the last call
			// leaves the full value. Text that is not an integer gives null, and the field keeps
			// its earlier value.
			return Integer.valueOf(sText.trim());
		} catch (NumberFormatException e) {
			return null;
		}
	}
	
	@Override
	public void startDocument() throws SAXException {
		sCurTag = "";
	}
	
	@Override
	public void endDocument() throws SAXException {
	}
	
	@Override
	public void startElement(String uri, String localName, 
			String qName, Attributes attributes) throws SAXException {
		sCurTag = localName;
		// Reset so the digits of one element do not run into the next element's number.
		sText = "";
		if ( (SolrelinAd.FLAG_LOAD_AD==iFlag) && sCurTag.equals("channel") ) {
			adItem = new AdItem();
		} else if ( (SolrelinAd.FLAG_GET_CLICKINFO==iFlag) && sCurTag.equals("channel") ) {
			clickItem = new ClickItem();
		}
	}
	
	@Override
	public void endElement(String uri, String localName, 
			String qName) throws SAXException {
		sCurTag = "";
	}
	
	@Override
	public void characters(char[] ch, int start, int length) {
		if (SolrelinAd.FLAG_LOAD_AD == iFlag) {
			if (sCurTag.equals("description")) {
                String s = new String(ch, start, length);
                adItem.setData(adItem.getData() + s);
            } else if (sCurTag.equals("guid")) {
            	String s = new String(ch, start, length);
                adItem.setCode(adItem.getCode() + s);
            } else if (sCurTag.equals("status")) {
            	Integer value = parseNumber(ch, start, length);
            	if (value != null) {
            		adItem.setStatus(value);
            	}
            } else if (sCurTag.equals("width")) {
            	Integer value = parseNumber(ch, start, length);
            	if (value != null) {
            		adItem.setWidth(value);
            	}
            } else if (sCurTag.equals("height")) {
            	Integer value = parseNumber(ch, start, length);
            	if (value != null) {
            		adItem.setHeight(value);
            	}
            } else if (sCurTag.equals("right")) {
            	Integer value = parseNumber(ch, start, length);
            	if (value != null) {
            		adItem.setRight(value);
            	}
            } else if (sCurTag.equals("tips")) {
            	String s = new String(ch, start, length);
                adItem.setTips(adItem.getTips() + s);
            } else if (sCurTag.equals("type")) {
            	Integer value = parseNumber(ch, start, length);
            	if (value != null) {
            		adItem.setType(value);
            	}
            } else if (sCurTag.equals("link")) {
            	String s = new String(ch, start, length);
                adItem.setLink(adItem.getLink() + s);
            }
		} else if (SolrelinAd.FLAG_GET_CLICKINFO == iFlag) {
			if (sCurTag.equals("code")) {
            	Integer value = parseNumber(ch, start, length);
            	if (value != null) {
            		clickItem.setClickFlag(value);
            	}
            } else if (sCurTag.equals("link")) {
            	String s = new String(ch, start, length);
                clickItem.setLink(clickItem.getLink() + s);
            }
		}
	}
}
