/*
 * Checks the news and events buttons over real HTTP. Before any test, the feed server runs as a
 * separate Java process on a free port and serves files from a temporary folder. The JVM's HTTP
 * proxy is then pointed at that server, so the app's feed requests land there. Each test writes
 * the feeds it needs, taps a button through open(), and checks the list, the item dialog, the
 * started intents or the error toast. Files stay in the shared folder until a test overwrites or
 * deletes them.
 */
package rss.www.movilforum.com;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListAdapter;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;
import static rss.www.movilforum.com.StartScreenTest.dialogText;
import static rss.www.movilforum.com.StartScreenTest.start;

/** The news and events feeds, served by stubs/FeedServer.java, reached as the portal's proxy. */
@RunWith(RobolectricTestRunner.class)
public class FeedTest {
	/**
	 * Paths under the folder root; the server drops the request path's leading slash and resolves
	 * the rest there.
	 */
	static final String NEWS = "html/portlet/ext/www_noticias/Noticias.rss";
	static final String EVENTS = "html/portlet/ext/www_eventos/Eventos.rss";
	static final String ERROR = "Error al leer RSS de movilforum.";

	/**
	 * As a class rule, the folder exists before startFeedServer runs and lasts for the whole
	 * class.
	 */
	@ClassRule
	public static TemporaryFolder folder = new TemporaryFolder();
	static Process server;

