/*
 * Drives the profile screen. On creation it reads the stored profile fields from the interactor
 * and hands them to the view, and it starts an avatar fetch when no cached avatar exists. Each
 * edit follows the same path: the router opens a dialog, its callback posts only the changed
 * field, and success updates the view and the matching identifier. The avatar menu leads to camera
 * or gallery after permission checks, then to a square crop, an upload and a re-fetch. The shared
 * `calendar` is seeded from the stored birthday and passed to the date picker.
 */
package dbx.weltavan.v9.mine.profile

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri

import androidx.core.content.ContextCompat

import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView

import dbx.weltavan.R
import dbx.weltavan.util.PreferencesKey
import dbx.weltavan.util.PreferencesManager
import dbx.weltavan.v9.analytics.insider.InsiderManager
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForAccountUpdated
import dbx.weltavan.v9.base.model.api_object.ThirdPartyAppTokenInfoObj
import dbx.weltavan.v9.base.model.api_object.ThirdPartyAppType
import dbx.weltavan.v9.base.util.TimeUtil
import dbx.weltavan.v9.base.widget.picker.BirthdayBottomSheetDialogFragment
import dbx.weltavan.v9.mine.profile.dialog.MenuV9BottomSheetFragment
import dbx.weltavan.v9.payment.base.BasePresenter

import java.util.Calendar

