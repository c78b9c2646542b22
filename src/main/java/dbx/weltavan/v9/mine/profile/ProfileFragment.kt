/*
 * Hosts the member-profile screen: a Compose `ProfileScreen` driven by an MVP presenter and an
 * activity-shared `ProfileViewModel`. `onViewCreated` injects the Dagger component, binds the
 * presenter and starts its loading; the presenter then calls the `ProfileContract.View` methods
 * here, which push values into the view model that the screen reads. Avatar changes run camera or
 * gallery, then the presenter's `cropPicture`, then `launchCropImage`, and finally
 * `presenter.setHeadApi` with the cropped uri. The presenter, permission dialog and Google client
 * are all assigned in `onViewCreated`, so nothing that uses them may run before it.
 */
package dbx.weltavan.v9.mine.profile

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import dbx.weltavan.R
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForAccountDeleteBanPopupViewed
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForMoreClicked
import dbx.weltavan.v9.base.compose.components.SoftInputMode
import dbx.weltavan.v9.base.dialog.AlertDialogBuilder
import dbx.weltavan.v9.base.extension.getBitmapFromVectorDrawable
import dbx.weltavan.v9.base.util.CrashlyticsUtil
import dbx.weltavan.v9.base.util.NetworkErrorMsgUtil
import dbx.weltavan.v9.mine.profile.di.DaggerProfileComponent
import dbx.weltavan.v9.mine.profile.di.ProfileComponent
import dbx.weltavan.v9.mine.profile.di.ProfileModule
import dbx.weltavan.v9.mine.profile.dialog.PermissionDialog
import dbx.weltavan.v9.mine.profile.model.ProfileBottomSheetUIModel
import dbx.weltavan.v9.mine.profile.model.SexType
import dbx.weltavan.v9.mine.profile.utils.PhotoPermissionUtil
import dbx.weltavan.v9.mine.profile.views.ProfileViewModel
import dbx.weltavan.v9.mine.profile.views.compose.ProfileScreen
import dbx.weltavan.v9.payment.base.BaseV9Fragment
import javax.inject.Inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * 會員資料
 */
class ProfileFragment : BaseV9Fragment(), ProfileContract.View {
    /**
     * Because this is obtained with Koin's `activityViewModel`, the instance belongs to the host
     * activity and outlives this fragment's view.
     */
    private val viewModel by activityViewModel<ProfileViewModel>()

    companion object {
        const val KEY_PROFILE_BUNDLE = "KEY_PROFILE_BUNDLE"
        const val KEY_IS_UPDATE_PASSWORD = "KEY_IS_UPDATE_PASSWORD"
    }

    /**
     * Set by `component.inject` in `onViewCreated`; using it earlier throws
     * `UninitializedPropertyAccessException`.
     */
    @Inject
    lateinit var permissionDialog: PermissionDialog

    @Inject
    lateinit var presenter: ProfilePresenter

    /**
     * Assigned in `doGoogleSignIn` during `onViewCreated`; `googleSignOut` depends on that having
     * happened.
     */
    private lateinit var mGoogleSignInClient: GoogleSignInClient

    /**
     * Registered as a property initializer because Activity Result launchers must be registered
     * before the fragment starts. Only a successful crop with a non-null uri reaches `setHeadApi`,
     * and the `isInitialized` check skips results delivered before injection.
     */
    private val cropImage = registerForActivityResult(CropImageContract()) { result ->
        if (::presenter.isInitialized && result.isSuccessful) {
            // use the returned uri
            val uriContent = result.uriContent
            uriContent?.let {
                presenter.setHeadApi(it)
            }
        }
    }

    private val photoPermissionUtil = PhotoPermissionUtil(this)

