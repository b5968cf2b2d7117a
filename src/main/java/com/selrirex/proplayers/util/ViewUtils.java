/*
 * Looks up a view under a root by id, giving null when absent.
 */
package com.selrirex.proplayers.util;

import android.view.View;

public class ViewUtils {

    public static View find(View root, int id) {
        return root.findViewById(id);
    }
}
