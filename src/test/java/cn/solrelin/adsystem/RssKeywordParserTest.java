/*
 * Tests that the ad answer parser leaves the ad and click null when there is no channel, skips
 * non-numeric sizes, and decodes entity-escaped description text.
 */
package cn.solrelin.adsystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.StringReader;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class RssKeywordParserTest {
	// parsed as SolrelinAd.loadData parses the server's answer
	private static RssKeywordParser parse(String sXml, int iFlag) throws Exception {
		SAXParserFactory spf = SAXParserFactory.newInstance();
		// Namespace awareness is turned on so the handler receives element names as localName,
		// which is what it matches on.
		spf.setNamespaceAware(true);
		XMLReader xr = spf.newSAXParser().getXMLReader();
		RssKeywordParser parser = new RssKeywordParser(iFlag);
		xr.setContentHandler(parser);
		xr.parse(new InputSource(new StringReader(sXml)));
		return parser;
	}

	@Test
	public void answerWithoutChannelHoldsNoAdOrClick() throws Exception {
		assertNull(parse("<rss></rss>", SolrelinAd.FLAG_LOAD_AD).getAd());
		assertNull(parse("<rss></rss>", SolrelinAd.FLAG_GET_CLICKINFO).getClick());
	}

	@Test
	public void badNumbersAreSkippedAndTextIsJoined() throws Exception {
		AdItem ad = parse("<rss><channel><width>wide</width><height>50</height>"
				+ "<description>&lt;b&gt;ad&lt;/b&gt;</description></channel></rss>", SolrelinAd.FLAG_LOAD_AD).getAd();
		// "wide" is not a number, so the width keeps its default 0 while the height reads 50, and
		// the absent link stays empty.
		assertEquals(0, ad.getWidth());
		assertEquals(50, ad.getHeight());
		assertEquals("<b>ad</b>", ad.getData());
		assertEquals("", ad.getLink());
	}
}
