package app.ad.util;

import java.io.File;

public final class StringUtils3 {

    public static boolean isApkPath(String path) {
        return path != null && path.endsWith(".apk") && new File(path).isFile();
    }

    public static void createFile(String path) {
        if (path == null) {
            return;
        }
        File file = new File(path);
        try {
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            file.createNewFile();
        } catch (Exception e) {
            Logger2.logError("StringUtils3", "createFile " + path, e);
        }
    }
}
