/*
 * When the curtain animation it listens to ends, makes the black curtain visible, then shows the
 * item preview and starts the popup animation on it. Start and repeat events are ignored.
 */
package kr.co.sysavan.ngkiap_kr;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import kr.co.sysavan.resources.AnimRes;

class MainPopupAnimationListener implements Animation.AnimationListener {
	final Act_MainView mainView;
	MainPopupAnimationListener(final Act_MainView mainView) { this.mainView = mainView; }
	@Override public void onAnimationEnd(Animation animation) {
		this.mainView.blackCurtain.setVisibility(View.VISIBLE);
		// Loading the animation on every end gives each preview opening its own Animation
		// instance, so nothing is shared between runs.
		Animation popup = AnimationUtils.loadAnimation(this.mainView, AnimRes.popup); // popup
		this.mainView.itemPreview.setVisibility(View.VISIBLE);
		this.mainView.itemPreview.startAnimation(popup);
	}
	@Override public void onAnimationRepeat(Animation animation) { return; }
	@Override public void onAnimationStart(Animation animation) { return; }
}
