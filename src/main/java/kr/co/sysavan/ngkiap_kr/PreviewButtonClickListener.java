/*
 * Asks the preview's main view to confirm purchase of the shown item; with no item set, the click
 * does nothing.
 */
package kr.co.sysavan.ngkiap_kr;

import android.view.View;

class PreviewButtonClickListener implements View.OnClickListener {
    final ItemPreview preview;
    PreviewButtonClickListener(ItemPreview preview) {
        this.preview = preview;
    }
    @Override
    public void onClick(View v) {
        if (preview.item != null) {
        	preview.mainView.confirmPurchase(preview.item);
        }
    }
}
