/*
 * Empties the internal and external cache directories but keeps the directories themselves.
 */
package com.valdavia.shop.tools;

import android.content.Context;

import java.io.File;

/**
 * 清除应用的缓存目录（内部和外部）
 */
public class DataCleanManager {

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        // getExternalCacheDir can be null when external storage is unavailable; deleteContents
        // skips null.
        deleteContents(context.getExternalCacheDir());
    }

    private static void deleteContents(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // Children are deleted first, because File.delete fails on a directory that is not
                // empty; failed deletes are ignored.
                deleteContents(file);
            }
            file.delete();
        }
    }
}
