/*
 * Feeds MsnRssParser answers that lack a channel or carry text where numbers belong, through a
 * namespace-aware SAX reader.
 */
package cn.solrelin.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.StringReader;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class MsnRssParserTest {
	// parsed as RewardActivity.fetch parses the server's answer
	private static MsnRssParser parse(String sXml) throws Exception {
		SAXParserFactory spf = SAXParserFactory.newInstance();
		spf.setNamespaceAware(true);
		XMLReader xr = spf.newSAXParser().getXMLReader();
		MsnRssParser parser = new MsnRssParser();
		xr.setContentHandler(parser);
		xr.parse(new InputSource(new StringReader(sXml)));
		return parser;
	}

	@Test
	public void answerWithoutChannelHoldsNoReward() throws Exception {
		MsnRssParser parser = parse("<rss></rss>");
		// Without a channel no reward info is built at all and the item list stays empty.
		assertNull(parser.getRewardInfo());
		assertTrue(parser.getRewardList().isEmpty());
	}

	@Test
	public void badNumbersGrantNothing() throws Exception {
		MsnRssParser parser = parse("<rss><channel><status>yes</status><title>Bad</title>"
				+ "<item><type>gold</type><count>5</count></item></channel></rss>");
		// The non-numeric status yes and the item type gold each come out as 0.
		assertEquals(0, parser.getRewardInfo().getStatus());
		assertEquals("Bad", parser.getRewardInfo().getsTitle());
		assertEquals(0, parser.getRewardList().get(0).getType());
	}
}
