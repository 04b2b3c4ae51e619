// Stand-in for the Facebook SDK's event-flush reasons.
package com.facebook.appevents;

public enum FlushReason {
    EXPLICIT
}
