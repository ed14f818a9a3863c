// Stand-in for the Facebook Audience Network SDK (com.facebook.ads), an ad service not rebuilt
// here: a native ad that loads at once with its own text, with no network.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class NativeAd implements Ad {

    /** Placement ids whose load has not been answered yet. */
    private static final Set<String> LOADING = Collections.synchronizedSet(new HashSet<>());

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String placementId;
    private NativeAdListener listener;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    /**
     * Answers on the main thread: onMediaDownloaded then onAdLoaded, or onError 1001 for an empty
     * placement id, or 1002 while another load of the same id is unanswered.
     */
    public void loadAd() {
        if (TextUtils.isEmpty(placementId)) {
            MAIN.post(() -> listener.onError(this, new AdError(1001, "No fill")));
            return;
        }
        if (!LOADING.add(placementId)) {
            MAIN.post(() -> listener.onError(this,
                    new AdError(1002, "Ad was re-loaded too frequently")));
            return;
        }
        MAIN.post(() -> {
            LOADING.remove(placementId);
            listener.onMediaDownloaded(this);
            listener.onAdLoaded(this);
        });
    }

    public String getAdHeadline() {
        return "Sponsored " + placementId;
    }

    public String getAdCallToAction() {
        return "Learn More";
    }

    /** Logs the impression, and a click on view or on one of its children reaches onAdClicked. */
    public void registerViewForInteraction(View view) {
        listener.onLoggingImpression(this);
        View.OnClickListener click = v -> listener.onAdClicked(this);
        view.setOnClickListener(click);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ((ViewGroup) view).getChildAt(i).setOnClickListener(click);
        }
    }
}
