/*
 * Holds int identifiers for six attribute resources as compile-time constants.
 */
package kr.co.sysavan.sspush.resources;

public final class attr {
    public static final int imageAspectRatio = 2130771969;
    public static final int buttonSize = 2130771981;
    public static final int colorScheme = 2130771982;
    public static final int scopeUris = 2130771983;
    public static final int circleCrop = 2130771970;
    public static final int imageAspectRatioAdjust = 2130771968;
}
