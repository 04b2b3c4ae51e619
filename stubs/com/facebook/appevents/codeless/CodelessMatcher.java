// Stand-in for the Facebook SDK's codeless view matcher: a runs one matching pass, counted here.
package com.facebook.appevents.codeless;

public class CodelessMatcher {
    public int matchRuns;

    public static void a(CodelessMatcher matcher) {
        matcher.matchRuns++;
    }
}
