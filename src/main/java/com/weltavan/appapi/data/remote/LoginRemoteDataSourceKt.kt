package com.weltavan.appapi.data.remote

/**APP 登入*/
const val DISPATCH_AUTH_APP_LOGIN = "/DispatchAuth/AppLogin"

/**APP 刷新 Token*/
const val DISPATCH_AUTH_APP_REFRESH_TOKEN = "/DispatchAuth/RefreshToken"

/**APP 登出*/
const val DISPATCH_AUTH_APP_LOGOUT = "/DispatchAuth/Logout"

/**APP 換 DToken*/
const val DISPATCH_AUTH_APP_GET_TOKEN_BY_LOGIN = "/DispatchAuth/GetTokenByLogin"

/**排程開啟 APP*/
const val LOADING_GET_DEFAULT = "Loading/GetDefault"
