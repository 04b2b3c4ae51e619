// Stand-in for the LevelPlay init listener.
package com.unity3d.mediation;

public interface LevelPlayInitListener {
    void onInitSuccess();
}
