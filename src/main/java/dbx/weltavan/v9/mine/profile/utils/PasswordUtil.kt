/*
 * Checks a new password's length against minimum and maximum limits read from the shared
 * CommonBean's default parameters, and falls back to fixed limits when those values are absent.
 */
package dbx.weltavan.v9.mine.profile.utils

import dbx.weltavan.v9.base.common.CommonBean

class PasswordUtil(private val commonBean: CommonBean) {

    /**
     * 判斷新密碼長度
     */
    fun checkPasswordLength(userPassword: String, userPasswordLength: Int): Boolean {
        val passwordMinLength: Int = getPasswordMinLength()
        val passwordMaxLength: Int = getPasswordMaxLength()
        // Both bounds are inclusive, so with the fallback limits of 6 and 11, lengths 6 and 11
        // pass and 5 and 12 fail. An empty password fails whatever length is passed in.
        return if (userPasswordLength < passwordMinLength
                || userPassword.isEmpty() || userPasswordLength > passwordMaxLength) {
            false
        } else true
    }

    /**
     * 取得系統設定的變更密碼長度最短限制
     */
    fun getPasswordMinLength(): Int {
        val defaultParameter = commonBean.defaultParameter
        if (defaultParameter != null) {
            val memPwdLenMin = defaultParameter.memPwdLenMin
            if (memPwdLenMin != null) {
                return memPwdLenMin.toInt()
            }
        }
        // Used when defaultParameter or memPwdLenMin is null.
        return 6
    }

    /**
     * 取得系統設定的變更密碼長度最長限制
     */
    fun getPasswordMaxLength(): Int {
        val defaultParameter = commonBean.defaultParameter
        if (defaultParameter != null) {
            val memPwdLenMax = defaultParameter.memPwdLenMax
            if (memPwdLenMax != null) {
                return memPwdLenMax.toInt()
            }
        }
        return 11
    }

}
