package dbx.weltavan.v9.mainpage

/**
 * These are Intent extra keys. Senders and readers must use these exact strings.
 */
const val INTENT_TO_IS_APP_OPEN = "INTENT_TO_IS_APP_OPEN"
const val INTENT_TO_PAGE = "INTENT_TO_PAGE"
const val INTENT_TO_SUB_EX_TAXI_TYPE = "INTENT_TO_SUB_EX_TAXI_TYPE"
const val INTENT_TO_SUB_PAGE = "INTENT_TO_SUB_PAGE"
