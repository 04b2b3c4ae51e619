// Stand-in for the LevelPlay (Unity mediation) SDK's LevelPlayAdError.
package com.unity3d.mediation;

public class LevelPlayAdError {
}
