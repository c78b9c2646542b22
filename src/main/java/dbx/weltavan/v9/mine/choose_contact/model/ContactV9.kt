/*
 * Serializable contact record with an id, a display name, a lazily created phone list and an
 * integer type. The id and name setters return the instance so calls can be chained.
 */
package dbx.weltavan.v9.mine.choose_contact.model

import java.io.Serializable

class ContactV9 : Serializable {
    internal var id: String? = null
    private var displayName: String? = null
    private var phone: MutableList<String>? = null
    private val typeAdd = 1
    private val typeInvite = 2
    private var type: Int = 0

    fun getTypeInvite(): Int = typeInvite

    fun getId(): String? = id

    fun setId(id: String?): ContactV9 {
        this.id = id
        return this
    }

    fun getDisplayName(): String? = displayName

    fun setDisplayName(displayName: String?): ContactV9 {
        this.displayName = displayName
        return this
    }

    // Creates the list on first access so callers never get null
    fun getPhone(): MutableList<String> {
        if (phone == null) {
            phone = ArrayList()
        }
        return phone!!
    }

    /**
     * Passing null is allowed; the next getPhone call replaces it with an empty list.
     */
    fun setPhone(phone: MutableList<String>?) {
        this.phone = phone
    }

    fun getType(): Int = type

    /**
     * Only a ContactPhoneV9 is compared by id; anything else uses identity.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is ContactPhoneV9) {
            id == other.id
        } else {
            super.equals(other)
        }
    }

    /**
     * With every field null and type 0, the result runs 1, then 33, 1023, 31713, 983103, and
     * finally 30476193.
     */
    override fun hashCode(): Int {
        var result = typeAdd
        result = 31 * result + typeInvite
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (displayName?.hashCode() ?: 0)
        result = 31 * result + (phone?.hashCode() ?: 0)
        result = 31 * result + type
        return result
    }
}
