// Stands in for the cocos2d-x engine (native renderer) that can't be had: the type of its text input
// watcher, members the files call only. The stand-in takes no text input, so nothing implements it.
package org.cocos2dx.lib;

import android.text.TextWatcher;

/**
 * The engine's is a concrete class.
 */
interface Cocos2dxTextInputWraper extends TextWatcher {
    /** The text the edit box starts from, before typing. */
    void setOriginText(String text);
}
