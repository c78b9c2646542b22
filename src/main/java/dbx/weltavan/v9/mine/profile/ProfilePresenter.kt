/*
 * Runs the profile screen. It fills the view from the interactor's cached user data, turns account
 * and avatar menu choices into deletion, camera, gallery, crop and portrait upload or delete
 * flows, and sends single-field profile edits to one shared update call. Each network step goes
 * through the interactor with onSuccess and onError callbacks, and those callbacks update the
 * view, the ProfileViewModel or the router. Most calls switch the loading view on before the
 * request and off again in their callbacks. setErrorMessage is the shared error handler and also
 * turns loading off. onDestroyView unregisters the router and disposes the interactor, so no
 * interactor call should be made after it.
 */
package dbx.weltavan.v9.mine.profile

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri

import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView

import dbx.weltavan.R
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForAccountDeleteClicked
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForAccountUpdated
import dbx.weltavan.v9.base.manager.PreferenceDataStoreManager
import dbx.weltavan.v9.base.model.api_object.ThirdPartyAppTokenInfoObj
import dbx.weltavan.v9.base.model.api_object.ThirdPartyAppType
import dbx.weltavan.v9.base.model.base.BaseResult
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreKey
import dbx.weltavan.v9.base.model.enums.State
import dbx.weltavan.v9.mine.profile.dialog.MenuBottomSheetFragment
import dbx.weltavan.v9.mine.profile.model.ProfileBottomSheetType
import dbx.weltavan.v9.mine.profile.model.ProfileBottomSheetUIModel
import dbx.weltavan.v9.mine.profile.views.EligibilityResult
import dbx.weltavan.v9.mine.profile.views.ProfileViewModel
import dbx.weltavan.v9.payment.base.BasePresenter

/**
 * appContext is returned to BasePresenter through getAppContext and is also used to resolve the
 * success toast string, while router and interactor receive every navigation and data request.
 */
