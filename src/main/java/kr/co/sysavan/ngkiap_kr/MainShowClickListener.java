/*
 * On a tap, plays RawIds.bt once and, if the help view is not yet visible, starts a 300 ms curtain
 * fade-in. MainShowAnimationListener then shows the help view.
 */
package kr.co.sysavan.ngkiap_kr;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class MainShowClickListener implements View.OnClickListener {
	final Act_MainView mainView;
	MainShowClickListener(Act_MainView mainView) { this.mainView = mainView; }
	@Override public void onClick(View view) {
		SoundPlayer.getInstance().playOnce(RawIds.bt);
		
		// This guard stops repeated taps from restarting the fade while help is already showing.
		if (this.mainView.helpView.getVisibility() != View.VISIBLE) {
			Animation fade = AnimationUtils.loadAnimation(this.mainView, android.R.anim.fade_in); // fade_in
			fade.setDuration(300);
			fade.setAnimationListener(new MainShowAnimationListener(this));
			this.mainView.blackCurtain.setVisibility(View.VISIBLE);
			this.mainView.blackCurtain.startAnimation(fade);

			// Detaching with null removes the pending tick, so every tick-driven drawable stops
			// animating while help is open.
			AnimationTicker.getInstance().attachView(null);
		}
	}
}
