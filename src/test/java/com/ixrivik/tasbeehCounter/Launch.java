/*
 * Finds the activity that the package's launch intent names and runs it under Robolectric, so
 * tests get the first screen a user would; start prints that screen's class name, zekr text and
 * counter.
 */
package com.ixrivik.tasbeehCounter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The start: does the launcher's part in Robolectric, Android's host here, and prints the screen.
 */
@RunWith( RobolectricTestRunner.class )
public class Launch
{
	/** Starts the activity that the package's launch intent names, as the launcher would. */
	public static ActivityController<? extends Activity> launch() throws ClassNotFoundException
	{
		Context context = RuntimeEnvironment.getApplication();
		// This is null when no activity declares the MAIN/LAUNCHER filter, and then the next line
		// throws NullPointerException.
		Intent intent = context.getPackageManager().getLaunchIntentForPackage( context.getPackageName() );
		Class<? extends Activity> activity = Class.forName( intent.getComponent().getClassName() ).asSubclass( Activity.class );
		// setup() takes the activity through create, start, postCreate, resume and visible, so its
		// views are laid out when it is returned.
		return Robolectric.buildActivity( activity, intent ).setup();
	}

	@Test
	public void start() throws ClassNotFoundException
	{
		Activity activity = launch().get();
		System.out.println( activity.getClass().getSimpleName() + ": «"
				+ ( (TextView) activity.findViewById( R.id.zekr ) ).getText() + "» "
				+ ( (TextView) activity.findViewById( R.id.counter ) ).getText() );
	}
}
