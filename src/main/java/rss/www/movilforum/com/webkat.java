/*
 * Shows a web page in a full-screen WebView: onCreate reads a URL and a title from the launching
 * intent's extras, shows the title in a header, loads the URL with JavaScript enabled and opens a
 * loading dialog. The page's progress drives a progress bar, and when the page finishes the bar is
 * set to 100 and the dialog is closed.
 */
package rss.www.movilforum.com;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public class webkat extends Activity  {
	
	Context mContext=this;
	private ProgressDialog dialog;
	private String ulink;
	WebView webview;
	private String title;
	private String fuente;
	boolean isRunning=false;
	private String TAG;
	private TextView titleurl;
	ProgressBar bar; 
	// Nudges the progress bar forward on every progress update
	Handler handler = new Handler() {  
		public void handleMessage(Message msg) {  
		bar.setProgress(bar.getProgress() + 6);};  }; 
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	 	{
	 		Bundle extras = getIntent().getExtras(); 
		   	   // Without extras, ulink and title stay null and the header and URL get null.
		   	   if(extras !=null)
		       {
		    	ulink = extras.getString("i1");
	     	    title = extras.getString("i2");
	     	    fuente = extras.getString("i3");
		         }
	 	}	  
		
	       // Android requires this call before setContentView, or it throws.
	       requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.maindos);
		
		bar = (ProgressBar) findViewById(R.id.ProgressBar02); 
	    titleurl = (TextView) findViewById(R.id.titleurl);
	    titleurl.setText(title);
	    ImageView imagenview = (ImageView) findViewById(R.id.icon);
		webview = (WebView) findViewById(R.id.webview);
		webview.getSettings().setJavaScriptEnabled(true);
		// Each update sets the bar to the page's progress, then the queued message adds 6, so 40
		// shows 46 until the next update.
		webview.setWebChromeClient(new WebChromeClient(){public void onProgressChanged(WebView view, int progress){bar.setProgress(progress);handler.sendMessage(handler.obtainMessage());}});
		webview.setWebViewClient(new WebViewClient() { public void onPageFinished(WebView view, String url) { bar.setProgress(100); dialog.dismiss();} });
		webview.loadUrl(ulink);
		dialog = ProgressDialog.show(this, "", "Cargando feed:.\n " + title,true);
		
	}
	// Closes the loading dialog when the screen goes before the page has finished.
	@Override
	protected void onDestroy() {
		dialog.dismiss();
		super.onDestroy();
	}
	/**
	 * Item id used both when adding the menu entry and when matching the selection.
	 */
	private final static int Exit = 0;
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
		super.onCreateOptionsMenu(menu);
		menu.add(0, Exit, 0, "Volver .").setIcon(R.drawable.isalida);
		return true;
	}
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		switch (item.getItemId()) {
		case Exit:
						
				finish();
				return true;	
		}
		// Items other than Exit fall through to the default handling.
		return super.onMenuItemSelected(featureId, item);
	}
}
