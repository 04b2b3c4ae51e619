// Stand-in for the Cocos2d-x engine's Java helper: there is no GL thread here, so a task posted to it runs at once.
package org.cocos2dx.lib;

import android.content.Context;
import android.media.AudioManager;

public final class Cocos2dxHelper {
    private static Context context;
    public static boolean multipleTouchEnabled = true;

    public static void init(Context ctx) {
        context = ctx;
    }

    public static void runOnGLThread(Runnable task) {
        // Runs on the caller's thread before returning; Cocos2d-x queues it instead.
        task.run();
    }

    /** Whether another app is playing music. */
    public static boolean is3rdAppMusicPlaying() {
        return context != null && ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).isMusicActive();
    }

    public static void setMultipleTouchEnabled(boolean enabled) {
        multipleTouchEnabled = enabled;
    }
}
