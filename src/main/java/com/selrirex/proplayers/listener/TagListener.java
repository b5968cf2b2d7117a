/*
 * Reports short and long taps on a tag, each with the tag's list position.
 */
package com.selrirex.proplayers.listener;

import com.selrirex.proplayers.model.TagItem;

public interface TagListener {
    void onTagClick(TagItem item, int position);
    void onTagLongClick(TagItem item, int position);
}
