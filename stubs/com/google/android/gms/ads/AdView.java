// Stand-in for AdMob's banner view (see MobileAds): the app names the type and shows none.
package com.google.android.gms.ads;

public class AdView {
}
