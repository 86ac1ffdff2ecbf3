// Stand-in for the ad SDK's AdRequest, which can't be had here: an ad request with nothing to set.
package com.google.ads;

public class AdRequest
{
	/**
	 * No constants here; the SDK's ErrorCode names failures like NO_FILL.
	 */
	public enum ErrorCode
	{
	}
}
