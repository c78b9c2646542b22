/*
 * Runs the feedback form: name, phone, email, message type, reply type, free text and an optional
 * photo. Dagger injects the presenter once the view exists. The presenter then calls the View
 * methods that fill the fields and wire the listeners. Each edit and picker result is reported
 * back through changeFeedbackDataObj, and the submit button stays enabled only while name, phone
 * and content are all non-empty. Picker choices come back as fragment results keyed "MSG_LIST" and
 * "REPLY_LIST". Photos from the gallery or the camera are compressed into upLoadPhotoBitmap and
 * photoUri; both are sent on submit and recycled on cancel or leave.
 */
package dbx.weltavan.v9.mine.feedback

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.setFragmentResultListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import dbx.weltavan.R
import dbx.weltavan.databinding.FragmentFeedbackV9Binding
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.base.model.api_object.SuggestMsgTypeObj
import dbx.weltavan.v9.base.model.enums.FeedbackDataType
import dbx.weltavan.v9.base.util.CrashlyticsUtil
import dbx.weltavan.v9.base.util.ImageTransformationUtils
import dbx.weltavan.v9.base.widget.viewBinding
import dbx.weltavan.v9.base.widget.picker.TextPickerFragment
import dbx.weltavan.v9.mine.feedback.di.DaggerFeedbackV9Component
import dbx.weltavan.v9.mine.feedback.di.FeedbackV9Component
import dbx.weltavan.v9.mine.feedback.di.FeedbackV9Module
import dbx.weltavan.v9.mine.feedback.model.TextPickerModel
import dbx.weltavan.v9.mine.profile.dialog.PermissionDialog
import dbx.weltavan.v9.mine.profile.utils.PhotoPermissionUtil
import dbx.weltavan.v9.payment.base.BaseV9Fragment
import dbx.weltavan.v9.payment.views.setFocusHintText
import javax.inject.Inject

/**
 * Fragment-result keys for the two pickers; openTextPickerPage registers its listeners under the
 * same literal strings.
 */
const val MSG_LIST = "MSG_LIST"
const val REPLY_LIST = "REPLY_LIST"

/*
* 默認種類
* */
const val  MSG_LIST_DEFAULT = 1
/**
 * MSG_LIST_DEFAULT is compared with msgId values, while REPLY_LIST_DEFAULT_NO_REPLY_REQUIRED is a
 * position in the reply-type array of setReplyTypeAndClickListener.
 */
const val  REPLY_LIST_DEFAULT_NO_REPLY_REQUIRED = 1 // 無需回覆

class FeedbackV9Fragment : BaseV9Fragment(R.layout.fragment_feedback_v9), FeedbackV9Contract.View {

    @Inject
    lateinit var presenter: FeedbackV9Presenter

    private val binding by viewBinding(FragmentFeedbackV9Binding::bind)

    /**
     * Built on first access, which is the inject call in onViewCreated. It needs the hosting
     * activity's application, so requireActivity throws if the fragment is detached.
     */
    val component: FeedbackV9Component by lazy {
        DaggerFeedbackV9Component.builder()
            .appComponent((requireActivity().application as WeltaVanApplication).appComponent)
            .fragment(this)
            .plus(FeedbackV9Module())
            .build()
    }

    //-- radioButton textField --//
    private var textPickerMsgListPosition: Int = 0
    /**
     * Stays null until the reply picker has returned a result; getReplyType then yields null, and
     * the submit check treats null as "not the email option".
     */
    private var textPickerReplyListPosition: Int? = null

    //-- photo --//
    private var cameraPhotoBitmap: Bitmap? = null
    /**
     * Holds the compressed image that is shown on screen and sent on submit; bitmapRecycle frees
     * it.
     */
    private var upLoadPhotoBitmap: Bitmap? = null
    private var photoUri: Uri? = null

