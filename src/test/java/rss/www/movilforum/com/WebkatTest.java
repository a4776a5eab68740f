/*
 * Opens webkat the way a feed item's read-more button does. It checks that the screen shows the
 * title, loads the link and tracks load progress on its bar. It also checks that a loading dialog
 * stays up until the page finishes and that the screen closes from its menu's first item. Last, it
 * checks that the dialog is dropped if the screen is destroyed before the page finishes.
 */
package rss.www.movilforum.com;

import android.app.Dialog;
import android.content.Intent;
import android.view.Menu;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

@RunWith(RobolectricTestRunner.class)
public class WebkatTest {
	@Test
	public void itemPageLoadsLinkWithProgressAndClosesFromMenu() {
		String link = "http://www.rssportal.example/web/espana/noticias/uno";
		// Extras: i1 is the page to load, i2 the title shown, i3 the section.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), webkat.class)
				.putExtra("i1", link).putExtra("i2", "Uno").putExtra("i3", "noticias");
		webkat activity = Robolectric.buildActivity(webkat.class, intent).setup().get();
		assertEquals("Uno", StartScreenTest.text(activity, R.id.titleurl));

		WebView webview = (WebView) activity.findViewById(R.id.webview);
		assertEquals(link, shadowOf(webview).getLastLoadedUrl());
		ProgressBar bar = (ProgressBar) activity.findViewById(R.id.ProgressBar02);
		// A reported progress of 50 shows as 56 on the bar, so the bar is not a plain copy of the
		// value.
		shadowOf(webview).getWebChromeClient().onProgressChanged(webview, 50);
		idleMainLooper();
		assertEquals(56, bar.getProgress());

		Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue(loading.isShowing());
		// Finishing the page hides the loading dialog and fills the bar.
		shadowOf(webview).getWebViewClient().onPageFinished(webview, link);
		assertFalse(loading.isShowing());
		assertEquals(100, bar.getProgress());

		Menu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		assertEquals("Volver .", menu.getItem(0).getTitle());
		activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.getItem(0));
		assertTrue(activity.isFinishing());

		// A second screen whose page never finishes; destroying it must close its dialog.
		ActivityController<webkat> left = Robolectric.buildActivity(webkat.class, intent).setup();
		Dialog unfinished = ShadowDialog.getLatestDialog();
		left.destroy();
		assertFalse(unfinished.isShowing());
	}
}
