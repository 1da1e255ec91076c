/*
 * Wraps Android permission handling: an API-level check for runtime permissions, a request, grant
 * checks for one or several permissions, and a check of the manifest's requested permissions. On
 * Android M and later the grant checks use the runtime permission state; on earlier versions they
 * use the package manager. None of these methods throw on a request failure or on a missing
 * package.
 */
package app.net.ipcity;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class Permissions {
	
	public static boolean isRuntimePermissionSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static void requestPermissions(final Activity activity, final String... permissions) {
        if (permissions == null || permissions.length <= 0) {
            return;
        }

        try {
            // Results come back to the activity's onRequestPermissionsResult with request code 1.
            // Exceptions from the request are ignored.
            ActivityCompat.requestPermissions(activity, permissions, 1);
        } catch (Exception e) {

        }
    }

    public static boolean hasPermission(final Context context, final String permission) {
        boolean hasPermission = false;

        // If api less than 23
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            hasPermission = context.getPackageManager().checkPermission(permission, context.getPackageName())
                    == PackageManager.PERMISSION_GRANTED; // PERMISSION_GRANTED
        } else {
            hasPermission = ContextCompat.checkSelfPermission(context, permission)
                    == PackageManager.PERMISSION_GRANTED; // PERMISSION_GRANTED
        }

        return hasPermission;
    }

    public static boolean hasAllPermissions(final Context context, final String... permissions) {
        boolean hasAllPermissions = true;

        // Stops at the first permission that is not granted. An empty array returns true, and a
        // null array throws.
        for (String permission : permissions) {
            if (!hasPermission(context, permission)) {
                hasAllPermissions = false;
                break;
            }
        }

        return hasAllPermissions;
    }
    
    public static boolean isPermissionDeclared(Context context, String field) {
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            String[] declaredPermissions = packageInfo.requestedPermissions;
            
            if (declaredPermissions != null) {
                for (String str : declaredPermissions) {
                	// Matches by substring, so "CAMERA" matches "android.permission.CAMERA", and a
                	// short field can match unrelated names. Returns false when nothing is
                	// declared or the package is not found.
                	if (str.contains(field)) {
                		return true;
                	}
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        
        return false;
	}
}
