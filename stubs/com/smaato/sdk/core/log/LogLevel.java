// Stand-in for the Smaato SDK's log levels.
package com.smaato.sdk.core.log;

public enum LogLevel { DEBUG, INFO, WARNING, ERROR }
