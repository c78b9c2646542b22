/*
 * Serializable contact record with an id, a display name, a phone list and an integer type; the
 * setters for id, name and type return the same object so calls can be chained. Equality is
 * decided per argument type: against a Friend by phone-list membership, against a ContactPhoneV9
 * by id.
 */
package dbx.weltavan.models

import java.io.Serializable

class ContactV9 : Serializable {
    internal var id: String? = null
    private var displayName: String? = null
    private var phone: MutableList<String>? = null
    private var type = 0

    private val typeAdd = 1

    val typeInvite = 2

    fun getId(): String? {
        return id
    }

    fun setId(id: String?): ContactV9 {
        this.id = id
        return this
    }

    fun getDisplayName(): String? {
        return displayName
    }

    fun setDisplayName(displayName: String?): ContactV9 {
        this.displayName = displayName
        return this
    }

    /**
     * Creates and stores an empty list on the first call when none is set, so the returned list is
     * the stored field itself and additions made through it are kept.
     */
    fun getPhone(): MutableList<String> {
        if (phone == null) {
            phone = arrayListOf()
        }
        return phone as MutableList<String>
    }

    fun setPhone(phone: MutableList<String>?) {
        this.phone = phone
    }

    fun getType(): Int {
        return type
    }

    fun setType(type: Int): ContactV9 {
        this.type = type
        return this
    }

    /**
     * A Friend matches only when phone is set and contains its account. A ContactPhoneV9 matches on
     * id. Anything else matches only by identity.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Friend) {
            if (phone != null) phone!!.contains(other.getAccount()) else false
        } else if (other is ContactPhoneV9) {
            id == other.id
        } else super.equals(other)
    }

    override fun hashCode(): Int {
        // typeAdd and typeInvite are fixed values, so they only add a constant offset; the hash
        // varies with id, displayName, phone and type.
        var result = typeAdd
        result = 31 * result + typeInvite
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (displayName?.hashCode() ?: 0)
        result = 31 * result + (phone?.hashCode() ?: 0)
        result = 31 * result + type
        return result
    }
}
