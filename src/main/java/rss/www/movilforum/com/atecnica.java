package rss.www.movilforum.com;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

/**
 * Technical area screen, started by the start screen's atec button. It only shows its layout.
 */
public class atecnica extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must precede setContentView; Android rejects window features requested after content is
		// set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.atecnica);
	}
}
