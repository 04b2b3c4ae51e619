// Stand-in for the LevelPlay init request.
package com.unity3d.mediation;

public class LevelPlayInitRequest {
}
