// Stand-in for the Facebook SDK's file cache: a deletes cleared files, b trims the cache.
package com.facebook.internal;

import java.io.File;

public class FileLruCache {
    public boolean trimmed;

    public static void a(File[] files) {
        for (File file : files) {
            file.delete();
        }
    }

    public static void b(FileLruCache cache) {
        cache.trimmed = true;
    }
}
