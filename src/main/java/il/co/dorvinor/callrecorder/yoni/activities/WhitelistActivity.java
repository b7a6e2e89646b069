package il.co.dorvinor.callrecorder.yoni.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import il.co.dorvinor.callrecorder.yoni.R;
import il.co.dorvinor.callrecorder.yoni.Sqlite.WhiteListHandler;
import il.co.dorvinor.callrecorder.yoni.adapter.WhiteListAdapter;
import il.co.dorvinor.callrecorder.yoni.libraries.AnimListener;
import il.co.dorvinor.callrecorder.yoni.libraries.Contacts;

import java.util.List;

public class WhitelistActivity extends Activity{
    private WhiteListHandler db;
    private Contacts contacts;
    private ImageView backButton;
    private LinearLayout listContainer;
    private TextView plzWaitTxt;
    private ListView recordsList;

    private List<Contacts.Contact> cList = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.whitelist_activity);

        db = new WhiteListHandler(this);

        contacts = new Contacts(this);

        backButton = (ImageView) this.findViewById(R.id.back_button);
        listContainer = (LinearLayout) this.findViewById(R.id.list_container);
        recordsList = (ListView) this.findViewById(R.id.contacts_listview);

        plzWaitTxt = (TextView) this.findViewById(R.id.please_wait_txt);

        ImageView loadingIcon = (ImageView) this.findViewById(R.id.loading_icon);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate);
        animation.setAnimationListener(new AnimListener());
        loadingIcon.startAnimation(animation);

        final Activity activity = this;

        Thread thread = new Thread(new Runnable(){
            @Override
            public void run() {
                try{
                    cList = contacts.getContactsList();
                }catch(Exception e){e.printStackTrace();}

                if(cList != null && cList.size() > 0){
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            final WhiteListAdapter adapter = new WhiteListAdapter(activity, cList);
                            try{
                                recordsList.setAdapter(adapter);
                            }catch(Exception e){e.printStackTrace();}

                            plzWaitTxt.setVisibility(LinearLayout.GONE);
                            listContainer.setVisibility(LinearLayout.VISIBLE);

                            recordsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    Contacts.Contact cData = (Contacts.Contact) adapter.getItem(position);

                                    final String contactNumber = cData.getPhoneNumber();

                                    try{
                                        final String phoneNumber = contactNumber;

                                        final boolean recordHim = db.recordHim(phoneNumber);

                                        Thread thread = new Thread(new Runnable(){
                                            @Override
                                            public void run() {
                                                try{
                                                    if(recordHim){
                                                        db.updateContact(phoneNumber, 1);
                                                    }else{
                                                        db.updateContact(phoneNumber, 0);
                                                    }
                                                }catch(Exception e){e.printStackTrace();}
                                            }
                                        });
                                        thread.start();

                                        try{
                                            adapter.notifyDataSetChanged();
                                        }catch(Exception e){e.printStackTrace();}
                                    }catch(Exception e){e.printStackTrace();}
                                }});
                        }
                    });
                }else{
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getApplicationContext(), getString(R.string.no_contacts), Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    });
                }
            }});
        thread.start();
    }
}
