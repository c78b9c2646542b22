package dbx.weltavan.views

// -------------------- WebView --------------------

const val USERID = "UserId"

/**
 * These key strings are used exactly as written, so casing must stay unchanged.
 */
const val ACCESSTOKEN = "AccessToken"

const val KEYTOKEN = "KeyToken"

const val SIGNATURE = "Signature"
