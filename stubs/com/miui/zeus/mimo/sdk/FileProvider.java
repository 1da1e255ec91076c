// Stand-in for the Mimo ad SDK's FileProvider (Xiaomi AAR, not on Maven Central), an androidx.core FileProvider
// subclass: getUriForFile maps a file under the app's external files dir to content://<authority>/external_files/<path>
// and one under its external cache dir (where the app's downloader saves) to content://<authority>/external_cache/<path>.
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.IOException;

public class FileProvider {

    public static Uri getUriForFile(Context context, String authority, File file) {
        String path;
        try {
            path = file.getCanonicalPath();
        } catch (IOException e) {
            throw new IllegalArgumentException("Failed to resolve canonical path for " + file);
        }
        Uri uri = uriUnder("external_files", context.getExternalFilesDir(null), authority, path);
        if (uri == null) {
            uri = uriUnder("external_cache", context.getExternalCacheDir(), authority, path);
        }
        if (uri == null) {
            throw new IllegalArgumentException("Failed to find configured root that contains " + path);
        }
        return uri;
    }

    private static Uri uriUnder(String rootName, File root, String authority, String path) {
        String rootPath;
        try {
            rootPath = root == null ? null : root.getCanonicalPath();
        } catch (IOException e) {
            return null;
        }
        if (rootPath == null || !(path.equals(rootPath) || path.startsWith(rootPath + "/"))) {
            return null;
        }
        String relative = path.length() > rootPath.length() ? path.substring(rootPath.length() + 1) : "";
        return new Uri.Builder().scheme("content").authority(authority)
                .encodedPath(Uri.encode(rootName) + '/' + Uri.encode(relative, "/")).build();
    }
}
