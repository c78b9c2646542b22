/*
 * Supplies the profile screen's data and server actions, reading customer fields from the shared
 * commonBean and keeping the avatar cache and permission flags in PreferenceDataStoreManager.
 * Network work is handed to the injected API helpers, and their observer results are turned into
 * plain success and failure lambdas for the caller. The avatar cache links several methods:
 * postCustPortraitGetApi stores the fetched Base64 string, loadPictureBitmapByteCode decodes it,
 * and postCustPortraitDelete clears it. photoUri is shared state, so createAvatorFile must succeed
 * before getPhotoUri returns a value. Profile updates merge the new values with the current ones
 * before they are sent.
 */
package dbx.weltavan.v9.mine.profile

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import android.util.Base64

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import dbx.weltavan.R
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.manager.LogoutManager
import dbx.weltavan.v9.base.manager.PreferenceDataStoreManager
import dbx.weltavan.v9.base.model.api_object.ThirdPartyAppTokenInfoObj
import dbx.weltavan.v9.base.model.api_request.UpdateUserRequest
import dbx.weltavan.v9.base.model.api_result.CustPortraitGetResult
import dbx.weltavan.v9.base.model.base.BaseRequest
import dbx.weltavan.v9.base.model.base.BaseResult
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreKey
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreType
import dbx.weltavan.v9.base.network.helper.login.LoginApiContract
import dbx.weltavan.v9.base.network.helper.member.MemberApiContract
import dbx.weltavan.v9.base.network.helper.notification.CustPortraitApiContract
import dbx.weltavan.v9.base.util.CrashlyticsUtil
import dbx.weltavan.v9.base.util.ImageFileUtil
import dbx.weltavan.v9.base.util.NetworkErrorMsgUtil
import dbx.weltavan.v9.mine.profile.network.UpdateUserApiContract

import java.io.ByteArrayOutputStream
import java.io.File

