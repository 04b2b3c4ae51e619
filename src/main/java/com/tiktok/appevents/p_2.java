package com.tiktok.appevents;

/**
 * Prompt strings in English; SdkManager.init2 replaces them for the device language. d, e and f
 * are the title, message and button of GameUtils.launchApp's store dialog, g the update message.
 */
public final class p_2 {
    public static String c = "Prompt";
    public static String d = "Prompt";
    public static String e = "New version available, please upgrade!";
    public static String f = "OK";
    public static String g = "The new version is more exciting, please update!";
}
