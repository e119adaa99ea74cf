/*
 * On a tap, shows the main view's preview of the banner's item, read at click time.
 */
package kr.co.sysavan.ngkiap_kr;

import android.view.View;

class BannerClickListener implements View.OnClickListener {
	final BannerView banner;
	BannerClickListener(BannerView banner) { this.banner = banner; }
	@Override public void onClick(View view) {
		this.banner.mainView.showItemPreview(this.banner.bannerItem);
	}
}
