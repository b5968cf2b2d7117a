/*
 * Wraps runtime permission checks and requests. hasPermission reports every permission as granted
 * below Android M, where permissions are granted at install time, and otherwise reports whether
 * the permission is currently granted. requestPermission asks through the fragment, so the answer
 * arrives in that fragment's onRequestPermissionsResult with the same request code.
 */
package com.selrirex.proplayers.core;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

public class PermissionHelper {
    public static Boolean hasPermission(Activity context, String permission) {
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        } else {
            int permissionCheck = ContextCompat.checkSelfPermission(context, permission);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                if(android.support.v4.app.ActivityCompat.shouldShowRequestPermissionRationale(context, permission)){
                    return false;
                } else {
                    return false;
                }
            }
            return true;
        }
    }

    public static void requestPermission(Fragment context, String permission, int requestCode) {
        context.requestPermissions(new String[]{permission}, requestCode);
    }
}
