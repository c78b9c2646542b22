/*
 * Reports logged in only when access and refresh tokens are both non-null.
 */
package com.weltavan.appapi.utils.global_express

fun GlobalExpressUserData.checkIsLogin(): Boolean = accessToken != null && refreshToken != null
