// Stand-in for Yandex Mobile Ads (com.yandex.mobile.ads); not the SDK.
// Why a load failed. The stand-in's loads all fail with NO_FILL: it serves no ads.
package com.yandex.mobile.ads.common;

public class AdRequestError {
    public static final class Code {
        public static final int NO_FILL = 4;

        private Code() {
        }
    }

    private final int code;
    private final String description;

    public AdRequestError(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    /** The error every load of this stand-in ends with. */
    public static AdRequestError noFill() {
        return new AdRequestError(Code.NO_FILL, "No ad to show (stand-in Yandex Mobile Ads).");
    }

    @Override
    public String toString() {
        return "AdRequestError(" + code + ", " + description + ")";
    }
}
