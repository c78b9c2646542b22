/*
 * Validates form input strings against regular expressions; each function returns whether the
 * whole string matches and keeps no state.
 */
package com.business.globalexpress.utils

object EditTextCheckHelper {

    //網域驗證 Email格式
    fun checkEmail(email: String): Boolean {
        // String.matches needs a full match, so the patterns without ^ and $ below still test the
        // entire input.
        val pattern = "^[a-zA-Z0-9._-]+@[a-zA-Z0-9_-]+(?:\\.[a-zA-Z0-9_-]+)*\\.[a-zA-Z]{2,}$"
        return email.matches(pattern.toRegex())
    }

    fun checkTaxIdNumber(taxIdNumber: String): Boolean {
        val pattern =  "[0-9]{8}"
        return taxIdNumber.matches(pattern.toRegex())
    }

    //只能輸入英數中文字、空格
    fun checkName(name: String): Boolean {
        val pattern =  "^[a-zA-Z0-9\\u4e00-\\u9fa5\\s]+$"
        return name.matches(pattern.toRegex())
    }

    fun checkCompanyTitle(title: String): Boolean {
        val pattern = "[a-zA-Z\u4E00-\u9FA5]+"
        return title.matches(pattern.toRegex())
    }

    fun checkPhone(phone: String): Boolean {
        // Accepts 6 to 15 digits only, so a leading '+', spaces or dashes fail.
        val pattern = "^[0-9]{6,15}$"
        return phone.matches(pattern.toRegex())
    }

    fun checkCloud(cloud: String): Boolean {
        val pattern = "/[A-Z0-9.+-]{7}"
        return cloud.matches(pattern.toRegex())
    }

    //請輸入完整載具號碼
    fun checkCitizenDigitalCertificate(certificate: String): Boolean {
        val pattern = "[A-Z]{2}+[0-9]{14}"
        return certificate.matches(pattern.toRegex())
    }

}
