// Stand-in for the Pelvarix ad SDK's PelvarixAd (absent): an ad that reports to a PelvarixAdListener.
package com.pelvarix.ads;

public interface PelvarixAd {
    void setAdListener(PelvarixAdListener listener);

    void loadAd(PelvarixAdRequest request);

    void destroy();
}
