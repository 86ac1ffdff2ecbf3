// Stand-in for the ad SDK's Ad, which can't be had here: what the listener's callbacks are told about.
package com.google.ads;

/**
 * It is empty here, where the SDK's Ad declares methods like loadAd.
 */
public interface Ad
{
}
