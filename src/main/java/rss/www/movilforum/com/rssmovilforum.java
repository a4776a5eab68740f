/*
 * Main screen: buttons load a news or an events RSS feed, open a technical-area screen or a
 * website, and an options menu shows three info dialogs. A feed button first checks connectivity
 * with checkConex, then salto downloads and parses the feed with RSSHandler off the UI thread and
 * lists its items in a dialog. Picking an item calls menudialog, whose "Leer más" button starts
 * webkat through gowebkat. The fields items, itempos and fuente carry state between these steps:
 * salto sets items and fuente, menudialog sets itempos, and later click listeners read them. Every
 * browser launch goes through navegar, which can fall back to any browser.
 */
package rss.www.movilforum.com;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class rssmovilforum extends Activity {

	/**
	 * Log tag used by moviweb and laboweb.
	 */
	private static final String TAG = "-WEBCLIENT-";
	/**
	 * The activity itself, kept so the anonymous listeners and the UI-thread callback in salto can
	 * build dialogs and query system services.
	 */
	Context mContext = this;
	boolean isRunning = false;
	/**
	 * The feed buttons clear it to an empty string; salto sets it to its argument both before
	 * starting the thread and again on the UI thread once the download ends.
	 */
	private String fuente; //determinar si es eventos o noticias...
    ProgressBar bar;
    WebView webview;
    /**
     * Holds the feed from the latest completed salto call; each completed load replaces it.
     */
    private RSSFeed myRssFeed = null;
    /**
     * List from myRssFeed.getList(), indexed by the positions the item dialog reports; menudialog
     * and gowebkat read it, so it is null until the first feed loads.
     */
    private List<RSSItem> items; 
    /**
     * Position chosen in the item list, stored by menudialog so its "Leer más" listener, which
     * runs later, can read it.
     */
    private int itempos;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // requestWindowFeature must come before setContentView; the platform rejects window
        // features requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//quita titulo nuestro
        setContentView(R.layout.main);
        
        // Fills the intro text shown on the main layout.
        TextView descrip = (TextView)findViewById(R.id.texticulo);
        descrip.setText(" Movilforum es el programa de partners de Telefónica, con presencia en 14 países.\n Desde sus inicios en 2001, movilforum quiere ayudar a sus clientes la mejor solución para mejorar sus procesos de negocioy reunir a los mejores desarrolladores para ofercer soluciones personalizadas\n  \n Esta aplicación permite seguir el RSS de noticias y eventos de movilforum. \n\n Una forma sencilla de estar al día de las noticias y eventos tecnológicos más interesantes.");
    
        TextView url = (TextView)findViewById(R.id.url); //URL de movilforum
        url.setText("http://www.rssportal.example");
        // Shows a toast, blocks the UI thread for one second with sleep, then opens the site's
        // home page through moviweb.
        url.setOnClickListener(new OnClickListener() {
            public void onClick(View info) {
            	Toast.makeText(getBaseContext(), "Abriendo movilforum web", Toast.LENGTH_SHORT).show();
            	SystemClock.sleep(1000);
            	moviweb();            	
            }
        });
                
        // Clears fuente, then loads the news feed only when a network is connected; otherwise
        // finaledos shows the no-connection dialog.
        Button noticias = (Button)findViewById(R.id.news); //BOTON DE NOTICIAS
        noticias.setOnClickListener(new OnClickListener() {
            public void onClick(View info) {
            	Toast.makeText(getBaseContext(), "Cargando RSS de noticas", Toast.LENGTH_SHORT).show();
            	SystemClock.sleep(1000);
            	fuente = "";
                if (checkConex(mContext)){
                	salto("http://www.rssportal.example/html/portlet/ext/www_noticias/Noticias.rss", "noticias");
                }
                else {
                   finaledos();
                }
            }
        });
        
        // Opens the atecnica activity with no connectivity check, unlike the feed buttons.
        Button atecnica = (Button)findViewById(R.id.atec); //BOTON DE CONSULTA AREA TÉCNICA
        atecnica.setOnClickListener(new OnClickListener() {
            public void onClick(View info) {
            	Toast.makeText(getBaseContext(), "Cargando info. área técnica", Toast.LENGTH_SHORT).show();
            	SystemClock.sleep(100);
            	fuente = "";
            	goatecnica();
            }
        });
        
        // Same flow as the news button, with the events feed and the name "eventos".
        Button eventos = (Button)findViewById(R.id.eventos); //BOTON DE EVENTOS
        eventos.setOnClickListener(new OnClickListener() {
            public void onClick(View info) {
            	Toast.makeText(getBaseContext(), "Cargando RSS de eventos", Toast.LENGTH_SHORT).show();
            	SystemClock.sleep(1000);
            	fuente = "";
                if (checkConex(mContext)){
                	salto("http://www.rssportal.example/html/portlet/ext/www_eventos/Eventos.rss", "eventos");
                }
                else {
                   finaledos();
                }
            }
        });
      // With no connected network at start-up, finale shows a dialog that only its own buttons can
      // close; "Continuar" keeps the screen open.
      if (!checkConex(mContext)){finale();}//COMPROBAR CONEXION
    }
    
    /**
     * Opens the home page in a browser when connected, otherwise shows finaledos.
     */
    private void moviweb(){
    	Log.i(TAG,"...moviweb!...");
		if (checkConex(mContext)){
		Intent i1 = new Intent();
	    // Targets the stock browser component explicitly; navegar() hands the intent to any browser
	    // where that activity is missing.
	    ComponentName comp = new ComponentName("com.android.browser"
                , "com.android.browser.BrowserActivity");
	    i1.setComponent(comp);
	    i1.setAction(Intent.ACTION_VIEW);
	    i1.addCategory(Intent.CATEGORY_BROWSABLE);           
	    Uri uri = Uri.parse("http://www.rssportal.example");
	    i1.setData(uri);
	    navegar(i1);
		}
		else{
			finaledos();
		}
    }
    
    /**
     * Downloads and parses the feed on a thread of its own, as Android allows no network access on
     * the UI thread, then shows its items there in a single-choice dialog. fuente must be
     * "noticias" or "eventos" to get a header.
     */
    private void salto(final String url, final String fuente){
    	// Set before the thread starts, so the field already names the requested feed while the
    	// download runs.
    	this.fuente = fuente;
    	new Thread(new Runnable() { public void run() {
    	RSSFeed leido = null;
    	try {  	
    	URL rssUrl = new URL(url);
        SAXParserFactory mySAXParserFactory = SAXParserFactory.newInstance(); //llamada sax
        // RSSHandler matches tags by local name, which a parser gives only when namespace-aware.
        mySAXParserFactory.setNamespaceAware(true);
        SAXParser mySAXParser = mySAXParserFactory.newSAXParser();
        XMLReader myXMLReader = mySAXParser.getXMLReader();
        // A parser that lacks either feature throws SAXNotRecognizedException or
        // SAXNotSupportedException, both SAXExceptions; the empty catch lets parsing go on without
        // them.
        try { //no cargar entidades externas del XML
        	myXMLReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
        	myXMLReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (SAXException e) {}
        RSSHandler myRSSHandler = new RSSHandler();
        myXMLReader.setContentHandler(myRSSHandler);
        // openStream connects and starts the download; it runs on this worker thread.
        InputStream myInputStream = rssUrl.openStream();
        InputSource myInputSource = new InputSource(myInputStream);
        // finally closes the stream even when parse throws, before the outer catch blocks print
        // the error.
        try { myXMLReader.parse(myInputSource); } finally { myInputStream.close(); }
        // getFeed returns the feed built by the handler's callbacks; leido is set only when parse
        // finishes without an exception, otherwise it stays null.
        leido = myRSSHandler.getFeed();
    	}
    	catch (MalformedURLException e) {
			e.printStackTrace();
		} 
    	catch (ParserConfigurationException e) {
			e.printStackTrace();
		} 
    	catch (SAXException e) {
			e.printStackTrace();
		} 
    	catch (IOException e) {
			e.printStackTrace();
		}
    	// Copied into a final local so the UI-thread runnable can capture it.
    	final RSSFeed feed = leido;
    	// Views and dialogs may only be touched on the UI thread, so everything from here on runs
    	// there.
    	runOnUiThread(new Runnable() { public void run() {
    	if (isFinishing()) return; //la pantalla se cerró durante la descarga
    	// Any exception above is only printed. myRssFeed is null then, so a failed read shows the
    	// toast rather than a feed from an earlier call.
    	rssmovilforum.this.fuente = fuente;
    	myRssFeed = feed;
    	if(myRssFeed!=null){ //PINTAR lista con el contenido.
    		// Stored in the field so later clicks in menudialog and gowebkat can index the same
    		// list.
    		items = myRssFeed.getList();
	    	LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflates the dosmain layout used as the dialog's header view.
            View layout = inflater.inflate(R.layout.dosmain,null);
            TextView text = (TextView) layout.findViewById(R.id.text);
            	TextView texti = (TextView) layout.findViewById(R.id.texticulos);
            // Guards against fuente being null when a header is chosen.
            try{
            // Any other name leaves both header TextViews as the layout defines them.
            if(fuente.equals("noticias")){
            	text.setText("NOTICIAS");
            	texti.setText("Las mejores y más actuales noticias.");
            }
            else if(fuente.equals("eventos")){
            	text.setText("EVENTOS");
            	texti.setText("Eventos más destacados del sector.");
            }
            }catch(Exception e){}
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setView(layout);
            builder.create();
            // Empty title so only the icon shows in the title area above the header view.
            builder.setTitle(""); 
            builder.setIcon(R.drawable.icab);
            builder.setCancelable(true);
            // Each row shows RSSItem.toString(). Positions match items because both come from
            // this feed.
            ArrayAdapter<RSSItem> adapter = new ArrayAdapter<RSSItem>(mContext, R.layout.rsslist, myRssFeed.getList());
            // -1 leaves no row checked at first; a tap calls the listener at once, with no confirm
            // step.
            builder.setSingleChoiceItems(adapter, -1 , new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int item) {
                	// The field fuente is read when the row is clicked, so it reflects the last salto()
                	// call.
                	menudialog(item, rssmovilforum.this.fuente);
                }
            });
            
            // ablog picks the news blog for "noticias" and the events blog for any other value.
            builder.setCancelable(true)
            .setPositiveButton("Visitar blog",
            new DialogInterface.OnClickListener() {
            	public void onClick(DialogInterface dialog, int id) {
            		ablog(rssmovilforum.this.fuente);
            	 	dialog.cancel();
            	}
            })
            .setNegativeButton("Salir",
            new DialogInterface.OnClickListener() {
            	public void onClick(DialogInterface dialog, int id) {
            	dialog.cancel();
            	}
            });
      
            builder.show();
    	}
    	else{
    		// Reached when any of the caught exceptions left the feed null.
    		Toast.makeText(getBaseContext(),  "Error al leer RSS de movilforum.", Toast.LENGTH_SHORT).show();	
    	}
    	}});
    	}}).start();
    }
    
    /**
     * Starts the atecnica activity inside this app.
     */
    private void goatecnica(){
		Intent intento = new Intent(this, atecnica.class); 
		startActivity(intento);
	}
   
    /* MENU - cuando lo requieras */
    @Override  
    public boolean onCreateOptionsMenu(Menu menu) {
    	super.onCreateOptionsMenu(menu);  
    	// Ids 0, 1 and 2 are the cases handled in onMenuItemSelected.
    	menu.add(0, 0, 0, "Quienes somos");
    	menu.add(0, 1, 0, "Ventajas.");
    	menu.add(0, 2, 0, "Únete.");
    	return true;              
    }
    
    /**
     * Each handled id inflates a layout into a cancelable dialog and returns true; other ids go to
     * the superclass.
     */
    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
    		switch (item.getItemId()) {
					// Shows the "who we are" text in the menu_dialog layout.
					case  0://quienes somos
							setTheme(android.R.style.Theme_Translucent_NoTitleBar);
							LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				            View layout = inflater.inflate(R.layout.menu_dialog,null);
				            TextView title = (TextView) layout.findViewById(R.id.text);
				            title.setText("Movilforum es el programa de partners de Telefónica.\nUna iniciativa destinada a promover la colaboración entre la operadora y la comunidad empresarial para el desarrollo de servicios y aplicaciones basados en la telefonía.\nDesde movilforum perseguimos un único objetivo, crear un espacio de colaboración, formación y soporte técnico para facilitar a las empresas el desarrollo de su propio negocio integrando servicios y aplicaciones tanto móviles como fijas.\n");
				            AlertDialog.Builder builder = new AlertDialog.Builder(this);
				            builder.setCancelable(true);
				            builder.setTitle(" ");
				            builder.setIcon(R.drawable.jportada);
				            builder.setView(layout);
				            builder.create();
							builder.show();
							return true;
					// Same dialog as case 0, with the text on advantages.
					case 1://ventajas
							setTheme(android.R.style.Theme_Translucent_NoTitleBar);
							LayoutInflater inflater2 = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				            View layout2 = inflater2.inflate(R.layout.menu_dialog,null);
				            TextView title2 = (TextView) layout2.findViewById(R.id.text);
				            title2.setText("Movilforum te ofrece grandes ventajas para tus actividades y negocio..\nEl programa de partners permitirá a tu empresa dar a conocer sus productos y actividades gracias al Catálogo de Productos y Casos de Éxito, así como las ferias y eventos que se organizan.\nAdemás contarás con apoyo para tu desarrollo técnico gracias a la documentación, cursos de formación, prestamo de terminales y red de apoyo al desarrollador que dentro de Movilforum puedes encontrar.\n");
				            AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
				            builder2.setCancelable(true);
				            builder2.setTitle(" ");
				            builder2.setIcon(R.drawable.jportada);
				            builder2.setView(layout2);
				            builder2.create();
							builder2.show();
							return true;
					// The join dialog has two tappable texts; each opens its registration page
					// through laboweb.
					case 2://unete
							setTheme(android.R.style.Theme_Translucent_NoTitleBar);
							LayoutInflater inflater3 = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				            View layout3 = inflater3.inflate(R.layout.unete_dialog,null);
				            TextView t1 = (TextView)layout3.findViewById(R.id.empresa);
				            TextView t2 = (TextView)layout3.findViewById(R.id.usuario); 
				            t1.setOnClickListener(new OnClickListener() {
				            	public void onClick(View info) {
				            	// Brief pause on the UI thread before laboweb builds and launches
				            	// the intent.
				            	SystemClock.sleep(100);
				            	laboweb("empresa");
				            	}
				            	});
				            t2.setOnClickListener(new OnClickListener() {
				            	public void onClick(View info) {
				            	SystemClock.sleep(100);
				            	laboweb("usuario");
				            	}
				            	});
				            AlertDialog.Builder builder3 = new AlertDialog.Builder(this);
				            builder3.setCancelable(true);
				            builder3.setTitle(" ");
				            builder3.setIcon(R.drawable.jportada);
				            builder3.setView(layout3);
				            builder3.create();
							builder3.show();
							return true;	
					default: break;                                
        }	
    		return super.onMenuItemSelected(featureId, item);
    }
    	
    /**
     * Opens a registration page: "empresa" selects the developer page, and any other value,
     * "usuario" included, the associate page.
     */
    private void laboweb(String destino){
    	String url;
    	Log.e(TAG,"...laboweb..."+destino);
    	Intent i = new Intent();
    	ComponentName comp = new ComponentName("com.android.browser"
    			, "com.android.browser.BrowserActivity");
    	i.setComponent(comp);
    	i.setAction(Intent.ACTION_VIEW);
    	i.addCategory(Intent.CATEGORY_BROWSABLE);            	
    	// Only the exact string "empresa" matches; the comparison is case-sensitive.
    	if ( destino.equals("empresa")){ //si es empresa...
    		url = "http://www.rssportal.example/web/espana/inscripcion_desarrollador"; 
    		Log.e(TAG,"...laboweb... es empresa");
    		Toast.makeText(getBaseContext(), "Registro de Empresa participante (Desarrollador)", Toast.LENGTH_SHORT).show();
    	}
    	else {
    		Toast.makeText(getBaseContext(), "Registro de Asociado (Usuario)", Toast.LENGTH_SHORT).show();
    		url = "http://www.rssportal.example/web/espana/inscripcion_asociado";//usuario!
    		Log.e(TAG,"...laboweb... es usuario");
    	}
    	Log.e(TAG,"...laboweb... URL: "+url);
    	Uri uri = Uri.parse(url);
    	i.setData(uri);
    	// Connectivity is checked only after the intent is built, right before launching it.
    	if (checkConex(mContext)){
    		navegar(i);
    	}
    	else{
    		finaledos();
    	}
    }
    
    /**
     * Opens the news or events blog; unlike laboweb, it checks connectivity before choosing the
     * URL.
     */
    private void ablog(String destino){
    	String url;
    	Intent i = new Intent();
    	ComponentName comp = new ComponentName("com.android.browser"
                , "com.android.browser.BrowserActivity");
    	i.setComponent(comp);
    	i.setAction(Intent.ACTION_VIEW);
    	i.addCategory(Intent.CATEGORY_BROWSABLE);            	
    	if (checkConex(mContext)){
    		// Any value other than "noticias", including an empty string, picks the events blog.
    		if (destino.equals("noticias")){ //si es noticia...
    			url = "http://www.rssportal.example/web/espana/noticias";
    			Toast.makeText(getBaseContext(), "Accediendo a blog noticias", Toast.LENGTH_SHORT).show();
    		}
    		else
    		{
    			Toast.makeText(getBaseContext(), "Accediendo a blog eventos", Toast.LENGTH_SHORT).show();
    			url = "http://www.rssportal.example/web/espana/evnteventos"; 
    		}
    	}
    	else{
    		finaledos();
    		// The early return keeps the later code from reading url, which is assigned only on
    		// the connected branch.
    		return;
    	}
    	Uri uri = Uri.parse(url);
    	i.setData(uri);
    	navegar(i);
    }
    
    /**
     * Starts the intent aimed at the explicit browser component first.
     */
    private void navegar(Intent i){
    	try {
    		startActivity(i);
    	}
    	catch (ActivityNotFoundException e) { //sin el navegador de serie
    		// Clearing the component makes the intent implicit, so the system resolves any
    		// activity that handles ACTION_VIEW for the URI; a second ActivityNotFoundException
    		// propagates to the caller.
    		i.setComponent(null);
    		startActivity(i);
    	}
    }
    
    /**
     * Opens the selected item in webkat, passing link as "i1", title as "i2" and the feed name as
     * "i3". position must be within items.
     */
    private void gowebkat(int position, String fuente){
    	// Pauses the UI thread for 200 ms before starting the detail screen.
    	SystemClock.sleep(200);
		// Starts webkat with the selected item's link, title and feed name as extras.
		Intent intento = new Intent(this, webkat.class); 
		intento.putExtra("i1", items.get(position).getLink());
		intento.putExtra("i2", items.get(position).getTitle());
		intento.putExtra("i3", fuente);
		startActivity(intento);
    }
    
    /**
     * Shows the chosen item's title and description; itempos and fuente are stored in fields so
     * the "Leer más" listener can pass them to gowebkat later.
     */
    private void menudialog(int pos, String fuente){
    	itempos = pos;
    	this.fuente = fuente;
    	setTheme(android.R.style.Theme_Translucent_NoTitleBar);
		LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.custom_dialog,null);
		TextView title = (TextView) layout.findViewById(R.id.title);
		// pos comes from the item dialog built on the same list, so it is within items.
		title.setText(items.get(itempos).getTitle());
		TextView descp = (TextView) layout.findViewById(R.id.desc);
		descp.setText(items.get(itempos).getDescription());
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setCancelable(true)
		.setPositiveButton("Leer más",
		new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				// Reads the fields, not the parameters, so it uses the values menudialog stored.
				gowebkat(itempos, rssmovilforum.this.fuente);
				dialog.cancel();
				}
				})
				.setNegativeButton("Cerrar",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
				            }
				});
		builder.setView(layout);
        builder.create();	
		builder.show();
    }
    
	/**
	 * Returns true when at least one of the first two entries from getAllNetworkInfo() is
	 * CONNECTED; later entries are never examined. Static, so callers pass any Context.
	 */
	public static boolean checkConex (Context ctx) {
		boolean bTieneConexion=false;
		ConnectivityManager connec = (ConnectivityManager) 
				ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo[] redes = connec.getAllNetworkInfo();
				// Both bounds apply: with zero entries the loop is skipped and the result is
				// false; with one, it checks index 0 only; with five, it checks indices 0 and 1
				// and ignores 2 to 4.
				for (int i=0; i<2 && i<redes.length; i++) {
					if (redes[i].getState()==NetworkInfo.State.CONNECTED)    {
                                        bTieneConexion=true;          
                    }
                }
		return bTieneConexion;
	}
	
	/**
	 * Start-up warning that back and outside touches can't dismiss; "Salir" finishes the activity
	 * and "Continuar" only closes the dialog.
	 */
	private void finale(){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Movilforum RSS requiere conexión a internet para poder funcionar.\nActive esta opción en su dispositivo y podrá disfrutar de todo el contenido de Movilforum RSS.\nGRACIAS!")
	           .setCancelable(false)
	           .setPositiveButton("Salir",
	             new DialogInterface.OnClickListener(){
	            	 public void onClick(DialogInterface dialog, int id) {
	            		 rssmovilforum.this.finish();
	            	 }
	             })
	             .setNegativeButton("Continuar",
	                     new DialogInterface.OnClickListener(){
	                    	 public void onClick(DialogInterface dialog, int id){
	                    		 dialog.cancel();
	                    	 }
	                     });
	             builder.create();
	             builder.setCancelable(false);
	             builder.show();
			}
			
	/**
	 * Warning shown when an action needs a network; unlike finale it is cancelable, and its text
	 * goes into the noconexion layout's warning view.
	 */
	private void finaledos(){
		setTheme(android.R.style.Theme_Translucent_NoTitleBar);
		LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.noconexion,null);
        TextView tt = (TextView) layout.findViewById(R.id.warning);
        tt.setText("Movilforum RSS requiere conexión a internet para poder funcionar.\nEsta acción solamente puede realizarse estando conectado.\nActive esta opción en su dispositivo y podrá disfrutar de todas las opciones de Movilforum RSS.\nGRACIAS!");
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setCancelable(true)
		           .setPositiveButton("Salir",
		             new DialogInterface.OnClickListener(){
		            	 public void onClick(DialogInterface dialog, int id) {
		            		 rssmovilforum.this.finish();
		            	 }
		             })
		             .setNegativeButton("Continuar",
		                     new DialogInterface.OnClickListener(){
		                    	 public void onClick(DialogInterface dialog, int id){
		                    		 dialog.cancel();
		                    	 }
		                     });
					         builder.setView(layout);
					         builder.create();
					         builder.show();
	}
	
	/**
	 * Back finishes this activity at once and returns true so the key counts as handled; other
	 * keys get default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){//PARA EL BOTON ATRAS.

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			rssmovilforum.this.finish();
			return true;
		}
        return super.onKeyDown(keyCode, event);
	}
}
