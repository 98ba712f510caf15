// Stand-in for Unity Ads (not served by the registry): the members the app calls.
package com.unity3d.ads;

/** Options of a show call; none are set by the app. */
public class UnityAdsShowOptions {
}
