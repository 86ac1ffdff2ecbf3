/*
 * Drives Main, Index and OtherPrograms through Robolectric as a user would: each test launches
 * Main with Launch.launch, then taps, long-presses and picks menu items. Robolectric only records
 * the intents an activity starts, so follow builds each next screen by hand. Counts live in shared
 * preferences (the first zekr's under file and key zekr0), so a fresh launchMain shows what an
 * earlier instance saved. Ad dismissal likewise carries from one launch to the next within a test.
 */
package com.ixrivik.tasbeehCounter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith( RobolectricTestRunner.class )
public class TasbeehCounterTest
{
	/**
	 * This is a key-down only, which is enough because onKeyDown is called with it directly.
	 */
	private static final KeyEvent BACK = new KeyEvent( KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK );

	private static Main launchMain() throws ClassNotFoundException
	{
		// The cast holds only while the launch intent names Main.
		return (Main) Launch.launch().get();
	}

	/** The activity that {@code from} started, checked to be finished when {@code finishes}, then started itself. */
	private static <T extends Activity> T follow( Activity from, Class<T> type, boolean finishes )
	{
		// This checks whether from called finish(); Main stays open under OtherPrograms, so those
		// tests pass false.
		assertEquals( finishes, from.isFinishing() );
		// This takes the oldest recorded start off the queue, so repeated follows walk the starts
		// in order.
		Intent intent = shadowOf( from ).getNextStartedActivity();
		assertEquals( type.getName(), intent.getComponent().getClassName() );
		return Robolectric.buildActivity( type, intent ).setup().get();
	}

	/** Menu Select, then a tap on the list's row {@code position}. */
	private static Main select( Main main, int position )
	{
		shadowOf( main ).clickMenuItem( R.id.menu_select );
		Index index = follow( main, Index.class, true );
		ListView list = index.getListView();
		// There is one row per entry in Utils.azkar, the last being the free count row.
		assertEquals( Utils.azkar.length, list.getAdapter().getCount() );
		// With a null convertView a fresh row is inflated, so its R.id.item text shows exactly
		// what the adapter binds for that position.
		TextView row = list.getAdapter().getView( position, null, list ).findViewById( R.id.item );
		assertEquals( Utils.azkar[position], row.getText().toString() );
		shadowOf( list ).performItemClick( position );
		return follow( index, Main.class, true );
	}

	private static long lastVibration( Main main )
	{
		// This is the duration of the most recent vibrate call.
		return shadowOf( main.vibrator ).getMilliseconds();
	}

	@Test
	public void launchIntentOpensMainWithFirstZekrAndItsStoredCount() throws Exception
	{
		// It is written before launch so Main has to read it while starting; commit writes
		// synchronously, so the value is there for launchMain.
		RuntimeEnvironment.getApplication().getSharedPreferences( "zekr0", Context.MODE_PRIVATE )
				.edit().putInt( "zekr0", 7 ).commit();
		Main main = launchMain();
		assertEquals( "أستغفر الله", main.zekr.getText().toString() );
		assertEquals( "7", main.counter.getText().toString() );
	}

	@Test
	public void tapCountsStoresAndVibratesShort() throws Exception
	{
		Main main = launchMain();
		main.layout.performClick();
		assertEquals( "1", main.counter.getText().toString() );
		// 12 ms is the buzz for an ordinary tap.
		assertEquals( 12, lastVibration( main ) );

		// A new instance reads 1, so the tap was stored, not only shown.
		Main again = launchMain();
		assertEquals( "1", again.counter.getText().toString() );
		again.layout.performClick();
		assertEquals( "2", again.counter.getText().toString() );
	}

	@Test
	public void everyHundredthTapVibratesLong() throws Exception
	{
		Main main = launchMain();
		for ( int i = 0; i < 100; i++ )
			main.layout.performClick();
		// The 100th tap buzzes 400 ms and the 101st drops back to 12.
		assertEquals( 400, lastVibration( main ) );
		main.layout.performClick();
		assertEquals( 12, lastVibration( main ) );
	}

