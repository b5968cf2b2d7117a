/*
 * Reports which Category was tapped and at which list position.
 */
package com.selrirex.proplayers.listener;

import com.selrirex.proplayers.model.Category;

public interface CategoryListener {
    void onCategoryClick(Category category, int position);
}
