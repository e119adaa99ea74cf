// Stands in for the cocos2d-x engine (native renderer) that can't be had: its helper, members the
// files call only.
package org.cocos2dx.lib;

import android.content.Context;

public class Cocos2dxHelper {
    /** The activity hosting the engine; the engine's dialogs and GL-thread calls go through it. */
    public static Cocos2dxHelperListener sCocos2dxHelperListener;

    public interface Cocos2dxHelperListener {
        /** Runs the runnable on the engine's GL thread. */
        void runOnGLThread(Runnable runnable);

        /** The context the engine's dialogs are shown in. */
        Context getContext();
    }
}
