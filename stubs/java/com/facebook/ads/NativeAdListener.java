// Stand-in for the Facebook Audience Network SDK (com.facebook.ads), an ad service not rebuilt
// here: the events of one native ad, delivered on the main thread.
package com.facebook.ads;

public interface NativeAdListener {

    void onMediaDownloaded(Ad ad);

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
