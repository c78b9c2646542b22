// Stand-in for play-services-ads' nativead.NativeAd (ads >= 20 needs the unserved ads-api; ads-lite 19.0.1 has no
// nativead package): the assets of a loaded native ad. No ad is ever loaded here, so nothing makes one.
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.MediaContent;

public abstract class NativeAd {
    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract MediaContent getMediaContent();

    public abstract void destroy();
}
