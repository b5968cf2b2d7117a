/*
 * Shows categories in a recycler view, one row per category. Each row's binding gets the category,
 * its index and one listener shared by all rows, so clicks report which entry was picked.
 */
package com.selrirex.proplayers.adapter;

import com.selrirex.proplayers.R;
import com.selrirex.proplayers.databinding.AvatarItemBinding;
import com.selrirex.proplayers.databinding.BindingViewHolder;
import com.selrirex.proplayers.databinding.LayoutRecyclerAdapter;
import com.selrirex.proplayers.listener.CategoryListener;
import com.selrirex.proplayers.model.Category;

import java.util.List;

public class CategoryAdapter extends LayoutRecyclerAdapter<AvatarItemBinding> {

    private CategoryListener listener;
    /**
     * Stored as given, not copied; a null list makes getItemCount throw when the view first asks
     * for rows.
     */
    List<Category> categories;

    public CategoryAdapter(CategoryListener listener, List<Category> categories) {
        super(R.layout.cat_item);
        this.listener = listener;
        this.categories = categories;
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    protected void bindItem(BindingViewHolder<AvatarItemBinding> holder, int position, List<Object> payloads) {
        // All variables are set on each bind, so recycled holders show only the current category.
        // Payloads are not read.
        holder.binding.setItem(categories.get(position));
        holder.binding.setPosition(position);
        holder.binding.setListener(listener);
    }
}
