/*
 * Holds the phrase list and stores the chosen phrase index plus one tap count per phrase as
 * integers in shared preferences, reached through the static context that Main sets. The count key
 * is built from the current index, so the count methods read the index again on each call.
 */
package com.ixrivik.tasbeehCounter;

import android.content.Context;
import android.widget.Toast;

public class Utils 
{
	public static Context 				context;
	public static String [] 			azkar = {  "أستغفر الله",
												   "لا إله إلا الله",
												   "سبحان الله",
												   "الحمد لله",
												   "لا حول ولا قوة إلا بالله",
												   "لا إله إلا الله وحده لا شريك له, له الملك وله الحمد, وهو على كل شيء قدير",
												   "سبحان الله والحمد لله ولا إله إلا الله والله أكبر",
												   "سبحان الله وبحمده, سبحان الله العظيم",
												   "حسبنا الله ونعم الوكيل",
												   "اللهم صل على سيدنا محمد وعلى آله وصحبه وسلم",
												   "رب اغفر لي ولوالدي وللمؤمنين والمؤمنات",
												   "غير ذلك"
										   		};
	
	public static void setCurrentZekr( int value ) 
	{
		saveIntPreferences( "zekr", value );
	}
	
	// The last entry stands for a free count, so it shows no text
	public static String getCurrentZekr() 
	{
		// With 12 entries, index 11 gives the empty text.
		return getIntPreferences( "zekr", 0 ) == azkar.length -1 ? "" : azkar[ getIntPreferences( "zekr", 0 ) ];
	}
	
	public static int getCurrentZekrIndex() 
	{
		return getIntPreferences( "zekr", 0 );
	}
	
	public static void setCurrentZekrCount( int value ) 
	{
		// For example, with index 3 selected the count is stored under "zekr3", so each phrase
		// keeps its own count.
		saveIntPreferences( "zekr"+getCurrentZekrIndex(), value );
	}
	
	public static int getCurrentZekrCount() 
	{
		return getIntPreferences( "zekr"+getCurrentZekrIndex(), 0 );
	}
	
	public static int getIntPreferences( String name, int value ) 
	{
		// Each key gets its own preferences file named after the key, holding one int under that
		// same name; a missing key returns the given default.
		return context.getSharedPreferences( name, Context.MODE_PRIVATE ).getInt( name, value );		
	}
	
	public static void saveIntPreferences( String name, int value ) 
	{
		context.getSharedPreferences( name, Context.MODE_PRIVATE ).edit().putInt ( name, value ).commit();
	}
	

	
	public static void showMessage( String text ) 
	{
		Toast.makeText( context,	text, Toast.LENGTH_LONG ).show();
	}
}
