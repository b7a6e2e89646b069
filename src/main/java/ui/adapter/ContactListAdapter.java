/*
 * RecyclerView adapter that shows a list of IconItem entries, each row with a title, an image and
 * a divider. RecyclerView calls onCreateViewHolder to inflate a row, then onBindViewHolder, which
 * forwards to bindItem to fill that row from the item at its position.
 */
package ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import common.IconItem;

import app.di.StringIds;
import app.di.ViewIds;

import java.util.List;

public class ContactListAdapter extends RecyclerView.Adapter {
    /**
     * Raw list read by position; every element must be an IconItem, and a null list shows as
     * empty.
     */
    private List items;

    public ContactListAdapter(List items) {
        this.items = items;
    }

    class ContactViewHolder extends RecyclerView.ViewHolder {
        private TextView nameText;
        private ImageView avatarView;
        private View dividerView;

        ContactViewHolder(View mainView) {
            super(mainView);
            nameText = (TextView) mainView.findViewById(ViewIds.entry_title);
            avatarView = (ImageView) mainView.findViewById(ViewIds.entry_image);
            dividerView = mainView.findViewById(ViewIds.entry_divider);
        }
    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the row to the parent itself; the parent
        // is still passed so its layout params apply.
        View mainView = inflater.inflate(StringIds.item_entry, parent, false);

        return new ContactViewHolder(mainView);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ContactViewHolder) holder, position);
    }

    public void bindItem(ContactViewHolder holder, int position) {
        final IconItem item = (IconItem) items.get(position);

        // Loads the item's image into the avatar view through Glide, using the avatar's own
        // context.
        Glide.t(holder.avatarView.getContext()).q(item.image).v0(holder.avatarView);

        holder.nameText.setText(item.title);

        // Hides the divider on the last row only and shows it on every other row.
        if (position == items.size() - 1) {
            holder.dividerView.setVisibility(View.INVISIBLE);
        } else {
            holder.dividerView.setVisibility(View.VISIBLE);
        }
    }
}