class ProfileV9Presenter(
    private val appContext: Context,
    private val router: ProfileV9Contract.Router,
    private val interactor : ProfileV9Contract.Interactor
) : BasePresenter(appContext), ProfileV9Contract.Presenter{

    override fun getAppContext(): Context = this.appContext

    /**
     * The `as?` cast yields null when no view is attached or the view is not a profile view; every
     * call goes through `?.`, so callbacks that arrive after the view is gone skip their UI
     * updates.
     */
    private fun getProfileV9View() = getView() as? ProfileV9Contract.View

    /**
     * Preselected date for the birthday picker; it is assigned only in initBirthday, either from
     * the stored birthday or from the picker's default value.
     */
    private var calendar = Calendar.getInstance()

    override fun onViewCreated() {
        super.onViewCreated()
        // Runs before the fields are filled, so an avatar fetch starts, with its loading view, at
        // the first moment the screen is set up.
        checkPortrait()

        val bitmap = interactor.loadPictureBitmapByteCode()
        getProfileV9View()?.setAvatorEditClickListener(bitmap)
        getProfileV9View()?.setScreenShotToast()
        getProfileV9View()?.setTitleBarClickListener()
        getProfileV9View()?.setChangePasswordClickListener()

        // Null fields become "" so the view always receives a non-null string.
        val phoneNumber = interactor.getPhoneNumber() ?: ""
        getProfileV9View()?.setAccountPhoneNumClickListener(phoneNumber)

        val userName = interactor.getUserName() ?: ""
        getProfileV9View()?.setNameContentAndClickListener(userName)

        val sexText = interactor.getSexText()
        getProfileV9View()?.setSexContentAndClickListener(sexText)

        val email = interactor.getEmail() ?: ""
        getProfileV9View()?.setEmailContentAndClickListener(email)

        // Besides showing the text, this seeds `calendar` for later picker launches.
        initBirthday(interactor.getBirthday())
    }

    /**
     * Every edit dialog follows one pattern: show loading, post only the new value, then on
     * success hide loading, update the view and the identifier, and toast. On error,
     * setErrorMessage hides the loading view.
     */
    override fun launchEditNamePopUp() {
        val userName = interactor.getUserName() ?: ""
        router.launchEditNamePopUp(userName, changeCallBack = {
            getProfileV9View()?.setLoadingView(isShow = true)
            interactor.postUpdateUserApi(
                newName = it,
                onSuccess = {
                    getProfileV9View()?.setLoadingView(isShow = false)
                    getProfileV9View()?.setNameContent(it)
                    InsiderManager.setNameForIdentifier(it)
                    showChangeSuccessToast()
                },
                onError = { setErrorMessage(it) })
        })
    }

    override fun launchEditEmailPopUp() {
        val email = interactor.getEmail() ?: ""
        router.launchEditEmailPopUp(email, changeCallBack = {
            getProfileV9View()?.setLoadingView(isShow = true)
            interactor.postUpdateUserApi(
                newEmail = it,
                onSuccess = {
                    getProfileV9View()?.setLoadingView(isShow = false)
                    getProfileV9View()?.setEmailContent(it)
                    InsiderManager.setEmailForIdentifier(it)
                    showChangeSuccessToast()
                },
                onError = { setErrorMessage(it) })
        })
    }

    override fun launchChangePasswordPopUp() {
        // A successful password change does not update the screen. The confirmation popup's
        // callback runs logoutFlow, so the user ends up logged out.
        router.launchChangePasswordPopUp(changeCallBack = {
            getProfileV9View()?.setLoadingView(isShow = true)
            interactor.postUpdateUserApi(newPassword = it,
                onSuccess = {
                    getProfileV9View()?.setLoadingView(isShow = false)
                    setMixpanelEventForAccountUpdated(type = "密碼", update = true)
                    router.showRefreshSuccessPopUp {
                        logoutFlow()
                    }
                },
                onError = { setErrorMessage(it) })
        })
    }

    override fun launchAccountPhoneNumberPage() {
        router.launchAccountPhoneNumberPage()
    }

    override fun launchBirthdayPopUp() {
        // The picker returns the date as yyyy/MM/dd, and this converts it to the stored yyyyMMdd
        // form. For example, "1990/05/07" becomes "19900507", which can then be compared with the
        // interactor's value.
        router.openDataPickerDialog(calendar) { uiBirthday ->
            val birthday = TimeUtil.parserDate(
                "yyyy/MM/dd", uiBirthday, "yyyyMMdd"
            )
            // An unchanged date posts nothing and only logs the event with update = false.
            if (interactor.getBirthday() != birthday){
                getProfileV9View()?.setLoadingView(isShow = true)
                // The analytics event is sent before the request, so it is logged even if the
                // update later fails.
                setMixpanelEventForAccountUpdated(type = "生日", update = true)
                interactor.postUpdateUserApi(
                    newBirthday = birthday,
                    onSuccess = {
                        getProfileV9View()?.setLoadingView(isShow = false)
                        val birthdayText = interactor.transferBirthdayFormat(uiBirthday)
                        getProfileV9View()?.setBirthdayContent(birthdayText)
                        InsiderManager.setBirthdayForIdentifier(birthday)
                        showChangeSuccessToast()
                    }, onError = {
                        setErrorMessage(it)
                    })
            } else {
                setMixpanelEventForAccountUpdated(type = "生日", update = false)
            }
        }
    }

    override fun launchEditSexPopUp() {
        val sex = interactor.getSex() ?: ""
        router.launchEditSexPopUp(sex, changeCallBack = {
            getProfileV9View()?.setLoadingView(isShow = true)
            interactor.postUpdateUserApi(
                newSex = it,
                onSuccess = {
                    getProfileV9View()?.setLoadingView(isShow = false)
                    getProfileV9View()?.setSexContent(interactor.getSexText(it))
                    InsiderManager.setGenderForIdentifier(it)
                    showChangeSuccessToast()
                },
                onError = { setErrorMessage(it) })
        })
    }

    override fun launchAccountMenuDialog() {
        router.launchAccountMenuDialog {
            router.launchDeleteAccountPage()
        }
    }

    override fun launchAvatorMenuDialog() {
        router.launchAvatorMenuDialog(){
            // FIRST opens the camera, SECOND opens the gallery and THIRD deletes the portrait; any
            // other position does nothing.
            when(it){
                MenuV9BottomSheetFragment.MenuPositionType.FIRST -> {
                    startCameraFlow()
                }

                MenuV9BottomSheetFragment.MenuPositionType.SECOND -> {
                    selectPictureFlow()
                }

                MenuV9BottomSheetFragment.MenuPositionType.THIRD -> {
                    postCustPortraitDeleteApi()
                }

                else -> {}
            }
        }
    }

    override fun finishPage() {
        router.finishPage()
    }

    override fun startCamera() {
        startTakePicture()
    }

    override fun cropPicture() {
        // Crops whatever URI the interactor reports as the photo URI.
        cropPicture(interactor.getPhotoUri())
    }

    override fun cropPicture(input: Uri?) {
        // The crop is locked to 1:1 with guidelines shown. RESIZE_INSIDE scales the result down
        // uniformly so neither side exceeds 300 px, which makes the avatar at most 300×300.
        getProfileV9View()?.launchCropImage(
            CropImageContractOptions(uri = input, cropImageOptions = CropImageOptions().apply {
                guidelines = CropImageView.Guidelines.ON
                fixAspectRatio = true
                aspectRatioX = 1
                aspectRatioY = 1
                outputRequestWidth = 300
                outputRequestHeight = 300
                outputRequestSizeOptions = CropImageView.RequestSizeOptions.RESIZE_INSIDE
            })
        )
    }

    override fun setHeadApi(uriContent: Uri) {

        // The loading view stays visible through both the upload and the follow-up fetch; it is
        // cleared only by postCustPortraitGetApi or by setErrorMessage.
        getProfileV9View()?.setLoadingView(isShow = true)
        interactor.postCustPortraitEditApi(
            uriContent = uriContent,
            onSuccess = {
                postCustPortraitGetApi()
            }, onError = {
                setErrorMessage(it)
            })
    }

    override fun selectPic() {
        router.selectPicture()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the router registration and the interactor after the base teardown.
        router.unregister()
        interactor.dispose()
    }

    private fun postCustPortraitGetApi() {
        // Decodes the returned portrait data into a bitmap, shows it and toasts; this is used
        // after an upload, so the toast confirms the change.
        interactor.postCustPortraitGetApi(
            onSuccess = {
                getProfileV9View()?.setLoadingView(isShow = false)
                val bitmap = interactor.getDecodedByteBitmap(it)
                getProfileV9View()?.showUserAvatorView(bitmap)
                showChangeSuccessToast()
            }, onError = {
                setErrorMessage(it)
            })
    }

    private fun startTakePicture() {
        val uri = interactor.createAvatorFile()
        // createAvatorFile may return null, in which case the camera is not launched and nothing
        // is shown.
        uri?.let { getProfileV9View()?.launchTakePicture(it) }
    }

    private fun setErrorMessage(errorMsg: String) {
        // The loading view is always hidden. A blank message shows nothing, so an error without
        // text only clears the spinner.
        getProfileV9View()?.setLoadingView(isShow = false)
        if (errorMsg.isNotBlank()) {
            getProfileV9View()?.showErrorMsgUI(errorMsg)
        }
    }

    /**
     * A stored "19900507" becomes "1990/05/07", which is formatted for display and parsed into a
     * Date for `calendar`. A null or empty birthday gives the picker's default calendar and empty
     * text.
     */
    private fun initBirthday(birthday:String?) {
        if (!birthday.isNullOrEmpty()) {
            val displayBirthday =
                TimeUtil.parserDate("yyyyMMdd", birthday, "yyyy/MM/dd")
            val birthdayText = interactor.transferBirthdayFormat(displayBirthday)

            getProfileV9View()?.setBirthdayContentAndClickListener(birthdayText)
            val birthdayDate = TimeUtil.parse("yyyy/MM/dd", displayBirthday)
            birthdayDate.apply {
                calendar.time = this
            }

        } else {
            calendar = BirthdayBottomSheetDialogFragment.getInitCalendarValue()
            getProfileV9View()?.setBirthdayContentAndClickListener("")
        }
    }

    /**
     * Runs only when no base64 avatar is cached in preferences.
     */
    private fun checkPortrait() {
        val saveBase64Portrait: String? = PreferencesManager.get(
            getAppContext(),
            PreferencesKey.AVATAR_BASE_64, String::class.java
        )
        // No cached avatar: fetch it from the server
        if (saveBase64Portrait.isNullOrEmpty()) {
            getProfileV9View()?.setLoadingView(isShow = true)
            // Two chained calls: GetBySelf first, then GetApi. Loading is hidden only after the
            // second succeeds or after either fails, and unlike an upload, no toast is shown.
            interactor.postCustPortraitGetBySelf(onSuccess = {
                interactor.postCustPortraitGetApi(
                    onSuccess = {
                        val bitmap = interactor.getDecodedByteBitmap(it)
                        getProfileV9View()?.showUserAvatorView(bitmap)
                        getProfileV9View()?.setLoadingView(isShow = false)
                    }, onError = {
                        setErrorMessage(it)
                    })
            }, onError = {
                setErrorMessage(it)
            })

        }
    }

    private fun logoutFlow() {
        // Token info from a third-party app selects that app's sign-out path; without it, only the
        // local logout runs.
        val thirdPartyAppTokenInfoObj = interactor.getThirdPartyAppTokenInfo()
        if (thirdPartyAppTokenInfoObj != null) {
            handleThirdPartyAppLogoutFlow(thirdPartyAppTokenInfoObj)
        } else {
            handleLogoutFlow()
        }
    }

    /**
     * Navigates to the auto-login page, clears the stored login data and then closes this page, in
     * that order.
     */
    private fun handleLogoutFlow() {
        router.popBackToAutoLoginPage()
        interactor.clearLoginData()
        router.finishPage()
    }

    private fun handleThirdPartyAppLogoutFlow(thirdPartyAppTokenInfoObj: ThirdPartyAppTokenInfoObj) {
        // Only Google has a sign-out path. For any other app type only the local logout runs.
        when (thirdPartyAppTokenInfoObj.app) {
            ThirdPartyAppType.GOOGLE.value -> {
                // The local logout waits until the Google sign-out callback fires.
                getProfileV9View()?.googleSignOut {
                    handleLogoutFlow()
                }
            }
            else -> {
                handleLogoutFlow()
            }
        }
    }

    private fun selectPictureFlow() {
        val isCheckSelfStoragePermission = interactor.checkStoragePermission()
        // Both CAMERA and WRITE_EXTERNAL_STORAGE must be granted for the gallery to open directly.
        if (
            ContextCompat.checkSelfPermission(
                getAppContext(),
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                getAppContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            selectPic()
        } else if (isCheckSelfStoragePermission ||
            getProfileV9View()?.shouldShowRequestPermissionRationaleStorage() == true
        ) {
            getProfileV9View()?.setSelectPhotoWithPermissionCheck()
        } else {
            // In the remaining case the flag is saved before the rationale is shown.
            interactor.saveStoragePermission()
            getProfileV9View()?.setOnShowRationaleSelectPhoto()
        }
    }

    private fun startCameraFlow() {
        // A pair of interactor flags for camera and storage, destructured in that order.
        val (checkCameraPermission, checkStoragePermission)
                = interactor.checkCameraAndStoragePermission()
        // Treated as "never ask again" unless the view says a rationale should be shown
        var isNeverAsk = true
        // With no view attached, isNeverAsk keeps its default of true.
        getProfileV9View()?.let { view ->
            isNeverAsk = !view.shouldShowRequestPermissionRationale()
        }
        // Both permissions granted means the photo is taken at once without any further checks.
        if (
            ContextCompat.checkSelfPermission(
                getAppContext(),
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                getAppContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            getProfileV9View()?.takePhoto()
        } else if (checkStoragePermission &&
            (checkCameraPermission || !isNeverAsk)
        ) {
            getProfileV9View()?.takePhotoWithPermissionCheckFlow()
        } else {
            // Saves both flags, then shows the rationale with a null argument.
            interactor.saveCameraAndStoragePermission()
            getProfileV9View()?.setOnShowRationaleTakePhoto(null)
        }
    }


    private fun postCustPortraitDeleteApi() {
        // On success the avatar falls back to the default icon and a toast is shown; on error
        // setErrorMessage clears the loading view.
        getProfileV9View()?.setLoadingView(true)
        interactor.postCustPortraitDelete(
            onSuccess = {
                getProfileV9View()?.setLoadingView(false)
                getProfileV9View()?.setDefaultIcon()
                showChangeSuccessToast()
            }, onError = {
                setErrorMessage(it)
            }
        )
    }

    private fun showChangeSuccessToast() {
        // The one success message shared by every profile change.
        getProfileV9View()?.showToast(appContext.getString(R.string.change_success_hint))
    }


}
