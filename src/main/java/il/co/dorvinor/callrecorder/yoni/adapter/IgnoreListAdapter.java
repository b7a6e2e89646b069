/*
 * Shows a list of contacts, each row with the contact's name, photo or a default picture, and a
 * delete button. Pressing delete only reports that contact through IgnoreListAdapterCallbacks. The
 * adapter removes nothing itself, so the owner has to change the data and call setList to update
 * the rows.
 */
package il.co.dorvinor.callrecorder.yoni.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import il.co.dorvinor.callrecorder.yoni.R;
import il.co.dorvinor.callrecorder.yoni.libraries.Contacts;

import java.util.List;

public class IgnoreListAdapter extends RecyclerView.Adapter<IgnoreListAdapter.IgnoreListViewHolder> {
	private Context context;
	private List<Contacts.Contact> contacts;
	private IgnoreListAdapterCallbacks ignoreListAdapterCallbacks;

    public IgnoreListAdapter(Context context, List<Contacts.Contact> contacts, IgnoreListAdapterCallbacks ignoreListAdapterCallbacks) {
        this.context = context;
        this.contacts = contacts;
        this.ignoreListAdapterCallbacks = ignoreListAdapterCallbacks;
    }
    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return contacts == null ? 0 : contacts.size();
    }

    @Override
    public void onBindViewHolder(IgnoreListViewHolder ignoreListViewHolder, int i) {
		final Contacts.Contact contact = contacts.get(i);
		ignoreListViewHolder.tvName.setText(contact.getName());
		// The picture is set on every bind, so a recycled row never keeps another contact's photo.
		if (contact.getProfilePicture() != null)
			ignoreListViewHolder.ivProfile.setImageBitmap(contact.getProfilePicture());
		else
			ignoreListViewHolder.ivProfile.setImageResource(R.drawable.profile_pic);
		// The contact captured here is the one bound at this bind; a recycled row gets a new
		// listener with its own contact.
		ignoreListViewHolder.tvDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(ignoreListAdapterCallbacks != null) {
					ignoreListAdapterCallbacks.onContactRemoved(contact);
				}
			}
		});
    }

    @Override
    public IgnoreListViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Rows are inflated from the constructor's context rather than from the parent's.
        View v = LayoutInflater.from(context).inflate(R.layout.call_row_ignorelist, viewGroup, false);
        IgnoreListViewHolder vh = new IgnoreListViewHolder(v);
        return vh;
    }

    /**
     * Empties and refills the list given to the constructor, so the caller's original list changes
     * too, then redraws every row.
     */
    public void setList(List<Contacts.Contact> list) {
    	contacts.clear();
		contacts.addAll(list);
    	notifyDataSetChanged();
    }
    public class IgnoreListViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName;
        private ImageView tvDelete;
        private ImageView ivProfile;
        public IgnoreListViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView)itemView.findViewById(R.id.contact_name);
            ivProfile = (ImageView)itemView.findViewById(R.id.profile_picture);
            tvDelete = (ImageView)itemView.findViewById(R.id.delete_button);
        }
    }

    public interface IgnoreListAdapterCallbacks {
    	void onContactRemoved(Contacts.Contact contact);
	}
}
