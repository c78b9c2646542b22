/*
 * Forwards user profile data, identifiers, custom events and message-center queries to the Insider
 * SDK singleton. Profile setters change the SDK's current user, and identifier changes go through
 * login calls. Nullable birthday, gender and email strings are normalized by private extensions
 * before they are handed over. Generic values are routed to a typed SDK method by matching their
 * exact runtime class. The notification-open callback writes the opened page into the
 * application's shared commonBean.
 */
package dbx.weltavan.v9.analytics.insider

import android.app.Application

import com.google.gson.Gson
import com.useinsider.insider.Insider
import com.useinsider.insider.InsiderCallbackType
import com.useinsider.insider.InsiderEvent
import com.useinsider.insider.InsiderGender
import com.useinsider.insider.InsiderIdentifiers
import com.useinsider.insider.InsiderUser

import dbx.weltavan.base.logtool.LogTool
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.base.model.api_object.InsiderCallbackObj
import dbx.weltavan.v9.base.util.TimeUtil
import dbx.weltavan.v9.login.LoginActivity
import dbx.weltavan.v9.mine.profile.model.SexType

import java.util.Calendar
import java.util.Date

object InsiderManager {
    private const val PARTNER_NAME_DEV = "YOUR_INSIDER_PARTNER_NAME_UAT"
    private const val PARTNER_NAME_RELEASE = "YOUR_INSIDER_PARTNER_NAME"
    /**
     * Day offset applied to today to get the start of the message-center window: 30 days back.
     */
    private const val NOTIFICATION_TIME_LIMIT = -30
    /**
     * Passed as the first argument to the message-center query together with the date window.
     */
    private const val NOTIFICATION_LIMIT = 30

    fun initSDK(application: Application) {
        Insider.Instance.init(application, PARTNER_NAME_RELEASE)

    }

    fun setSplashActivity() {
        Insider.Instance.setSplashActivity(LoginActivity::class.java)
    }


    /**
     * Sets the attributes first and then logs in with the identifiers. A null birthday gives a
     * null birth date and age 0, a null email is sent as an empty string, and email and SMS opt-in
     * are always set to true.
     */
    fun setDefaultUserIdentifiers(
        gender: String?,
        birthday: String? = null,
        name: String?,
        language: String,
        email: String?,
        phoneNumber: String?,
        userID: String?
    ) {
        val insiderUser = getCurrentUser()
        insiderUser.apply {
            setGender(gender.getInsiderGender())
            setBirthday(birthday.getDateOfBirthday())
            setName(name)
            setAge(birthday.getAgeFromBirthday())
            setEmailOptin(true)
            setSMSOptin(true)
            setLanguage(language)
        }
        val insiderIdentifiers = InsiderIdentifiers().apply {
            addEmail(email ?: "")
            addPhoneNumber(phoneNumber)
            addUserID(userID)
        }
        // Login happens after the attributes are set, so one call attaches both the profile and
        // the email, phone and user ID identifiers.
        insiderUser.login(insiderIdentifiers)
        LogTool.d("setDefaultUserIdentifiers userid: $userID")
    }

    fun setUserLogout() {
        getCurrentUser().logout()
        LogTool.d("InsiderManager setUserLogout")
    }

    fun setNameForIdentifier(name: String) {
        getCurrentUser().setName(name)
    }

    fun setGenderForIdentifier(gender: String) {
        getCurrentUser().setGender(gender.getInsiderGender())
    }


    fun setBirthdayForIdentifier(birthday: String?) {
        getCurrentUser().setBirthday(birthday.getDateOfBirthday())
    }

    fun setAgeForIdentifier(birthday: String?) {
        getCurrentUser().setAge(birthday.getAgeFromBirthday())
    }

    fun setLanguageForIdentifier(language: String) {
        getCurrentUser().setLanguage(language)
    }

    fun setEmailForIdentifier(email: String?) {
        val insiderIdentifiers = InsiderIdentifiers().apply {
            addEmail(email ?: "")
        }
        // Logs in with only the email identifier, and a null email becomes an empty string.
        getCurrentUser().login(insiderIdentifiers)
    }

    fun setUserIDForIdentifier(userID: String) {
        val insiderIdentifiers = InsiderIdentifiers().apply {
            addUserID(userID)
        }
        getCurrentUser().login(insiderIdentifiers)
    }

    /**
     * Compares the string with the SexType values. Null or any unmatched string maps to OTHER.
     */
    private fun String?.getInsiderGender(): InsiderGender {
        return when (this) {
            SexType.FEMALE.value -> InsiderGender.FEMALE
            SexType.MALE.value -> InsiderGender.MALE
            else -> InsiderGender.OTHER
        }
    }

