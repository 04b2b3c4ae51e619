// Stand-in for the Smaato log domains.
package com.smaato.sdk.core.log;

public enum LogDomain {
    VAST
}
