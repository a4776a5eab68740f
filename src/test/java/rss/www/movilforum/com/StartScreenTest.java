/*
 * Tests the start screen and holds helpers that FeedTest also uses. start() builds a resumed
 * activity, goOffline() and withoutStockBrowser() change the device state Robolectric fakes, and
 * dialogText() reads the newest dialog. Each helper's change holds for the rest of the test that
 * calls it, so order matters. A test taps once on the default setup, then changes the setup and
 * taps again, and checks the offline notice last.
 */
package rss.www.movilforum.com;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {
	/**
	 * Prefix shared by the launch dialog's message and the notice shown on a tap while offline.
	 */
	private static final String OFFLINE = "Movilforum RSS requiere conexión a internet";

	static rssmovilforum start() {
		// setup() runs create, start and resume, so any check made at launch has already happened;
		// to test an offline start, call goOffline() first.
		return Robolectric.buildActivity(rssmovilforum.class).setup().get();
	}

	/** Disconnects the mobile and wifi networks, the two that checkConex() looks at. */
	static void goOffline() {
		ConnectivityManager connec = (ConnectivityManager)
				RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		for (int type : new int[] {ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
			// Each of the two types is marked available but disconnected.
			shadowOf(connec).setNetworkInfo(type, ShadowNetworkInfo.newInstance(
					NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, NetworkInfo.State.DISCONNECTED));
		}
	}

	/** Offline, a tap on the view starts nothing and shows the finaledos() notice. */
	static void assertOfflineNotice(rssmovilforum activity, View view) {
		goOffline();
		view.performClick();
		assertNull(shadowOf(activity).getNextStartedActivity());
		// The notice sits in the dialog layout's warning view, and its text begins with the
		// offline message.
		assertTrue(dialogText(R.id.warning).startsWith(OFFLINE));
	}

	/** The stock browser is missing, and another browser takes web addresses. */
	static void withoutStockBrowser() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// With checking on, an intent that no known activity resolves cannot be started, which
		// takes the stock browser out. The filter then lets any http VIEW intent reach the added
		// browser.
		shadowOf(app).checkActivities(true);
		ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
		IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
		web.addCategory(Intent.CATEGORY_BROWSABLE);
		web.addCategory(Intent.CATEGORY_DEFAULT);
		web.addDataScheme("http");
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, web);
	}

	/** Text of a view in the newest dialog's own layout. */
	static String dialogText(int id) {
		// Fails with a NullPointerException if no dialog has been shown yet.
		return ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(id)).getText().toString();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void startScreenShowsIntroAddressAndButtons() {
		rssmovilforum activity = start();
		// The intro text begins with a space.
		assertTrue(text(activity, R.id.texticulo).startsWith(" Movilforum es el programa de partners"));
		assertEquals("http://www.rssportal.example", text(activity, R.id.url));
		assertEquals("Noticias", text(activity, R.id.news));
		assertEquals("Área técnica", text(activity, R.id.atec));
		assertEquals("Eventos", text(activity, R.id.eventos));
		// In the default network state, no offline dialog appears.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void offlineAtStartOffersToLeaveOrContinue() {
		goOffline();
		rssmovilforum kept = start();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(dialog).getMessage().toString().startsWith(OFFLINE));
		// The negative button only dismisses the dialog and leaves the activity open. The positive
		// one, tried below on a fresh activity, finishes it.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idleMainLooper();
		assertFalse(dialog.isShowing());
		assertFalse(kept.isFinishing());

		rssmovilforum left = start();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idleMainLooper();
		assertTrue(left.isFinishing());
	}

	@Test
	public void addressOpensPortalInBrowserOrOfflineNotice() throws Exception {
		rssmovilforum activity = start();
		activity.findViewById(R.id.url).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		// The first tap names the stock browser's package outright.
		assertEquals("com.android.browser", intent.getComponent().getPackageName());
		assertEquals("http://www.rssportal.example", intent.getDataString());
		withoutStockBrowser();
		activity.findViewById(R.id.url).performClick();
		// Without the stock browser, the address still opens, now through the added browser.
		assertEquals("http://www.rssportal.example", shadowOf(activity).getNextStartedActivity().getDataString());

		assertOfflineNotice(activity, activity.findViewById(R.id.url));
	}

	@Test
	public void atecButtonOpensTechnicalArea() {
		rssmovilforum activity = start();
		activity.findViewById(R.id.atec).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(atecnica.class.getName(), intent.getComponent().getClassName());

		// Built from the very intent the button sent.
		atecnica screen = Robolectric.buildActivity(atecnica.class, intent).setup().get();
		assertEquals("Área técnica", text(screen, R.id.titulo));
		assertTrue(((ImageView) screen.findViewById(R.id.icon)).getDrawable() != null);
	}

	@Test
	public void optionsMenuShowsDialogsAndSignUpLinks() throws Exception {
		rssmovilforum activity = start();
		// A free-standing menu; items are read back in the order onCreateOptionsMenu adds them.
		Menu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		assertEquals("Quienes somos", menu.getItem(0).getTitle());
		assertEquals("Ventajas.", menu.getItem(1).getTitle());
		assertEquals("Únete.", menu.getItem(2).getTitle());

		// Selected the way the framework reports an options-menu choice.
		activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.getItem(0));
		assertTrue(dialogText(R.id.text).startsWith("Movilforum es el programa de partners"));
		activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.getItem(1));
		assertTrue(dialogText(R.id.text).startsWith("Movilforum te ofrece grandes ventajas"));

		activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.getItem(2));
		AlertDialog unete = ShadowAlertDialog.getLatestAlertDialog();
		// The two views of the Únete dialog each open a sign-up page on the portal.
		unete.findViewById(R.id.empresa).performClick();
		Intent empresa = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, empresa.getAction());
		assertEquals("http://www.rssportal.example/web/espana/inscripcion_desarrollador", empresa.getDataString());
		unete.findViewById(R.id.usuario).performClick();
		assertEquals("http://www.rssportal.example/web/espana/inscripcion_asociado",
				shadowOf(activity).getNextStartedActivity().getDataString());
		withoutStockBrowser();
		unete.findViewById(R.id.empresa).performClick();
		assertEquals(empresa.getDataString(), shadowOf(activity).getNextStartedActivity().getDataString());

		// Checked last, since going offline lasts for the rest of the test.
		assertOfflineNotice(activity, unete.findViewById(R.id.usuario));
	}

	@Test
	public void backKeyClosesTheApp() {
		rssmovilforum activity = start();
		// A back key-down alone is enough to finish the activity.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(activity.isFinishing());
	}
}