class ProfilePresenter(
    private val appContext: Context,
    private val router: ProfileContract.Router,
    private val interactor: ProfileContract.Interactor
) : ProfileContract.Presenter,
    BasePresenter(appContext) {

    override fun getAppContext(): Context {
        return appContext
    }

    /**
     * The getter re-reads getView() on each access and uses a safe cast, so every call made
     * through profileView does nothing when no view is attached or the view is not a
     * ProfileContract.View.
     */
    private val profileView get() = getView() as? ProfileContract.View

    /**
     * checkPortrait runs first and may start an asynchronous fetch; the remaining setters then
     * fill the view synchronously from the interactor, with null strings shown as empty.
     */
    override fun onViewCreated() {
        super.onViewCreated()

        checkPortrait()

        profileView?.setUserAvatarView(interactor.loadPictureBitmapByteCode())

        profileView?.setAccountPhoneNum(interactor.getPhoneNumber() ?: "")
        profileView?.setUserName(interactor.getUserName() ?: "")
        // Sex is read once and passed to two separate view setters, one for the header and one for
        // the basic-info row.
        val sex = interactor.getSex() ?: ""
        profileView?.setUserSex(sex)
        profileView?.setBasicInfoSex(sex)
        profileView?.setEmail(interactor.getEmail() ?: "")
        profileView?.setBirthday(interactor.getBirthday())
        profileView?.setFirstName(interactor.getFirstName() ?: "")
        profileView?.setLastName(interactor.getLastName() ?: "")
    }

    override fun launchAccountMenuDialog(onDeletionNotAllowed : (() -> Unit)?) {
        // positionNum is ignored, so any item chosen in this menu logs the delete-clicked event
        // and starts the eligibility check.
        router.launchAccountMenuDialog { positionNum ->
            setMixpanelEventForAccountDeleteClicked()

            checkAccountDeletionEligibility { result ->
                when (result) {
                    is EligibilityResult.Allowed -> router.launchDeleteAccountPage() // 呼叫 Router 執行跳轉
                    is EligibilityResult.NotAllowed -> onDeletionNotAllowed?.invoke()
                    // Any error other than the explicit not-allowed state ends here with no
                    // message shown.
                    EligibilityResult.NoAction -> { }
                }
            }
        }
    }

    override fun launchAvatorMenuDialog() {
        // FIRST opens the camera, SECOND opens the gallery and THIRD deletes the portrait; any
        // other position does nothing.
        router.launchAvatorMenuDialog { positionNum ->
            when (positionNum) {
                MenuBottomSheetFragment.MenuPositionType.FIRST -> startCameraFlow()

                MenuBottomSheetFragment.MenuPositionType.SECOND -> selectPictureFlow()

                MenuBottomSheetFragment.MenuPositionType.THIRD -> postCustPortraitDeleteApi()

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
        cropPicture(interactor.getPhotoUri())
    }

    /**
     * Builds a 1:1 crop with guidelines and a PNG output. RESIZE_INSIDE scales the result down to
     * fit 300 by 300 while keeping its aspect ratio, so an 1800 by 1800 crop comes out as 300 by
     * 300.
     */
    override fun cropPicture(input: Uri?) {
        val cropImageOptions = CropImageOptions().apply {
            guidelines = CropImageView.Guidelines.ON
            fixAspectRatio = true
            aspectRatioX = 1
            aspectRatioY = 1
            outputRequestWidth = 300
            outputRequestHeight = 300
            outputRequestSizeOptions = CropImageView.RequestSizeOptions.RESIZE_INSIDE
            outputCompressFormat = Bitmap.CompressFormat.PNG
        }
        val cropImageContractOptions = CropImageContractOptions(input, cropImageOptions)
        profileView?.launchCropImage(cropImageContractOptions)
    }

    /**
     * Loading stays on across both requests: the upload's success starts postCustPortraitGetApi,
     * which turns loading off and shows the refreshed bitmap.
     */
    override fun setHeadApi(uriContent: Uri) {
        profileView?.setLoadingView(true)
        interactor.postCustPortraitEditApi(
            uriContent,
            onSuccess = {
                postCustPortraitGetApi()
            },
            onError = ::setErrorMessage
        )
    }

    override fun launchBottomSheetDialog(bottomSheetUIModel: ProfileBottomSheetUIModel) {
        router.launchBottomSheetDialog(bottomSheetUIModel)
    }

    override fun setBottomSheet(
        modifyString: String,
        bottomSheetUIModel: ProfileBottomSheetUIModel,
        viewModel: ProfileViewModel
    ) {
        // The sheet type is matched against enum values; a type not listed here falls through and
        // nothing happens.
        when {
            bottomSheetUIModel.bottomSheetType == ProfileBottomSheetType.CHANG_PHONE_NUMBER.value -> {
                router.changePhoneNumber()
            }
            bottomSheetUIModel.bottomSheetType == ProfileBottomSheetType.LAST_NAME.value -> {
                updateUserLastName(modifyString,viewModel)
            }
            bottomSheetUIModel.bottomSheetType == ProfileBottomSheetType.FIRST_NAME.value -> {
                updateUserFirstName(modifyString,viewModel)
            }
            bottomSheetUIModel.bottomSheetType == ProfileBottomSheetType.SEX.value -> {
                updateUserSex(modifyString,viewModel)
            }
            bottomSheetUIModel.bottomSheetType == ProfileBottomSheetType.BIRTHDAY.value -> {
                updateUserBirthday(modifyString,viewModel)
            }
            bottomSheetUIModel.bottomSheetType == ProfileBottomSheetType.EMAIL.value -> {
                updateUserEmail(modifyString,viewModel)
            }
            bottomSheetUIModel.bottomSheetType == ProfileBottomSheetType.PASSWORD.value -> {
                updateUserPassword(modifyString,viewModel)
            }
        }
    }

    override fun checkAccountDeletionEligibility(
        onResult: (EligibilityResult) -> Unit
    ) {
        interactor.checkAccountDeletionEligibility(
            onSuccess = {
                onResult(EligibilityResult.Allowed)
            },
            onError = { result: BaseResult? ->
                val functionResultState = result?.result?.state
                val result: EligibilityResult = if(functionResultState == State.NOT_ALLOW_CHANGE_PHONE_OR_DELETE_ACCOUNT.value) {
                    EligibilityResult.NotAllowed
                } else EligibilityResult.NoAction
                onResult(result)
            }
        )
    }

    private fun updateUserLastName(
        lastName: String,
        viewModel: ProfileViewModel
    ) {
        // The analytics event fires before the early return, so an unchanged value is still
        // logged, with false as the changed flag.
        setMixpanelEventForAccountUpdated("姓氏", lastName != viewModel.userLastName)
        if (lastName == viewModel.userLastName) return
        profileView?.setLoadingView(true)
        interactor.postUpdateUserApi(
            newCustomerName = lastName + viewModel.userFirstName,
            newEmail = null,
            newSex = null,
            newPassword = null,
            newBirthday = null,
            newLastName = lastName,
            newFirstName = null,
            onSuccess = {
                profileView?.setLoadingView(false)
                viewModel.setUserName(interactor.getUserName() ?: "")
                viewModel.setLastName(lastName)
                showChangeSuccessToast()
            },
            onError = {
                viewModel.setModifyLastName(viewModel.userLastName)
                setErrorMessage(it)
            }
        )
    }

    private fun updateUserFirstName(
        firstName: String,
        viewModel: ProfileViewModel
    ) {
        setMixpanelEventForAccountUpdated("名字", firstName != viewModel.userFirstName)
        if (firstName == viewModel.userFirstName) return
        profileView?.setLoadingView(true)
        interactor.postUpdateUserApi(
            newCustomerName = viewModel.userLastName + firstName,
            newEmail = null,
            newSex = null,
            newPassword = null,
            newBirthday = null,
            newLastName = null,
            newFirstName = firstName,
            onSuccess = {
                profileView?.setLoadingView(false)
                viewModel.setUserName(interactor.getUserName() ?: "")
                viewModel.setFirstName(firstName)
                showChangeSuccessToast()
            },
            onError = {
                viewModel.setModifyFirstName(viewModel.userFirstName)
                setErrorMessage(it)
            }
        )
    }

    private fun updateUserSex(
        sex: String,
        viewModel: ProfileViewModel
    ) {
        // The API form of sex comes from the view; if no view is attached it is null, and newSex
        // is then sent as null.
        val parseSexString = profileView?.changeSexApiString(sex)
        setMixpanelEventForAccountUpdated("性別", sex != viewModel.basicInfoSex)
        if (sex == viewModel.basicInfoSex) return
        profileView?.setLoadingView(true)
        interactor.postUpdateUserApi(
            newCustomerName = null,
            newEmail = null,
            newSex = parseSexString,
            newPassword = null,
            newBirthday = null,
            newLastName = null,
            newFirstName = null,
            onSuccess = {
                profileView?.setLoadingView(false)
                viewModel.setBasicSex(sex)
                parseSexString?.let { profileView?.setUserSex(it) }
                showChangeSuccessToast()
            },
            onError = {
                viewModel.setModifySex(viewModel.basicInfoSex)
                setErrorMessage(it)
            }
        )
    }

    private fun updateUserBirthday(
        birthday: String,
        viewModel: ProfileViewModel
    ) {
        // The analytics flag compares against the unconverted stored birthday, so it can report a
        // change even when the converted comparison below returns without sending anything.
        setMixpanelEventForAccountUpdated("生日", birthday != viewModel.userBirthday)
        // A stored birthday containing "/" is converted by toBirthdayNoSlashFormat before
        // comparing, so the comparison uses the no-slash form.
        val compareBirthday = if (viewModel.userBirthday.contains("/")) viewModel.toBirthdayNoSlashFormat(viewModel.userBirthday) else viewModel.userBirthday
        if (birthday == compareBirthday) return
        profileView?.setLoadingView(true)
        interactor.postUpdateUserApi(
            newCustomerName = null,
            newEmail = null,
            newSex = null,
            newPassword = null,
            newBirthday = birthday,
            newLastName = null,
            newFirstName = null,
            onSuccess = {
                profileView?.setLoadingView(false)
                viewModel.setBirthday(birthday)
                showChangeSuccessToast()
            },
            onError = {
                viewModel.setModifyBirthday(viewModel.userBirthday)
                setErrorMessage(it)
            }
        )
    }

    private fun updateUserEmail(
        email: String,
        viewModel: ProfileViewModel
    ) {
        setMixpanelEventForAccountUpdated("電子信箱", email != viewModel.userEmail)
        if (email == viewModel.userEmail) return
        profileView?.setLoadingView(true)
        interactor.postUpdateUserApi(
            newCustomerName = null,
            newEmail = email,
            newSex = null,
            newPassword = null,
            newBirthday = null,
            newLastName = null,
            newFirstName = null,
            onSuccess = {
                profileView?.setLoadingView(false)
                viewModel.setEmail(email)
                showChangeSuccessToast()
            },
            onError = {
                viewModel.setModifyEmail(viewModel.userEmail)
                setErrorMessage(it)
            }
        )
    }

    private fun updateUserPassword(
        password: String,
        viewModel: ProfileViewModel
    ) {
        // Unlike the other fields, a password is never compared with a stored value; it is always
        // sent, and its analytics event is logged only on success.
        profileView?.setLoadingView(true)
        interactor.postUpdateUserApi(
            newCustomerName = null,
            newEmail = null,
            newSex = null,
            newPassword = password,
            newBirthday = null,
            newLastName = null,
            newFirstName = null,
            onSuccess = {
                profileView?.setLoadingView(false)
                setMixpanelEventForAccountUpdated("密碼", true)
                viewModel.clearPasswordState()
                router.showRefreshSuccessPopUp(::logoutFlow)
            },
            onError = {
                viewModel.clearPasswordState()
                setErrorMessage(it)
            }
        )
    }

    /**
     * This does not switch loading on itself; it relies on the caller, such as setHeadApi, having
     * done so.
     */
    private fun postCustPortraitGetApi() {
        interactor.postCustPortraitGetApi(
            onSuccess = {
                profileView?.setLoadingView(false)
                val bitmap = interactor.getDecodedByteBitmap(it)
                profileView?.showUserAvatorView(bitmap)
                showChangeSuccessToast()
            },
            onError = ::setErrorMessage
        )
    }

    private fun startTakePicture() {
        // The URI from createAvatorFile is handed to the camera launcher as the capture
        // destination.
        val uri = interactor.createAvatorFile()
        profileView?.launchTakePicture(uri)
    }

    /**
     * Both null and blank errors only turn loading off, so a failure with no message leaves the
     * screen without any error UI.
     */
    fun setErrorMessage(error: String?) {
        profileView?.setLoadingView(false)
        if (!error.isNullOrBlank()) {
            profileView?.showErrorMsgUI(error)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        router.unregister()
        // The router is unregistered before the interactor is disposed; pending interactor
        // callbacks still reach profileView, which is then null if the view is gone.
        interactor.dispose()
    }

    private fun logoutFlow() {
        profileView?.setLoadingView(true)
        // On success a stored third-party token selects the third-party logout path; without one
        // the plain local logout runs.
        interactor.logoutApi(
            onSuccess = {
                profileView?.setLoadingView(false)
                val dataBean = interactor.getThirdPartyAppTokenInfo()
                dataBean?.let {
                    handleThirdPartyAppLogoutFlow(it)
                } ?: run {
                    handleLogoutFlow()
                }
            },
            onError = { error ->
                profileView?.setLoadingView(false)
                profileView?.showErrorMsgUI(error ?: "")
            }
        )
    }

    private fun handleLogoutFlow() {
        // The router pops back to the auto-login page before the login data is cleared, and this
        // page is finished last.
        router.popBackToAutoLoginPage()
        interactor.clearLoginData()
        router.finishPage()
    }

    /**
     * Only a Google token triggers sign-out, and for it local logout runs only after the sign-out
     * callback. For any other app type only the local logout runs.
     */
    private fun handleThirdPartyAppLogoutFlow(thirdPartyAppTokenInfoObj: ThirdPartyAppTokenInfoObj) {
        when (thirdPartyAppTokenInfoObj.app) {
            ThirdPartyAppType.GOOGLE.value -> {
                profileView?.googleSignOut {
                    handleLogoutFlow()
                }
            }
            else -> handleLogoutFlow()
        }
    }

    private fun selectPictureFlow() {
        profileView?.launchSelectPicture()
    }

    private fun startCameraFlow() {
        // The interactor reports two stored permission flags; the rationale result defaults to
        // false when no view is attached.
        val (isFirstTime, isShowAccess) = interactor.checkCameraAndStoragePermission()
        val isNeverAskAgain = profileView?.shouldShowRequestPermissionRationale() ?: false
        when {
            // If the view reports camera permissions as granted, the camera opens with no
            // permission flow.
            profileView?.cameraFlowPermissions == true -> startCamera()

            // When access should be shown and this is the first time or a rationale is due, the
            // permission flow starts without saving anything; otherwise the permission state is
            // saved first.
            isShowAccess && (isFirstTime || isNeverAskAgain) -> {
                profileView?.takePhotoWithPermissionCheckFlow()
            }

            else -> {
                interactor.saveCameraAndStoragePermission()
                profileView?.takePhotoWithPermissionCheckFlow()
            }
        }
    }

    private fun postCustPortraitDeleteApi() {
        profileView?.setLoadingView(true)
        // On success the avatar falls back to the default icon; any error goes through
        // setErrorMessage, which turns loading off.
        interactor.postCustPortraitDelete(
            onSuccess = {
                profileView?.setLoadingView(false)
                profileView?.setDefaultIcon()
                showChangeSuccessToast()
            },
            onError = ::setErrorMessage
        )
    }

    private fun showChangeSuccessToast() {
        profileView?.showToast(
            appContext.getString(R.string.change_success_hint))
    }

    private fun checkPortrait() {
        // A non-empty cached Base64 avatar skips the network fetch, because onViewCreated already
        // loads the avatar from the interactor.
        val imageBase64 = PreferenceDataStoreManager.getValue(
            PreferenceDataStoreKey.AVATAR_BASE_64
        )
        if (imageBase64?.isNotEmpty() == true) {
            return
        }
        profileView?.setLoadingView(true)
        // This is a two-step fetch: GetBySelf must succeed before the portrait is requested.
        // Loading turns off only after the second success or through setErrorMessage.
        interactor.postCustPortraitGetBySelf(
            onSuccess = {
                interactor.postCustPortraitGetApi(
                    onSuccess = { result ->
                        val bitmap = interactor.getDecodedByteBitmap(result)
                        profileView?.showUserAvatorView(bitmap)
                        profileView?.setLoadingView(false)
                    },
                    onError = ::setErrorMessage
                )
            }, onError = ::setErrorMessage
        )
    }
}
