package il.co.dorvinor.callrecorder.yoni.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import il.co.dorvinor.callrecorder.yoni.R;
import il.co.dorvinor.callrecorder.yoni.Sqlite.DatabaseHandler;
import il.co.dorvinor.callrecorder.yoni.interfaces.CallsAdapterListener;
import il.co.dorvinor.callrecorder.yoni.libraries.Contacts;
import il.co.dorvinor.callrecorder.yoni.libraries.ProfileCallsAdapter;
import il.co.dorvinor.callrecorder.yoni.libraries.UserProfileCache;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ProfileActivity extends Activity implements CallsAdapterListener{

    private Contacts contacts;
    private DatabaseHandler db;
    private Activity instance = this;
    private Contacts.Contact contact;
    private LinearLayout recordsListView;
    private TextView contactName;
    private TextView contactPhone;
    private ImageView contactPhoto;

    private LinearLayout onlyPhoneBlock;
    private LinearLayout contactDetailsBlock;

    private String contactPhoneNumber = null;

    private ImageView delAllButton;
    private ImageView backButton;

    private ProfileCallsAdapter callsAdapter;

    private Map<Integer, Boolean> deleteList = new HashMap<Integer, Boolean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.user_profile);
        Bundle extras = this.getIntent().getExtras();
        try{
            contactPhoneNumber = (String) extras.get("PHONENUMBER");
        }catch(Exception e){e.printStackTrace();}

        if(contactPhoneNumber == null){
            finish();
        }


        UserProfileCache.Profile profile = UserProfileCache.getProfile(contactPhoneNumber);

        if(profile == null){
            db = new DatabaseHandler(this);
            contacts = new Contacts(getBaseContext());
            contact = null;
            try{
                contact = contacts.byPhoneNumber(contactPhoneNumber);
            }catch(Exception e){}

            recordsListView = (LinearLayout) findViewById(R.id.records_list);
            contactName = (TextView) findViewById(R.id.contact_name);
            contactPhone = (TextView) findViewById(R.id.contact_phone_number);
            contactPhoto = (ImageView) findViewById(R.id.profile_picture);
            delAllButton = (ImageView) this.findViewById(R.id.del_all_button);
            backButton = (ImageView) this.findViewById(R.id.back_button);

            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            callsAdapter = new ProfileCallsAdapter(this, recordsListView, this);
            callsAdapter.setContact(contact);
            callsAdapter.setPhoneNumber(contactPhoneNumber);

            buildActivity();

            delAllButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(instance);
                    // set title
                    alertDialogBuilder.setTitle(getString(R.string.delete_records));
                    // set dialog message
                    alertDialogBuilder
                            .setMessage(getString(R.string.are_you_sure))
                            .setCancelable(false)
                            .setPositiveButton(getString(R.string.yes),new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,int id) {
                                    Iterator it = deleteList.keySet().iterator();
                                    while(it.hasNext()){
                                        int recordId = (Integer)it.next();
                                        boolean delete = false;
                                        try{ delete = deleteList.get(recordId);}catch(Exception e){e.printStackTrace();}
                                        if(delete){
                                            try{
                                                db.removeRecord(recordId);
                                            }catch(Exception e){e.printStackTrace();}
                                        }
                                    }
                                    deleteList.clear();
                                    recordsListView.removeAllViews();
                                    callsAdapter = new ProfileCallsAdapter(ProfileActivity.this, recordsListView, ProfileActivity.this);
                                    callsAdapter.setContact(contact);
                                    callsAdapter.setPhoneNumber(contactPhoneNumber);
                                    buildActivity();
                                }
                            })
                            .setNegativeButton(getString(R.string.no),new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,int id) {
                                    dialog.cancel();
                                }
                            });
                    // create alert dialog
                    AlertDialog alertDialog = alertDialogBuilder.create();
                    // show it
                    try{
                        alertDialog.show();
                    }catch(Exception e){e.printStackTrace();}
                }
            });
        }
    }


    private void buildProfile(){
        if(contact != null){
            Bitmap contactProfilePicture = contact.getProfilePicture();
            String cName = contact.getName();
        }
    }

    private void buildActivity(){
        if(contact != null){
            Bitmap contactProfilePhoto = contact.getProfilePicture();
            if(contactProfilePhoto != null){
                contactPhoto.setImageBitmap(contact.getProfilePicture());
            }
            contactPhone.setText(contactPhoneNumber);
            contactName.setText(contact.getName());
        }else{
            onlyPhoneBlock = (LinearLayout) this.findViewById(R.id.only_phone_block);
            contactDetailsBlock = (LinearLayout) this.findViewById(R.id.contact_details);

            TextView onlyPhoneText = (TextView) this.findViewById(R.id.only_phone_text);
            onlyPhoneText.setText(contactPhoneNumber);
            contactDetailsBlock.setVisibility(LinearLayout.GONE);
            onlyPhoneBlock.setVisibility(LinearLayout.VISIBLE);
        }

        TextView totalCalls = (TextView) this.findViewById(R.id.total_calls);
        TextView incomingCalls = (TextView) this.findViewById(R.id.incoming_calls);
        TextView outgoingCalls = (TextView) this.findViewById(R.id.outgoing_calls);

        totalCalls.setText(callsAdapter.getTotalCalls() + "");
        incomingCalls.setText(callsAdapter.getIncomingCalls() + "");
        outgoingCalls.setText(callsAdapter.getOutgoingCalls() + "");
    }


    @Override
    public void onRowSelected(int recordId, boolean isChecked) {
        deleteList.put(recordId, isChecked);
    }

    @Override
    public void setPlayed() {

    }

    @Override
    public void removeRecord(int id) {
        try{
            db.removeRecord(id);
        }catch(Exception e){e.printStackTrace();}
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
