/*
 * Turns a contact content URI into a ContactInfo of display name and phone number. getContactInfo
 * runs on the IO dispatcher and reads the contact's _ID from the URI. queryContactInfoById then
 * looks up the phone rows for that ID. A null cursor or empty result at either step yields null.
 */
package com.business.globalexpress.data.repository

import android.content.Context
import android.net.Uri
import android.provider.ContactsContract
import com.business.globalexpress.ui.screen.deliveryinfo.ContactInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ContactsRepository(private val context: Context) {

    suspend fun getContactInfo(contactUri: Uri): ContactInfo? {
        return withContext(Dispatchers.IO) {
            context.contentResolver.query(contactUri, arrayOf(ContactsContract.Contacts._ID), null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    // getColumnIndex returns -1 for a missing column, but _ID is the only
                    // projected column, so it is present.
                    cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID))
                } else null
            }?.let { contactId ->
                queryContactInfoById(contactId)
            }
        }
    }

    private fun queryContactInfoById(contactId: String): ContactInfo? {
        val projection = arrayOf(
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.NUMBER
        )
        val selection = ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?"
        val selectionArgs = arrayOf(contactId)

        return context.contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, selection, selectionArgs, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                val nameIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)
                val phoneIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
                ContactInfo(cursor.getString(nameIndex), cursor.getString(phoneIndex))
            } else null
        }
    }
}
