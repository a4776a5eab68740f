package rss.www.movilforum.com;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler that builds one RSSFeed per parse: top-level title, description, link and pubDate go
 * to the feed, and each <item> becomes an RSSItem.
 */
public class RSSHandler extends DefaultHandler {
	// Feed and Article objects to use for temporary storage  
	RSSFeed feed;
	RSSItem item;
	 // Number that tells us what our current XML element is 
	final int state_unknown = 0;
	final int state_title = 1;
	final int state_description = 2;
	final int state_link = 3;
	final int state_pubdate = 4;
	/**
	 * Holds the field the next text belongs to. It is reset at every end tag, so text between
	 * elements is not stored.
	 */
	int currentState = state_unknown;
	// Text of the current element, gathered over every characters() call: the parser may hand it
	// in several pieces, at each entity for one.
	private String strCharacters = "";
	private String strLink = null;
	private boolean b_link = false;
	// Is this an article or the description of the feed? 
	boolean itemFound = false;
	 // Get the Feed object 
	RSSFeed getFeed() {
		return feed;
	}
   /** Called when tag starts */
	@Override
	public void startElement(String namespaceURI, String localName,
			String qName, Attributes atts) throws SAXException {
		// Tag names are matched by local name only, ignoring case, so "pubDate" and "PUBDATE" are
		// treated alike.
		strCharacters = "";
		if (localName.equalsIgnoreCase("item")) {
			itemFound = true;
			item = new RSSItem();
			currentState = state_unknown;
		} else if (localName.equalsIgnoreCase("title")) {
			currentState = state_title;
		} else if (localName.equalsIgnoreCase("description")) {
			currentState = state_description;
		} else if (localName.equalsIgnoreCase("link")) {
			currentState = state_link;
			// Link text is gathered in strLink over every characters() call until </link>, rather
			// than through currentState, so a link split into several chunks stays whole.
			b_link = true;
			strLink = "";
		} else if (localName.equalsIgnoreCase("pubdate")) {
			currentState = state_pubdate;
		} else {
			currentState = state_unknown;
		}
	}

	@Override
	public void endElement(String namespaceURI, String localName, String qName)
			throws SAXException {
		currentState = state_unknown;
		// Only a closing </item> adds the item to the feed; text arriving between items is written
		// to a discarded item.
		if (localName.equalsIgnoreCase("item")) {
			feed.addItem(item);
		}

		// Case-sensitive here, unlike the other tag checks: only a lowercase </link> ends link
		// collection. Before the first item, the link is the feed's own.
		if (localName.equals("link")) {
			b_link = false;
			if (itemFound) {
				item.setLink(strLink);
			} else {
				feed.setLink(strLink);
			}
		}
	}

	

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		strCharacters += new String(ch, start, length);

		// While a link is being collected, this text goes to the link buffer instead of the switch
		// below.
		if (b_link == false) {
			if (itemFound) {
				switch (currentState) {
				case state_title:
					item.setTitle(strCharacters);
					break;
				case state_description:
					item.setDescription(strCharacters);
					break;
				case state_pubdate:
					item.setPubdate(strCharacters);
					break;
				default:
					break;
				}
			} else {// It's the description of the feed 
				switch (currentState) {
				case state_title:
					feed.setTitle(strCharacters);
					break;
				case state_description:
					feed.setDescription(strCharacters);
					break;
				case state_link:
					feed.setLink(strCharacters);
					break;
				case state_pubdate:
					feed.setPubdate(strCharacters);
					break;
				default:
					break;
				}

			}
		}
		if (b_link) {
			strLink += new String(ch, start, length);
		}
	}
	
	@Override
	public void startDocument() throws SAXException {
		// A fresh feed and placeholder item are made per document, so the handler can be reused.
		feed = new RSSFeed();
		item = new RSSItem();
	}

	@Override
	public void endDocument() throws SAXException {
	}
}
