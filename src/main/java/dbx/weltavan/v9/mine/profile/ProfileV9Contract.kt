/*
 * Declares the profile screen's contract as four interfaces, each extending its BaseContract
 * counterpart. The view renders profile fields, the avatar and permission prompts; the presenter
 * exposes the user actions; the interactor reads stored profile data and calls the portrait and
 * user-update APIs; and the router opens edit pop-ups, menus and other pages. Interactor API
 * methods report only through onSuccess and onError callbacks instead of return values, and router
 * edit methods take the current value plus a callback that receives the new String.
 */
package dbx.weltavan.v9.mine.profile

import android.graphics.Bitmap
import android.net.Uri

import com.canhub.cropper.CropImageContractOptions

import dbx.weltavan.v9.base.model.api_object.ThirdPartyAppTokenInfoObj
import dbx.weltavan.v9.mine.profile.dialog.MenuV9BottomSheetFragment
import dbx.weltavan.v9.payment.base.BaseContract

import java.util.Calendar

import permissions.dispatcher.PermissionRequest

interface ProfileV9Contract {

    interface View : BaseContract.View {
        /** 非同步等待執行動畫 **/
        fun setLoadingView(isShow: Boolean)

        /** 初始化頁面 UI **/
        fun setAccountPhoneNum(phoneText: String)
        /**
         * The ...ContentAndClickListener setters take the initial text together with wiring the
         * click, while the set...Content setters further down take only text.
         */
        fun setNameContentAndClickListener(nameText: String)
        fun setBirthdayContentAndClickListener(birthdayText: String)
        fun setSexContentAndClickListener(sexText: String)
        fun setEmailContentAndClickListener(emailText: String)
        /**
         * The Bitmap is nullable, so the avatar may be absent when this listener is wired.
         */
        fun setAvatorEditClickListener(decodedByte: Bitmap?)
        fun setAccountPhoneNumClickListener(phoneText: String)
        fun setChangePasswordClickListener()
        fun setBirthdayContent(birthdayText: String)
        fun setSexContent(sexText: String)
        fun setEmailContent(emailText: String)
        fun setNameContent(nameText: String)

        /** 載入使用者頭像 **/
        fun showUserAvatorView(decodedByte: Bitmap?)
        fun setDefaultIcon()

        /** 變更頭像的 Runtime Permission 流程 **/
        fun setScreenShotToast()
        fun showToast(string: String)
        fun setOnShowRationaleTakePhoto(request: PermissionRequest?)
        fun setOnShowRationaleSelectPhoto()
        /**
         * Separate rationale checks exist for the general case and for storage alone.
         */
        fun shouldShowRequestPermissionRationale(): Boolean
        fun shouldShowRequestPermissionRationaleStorage(): Boolean

        /** 頁面 (dialog) 執行 takePhoto()、takePhotoWithPermissionCheckFlow()、setSelectPhotoWithPermissionCheck() 任務 **/
        fun takePhoto()
        fun takePhotoWithPermissionCheckFlow()
        fun setSelectPhotoWithPermissionCheck()
        fun launchTakePicture(photoUri: Uri)
        fun launchCropImage(options: CropImageContractOptions)
        fun setTitleBarClickListener()

        /** 顯示各個頁面 (dialog) 資料 **/
        fun showHintPopUp(text: String)

        /**
         * Sign-out completion arrives only through the callback, so any work that must follow it
         * belongs inside.
         */
        fun googleSignOut(signOutCallBack: () -> Unit)
    }

    interface Presenter : BaseContract.Presenter {
        /** 頁面 (dialog) 執行 selectPic()、startCamera()、cropPicture() 任務 **/
        fun selectPic()
        fun startCamera()
        /**
         * Overloaded: this form takes a source Uri that may be null, the next takes no argument.
         */
        fun cropPicture(input: Uri?)
        fun cropPicture()

