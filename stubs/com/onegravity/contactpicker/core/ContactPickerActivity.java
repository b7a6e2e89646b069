// Stand-in for com.onegravity:contactpicker (small UI library, not served): lists the phone's contacts with numbers,
// lets the user tick several and returns them as RESULT_CONTACT_DATA (an ArrayList of contacts.PickedContact).
package com.onegravity.contactpicker.core;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.util.SparseBooleanArray;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import contacts.PickedContact;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class ContactPickerActivity extends Activity {
    private final ArrayList<PickedContact> contacts = new ArrayList<>();
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Map<String, PickedContact> byId = new LinkedHashMap<>();
        String[] projection = {ContactsContract.CommonDataKinds.Phone.CONTACT_ID, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.LABEL};
        try (Cursor c = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC")) {
            while (c != null && c.moveToNext()) {
                String id = c.getString(0);
                PickedContact contact = byId.get(id);
                if (contact == null) byId.put(id, contact = new PickedContact(c.getString(1)));
                CharSequence label = ContactsContract.CommonDataKinds.Phone.getTypeLabel(getResources(), c.getInt(3), c.getString(4));
                contact.getPhoneNumbers().put(label + " " + contact.getPhoneNumbers().size(), c.getString(2));
            }
        } catch (SecurityException e) {
            // Without the contacts permission the list stays empty.
        }
        contacts.addAll(byId.values());
        ArrayList<String> names = new ArrayList<>();
        for (PickedContact contact : contacts) names.add(contact.getDisplayName() + "\n" + contact.getPhoneNumbers().values());
        listView = new ListView(this);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        setContentView(listView);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, 1, 0, android.R.string.ok).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != 1) return super.onOptionsItemSelected(item);
        ArrayList<PickedContact> picked = new ArrayList<>();
        SparseBooleanArray checked = listView.getCheckedItemPositions();
        for (int i = 0; i < contacts.size(); i++) if (checked.get(i)) picked.add(contacts.get(i));
        setResult(RESULT_OK, new Intent().putExtra("RESULT_CONTACT_DATA", picked));
        finish();
        return true;
    }
}