    /**
     * The picker returns null when the user backs out, so nothing happens; a chosen image goes to
     * `cropPicture` with its uri.
     */
    private val selectPictureLauncher =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            uri?.let {
                presenter.cropPicture(it)
            }
        }

    /**
     * `TakePicture` writes into the uri passed in `launchTakePicture` and reports only true or
     * false. The no-argument `cropPicture` call therefore passes no location, unlike the gallery
     * path.
     */
    private val takePicture =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { result ->

            if (result && ::presenter.isInitialized) {
                presenter.cropPicture()
            }
        }

    /**
     * Built lazily on first access, which is `component.inject` in `onViewCreated`. It needs an
     * attached activity whose application is a `WeltaVanApplication`, otherwise the cast throws.
     */
    val component: ProfileComponent by lazy {
        DaggerProfileComponent
            .builder()
            .appComponent((requireActivity().application as WeltaVanApplication).appComponent)
            .fragment(this)
            .plus(ProfileModule())
            .build()

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val composeView = ComposeView(requireContext())
        // The view model itself is handed to `ProfileScreen` as its state.
        composeView.setContent {
            SoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
            val currentProfileScreenState = viewModel
            // Keyed on the fragment, `remember` keeps the same lambda instances across
            // recompositions. Each lambda reads `presenter` only when it is invoked, so clicks are
            // safe once injection has run.
            val onBottomSheetClick = remember(this) {
                { bottomSheetUIModel: ProfileBottomSheetUIModel -> presenter.launchBottomSheetDialog(bottomSheetUIModel) }
            }
            val onAvatarMenuClick = remember(this) { { presenter.launchAvatorMenuDialog() } }
            val onFinishClick = remember(this) { { presenter.finishPage() } }
            val onMoreClick = remember(this) {
                {
                    // The popup and its analytics event fire only through the presenter's
                    // `onDeletionNotAllowed` callback. The "more clicked" event is logged after
                    // every menu launch.
                    presenter.launchAccountMenuDialog(onDeletionNotAllowed = {
                        showAccountDeletionNotAllowPopup()
                        setMixpanelEventForAccountDeleteBanPopupViewed()
                    })

                    setMixpanelEventForMoreClicked()
                }
            }

            ProfileScreen(
                currentProfileScreenState,
                bottomSheet = onBottomSheetClick,
                editAvatarClick = onAvatarMenuClick,
                titleBarCallBack = onFinishClick,
                titleBarRightButtonCallBack = onMoreClick
            )
        }
        return composeView
    }

    /**
     * If the fragment is detached, the strings fall back to empty and `context ?: return` then
     * skips the dialog entirely. The empty callbacks mean that either button only dismisses it.
     */
    private fun showAccountDeletionNotAllowPopup() {
        val title = context?.getString(R.string.account_center_alert_title_not_allow_delete_account) ?: ""
        val content = context?.getString(R.string.account_center_alert_content_not_allow_delete_account) ?: ""
        val btnText = context?.getString(R.string.alert_button_IKnow) ?: ""

        AlertDialogBuilder().showOneButtonPopupDialog(
            context ?: return,
            parentFragmentManager,
            title,
            content,
            btnText,
            true,
            confirmCallBack = {

            },
            cancelCallBack = {

            }
        )
    }

    /**
     * Called by the presenter once a picture is available; the outcome arrives in `cropImage`.
     */
    override fun launchCropImage(options: CropImageContractOptions) {
        cropImage.launch(options)
    }

    /**
     * A null bitmap shows the default vector avatar instead. If the context is also gone, that
     * icon is null and null is stored.
     */
    override fun showUserAvatorView(decodedByte: Bitmap?) {
        if (decodedByte != null) {
            viewModel.updateAvatarBitmap(decodedByte)
        } else {
            val icon = context?.getBitmapFromVectorDrawable(R.drawable.ic_def_avater)
            viewModel.updateAvatarBitmap(icon)
        }
    }

    override fun showToast(string: String) {
        this.showV9Toast(string)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setWindowSecureFlag(true)
        // Order matters here: inject first, then bind the view, then let the presenter start, so
        // its callbacks find both the view and `viewModel` ready.
        component.inject(this)
        presenter.bindView(this)
        presenter.onViewCreated()
        doGoogleSignIn()
        checkOpenChangePasswordFragment()
    }

    /**
     * When the argument is true, this only hides the loading dialog; a missing argument reads as
     * false.
     */
    private fun checkOpenChangePasswordFragment() {
        if (arguments?.getBoolean(KEY_IS_UPDATE_PASSWORD) == true) {
            setLoadingView(false)
        }
    }

    /**
     * Requests the email scope on top of the default sign-in; in this class the client is used
     * only for `signOut`.
     */
    private fun doGoogleSignIn() {
        // Configure Google Sign In
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .build()
        mGoogleSignInClient = GoogleSignIn.getClient(requireActivity(), gso)
    }

    override fun setDefaultIcon() {
        val icon = context?.getBitmapFromVectorDrawable(R.drawable.ic_def_avater)
        viewModel.updateAvatarBitmap(icon)
    }

    /**
     * Granted permission starts the camera through the presenter. Both denied and explained show
     * the same camera permission pop-up with the affected permissions. An empty result is only
     * recorded to Crashlytics, with no UI, and a detached fragment does nothing.
     */
    override fun takePhotoWithPermissionCheckFlow() {
        context?.let { ctx ->
            photoPermissionUtil.requestCameraPermission(
                allGranted = {
                    presenter.startCamera()
                },
                denied = {
                    permissionDialog.handleCameraPermissionPopUp(
                        ctx,
                        permissions = it,
                        parentFragmentManager
                    )
                },
                explained = {
                    permissionDialog.handleCameraPermissionPopUp(
                        ctx,
                        permissions = it,
                        parentFragmentManager
                    )
                },
                cancelled = {
                    val throwable = Exception("ProfileFragment:takePhotoWithPermissionCheckFlow camera permission cancelled (empty result)")
                    CrashlyticsUtil.recordException(throwable)
                }
            )
        }
    }

    override fun setUserAvatarView(decodedByte: Bitmap?) {
        if (decodedByte != null) {
            viewModel.updateAvatarBitmap(decodedByte)
        } else {
            val icon = context?.getBitmapFromVectorDrawable(R.drawable.ic_def_avater)
            viewModel.updateAvatarBitmap(icon)
        }
    }

    override fun setUserName(nameText: String) {
        viewModel.setUserName(nameText)
    }

    /**
     * Both the displayed value and its modify counterpart receive the same string, as do first
     * name, birthday, email and basic sex below.
     */
    override fun setLastName(lastName: String) {

        viewModel.setLastName(lastName)
        viewModel.setModifyLastName(lastName)
    }

    override fun setFirstName(firstName: String) {
        viewModel.setFirstName(firstName)
        viewModel.setModifyFirstName(firstName)
    }

    /**
     * Maps the API code to a display label. Any code other than female or male, including
     * `SexType.OTHER`, shows the `passenger` string.
     */
    override fun setUserSex(sex: String) {
        val sexString = when(sex) {
            SexType.FEMALE.value -> {
                getString(R.string.common_title_female)
            }
            SexType.MALE.value -> {
                getString(R.string.common_title_male)
            }

            else -> getString(R.string.passenger)
        }
        viewModel.setUserSex(sexString)
    }

    /**
     * Unlike `setUserSex`, this handles `OTHER`, and unknown codes become "".
     */
    override fun setBasicInfoSex(sex: String) {

        val sexString = when (sex) {
            SexType.FEMALE.value -> {
                getString(R.string.female)
            }
            SexType.MALE.value -> {
                getString(R.string.male)
            }
            SexType.OTHER.value-> {
                getString(R.string.register_text_other_sex)
            }
            else -> {
                ""
            }
        }

        viewModel.setBasicSex(sexString)
        viewModel.setModifySex(sexString)
    }

    /**
     * Inverse of `setBasicInfoSex`, matched against the same localized strings. Anything else,
     * such as the "" produced for an unknown code, maps to `SexType.OTHER.value`.
     */
    override fun changeSexApiString(sex: String): String {
        return when (sex) {
            getString(R.string.female) -> {
                SexType.FEMALE.value
            }
            getString(R.string.male) -> {
                SexType.MALE.value
            }
            else -> {
                SexType.OTHER.value
            }
        }
    }

    /**
     * A null birthday leaves both stored values untouched.
     */
    override fun setBirthday(birthday: String?) {
        birthday?.let {
            viewModel.setBirthday(it)
        }

        birthday?.let {
            viewModel.setModifyBirthday(it)
        }
    }

    override fun setEmail(emailText: String) {
        viewModel.setEmail(emailText)
        viewModel.setModifyEmail(emailText)
    }

    override fun setAccountPhoneNum(phoneText: String) {
        viewModel.setPhoneNumber(phoneText)
    }

    override fun setLoadingView(isShow: Boolean) {
        setLoadingDialog(isShow)
    }

    /**
     * Presenter teardown runs in `onDestroy`. The guard covers a fragment destroyed before
     * `onViewCreated` ever injected it.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (::presenter.isInitialized) {
            presenter.onDestroyView()
        }
    }

    /**
     * `addOnCompleteListener` fires on success and failure alike, so the callback always runs once
     * the task ends.
     */
    override fun googleSignOut(signOutCallBack: () -> Unit) {
        mGoogleSignInClient.signOut()
            .addOnCompleteListener {
                signOutCallBack.invoke()
            }
    }

    /**
     * An empty message is replaced by the default network error text; a detached fragment shows
     * nothing.
     */
    override fun showErrorMsgUI(errorMsg: String) {
        val context = context ?: return
        val showMessage = if (errorMsg.isEmpty()) {
            NetworkErrorMsgUtil.getDefaultErrorMsg(context)
        } else {
            errorMsg
        }

        this.showV9Toast(showMessage)
    }

    override fun shouldShowRequestPermissionRationale(): Boolean {
        return photoPermissionUtil.shouldShowRequestPermissionRationale()
    }

    override fun shouldShowRequestPermissionRationaleStorage(): Boolean {
        return photoPermissionUtil.shouldShowRequestPermissionRationaleStorage()
    }

    /**
     * Without a target uri, the camera is not opened and an update-picture error toast is shown
     * instead.
     */
    override fun launchTakePicture(photoUri: Uri?) {
        if (photoUri == null) {
            showErrorMsgUI(getString(R.string.account_center_error_update_picture))
            return
        }
        takePicture.launch(photoUri)
    }

    /**
     * `ImageOnly` limits the system picker to images, excluding videos.
     */
    override fun launchSelectPicture() {
        selectPictureLauncher.launch(
            PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
        )
    }

    /**
     * The view model is passed along so the presenter can write the edited value into it.
     */
    override fun setBottomSheet(modifyString: String, bottomSheetUIModel: ProfileBottomSheetUIModel) {
        presenter.setBottomSheet(modifyString, bottomSheetUIModel, viewModel = viewModel)
    }

    /**
     * Recomputed on every read, so it reflects permission changes made in system settings.
     */
    override val cameraFlowPermissions: Boolean get() {
        return photoPermissionUtil.isCameraPermissionsGranted()
    }

}
