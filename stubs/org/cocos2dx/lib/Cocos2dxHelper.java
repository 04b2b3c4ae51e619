// Stand-in for the Cocos2d-x engine helper: there is no GL thread here, so a task runs at once.
package org.cocos2dx.lib;

public class Cocos2dxHelper {
    public static void runOnGLThread(Runnable r) { r.run(); }
}
