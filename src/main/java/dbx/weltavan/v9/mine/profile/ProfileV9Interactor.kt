/*
 * Backs the profile screen by reading and changing the signed-in customer's data. Name, sex,
 * birthday, email and phone come from the shared CommonBean. Edits go through
 * UpdateUserApiContract, with blank fields filled from those same stored values. Avatar calls go
 * through CustPortraitApiContract, and the Base64 image is cached under AVATAR_BASE_64 in
 * PreferencesManager, where the load and delete methods also read and clear it. A camera capture
 * needs createAvatorFile to run first, because it sets the photoUri that getPhotoUri returns.
 */
package dbx.weltavan.v9.mine.profile

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64

import dbx.weltavan.R
import dbx.weltavan.util.PreferencesKey
import dbx.weltavan.util.PreferencesManager
import dbx.weltavan.util.StringUtil
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.manager.LogoutManager
import dbx.weltavan.v9.base.model.api_object.ThirdPartyAppTokenInfoObj
import dbx.weltavan.v9.base.model.api_request.UpdateUserRequest
import dbx.weltavan.v9.base.model.api_result.CustPortraitGetResult
import dbx.weltavan.v9.base.network.helper.notification.CustPortraitApiContract
import dbx.weltavan.v9.base.util.CrashlyticsUtil
import dbx.weltavan.v9.base.util.ImageFileUtil
import dbx.weltavan.v9.base.util.NetworkErrorMsgUtil
import dbx.weltavan.v9.base.util.TimeUtil
import dbx.weltavan.v9.mine.profile.model.SexType
import dbx.weltavan.v9.mine.profile.network.UpdateUserApiContract

import java.io.ByteArrayOutputStream
import java.io.File
import java.util.Calendar

