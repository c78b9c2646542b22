package dbx.weltavan.v9.mine.feedback

/**
 * Identifiers for the message-type list and the reply-type list.
 */
const val MSG_LIST = "MSG_LIST"
const val REPLY_LIST = "REPLY_LIST"

/*
* 默認種類
* */
const val  MSG_LIST_DEFAULT = 1
const val  REPLY_LIST_DEFAULT_NO_REPLY_REQUIRED = 1 // 無需回覆
