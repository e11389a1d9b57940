// Stand-in for AdMob's reward (see MobileAds).
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
