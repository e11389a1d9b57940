// Stand-in for AdMob's start-up report (see MobileAds).
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
