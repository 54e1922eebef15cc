/*
 * SAX handler for the reward answer. A channel element creates the result summary, each item
 * element appends a new RewardItem to the list, and text is routed by the current element. Status
 * and title fill the summary, while type and count fill the open item. Nothing is recorded before
 * a channel element appears.
 */
package cn.solrelin.reward;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * 解析奖励服务器返回的XML
 */
public class MsnRssParser extends DefaultHandler {
	private String sCurTag;
	private RewardIfonItem infoItem;
	private RewardItem curItem;
	private ArrayList<RewardItem> rewardList = new ArrayList<RewardItem>();

	public RewardIfonItem getRewardInfo() {return infoItem;}
	public ArrayList<RewardItem> getRewardList() {return rewardList;}

	/**
	 * Returns null instead of throwing for non-numeric text, so callers keep the field's earlier
	 * value.
	 */
	private static Integer parseNumber(char[] ch, int start, int length) {
		try {
			return Integer.valueOf(new String(ch, start, length).trim());
		} catch (NumberFormatException e) {
			return null;
		}
	}

	@Override
	public void startDocument() throws SAXException {
		sCurTag = "";
	}

	@Override
	public void startElement(String uri, String localName,
			String qName, Attributes attributes) throws SAXException {
		sCurTag = localName;
		if (sCurTag.equals("channel")) {
			infoItem = new RewardIfonItem();
		} else if (sCurTag.equals("item")) {
			curItem = new RewardItem();
			// The item is added at its start tag, so an item with no usable children still appears
			// in the list with zeros.
			rewardList.add(curItem);
		}
	}

	@Override
	public void endElement(String uri, String localName,
			String qName) throws SAXException {
		if (localName.equals("item")) {
			// Clearing the open item stops later type or count text outside any item from changing
			// it.
			curItem = null;
		}
		sCurTag = "";
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		if (infoItem == null) {
			return;
		}
		if (sCurTag.equals("status")) {
			Integer value = parseNumber(ch, start, length);
			if (value != null) {
				infoItem.setStatus(value);
			}
		} else if (sCurTag.equals("title")) {
			infoItem.setsTitle(infoItem.getsTitle() + new String(ch, start, length));
		} else if (curItem != null && sCurTag.equals("type")) {
			Integer value = parseNumber(ch, start, length);
			if (value != null) {
				curItem.setType(value);
			}
		} else if (curItem != null && sCurTag.equals("count")) {
			Integer value = parseNumber(ch, start, length);
			if (value != null) {
				curItem.setCount(value);
			}
		}
	}
}
