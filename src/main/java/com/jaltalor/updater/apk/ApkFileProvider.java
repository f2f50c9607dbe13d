package com.jaltalor.updater.apk;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.File;

public class ApkFileProvider extends FileProvider {

    public static Uri getUriForFile(Context context, File file) {
        // The authority is the package name plus ".jaltalor.apkInstaller", and it must match a
        // provider authority declared in the manifest.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".jaltalor.apkInstaller", file);
    }

    @Override//for log
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Log.v("ApkUpdateTAG", "FileProvider query() " + uri);
        return super.query(uri, projection, selection, selectionArgs, sortOrder);
    }
}
