/*
 * Reports a tap on a navigation item together with its list position.
 */
package com.selrirex.proplayers.listener;

import com.selrirex.proplayers.model.NavItem;

public interface NavListener {
    void onNavClick(NavItem item, int position);
}
