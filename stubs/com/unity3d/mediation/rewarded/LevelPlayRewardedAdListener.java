// Stand-in for the LevelPlay (Unity mediation) SDK's rewarded-ad listener.
package com.unity3d.mediation.rewarded;

public interface LevelPlayRewardedAdListener {
}
