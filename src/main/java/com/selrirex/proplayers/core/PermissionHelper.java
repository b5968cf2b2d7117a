package com.selrirex.proplayers.core;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.i;
import android.support.v4.content.a_2;

public class PermissionHelper {
    public static Boolean hasPermission(Activity context, String permission) {
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        } else {
            int permissionCheck = a_2.b(context, permission);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                if(android.support.v4.app.a.a(context, permission)){
                    return false;
                } else {
                    return false;
                }
            }
            return true;
        }
    }

    public static void requestPermission(i context, String permission, int requestCode) {
        context.a(new String[]{permission}, requestCode);
    }
}
