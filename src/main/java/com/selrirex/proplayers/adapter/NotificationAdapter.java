/*
 * Binds notifications into recycler rows, each given its item, index and a shared listener. It
 * also offers static helpers for image views: one looks up a drawable resource by name, and one
 * loads a remote URL through Picasso.
 */
package com.selrirex.proplayers.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.selrirex.proplayers.R;
import com.selrirex.proplayers.databinding.BindingViewHolder;
import com.selrirex.proplayers.databinding.LayoutRecyclerAdapter;
import com.selrirex.proplayers.databinding.PlayerItemBinding2;
import com.selrirex.proplayers.listener.NotificationListener;
import com.selrirex.proplayers.model.NotificationItem;

import java.util.List;

public class NotificationAdapter extends LayoutRecyclerAdapter<PlayerItemBinding2> {


    private NotificationListener listener;
    /**
     * Stored as passed in, so the row count follows later changes to this list.
     */
    List<NotificationItem> notifications;

    public NotificationAdapter(NotificationListener listener, List<NotificationItem> notifications) {
        super(R.layout.notification_item);
        this.listener = listener;
        this.notifications = notifications;
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    @Override
    protected void bindItem(BindingViewHolder<PlayerItemBinding2> holder, int position, List<Object> payloads) {
        // All variables are rebound on each call, whatever payloads hold.
        holder.binding.setItem(notifications.get(position));
        holder.binding.setPosition(position);
        holder.binding.setListener(listener);
    }

    public static int getDrawableId(Context context, String name) {
        // The lookup is by type and name within this app's package; for a name "bell" it asks for
        // "drawable/bell". Android returns 0 when no such resource exists.
        return context.getResources().getIdentifier("drawable/" + name, null, context.getPackageName());
    }

    public static void loadImage(ImageView view, String url) {
        // With a null or empty URL nothing is loaded, and the view keeps whatever image it already
        // shows.
        if (url != null && !url.isEmpty())
            Picasso.with(view.getContext()).load(url).into(view);
    }

    public static void setDrawableByName(ImageView view, String name) {
        // The name must match a drawable file name without its extension, since it is passed
        // straight to getDrawableId.
        view.setImageResource(getDrawableId(view.getContext(), name));
    }
}
