/*
 * Implements the profile screen as the view side of ProfileV9Contract. It builds a Dagger
 * component from the application's appComponent and injects the presenter, screenshot helper and
 * permission dialog in onViewCreated. It then binds itself to the presenter, which calls back the
 * set... methods to fill each row and attach click listeners that send taps back to the presenter.
 * Avatar changes pass through PermissionsDispatcher checks before the presenter starts the camera
 * or picker; crop results go to presenter.setHeadApi. The presenter is unbound in onDestroyView,
 * and its onDestroyView is called again from onDestroy.
 */
package dbx.weltavan.v9.mine.profile

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import dbx.weltavan.R
import dbx.weltavan.databinding.FragmentProfileV9Binding
import dbx.weltavan.util.ImageUtil
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.base.util.ScreenShotUIUtil
import dbx.weltavan.v9.base.widget.viewBinding
import dbx.weltavan.v9.mine.profile.di.DaggerProfileV9Component
import dbx.weltavan.v9.mine.profile.di.ProfileV9Component
import dbx.weltavan.v9.mine.profile.di.ProfileV9Module
import dbx.weltavan.v9.mine.profile.dialog.PermissionDialog
import dbx.weltavan.v9.payment.base.BaseV9Fragment
import java.io.File
import java.util.UUID
import javax.inject.Inject
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnNeverAskAgain
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.OnShowRationale
import permissions.dispatcher.PermissionRequest
import permissions.dispatcher.PermissionUtils
import permissions.dispatcher.RuntimePermissions

@RuntimePermissions
class ProfileV9Fragment : BaseV9Fragment(R.layout.fragment_profile_v9), ProfileV9Contract.View {

    /**
     * Lazy, so requireActivity is not called until first access in onViewCreated, when the
     * fragment is attached; reading it before attachment would throw.
     */
    val component: ProfileV9Component by lazy {
        DaggerProfileV9Component.builder()
            .appComponent((requireActivity().application as WeltaVanApplication).appComponent)
            .fragment(this)
            .plus(ProfileV9Module())
            .build()
    }
    /**
     * Set only by component.inject in onViewCreated, so callbacks that can fire earlier or later
     * check isInitialized first.
     */
    @Inject
    lateinit var presenter: ProfileV9Presenter
    private val binding by viewBinding(FragmentProfileV9Binding::bind)
    @Inject
    lateinit var screenShotUIUtil: ScreenShotUIUtil
    @Inject
    lateinit var permissionDialog: PermissionDialog

    /**
     * Assigned in doGoogleSignIn from onViewCreated; googleSignOut before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mGoogleSignInClient: GoogleSignInClient

    companion object {
        @JvmStatic
        fun newInstance() = ProfileV9Fragment()
    }


    /**
     * Registered at construction, since result launchers must be registered before the fragment is
     * started. Only a successful crop with a non-null uri reaches setHeadApi; failures and cancels
     * are dropped.
     */
    private val cropImage =
        registerForActivityResult(CropImageContract()) { result ->
            if (this::presenter.isInitialized) {
                if (result.isSuccessful) {
                    if (result.uriContent != null) {
                        // The !! follows the null check on the same property, so it holds unless
                        // uriContent changes between the two reads.
                        presenter.setHeadApi(result.uriContent!!)
                    }
                }
            }
        }

    /**
     * TakePicture writes into the uri given to launchTakePicture and returns only a Boolean, so
     * the no-argument cropPicture is called and no uri is passed back from here.
     */
    private val takePicture = registerForActivityResult(
        ActivityResultContracts.TakePicture()
    ) { isSuccess ->
        if (isSuccess && this::presenter.isInitialized) {
            presenter.cropPicture()
        }
    }

    override fun launchCropImage(options: CropImageContractOptions) {
        cropImage.launch(options)
    }

    /**
     * A random UUID signature and no disk cache make Glide treat every call as a new request, so a
     * changed bitmap is never replaced by a cached copy; a null or failed load shows ic_avater.
     */
    override fun showUserAvatorView(decodedByte: Bitmap?) {
        val options = RequestOptions()
            .error(R.drawable.ic_avater)
            .signature(ObjectKey(UUID.randomUUID().toString()))
            .diskCacheStrategy(DiskCacheStrategy.NONE)
        Glide.with(this)
            .asBitmap()
            .load(decodedByte)
            .apply(options)
            .into(binding.profileAvatar)
    }

    override fun showHintPopUp(text: String) {
        showHintDialog(text)
    }

    /**
     * With a null request the rationale dialog's confirm action restarts
     * selectPhotoWithPermissionCheck instead of calling proceed.
     */
    override fun setOnShowRationaleSelectPhoto() {
        onShowRationaleSelectPhoto(null)
    }


