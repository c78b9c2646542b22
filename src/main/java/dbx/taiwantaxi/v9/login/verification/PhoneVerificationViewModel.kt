package dbx.weltavan.v9.login.verification

/**
 * Taiwan's telephone country calling code, stored without the leading plus sign.
 */
const val CURRENT_COUNTRY_CODE = 886
