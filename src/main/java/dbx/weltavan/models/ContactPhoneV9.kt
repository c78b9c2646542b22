/*
 * Holds a contact id and one phone number with plain getters and setters. Equality against a
 * ContactV9 compares only ids, while anything else, including another ContactPhoneV9, falls back
 * to identity.
 */
package dbx.weltavan.models

class ContactPhoneV9 {
    internal var id: String? = null
    private var phone: String? = null

    fun getId(): String? {
        return id
    }

    fun setId(id: String?) {
        this.id = id
    }

    fun getPhone(): String? {
        return phone
    }

    fun setPhone(phone: String) {
        this.phone = phone
    }

    override fun equals(other: Any?): Boolean {
        return if (other is ContactV9) {
            id == other.id
        } else super.equals(other)
    }

    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (phone?.hashCode() ?: 0)
        return result
    }
}