    //-- handle text picker flag --//
    private var isConfirmTextPicker: Boolean = false
    /**
     * isReserveReplyListName becomes true on the first confirmed reply pick and never resets, so
     * later unconfirmed closes still show the picked name. The isSelected flags record that the
     * user has picked at least once, so the picker reopens at their last position instead of the
     * default.
     */
    private var isReserveReplyListName: Boolean = false
    private var isSelectedMsgListTextPicker: Boolean = false
    private var isSelectedReplyListTextPicker: Boolean = false

    @Inject
    lateinit var permissionDialog: PermissionDialog
    private val photoPermissionUtil = PhotoPermissionUtil(this)

    private var resultPictureLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result?.resultCode == Activity.RESULT_OK) {
                //選取圖片後做的處理
                photoUri = result.data?.data
                // A null data Uri, for example when the result carries no data, leaves the form
                // unchanged.
                photoUri.apply {
                    this?.let {
                        setSelectPhotoModeUpload(it)
                    }
                }
            }
        }

    /**
     * Both launchers are registered while the fragment is being constructed, because
     * registerForActivityResult must be called before the fragment reaches STARTED.
     */
    private var resultCameraLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()) { result ->
            if (result?.resultCode == Activity.RESULT_OK) {
                //選取圖片後做的處理
                cameraPhotoBitmap = result.data?.extras?.get("data") as? Bitmap
                cameraPhotoBitmap?.let{
                    // The camera bitmap is turned into a Uri so both photo sources share the same
                    // display and upload path.
                    photoUri = context?.let { context -> ImageTransformationUtils.handleCameraCompressionData(context, cameraPhotoBitmap) }
                    photoUri?.let {
                        setSelectPhotoModeUpload(it)
                    }
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection must come first, because presenter and permissionDialog are lateinit and throw
        // if used before this call.
        component.inject(this)
        presenter.bindView(this)
        presenter.onViewCreated()
        // Requests the message-type list; the result reaches
        // setSuggestionMsgTypeListAndClickListener through the presenter.
        presenter.getSuggestionMsgTypeList()
    }

    /**
     * Routes both the toolbar close button and the system back press through setGoBackMode, so
     * either way of leaving runs the same comparison and bitmap cleanup.
     */
    override fun setFeedbackBackClickListener() {
        binding.aboutToolbar.setCloseListener {
            setGoBackMode()
        }

        overideActivityOnBackPress {
            setGoBackMode()
        }
    }

    override fun setFeedbackUserName(nameText: String) {
        setFeedbackUserData(
            nameText,
            getString(R.string.feedback_textfield_title_name),
            getString(R.string.feedback_textfield_placeholder_name),
            binding.nameInputLayout,
            binding.nameInputEditText
        )
    }

    override fun setFeedbackPhoneNumber(phoneText: String) {
        setFeedbackUserData(
            phoneText,
            getString(R.string.feedback_textfield_title_phone),
            getString(R.string.feedback_textfield_placeholder_phone),
            binding.phoneInputLayout,
            binding.phoneInputEditText
        )
    }

    override fun setFeedbackEmail(emailText: String) {
        setFeedbackUserData(
            emailText,
            getString(R.string.common_title_email),
            getString(R.string.feedback_textfield_placeholder_email),
            binding.emailInputLayout,
            binding.emailInputEditText
        )
    }

    override fun setSuggestionMsgTypeListAndClickListener(suggestMsgTypeObjList: List<SuggestMsgTypeObj>?,
                                                          suggestMsgTypeNameList: MutableList<String>) {
        // Shows the name of the type whose msgId equals MSG_LIST_DEFAULT, or nothing if none
        // matches. The stored position is reset to that type's index only until the user has
        // picked.
        binding.inputMessageTypeTextView.text = suggestMsgTypeObjList?.find { it.msgId == MSG_LIST_DEFAULT }?.msgName
        if (!isSelectedMsgListTextPicker) textPickerMsgListPosition = getMsgTypeListDefaultPosition(suggestMsgTypeObjList)

        binding.messageTypeLayout.setOnClickListener {
            val msgListTextPickerModel = TextPickerModel().apply {
                titleName = suggestMsgTypeNameList.toTypedArray()
                // The position is recomputed from the list on every tap until a pick has been
                // made.
                defaultPosition = if (isSelectedMsgListTextPicker) textPickerMsgListPosition else getMsgTypeListDefaultPosition(suggestMsgTypeObjList)
                type = "MSG_LIST"
            }
            openTextPickerPage(msgListTextPickerModel, suggestMsgTypeNameList)
            setIconInSelectionMode(binding.btnDropdownMessageImageView, binding.messageTypeLayout)
        }
    }

    override fun setReplyTypeAndClickListener() {
        // The order of this array must match getReplyType: 0 phone, 1 no reply required, 2 email.
        val replyTypeNameList = arrayOf(
            getString(R.string.feedback_picker_textfield_phone),
            getString(R.string.feedback_picker_textfield_no_reply_required),
            getString(R.string.feedback_picker_textfield_email)
        )

        binding.replyTypeLayout.setOnClickListener {
            val replyListTextPickerModel = TextPickerModel().apply {
                titleName = replyTypeNameList
                // Before any pick, the picker opens at position 1, the "no reply required" entry.
                defaultPosition = if (isSelectedReplyListTextPicker) textPickerReplyListPosition else REPLY_LIST_DEFAULT_NO_REPLY_REQUIRED
                type = "REPLY_LIST"
            }
            openTextPickerPage(replyListTextPickerModel, replyTypeNameList.toMutableList())
            setIconInSelectionMode(binding.btnDropdownReplyImageView, binding.replyTypeLayout)
        }
    }

    override fun setClearContent() {
        binding.clearContentButton.setOnClickListener {
            // Clearing the text fires the content watcher, which resets the word count to "0/300"
            // and disables submit.
            binding.feedbackContactEditText.text.clear()
        }
    }

    override fun setUploadPhotoClickListener() {
        binding.uploadPhotoButton.setOnClickListener {
            presenter.launchUploadPhotoMenuDialog()
        }
    }

    override fun selectPictureFlow() {
        presenter.selectPicture(resultPictureLauncher)
    }

    override fun setCancelPhotoClickListener() {
        binding.uploadCancelImageView.setOnClickListener {
            // The path is read before cancelUploadPhotoMode sets photoUri to null, so the
            // presenter still gets the file to delete.
            presenter.deletePhotoTaken(photoUri?.path)
            cancelUploadPhotoMode()
        }
    }

    override fun startCameraFlow() {
        // The first callback opens the camera once permission is granted. The second and third
        // both show the camera permission popup with the value they receive. The fourth only
        // records an exception for an empty permission result.
        photoPermissionUtil.requestCameraPermission(
            {
                presenter.openCamera(resultCameraLauncher)
            },
            {
                permissionDialog.handleCameraPermissionPopUp(context, it, parentFragmentManager)
            },
            {
                permissionDialog.handleCameraPermissionPopUp(context, it, parentFragmentManager)
            },
            {
                CrashlyticsUtil.recordException(Exception("FeedbackV9Fragment:startCameraFlow camera permission cancelled (empty result)"))
            }
        )
    }

    override fun setBitmapRecycle() {
        bitmapRecycle()
    }

    override fun setFeedbackNameDoAfterTextChanged() {
        binding.nameInputEditText.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun afterTextChanged(p0: Editable?) {
                // Submit needs name, phone and content all non-empty. Each of these three watchers
                // checks its own field first, then the other two, and email plays no part.
                if (binding.nameInputEditText.text.toString().count() == 0){
                    setFeedbackConfirmButtonEnable(false)
                }
                else {
                    setFeedbackConfirmButtonEnable(binding.phoneInputEditText.text.toString().isNotEmpty() && binding.feedbackContactEditText.text.toString().isNotEmpty())
                }

                // The value is passed positionally as name; the phone, email and content watchers
                // use named arguments instead.
                presenter.changeFeedbackDataObj(FeedbackDataType.CHANGE_NAME_DATA_TYPE.value,
                    binding.nameInputEditText.text.toString())
            }
        })
    }

    override fun setFeedbackPhoneDoAfterTextChanged() {
        binding.phoneInputEditText.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun afterTextChanged(p0: Editable?) {
                if (binding.phoneInputEditText.text.toString().count() == 0) {
                    setFeedbackConfirmButtonEnable(false)
                }
                else {
                    setFeedbackConfirmButtonEnable(binding.nameInputEditText.text.toString().isNotEmpty() && binding.feedbackContactEditText.text.toString().isNotEmpty())
                }

                presenter.changeFeedbackDataObj(FeedbackDataType.CHANGE_PHONE_DATA_TYPE.value,
                    phone = binding.phoneInputEditText.text.toString())
            }
        })
    }

    override fun setFeedbackEmailDoAfterTextChanged() {
        binding.emailInputEditText.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            // Email only updates the presenter's copy; whether it is valid is checked on submit.
            override fun afterTextChanged(p0: Editable?) {
                presenter.changeFeedbackDataObj(FeedbackDataType.CHANGE_EMAIL_DATA_TYPE.value,
                    email = binding.emailInputEditText.text.toString())
            }
        })
    }

    override fun setFeedbackContactDoAfterTextChanged() {
        binding.feedbackContactEditText.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun afterTextChanged(p0: Editable?) {
                // The counter shows the current length against 300, so 42 characters read
                // "42/300". The limit itself is not applied here.
                val wordCount = binding.feedbackContactEditText.length()
                binding.feedbackContentWordCountTextView.text = "$wordCount/300"

                if (binding.feedbackContactEditText.text.toString().count() == 0) {
                    setFeedbackConfirmButtonEnable(false)
                }
                else {
                    setFeedbackConfirmButtonEnable(binding.nameInputEditText.text.toString().isNotEmpty() && binding.phoneInputEditText.text.toString().isNotEmpty())
                }

                presenter.changeFeedbackDataObj(FeedbackDataType.CHANGE_CONTENT_TYPE.value,
                    feedbackContent = binding.feedbackContactEditText.text.toString())
            }
        })
    }

    override fun setFeedbackConfirmAndClickListener() {
        binding.viewPopupButton.btnCta.isEnabled = false
        binding.viewPopupButton.btnCta.text = getString(R.string.feedback_button_title_submit)

        // If email is filled in, it must pass checkEmail whatever the reply type. If it is empty,
        // the form is sent unless reply type position 2 (email) is chosen. For example, empty
        // email with reply position null, 0 or 1 submits, while empty email with position 2 shows
        // the toast.
        binding.viewPopupButton.btnCta.setOnClickListener {
            if (binding.emailInputEditText.text.toString().isNotEmpty()) {
                if (presenter.checkEmail(binding.emailInputEditText.text.toString())) {
                    sendFeedbackData()
                }
                else {
                    showV9Toast(getString(R.string.feedback_alert_message_enter_correct_email))
                }
            }
            else if (textPickerReplyListPosition != 2) {
                sendFeedbackData()
            }
            else if (binding.emailInputEditText.text.toString().isEmpty() && textPickerReplyListPosition == 2) {
                showV9Toast(getString(R.string.feedback_alert_message_enter_correct_email))
            }
        }
    }

    override fun setFeedbackWordCountDisplay() {
        val currentContentWordCount = "0/300"
        binding.feedbackContentWordCountTextView.text = currentContentWordCount
    }

    override fun initFeedbackContentEditView() {
        // When the content holds more lines than maxLines, the parent is asked not to intercept,
        // so a drag scrolls the text instead of the page. ACTION_UP releases the parent again and
        // counts as a click.
        binding.feedbackContactEditText.setOnTouchListener(View.OnTouchListener { v, event ->
            if (v.id == R.id.feedback_contact_edit_text) {
                if (binding.feedbackContactEditText.isVerticalScroll()) {
                    v.parent.requestDisallowInterceptTouchEvent(true)
                    when(event.action) {
                        MotionEvent.ACTION_UP -> {
                            v.parent.requestDisallowInterceptTouchEvent(false)
                            binding.feedbackContactEditText.performClick()
                        }
                    }
                }
            }
            // Returning false lets the EditText still handle the touch itself, including cursor
            // placement and scrolling.
            return@OnTouchListener false
        })
    }

    override fun noticeConfirmButtonTurnOn() {
        setFeedbackConfirmButtonEnable(true)
    }

    override fun setupLoadingDialog(show: Boolean) {
        setLoadingDialog(show)
    }

    override fun showErrorMsgUI(errorMsg: String) {}

    //-- private function --//
    private fun openTextPickerPage(textPickerModel: TextPickerModel, nameList: MutableList<String>) {
        // Shows the picker through the activity's fragment manager, then registers listeners for
        // both keys. Registering again under a key replaces the earlier listener, so each open
        // binds the current nameList and textPickerModel.
        val textPickerFragment = TextPickerFragment.newInstance(textPickerModel)
        activity?.let { fragmentActivity ->
            fragmentActivity.supportFragmentManager?.let { manager ->
                textPickerFragment.show(manager, textPickerFragment.tag)
            }
        }
        //get data from text picker
        setFragmentResultListener("MSG_LIST") { _: String, bundle: Bundle ->
            isSelectedMsgListTextPicker = true
            // The position indexes the name list given to this call.
            // getCustomerInfoSuggestRequestMsgId and getSuggestMessageTypeObj later apply the same
            // position to the presenter's object list.
            textPickerMsgListPosition = bundle.getInt("TEXT_PICKER_POSITION")
            textPickerModel.type?.let {
                setIconSelectedMode(nameList[textPickerMsgListPosition],binding.inputMessageTypeTextView, binding.btnDropdownMessageImageView, binding.messageTypeLayout)
            }
            presenter.changeFeedbackDataObj(FeedbackDataType.CHANGE_MSG_LIST_TYPE.value, msgTypeListPosition = textPickerMsgListPosition)
        }

        setFragmentResultListener("REPLY_LIST") { _: String, bundle: Bundle ->
            isSelectedReplyListTextPicker = true
            // The position is stored even when the picker was not confirmed, so getReplyType and
            // the email check on submit use it either way.
            textPickerReplyListPosition = bundle.getInt("TEXT_PICKER_POSITION")

            // This flag reports whether the user confirmed the picker. It decides the label shown
            // and is passed to the presenter as isReplyTypeListChange.
            isConfirmTextPicker = bundle.getBoolean("TEXT_PICKER_CONFIRM")

            textPickerModel.type?.let {
                handleReplyListDisplay(nameList, textPickerReplyListPosition)?.let { replyListNameString ->
                    setIconSelectedMode(replyListNameString, binding.inputReplyTypeTextView, binding.btnDropdownReplyImageView, binding.replyTypeLayout)
                }
            }
            presenter.changeFeedbackDataObj(FeedbackDataType.CHANGE_REPLY_LIST_TYPE.value,
                isReplyTypeListChange = isConfirmTextPicker)
        }
    }

    /**
     * The callback runs on focus changes; the only action taken is hiding the clear icon when
     * focus is lost.
     */
    private fun setTextInputEditTextFocusHintText(textInputEditText: TextInputEditText, layout: TextInputLayout, hintText: String, smallHintText: String) {
        textInputEditText.setFocusHintText(layout, hintText, smallHintText) { hasFocus ->
            checkClearTextIcon(hasFocus, layout)
        }
    }

    private fun checkClearTextIcon(hasFocus: Boolean, layout: TextInputLayout) {
        if (!hasFocus) {
            layout.isEndIconVisible = false
        }
    }

    /**
     * Returns null so a caller can recycle and clear its field in one assignment; an already
     * recycled or null bitmap is left alone.
     */
    private fun Bitmap?.safeRecycle(): Bitmap? {
        if (this != null && !this.isRecycled) {
            this.recycle()
        }
        return null
    }

    /**
     * Callers pass the field title as smallHintText and the placeholder as hintText. The
     * placeholder becomes the layout hint only when the prefilled text is empty.
     */
    private fun setFeedbackUserData(
        text: String,
        smallHintText: String,
        hintText: String,
        inputLayout: TextInputLayout,
        inputEditText: TextInputEditText
    ) {
        if (text.isEmpty()) {
            inputLayout.hint = hintText
        }
        setTextInputEditTextFocusHintText(inputEditText, inputLayout, hintText, smallHintText)
        inputEditText.setText(text)
    }

    private fun getCustomerInfoSuggestRequestMsgId(): Int? {
        // Looks up the object at the chosen message-type position; returns null when the presenter
        // has no list yet.
        return presenter.getSuggestMsgTypeObjList()?.get(textPickerMsgListPosition)?.msgId
    }

    private fun getSuggestMessageTypeObj(): SuggestMsgTypeObj? {
        return presenter.getSuggestMsgTypeObjList()?.get(textPickerMsgListPosition)
    }

    /**
     * Maps a picker position to the server's reply type value; any other value, including null
     * before a pick, gives null.
     */
    private fun getReplyType(): Int? {
        return when (textPickerReplyListPosition) {
            0 -> FeedbackDataType.REPLY_PHONE_TYPE.value
            1 -> FeedbackDataType.REPLY_NO_REPLY_TYPE.value
            2 -> FeedbackDataType.REPLY_EMAIL_TYPE.value
            else -> null
        }
    }

    /**
     * Returns the index of the last entry whose msgId equals MSG_LIST_DEFAULT, or 0 if there is
     * none. For ids [3, 1, 5] the result is 1; for a null or empty list it is 0.
     */
    private fun getMsgTypeListDefaultPosition(suggestMsgTypeObjList: List<SuggestMsgTypeObj>?): Int {
        var defaultPosition = 0

        suggestMsgTypeObjList?.forEachIndexed { i, item ->
            if (item.msgId == MSG_LIST_DEFAULT) {
                defaultPosition = i
            }
        }

        return defaultPosition
    }

    /**
     * Marks the dropdown as open with an up arrow and an orange border; setIconSelectedMode
     * restores the closed look once a result arrives.
     */
    private fun setIconInSelectionMode(view: ImageView, layout: ConstraintLayout) {
        view.setImageResource(R.drawable.btn_up_lined_expand_f)
        layout.setBackgroundResource(R.drawable.bg_border_orange_corners_8)
    }

    private fun setIconSelectedMode(typeNameString: String?, typeName: TextView ,view: ImageView, layout: ConstraintLayout) {
        typeName.text = typeNameString
        view.setImageResource(R.drawable.btn_dropdown_lined_expand)
        layout.setBackgroundResource(R.drawable.bg_border_grey4_corners_8)
    }

    /**
     * With confirm false and no earlier confirm, the placeholder text is returned instead of the
     * name. After one confirmed pick of position 2, a later unconfirmed close at position 0 shows
     * nameList[0].
     */
    private fun handleReplyListDisplay(nameList: MutableList<String>, listPosition: Int?): String? {
        if (isConfirmTextPicker) isReserveReplyListName = true
        return if (isConfirmTextPicker || isReserveReplyListName) {
            listPosition?.let { nameList[it] }
        } else {
            getString(R.string.feedback_textfield_placeholder_reply_type)
        }
    }

    private fun setSelectPhotoModeUpload(uri: Uri) {
        binding.uploadPhotoButton.visibility = View.GONE
        binding.uploadedPhotoImageView.visibility = View.VISIBLE
        binding.uploadCancelImageView.visibility = View.VISIBLE

        // The compressed bitmap kept here is what sendFeedbackData uploads; it is null when there
        // is no context.
        upLoadPhotoBitmap = context?.let { context -> ImageTransformationUtils.handleImageCompressionData(context, uri) }

        // Applies a centre crop and rounds the corners with a radius of 15 pixels.
        val options = RequestOptions().transform(MultiTransformation(CenterCrop(), RoundedCorners(15)))

        Glide.with(this@FeedbackV9Fragment)
            .asBitmap()
            .load(upLoadPhotoBitmap)
            .apply(options)
            .into(binding.uploadedPhotoImageView)

        binding.uploadedPhotoImageView.scaleType = ImageView.ScaleType.CENTER

        // Tells the presenter the form now has a photo, so its change tracking counts the photo.
        presenter.changeFeedbackDataObj(FeedbackDataType.CHANGE_UP_LOAD_PHOTO.value, uploadPhotoUri = uri)
    }

    private fun cancelUploadPhotoMode() {
        bitmapRecycle()

        binding.uploadPhotoButton.visibility = View.VISIBLE
        binding.uploadedPhotoImageView.visibility = View.GONE
        binding.uploadCancelImageView.visibility = View.GONE

        photoUri = null
        // Passes null as the Uri so the presenter records that the photo was removed.
        presenter.changeFeedbackDataObj(FeedbackDataType.CHANGE_UP_LOAD_PHOTO.value, uploadPhotoUri = photoUri)
    }

    private fun bitmapRecycle() {
        // Frees the images held by the utility as well as the two bitmaps kept here.
        ImageTransformationUtils.bitmapRecycle()
        cameraPhotoBitmap = cameraPhotoBitmap.safeRecycle()
        upLoadPhotoBitmap = upLoadPhotoBitmap.safeRecycle()
    }

    private fun sendFeedbackData() {
        // Submit is disabled before the request starts, so further taps do nothing until something
        // enables it again.
        setFeedbackConfirmButtonEnable(false)

        val contactNeeds = binding.feedbackContactEditText.text.toString()
        val name = binding.nameInputEditText.text.toString()
        val phone = binding.phoneInputEditText.text.toString()
        val email = binding.emailInputEditText.text.toString()

        val customerInfoSuggestRequestMsgId = getCustomerInfoSuggestRequestMsgId()
        val replyType = getReplyType()
        val suggestMessageTypeObj = getSuggestMessageTypeObj()

        // The picker positions are read at submit time. Message type therefore falls back to the
        // default position, and reply type to null, if the user never picked.
        presenter.getFeedback(contactNeeds, name, phone, email, customerInfoSuggestRequestMsgId, replyType, upLoadPhotoBitmap, suggestMessageTypeObj, photoUri?.path)
        setLoadingDialog(true)
    }

    private fun setGoBackMode() {
        // The presenter decides what leaving means from the photo path; the bitmaps are recycled
        // immediately after that call.
        presenter.comparisonFeedbackData(photoUri?.path)
        bitmapRecycle()
    }

    /**
     * Sets the enabled state and the text colour together: grayscale when enabled, grayscale_3
     * when disabled.
     */
    private fun setFeedbackConfirmButtonEnable(enableSubmit: Boolean) {
        if (enableSubmit) {
            binding.viewPopupButton.btnCta.isEnabled = true
            context?.let { context ->
                binding.viewPopupButton.btnCta.setTextColor(context.getColor(R.color.grayscale))
            }
        }
        else {
            binding.viewPopupButton.btnCta.isEnabled = false
            context?.let { context ->
                binding.viewPopupButton.btnCta.setTextColor(context.getColor(R.color.grayscale_3))
            }
        }
    }

    private fun EditText.isVerticalScroll(): Boolean {
        return (lineCount > this.maxLines)
    }

    override fun onDestroy() {
        super.onDestroy()
        // presenter is injected in onViewCreated, so a fragment destroyed before that point has
        // nothing to release.
        if (::presenter.isInitialized) {
            presenter.onDestroyView()
        }
    }
}
