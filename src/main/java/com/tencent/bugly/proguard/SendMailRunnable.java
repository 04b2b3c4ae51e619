/*
 * Builds a SENDTO intent for a mailto address, so only mail apps answer it. It adds the subject
 * and body as extras and starts the intent from platform's activity. The address is appended to
 * "mailto:" as given, with no encoding.
 */
package com.tencent.bugly.proguard;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import common.platform;

import utils.AppUtils;

/**
 * Opens a mail app with the address, subject and body filled in (kind 2, from platform.sendMail).
 */
public final class SendMailRunnable implements Runnable {
    public final int kind;
    public final String address;
    public final String subject;
    public final String body;

    public SendMailRunnable(int kind, String address, String subject, String body) {
        this.kind = kind;
        this.address = address;
        this.subject = subject;
        this.body = body;
    }

    @Override
    public void run() {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + this.address));
        intent.putExtra(Intent.EXTRA_SUBJECT, this.subject);
        intent.putExtra(Intent.EXTRA_TEXT, this.body);
        try {
            platform.mActivity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            AppUtils.logError("no mail app: " + e.getMessage());
        }
    }
}
