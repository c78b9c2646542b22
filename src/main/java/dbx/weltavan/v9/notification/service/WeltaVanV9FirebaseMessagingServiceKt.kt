/*
 * Declares the shared MESSAGE_EVENT string constant as a top-level value.
 */
@file:JvmName("TaiwanTaxiV9FirebaseMessagingServiceKt")

package dbx.weltavan.v9.notification.service

const val MESSAGE_EVENT = "messageEvent"
