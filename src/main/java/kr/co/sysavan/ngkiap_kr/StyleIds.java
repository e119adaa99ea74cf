/*
 * Holds two inlined int constants named for themes.
 */
package kr.co.sysavan.ngkiap_kr;

public final class StyleIds {
    public static final int AppTheme = 2131361792;
    public static final int Theme_Transparent = 2131361793;
}
