/*
 * Turns a list of Record objects into full call rows for a list view. Each row shows the contact
 * name or number, profile picture, date, duration and direction, plus a selection checkbox and
 * play, share and open-contact actions. getView builds a row once per record id, caches it, and
 * puts a today, yesterday or older heading above the first row it builds of each call type;
 * updateList resets the cache and the heading flags when the list changes. Before the audio intent
 * is sent, playing sets app-wide state: the last-screen flag, an ad preload,
 * MainActivity.fromRecordPlay and the listener's setPlayed.
 */
package il.co.dorvinor.callrecorder.yoni.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import il.co.dorvinor.callrecorder.yoni.AcrApplication;
import il.co.dorvinor.callrecorder.yoni.R;
import il.co.dorvinor.callrecorder.yoni.Sqlite.Record;
import il.co.dorvinor.callrecorder.yoni.activities.ContactProfileActivity;
import il.co.dorvinor.callrecorder.yoni.activities.IapActivity;
import il.co.dorvinor.callrecorder.yoni.activities.MainActivity;
import il.co.dorvinor.callrecorder.yoni.interfaces.CallsAdapterListener;
import il.co.dorvinor.callrecorder.yoni.libraries.Contacts;
import il.co.dorvinor.callrecorder.yoni.libraries.ads.AdsWaterfall;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecordsAdapter extends BaseAdapter implements ListAdapter
{
	private Context ctx;
	private List<Record> list;
	/**
	 * Keyed by record id; rows persist until updateList clears them, so changed data for an existing
	 * id is not redrawn before then.
	 */
	private Map<Integer, View> mViewHolder;
	private CallsAdapterListener listener;
	private Contacts contacts;
	
	/**
	 * Cleared once used and reset by updateList, so each heading appears only the first time a row
	 * of that type is built for a list.
	 */
	private boolean firstToday = true;
	private boolean firstYesterday = true;
	private boolean firstOlder = true;


	public RecordsAdapter(Context ctx, List<Record> list, CallsAdapterListener listener)
	{
		this.ctx = ctx;
		this.list = list;
		this.mViewHolder = new HashMap<Integer, View>();
		this.listener = listener;
		this.contacts = new Contacts(this.ctx);
	}
	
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

	@Override
	public long getItemId(int pos)
	{
		return pos;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		final Record record = this.list.get(position);
		final int recordId = record.getID();
		// Final because the open-contact click listener captures it; it also drives the name
		// lookup below.
		final String phoneNumber = record.getPhoneNumber();

		View v = null;
		
		// rows are built once per record id and reused
		try
		{
			v = this.mViewHolder.get(recordId);
			// A cached row returns before inflation, heading flags and listener wiring, so none of
			// these repeat for an id until updateList clears the map.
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
		// Inflated without a parent so a heading's FrameLayout can adopt it later.
		v = inflater.inflate(R.layout.call_row, null, false);
		
		
		int callType = record.getType();
		
		int daysBreakIndex = -1;
		
		// Type 0 takes the today heading, 1 yesterday and 2 older. Each heading goes on the first
		// row of its type that getView builds, whatever its position, and other types never get
		// one.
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
		
		LinearLayout centerBlock = (LinearLayout) v.findViewById(R.id.center_block);
		TextView callDate = (TextView) v.findViewById(R.id.call_date);
		TextView textName = (TextView) v.findViewById(R.id.contact_name);
		TextView textTimer = (TextView) v.findViewById(R.id.timer);
		ImageView playButton = (ImageView) v.findViewById(R.id.play_button);
		ImageView shareButton = (ImageView) v.findViewById(R.id.share_button);
		ImageView callIconState = (ImageView) v.findViewById(R.id.call_icon_state);	
		
		centerBlock.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0)
			{
				try
				{
					// Only a non-empty number opens ContactProfileActivity, under the PHONENUMBER
					// extra; for unlisted calls the tap does nothing.
					if( phoneNumber != null && !phoneNumber.equals("") )
					{
						Intent i = new Intent(ctx, ContactProfileActivity.class);
						i.putExtra("PHONENUMBER", phoneNumber);
						ctx.startActivity(i);
					}
				}
				catch( Exception e )
				{
					e.printStackTrace();
				}
			}
			
		});
		
		shareButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				
				try
				{
					// Trial installs are sent to the purchase screen instead of sharing.
					if( AcrApplication.getInstance().isTrialVersion() )
					{
						pleaseBuyPremium();
					}
					else
					{
						Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);	
						shareIntent.setType("video/3gpp");
						File attachedFile = new File(record.getPath());
						// Read permission on this content URI is what lets the chosen app open the
						// recording; getUriForFile throws for paths outside the provider's roots,
						// and the catch only prints it.
						Uri uri = FileProvider.getUriForFile(ctx, "il.co.dorvinor.callrecorder.yoni.provider", attachedFile);
						shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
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
		
		textTimer.setText(this.buildCallTime(record));
		callDate.setText(record.getRecordDate());	
		
		// Only a positive value changes the icon from the layout default.
		if( record.isOutgoingCall() > 0 )
		{
			callIconState.setImageResource(R.drawable.out_call);
		}
		
		Contacts.Contact contactInfo = null;

		try
		{
			// Any lookup failure is printed and leaves contactInfo null, which selects the
			// number-based fallback below.
			contactInfo = contacts.byPhoneNumber(phoneNumber);
		}
		catch( Exception e )
		{
			e.printStackTrace();
		}

		// The name is chosen in this order: the contact's name, then the raw number, then the
		// unlisted_number string when there is no contact and the number is null or empty.
		if( contactInfo != null )
		{
			String contactName = contactInfo.getName();

			// Without a picture the layout's default image stays.
			if( contactInfo.getProfilePicture() != null )
			{
				ImageView imageProfilePic = (ImageView) v.findViewById(R.id.profile_picture);
				imageProfilePic.setImageBitmap(contactInfo.getProfilePicture());
			}

			if( contactName != null )
			{
				textName.setText(contactName);
			}
			else
			{
				textName.setText(phoneNumber);
			}
		}
		else
		{
			if( phoneNumber != null && !phoneNumber.equals("") )
			{
				textName.setText(phoneNumber);
			}
			else
			{
				textName.setText(ctx.getString(R.string.unlisted_number));
			}
		}		
		
		CheckBox checkboxRow = (CheckBox) v.findViewById(R.id.row_checkbox);
		// The checked state is kept only in the cached view; the listener is told the record id
		// and the new state.
		checkboxRow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
			{
				listener.onRowSelected(recordId, isChecked);				
			}

		});

		playButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0)
			{
				// These run before playRecord and take effect even if no player is found.
				AcrApplication app = AcrApplication.getInstance();
				app.setLastScreenIsPlayer(true);
				AdsWaterfall.getInstance().preload();
				playRecord(record.getPath());		
			}

		});

		// The row is nested inside the heading's hidden_content frame, and the heading view
		// replaces it as what is cached and returned.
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
	
	/**
	 * Reads the whole file into memory and plays it as raw 8000 Hz mono 8-bit PCM on a streaming
	 * AudioTrack. A null path does nothing.
	 */
	private void PlayShortAudioFileViaAudioTrack(String filePath) throws IOException
	{
		if( filePath != null )
		{
			File file = new File(filePath);
			// The array is sized from the file length cast to int.
			byte[] byteData = new byte[(int) file.length()];

			FileInputStream in;
			try
			{
				in = new FileInputStream(file);
				in.read(byteData);
				in.close();
			}
			catch( FileNotFoundException e )
			{
				e.printStackTrace();
			}

			// Set and push to audio track..
			int intSize = android.media.AudioTrack.getMinBufferSize(8000, AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_8BIT);
			AudioTrack at = new AudioTrack(AudioManager.STREAM_MUSIC, 8000, AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_8BIT, intSize,
					AudioTrack.MODE_STREAM);
			if( at != null )
			{
				// write blocks while the data plays, then the track is stopped and released, so
				// this call holds its thread for the clip's length.
				at.play();
				at.write(byteData, 0, byteData.length);
				at.stop();
				at.release();
			}
			else
				Log.d("TCAudio", "audio track is not initialised ");

		}
	}

	private String buildCallTime(Record rowRecord)
	{
		String single_time = "";
		String double_time = "00";

		// Truncating division by 1000: a difference of 1999 gives 1 s.
		int durationInSeconds = (int) ((rowRecord.getEndRecord() - rowRecord.getStartRecord()) / 1000);

		int minutes = durationInSeconds / 60;
		int seconds = durationInSeconds - (minutes * 60);

		int hours = 0;

		// Hours appear at 60 minutes or more: 3600 s reads "01:00:00", 3725 s reads "01:02:05".
		if( minutes >= 60 )
		{
			hours = minutes / 60;

			minutes = minutes - (hours * 60);
		}

		if( hours > 0 )
		{
			if( hours < 10 )
			{
				single_time = "0" + hours;
			}
			else
			{
				single_time = "" + hours;
			}
		}

		// Zero minutes keep the initial "00", so 45 s reads "00:45" and 125 s reads "02:05".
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

		// Hours, when present, are prefixed to give hh:mm:ss; otherwise the result is mm:ss.
		if( hours > 0 )
		{
			single_time += ":" + double_time;
			return single_time;
		}

		return double_time;
	}

	
	/**
	 * Inflates the heading layout with the given text; getView places the actual row into its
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

	private void playRecord(String filePath)
	{
		// The static flag and setPlayed are set before the launch is attempted, so they stay set
		// even when no player opens.
		MainActivity.fromRecordPlay = true;
		listener.setPlayed();

		try
		{
			Intent intent = new Intent(Intent.ACTION_VIEW);
			Uri pdfpath;
			intent.setAction(android.content.Intent.ACTION_VIEW);

			// setFlags replaces any earlier flags, leaving only the read grant the player needs
			// for the content URI.
			intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

			File file = new File(filePath);

			// expose the file to the player through the app's FileProvider
			pdfpath = FileProvider.getUriForFile(ctx, "il.co.dorvinor.callrecorder.yoni.provider", file);
			intent.setDataAndType(pdfpath, "audio/*");
			PackageManager pm = ctx.getPackageManager();

			// Without a matching app the intent is not sent, so the tap has no visible effect.
			if( intent.resolveActivity(pm) != null )
			{
				this.ctx.startActivity(intent);
			}
		}
		catch( Exception e )
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Opens IapActivity; the share button also uses this for trial installs.
	 */
	public void pleaseBuyPremium()
	{		
		Intent iapIntent = new Intent(ctx, IapActivity.class);
		this.ctx.startActivity(iapIntent);
	}

}