	/** A finger held on {@code view} past the long-press timeout, then lifted. */
	private static void longPress( View view )
	{
		long down = SystemClock.uptimeMillis();
		view.dispatchTouchEvent( MotionEvent.obtain( down, down, MotionEvent.ACTION_DOWN, 1, 1, 0 ) );
		// This moves the looper clock past the timeout plus 100 ms, so the long-press callback
		// runs while the finger is still down.
		ShadowLooper.idleMainLooper( ViewConfiguration.getLongPressTimeout() + 100, TimeUnit.MILLISECONDS );
		// It reuses the down time so the up ends the same gesture.
		view.dispatchTouchEvent( MotionEvent.obtain( down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0 ) );
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void restartClearsStoredAndShownCount() throws Exception
	{
		Main main = launchMain();
		main.layout.performClick();
		main.layout.performClick();
		longPress( main.layout );
		// The long press must leave the count at 2.
		assertEquals( "2", main.counter.getText().toString() );
		shadowOf( main ).clickMenuItem( R.id.menu_restart );
		assertEquals( "0", main.counter.getText().toString() );
		// A new instance also shows 0, so the stored value was cleared too.
		assertEquals( "0", launchMain().counter.getText().toString() );
		main.layout.performClick();
		assertEquals( "1", main.counter.getText().toString() );
	}

	@Test
	public void selectedZekrShowsWithItsOwnCount() throws Exception
	{
		Main main = launchMain();
		main.layout.performClick();
		// Each select finishes both Main and Index and returns a new Main, so later steps must use
		// that instance.
		Main third = select( main, 3 );
		assertEquals( Utils.azkar[3], third.zekr.getText().toString() );
		assertEquals( "0", third.counter.getText().toString() );
		third.layout.performClick();
		third.layout.performClick();

		Main first = select( third, 0 );
		// Zekr 0 kept its 1 through the switch and zekr 3 its 2, so each zekr keeps its own count.
		assertEquals( "1", first.counter.getText().toString() );
		assertEquals( "2", select( first, 3 ).counter.getText().toString() );
	}

	@Test
	public void freeCountRowShowsNoText() throws Exception
	{
		Main free = select( launchMain(), Utils.azkar.length - 1 );
		assertEquals( "", free.zekr.getText().toString() );
	}

	@Test
	public void backInListReturnsToMain() throws Exception
	{
		Main main = launchMain();
		shadowOf( main ).clickMenuItem( R.id.menu_select );
		Index index = follow( main, Index.class, true );
		// Back must finish Index and start Main again.
		index.onKeyDown( KeyEvent.KEYCODE_BACK, BACK );
		follow( index, Main.class, true );
	}

	@Test
	public void otherProgramsShowsWaitMessageAndLoadsPage() throws Exception
	{
		Main main = launchMain();
		shadowOf( main ).clickMenuItem( R.id.menu_other_programs );
		assertEquals( "الرجاء الانتظار قليلاً ليتم التحميل", ShadowToast.getTextOfLatestToast() );
		// false: Main is not finished when the page opens.
		WebView page = follow( main, OtherPrograms.class, false ).findViewById( R.id.webView );
		assertEquals( View.VISIBLE, page.getVisibility() );
		assertTrue( shadowOf( page ).getLastLoadedUrl().startsWith( "https://www.other-apps.example/android/" ) );
	}

	@Test
	public void otherProgramsWithoutNetworkHidesPage() throws Exception
	{
		Main main = launchMain();
		// With no active network, OtherPrograms must hide the page and load nothing.
		shadowOf( (ConnectivityManager) main.getSystemService( Context.CONNECTIVITY_SERVICE ) ).setActiveNetworkInfo( null );
		shadowOf( main ).clickMenuItem( R.id.menu_other_programs );
		WebView page = follow( main, OtherPrograms.class, false ).findViewById( R.id.webView );
		assertEquals( View.GONE, page.getVisibility() );
		assertNull( shadowOf( page ).getLastLoadedUrl() );
	}

	@Test
	public void adArrivesAndDismissalHidesItWithThanks() throws Exception
	{
		Main main = launchMain();
		View label = main.findViewById( R.id.adViewTextView );
		View banner = main.findViewById( R.id.adView );
		// AdView.loadAd calls onReceiveAd during launch, so the label is already shown; a click
		// then fires onPresentScreen and onDismissScreen.
		assertEquals( View.VISIBLE, label.getVisibility() );
		banner.performClick();
		assertEquals( View.GONE, label.getVisibility() );
		assertEquals( View.GONE, banner.getVisibility() );
		assertEquals( "شكراً لدعمك لنا", ShadowToast.getTextOfLatestToast() );
	}

	@Test
	public void adsSkippedAfterDismissalUntilBackInMain() throws Exception
	{
		launchMain().findViewById( R.id.adView ).performClick();
		Main later = launchMain();
		// The next Main skips the ad; only Back from Main clears that, as the launch after it
		// shows.
		assertEquals( View.GONE, later.findViewById( R.id.adViewTextView ).getVisibility() );
		later.onKeyDown( KeyEvent.KEYCODE_BACK, BACK );
		assertEquals( View.VISIBLE, launchMain().findViewById( R.id.adViewTextView ).getVisibility() );
	}

	private static void rotate( ActivityController<? extends Activity> controller, String orientation )
	{
		// The "+" prefix changes only the orientation and keeps the other qualifiers.
		RuntimeEnvironment.setQualifiers( "+" + orientation );
		// If Main handles orientation itself, this calls onConfigurationChanged instead of
		// recreating it, which assertSame checks.
		controller.configurationChange( RuntimeEnvironment.getApplication().getResources().getConfiguration() );
	}

	@Test
	public void counterSizeFollowsOrientationWithoutRecreatingMain() throws Exception
	{
		ActivityController<? extends Activity> controller = Launch.launch();
		Main main = (Main) controller.get();
		// getTextSize is in pixels; at Robolectric's default mdpi density one sp is one pixel.
		assertEquals( 140f, main.counter.getTextSize(), 0 );
		rotate( controller, "land" );
		assertSame( main, controller.get() );
		assertEquals( 240f, main.counter.getTextSize(), 0 );
		rotate( controller, "port" );
		assertEquals( 140f, main.counter.getTextSize(), 0 );
	}
}
