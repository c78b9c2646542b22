/*
 * View type codes that RecordListItemAdapter returns and switches on.
 */
package dbx.weltavan.v9.record.adapter

internal const val ITEM_VIEW_TYPE_ITEM = (1)
internal const val ITEM_VIEW_TYPE_TITLE = (2)
internal const val ITEM_VIEW_TYPE_FOOTER = (3)
internal const val ITEM_VIEW_TYPE_ERROR = (4)
