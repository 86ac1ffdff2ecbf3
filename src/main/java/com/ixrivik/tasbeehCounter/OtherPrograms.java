/*
 * Shows a web page in a full-window WebView with JavaScript enabled, but only when the device
 * reports an active network. Otherwise the view is hidden and the screen stays empty.
 */
package com.ixrivik.tasbeehCounter;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.webkit.WebView;

public class OtherPrograms extends Activity 
{
	
	@Override
	public void onCreate( Bundle savedInstanceState ) 
	{
		super.onCreate( savedInstanceState );
		
		// The title feature must be requested before setContentView, or the platform throws.
		requestWindowFeature( Window.FEATURE_NO_TITLE );
		setContentView( R.layout.other_programs );
		
		getWindow().addFlags( LayoutParams.FLAG_KEEP_SCREEN_ON );
		getWindow().setLayout(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);

		WebView myWebView = (WebView) findViewById(R.id.webView);
		myWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		
		if ( isNetworkAvailable() )
		{
			myWebView.setVisibility( View.VISIBLE );
			
			myWebView.getSettings().setJavaScriptEnabled( true );
	
			// Random parameter keeps the page from being served from cache
			myWebView.loadUrl( "https://www.other-apps.example/android/?package=com.ixrivik.counter&rand="+Math.random() );
		}
		else
		{
			myWebView.setVisibility( View.GONE );
		}

	}
	
	
	private boolean isNetworkAvailable() 
	{
	    ConnectivityManager connectivityManager = 
	        (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	    // Only checks that an active network is reported; its connection state is not examined.
	    return activeNetworkInfo != null;
	}
}
