package dbx.weltavan.v9.login.verification

// International calling code for Taiwan
const val TW_COUNTRY_CODE = 886
