package dbx.weltavan.v9.analytics.model

//在登入前, 用於打開APP的trace
const val BEFORE_LOGIN_TRACE = "before_login_trace"

//在登入後, 用於打開APP的trace
const val AFTER_LOGIN_TRACE = "after_login_trace"
