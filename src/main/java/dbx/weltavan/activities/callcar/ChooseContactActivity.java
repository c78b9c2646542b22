/*
 * Lists device contacts whose phone number normalizes to a 10-digit number starting with 09.
 * onCreate binds the views and asks the generated permission dispatcher to run setupView, which
 * builds the list with getContactList and hands it to AgentContactAdapter. getContactList reads
 * all phone rows, normalizes and filters the numbers, then reads all contacts and keeps only those
 * that match a kept number.
 */
package dbx.weltavan.activities.callcar;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dbx.weltavan.R;
import dbx.weltavan.activities.BaseActivity;
import dbx.weltavan.adapters.AgentContactAdapter;
import dbx.weltavan.models.Contact;
import dbx.weltavan.models.ContactPhone;

import java.util.ArrayList;

import permissions.dispatcher.PermissionRequest;
import java.util.Iterator;
import java.util.List;

public class ChooseContactActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private EditText search;
    private AgentContactAdapter adapter;
    /**
     * Starts empty. getContactList falls back to this field when the contacts query has no rows or
     * anything throws.
     */
    private List<Contact> contactList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choose_contact);
        initView();
        // The dispatcher calls setupView once the permission is held. Otherwise it routes to the
        // rationale, denied or never-ask-again callbacks.
        ChooseContactActivityPermissionsDispatcher.setupViewWithPermissionCheck(this);
    }

    /** Lists the device's contacts that have a mobile number (needs READ_CONTACTS). */
    void setupView() {
        contactList = getContactList();
        adapter = new AgentContactAdapter(this, contactList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    /** Without the contacts there is nothing to choose from. */
    void onPermissionDenied() {
        finish();
    }

    void onNeverAskAgain() {
        finish();
    }

    /**
     * Proceeds straight to the system permission prompt without showing an explanation.
     */
    void onPermissionRationale(PermissionRequest request) {
        request.proceed();
    }

    private void initView() {
        recyclerView = findViewById(R.id.rv_contact_list);
        search = findViewById(R.id.search);
        findViewById(R.id.back).setOnClickListener((view) -> finish());
        // Cancel only clears the search box; it does not close the screen.
        findViewById(R.id.cancel).setOnClickListener((view) -> search.setText(""));
    }

    /**
     * Works in two passes and a join. Phone rows become ContactPhone entries, and contacts flagged
     * with a phone number become Contact entries. Each Contact then takes the phone of the first
     * ContactPhone that indexOf finds for it, and contacts with no match are removed. Since
     * indexOf calls contact.equals on each ContactPhone, the match depends on how Contact defines
     * equals.
     */
    private List<Contact> getContactList() {
        try {
            List<Contact> contactList = new ArrayList<>();
            List<ContactPhone> contactPhones = new ArrayList<>();

            ContentResolver cr = this.getContentResolver();
            Cursor cur = cr.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
            Cursor phones = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null);

            if (cur == null) {
                return contactList;
            }
            while (phones.moveToNext()) {
                ContactPhone contactPhone = new ContactPhone();
                String phoneNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));

                if (phoneNumber == null) {
                    continue;
                }

                // Example: "+886 912-345-678" becomes "0 912-345-678", then "0 912345678", then
                // "0912345678".
                phoneNumber = phoneNumber.replace("+886", "0");
                phoneNumber = phoneNumber.replace("-", "");
                phoneNumber = phoneNumber.replace(" ", "").trim();

                // A leading "886" without the plus, as in "886912345678", becomes "0912345678".
                if (phoneNumber.startsWith("886")) {
                    phoneNumber = phoneNumber.replaceFirst("886", "0");
                }
                // Only 10-digit numbers starting with 09 are kept. Any other number never reaches
                // a contact.
                if (phoneNumber.length() == 10 && phoneNumber.startsWith("09")) {
                    contactPhone.setId(phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID)));
                    contactPhone.setPhone(phoneNumber);
                    contactPhones.add(contactPhone);
                }
            }

            phones.close();

            if ((cur != null ? cur.getCount() : 0) > 0) {
                while (cur != null && cur.moveToNext()) {
                    Contact info = new Contact();
                    String id = cur.getString(cur.getColumnIndex(ContactsContract.Contacts._ID));
                    String name = cur.getString(cur.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));

                    info.setId(id);
                    info.setDisplayName(name);
                    // HAS_PHONE_NUMBER is read as text and parsed, and contacts with 0 are dropped
                    // before matching.
                    int hasPhoneNumber = Integer.parseInt(cur.getString(cur.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)));

                    if (hasPhoneNumber > 0) {
                        contactList.add(info);
                    }
                }
                cur.close();
            } else {
                // When the contacts query has no rows, this returns the field rather than the
                // local list.
                return this.contactList;
            }

            for (Iterator<Contact> iterator = contactList.iterator(); iterator.hasNext(); ) {
                Contact contact = iterator.next();
                int index = contactPhones.indexOf(contact);
                if (index != -1) {
                    contact.getPhone().add(contactPhones.get(index).getPhone());
                } else {
                    iterator.remove();
                }
            }

            return contactList;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return contactList;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the grant results so the dispatcher can run setupView or a denial callback.
        ChooseContactActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
