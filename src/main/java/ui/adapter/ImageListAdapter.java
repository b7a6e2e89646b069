/*
 * RecyclerView adapter listing ContactInfo entries, each row with a name, a photo and an action
 * button. onCreateViewHolder inflates each row with the context given to the constructor, and
 * onBindViewHolder passes the row to bindItem. A tap on the action button reports that row's item
 * to the OnItemClickListener. setItems refills the same list in place and asks for a full redraw.
 */
package ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.di.DrawableIds;
import app.di.StringIds;
import app.di.ViewIds;

import il.co.dorvinor.callrecorder.yoni.libraries.ContactLookup;

import java.util.List;

public class ImageListAdapter extends RecyclerView.Adapter {
    private Context context;
    private List items;
    /**
     * May be null; clicks are then ignored.
     */
    private OnItemClickListener listener;

    public ImageListAdapter(Context context, List items, OnItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private ImageView iconView;
        private ImageView actionView;

        public ImageViewHolder(View mainView) {
            super(mainView);
            titleView = (TextView) mainView.findViewById(ViewIds.name_text);
            iconView = (ImageView) mainView.findViewById(ViewIds.avatar);
            actionView = (ImageView) mainView.findViewById(ViewIds.action_button);
        }
    }

    public interface OnItemClickListener {
        public void onItemClick(ContactLookup.ContactInfo item);
    }

    public void bindItem(ImageViewHolder holder, int position) {
        // Captured as final so the click handler reports the item bound here, not whatever sits at
        // this position later.
        final ContactLookup.ContactInfo item = (ContactLookup.ContactInfo) items.get(position);
        holder.titleView.setText(item.getName());
        // Rows without a photo fall back to the default avatar, which also replaces a photo left
        // over from a recycled view.
        if (item.getPhoto() != null) {
            holder.iconView.setImageBitmap(item.getPhoto());
        } else {
            holder.iconView.setImageResource(DrawableIds.default_avatar);
        }
        holder.actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(item);
                }
            }
        });
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(this.context);
        View mainView = inflater.inflate(StringIds.item_image , parent, false);

        ImageViewHolder holder = new ImageViewHolder(mainView);

        return holder;
    }

    public void setItems(List items) {
        // Clears and refills the list given to the constructor, so callers holding that list see
        // the new contents.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ImageViewHolder) holder, position);
    }
}