    /**
     * Expects a yyyyMMdd string, for example "19900215". Null or empty returns null without
     * parsing.
     */
    private fun String?.getDateOfBirthday(): Date? {
        return if (isNullOrEmpty()) {
            return null
        } else {
            TimeUtil.parse("yyyyMMdd", this)
        }
    }

    /**
     * Null or empty gives 0. Otherwise the age is computed by TimeUtil from the same birthday
     * string.
     */
    private fun String?.getAgeFromBirthday(): Int {
         return if (isNullOrEmpty()) {
            0
        } else {
            TimeUtil.getAgeFromBirthday(this)

        }
    }

    fun setGDPRConsent(isOpen: Boolean) {
        Insider.Instance.setGDPRConsent(isOpen)
    }

    /**
     * Returns an unbuilt event, so the caller must add parameters and call build() for it to be
     * sent.
     */
    fun tagEvent(name: String): InsiderEvent {
        return Insider.Instance.tagEvent(name)
    }

    /**
     * Builds at once, so the event is sent with no parameters.
     */
    fun setTagEvent(name: String) {
        Insider.Instance.tagEvent(name).build()
    }

    /**
     * Matches the exact runtime class. Because value is Any, primitives arrive boxed, so 5 matches
     * Int::class.javaObjectType (java.lang.Integer). A Long, Float, List or Date subclass matches
     * no branch, and then no event is sent.
     */
    fun tagEventAddParam(name: String, key: String, value: Any) {
        when (value.javaClass) {
            String::class.java -> {
                Insider.Instance.tagEvent(name).addParameterWithString(key, value as String).build()
            }
            Boolean::class.javaObjectType -> {
                Insider.Instance.tagEvent(name).addParameterWithBoolean(key, value as Boolean).build()
            }
            Int::class.javaObjectType -> {
                Insider.Instance.tagEvent(name).addParameterWithInt(key, value as Int).build()
            }
            Double::class.javaObjectType -> {
                Insider.Instance.tagEvent(name).addParameterWithDouble(key, value as Double).build()
            }
            Date::class.java -> {
                Insider.Instance.tagEvent(name).addParameterWithDate(key, value as Date).build()
            }
            arrayOf<String>()::class.java -> {
                Insider.Instance.tagEvent(name).addParameterWithArray(key, value as Array<String>).build()
            }
        }
    }

    private fun getCurrentUser() : InsiderUser{
        return Insider.Instance.getCurrentUser()
    }

    /**
     * Uses the same exact-class dispatch as tagEventAddParam. A value of any other type sets no
     * attribute.
     */
    fun setCurrentUserAttribute(name: String, value: Any) {
        when (value.javaClass) {
            String::class.java -> {
                getCurrentUser().setCustomAttributeWithString(name, value as String)
            }
            Boolean::class.javaObjectType -> {
                getCurrentUser().setCustomAttributeWithBoolean(name, value as Boolean)
            }
            Int::class.javaObjectType -> {
                getCurrentUser().setCustomAttributeWithInt(name, value as Int)
            }
            Double::class.javaObjectType -> {
                getCurrentUser().setCustomAttributeWithDouble(name, value as Double)
            }
            Date::class.java -> {
                getCurrentUser().setCustomAttributeWithDate(name, value as Date)
            }
            Date::class.java -> {
                getCurrentUser().setCustomAttributeWithDate(name, value as Date)
            }
            arrayOf<String>()::class.java -> {
                getCurrentUser().setCustomAttributeWithArray(name, value as Array<String>)
            }
        }
    }


    /**
     * Acts only on NOTIFICATION_OPEN and ignores other callback types. The payload JSON is parsed
     * into InsiderCallbackObj, and its data.page is stored. If data or page is absent, null
     * overwrites actionPage.
     */
    fun registerInsiderCallback() {
        Insider.Instance.registerInsiderCallback { jsonObject, t ->
            when (t) {
                InsiderCallbackType.NOTIFICATION_OPEN -> {
                    var gson = Gson()
                    var insiderCallbackObj = gson.fromJson(jsonObject.toString(), InsiderCallbackObj::class.java)
                    var page: String? = insiderCallbackObj.data?.page

                    WeltaVanApplication.commonBean.actionPage = page
                }
            }
        }
    }

    /**
     * Queries the window from 30 days ago up to now. For example, a call on 31 March at 10:00
     * gives 1 March 10:00 as the start. The SDK result is passed to onSuccess as its toString().
     */
    fun getMessageCenterData(onSuccess: (data: String) -> Unit) {
        val end: Date = Date()
        val calendar: Calendar = Calendar.getInstance()
        calendar.add(Calendar.DATE, NOTIFICATION_TIME_LIMIT)
        val start: Date = calendar.time

        Insider.Instance.getMessageCenterData(NOTIFICATION_LIMIT, start, end){
            onSuccess.invoke(it.toString())
        }
    }
}
