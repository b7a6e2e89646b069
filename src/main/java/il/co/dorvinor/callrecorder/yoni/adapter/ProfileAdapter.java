/*
 * Turns a list of Record objects into rows for a list view. Each row shows the call's date,
 * duration and direction, with a checkbox, a play button and a share button, but no contact name.
 * getView builds each row once, caches it by record id, and puts a today, yesterday or older
 * heading above the first row it builds of each call type. updateList resets the cache and the
 * heading flags together, so it must run whenever the list is replaced. Checkbox changes go to the
 * CallsAdapterListener, and play and share go out as intents through the app's FileProvider.
 */
package il.co.dorvinor.callrecorder.yoni.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import il.co.dorvinor.callrecorder.yoni.AcrApplication;
import il.co.dorvinor.callrecorder.yoni.R;
import il.co.dorvinor.callrecorder.yoni.Sqlite.Record;
import il.co.dorvinor.callrecorder.yoni.activities.IapActivity;
import il.co.dorvinor.callrecorder.yoni.interfaces.CallsAdapterListener;
import il.co.dorvinor.callrecorder.yoni.libraries.Contacts;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProfileAdapter extends BaseAdapter implements ListAdapter
{
	private Context ctx;
	private List<Record> list;
	/**
	 * Keyed by record id, so a cached row is shown again for that record until updateList
	 * replaces the list.
	 */
	private Map<Integer, View> mViewHolder;
	private CallsAdapterListener listener;
	private Contacts contacts;
	
	/**
	 * Each flag is cleared when its heading is placed, so a heading appears once per list;
	 * updateList resets the flags.
	 */
	private boolean firstToday = true;
	private boolean firstYesterday = true;
	private boolean firstOlder = true;


	public ProfileAdapter(Context ctx, List<Record> list, CallsAdapterListener listener)
	{
		this.ctx = ctx;
		this.list = list;
		this.mViewHolder = new HashMap<Integer, View>();
		this.listener = listener;
		this.contacts = new Contacts(this.ctx);
	}
	
	/**
	 * Swaps the list and resets the row cache and heading flags.
	 */
	public void updateList(List<Record> list)
	{
		this.list = list;
		this.mViewHolder.clear();
		this.firstToday = true;
		this.firstYesterday = true;
		this.firstOlder = true;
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

	/**
	 * The id is just the position, so it does not follow a record when the list is reordered.
	 */
	@Override
	public long getItemId(int pos)
	{
		return pos;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		// Returns the cached view for the record's id if there is one. Otherwise it inflates a
		// row, fills it, wires its listeners, may wrap it under a heading, and caches the result.
		// The convertView passed in for recycling is not used.
		final Record record = this.list.get(position);
		final int recordId = record.getID();
		record.getPhoneNumber();

		View v = null;
		
		// rows are built once per record id and reused
		try
		{
			v = this.mViewHolder.get(recordId);
			// This early return also skips the heading logic, so a record that already took a
			// heading keeps it and no flag changes on a repeat call.
			if( v != null )
			{
				return v;
			}
		}
		catch( Exception e )
		{
			e.printStackTrace();
		}

		LayoutInflater inflater = (LayoutInflater) this.ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent so it can later be added into a heading's FrameLayout or
		// returned on its own.
		v = inflater.inflate(R.layout.minimal_call_row, null, false);
		
		
		int callType = record.getType();
		
		int daysBreakIndex = -1;
		
		// Type 0 maps to the today heading, 1 to yesterday and 2 to older, and any other type
		// never gets one. The heading goes on whichever row of that type is built first, so for
		// types 1, 1, 0 built in that order, the first row gets yesterday, the second gets none
		// and the third gets today.
		if( this.firstToday && callType == 0 )
		{
			daysBreakIndex = 0;
			this.firstToday = false;
		}
		else if( this.firstYesterday && callType == 1 )
		{
			daysBreakIndex = 1;
			this.firstYesterday = false;
		}
		else if( this.firstOlder && callType == 2 )
		{
			daysBreakIndex = 2;
			this.firstOlder = false;
		}
		
		TextView callDate = (TextView) v.findViewById(R.id.call_date);
		TextView textTimer = (TextView) v.findViewById(R.id.timer);
		ImageView playButton = (ImageView) v.findViewById(R.id.play_button);
		ImageView shareButton = (ImageView) v.findViewById(R.id.share_button);
		ImageView callIconState = (ImageView) v.findViewById(R.id.call_icon_state);		
		
		textTimer.setText(this.buildCallTime(record));
		callDate.setText(record.getRecordDate());	
		
		// Only a positive value switches the icon; otherwise the layout's default stays.
		if( record.isOutgoingCall() > 0 )
		{
			callIconState.setImageResource(R.drawable.out_call);
		}		
		
		CheckBox checkboxRow = (CheckBox) v.findViewById(R.id.row_checkbox);
		// The checked state lives only in this cached view, and the listener receives the record
		// id rather than the position.
		checkboxRow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
			{
				listener.onRowSelected(recordId, isChecked);				
			}

		});
		
		shareButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				
				try
				{
					// Trial installs open the purchase screen and never build the share intent.
					if( AcrApplication.getInstance().isTrialVersion() )
					{
						pleaseBuyPremium();
					}
					else
					{
						Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);					
						File attachedFile = new File(record.getPath());
						// The content URI plus the read-grant flag lets the receiving app open the
						// file. getUriForFile throws for a path outside the provider's configured
						// roots, and the catch below only prints that.
						Uri uri = FileProvider.getUriForFile(ctx, "il.co.dorvinor.callrecorder.yoni.provider", attachedFile);
						shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
						shareIntent.setType("video/3gpp");
						shareIntent.putExtra(android.content.Intent.EXTRA_STREAM, uri);
						ctx.startActivity(Intent.createChooser(shareIntent, ctx.getString(R.string.share_record)));
					}
				}
				catch( Exception e )
				{
					e.printStackTrace();
				}
			}
			
		});

		playButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0)
			{
				playRecord(record.getPath());		
			}

		});

		// The heading view becomes the row: the built row goes into its hidden_content frame, and
		// the combined view is what gets cached and returned, so the heading stays with this
		// record.
		if( daysBreakIndex >= 0 )
		{
			String title;
			
			switch( daysBreakIndex )
			{
				case 0:
				{
					title = ctx.getString(R.string.today);
					break;
				}
				
				case 1:
				{
					title = ctx.getString(R.string.yesterday);
					break;
				}
				
				default:
				{
					title = ctx.getString(R.string.older);
					break;
				}
			}
			
			View viewTitle = this.buildTitle(title);
			FrameLayout frameContent = (FrameLayout) viewTitle.findViewById(R.id.hidden_content);
			frameContent.addView(v);
			
			v = viewTitle;
		}

		this.mViewHolder.put(recordId, v);
		return v;
	}

	
	private String buildCallTime(Record rowRecord)
	{
		String single_time = "";
		String double_time = "00";

		// The difference is divided by 1000 with truncation, so a difference of 1999 gives 1 s.
		int durationInSeconds = (int) ((rowRecord.getEndRecord() - rowRecord.getStartRecord()) / 1000);

		int minutes = durationInSeconds / 60;
		// For a non-negative duration this is the remainder 0 to 59; 125 s gives 2 minutes and 5
		// seconds.
		int seconds = durationInSeconds - (minutes * 60);

		int hours = 0;

		// Hours split off at 60 minutes or more, so exactly 60 minutes reads "01:00:00"; 3725 s reads
		// "01:02:05".
		if( minutes >= 60 )
		{
			hours = minutes / 60;

			minutes = minutes - (hours * 60);
		}

		if( hours > 0 )
		{
			// Hours below 10 get a leading zero and larger counts print in full, so 36000 s reads
			// "10:00:00".
			if( hours < 10 )
			{
				single_time = "0" + hours;
			}
			else
			{
				single_time = "" + hours;
			}
		}

		// A zero minute count keeps the initial "00", so 45 s reads "00:45" and 125 s reads
		// "02:05".
		if( minutes > 0 )
		{
			if( minutes < 10 )
			{
				double_time = "0" + minutes;
			}
			else
			{
				double_time = "" + minutes;
			}
		}

		// build seconds
		if( seconds < 10 )
		{
			double_time += ":0" + seconds;
		}
		else
		{
			double_time += ":" + seconds;
		}

		// Without hours the result is mm:ss; with hours the hour part is prefixed to give
		// hh:mm:ss.
		if( hours > 0 )
		{
			single_time += ":" + double_time;
			return single_time;
		}

		return double_time;
	}

	
	/**
	 * Inflates the heading layout with the given text; getView then places the real row inside its
	 * hidden_content frame.
	 */
	private View buildTitle(String text)
	{
		LayoutInflater inflater = (LayoutInflater) this.ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = inflater.inflate(R.layout.title_row, null, false);

		TextView textTitle = (TextView) v.findViewById(R.id.text_title);
		textTitle.setText(text);

		return v;
	}

	/**
	 * Opens the file in an app that handles audio via a FileProvider URI with read permission.
	 * FLAG_ACTIVITY_NEW_TASK lets the start work from a non-Activity context, and failures,
	 * including no matching app, are only printed.
	 */
	private void playRecord(String filePath)
	{
		try
		{
			Intent intent = new Intent();
			intent.setAction(android.content.Intent.ACTION_VIEW);
			File file = new File(filePath);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
			intent.setDataAndType(FileProvider.getUriForFile(ctx, "il.co.dorvinor.callrecorder.yoni.provider", file), "audio/*");
			ctx.startActivity(intent);
		}
		catch( Exception e )
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Opens IapActivity; the share button also calls this for trial installs.
	 */
	public void pleaseBuyPremium()
	{		
		Intent iapIntent = new Intent(ctx, IapActivity.class);
		this.ctx.startActivity(iapIntent);
	}

}
