/*
 * Finishes the sequence that opens the help view, begun by MainShowClickListener. When the curtain
 * fade-in ends, it keeps the curtain visible, then shows the help view with the popup animation.
 * It reaches the main view through its parent listener.
 */
package kr.co.sysavan.ngkiap_kr;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import kr.co.sysavan.resources.AnimRes;

class MainShowAnimationListener implements Animation.AnimationListener {
	final MainShowClickListener parent;
	MainShowAnimationListener(final MainShowClickListener parent) { this.parent = parent; }
	@Override public void onAnimationEnd(Animation animation) {
		this.parent.mainView.blackCurtain.setVisibility(View.VISIBLE);
		// The popup animation is loaded fresh each time the sequence finishes, so the help view
		// always starts from a new Animation instance.
		Animation popup = AnimationUtils.loadAnimation(this.parent.mainView, AnimRes.popup); // popup
		this.parent.mainView.helpView.setVisibility(View.VISIBLE);
		this.parent.mainView.helpView.startAnimation(popup);
	}
	@Override public void onAnimationRepeat(Animation animation) { return; }
	@Override public void onAnimationStart(Animation animation) { return; }
}
