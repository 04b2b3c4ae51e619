// Stand-in for the LevelPlay (Unity mediation) SDK's LevelPlayAdInfo.
package com.unity3d.mediation;

public class LevelPlayAdInfo {
}
