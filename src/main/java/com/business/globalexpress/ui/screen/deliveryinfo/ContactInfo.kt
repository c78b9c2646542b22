/*
 * Holds a contact's name and phone as plain, unvalidated strings.
 */
package com.business.globalexpress.ui.screen.deliveryinfo

data class ContactInfo(
    val name:String,
    val phone:String,
)
