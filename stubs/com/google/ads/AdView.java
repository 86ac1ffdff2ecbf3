// Stand-in for the ad SDK's AdView, which can't be had here. It plays the ad service's part with no
// network: loadAd shows a plain box and hands the listener a received ad at once, and a tap on the
// box opens and closes the ad's screen.
package com.google.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View implements Ad
{
	private AdListener listener;

	public AdView( Context context, AttributeSet attrs )
	{
		super( context, attrs );
	}

	public void setAdListener( AdListener listener )
	{
		this.listener = listener;
	}

	/**
	 * The request is ignored, whereas the SDK builds its ad fetch from it.
	 */
	public void loadAd( AdRequest request )
	{
		setBackgroundColor( Color.rgb( 255, 193, 7 ) );
		setOnClickListener( new OnClickListener()
		{
			@Override
			public void onClick( View v )
			{
				// Both callbacks fire back to back within the tap, where the SDK calls
				// onDismissScreen only when the user leaves the ad's screen.
				listener.onPresentScreen( AdView.this );
				listener.onDismissScreen( AdView.this );
			}
		});
		listener.onReceiveAd( this );
	}
}
