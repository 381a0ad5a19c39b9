// Stand-in for Google Mobile Ads (not served): a load failure. No ad network can be reached here, so every load
// ends with ERROR_CODE_NO_FILL.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public static final int ERROR_CODE_NO_FILL = 3;

    public LoadAdError(int code, String message) {
        super(code, message);
    }

    static LoadAdError noFill() { return new LoadAdError(ERROR_CODE_NO_FILL, "No fill."); }
}
