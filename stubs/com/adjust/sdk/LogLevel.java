// Stand-in for the Adjust SDK's log levels: only the one that is set.
package com.adjust.sdk;

public enum LogLevel {
    ERROR
}
