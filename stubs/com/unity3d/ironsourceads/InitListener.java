// Stand-in for the IronSource ads init listener.
package com.unity3d.ironsourceads;

public interface InitListener {
    void onInitSuccess();
}
