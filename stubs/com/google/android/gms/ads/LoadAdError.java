// Stand-in for Google Mobile Ads' load error, the only answer the stand-in ad server gives.
package com.google.android.gms.ads;

public class LoadAdError {
    @Override
    public String toString() {
        return "No ad server is available";
    }
}
