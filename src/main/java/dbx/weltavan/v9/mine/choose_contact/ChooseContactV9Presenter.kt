/*
 * Reads device contacts through the ContentResolver and matches each one to a normalized mobile
 * number. Navigation requests are passed to the router. onDestroyView releases the interactor and
 * unregisters the router.
 */
package dbx.weltavan.v9.mine.choose_contact

import android.content.ContentResolver
import android.content.Context
import android.provider.ContactsContract
import dbx.weltavan.v9.mine.choose_contact.model.ContactPhoneV9
import dbx.weltavan.v9.mine.choose_contact.model.ContactV9
import dbx.weltavan.v9.payment.base.BasePresenter

class ChooseContactV9Presenter(
    private val appContext: Context,
    private val interactor: ChooseContactV9Interactor,
    private val router: ChooseContactV9Router
) : BasePresenter(appContext), ChooseContactV9Contract.Presenter {

    private var contactList : MutableList<ContactV9> = mutableListOf()


    override fun popBack(){
        router.popBack()
    }

    /**
     * Normalizes every phone row first and keeps only 10-digit numbers starting with 09. It then
     * keeps contacts flagged as having a number and pairs each with a phone entry. If the contacts
     * cursor has no rows, or any exception occurs (for example a null HAS_PHONE_NUMBER failing
     * toInt), the method falls through and returns the field contactList instead of the local
     * list.
     */
    override fun getContactList(): List<ContactV9> {
        try {
            val contactList: MutableList<ContactV9> = mutableListOf()
            val contactPhoneList = mutableListOf<ContactPhoneV9>()
            val contentResolver: ContentResolver = appContext.contentResolver
            val cursor = contentResolver.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null)
            val contactPhoneCursor = contentResolver.query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                null,
                null,
                null,
                null
            )

            if (cursor == null) {
                return contactList
            }

            if (contactPhoneCursor != null) {
                while (contactPhoneCursor.moveToNext()) {
                    var phone = contactPhoneCursor.getString(
                        contactPhoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
                    ) ?: continue
                    // Example: "+886 912-345-678" becomes "0 912-345-678", then "0912345678" once
                    // dashes and spaces are removed. That is 10 digits starting with 09, so it is
                    // kept.
                    phone = phone.replace("+886", "0").replace("-", "").replace(" ", "").trim { it <= ' ' }
                    // Handles numbers stored without the plus sign: "886912345678" becomes
                    // "0912345678".
                    if (phone.startsWith("886")) phone = phone.replaceFirst("886", "0")
                    if (phone.length == 10 && phone.startsWith("09")) {
                        val contactPhone = ContactPhoneV9()
                        contactPhone.id = contactPhoneCursor.getString(contactPhoneCursor.getColumnIndex(
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID))
                        contactPhone.setPhone(phone)
                        contactPhoneList.add(contactPhone)
                    }
                }
            }

            contactPhoneCursor?.close()

            if (cursor.count > 0) {
                while (cursor.moveToNext()) {
                    val contact = ContactV9()
                    contact.id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID))
                    contact.setDisplayName(cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)))

                    val hasPhoneNumber = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER))
                    if (hasPhoneNumber.toInt() > 0) {
                        contactList.add(contact)
                    }
                }

                cursor.close()

                // Keep only contacts that have a matching mobile number
                val iterator = contactList.iterator()
                while (iterator.hasNext()) {
                    val contact = iterator.next()
                    // The lookup uses indexOf, so a match depends on the equals of the list
                    // elements, and only the first matching phone entry is used.
                    val indexOfContactPhone = (contactPhoneList as List<Any>).indexOf(contact)
                    if (indexOfContactPhone != -1) {
                        // Each contact ends up with exactly one number, even if several of its
                        // rows passed the filter.
                        contact.setPhone(mutableListOf(contactPhoneList[indexOfContactPhone].getPhone().orEmpty()))
                    } else {
                        iterator.remove()
                    }
                }
                return contactList
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return contactList
    }

    override fun closePage() {
        router.finish()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        interactor.disposable()
        // Unregistering clears the router's fragment reference, so later navigation calls do
        // nothing.
        router.unregister()
    }


}
