/*
 * Shows contacts as rows with picture, name, number and an image that reflects whether
 * WhiteListHandler.recordHim returns true for the contact's number. Each getView call inflates a
 * new row and queries the database, and this adapter sets no listeners, so the image shows the
 * stored state at the moment the row was built.
 */
package il.co.dorvinor.callrecorder.yoni.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import il.co.dorvinor.callrecorder.yoni.R;
import il.co.dorvinor.callrecorder.yoni.Sqlite.WhiteListHandler;
import il.co.dorvinor.callrecorder.yoni.libraries.Contacts;

import java.util.List;

public class WhiteListAdapter extends BaseAdapter implements ListAdapter
{
	
	private Context ctx;
	private List<Contacts.Contact> list;
	private WhiteListHandler	db;

	public WhiteListAdapter(Context ctx, List<Contacts.Contact> list)
	{
		this.ctx = ctx;
		this.list = list;
		this.db = new WhiteListHandler(ctx);
	}

	@Override
	public int getCount()
	{
		return this.list.size();
	}

	@Override
	public Object getItem(int pos)
	{
		return this.list.get(pos);
	}

	@Override
	public long getItemId(int pos)
	{
		// The id is the position, not anything tied to the contact.
		return pos;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		LayoutInflater inflater = (LayoutInflater) this.ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = inflater.inflate(R.layout.whitelist_row, null, false);
		
		Contacts.Contact contact = this.list.get(position);
		
		ImageView profilePicture = (ImageView) v.findViewById(R.id.profile_picture);
		ImageView toggleButton = (ImageView) v.findViewById(R.id.toggle_button);
		TextView contactName = (TextView) v.findViewById(R.id.contact_name);
		TextView contactPhone = (TextView) v.findViewById(R.id.contact_phone);
		
		String phoneNumber = contact.getPhoneNumber();
		
		// A null picture leaves the layout's default image.
		if( contact.getProfilePicture() != null )
		{
			try
			{
				profilePicture.setImageBitmap(contact.getProfilePicture());
			}
			catch( Exception e )
			{
				e.printStackTrace();
			}
		}
		
		contactName.setText(contact.getName());
		contactPhone.setText(phoneNumber);
		
		try
		{
			// true shows whitelist_button and false shows whitelist_off_button; if the query
			// throws, the layout's default image stays.
			boolean record = this.db.recordHim(phoneNumber);
			
			if( record )
				toggleButton.setImageResource(R.drawable.whitelist_button);
			else
				toggleButton.setImageResource(R.drawable.whitelist_off_button);
		}
		catch( Exception e )
		{
			e.printStackTrace();
		}
		
		
		return v;
	}

}
