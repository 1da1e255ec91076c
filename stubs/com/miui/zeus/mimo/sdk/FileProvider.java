// Stand-in for the Mimo ad SDK's FileProvider (Xiaomi AAR, not on Maven Central), an androidx.core FileProvider
// subclass: getUriForFile maps a file under the app's external files dir to content://<authority>/external_files/<path>.
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.IOException;

public class FileProvider {

    private static final String ROOT_NAME = "external_files";

    public static Uri getUriForFile(Context context, String authority, File file) {
        File root = context.getExternalFilesDir(null);
        String path;
        String rootPath;
        try {
            path = file.getCanonicalPath();
            rootPath = root == null ? null : root.getCanonicalPath();
        } catch (IOException e) {
            throw new IllegalArgumentException("Failed to resolve canonical path for " + file);
        }
        if (rootPath == null || !(path.equals(rootPath) || path.startsWith(rootPath + "/"))) {
            throw new IllegalArgumentException("Failed to find configured root that contains " + path);
        }
        String relative = path.length() > rootPath.length() ? path.substring(rootPath.length() + 1) : "";
        return new Uri.Builder().scheme("content").authority(authority)
                .encodedPath(Uri.encode(ROOT_NAME) + '/' + Uri.encode(relative, "/")).build();
    }
}
