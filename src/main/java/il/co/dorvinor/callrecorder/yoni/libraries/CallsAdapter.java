/*
 * Reads stored call records from DatabaseHandler and turns them into row views inside a
 * LinearLayout, with a header and error layout when there is nothing to show. The constructor
 * loads the list at once, and refreshRecordsList can reload it; buildView then picks the error
 * layout or the list path. Each call row looks up the caller in Contacts for a name and picture,
 * and wires taps to a profile screen, a share chooser, an audio player and a selection callback.
 * Playing and sharing both expose the recording file through the same FileProvider authority.
 */
package il.co.dorvinor.callrecorder.yoni.libraries;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import il.co.dorvinor.callrecorder.yoni.R;
import il.co.dorvinor.callrecorder.yoni.Sqlite.DatabaseHandler;
import il.co.dorvinor.callrecorder.yoni.Sqlite.Record;
import il.co.dorvinor.callrecorder.yoni.activities.ProfileActivity;
import il.co.dorvinor.callrecorder.yoni.interfaces.CallsAdapterListener;

import java.io.File;
import java.util.List;

public class CallsAdapter {

    private DatabaseHandler db;
    private LinearLayout recordsListView;
    /**
     * Null means loading failed and an empty list means there are no records; buildView treats
     * both the same way.
     */
    private List<Record> recordsList = null;
    private SortRecords sortRecords;
    private Activity ctx;
    private CallsAdapterListener listener;
    /**
     * Used only to look up a display name and picture for each row's phone number.
     */
    private Contacts contacts;
    /**
     * Kept only through setFilter and getFilter; nothing here reads it when building rows.
     */
    private int filter;

