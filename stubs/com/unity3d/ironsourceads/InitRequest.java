// Stand-in for the IronSource ads init request.
package com.unity3d.ironsourceads;

public class InitRequest {
}
