/*
 * Counts taps for the chosen phrase: each tap on the layout raises a counter, saves it through
 * Utils under the current phrase index and shows it in large text, with a short vibration per tap
 * and a long one on each hundred. onCreate must run first, because it sets Utils.context, which
 * every Utils preference call uses. The options menu, which a long press also opens, switches to
 * the picker in Index, resets the count or opens OtherPrograms. An ad banner is loaded only while
 * the stored ad flag is 1.
 */
package com.ixrivik.tasbeehCounter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.WindowManager.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdRequest.ErrorCode;
import com.google.ads.AdView;

public class Main extends Activity implements AdListener
{
	public TextView 			zekr, counter;
	public RelativeLayout  		layout;
	public Vibrator 			vibrator;
	/**
	 * In-memory copy of the current phrase's count; 0 means it has not yet been loaded from
	 * preferences.
	 */
	public int					count = 0;
	  
	private AdView 				adView;
	private TextView			adViewTextView; 
	private int					adMob;		
    
	@Override
    protected void onCreate( Bundle savedInstanceState ) 
    {
        super.onCreate(savedInstanceState);
        
        setContentView( R.layout.main );
        getWindow().addFlags( LayoutParams.FLAG_KEEP_SCREEN_ON );
        
        // Utils reads and writes preferences through this static context, so it must be set before
        // the Utils calls below.
        Utils.context = this;
        vibrator = (Vibrator)  getSystemService( Context.VIBRATOR_SERVICE );
        
        adView 				= (AdView) findViewById( R.id.adView );
        adViewTextView 		= (TextView) findViewById( R.id.adViewTextView );
        
        // Ads are skipped after the user has dismissed one, until the back key resets the flag
        adMob	= Utils.getIntPreferences( "AdMob", 1 );
        if ( adMob == 1 ) 
        {
        	adView.setAdListener( this );
        	adView.loadAd( new AdRequest() );
        }
        
        
        layout 		= (RelativeLayout) 	this.findViewById( R.id.layout 	);
        zekr 		= (TextView) 		this.findViewById( R.id.zekr 	);
        counter 	= (TextView) 		this.findViewById( R.id.counter );
        
        
        zekr.setText( Utils.getCurrentZekr() );
        counter.setText( String.valueOf( Utils.getCurrentZekrCount() ) );
        
        
        setTextSize();
        

        
        
        layout.setOnClickListener( new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// On the first tap after start or after a reset, the stored count is loaded so
				// tapping resumes from it; for example, a stored 57 makes this tap show 58.
				if ( count == 0 )
					count = Utils.getCurrentZekrCount();
				
				
				count++;
				
				Utils.setCurrentZekrCount( count );
				
				counter.setText( String.valueOf( count ) );
				// Reaching a multiple of 100, for example going from 99 to 100, gives a 400 ms
				// vibration; every other tap gives 12 ms.
				if ( count > 0 && count % 100 == 0 )
				{
					vibrator.vibrate( 400 );
				}
				else
				{
					vibrator.vibrate( 12 );
				}
				
			}
		});
        
        layout.setOnLongClickListener( new OnLongClickListener() {
			
			// Utils.context holds this activity, so the cast opens this activity's own options
			// menu.
			@Override
			public boolean onLongClick(View v)
			{
				( (Activity)Utils.context ).openOptionsMenu();
				return true;
			}
		});
    }
	
	@Override
	public void onConfigurationChanged( Configuration newConfig ) 
	{
		super.onConfigurationChanged( newConfig );
		setTextSize();
	}
	
	@Override
	public boolean onKeyDown( int keyCode, KeyEvent event ) 
	{
		// Back key re-enables ads for the next start.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        	Utils.saveIntPreferences( "AdMob", 1 );
        }
        return super.onKeyDown(keyCode, event);
    }
	
	/**
	 * Called at create and on configuration change, so the counter size follows the current
	 * orientation.
	 */
	public void setTextSize()
	{
		 switch ( getResources().getConfiguration().orientation )
	     {
			case Configuration.ORIENTATION_UNDEFINED:
		    case Configuration.ORIENTATION_LANDSCAPE:	 		        
				counter.setTextSize( TypedValue.COMPLEX_UNIT_SP, 240 );
				break;
				
		    case Configuration.ORIENTATION_PORTRAIT:
		    case Configuration.ORIENTATION_SQUARE:
				counter.setTextSize( TypedValue.COMPLEX_UNIT_SP, 140 );
				break;
				
	     }
	}
    
    @Override
    public boolean onCreateOptionsMenu( Menu menu )
    {
        getMenuInflater().inflate( R.menu.main, menu );
        
        return true;
    }
    
    @Override
	public boolean onOptionsItemSelected( MenuItem item ) 
	{
		switch ( item.getItemId() ) 
		{
			case R.id.menu_select:
				finish();
				startActivity( new Intent( this, Index.class ) );
				break;
				
			case R.id.menu_restart:
				// Only the current phrase's stored count is reset; counts of other phrases stay
				// saved under their own keys.
				Utils.setCurrentZekrCount( 0 );
				count = 0;
				counter.setText( String.valueOf( 0 ) );
				break;
				
			case R.id.menu_other_programs:
				Utils.showMessage( "الرجاء الانتظار قليلاً ليتم التحميل" );
				startActivity( new Intent ( this, OtherPrograms.class ) );
				break;
		}

		return super.onOptionsItemSelected( item );
	}


    @Override
	public void onDismissScreen( Ad ad ) 
    {
    	// Hides both the banner and its label once the ad's full-screen view is dismissed.
    	adViewTextView.setVisibility( View.GONE );
		adView.setVisibility( View.GONE );
		Utils.saveIntPreferences( "AdMob", 0 );
		Utils.showMessage( "شكراً لدعمك لنا" );
	}


	@Override
	public void onFailedToReceiveAd( Ad ad, 	ErrorCode error ) 
	{
		
	}


	@Override
	public void onLeaveApplication( Ad ad ) 
	{
		
	}


	@Override
	public void onPresentScreen( Ad ad ) 
	{
		
	}


	@Override
	public void onReceiveAd( Ad ad ) 
	{
		// The label next to the banner appears only after an ad has arrived.
		adViewTextView.setVisibility( View.VISIBLE );
	}
	
    
}
