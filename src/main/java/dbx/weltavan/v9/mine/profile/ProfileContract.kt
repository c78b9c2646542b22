/*
 * Declares the contract for a profile screen, split into four roles: a Router for navigation and
 * dialogs, an Interactor for stored user data, permissions and network calls, a View for rendering
 * and launching camera, gallery and crop, and a Presenter that coordinates them. Each role extends
 * its counterpart in BaseContract. Asynchronous results come back through onSuccess and onError
 * lambdas, not return values, so callers must handle outcomes inside those callbacks.
 */
package dbx.weltavan.v9.mine.profile

import android.graphics.Bitmap
import android.net.Uri
import com.canhub.cropper.CropImageContractOptions
import dbx.weltavan.v9.base.model.api_object.ThirdPartyAppTokenInfoObj
import dbx.weltavan.v9.base.model.base.BaseResult
import dbx.weltavan.v9.mine.profile.dialog.MenuBottomSheetFragment
import dbx.weltavan.v9.mine.profile.model.ProfileBottomSheetUIModel
import dbx.weltavan.v9.mine.profile.views.EligibilityResult
import dbx.weltavan.v9.mine.profile.views.ProfileViewModel
import dbx.weltavan.v9.payment.base.BaseContract

interface ProfileContract {
    /**
     * The two menu dialogs pass the user's choice back as a MenuPositionType argument to the given
     * callback.
     */
    interface Router: BaseContract.Router {
        //To Next Page
        fun launchDeleteAccountPage()
        fun changePhoneNumber()
        fun finishPage()
        fun popBackToAutoLoginPage()
        fun launchBottomSheetDialog(bottomSheetUIModel: ProfileBottomSheetUIModel)
        fun launchAvatorMenuDialog(changeCallBack: (position: MenuBottomSheetFragment.MenuPositionType) -> Unit)
        fun launchAccountMenuDialog(changeCallBack: (position: MenuBottomSheetFragment.MenuPositionType) -> Unit)
        fun showRefreshSuccessPopUp(callBack: () -> Unit)

    }

    /**
     * Every profile getter returns a nullable value, so callers must handle profile fields that
     * are absent.
     */
    interface Interactor: BaseContract.Interactor {
        fun getUserName(): String?
        fun getFirstName(): String?
        fun getLastName(): String?
        fun getSex(): String?
        fun getPhoneNumber(): String?
        fun getEmail(): String?
        fun getBirthday(): String?
        fun getPhotoUri(): Uri?
        fun dispose()
        fun clearLoginData()

        //Get
        fun postCustPortraitGetApi(
            onSuccess: (photoBase64: String?) -> Unit,
            onError: (msg: String?) -> Unit
        )

        /**
         * The input may be null but the result is not, so implementations must still return a
         * Bitmap when no Base64 data is given.
         */
        fun getDecodedByteBitmap(avatarBase64: String?): Bitmap

        //Post
        fun logoutApi(onSuccess: () -> Unit, onError: (msg: String?) -> Unit)
        fun postCustPortraitDelete(onSuccess: () -> Unit, onError: (msg: String?) -> Unit)

        fun postCustPortraitEditApi(
            uriContent: Uri,
            onSuccess: () -> Unit,
            onError: (msg: String?) -> Unit
        )

        fun postCustPortraitGetBySelf(onSuccess: () -> Unit, onError: (msg: String?) -> Unit)
        /**
         * Every profile field defaults to null, so callers name only the fields they are changing.
         * The two callbacks have no defaults and must always be supplied.
         */
        fun postUpdateUserApi(
            newCustomerName: String? = null,
            newEmail: String?=null,
            newSex: String? = null,
            newPassword: String? = null,
            newBirthday: String? = null,
            newLastName: String? = null,
            newFirstName: String? = null,
            onSuccess: () -> Unit,
            onError: (msg: String?) -> Unit
        )

        //OAuth-token
        fun getThirdPartyAppTokenInfo(): ThirdPartyAppTokenInfoObj?

        //Other
        fun checkCameraAndStoragePermission(): Pair<Boolean, Boolean>
        /**
         * Returns a single flag for storage alone, unlike checkCameraAndStoragePermission, which
         * returns a pair.
         */
        fun checkStoragePermission(): Boolean
        fun saveCameraAndStoragePermission()

        fun saveStoragePermission()
        /**
         * Returns null when no bitmap is produced, so callers need a fallback such as the default
         * icon.
         */
        fun loadPictureBitmapByteCode(): Bitmap?
        fun createAvatorFile(): Uri?
        fun checkAccountDeletionEligibility(
            onSuccess: (data: BaseResult) -> Unit,
            onError: (errorResult: BaseResult?) -> Unit
        )
    }

    /**
     * Apart from cameraFlowPermissions, changeSexApiString and the two rationale checks, these
     * members return Unit and only push state to the screen.
     */
    interface View : BaseContract.View {
        val cameraFlowPermissions: Boolean
        fun setLoadingView(isShow: Boolean)
        fun setDefaultIcon()
        fun showUserAvatorView(decodedByte: Bitmap?)
        fun setUserAvatarView(decodedByte: Bitmap?)
        fun setUserName(nameText: String)
        fun setUserSex(sex: String)
        fun setLastName(lastName: String)
        fun setFirstName(firstName: String)
        /**
         * Unlike the setters around it, this returns a String the caller can use.
         */
        fun changeSexApiString(sex: String): String
        fun setBirthday(birthday: String?)
        fun setAccountPhoneNum(phoneText: String)
        fun setEmail(emailText: String)
        fun takePhotoWithPermissionCheckFlow()
        fun setBottomSheet(modifyString: String, bottomSheetUIModel: ProfileBottomSheetUIModel)
        fun setBasicInfoSex(sex: String)
        fun showToast(string: String)

        fun launchTakePicture(photoUri: Uri?)
        fun launchSelectPicture()
        fun launchCropImage(options: CropImageContractOptions)
        fun googleSignOut(signOutCallBack: () -> Unit)
        fun shouldShowRequestPermissionRationale(): Boolean
        fun shouldShowRequestPermissionRationaleStorage(): Boolean

    }

    /**
     * The Presenter receives user actions and drives the Interactor, View and Router.
     */
    interface Presenter : BaseContract.Presenter {
        fun startCamera()
        /**
         * Overloaded with the no-argument cropPicture below. This version takes a nullable source
         * Uri.
         */
        fun cropPicture(input: Uri?)
        fun cropPicture()
        fun setHeadApi(uriContent: Uri)
        /**
         * Takes the same values as View.setBottomSheet plus a ProfileViewModel.
         */
        fun setBottomSheet(
            modifyString: String,
            bottomSheetUIModel: ProfileBottomSheetUIModel,
            viewModel: ProfileViewModel
        )

        fun finishPage()
        /**
         * The Interactor's version has separate success and error callbacks. This one reports a
         * single EligibilityResult through one callback.
         */
        fun checkAccountDeletionEligibility(onResult: (EligibilityResult) -> Unit)
        fun launchAvatorMenuDialog()
        /**
         * The callback is optional and defaults to null, so callers that do not handle refused
         * deletion can omit it.
         */
        fun launchAccountMenuDialog(onDeletionNotAllowed: (() -> Unit)? = null)
        fun launchBottomSheetDialog(bottomSheetUIModel: ProfileBottomSheetUIModel)
    }
}