class ProfileInteractor(
    private val appContext: Context,
    private val commonBean: CommonBean,
    private val updateUserApiHelper: UpdateUserApiContract,
    private val custPortraitApiHelper: CustPortraitApiContract,
    private val loginApiHelper: LoginApiContract,
    private val memberApiHelper: MemberApiContract.Helper
) : ProfileContract.Interactor {

    /**
     * Returns the URI kept by the last successful createAvatorFile call, or null if that method
     * has not yet succeeded.
     */
    override fun getPhotoUri(): Uri? {
        return photoUri
    }

    override fun getDecodedByteBitmap(avatarBase64: String?): Bitmap {
        // Flag 0 is Base64.DEFAULT; the decoded bytes are then turned into a Bitmap by
        // BitmapFactory.
        val decodedByte = Base64.decode(avatarBase64, 0)
        return BitmapFactory.decodeByteArray(decodedByte, 0, decodedByte.size)
    }

    /**
     * Decodes the avatar cached by postCustPortraitGetApi and returns null when nothing is cached,
     * for example after postCustPortraitDelete has cleared it.
     */
    override fun loadPictureBitmapByteCode(): Bitmap? {
        val avatar: String? =
            PreferenceDataStoreManager.getValue(PreferenceDataStoreKey.AVATAR_BASE_64)
        if (!avatar.isNullOrEmpty()) {
            val decodedByte = Base64.decode(avatar, 0)
            return BitmapFactory.decodeByteArray(decodedByte, 0, decodedByte.size)
        }
        return null
    }

    override fun getUserName(): String? {
        return commonBean.customerInfo.custName
    }

    override fun getFirstName(): String? {
        return commonBean.customerInfo.firstName
    }

    override fun getLastName(): String? {
        return commonBean.customerInfo.lastName
    }

    override fun getSex(): String? {
        return commonBean.customerInfo.sex
    }

    /**
     * Builds the merged request with getUpdateUserRequest and passes it, together with both
     * callbacks, to updateUserApiHelper.
     */
    override fun postUpdateUserApi(
        newCustomerName: String?,
        newEmail: String?,
        newSex: String?,
        newPassword: String?,
        newBirthday: String?,
        newLastName: String?,
        newFirstName: String?,
        onSuccessCallback: () -> Unit,
        onFailedCallback: (msg: String?) -> Unit
    ) {
        updateUserApiHelper.postUpdateUserApi(
            getUpdateUserRequest(newCustomerName,
            newEmail,
            newSex,
            newPassword,
            newBirthday,
            newLastName,
            newFirstName),
            onSuccessCallback, onFailedCallback)
    }

    /**
     * Every field except the password falls back to the value in commonBean.customerInfo when the
     * new value is null or empty, so the request always carries a full profile; for example,
     * newEmail "" sends the existing email.
     */
    private fun getUpdateUserRequest(
        newCustomerName: String?,
        newEmail: String?,
        newSex: String?,
        newPassword: String?,
        newBirthday: String?,
        newLastName: String?,
        newFirstName: String?
    ): UpdateUserRequest {
        // regsrc is read from a string resource; the remaining fields are filled in the apply
        // block.
        return UpdateUserRequest( regsrc = appContext.getString(R.string.MDSID)).apply {
            if (!newEmail.isNullOrEmpty()) {
                email = newEmail
            } else {
                email = commonBean.customerInfo.email
            }
            // Unlike the other fields, the password uses only a null check: an empty string is
            // still sent as newCustPin, while null leaves it unset.
            if (newPassword != null) {
                newCustPin = newPassword
            }
            if (!newBirthday.isNullOrEmpty()) {
                birthday = newBirthday
            } else {
                birthday = commonBean.customerInfo.birthday
            }
            if (!newCustomerName.isNullOrEmpty()) {
                custName = newCustomerName
            } else {
                custName = commonBean.customerInfo.custName
            }
            if (!newSex.isNullOrEmpty()) {
                sex = newSex
            } else {
                sex = commonBean.customerInfo.sex
            }
            if (!newLastName.isNullOrEmpty()) {
                lastName = newLastName
            } else {
                lastName = commonBean.customerInfo.lastName
            }
            if (!newFirstName.isNullOrEmpty()) {
                firstName = newFirstName
            } else {
                firstName = commonBean.customerInfo.firstName
            }
        }
    }

    /**
     * Only updateUserApiHelper is disposed here; the other helpers are not touched.
     */
    override fun dispose() {
        updateUserApiHelper.dispose()
    }

    override fun getBirthday(): String? {
        return commonBean.customerInfo.birthday
    }

    override fun getEmail(): String? {
        // When the stored email equals a fixed placeholder address, an empty string is returned so
        // the screen shows no email.
        return if (commonBean.customerInfo.email != "default@taxi.example") {
            commonBean.customerInfo.email
        } else {
            ""
        }
    }

    /**
     * The account value from commonBean serves as the phone number.
     */
    override fun getPhoneNumber(): String? {
        return commonBean.account
    }

    override fun postCustPortraitDelete(onSuccessCallback: () -> Unit, onFailedCallback: (msg : String?) -> Unit) {
        custPortraitApiHelper.postCustPortraitDelete(
            {
                // The cache is cleared only after the server confirms the deletion, so a failed
                // delete keeps the local avatar.
                PreferenceDataStoreManager.clearForKey(PreferenceDataStoreKey.AVATAR_BASE_64)
                onSuccessCallback()
            }, onFailedCallback
        )
    }

    /**
     * Decodes the image behind the URI and scales it to a square of AVATAR_TARGET_SIZE on each
     * side (300 x 300, without keeping the aspect ratio). It then compresses it as PNG and sends
     * it as single-line Base64, since NO_WRAP adds no line breaks.
     */
    override fun postCustPortraitEditApi(
        uriContent: Uri,
        onSuccessCallback: () -> Unit,
        onFailedCallback: (msg: String?) -> Unit
    ) {
        try {
            val bitmap = BitmapFactory.decodeStream(appContext.contentResolver.openInputStream(uriContent))
            val scaledBitmap = Bitmap.createScaledBitmap(bitmap!!, AVATAR_TARGET_SIZE, AVATAR_TARGET_SIZE, true)
            val byteArrayOutputStream = ByteArrayOutputStream()
            scaledBitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)
            val imageBytes = byteArrayOutputStream.toByteArray()
            val imageString = Base64.encodeToString(imageBytes, Base64.NO_WRAP)
            custPortraitApiHelper.postCustPortraitEditApi(
                imageString,
                onSuccessCallback,
                onFailedCallback
            )
        } catch (e: Exception) {
            e.printStackTrace()
            onFailedCallback(	// 失敗則呼叫失敗CallBack(Fragment)
                NetworkErrorMsgUtil.getDefaultErrorMsg(
                    appContext
                )
            )
        }
    }

    override fun postCustPortraitGetApi(onSuccessCallback: (data: String?) -> Unit, onFailedCallback: (msg: String?) -> Unit) {
        val avatarVersion: Int? =
            PreferenceDataStoreManager.getValue(PreferenceDataStoreKey.AVATAR_VERSION)
        // A null account becomes "", and that string is both sent and used as the key into the
        // result map.
        val account: String = commonBean.account ?: ""
        custPortraitApiHelper.postCustPortraitGet(
            avatarVersion,
            account,
            { data : CustPortraitGetResult ->
                if (!data.data?.get(account).isNullOrEmpty()) {
                    val avatarString = data.data!![account]
                    avatarString?.let {
                        PreferenceDataStoreManager.putValue(
                            PreferenceDataStoreKey.AVATAR_BASE_64,
                            it
                        )
                    }
                    onSuccessCallback(avatarString)
                } else {
                    onFailedCallback("")
                }
            }, onFailedCallback
        )
    }

    /**
     * Written by createAvatorFile and read by getPhotoUri.
     */
    private var photoUri: Uri? = null

    /**
     * Reuses avatar.png at a fixed path, so every capture targets the same file, and stores the
     * content URI from ImageFileUtil in photoUri. On an exception it logs to Crashlytics and
     * returns null, leaving photoUri unchanged.
     */
    override fun createAvatorFile(): Uri? {			// 建立檔案
        return try{
            val file = File("${appContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES)}/55688/Catch/avatar.png")		// 建立要暫時拍照存檔的檔案("avatar.png")
            val dir = File("${appContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES)}/55688/Catch/")		// 在local端存取(路徑)
            // The directory must exist first, because createNewFile does not create missing parent
            // directories.
            if (!dir.exists()) {			// 若沒有此路徑
                dir.mkdirs() 				 	 // 則新增
            }
            if (!file.exists()) {			// 若沒有此檔案
                file.createNewFile()			// 則新增
            }
            photoUri = ImageFileUtil.getUriForFile(appContext, file)
            photoUri
        }catch (e: Exception) {
            e.printStackTrace()
            CrashlyticsUtil.recordException(e)
            null
        }
    }

    override fun clearLoginData() {
        LogoutManager.resetLoginData()
    }

    /**
     * first holds the camera flag and second the storage flag; a key that was never stored reads
     * as false.
     */
    override fun checkCameraAndStoragePermission(): Pair<Boolean, Boolean> =
        Pair(PreferenceDataStoreManager.getValue<Boolean>(PreferenceDataStoreKey.PERMISSION_SHOW_CAMERA) ?: false ,
        PreferenceDataStoreManager.getValue<Boolean>(PreferenceDataStoreKey.PERMISSION_SHOW_WRITE_EXTERNAL_STORAGE_PROFILE) ?: false)

    /**
     * Marks both flags true so that checkCameraAndStoragePermission then returns (true, true).
     */
    override fun saveCameraAndStoragePermission() {
        PreferenceDataStoreManager.putValue(PreferenceDataStoreKey.PERMISSION_SHOW_CAMERA, true)
        PreferenceDataStoreManager.putValue(PreferenceDataStoreKey.PERMISSION_SHOW_WRITE_EXTERNAL_STORAGE_PROFILE, true)
    }

    /**
     * Reads the same storage flag that checkCameraAndStoragePermission returns as its second
     * value, defaulting to false.
     */
    override fun checkStoragePermission(): Boolean = PreferenceDataStoreManager.getValue(PreferenceDataStoreKey.PERMISSION_SHOW_WRITE_EXTERNAL_STORAGE_PROFILE) ?: false

    /**
     * Sets only the storage flag; the camera flag is left as it was.
     */
    override fun saveStoragePermission() = PreferenceDataStoreManager.putValue(PreferenceDataStoreKey.PERMISSION_SHOW_WRITE_EXTERNAL_STORAGE_PROFILE, true)

    /**
     * Parses the JSON string kept in LOCAL preferences; Gson returns null when that string is
     * null.
     */
    override fun getThirdPartyAppTokenInfo(): ThirdPartyAppTokenInfoObj? {
        val objectType = object : TypeToken<ThirdPartyAppTokenInfoObj>() {}.type
        return Gson().fromJson(PreferenceDataStoreManager.getValue(PreferenceDataStoreKey.THIRD_PARTY_APP_TOKEN_INFO , PreferenceDataStoreType.LOCAL), objectType)
    }

    /**
     * Success ignores the response body, and failure is mapped to a UI message from the exception.
     */
    override fun postCustPortraitGetBySelf(onSuccessCallback: () -> Unit, onFailedCallback: (msg: String?) -> Unit) =
        custPortraitApiHelper.postCustPortraitGetBySelf(object : RetrofitNoKeyResultObserver<CustPortraitGetResult>() {
            override fun onSuccess(data: CustPortraitGetResult) {
                onSuccessCallback()
            }

            override fun onFailure(e: BaseObserver.RetrofitResultException, data: CustPortraitGetResult?) {
                super.onFailure(e, data)
                // super.onFailure runs first so the base observer's handling still happens before
                // the caller is told.
                onFailedCallback(NetworkErrorMsgUtil.getErrorRetrofitResultExceptionUIMessage(appContext, e))
            }
        })

    /**
     * The failure callback gets the server's result message, or null when there is no result body.
     */
    override fun logoutApi(onSuccessCallback: () -> Unit, onFailedCallback: (status : String?) -> Unit) {
        loginApiHelper.logout(object : RetrofitNoKeyResultObserver<BaseResult>() {
            override fun onSuccess(data: BaseResult) {
                onSuccessCallback()
            }

            override fun onFailure(e: BaseObserver.RetrofitResultException, data: BaseResult?) {
                super.onFailure(e, data)
                onFailedCallback(data?.result?.msg)
            }

        })
    }

    /**
     * Sends an empty BaseRequest, and both callbacks receive the raw BaseResult so the caller
     * decides how to read it.
     */
    override fun checkAccountDeletionEligibility(
        onSuccessCallback: (data: BaseResult) -> Unit,
        onFailedCallback: (data: BaseResult?) -> Unit
    ) = memberApiHelper.postAccountDeletionEligibility(
        BaseRequest(),
        object : RetrofitNoKeyResultObserver<BaseResult>() {

            override fun onSuccess(data: BaseResult) {
                onSuccessCallback(data)
            }

            override fun onFailure(
                e: BaseObserver.RetrofitResultException,
                data: BaseResult?
            ) {
                super.onFailure(e, data)
                onFailedCallback(data)
            }

        })
}
