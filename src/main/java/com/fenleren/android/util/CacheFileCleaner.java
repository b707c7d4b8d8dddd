/*
 * Empties the app's cache directory depth-first, leaving the directory itself in place.
 */
package com.fenleren.android.util;

import android.content.Context;

import java.io.File;

/**
 * Deletes the files the app keeps in its cache folder.
 */
public class CacheFileCleaner {
    private final Context context;

    public CacheFileCleaner(Context context) {
        this.context = context;
    }

    public void clearFiles() {
        delete(context.getCacheDir());
    }

    private void delete(File folder) {
        File[] files = folder.listFiles();
        if (files == null) return;
        for (File file : files) {
            // Children go first because File.delete removes a directory only when it is empty.
            if (file.isDirectory()) delete(file);
            file.delete();
        }
    }
}
