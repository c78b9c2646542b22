/*
 * Builds a RecyclerView list of contacts grouped under headers, where each contact is grouped by
 * the stroke count found for the first character of its display name. The constructor and
 * setContactList both run setupData. setupData buckets contacts using getWordStroke and
 * addToCategory, sorts the buckets and flattens them into a map keyed by position, holding header
 * strings and Contact objects. getItemViewType, onCreateViewHolder and onBindViewHolder read that
 * map by position to pick and fill a header row or a contact row. Clicks on contact rows go to the
 * OnContactClickListener given through setContactClickListener.
 */
package dbx.weltavan.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import dbx.weltavan.R;
import dbx.weltavan.models.Contact;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class AgentContactAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_PARENT = 0;
    private static final int TYPE_CHILD = 1;

    private OnContactClickListener contactClickListener;

    private Context context;
    private LayoutInflater inflater;

    /**
     * Keys run from 0 to size-1 in display order. Each value is either a header String or a
     * Contact, and the class of the value decides the row type.
     */
    private Map<Integer, Object> contactMap;

    /**
     * Returns this so it can be chained after the constructor. It must be called before any
     * contact row is clicked, because the click handler calls the listener without a null check.
     */
    public AgentContactAdapter setContactClickListener(OnContactClickListener contactClickListener) {
        this.contactClickListener = contactClickListener;
        return this;
    }

    public AgentContactAdapter(Context context, List<Contact> contactList) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);

        this.contactMap = setupData(contactList);
    }

    /**
     * Only rebuilds the map and calls no notify method, so rows already on screen change only when
     * the adapter is notified or the list rebinds.
     */
    public AgentContactAdapter setContactList(List<Contact> contactList) {
        this.contactMap = setupData(contactList);
        return this;
    }

    @Override
    public int getItemViewType(int position) {
        // Any value that is not a Contact, which means a header String, is shown as a parent row.
        return contactMap.get(position) instanceof Contact ? TYPE_CHILD : TYPE_PARENT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_PARENT:
                return new ParentViewHolder(this.inflater.inflate(R.layout.item_contact_parent, parent, false));

            case TYPE_CHILD:
            // The default case shares the child layout, so an unknown view type still gets a
            // holder.
            default:
                return new ChildViewHolder(this.inflater.inflate(R.layout.item_contact_child, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ParentViewHolder) {
            ((ParentViewHolder) holder).category.setText((String) contactMap.get(position));

        } else if (holder instanceof ChildViewHolder) {
            Contact contact = (Contact) contactMap.get(position);

            ((ChildViewHolder) holder).name.setText(contact.getDisplayName());
            ((ChildViewHolder) holder).phone.setText(contact.getPhone().get(0));

            // A new listener is set on each bind and replaces the old one, so a recycled row never
            // reports the contact it showed before.
            holder.itemView.setOnClickListener(view -> {
                // Only contacts whose type is 0 reach the listener; a click on any other contact
                // does nothing.
                if (contact.getType() == 0) {
                    contactClickListener.onContactClick(contact);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return contactMap.size();
    }

    class ParentViewHolder extends RecyclerView.ViewHolder {
        TextView category;

        public ParentViewHolder(View itemView) {
            super(itemView);

            category = itemView.findViewById(R.id.category);
        }
    }

    class ChildViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView phone;

        View add;
        View invite;

        public ChildViewHolder(View itemView) {
            super(itemView);

            name = itemView.findViewById(R.id.name);
            phone = itemView.findViewById(R.id.phone);

            add = itemView.findViewById(R.id.add);
            invite = itemView.findViewById(R.id.invite);
        }
    }

    /**
     * For example, contacts A (stroke 3), B (stroke 2) and C (stroke 3) give the buckets [3:{A,C},
     * 2:{B}]. Sorting gives [2,3] and relabelling gives "2畫" and "3畫". The resulting map is
     * 0:"2畫", 1:B, 2:"3畫", 3:A, 4:C.
     */
    private Map<Integer, Object> setupData(List<Contact> contacts) {
        // A null list is treated as empty, which gives an empty map and zero items.
        List<Contact> contactList = contacts == null ? new ArrayList<>() : contacts;

        List<ContactCategory> catList = new ArrayList<>();
        List<ContactCategory> otherCatList = new ArrayList<>();

        for (Contact contact : contactList) {
            // Only the first character is looked up; an empty name looks up an empty string.
            String name = contact.getDisplayName() == null ? "" : contact.getDisplayName();
            int stroke = getWordStroke(name.substring(0, Math.min(1, name.length())));

            // Every name with no match gets stroke 0, so otherCatList ends up with at most one
            // category, keyed "0".
            if (stroke != 0) {
                addToCategory(catList, String.valueOf(stroke), contact);
            } else {
                addToCategory(otherCatList, String.valueOf(stroke), contact);
            }
        }

        // The sort compares the keys as integers, so "10" comes after "9". Relabelling to "N畫" has
        // to come after the sort, because Integer.valueOf would fail on the suffix.
        // toBlocking().single() runs the chain on the calling thread and returns the list.
        catList = Observable.from(catList)
                .toSortedList((c1, c2) -> Integer.valueOf(c1.getStroke()).compareTo(Integer.valueOf(c2.getStroke())))
                .flatMap(Observable::from)
                .map(category -> category.setStroke(String.format("%s畫", category.getStroke())))
                .toList().toBlocking().single();

        otherCatList = Observable.from(otherCatList)
                .toSortedList((c1, c2) -> c1.getStroke().compareTo(c2.getStroke()))
                .toBlocking().single();
        // The stroke-0 group always goes after all the numbered groups and keeps the bare label
        // "0".
        catList.addAll(otherCatList);

        Map<Integer, Object> map = new HashMap<>();

        int i = 0;

        // Each category adds a header key followed by its contacts, so i ends equal to the number
        // of headers plus the number of contacts. Within a group, contacts keep the order of the
        // input list.
        for (ContactCategory category : catList) {
            map.put(i++, category.getStroke());

            for (Contact contact : category.getContactList()) {
                map.put(i++, contact);
            }
        }

        return map;
    }

    /**
     * Searches the list in order and adds to the first category with an equal key. A new key is
     * added at the end, so categories keep the order in which they were first seen.
     */
    private void addToCategory(List<ContactCategory> catList, String stroke, Contact c) {
        boolean found = false;
        for (ContactCategory category : catList) {
            if (category.getStroke().equals(stroke)) {
                found = true;
                category.getContactList().add(c);
                break;
            }
        }

        if (!found) {
            ContactCategory category = new ContactCategory();
            category.setStroke(stroke);
            category.getContactList().add(c);

            catList.add(category);
        }
    }

    /**
     * Holds one group's key and its contacts. The key starts as a plain number string and becomes
     * "N畫" after sorting.
     */
    class ContactCategory {

        private String stroke;
        private List<Contact> contactList = new ArrayList<>();

        public String getStroke() {
            return stroke;
        }

        /**
         * Returns this so the map step in setupData can relabel a category and pass it on in one
         * expression.
         */
        public ContactCategory setStroke(String stroke) {
            this.stroke = stroke;
            return this;
        }

        public List<Contact> getContactList() {
            return this.contactList;
        }
    }

    // Returns the stroke count of a character from its Big5 code, or 0 if unknown
    private Integer getWordStroke(String str) {
        // strokeno starts at 0 and stays 0 unless a range matches or an exception is thrown.
        int word2BIG5, firstByte, lastByte, strokeno = 0;

        try {
            // An empty string, or a character that encodes to a single byte, leaves tmp shorter
            // than two bytes. Reading tmp[1] then throws, the catch handles it, and 0 is returned.
            byte[] tmp = str.getBytes("Big5");
            // Masking with 0xFF turns the signed byte into 0..255 before the shift, so high bytes
            // do not become negative. For example, bytes 0xA4 and 0x40 give (0xA4 << 8) + 0x40 =
            // 42048.
            firstByte = tmp[0] & 0x00FF;
            lastByte = tmp[1] & 0x00FF;
            word2BIG5 = ((firstByte << 8) + lastByte);

            // The branches are tested in order and the first match wins. A code that matches no
            // branch leaves strokeno at 0.
            if (((word2BIG5 == 42048) || (word2BIG5 == 42049))) {
                strokeno = 1;
            } else if (((word2BIG5 >= 42050) && (word2BIG5 <= 42067)) || ((word2BIG5 >= 51520) && (word2BIG5 <= 51524))) {
                strokeno = 2;
            } else if (((word2BIG5 >= 42068) && (word2BIG5 <= 42110)) || ((word2BIG5 >= 51525) && (word2BIG5 <= 51532))) {
                strokeno = 3;
            } else if (((word2BIG5 >= 42145) && (word2BIG5 <= 42237)) || ((word2BIG5 >= 51533) && (word2BIG5 <= 51554))) {
                strokeno = 4;
            } else if (((word2BIG5 >= 42238) && (word2BIG5 <= 42463)) || ((word2BIG5 >= 51555) && (word2BIG5 <= 51626))) {
                strokeno = 5;
            } else if (((word2BIG5 >= 42464) && (word2BIG5 <= 42729)) || ((word2BIG5 >= 51627) && (word2BIG5 <= 51801))) {
                strokeno = 6;
            } else if (((word2BIG5 >= 42730) && (word2BIG5 <= 43202)) || ((word2BIG5 >= 51802) && (word2BIG5 <= 52144))) {
                strokeno = 7;
            } else if (((word2BIG5 == 41568) || (word2BIG5 >= 43203) && (word2BIG5 <= 43844)) || ((word2BIG5 >= 52145) && (word2BIG5 <= 52700))) {
                strokeno = 8;
            } else if (((word2BIG5 == 41561) || (word2BIG5 == 63962) || (word2BIG5 >= 43845) && (word2BIG5 <= 44475)) || ((word2BIG5 >= 52701) && (word2BIG5 <= 53447))) {
                strokeno = 9;
            } else if (((word2BIG5 == 41562) || (word2BIG5 >= 44476) && (word2BIG5 <= 45229)) || ((word2BIG5 >= 53448) && (word2BIG5 <= 54346))) {
                strokeno = 10;
            } else if (((word2BIG5 == 41563) || (word2BIG5 == 41564) || (word2BIG5 >= 45230) && (word2BIG5 <= 46018)) || ((word2BIG5 >= 54347) && (word2BIG5 <= 55376))) {
                strokeno = 11;
            } else if (((word2BIG5 == 63963) || (word2BIG5 >= 46019) && (word2BIG5 <= 46786)) || ((word2BIG5 >= 55377) && (word2BIG5 <= 56496))) {
                strokeno = 12;
            } else if (((word2BIG5 == 41565) || (word2BIG5 == 41567) || (word2BIG5 == 50849) || (word2BIG5 == 63958) || (word2BIG5 == 63960) || (word2BIG5 >= 46787) && (word2BIG5 <= 47531)) || ((word2BIG5 >= 56497) && (word2BIG5 <= 57583))) {
                strokeno = 13;
            } else if (((word2BIG5 == 63964) || (word2BIG5 >= 47532) && (word2BIG5 <= 48116)) || ((word2BIG5 >= 57584) && (word2BIG5 <= 58597))) {
                strokeno = 14;
            } else if (((word2BIG5 == 41569) || (word2BIG5 >= 48117) && (word2BIG5 <= 48806)) || ((word2BIG5 >= 58598) && (word2BIG5 <= 59635))) {
                strokeno = 15;
            } else if (((word2BIG5 == 41566) || (word2BIG5 == 63959) || (word2BIG5 == 63961) || (word2BIG5 >= 48807) && (word2BIG5 <= 49268)) || ((word2BIG5 >= 59636) && (word2BIG5 <= 60600))) {
                strokeno = 16;
            } else if (((word2BIG5 >= 49269) && (word2BIG5 <= 49742)) || ((word2BIG5 >= 60601) && (word2BIG5 <= 61366))) {
                strokeno = 17;
            } else if (((word2BIG5 >= 49743) && (word2BIG5 <= 50014)) || ((word2BIG5 >= 61367) && (word2BIG5 <= 61930))) {
                strokeno = 18;
            } else if (((word2BIG5 >= 50015) && (word2BIG5 <= 50260)) || ((word2BIG5 >= 61931) && (word2BIG5 <= 62460))) {
                strokeno = 19;
            } else if (((word2BIG5 >= 50261) && (word2BIG5 <= 50390)) || ((word2BIG5 >= 62461) && (word2BIG5 <= 62911))) {
                strokeno = 20;
            } else if (((word2BIG5 >= 50391) && (word2BIG5 <= 50538)) || ((word2BIG5 >= 62912) && (word2BIG5 <= 63189))) {
                strokeno = 21;
            } else if (((word2BIG5 >= 50539) && (word2BIG5 <= 50631)) || ((word2BIG5 >= 63190) && (word2BIG5 <= 63439))) {
                strokeno = 22;
            } else if (((word2BIG5 >= 50632) && (word2BIG5 <= 50672)) || ((word2BIG5 >= 63440) && (word2BIG5 <= 63652))) {
                strokeno = 23;
            } else if (((word2BIG5 >= 50673) && (word2BIG5 <= 50772)) || ((word2BIG5 >= 63653) && (word2BIG5 <= 63725))) {
                strokeno = 24;
            } else if (((word2BIG5 >= 50773) && (word2BIG5 <= 50788)) || ((word2BIG5 >= 63726) && (word2BIG5 <= 63850))) {
                strokeno = 25;
            } else if (((word2BIG5 >= 50789) && (word2BIG5 <= 50795)) || ((word2BIG5 >= 63851) && (word2BIG5 <= 63905))) {
                strokeno = 26;
            } else if (((word2BIG5 >= 50796) && (word2BIG5 <= 50805)) || ((word2BIG5 >= 63906) && (word2BIG5 <= 63929))) {
                strokeno = 27;
            } else if (((word2BIG5 >= 50806) && (word2BIG5 <= 50808)) || ((word2BIG5 >= 63930) && (word2BIG5 <= 63941))) {
                strokeno = 28;
            } else if (((word2BIG5 >= 50809) && (word2BIG5 <= 50812)) || ((word2BIG5 >= 63943) && (word2BIG5 <= 63947))) {
                strokeno = 29;
            } else if (((word2BIG5 == 50813) || (word2BIG5 >= 63948) && (word2BIG5 <= 63951))) {
                strokeno = 30;
            } else if (((word2BIG5 == 63952))) {
                strokeno = 31;
            } else if (((word2BIG5 == 50814) || word2BIG5 == 63953)) {
                strokeno = 32;
            } else if (((word2BIG5 == 63942) || (word2BIG5 == 63954))) {
                strokeno = 33;
            } else if (((word2BIG5 == 63955))) {
                strokeno = 35;
            } else if (((word2BIG5 == 63956))) {
                strokeno = 36;
            } else if (((word2BIG5 == 63957))) {
                strokeno = 48;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return strokeno;
    }

    public interface OnContactClickListener {
        void onContactClick(Contact contact);
    }
}
