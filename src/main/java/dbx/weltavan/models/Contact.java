/*
 * Serializable phone contact with an id, display name, phone list and type. Its setters return
 * this so calls can be chained, and equals compares it against Friend and ContactPhone objects.
 */
package dbx.weltavan.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Contact implements Serializable {
    private String id;

    private String displayName;

    private List<String> phone;

    private int type;

    /**
     * Values for the type field. A new Contact has type 0, which matches neither constant.
     */
    public static final int TYPE_ADD = 1;

    public static final int TYPE_INVITE = 2;

    public String getId() {
        return id;
    }

    public Contact setId(String id) {
        this.id = id;
        return this;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Contact setDisplayName(String displayName) {
        this.displayName = displayName;
        return this;
    }

    public List<String> getPhone() {
        // Creates the list on first read, so getPhone never returns null and equals can call
        // contains without a null check.
        if (phone == null) {
            phone = new ArrayList<>();
        }
        return phone;
    }

    public Contact setPhone(List<String> phone) {
        this.phone = phone;
        return this;
    }

    public int getType() {
        return type;
    }

    public Contact setType(int type) {
        this.type = type;
        return this;
    }

    /**
     * Equals a Friend when the phone list contains its account, and a ContactPhone when the ids
     * match. Anything else, another Contact included, falls back to Object identity.
     */
    @Override
    public boolean equals(Object target) {
        if (target instanceof Friend) {
            return getPhone().contains(((Friend) target).getAccount());
        }

        if (target instanceof ContactPhone) {
            // Throws NullPointerException when this contact's id is null.
            return id.equals(((ContactPhone) target).getId());
        }

        return super.equals(target);
    }
}
