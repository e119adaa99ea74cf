/*
 * Holds one constant int identifier for the google_play_services_version integer resource.
 */
package kr.co.sysavan.sspush.resources;

public final class integer {
    public static final int google_play_services_version = 2131296256;
}
