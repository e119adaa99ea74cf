/*
 * Pairs an int sound handle with a flag recording whether that sound is paused.
 */
package org.cocos2dx.lib;

class SoundSlot {
	
    // ===========================================================
    // Fields
    // ===========================================================

    public boolean paused;
    public int handle;
}
