// Stand-in for the Facebook SDK's logging behaviours: only the one that is added.
package com.facebook;

public enum LoggingBehavior {
    APP_EVENTS
}