class ProfileV9Interactor constructor(
    val appContext: Context,
    private val commonBean: CommonBean,
    private val updateUserApiHelper: UpdateUserApiContract,
    private val custPortraitApiHelper: CustPortraitApiContract
) : ProfileV9Contract.Interactor {

    override fun getUserName(): String? {
        return commonBean.customerInfo.custName
    }

    override fun getSex(): String? {
        return commonBean.customerInfo.sex
    }

    override fun getSexText(): String {
        return getSexText(commonBean.customerInfo.sex)
    }

    /**
     * Any value other than the female or male code, including null, gives the passenger string.
     */
    override fun getSexText(sex: String?): String {
        return when (sex) {
            SexType.FEMALE.value -> {
                appContext.getString(R.string.registerFillData_btn_female)
            }
            SexType.MALE.value -> {
                appContext.getString(R.string.registerFillData_btn_male)
            }
            else -> {
                appContext.getString(R.string.passenger)
            }
        }
    }

    /**
     * Only builds the request and hands it, with both callbacks, to the update helper; nothing in
     * CommonBean is changed here.
     */
    override fun postUpdateUserApi(
        newName: String?,
        newEmail: String?,
        newSex: String?,
        newPassword: String?,
        newBirthday: String?,
        onSuccess: () -> Unit,
        onError: (String) -> Unit
    ) {
        updateUserApiHelper.postUpdateUserApi(
            getUpdateUserRequest(
                newName,
                newEmail,
                newSex,
                newPassword,
                newBirthday
            ),
            onSuccess,
            onError
        )
    }

    // Empty fields fall back to the current customer info
    private fun getUpdateUserRequest(
        newName: String?,
        newEmail: String?,
        newSex: String?,
        newPassword: String?,
        newBirthday: String?
    ): UpdateUserRequest {
        // Email, birthday, name and sex each use the argument unless it is null or empty, in which
        // case the stored value is copied. For example, newName "" with a stored custName of "A"
        // sends "A".
        val request = UpdateUserRequest(appContext.getString(R.string.MDSID)).apply {
            if (newEmail.isNullOrEmpty()) {
                email = commonBean.customerInfo.email
            } else {
                email = newEmail
            }
            // The password is only checked for null, so an empty string is still sent as
            // newCustPin. A null password leaves the field as the request constructor set it.
            if (newPassword != null) {
                newCustPin = newPassword
            }
            if (newBirthday.isNullOrEmpty()) {
                birthday = commonBean.customerInfo.birthday
            } else {
                birthday = newBirthday
            }
            if (newName.isNullOrEmpty()) {
                custName = commonBean.customerInfo.custName
            } else {
                custName = newName
            }
            if (newSex.isNullOrEmpty()) {
                sex = commonBean.customerInfo.sex
            } else {
                sex = newSex
            }
        }
        return request
    }

    /**
     * Only the update helper is disposed here; custPortraitApiHelper is left as it is.
     */
    override fun dispose() {
        updateUserApiHelper.dispose()
    }

    override fun getBirthday(): String? {
        return commonBean.customerInfo.birthday
    }

    override fun getEmail(): String? {
        // A stored email equal to the literal compared here is returned as an empty string, so the
        // screen shows no address for it.
        return if (commonBean.customerInfo.email == "default@app.example") {
            ""
        } else {
            commonBean.customerInfo.email
        }
    }

    override fun getPhoneNumber(): String? {
        return commonBean.account
    }

    /**
     * Parses a yyyy/MM/dd string and fills year_date_text with year, month and day. Calendar.MONTH
     * is zero-based, so 1 is added: "1990/03/05" gives "1990", "3" and "5", with no leading zeros.
     */
    override fun transferBirthdayFormat(uiBirthday: String?): String {
        val date = TimeUtil.parse("yyyy/MM/dd", uiBirthday)
        val cal = Calendar.getInstance()
        cal.timeInMillis = date.time
        return appContext.getString(
            R.string.year_date_text,
            cal.get(Calendar.YEAR).toString(),
            (1 + cal.get(Calendar.MONTH)).toString(),
            cal.get(Calendar.DAY_OF_MONTH).toString()
        )
    }

    /**
     * Set only by createAvatorFile; stays null until that call succeeds.
     */
    private var photoUri: Uri? = null // 拍照用

    override fun getPhotoUri(): Uri? {
        return photoUri
    }

    override fun getDecodedByteBitmap(avatarBase64: String?): Bitmap {
        val decodedString: ByteArray =
            Base64.decode(avatarBase64, Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size)
    }

    override fun loadPictureBitmapByteCode(): Bitmap? {
        // Reads the avatar cached by postCustPortraitGetApi and returns null when nothing is
        // stored.
        val avatarBase64 = PreferencesManager.get(appContext, PreferencesKey.AVATAR_BASE_64, String::class.java)
        if (!StringUtil.isStrNullOrEmpty(avatarBase64)) {
            val decodedString: ByteArray =
                Base64.decode(avatarBase64, Base64.DEFAULT)
            val decodedByte =
                BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size)
            return decodedByte
        }
        return null
    }

    override fun postCustPortraitDelete(onSuccess: () -> Unit, onError: (String) -> Unit) {
        // The cached avatar is cleared only in the success callback, so a failed delete keeps the
        // local image.
        custPortraitApiHelper.postCustPortraitDelete({
            PreferencesManager.clearForKey(appContext, PreferencesKey.AVATAR_BASE_64.name)
            onSuccess()
        }, onError)
    }

    override fun postCustPortraitEditApi(uriContent: Uri, onSuccess: () -> Unit, onError: (String) -> Unit) {
        try {
            // Any exception while loading or encoding the image reports the default error message,
            // and the API is not called.
            val bitmap = MediaStore.Images.Media.getBitmap(appContext.contentResolver, uriContent)
            val bos = ByteArrayOutputStream()
            // PNG is lossless, so the quality value of 100 has no effect. NO_WRAP keeps the Base64
            // text on a single line with no newlines.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos)
            val bb = bos.toByteArray()
            val bitMapString: String =
                Base64.encodeToString(bb, Base64.NO_WRAP)
            custPortraitApiHelper.postCustPortraitEditApi(bitMapString, onSuccess, onError)
        } catch (e: Exception) {
            e.printStackTrace()
            onError.invoke(NetworkErrorMsgUtil.getDefaultErrorMsg(appContext))
        }
    }

    override fun postCustPortraitGetApi(onSuccess: (String) -> Unit, onError: (String) -> Unit) {
        // Sends the cached avatar version together with the account key; a null account is sent as
        // "".
        val avatorVersion = PreferencesManager.get(appContext, PreferencesKey.AVATAR_VERSION, Int::class.java)
        val accountKey = commonBean.account ?: ""

        custPortraitApiHelper.postCustPortraitGet(avatorVersion,
            accountKey,
            { result ->
                if (result.data != null) {
                    // Success needs a non-empty entry under the account key in the result map.
                    // That entry is cached, then passed to onSuccess.
                    val map: Map<String, String?> = result.data!!
                    if (!map[accountKey].isNullOrEmpty()) {
                        PreferencesManager.put(appContext, PreferencesKey.AVATAR_BASE_64, map[accountKey])
                        onSuccess.invoke(map[accountKey]!!)
                        return@postCustPortraitGet
                    }
                }
                // Reached when the data is null or the account's entry is missing or empty;
                // onError then gets an empty string rather than a message.
                onError.invoke("")
            }, onError)
    }

    override fun createAvatorFile(): Uri? {
        try {
            // Uses a fixed path under the app's external pictures directory, so every call returns
            // the same avatar.png. The folder is created before the file, and an existing file is
            // reused.
            val file = File("${appContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES)}/55688/Catch/avatar.png")
            val folder = File("${appContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES)}/55688/Catch/")
            if (!folder.exists()) {
                folder.mkdirs()
            }
            if (!file.exists()) {
                file.createNewFile()
            }
            photoUri = ImageFileUtil.getUriForFile(appContext, file)
            return photoUri
        } catch (e: Exception) {
            e.printStackTrace()
            CrashlyticsUtil.recordException(e)
            return null
        }
    }

    override fun clearLoginData() {
        LogoutManager.resetLoginData()
    }

    /**
     * The first flag is the camera prompt and the second is the profile storage prompt;
     * saveCameraAndStoragePermission sets both to true.
     */
    override fun checkCameraAndStoragePermission(): Pair<Boolean, Boolean> {
        return Pair(
            PreferencesManager.get(appContext, PreferencesKey.PERMISSION_SHOW_CAMERA, Boolean::class.java),
            PreferencesManager.get(appContext, PreferencesKey.PERMISSION_SHOW_WRITE_EXTERNAL_STORAGE_PROFILE, Boolean::class.java)
        )
    }

    override fun saveCameraAndStoragePermission() {
        PreferencesManager.put(appContext, PreferencesKey.PERMISSION_SHOW_CAMERA, true)
        PreferencesManager.put(appContext, PreferencesKey.PERMISSION_SHOW_WRITE_EXTERNAL_STORAGE_PROFILE, true)
    }

    override fun checkStoragePermission(): Boolean {
        return PreferencesManager.get(appContext, PreferencesKey.PERMISSION_SHOW_WRITE_EXTERNAL_STORAGE_PROFILE, Boolean::class.java)
    }

    /**
     * Sets only the storage flag, the same one checkStoragePermission reads.
     */
    override fun saveStoragePermission() {
        PreferencesManager.put(appContext, PreferencesKey.PERMISSION_SHOW_WRITE_EXTERNAL_STORAGE_PROFILE, true)
    }

    override fun getThirdPartyAppTokenInfo(): ThirdPartyAppTokenInfoObj? {
        return PreferencesManager.get(appContext, PreferencesKey.THIRD_PARTY_APP_TOKEN_INFO, ThirdPartyAppTokenInfoObj::class.java)
    }

    override fun postCustPortraitGetBySelf(onSuccess: () -> Unit, onError: (String) -> Unit) {
        // Only reports success or failure to the caller; the returned CustPortraitGetResult is not
        // used.
        custPortraitApiHelper.postCustPortraitGetBySelf(object : RetrofitNoKeyResultObserver<CustPortraitGetResult>() {
            override fun onSuccess(data: CustPortraitGetResult) {
                onSuccess.invoke()
            }

            override fun onFailure(e: BaseObserver.RetrofitResultException, data: CustPortraitGetResult?) {
                // The base handling runs first, then the exception is turned into a UI message for
                // onError.
                super.onFailure(e, data)
                onError.invoke(NetworkErrorMsgUtil.getErrorRetrofitResultExceptionUIMessage(appContext, e))
            }
        })
    }

}