    /**
     * Loads the records before returning, so buildView can be called right after construction.
     */
    public CallsAdapter(Activity ctx, LinearLayout recordsListView, CallsAdapterListener listener){

        this.ctx = ctx;
        this.listener = listener;
        this.recordsListView = recordsListView;
        this.db = new DatabaseHandler(this.ctx);
        this.contacts = new Contacts(this.ctx);
        this.refreshRecordsList();

    }
    /**
     * Clears the list first, so a thrown exception leaves it null instead of holding the previous
     * result.
     */
    public void refreshRecordsList(){
        this.recordsList = null;
        try {
            this.recordsList = this.db.getAllRecords();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Views are added to recordsListView without removing earlier children, so each call appends
     * more rows.
     */
    public void buildView(){
        if (this.recordsList == null)
            this.buildErrorMessage();
        else if (this.recordsList.size() <= 0)
            this.buildErrorMessage();
        else
            this.buildListView();
    }
    /**
     * Adds a title row with empty text, then an error_layout whose description is set to the
     * no_records string.
     */
    public void buildErrorMessage(){

        this.recordsListView.addView(buildTitle(""));
        LayoutInflater linflater = (LayoutInflater) this.ctx.getSystemService(Service.LAYOUT_INFLATER_SERVICE);
        View titleView = linflater.inflate(R.layout.error_layout, null, false);
        TextView errorDescription = titleView.findViewById(R.id.error_description);
        errorDescription.setText(this.ctx.getString(R.string.no_records));
        this.recordsListView.addView(titleView);

    }
    public void setFilter(int value){
        this.filter = value;
    }
    public int getFilter(){
        return this.filter;
    }
    private void buildListView(){
    }

    /**
     * Maps 0 to today and 1 to yesterday; any other value, including negatives, gives older.
     */
    private String getTitleName(int id){

        String title = "";
        switch (id){
            case 0:
                title = this.ctx.getString(R.string.today);
                break;
            case 1:
                title = this.ctx.getString(R.string.yesterday);
                break;
            default:
                title = this.ctx.getString(R.string.older);
                break;
        }
        return title;

    }
    private View buildTitle(String title){

        LayoutInflater linflater = (LayoutInflater) this.ctx.getSystemService(Service.LAYOUT_INFLATER_SERVICE);
        View titleView = linflater.inflate(R.layout.title_row, null, false);
        TextView titleTextView = titleView.findViewById(R.id.text_title);
        titleTextView.setText(title);
        return titleView;

    }
    /**
     * Builds one call_row for a record; the listeners capture the record, so each tap acts on that
     * row's own data.
     */
    private View buildRecordsList(Record record){

        LayoutInflater linflater = (LayoutInflater) this.ctx.getSystemService(Service.LAYOUT_INFLATER_SERVICE);
        View callRow = linflater.inflate(R.layout.call_row, null, false);
        // Copied into a final local so the checkbox listener can report this id.
        final int recordId = record.getID();
        LinearLayout centerBlock = callRow.findViewById(R.id.center_block);
        TextView callDate = callRow.findViewById(R.id.call_date);
        TextView textName = callRow.findViewById(R.id.contact_name);
        TextView callTimer = callRow.findViewById(R.id.timer);
        ImageView playButton = callRow.findViewById(R.id.play_button);
        ImageView shareButton = callRow.findViewById(R.id.share_button);
        ImageView stateIcon = callRow.findViewById(R.id.call_icon_state);
        centerBlock.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    Intent i = new Intent(ctx, ProfileActivity.class);
                    // ProfileActivity receives the number under the key PHONENUMBER.
                    i.putExtra("PHONENUMBER", record.getPhoneNumber());
                    ctx.startActivity(i);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Log.i("myapp", "Share button is clicked");

                try {
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("video/3gpp");
                    // The stored path goes through the FileProvider, as in playRecord, and the
                    // receiving app is granted read access to the content Uri.
                    sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    sharingIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(ctx, "il.co.dorvinor.callrecorder.yoni.provider", new File(record.getPath())));
                    ctx.startActivity(Intent.createChooser(sharingIntent, ctx.getString(R.string.share_record)));
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        callTimer.setText(buildCallTime(record));
        callDate.setText(record.getRecordDate());
        // Only outgoing calls change the icon; other calls keep the layout's default image.
        if (record.isOutgoingCall() > 0) {
            stateIcon.setImageResource(R.drawable.out_call);
        }

        // A failed lookup is handled like a missing contact, so the row falls back to the raw
        // phone number.
        Contacts.Contact contact = null;
        try {
            contact = this.contacts.byPhoneNumber(record.getPhoneNumber());
        }catch (Exception e){
            e.printStackTrace();
        }

        if (contact != null){
            String contactName = contact.getName();
            if (contact.getProfilePicture() != null){
                ImageView profilePicture = callRow.findViewById(R.id.profile_picture);
                profilePicture.setImageBitmap(contact.getProfilePicture());
            }
            if (contactName != null){
                textName.setText(contactName);
            }else{
                textName.setText(record.getPhoneNumber());
            }
        }else{
            textName.setText(record.getPhoneNumber());
        }

        CheckBox rowCheckBox = callRow.findViewById(R.id.row_checkbox);
        rowCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Passes the record id and the new checked state to the listener given at
                // construction.
                listener.onRowSelected(recordId, b);
            }
        });
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playRecord(record.getPath());
            }
        });

        return callRow;

    }
    /**
     * Formats the call length as MM:SS, or HH:MM:SS when at least one hour.
     */
    private String buildCallTime(Record record){

        String sHours = "";
        String sMinutes = "00";
        String sSeconds = "";

        // Integer division by 1000 drops any partial second.
        int callDuration = (int)((record.getEndRecord()-record.getStartRecord()) / 1000);
        int hours = 0;
        int minutes = callDuration / 60;
        int seconds = callDuration - (minutes * 60);
        // Hours are split out only once the minutes reach 60.
        if (minutes >= 60){
            hours = minutes / 60;
            minutes -= (hours * 60);
        }

        if (hours > 0)
            sHours = (hours < 10)? "0" + hours : "" + hours;

        // With zero minutes the default "00" stays.
        if (minutes > 0)
            sMinutes = (minutes < 10)? "0" + minutes : "" + minutes;

        sSeconds = (seconds < 10)? "0" + seconds : "" + seconds;

        // 3725 s gives minutes 62, seconds 5, then hours 1 and minutes 2, so "01:02:05"; 65 s
        // gives "01:05"; 45 s gives "00:45".
        return (hours > 0)? sHours + ":" + sMinutes + ":" + sSeconds : sMinutes + ":" + sSeconds;

    }
    private View buildTile(){
        LayoutInflater linflater = (LayoutInflater) this.ctx.getSystemService(Service.LAYOUT_INFLATER_SERVICE);
        View tileRow = linflater.inflate(R.layout.call_row_tile, null, false);
        return tileRow;
    }
    private View buildNullTile(){
        LayoutInflater linflater = (LayoutInflater) this.ctx.getSystemService(Service.LAYOUT_INFLATER_SERVICE);
        View tileRow = linflater.inflate(R.layout.null_tile_space, null, false);
        return tileRow;
    }
    private void playRecord(String path){
        try{

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setAction(android.content.Intent.ACTION_VIEW);
            // setFlags replaces all flags, leaving just the read grant the viewer needs to open
            // the content Uri.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri uri = FileProvider.getUriForFile(ctx, "il.co.dorvinor.callrecorder.yoni.provider", new File(path));
            intent.setDataAndType(uri, "audio/*");
            PackageManager pm = ctx.getPackageManager();
            if (intent.resolveActivity(pm) != null)
                ctx.startActivity(intent);

        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
