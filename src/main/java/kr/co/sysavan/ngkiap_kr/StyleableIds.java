/*
 * Pairs three int arrays with index constants: each Name_attr constant is that attribute's
 * position in the Name array. For example, SSImageView[SSImageView_android_tint] is
 * SSImageView[5], which is android.R.attr.tint. The index constants are compile-time constants,
 * but the arrays are not.
 */
package kr.co.sysavan.ngkiap_kr;

public final class StyleableIds {
    public static final int SSImageView_android_baselineAlignBottom = 6;
    public static final int SSImageView_android_adjustViewBounds = 2;
    public static final int SSTintState_tintSelected = 3;
    public static final int SSTintState_tintNormal = 0;
    public static final int SSTintState_tintTouch = 1;
    public static final int SSTintState_tintDisabled = 2;
    public static final int SSImageView_android_src = 0;
    public static final int SSImageView_android_cropToPadding = 7;
    public static final int SSImageView_android_scaleType = 1;
    public static final int SSImageView_android_tint = 5;
    public static final int SSImageView_android_maxWidth = 3;
    public static final int SSImageView_android_maxHeight = 4;

    public static final int SSImgProgressBar_android_max = 0;
    public static final int SSImgProgressBar_android_progress = 1;
    public static final int SSImgProgressBar_progressDrawable_el = 2;
    public static final int SSImgProgressBar_progressDrawable_em = 3;
    public static final int SSImgProgressBar_progressDrawable_er = 4;
    public static final int SSImgProgressBar_progressDrawable_fl = 5;
    public static final int SSImgProgressBar_progressDrawable_fm = 6;
    public static final int SSImgProgressBar_progressDrawable_fr = 7;
    /**
     * Inserting or reordering entries here shifts positions, so the matching SSImageView_ index
     * constants must be renumbered with it.
     */
    public static final int[] SSImageView = { android.R.attr.src,
            android.R.attr.scaleType, android.R.attr.adjustViewBounds,
            android.R.attr.maxWidth, android.R.attr.maxHeight,
            android.R.attr.tint, android.R.attr.baselineAlignBottom,
            android.R.attr.cropToPadding };

    /**
     * Positions 0 and 1 come from android.R.attr; positions 2 to 7 hold the literals 2130771971 to
     * 2130771976, which the progressDrawable_el through _fr constants (2 to 7) point at.
     */
    public static final int[] SSImgProgressBar = new int[] { android.R.attr.max,
            android.R.attr.progress, 2130771971,
            2130771972, 2130771973,
            2130771974, 2130771975,
            2130771976 };

    /**
     * Four literals, 2130771977 to 2130771980, read at positions tintNormal 0, tintTouch 1,
     * tintDisabled 2 and tintSelected 3.
     */
    public static final int[] SSTintState = { 2130771977,
            2130771978, 2130771979, 2130771980 };
}
