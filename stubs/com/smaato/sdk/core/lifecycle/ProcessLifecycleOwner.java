// Stand-in for the Smaato process lifecycle owner: c sends the due pause and stop.
package com.smaato.sdk.core.lifecycle;

public class ProcessLifecycleOwner {
    public boolean pauseSent;
    public boolean stopSent;

    public static void c(ProcessLifecycleOwner owner) {
        owner.pauseSent = true;
        owner.stopSent = true;
    }
}
