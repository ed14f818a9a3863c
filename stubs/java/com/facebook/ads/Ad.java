// Stand-in for the Facebook Audience Network SDK (com.facebook.ads), an ad service not rebuilt
// here: a plain stand-in with no network.
package com.facebook.ads;

/**
 * Empty here, unlike the SDK's Ad, which declares destroy.
 */
public interface Ad {
}
