/*
 * Shows a contact list grouped under header rows by the stroke count of the first character of
 * each display name, as returned by getWordStroke from that character's BIG5 bytes. setupData
 * builds the groups and sorts the numbered ones in ascending order, with a "0" group for unmatched
 * names placed last. It then flattens the groups into a position-keyed map in which each header
 * String is followed by its contacts. getItemViewType, getItemCount and onBindViewHolder all read
 * that map. Contact rows send taps to one of three listeners, chosen by the contact's type and set
 * through chained setters.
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

public class ContactAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_PARENT = 0;
    private static final int TYPE_CHILD = 1;

    private LayoutInflater inflater;
    private Context context;

    /**
     * Maps each adapter position, from 0 to size-1 with no gaps, to either a header label String
     * or a Contact; setupData replaces it whole and nothing edits it in place.
     */
    private Map<Integer, Object> contactMap;


    public interface OnContactClickListener {
        void onContactClick(Contact contact);
    }

    public interface OnAddClickListener {
        void onAddContact(Contact contact);
    }

    public interface OnInviteClickListener {
        void onInvite(Contact contact);
    }

    /**
     * Each listener is called without a null check, so the one that matches a shown contact's type
     * must be set before that row is tapped.
     */
    private OnContactClickListener contactClickListener;
    private OnAddClickListener addClickListener;
    private OnInviteClickListener inviteClickListener;

    public ContactAdapter setContactClickListener(OnContactClickListener contactClickListener) {
        this.contactClickListener = contactClickListener;
        return this;
    }

    public ContactAdapter setInviteClickListener(OnInviteClickListener inviteClickListener) {
        this.inviteClickListener = inviteClickListener;
        return this;
    }

    public ContactAdapter setAddClickListener(OnAddClickListener addClickListener) {
        this.addClickListener = addClickListener;
        return this;
    }

    /**
     * Builds the grouped map at once; a null list gives an empty adapter.
     */
    public ContactAdapter(Context context, List<Contact> contactList) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        contactMap = setupData(contactList);
    }

    /**
     * Replaces the map without calling notifyDataSetChanged, so the caller must refresh the
     * RecyclerView afterward for the new list to show.
     */
    public ContactAdapter setContactList(List<Contact> contactList) {
        contactMap = setupData(contactList);
        return this;
    }

    @Override
    public int getItemViewType(int position) {
        // Headers are stored as Strings, so any entry that is not a Contact is treated as a
        // header.
        if (contactMap.get(position) instanceof Contact)
            return TYPE_CHILD;
        else
            return TYPE_PARENT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == TYPE_PARENT ? new ParentViewHolder(inflater.inflate(R.layout.item_contact_parent, parent, false))
                : new ChildViewHolder(inflater.inflate(R.layout.item_contact_child, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ContactAdapter.ParentViewHolder) {
            ((ParentViewHolder) holder).category.setText((String) contactMap.get(position));
        } else if (holder instanceof ContactAdapter.ChildViewHolder) {
            // The phone list must hold at least one number, since only the first one is shown.
            Contact data = (Contact) contactMap.get(position);
            ((ChildViewHolder) holder).name.setText(data.getDisplayName());

            ((ChildViewHolder) holder).phone.setText(data.getPhone().get(0));

            // The whole row reacts only for type 0; types 1 and 2 act through the add and invite
            // buttons instead.
            holder.itemView.setOnClickListener(v -> {
                if (data.getType() == 0)
                    contactClickListener.onContactClick(data);
            });

            ((ChildViewHolder) holder).add.setVisibility(View.GONE);
            ((ChildViewHolder) holder).invite.setVisibility(View.GONE);

            // Both buttons were hidden just above because holders are reused, so type 1 shows only
            // add, type 2 shows only invite, and any other type shows neither.
            if (data.getType() == 1) {
                ((ChildViewHolder) holder).add.setVisibility(View.VISIBLE);
                ((ChildViewHolder) holder).add.setOnClickListener(v -> addClickListener.onAddContact(data));
            } else if (data.getType() == 2) {
                ((ChildViewHolder) holder).invite.setVisibility(View.VISIBLE);
                ((ChildViewHolder) holder).invite.setOnClickListener(v -> inviteClickListener.onInvite(data));
            }
        }
    }

    @Override
    public int getItemCount() {
        // Equals the number of headers plus the number of contacts, since each one has its own map
        // key.
        return contactMap.size();
    }

    /**
     * Groups contacts by first-character stroke count and returns the flattened position map. The
     * numbered groups come first, sorted numerically and labelled, then the "0" group.
     */
    private Map<Integer, Object> setupData(List<Contact> contactList) {
        if (contactList == null)
            contactList = new ArrayList<>();

        List<ContactCategory> combineCategoryList = new ArrayList<>();
        List<ContactCategory> categoryList = new ArrayList<>();
        List<ContactCategory> otherCategoryList = new ArrayList<>();

        for (Contact contact : contactList) {
            // A null name is treated as empty; substring takes at most one character, so an empty
            // name passes "" and gets stroke 0.
            String name = contact.getDisplayName() == null ? "" : contact.getDisplayName();
            int stroke = getWordStroke(name.substring(0, Math.min(1, name.length())));
            // Stroke 0 comes from an unmatched or unreadable first character. Those contacts go
            // into a single "0" group, kept apart so that it follows every numbered group.
            if (stroke == 0)
                addToCategory(otherCategoryList, String.valueOf(stroke), contact);
            else
                addToCategory(combineCategoryList, String.valueOf(stroke), contact);
        }

        // The sort parses the keys as integers, so "10" follows "9" rather than "1". The label
        // suffix is added only after sorting because the parse would fail on suffixed labels; for
        // example, "5" becomes "5畫" only at this point.
        combineCategoryList = Observable.from(combineCategoryList)
                .toSortedList(((o1, o2) -> Integer.valueOf(o1.getStroke()).compareTo(Integer.valueOf(o2.getStroke()))))
                .flatMap(Observable::from)
                .map(contactCategory -> contactCategory.setStroke(String.format("%s畫", contactCategory.getStroke())))
                .toList()
                .toBlocking()
                .single();

        // Every group here has the key "0", so this list holds at most one group and the sort
        // leaves it unchanged.
        otherCategoryList = Observable.from(otherCategoryList)
                .toSortedList(((o1, o2) -> o1.getStroke().compareTo(o2.getStroke())))
                .toBlocking()
                .single();

        categoryList.addAll(combineCategoryList);
        categoryList.addAll(otherCategoryList);

        // Flattens the groups into consecutive keys. For example, a "3畫" group with two contacts
        // and a "0" group with one give {0:"3畫", 1:c1, 2:c2, 3:"0", 4:c3}, which is five rows.
        // Contacts keep their input order within each group.
        Map<Integer, Object> map = new HashMap<>();
        int i = 0;
        for (ContactCategory category : categoryList) {
            map.put(i, category.getStroke());
            i++;
            for (Contact contact : category.getContactList()) {
                map.put(i, contact);
                i++;
            }
        }

        return map;
    }

    /**
     * Searches the list linearly for a group whose stroke string is equal. It adds the contact to
     * that group or appends a new one, so groups stay in first-seen order until setupData sorts
     * them.
     */
    private void addToCategory(List<ContactCategory> categoryList, String stroke, Contact contact) {
        boolean isExist = false;
        for (ContactCategory category : categoryList)
            if (category.getStroke().equals(stroke)) {
                category.getContactList().add(contact);
                isExist = true;
                break;
            }
        if (!isExist) {
            ContactCategory category = new ContactCategory();
            category.setStroke(stroke);
            category.getContactList().add(contact);
            categoryList.add(category);
        }
    }

    /**
     * Encodes the text as BIG5, joins the first two bytes into a 16-bit code, and returns the
     * stroke count whose code ranges contain that code, or 0 when none do.
     */
    private Integer getWordStroke(String word) {
        int stroke = 0;

        try {
            byte[] bits = word.getBytes("BIG5");
            // The bytes are joined high byte first: 0xA4 and 0x40 give (0xA4 << 8) + 0x40 =
            // 0xA440, which the first branch maps to 1. An empty word, or one that encodes to a
            // single byte, puts bits[0] or bits[1] out of range; the catch below handles that and
            // 0 is returned.
            int code = ((bits[0] & 0xff) << 8) + (bits[1] & 0xff);
            if (code == 0xA440 || code == 0xA441) {
                //1 stroke
                stroke = 1;
            } else if ((code >= 0xA442 && code <= 0xA453) || (code >= 0xC940 && code <= 0xC944)) {
                //2 strokes
                stroke = 2;
            } else if ((code >= 0xA454 && code <= 0xA47E) || (code >= 0xC945 && code <= 0xC94C)) {
                //3 strokes
                stroke = 3;
            } else if ((code >= 0xA4A1 && code <= 0xA4FD) || (code >= 0xC94D && code <= 0xC962)) {
                //4 strokes
                stroke = 4;
            } else if ((code >= 0xA4FE && code <= 0xA5DF) || (code >= 0xC963 && code <= 0xC9AA)) {
                //5 strokes
                stroke = 5;
            } else if ((code >= 0xA5E0 && code <= 0xA6E9) || (code >= 0xC9AB && code <= 0xCA59)) {
                //6 strokes
                stroke = 6;
            } else if ((code >= 0xA6EA && code <= 0xA8C2) || (code >= 0xCA5A && code <= 0xCBB0)) {
                //7 strokes
                stroke = 7;
            } else if (code == 0xA260 || (code >= 0xA8C3 && code <= 0xAB44) || (code >= 0xCBB1 && code <= 0xCDDC)) {
                //8 strokes
                stroke = 8;
            } else if (code == 0xA259 || code == 0xF9DA || (code >= 0xAB45 && code <= 0xADBB) || (code >= 0xCDDD && code <= 0xD0C7)) {
                //9 strokes
                stroke = 9;
            } else if (code == 0xA25A || (code >= 0xADBC && code <= 0xB0AD) || (code >= 0xD0C8 && code <= 0xD44A)) {
                //10 strokes
                stroke = 10;
            } else if (code == 0xA25B || code == 0xA25C || (code >= 0xB0AE && code <= 0xB3C2) || (code >= 0xD44B && code <= 0xD850)) {
                //11 strokes
                stroke = 11;
            } else if (code == 0xF9DB || (code >= 0xB3C3 && code <= 0xB6C2) || (code >= 0xD851 && code <= 0xDCB0)) {
                //12 strokes
                stroke = 12;
            } else if (code == 0xA25D || code == 0xA25F || code == 0xC6A1 || code == 0xF9D6 || code == 0xF9D8 || (code >= 0xB6C3 && code <= 0xB9AB) || (code >= 0xDCB1 && code <= 0xE0EF)) {
                //13 strokes
                stroke = 13;
            } else if (code == 0xF9DC || (code >= 0xB9AC && code <= 0xBBF4) || (code >= 0xE0F0 && code <= 0xE4E5)) {
                //14 strokes
                stroke = 14;
            } else if (code == 0xA261 || (code >= 0xBBF5 && code <= 0xBEA6) || (code >= 0xE4E6 && code <= 0xE8F3)) {
                //15 strokes
                stroke = 15;
            } else if (code == 0xA25E || code == 0xF9D7 || code == 0xF9D9 || (code >= 0xBEA7 && code <= 0xC074) || (code >= 0xE8F4 && code <= 0xECB8)) {
                //16 strokes
                stroke = 16;
            } else if ((code >= 0xC075 && code <= 0xC24E) || (code >= 0xECB9 && code <= 0xEFB6)) {
                //17 strokes
                stroke = 17;
            } else if ((code >= 0xC24F && code <= 0xC35E) || (code >= 0xEFB7 && code <= 0xF1EA)) {
                //18 strokes
                stroke = 18;
            } else if ((code >= 0xC35F && code <= 0xC454) || (code >= 0xF1EB && code <= 0xF3FC)) {
                //19 strokes
                stroke = 19;
            } else if ((code >= 0xC455 && code <= 0xC4D6) || (code >= 0xF3FD && code <= 0xF5BF)) {
                //20 strokes
                stroke = 20;
            } else if ((code >= 0xC4D7 && code <= 0xC56A) || (code >= 0xF5C0 && code <= 0xF6D5)) {
                //21 strokes
                stroke = 21;
            } else if ((code >= 0xC56B && code <= 0xC5C7) || (code >= 0xF6D6 && code <= 0xF7CF)) {
                //22 strokes
                stroke = 22;
            } else if ((code >= 0xC5C8 && code <= 0xC5F0) || (code >= 0xF7D0 && code <= 0xF8A4)) {
                //23 strokes
                stroke = 23;
            } else if ((code >= 0xC5F1 && code <= 0xC654) || (code >= 0xF8A5 && code <= 0xF8ED)) {
                //24 strokes
                stroke = 24;
            } else if ((code >= 0xC655 && code <= 0xC664) || (code >= 0xF8EE && code <= 0xF96A)) {
                //25 strokes
                stroke = 25;
            } else if ((code >= 0xC665 && code <= 0xC66B) || (code >= 0xF96B && code <= 0xF9A1)) {
                //26 strokes
                stroke = 26;
            } else if ((code >= 0xC66C && code <= 0xC675) || (code >= 0xF9A2 && code <= 0xF9B9)) {
                //27 strokes
                stroke = 27;
            } else if ((code >= 0xC676 && code <= 0xC678) || (code >= 0xF9BA && code <= 0xF9C5)) {
                //28 strokes
                stroke = 28;
            } else if ((code >= 0xC679 && code <= 0xC67C) || (code >= 0xF9C7 && code <= 0xF9CB)) {
                //29 strokes
                stroke = 29;
            } else if (code == 0xC67D || (code >= 0xF9CC && code <= 0xF9CF)) {
                //30 strokes
                stroke = 30;
            } else if (code == 0xF9D0) {
                //31 strokes
                stroke = 31;
            } else if (code == 0xC67E || code == 0xF9D1) {
                //32 strokes
                stroke = 32;
            } else if (code == 0xF9C6 || code == 0xF9D2) {
                //33 strokes
                stroke = 33;
            } else if (code == 0xF9D3) {
                //35 strokes
                stroke = 35;
            } else if (code == 0xF9D4) {
                //36 strokes
                stroke = 36;
            } else if (code == 0xF9D5) {
                //48 strokes
                stroke = 48;
            } else {
                //0 strokes
                stroke = 0;
            }
        } catch (Exception e) {
            // Any failure here, including a byte array that is too short or a missing BIG5
            // charset, is only logged, and the method returns the initial 0.
            e.printStackTrace();
        }
        return stroke;
    }

    /**
     * Holder for a header row; category shows the group label taken from the map.
     */
    class ParentViewHolder extends RecyclerView.ViewHolder {
        TextView category;

        public ParentViewHolder(View itemView) {
            super(itemView);
            category = itemView.findViewById(R.id.category);
        }
    }

    /**
     * Holder for a contact row; onBindViewHolder sets the visibility of the add and invite views
     * for each contact type.
     */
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
     * A mutable group used only while setupData runs. stroke holds the numeric key, which is later
     * replaced by its display label, and contactList starts empty so addToCategory can append to
     * it directly.
     */
    class ContactCategory {
        private String stroke;
        private List<Contact> contactList;

        public ContactCategory() {
            contactList = new ArrayList<>();
        }

        public String getStroke() {
            return stroke;
        }

        /**
         * Returns this so that it can be used inside the map step of the sort chain.
         */
        public ContactCategory setStroke(String stroke) {
            this.stroke = stroke;
            return this;
        }

        public List<Contact> getContactList() {
            return contactList;
        }
    }
}
