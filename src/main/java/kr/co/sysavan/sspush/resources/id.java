/*
 * Holds nine constant int id resource identifiers, named adjust_width, adjust_height, none,
 * icon_only, standard, wide, auto, dark and light.
 */
package kr.co.sysavan.sspush.resources;

public final class id {
    public static final int adjust_width = 2131427329;
    public static final int icon_only = 2131427331;
    public static final int adjust_height = 2131427328;
    public static final int wide = 2131427333;
    public static final int dark = 2131427335;
    public static final int none = 2131427330;
    public static final int standard = 2131427332;
    public static final int auto = 2131427334;
    public static final int light = 2131427336;
}
