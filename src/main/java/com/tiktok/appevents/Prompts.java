/*
 * The fields are mutable statics, read only when each dialog is built. A change made before a
 * dialog shows is the text that dialog uses, and the English values stand until such a change.
 */
package com.tiktok.appevents;

/**
 * Prompt strings in English; SdkManager.init2 replaces them for the device language. The store
 * title and message are those of GameUtils.launchApp's store dialog, the update ones those of
 * platform.showUpdateGameDialog's dialog; okText is the button of both.
 */
public final class Prompts {
    public static String updateTitle = "Prompt";
    public static String storeTitle = "Prompt";
    public static String storeMessage = "New version available, please upgrade!";
    public static String okText = "OK";
    public static String updateMessage = "The new version is more exciting, please update!";
}