	@BeforeClass
	public static void startFeedServer() throws Exception {
		int port;
		// Port 0 lets the system pick a free port; the socket is closed again so the server
		// process can bind that port.
		try (ServerSocket free = new ServerSocket(0)) {
			port = free.getLocalPort();
		}
		server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/FeedServer.java",
				String.valueOf(port), folder.getRoot().getPath()).inheritIO().start();
		// Polls with a connect every 200 ms until the child listens, and rethrows on the 151st
		// refusal, about 30 seconds in.
		for (int tries = 0; ; tries++) {
			try (Socket up = new Socket("127.0.0.1", port)) {
				break;
			} catch (IOException e) {
				if (tries == 150) throw e;
				Thread.sleep(200);
			}
		}
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
	}

	@AfterClass
	public static void stopFeedServer() {
		server.destroy();
		// Cleared so later test classes stop routing through a dead port.
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	static void write(String path, String content) throws IOException {
		File file = new File(folder.getRoot(), path);
		file.getParentFile().mkdirs();
		Files.writeString(file.toPath(), content);
	}

	/** A feed whose n-th item has the given title, "<p>Sobre title</p>" and the link .../itemN. */
	static void serve(String path, String... titles) throws IOException {
		// Titles go in unescaped, so an entity such as &amp; is decoded by the app's parser,
		// giving "A & B". Descriptions are escaped once and parse to literal markup. Links count
		// from zero.
		StringBuilder rss = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<rss version=\"2.0\">\n<channel>\n<title>Canal</title>\n");
		for (int i = 0; i < titles.length; i++) {
			rss.append("<item>\n<title>").append(titles[i]).append("</title>\n<description>&lt;p&gt;Sobre ").append(titles[i])
					.append("&lt;/p&gt;</description>\n<link>http://www.rssportal.example/item").append(i).append("</link>\n</item>\n");
		}
		write(path, rss.append("</channel>\n</rss>\n").toString());
	}

	/** Taps a feed button, then waits for its thread to hand back a dialog or a toast. */
	static AlertDialog open(rssmovilforum activity, int button) throws InterruptedException {
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		activity.findViewById(button).performClick();
		// Baselines: a new latest dialog or a higher toast count marks the feed thread's answer.
		int toasts = ShadowToast.shownToastCount();
		// The tap returns before the feed is read: the UI thread does no network access.
		assertSame(before, ShadowAlertDialog.getLatestAlertDialog());
		// Up to 200 rounds of 50 ms, idling the main looper each time so work posted to it runs.
		// If only a toast came, the earlier dialog is returned, which the error test checks with
		// assertSame.
		for (int i = 0; i < 200 && ShadowAlertDialog.getLatestAlertDialog() == before
				&& ShadowToast.shownToastCount() == toasts; i++) {
			Thread.sleep(50);
			idleMainLooper();
		}
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	static void assertRows(AlertDialog list, String... titles) {
		ListAdapter rows = list.getListView().getAdapter();
		assertEquals(titles.length, rows.getCount());
		for (int i = 0; i < titles.length; i++) {
			assertEquals(titles[i], rows.getItem(i).toString());
		}
	}

	@Test
	public void newsButtonListsNewsItems() throws Exception {
		serve(NEWS, "A &amp; B", "Dos");
		AlertDialog list = open(start(), R.id.news);
		assertEquals("NOTICIAS", dialogText(R.id.text));
		assertRows(list, "A & B", "Dos");
	}

	@Test
	public void eventosButtonListsEvents() throws Exception {
		serve(EVENTS, "Feria");
		AlertDialog list = open(start(), R.id.eventos);
		assertEquals("EVENTOS", dialogText(R.id.text));
		assertRows(list, "Feria");
	}

	@Test
	public void rowShowsItemDialogAndReadMoreOpensItsPage() throws Exception {
		serve(NEWS, "Uno", "Dos");
		rssmovilforum activity = start();
		AlertDialog list = open(activity, R.id.news);
		// Second row: the item dialog and the read-more intent carry its title and the link ending
		// item1, and the description shows as raw markup.
		shadowOf(list).clickOnItem(1);
		AlertDialog item = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Dos", dialogText(R.id.title));
		assertEquals("<p>Sobre Dos</p>", dialogText(R.id.desc));
		item.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idleMainLooper();
		Intent page = shadowOf(activity).getNextStartedActivity();
		assertEquals(webkat.class.getName(), page.getComponent().getClassName());
		assertEquals("http://www.rssportal.example/item1", page.getStringExtra("i1"));
		assertEquals("Dos", page.getStringExtra("i2"));
		assertEquals("noticias", page.getStringExtra("i3"));

		shadowOf(list).clickOnItem(0);
		AlertDialog closed = ShadowAlertDialog.getLatestAlertDialog();
		// The negative button only closes the item dialog; nothing starts.
		closed.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idleMainLooper();
		assertFalse(closed.isShowing());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void visitBlogOpensTheShownFeedsBlog() throws Exception {
		serve(NEWS, "Uno");
		serve(EVENTS, "Feria");
		rssmovilforum activity = start();
		open(activity, R.id.news).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idleMainLooper();
		Intent blog = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, blog.getAction());
		assertEquals("http://www.rssportal.example/web/espana/noticias", blog.getDataString());
		open(activity, R.id.eventos).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idleMainLooper();
		assertEquals("http://www.rssportal.example/web/espana/evnteventos",
				shadowOf(activity).getNextStartedActivity().getDataString());
		// Without the stock browser, the same address must still open.
		StartScreenTest.withoutStockBrowser();
		open(activity, R.id.news).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idleMainLooper();
		assertEquals(blog.getDataString(), shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void unreadableFeedShowsToastAndOfflineShowsNotice() throws Exception {
		serve(NEWS, "Uno");
		// The item is never closed, so this document cannot parse.
		write(EVENTS, "<rss><channel><item><title>Rota</title></channel></rss>");
		rssmovilforum activity = start();
		AlertDialog news = open(activity, R.id.news);
		assertSame(news, open(activity, R.id.eventos));
		assertEquals(ERROR, ShadowToast.getTextOfLatestToast());

		// Now the server answers 404, which gives the same toast.
		new File(folder.getRoot(), EVENTS).delete();
		assertSame(news, open(activity, R.id.eventos));
		assertEquals(ERROR, ShadowToast.getTextOfLatestToast());

		StartScreenTest.assertOfflineNotice(activity, activity.findViewById(R.id.news));
	}
}
