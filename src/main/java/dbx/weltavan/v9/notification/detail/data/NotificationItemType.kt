/*
 * Row kinds for the notification detail list, each with a numeric code.
 */
package dbx.weltavan.v9.notification.detail.data

enum class NotificationItemType(val value: Int) {
  ADAPTER_PUSH_MSG(1),
  ADAPTER_ANNOUNCE_MSG(2)
}
