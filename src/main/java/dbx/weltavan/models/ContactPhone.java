/*
 * Mutable holder of two strings, a contact id and a phone number, both null until set.
 */
package dbx.weltavan.models;

/**
 * One phone number of a device contact, with the id of the contact it belongs to.
 */
public class ContactPhone {

    private String id;
    private String phone;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
