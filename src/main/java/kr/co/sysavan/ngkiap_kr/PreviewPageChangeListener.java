/*
 * Keeps the preview's page indicator in step with the pager: when a page is selected, the
 * indicator child at that position is marked selected and every other child is cleared. Scroll
 * callbacks are ignored.
 */
package kr.co.sysavan.ngkiap_kr;

import android.support.v4.view.ViewPager;

class PreviewPageChangeListener implements ViewPager.OnPageChangeListener {
    final ItemPreview preview;
    PreviewPageChangeListener(ItemPreview preview) {
        this.preview = preview;
    }
    @Override
    public void onPageScrollStateChanged(int arg0) { }
    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) { }
    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < preview.pageIndicator.getChildCount(); ++i) {
            preview.pageIndicator.getChildAt(i).setSelected(i == position);
        }
    }
}
