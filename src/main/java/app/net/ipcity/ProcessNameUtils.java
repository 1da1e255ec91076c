/*
 * Finds the name of the current process and compares it with the package name to recognize the
 * main process. getCurrentProcessName tries three sources in turn: a reflective static call, a
 * file read, and ActivityManager's running-process list. It moves on whenever the previous source
 * returns an empty string. Each source reports its own failures as "" instead of throwing.
 */
package app.net.ipcity;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.io.FileInputStream;
import java.lang.reflect.Method;
import java.util.List;

/**
 * 进程名称工具类
 */
public final class ProcessNameUtils {

    /**
     * 获取当前进程名称，依次尝试反射、读取文件、ActivityManager 三种方式
     */
    public static String getCurrentProcessName(Context context) {
        String processName = getProcessNameByReflection(context);

        // The first two helpers return "" rather than null on failure, so isEmpty is called
        // without a null check.
        if (processName.isEmpty()) {
            processName = readProcessNameFromFile();
            if (processName.isEmpty()) {
                processName = getRunningProcessName(context);
            }
        }
        return processName;
    }

    /**
     * 判断当前是否是主进程
     */
    public static boolean isMainProcess(Context context) {
        String packageName = context.getPackageName();
        String processName = getCurrentProcessName(context);
        // Only a non-empty name equal to the package name counts; a process named as the package
        // plus a suffix fails the equals.
        return packageName.equals(processName) && processName.length() > 0;
    }

    /**
     * 通过 ActivityManager 获取运行中的进程名称
     */
    public static String getRunningProcessName(Context context) {
        int myPid = Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(
                HexDecryptUtils.decrypt(new byte[]{
                }, 157));
        // A missing service or a null process list yields "" instead of an exception.
        if (am == null) return "";
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) return "";
        for (ActivityManager.RunningAppProcessInfo p : processes) {
            // The entry whose pid equals Process.myPid() is this process.
            if (p.pid == myPid) return p.processName;
        }
        return "";
    }

    /**
     * 通过反射调用静态方法获取进程名称
     */
    public static String getProcessNameByReflection(Context context) {
        String className = HexDecryptUtils.decrypt(new byte[]{
        }, 172);
        Class<?> cls;
        try {
            // Passing false loads the class without running its static initializers; any failure,
            // including an absent class, yields "".
            cls = Class.forName(className, false, Application.class.getClassLoader());
        } catch (Throwable t) {
            t.printStackTrace();
            return "";
        }
        String methodName = Base64DecryptUtils.decrypt(new byte[]{
        }, 53);
        try {
            // The method must be a declared no-argument static method, since it is invoked with a
            // null receiver; setAccessible allows a non-public one. A non-String result also gives
            // "".
            Method method = cls.getDeclaredMethod(methodName);
            method.setAccessible(true);
            Object result = method.invoke(null);
            if (result instanceof String) {
                return (String) result;
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return "";
    }

    /**
     * 通过读取文件获取进程名称（最多 256 字节，遇到 0 结束）
     */
    public static String readProcessNameFromFile() {
        String procPath = HexDecryptUtils.decrypt(new byte[]{
        }, 124);
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(procPath);
            byte[] buffer = new byte[256];
            int len = 0;
            int b;
            // Reading stops at the first 0 byte, at end of file (read returns -1), or once 256
            // bytes are stored, so a NUL-terminated name ends without its terminator.
            while ((b = inputStream.read()) > 0 && len < buffer.length) {
                buffer[len++] = (byte) b;
            }
            if (len > 0) {
                // The charset name comes from HexDecryptUtils.decrypt; an unknown name throws, is
                // caught below, and the method returns "".
                String rawName = new String(buffer, 0, len,
                        HexDecryptUtils.decrypt(new byte[]{
                        }, 233));
                return rawName;
            }
        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            try {
                inputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }
}
