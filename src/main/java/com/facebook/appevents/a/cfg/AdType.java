/*
 * Turns the integer from native into an ad type. The code packs the platform into the hundreds and
 * the format below it: 1013 is 10 times 100 plus 13, the bidding video, so it maps to
 * Bigo_Bid_Video. Only the listed combinations exist, so 201, which would be a Unity banner, maps
 * to Unknown.
 */
package com.facebook.appevents.a.cfg;

/**
 * The ad types by the integer the native side sends. A value is the platform id times 100 plus
 * the format: 1 banner, 2 interstitial, 3 video, 4 app open, 5 to 7 the Admob formats bound to
 * bidding, and 10 more for the bidding formats. Values it does not know are Unknown.
 */
public enum AdType {
    Unknown(0),
    Admob_Banner(101),
    Admob_Interstitial(102),
    Admob_Video(103),
    Admob_AppOpenAds(104),
    Admob_Banner_bidding_bind(105),
    Admob_Interstitial_Bidding_bind(106),
    Admob_Video_bidding_bind(107),
    Admob_Bid_Banner(111),
    Admob_Bid_Interstitial(112),
    Unity_Interstitial(202),
    Unity_Video(203),
    Pangle_Banner(301),
    Pangle_Interstitial(302),
    Pangle_Video(303),
    Pangle_Bid_Banner(311),
    Pangle_Bid_Interstitial(312),
    Pangle_Bid_Video(313),
    Smaato_Banner(401),
    IronSource_Interstitial(502),
    IronSource_Video(503),
    Facebook_Bid_Banner(611),
    Facebook_Bid_Interstitial(612),
    Facebook_Bid_Video(613),
    Amazon_Bid_Banner(711),
    Amazon_Bid_Interstitial(712),
    Fyber_Banner(801),
    Fyber_Interstitial(802),
    Fyber_Video(803),
    Verve_Banner(901),
    Verve_Interstitial(902),
    Verve_Video(903),
    Bigo_Bid_Banner(1011),
    Bigo_Bid_Interstitial(1012),
    Bigo_Bid_Video(1013);

    public final int value;

    AdType(int value) {
        this.value = value;
    }

    /**
     * Scans every constant on each call. The values are distinct, so at most one matches, and 0
     * returns Unknown through its own constant as well as through the fallback.
     */
    public static AdType getByInteger(int value) {
        for (AdType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return Unknown;
    }
}
