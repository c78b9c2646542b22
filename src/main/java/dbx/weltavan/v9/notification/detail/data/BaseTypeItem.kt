/*
 * Common parent of notification detail rows, whose mutable type defaults to push.
 */
package dbx.weltavan.v9.notification.detail.data

abstract class BaseTypeItem(var type: NotificationItemType = NotificationItemType.ADAPTER_PUSH_MSG)