    override fun setSelectPhotoWithPermissionCheck() {
        this.selectPhotoWithPermissionCheck()
    }

    override fun showToast(string: String) {
        showV9Toast(string)
    }


    /**
     * Order matters: inject must set presenter before bindView, and bindView must come before
     * presenter.onViewCreated so the presenter's callbacks have a view to call.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        /**DI inject**/
        component.inject(this)

        presenter.bindView(this)
        presenter.onViewCreated()
        doGoogleSignIn()
    }

    private fun doGoogleSignIn() {
        val gso: GoogleSignInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail().build()
        mGoogleSignInClient = GoogleSignIn.getClient(requireActivity(), gso)
    }

    /**
     * If the fragment has no context, the method returns and no screenshot listener is bound.
     */
    override fun setScreenShotToast() {
        screenShotUIUtil.bindScreenShotListener(
            context = context ?: return,
            lifecycle = lifecycle
        )
    }
    /**
     * Same target as showUserAvatorView but without the random signature, so a cached copy of the
     * resource may be reused.
     */
    override fun setDefaultIcon() {
        val options = RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.NONE)
        Glide.with(this)
            .load(R.drawable.ic_avater)
            .apply(options)
            .into(binding.profileAvatar)
    }

    /**
     * The dispatcher's request is passed through; when it is null, the dialog restarts the camera
     * check instead of proceeding.
     */
    override fun setOnShowRationaleTakePhoto(request: PermissionRequest?) {
        onShowRationaleTakePhoto(request)
    }

    override fun takePhotoWithPermissionCheckFlow() {
        takePhotoWithPermissionCheck()
    }



    /**
     * The edit icon and the avatar image both open the same avatar menu.
     */
    override fun setAvatorEditClickListener(decodedByte: Bitmap?) {
        showUserAvatorView(decodedByte)
        with(binding) {
            binding.icEditSection.setOnClickListener {
                presenter.launchAvatorMenuDialog()
            }
            profileAvatar.setOnClickListener {
                presenter.launchAvatorMenuDialog()
            }
        }
    }

    override fun setTitleBarClickListener() {
        binding.titleBarSubView.setCloseListener {
            presenter.finishPage()
        }

        binding.titleBarSubView.setRightButtonClickListener {
            presenter.launchAccountMenuDialog()
        }
    }

    /**
     * The set...Content methods change only the row text, while the ...AndClickListener variants
     * also attach the tap handler; this pattern repeats for sex, birthday and email.
     */
    override fun setNameContentAndClickListener(nameText: String) {
        setNameContent(nameText)
        binding.itemName.setItemClickListener {
            presenter.launchEditNamePopUp()
        }
    }

    override fun setNameContent(nameText: String) {
        binding.itemName.setContentText(nameText)
    }

    override fun setSexContentAndClickListener(sexText: String) {
        setSexContent(sexText)

        binding.itemSex.setItemClickListener {
            presenter.launchEditSexPopUp()
        }
    }

    override fun setSexContent(sexText: String) {
        binding.itemSex.setContentText(sexText)
    }

    override fun setBirthdayContentAndClickListener(birthdayText: String) {
        setBirthdayContent(birthdayText)
        binding.itemBirthday.setItemClickListener {
            presenter.launchBirthdayPopUp()
        }
    }

    override fun setBirthdayContent(birthdayText: String) {
        binding.itemBirthday.setContentText(birthdayText)
    }

    override fun setEmailContentAndClickListener(emailText: String) {
        setEmailContent(emailText)

        binding.itemEmail.setItemClickListener {
            presenter.launchEditEmailPopUp()
        }
    }

    override fun setEmailContent(emailText: String) {
        binding.itemEmail.setContentText(emailText)
    }

    override fun setChangePasswordClickListener() {
        with(binding) {
            clChangePassword.setOnClickListener {
                presenter.launchChangePasswordPopUp()
            }
        }
    }

    /**
     * The phone row follows the same pattern, but it opens a page through the presenter rather
     * than a pop-up.
     */
    override fun setAccountPhoneNumClickListener(phoneText: String) {
        setAccountPhoneNum(phoneText)
        binding.clAccountPhoneNum.setOnClickListener {
            presenter.launchAccountPhoneNumberPage()

        }
    }

    override fun setAccountPhoneNum(phoneText: String) {
        binding.tvPhone.setText(phoneText)
    }

    override fun setLoadingView(isShow: Boolean) {
        setLoadingDialog(isShow)
    }


    /**
     * Guarded because onDestroy can run without onViewCreated ever having injected the presenter.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (this::presenter.isInitialized) {
            presenter.onDestroyView()
        }
    }


    /**
     * The callback runs when the sign-out task completes, whether it succeeded or failed, since
     * addOnCompleteListener fires in both cases.
     */
    override fun googleSignOut(signOutCallBack: () -> Unit) {
        mGoogleSignInClient.signOut()
            .addOnCompleteListener {
                signOutCallBack()
            }
    }

    override fun showErrorMsgUI(errorMsg: String) {
        showV9Toast(errorMsg)
    }

    /**
     * Returns true if any of the camera or storage permissions should show a rationale.
     */
    override fun shouldShowRequestPermissionRationale(): Boolean {
        return PermissionUtils.shouldShowRequestPermissionRationale(
            this,
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    }

    override fun shouldShowRequestPermissionRationaleStorage(): Boolean {
        return PermissionUtils.shouldShowRequestPermissionRationale(
            this,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    }

    /**
     * The camera app writes the photo into photoUri, and the takePicture callback above then
     * receives the outcome.
     */
    override fun launchTakePicture(photoUri: Uri) {
        takePicture.launch(photoUri)
    }

    @NeedsPermission(
        Manifest.permission.CAMERA,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    /**
     * Called only through the generated takePhotoWithPermissionCheck, once both CAMERA and
     * WRITE_EXTERNAL_STORAGE are granted.
     */
    override fun takePhoto() {
        presenter.startCamera()
    }

    @OnShowRationale(
        Manifest.permission.CAMERA,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    /**
     * The dispatcher passes a non-null request; proceed re-asks the system, while a null request
     * re-runs the whole check. A detached fragment shows nothing.
     */
    fun onShowRationaleTakePhoto(request: PermissionRequest?) {
        val context = context ?: return
        permissionDialog.showCamaraPermissionDialog(
            context = context
        ) {
            if (request != null) {
                request.proceed()
            } else {
                takePhotoWithPermissionCheck()
            }
        }
    }

    @OnNeverAskAgain(
        Manifest.permission.CAMERA,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    /**
     * Reached when the user has denied with "don't ask again"; the dialog gets
     * parentFragmentManager to show itself.
     */
    fun onNeverAskTakePhoto() {
        val context = context ?: return
        permissionDialog.showOnNeverAskTakePhoto(
            context = context,
            parentFragmentManager
        )
    }

    @OnPermissionDenied(
        Manifest.permission.CAMERA,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    fun onDeniedTakePhoto() {

    }

    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun selectPhoto() {
        // Reached only once WRITE_EXTERNAL_STORAGE is granted, through the generated
        // selectPhotoWithPermissionCheck.
        presenter.selectPic()
    }

    @OnShowRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun onShowRationaleSelectPhoto(request: PermissionRequest?) {
        val context = context ?: return
        permissionDialog.showOnShowRationaleSelectPhoto(
            context
        ) {
            if (request != null) {
                request.proceed()
            } else {
                selectPhotoWithPermissionCheck()
            }
        }
    }

    @OnPermissionDenied(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun onDeniedSelectPhoto() {

    }

    @OnNeverAskAgain(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun onNeverAskSelectPhoto() {
        val context = context ?: return
        permissionDialog.showOnNeverAskSelectPhoto(
            context,
            parentFragmentManager
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Delegates to the generated PermissionsDispatcher extension
        this.onRequestPermissionsResult(requestCode, grantResults)
    }

    /**
     * Handles results from the older startActivityForResult path: code 9998 crops the returned
     * uri, and 9999 crops the returned uri or the captured file. Other codes are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val tempUri: Uri?
        val croppedFile = File(ImageUtil.AVATAR_IMAGE_PATH)
        when (requestCode) {

            // A cancelled result or missing data ends the flow without cropping.
            9998 -> if (resultCode == Activity.RESULT_OK && data != null) {
                tempUri = data.data
                presenter.cropPicture(tempUri)
            }
            9999 -> if (resultCode == Activity.RESULT_OK) {
                // Without a uri in the result, fall back to the captured image file
                if (data != null) {
                    if (data.data != null) {
                        tempUri = data.data
                    } else {
                        // If the fragment is detached, the method returns here and cropPicture is
                        // not called.
                        tempUri = ImageUtil.getUriForFile(
                            context ?: return,
                            File(ImageUtil.AVATAR_IMAGE_CATCH_PATH)
                        )
                    }
                } else {
                    tempUri = ImageUtil.getUriForFile(
                        context ?: return,
                        File(ImageUtil.AVATAR_IMAGE_CATCH_PATH)
                    )
                }
                presenter.cropPicture(tempUri)

            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A request that ends while the page is on the back stack then finds no view; onViewCreated
        // binds the new one.
        if (this::presenter.isInitialized) {
            // Drops the presenter's view reference so that later callbacks do not touch a
            // destroyed binding.
            presenter.unbindView()
        }
    }


}
