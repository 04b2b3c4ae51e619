// Stand-in for the Smaato view visibility observer: b runs one check, counted here.
package com.smaato.sdk.core.mvvm.view;

public class ViewVisibilityObserver {
    public int checks;

    public static void b(ViewVisibilityObserver observer) {
        observer.checks++;
    }
}
