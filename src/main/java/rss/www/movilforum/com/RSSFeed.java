package rss.www.movilforum.com;

import java.util.List;
import java.util.Vector;

/**
 * One parsed feed: the channel's own title, description, link and pubDate, and its items in the
 * order RSSHandler adds them.
 */
public class RSSFeed {
	private String title = null;
	private String description = null;
	private String link = null;
	private String pubdate = null;
	private List<RSSItem> itemList = new Vector<RSSItem>(0);

	void setTitle(String value) {
		title = value;
	}
	void setDescription(String value) {
		description = value;
	}
	void setLink(String value) {
		link = value;
	}
	void setPubdate(String value) {
		pubdate = value;
	}
	void addItem(RSSItem item) {
		itemList.add(item);
	}
	/**
	 * Returns the list itself rather than a copy, so changes by the caller and later addItem calls
	 * are shared.
	 */
	List<RSSItem> getList() {
		return itemList;
	}
}