        /** 頁面 (dialog) 執行頁面轉跳責任 **/
        fun launchEditNamePopUp()
        fun launchEditEmailPopUp()
        fun launchBirthdayPopUp()
        fun launchEditSexPopUp()
        fun launchChangePasswordPopUp()
        fun launchAccountMenuDialog()
        fun launchAccountPhoneNumberPage()
        fun launchAvatorMenuDialog()
        fun finishPage()

        /** 頁面呼叫頭像 api 助理 **/
        fun setHeadApi(uriContent: Uri)
    }


    interface Interactor : BaseContract.Interactor {
        /** 抓取頁面需要的資訊 **/
        fun getUserName(): String?
        fun getBirthday(): String?
        fun getEmail(): String?
        fun getSex(): String?
        fun getPhoneNumber(): String?
        fun getSexText(): String
        fun getSexText(sex: String?): String
        fun loadPictureBitmapByteCode(): Bitmap?
        fun getDecodedByteBitmap(avatarBase64: String?): Bitmap
        fun transferBirthdayFormat(uiBirthday: String?): String
        fun getThirdPartyAppTokenInfo(): ThirdPartyAppTokenInfoObj?


        /** 執行完畢 dispose **/

        fun dispose()
        fun clearLoginData()



        /** 取得目前檔案 Uri **/
        fun getPhotoUri(): Uri?

        /** 拍攝照片相關 **/
        // 影像路徑
        fun createAvatorFile(): Uri?


        /** 打 api 相關的方法 **/
        fun postCustPortraitDelete(onSuccess: () -> Unit, onError: (errMsg:String) -> Unit)

        fun postCustPortraitEditApi(uriContent: Uri,onSuccess: () -> Unit, onError: (errMsg:String) -> Unit)

        fun postCustPortraitGetApi(onSuccess:(Base64Str:String) -> Unit, onError:(err:String) -> Unit)

        /**
         * Every field parameter defaults to null, so callers pass by name only the fields they
         * set, while both callbacks are required.
         */
        fun postUpdateUserApi(
            newName: String? = null,
            newEmail: String? = null,
            newSex: String? = null,
            newPassword: String? = null,
            newBirthday: String? = null,
            onSuccess: () -> Unit,
            onError: (Err:String) -> Unit)

        fun postCustPortraitGetBySelf(onSuccess: () -> Unit, onError: (Err:String) -> Unit)

        /**
         * Returns two flags in one Pair, against the single flag of checkStoragePermission; each
         * check has a matching save method below.
         */
        fun checkCameraAndStoragePermission(): Pair<Boolean, Boolean>

        fun checkStoragePermission(): Boolean

        fun saveCameraAndStoragePermission()

        fun saveStoragePermission()
    }

    interface Router : BaseContract.Router {
        /** 設定頭像頁面彈窗 spec **/
        fun selectPicture()

        /** 各個數值修改頁面彈窗 spec **/
        fun launchEditNamePopUp(name: String, changeCallBack: (String) -> Unit)
        fun launchEditEmailPopUp(email: String, changeCallBack: (String) -> Unit)
        fun launchEditSexPopUp(sex: String, changeCallBack: (String) -> Unit)

        /**
         * Takes a Calendar and returns the chosen date as a String through the callback.
         */
        fun openDataPickerDialog(calendar: Calendar, changeCallBack: (String) -> Unit, )
        fun launchChangePasswordPopUp(changeCallBack: (String) -> Unit)


        /** 各個頁面轉跳 spec **/
        fun launchAccountMenuDialog(changeCallBack: (MenuV9BottomSheetFragment.MenuPositionType) -> Unit)
        fun launchAccountPhoneNumberPage()
        fun launchAvatorMenuDialog(changeCallBack: (MenuV9BottomSheetFragment.MenuPositionType) -> Unit)
        fun launchDeleteAccountPage()
        fun popBackToAutoLoginPage()
        fun finishPage()
        fun showRefreshSuccessPopUp(callBack: () -> Unit)
    }
}
