package rss.www.movilforum.com;

/**
 * One <item> of a feed. toString() is the row text of the feed dialog: the item's title.
 */
public class RSSItem {
	private String title = null;
	private String description = null;
	private String link = null;
	private String pubdate = null;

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
	String getTitle() {
		return title;
	}
	String getDescription() {
		return description;
	}
	String getLink() {
		return link;
	}
	String getPubdate() {
		return pubdate;
	}
	@Override
	public String toString() {
		// Null until setTitle runs, so an item without a title gives null as its row text.
		return title;
	}
}
