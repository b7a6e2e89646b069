/*
 * Builds compact call rows for the records of one phone number and counts incoming, outgoing and
 * total calls while doing so. The caller sets the number with setPhoneNumber and then calls
 * refreshRecordsList, which sets a filter condition on DatabaseHandler before loading the records.
 * buildView acts only when that list is non-empty. Sharing is blocked in trial mode by a dialog
 * that offers the settings screen; playback goes through the same FileProvider path as sharing.
 */
package il.co.dorvinor.callrecorder.yoni.libraries;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import il.co.dorvinor.callrecorder.yoni.AcrApplication;
import il.co.dorvinor.callrecorder.yoni.R;
import il.co.dorvinor.callrecorder.yoni.Sqlite.DatabaseHandler;
import il.co.dorvinor.callrecorder.yoni.Sqlite.Record;
import il.co.dorvinor.callrecorder.yoni.activities.SettingsActivity;
import il.co.dorvinor.callrecorder.yoni.interfaces.CallsAdapterListener;

import java.io.File;
import java.util.List;

public class ProfileCallsAdapter {

    private DatabaseHandler db;
    private LinearLayout recordsListView;
    private List<Record> recordsList = null;
    private SortRecords sortRecords;
    private Context ctx;
    private String phoneNumber;
    private CallsAdapterListener listener;
    private Contacts.Contact contact;
    /**
     * The three counters only grow as rows are built and are never reset, so they count every row
     * built since construction.
     */
    private int totalCalls = 0;
    private int incomingCalls = 0;
    private int outgoingCalls = 0;

    /**
     * Loads records at once, before any phone number is set, so callers reload after
     * setPhoneNumber.
     */
    public ProfileCallsAdapter(Activity ctx, LinearLayout recordsListView, CallsAdapterListener listener){

        this.ctx = ctx;
        this.listener = listener;
        this.recordsListView = recordsListView;
        this.db = new DatabaseHandler(this.ctx);
        this.refreshRecordsList();

    }
    public void setPhoneNumber(String phoneNumber){
        this.phoneNumber = phoneNumber;
    }
    public void setContact(Contacts.Contact contact){
        this.contact = contact;
    }
    /**
     * String.valueOf turns a null number into the text null, so a number must be set before this
     * call for the filter to match it.
     */
    public void refreshRecordsList(){
        // quotes are doubled so the number stays a single SQL literal
        this.db.setCondition("phone_number = '"+String.valueOf(this.phoneNumber).replace("'", "''")+"'");
        this.recordsList = null;
        try {
            this.recordsList = this.db.getAllRecords();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * With a null or empty list nothing is added, and no error view is shown.
     */
    public void buildView(){

        if (this.recordsList != null)
            if (this.recordsList.size()>0)
                this.buildListView();

    }
    private void buildListView(){
        this.sortRecords = new SortRecords(this.recordsList);
    }

    /**
     * Inflates minimal_call_row and adds one to either the outgoing or the incoming counter for
     * the record.
     */
    private View buildRecordsList(Record record){

        LayoutInflater linflater = (LayoutInflater) this.ctx.getSystemService(Service.LAYOUT_INFLATER_SERVICE);
        View callRow = linflater.inflate(R.layout.minimal_call_row, null, false);
        final int recordId = record.getID();
        TextView callDate = callRow.findViewById(R.id.call_date);
        TextView callTimer = callRow.findViewById(R.id.timer);
        ImageView playButton = callRow.findViewById(R.id.play_button);
        ImageView shareButton = callRow.findViewById(R.id.share_button);
        ImageView stateIcon = callRow.findViewById(R.id.call_icon_state);

        callTimer.setText(buildCallTime(record));
        callDate.setText(record.getRecordDate());
        // A positive isOutgoingCall counts as outgoing; zero or negative counts as incoming.
        if (record.isOutgoingCall() > 0){
            stateIcon.setImageResource(R.drawable.out_call);
            this.outgoingCalls++;
        }else{
            this.incomingCalls++;
        }

        CheckBox rowCheckBox = callRow.findViewById(R.id.row_checkbox);
        rowCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                listener.onRowSelected(recordId, b);
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // In trial mode the premium dialog is shown instead of the share chooser.
                if (AcrApplication.getInstance().isTrialVersion()){
                    pleaseBuyPremium();
                }else{
                    try {
                        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                        sharingIntent.setType("video/3gpp");
                        sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        // Sends a FileProvider content Uri with a read grant, so the receiving app
                        // can open the file.
                        sharingIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(ctx, "il.co.dorvinor.callrecorder.yoni.provider", new File(record.getPath())));
                        ctx.startActivity(Intent.createChooser(sharingIntent, ctx.getString(R.string.share_record)));
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

            }
        });
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playRecord(record.getPath());
            }
        });

        // Incremented once per row, so the total equals incoming plus outgoing for rows built
        // here.
        this.totalCalls++;

        return callRow;

    }
    /**
     * Non-cancelable dialog: yes opens SettingsActivity, no cancels it, and an exception from show
     * is only printed.
     */
    public void pleaseBuyPremium(){
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this.ctx);
        alertDialogBuilder.setTitle(this.ctx.getString(R.string.buy_us_please));
        alertDialogBuilder.setMessage(this.ctx.getString(R.string.buy_us_please2)).setCancelable(false).setPositiveButton(this.ctx.getString(R.string.yes),new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int id) {
                try {
                    Intent menuIntent = new Intent(ctx, SettingsActivity.class);
                    ctx.startActivity(menuIntent);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }).setNegativeButton(this.ctx.getString(R.string.no),new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int id) {
                dialog.cancel();
            }
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        try{
            alertDialog.show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * 0 gives today, 1 yesterday, and any other value older.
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
    /**
     * Inflates title_row with the given text.
     */
    private View buildTitle(String title){

        LayoutInflater linflater = (LayoutInflater) this.ctx.getSystemService(Service.LAYOUT_INFLATER_SERVICE);
        View titleView = linflater.inflate(R.layout.title_row, null, false);
        TextView titleTextView = titleView.findViewById(R.id.text_title);
        titleTextView.setText(title);
        return titleView;

    }
    /**
     * Example: 3725 s gives "01:02:05", 65 s gives "01:05" and 45 s gives "00:45"; hours appear
     * only when at least one.
     */
    private String buildCallTime(Record record){

        String sHours = "";
        String sMinutes = "00";
        String sSeconds = "";

        // Dividing by 1000 and truncating drops partial seconds.
        int callDuration = (int)((record.getEndRecord()-record.getStartRecord()) / 1000);
        int hours = 0;
        int minutes = callDuration / 60;
        int seconds = callDuration - (minutes * 60);
        if (minutes >= 60){
            hours = minutes / 60;
            minutes -= (hours * 60);
        }

        if (hours > 0)
            sHours = (hours < 10)? "0" + hours : "" + hours;

        // Zero minutes keeps the "00" default.
        if (minutes > 0)
            sMinutes = (minutes < 10)? "0" + minutes : "" + minutes;

        sSeconds = (seconds < 10)? "0" + seconds : "" + seconds;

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
            // setFlags leaves only the read grant on the intent.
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
    /**
     * The value depends on how many rows buildRecordsList has built so far, so it is read after
     * the rows are made.
     */
    public int getTotalCalls(){
        return this.totalCalls;
    }
    public int getIncomingCalls(){
        return this.incomingCalls;
    }
    public int getOutgoingCalls(){
        return this.outgoingCalls;
    }

}
