package rss.www.movilforum.com;

import android.app.AlertDialog;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in its host: Robolectric creates and resumes the launcher activity, rssmovilforum,
 * and this prints what its start screen shows. Left out of the plain test run; run it alone with
 * mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() {
		// setup() runs the whole start, including the connection check that may show the offline
		// dialog.
		rssmovilforum activity = Robolectric.buildActivity(rssmovilforum.class).setup().get();
		System.out.println("== " + activity.getString(R.string.app_name) + " ==");
		for (int id : new int[] {R.id.texticulo, R.id.url, R.id.news, R.id.atec, R.id.eventos}) {
			System.out.println(((TextView) activity.findViewById(id)).getText());
		}
		// No dialog after setup means the connection check passed.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		System.out.println(dialog == null ? "(online)" : "(offline) " + shadowOf(dialog).getMessage());
	}
}
