// Stand-in for Google Mobile Ads (not served): the ad source that filled an ad.
package com.google.android.gms.ads;

public class AdapterResponseInfo {
    private final String adSourceId;
    private final String adSourceName;

    public AdapterResponseInfo(String adSourceId, String adSourceName) {
        this.adSourceId = adSourceId;
        this.adSourceName = adSourceName;
    }

    public String getAdSourceId() { return adSourceId; }

    public String getAdSourceName() { return adSourceName; }
}
