/*
 * Holds the member info. Login state is true only while memberInfo is non-null, and clear()
 * returns it to logged out.
 */
package com.business.globalexpress.data.local

import com.business.globalexpress.data.model.api.api_obj.MemberInfoObj

/**
 * 負責管理登入後的用戶資料
 */
class UserSession(
    var memberInfo: MemberInfoObj? = null,               // 會員詳細資料
) {
    /** 是否已登入 (會員資料是否存在) */
    val isLoggedIn: Boolean get() = memberInfo != null

    /** 清除所有會員資料 */
    fun clear() {
        memberInfo = null
    }
}
