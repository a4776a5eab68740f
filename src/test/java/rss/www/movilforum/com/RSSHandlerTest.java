/*
 * Feeds RSSHandler a two-item RSS 2.0 document through a namespace-aware SAX parser. It checks
 * that each item keeps its title, description, link and pubDate, with entities decoded. It then
 * calls the handler's callbacks by hand to check that text split over several characters() calls
 * is joined.
 */
package rss.www.movilforum.com;

import java.io.StringReader;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;
import org.xml.sax.InputSource;

import static org.junit.Assert.assertEquals;

public class RSSHandlerTest {
	@Test
	public void documentBecomesOneFeedWithWholeItems() throws Exception {
		// The first item is spread over lines and the second is not, so the exact matches below
		// show that whitespace between elements does not leak into the fields.
		String rss = "<?xml version=\"1.0\"?>\n<rss version=\"2.0\">\n<channel>\n<title>Canal</title>\n"
				+ "<description>Del canal</description>\n<link>http://www.rssportal.example</link>\n"
				+ "<item>\n<title>A &amp; B</title>\n<description>&lt;p&gt;Hola&lt;/p&gt;</description>\n"
				+ "<link>http://www.rssportal.example/uno</link>\n<pubDate>Mon, 06 Sep 2010 10:00:00 +0200</pubDate>\n</item>\n"
				+ "<item><title>Dos</title><description>Segunda</description>"
				+ "<link>http://www.rssportal.example/dos</link><pubDate>Tue, 07 Sep 2010 09:30:00 +0200</pubDate></item>\n"
				+ "</channel>\n</rss>\n";
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(true);
		RSSHandler handler = new RSSHandler();
		factory.newSAXParser().parse(new InputSource(new StringReader(rss)), handler);

		List<RSSItem> items = handler.getFeed().getList();
		assertEquals(2, items.size());
		assertItem(items.get(0), "A & B", "<p>Hola</p>", "http://www.rssportal.example/uno", "Mon, 06 Sep 2010 10:00:00 +0200");
		assertItem(items.get(1), "Dos", "Segunda", "http://www.rssportal.example/dos", "Tue, 07 Sep 2010 09:30:00 +0200");

		// A link handed over in several pieces stays whole.
		handler.startDocument();
		// The get(0) below holds only if startDocument begins a new, empty feed.
		handler.startElement("", "item", "item", null);
		handler.startElement("", "link", "link", null);
		// Lengths 20 and 13 are the two pieces' full lengths.
		handler.characters("http://www.rssportal".toCharArray(), 0, 20);
		handler.characters(".example/tres".toCharArray(), 0, 13);
		handler.endElement("", "link", "link");
		handler.endElement("", "item", "item");
		assertEquals("http://www.rssportal.example/tres", handler.getFeed().getList().get(0).getLink());
	}

	static void assertItem(RSSItem item, String title, String description, String link, String pubdate) {
		assertEquals(title, item.getTitle());
		assertEquals(description, item.getDescription());
		assertEquals(link, item.getLink());
		assertEquals(pubdate, item.getPubdate());
	}
}
