/*
 * Selects how FrameAnimationDrawable draws a frame: as a cross-fade, a half-page flip or a moving
 * crop.
 */
package kr.co.sysavan.ngkiap_kr;

public enum TransitionType {
	FadeInOut,
	Flips,
	Moving
}
