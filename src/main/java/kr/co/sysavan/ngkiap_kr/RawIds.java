/*
 * Five compile-time int constants; intro1280 here differs from DrawableIds.intro1280, so qualify
 * the name.
 */
package kr.co.sysavan.ngkiap_kr;

public final class RawIds {

    public static final int bgm = 2131034112;
    public static final int book01 = 2131034113;
    public static final int book02 = 2131034114;
    public static final int bt = 2131034115;
    public static final int intro1280 = 2131034116;
}
