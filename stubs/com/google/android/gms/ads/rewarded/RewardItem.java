// Stand-in for Google Mobile Ads (not served by the registry): the members the app calls.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    int getAmount();
}
