/*
 * Mutable holder of a contact id and one phone number.
 */
package dbx.weltavan.v9.mine.choose_contact.model

class ContactPhoneV9 {
    internal var id: String? = null
    private var phone: String? = null

    fun getId(): String? = id

    fun setId(id: String?) {
        this.id = id
    }

    fun getPhone(): String? = phone

    fun setPhone(phone: String) {
        this.phone = phone
    }

    /**
     * Only a ContactV9 is compared by id; any other object falls back to identity equality.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is ContactV9) {
            id == other.id
        } else {
            super.equals(other)
        }
    }

    override fun hashCode(): Int {
        // A null id or phone hashes to 0.
        var result = id.hashCode()
        result = 31 * result + phone.hashCode()
        return result
    }
}
