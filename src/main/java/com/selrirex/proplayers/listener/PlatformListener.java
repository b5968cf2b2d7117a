/*
 * Reports which PlatformItem was tapped and its position in the list.
 */
package com.selrirex.proplayers.listener;

import com.selrirex.proplayers.model.PlatformItem;

public interface PlatformListener {
    void onPlatformClick(PlatformItem item, int position);
}
