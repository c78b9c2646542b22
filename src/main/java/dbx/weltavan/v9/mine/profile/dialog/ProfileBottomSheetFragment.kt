/*
 * Shows a bottom sheet that edits one profile field (last name, first name, sex, birthday, email
 * or password) or confirms a phone number change, chosen by the integer type inside a serialized
 * ProfileBottomSheetUIModel argument. Callers go through showDialog, which registers a result
 * listener on the receiving fragment before showing a new instance. The edits are kept in the
 * activity-scoped ProfileViewModel, which is shared with the host, so the close button writes the
 * stored originals back before dismissing. On confirm, the input is checked through the view
 * model, and the finish step returns the value under a fixed request key, then dismisses.
 */
package dbx.weltavan.v9.mine.profile.dialog

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import dbx.weltavan.R
import dbx.weltavan.v9.analytics.manager.setAnalyticsEventForCloseClicked
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForPhoneChangeBanPopupViewed
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForPhoneChangeClicked
import dbx.weltavan.v9.base.compose.components.CloseButton
import dbx.weltavan.v9.base.compose.components.CustomRadioButton
import dbx.weltavan.v9.base.compose.components.FullWidthDivider
import dbx.weltavan.v9.base.compose.components.NameField
import dbx.weltavan.v9.base.compose.components.NormalInputField
import dbx.weltavan.v9.base.compose.components.PrimaryButton
import dbx.weltavan.v9.base.compose.components.SecondButton
import dbx.weltavan.v9.base.compose.theme.gray700
import dbx.weltavan.v9.base.compose.theme.myTypography
import dbx.weltavan.v9.base.compose.util.checkNumberInput
import dbx.weltavan.v9.base.dialog.AlertDialogBuilder
import dbx.weltavan.v9.base.dialog.WeltaVanV9BottomSheetDialog
import dbx.weltavan.v9.login.register.Sex
import dbx.weltavan.v9.mine.profile.model.ProfileBottomSheetType
import dbx.weltavan.v9.mine.profile.model.ProfileBottomSheetUIModel
import dbx.weltavan.v9.mine.profile.views.ProfileViewModel
import dbx.weltavan.v9.mine.profile.views.compose.ModifyPasswordScreen
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * The sheet cannot be dismissed by back press or an outside tap (see onViewCreated), so every exit
 * goes through an explicit dismissAllowingStateLoss call.
 */
class ProfileBottomSheetFragment : WeltaVanV9BottomSheetDialog() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // API 33 and later use the typed getSerializable overload, and older versions use the
        // untyped call with a safe cast. Missing arguments or a value of another type both give
        // null here.
        val bottomSheetUIModel =
            arguments?.let {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    it.getSerializable(BOTTOM_SHEET_UI_MODEL, ProfileBottomSheetUIModel::class.java)
                else it.getSerializable(BOTTOM_SHEET_UI_MODEL) as? ProfileBottomSheetUIModel
            }

        // Because the view model is scoped to the activity, this sheet and the host screen read
        // and write the same modify fields.
        val viewModel: ProfileViewModel by activityViewModel()

        return ComposeView(requireContext()).apply {
            setContent {
                // With a null model nothing is composed, so the sheet is empty and has no close or
                // confirm control.
                bottomSheetUIModel?.let { uiModel ->
                    Column(
                        modifier = Modifier.padding(vertical = 16.dp)
                    ) {
                        // 修改類型標題
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 20.dp, end = 16.dp, bottom = 16.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // weight(1f) lets the title take all the free width, which pushes the
                            // close button to the row's end.
                            Text(
                                modifier = Modifier.weight(1f),
                                text = stringResource(id = uiModel.titleId),
                                style = myTypography.h6
                            )

                            // The close event is logged first. Each editable type then writes its
                            // saved original back into the modify field and, except for sex,
                            // reruns the matching check without a finish callback. Password clears
                            // its state instead. The phone type has no branch here and only
                            // dismisses.
                            CloseButton(
                                onClick = {
                                    // 恢復編輯前的狀態
                                    setAnalyticsEventForCloseClicked()
                                    when (uiModel.bottomSheetType) {
                                        ProfileBottomSheetType.LAST_NAME.value -> {
                                            viewModel.setModifyLastName(viewModel.userLastName)
                                            // This check runs after the setter and is given
                                            // modifyUserLastName, so it checks the value just
                                            // restored rather than the abandoned edit. The same
                                            // order holds for the other fields below.
                                            viewModel.checkLastNameFlow(viewModel.modifyUserLastName)
                                        }

                                        ProfileBottomSheetType.FIRST_NAME.value -> {
                                            viewModel.setModifyFirstName(viewModel.userFirstName)
                                            viewModel.checkFirstNameFlow(viewModel.modifyUserFirstName)
                                        }

                                        ProfileBottomSheetType.SEX.value -> {
                                            viewModel.setModifySex(viewModel.basicInfoSex)
                                        }

                                        ProfileBottomSheetType.BIRTHDAY.value -> {
                                            viewModel.setModifyBirthday(viewModel.userBirthday)
                                            viewModel.checkBirthday(viewModel.modifyUserBirthday)
                                        }

                                        ProfileBottomSheetType.EMAIL.value -> {
                                            viewModel.setModifyEmail(viewModel.userEmail)
                                            viewModel.checkEmailFlow(viewModel.modifyUserEmail)
                                        }

                                        ProfileBottomSheetType.PASSWORD.value -> {
                                            viewModel.clearPasswordState()
                                        }
                                    }

                                    dismissAllowingStateLoss()
                                }
                            )
                        }

                        // 說明文字 ( 可選 )
                        if (uiModel.descId != null)
                            // The description row appears only when descId is non-null. Its
                            // padding has no bottom value, so the spacing comes from the content
                            // drawn below it.
                            Text(
                                modifier = Modifier
                                    .padding(start = 20.dp, top = 12.dp, end = 16.dp),
                                text = stringResource(id = uiModel.descId),
                                style = myTypography.body1,
                                color = gray700
                            )

                        // 依類型顯示輸入內容與確認按鈕
                        when (uiModel.bottomSheetType) {
                            // The phone type passes only a button label. No value is given, so the
                            // value stays at its default empty string, and that is what its result
                            // callback receives.
                            ProfileBottomSheetType.CHANG_PHONE_NUMBER.value ->
                                SetInputBottomSheetContent(
                                    type = uiModel.bottomSheetType,
                                    buttonText = stringResource(id = R.string.alert_button_keep),
                                    model = viewModel
                                )

                            // Each input type collects uiState on its own and reads only its own
                            // error flag. The error text shows only while that flag is set.
                            ProfileBottomSheetType.LAST_NAME.value ->
                                SetInputBottomSheetContent(
                                    type = uiModel.bottomSheetType,
                                    title = stringResource(id = R.string.account_center_title_last_name),
                                    placeholder = stringResource(id = R.string.register_input_placeholder_last_name),
                                    isError = viewModel.uiState.collectAsState().value.isLastNameError,
                                    errorText = stringResource(id = R.string.register_error_text_name),
                                    value = viewModel.modifyUserLastName,
                                    model = viewModel
                                )

                            ProfileBottomSheetType.FIRST_NAME.value ->
                                SetInputBottomSheetContent(
                                    type = uiModel.bottomSheetType,
                                    title = stringResource(id = R.string.account_center_title_first_name),
                                    placeholder = stringResource(id = R.string.register_input_placeholder_first_name),
                                    isError = viewModel.uiState.collectAsState().value.isFirstNameError,
                                    errorText = stringResource(id = R.string.register_error_text_name),
                                    value = viewModel.modifyUserFirstName,
                                    model = viewModel
                                )

                            ProfileBottomSheetType.SEX.value ->
                                SetInputBottomSheetContent(
                                    type = uiModel.bottomSheetType,
                                    value = viewModel.modifyUserSex,
                                    buttonText = stringResource(id = R.string.alert_button_confirm),
                                    model = viewModel
                                )

                            // The placeholder shows the eight-digit year, month, day entry form,
                            // which matches the maxLength of 8 applied in the input field.
                            ProfileBottomSheetType.BIRTHDAY.value ->
                                SetInputBottomSheetContent(
                                    type = uiModel.bottomSheetType,
                                    title = stringResource(R.string.loginCommon_text_birthday),
                                    placeholder = "19990101",
                                    isError = viewModel.uiState.collectAsState().value.isBirthdayError,
                                    errorText = stringResource(R.string.register_error_text_birthday),
                                    keyboardType = KeyboardType.Number,
                                    value = viewModel.modifyUserBirthday,
                                    model = viewModel
                                )

                            ProfileBottomSheetType.EMAIL.value ->
                                SetInputBottomSheetContent(
                                    type = uiModel.bottomSheetType,
                                    title = stringResource(id = R.string.common_title_email),
                                    placeholder = "UserEmail@email.com",
                                    isError = viewModel.uiState.collectAsState().value.isEmailError,
                                    errorText = stringResource(R.string.common_title_incorrect_email_format),
                                    keyboardType = KeyboardType.Email,
                                    value = viewModel.modifyUserEmail,
                                    model = viewModel
                                )

                            // Here the value is viewModel.password. The enable check does not use
                            // it, but it becomes the string sent back through the fragment result.
                            ProfileBottomSheetType.PASSWORD.value ->
                                SetInputBottomSheetContent(
                                    type = uiModel.bottomSheetType,
                                    value = viewModel.password,
                                    buttonText = stringResource(id = R.string.common_alert_button_save_change),
                                    model = viewModel
                                )
                        }

                        // 取消按鈕 (可選)
                        if (uiModel.cancelBtnTitleId != 0) {
                            // A title id of 0 means no cancel button. Unlike the close button,
                            // cancel dismisses without restoring the original values, so edits
                            // stay in the shared view model.
                            SecondButton(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(start = 16.dp, top = 12.dp, end = 16.dp),
                                text = stringResource(id = uiModel.cancelBtnTitleId),
                                enabled = true,
                                onClick = {
                                    dismissAllowingStateLoss()
                                }
                            )
                        }
                    }
                }
            }
        }
    }

    // 設定點擊確認按鈕後送出的 Text
    @Composable
    private fun SetInputBottomSheetContent(
        type: Int,
        title: String = "",
        placeholder: String = "",
        isError: Boolean = false,
        errorText: String = "",
        value: String = "",
        buttonText: String = stringResource(id = R.string.alert_button_save),
        keyboardType: KeyboardType = KeyboardType.Text,
        model: ProfileViewModel
    ) {
        // Draws the input that suits the type. The phone type matches no branch, so it gets only
        // the divider and the confirm button below.
        when (type) {
            ProfileBottomSheetType.LAST_NAME.value, ProfileBottomSheetType.FIRST_NAME.value ->
                Box(modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp)) {
                    // The field shows the value passed in by the caller. Typed text goes only to
                    // the view model setter for this type, and the field displays it once the new
                    // value comes back through recomposition.
                    NameField(
                        value = value,
                        label = title,
                        placeholderText = placeholder,
                        isError = isError,
                        supportingText = errorText,
                        onValueChanged = { changeString ->
                            if (type == ProfileBottomSheetType.LAST_NAME.value)
                                model.setModifyLastName(changeString)
                            else if (type == ProfileBottomSheetType.FIRST_NAME.value)
                                model.setModifyFirstName(changeString)
                        }
                    )
                }

            // Birthday and email share one field type and differ only in length limit, keyboard
            // and the setter they call.
            ProfileBottomSheetType.BIRTHDAY.value, ProfileBottomSheetType.EMAIL.value ->
                Box(modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp)) {
                    NormalInputField(
                        value = value,
                        label = title,
                        placeholder = placeholder,
                        maxLength = if (type == ProfileBottomSheetType.BIRTHDAY.value) 8 else Int.MAX_VALUE,
                        isError = isError,
                        errorMsg = errorText,
                        keyboardType = keyboardType,
                        onValueChanged = {
                            if (type == ProfileBottomSheetType.BIRTHDAY.value) {
                                // Text that checkNumberInput rejects is dropped without any
                                // message, so the view model and the field keep the last accepted
                                // birthday.
                                if (checkNumberInput(it))
                                    model.setModifyBirthday(it)
                            } else if (type == ProfileBottomSheetType.EMAIL.value) {
                                model.setModifyEmail(it)
                            }
                        }
                    )
                }

            ProfileBottomSheetType.SEX.value ->
                // 更新性別
                Box(modifier = Modifier.padding(top = 12.dp)) {
                    // The radio options follow the declaration order of Sex, and each label is
                    // resolved from its string resource. The chosen item, as passed on by
                    // CustomRadioButton, is stored in the view model.
                    val sexList: List<String> = Sex.values().map { stringResource(id = it.stringRes) }
                    CustomRadioButton(sexList, value) { model.setModifySex(it) }
                }

            ProfileBottomSheetType.PASSWORD.value ->
                // 更新密碼
                Box(modifier = Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp)) {
                    // The password UI reads and writes the view model directly. As a result, the
                    // value parameter plays no part in drawing this case.
                    ModifyPasswordScreen(model)
                }
        }

        // The divider is drawn for every type, the phone type included, between the input area and
        // the confirm button.
        FullWidthDivider(Modifier.padding(top = 24.dp))

        // 確認按鈕 Enable 狀態
        val isConfirmEnable = type == ProfileBottomSheetType.CHANG_PHONE_NUMBER.value || when (type) {
            // The phone type is always enabled. Sex reads the view model, and password needs both
            // password and confirmPassword to be non-empty. Every other type only needs non-empty
            // input, for example "" disables the button and "a" enables it. Format checks run only
            // on click.
            ProfileBottomSheetType.SEX.value -> model.modifyUserSex.isNotEmpty()
            ProfileBottomSheetType.PASSWORD.value ->
                model.password.isNotEmpty() && model.confirmPassword.isNotEmpty()

            else -> value.isNotEmpty()
        }

        // onModifyFinished captures the value from this composition. It sets the fragment result
        // before dismissing, so the listener that showDialog registered gets the string even
        // though the sheet is closing.
        PrimaryButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 16.dp, end = 16.dp),
            text = buttonText,
            enabled = isConfirmEnable,
            onClick = {
                val onModifyFinished: () -> Unit = {
                    setFragmentResult(CALL_BACK_REQUEST, bundleOf(CALL_BACK_KEY_MODIFY to value))
                    dismissAllowingStateLoss()
                }

                when (type) {
                    // 變更電話
                    ProfileBottomSheetType.CHANG_PHONE_NUMBER.value -> {
                        // The click is logged before the view model decides. The view model
                        // receives two callbacks: the first shows the not-allowed popup and
                        // dismisses without a result, and the second finishes normally with an
                        // empty string.
                        setMixpanelEventForPhoneChangeClicked()
                        model.onContinueChangePhoneNumberClicked(
                            {
                                showChangePhoneNotAllowPopup()
                                dismissAllowingStateLoss()
                            },
                            {
                                onModifyFinished()
                            }
                        )
                    }

                    // Name, birthday and email pass the captured value and onModifyFinished to
                    // their view model check. Whether the result is sent depends on when that
                    // check invokes the callback.
                    ProfileBottomSheetType.LAST_NAME.value -> model.checkLastNameFlow(value, onModifyFinished)

                    ProfileBottomSheetType.FIRST_NAME.value -> model.checkFirstNameFlow(value, onModifyFinished)

                    // Sex needs no check, since it can only hold one of the radio options.
                    ProfileBottomSheetType.SEX.value -> onModifyFinished()

                    ProfileBottomSheetType.BIRTHDAY.value -> model.checkBirthday(value, onModifyFinished)

                    ProfileBottomSheetType.EMAIL.value -> model.checkEmailFlow(value, onModifyFinished)

                    // checkUserInput returns a Boolean, and only true sends the result. The string
                    // sent is the password captured as value.
                    ProfileBottomSheetType.PASSWORD.value -> if (model.checkUserInput()) onModifyFinished()
                }
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This runs after super.onViewCreated so that the dialog and root view already exist when
        // passed to the base class helper.
        setDialogToAdjustResize(dialog, view.rootView)
        // Setting isCancelable to false blocks dismissal by the back key and by a tap outside the
        // sheet.
        isCancelable = false
    }

    companion object {
        /**
         * This is the argument key that the serialized UI model is written under in newInstance
         * and read from in onCreateView.
         */
        private const val BOTTOM_SHEET_UI_MODEL = "bottom_sheet_ui_model"
        private const val CALL_BACK_KEY_MODIFY = "call_back_key_modify"
        /**
         * Every instance uses this same request key. Registering again on the same fragment
         * replaces the earlier listener, so only the latest callBack fires.
         */
        private const val CALL_BACK_REQUEST = "call_back_request"

        /**
         * @param bottomSheetUIModel - 需帶入 bottomSheet 呈現格式的資料
         */
        private fun newInstance(bottomSheetUIModel: ProfileBottomSheetUIModel): ProfileBottomSheetFragment {
            // newInstance is private, so every sheet is created through showDialog, which
            // registers the listener first.
            val args = Bundle()
            args.putSerializable(BOTTOM_SHEET_UI_MODEL, bottomSheetUIModel)

            val fragment = ProfileBottomSheetFragment()
            fragment.arguments = args
            return fragment
        }

        /**
         * @param fragment - 接收結果的 fragment
         * @param parentFragmentManager - fragment manager
         * @param bottomSheetUIModel - 需帶入 bottomSheet 呈現格式的資料
         * @param callBack - 選完需要回呼的內容
         */
        fun showDialog(
            fragment: Fragment,
            parentFragmentManager: FragmentManager,
            bottomSheetUIModel: ProfileBottomSheetUIModel,
            callBack: (String) -> Unit
        ) {
            // The listener is registered on the given fragment, not on the sheet, so the result
            // goes to that fragment. A missing string in the bundle means callBack is not called.
            fragment.setFragmentResultListener(CALL_BACK_REQUEST) { requestKey, bundle ->
                if (requestKey == CALL_BACK_REQUEST)
                    (bundle.getString(CALL_BACK_KEY_MODIFY))?.let(callBack)
            }

            newInstance(bottomSheetUIModel).apply {
                // Inside apply, tag is the tag of the new fragment, which has not been added yet.
                // It is therefore shown under a null tag, so a tag lookup cannot find it.
                show(parentFragmentManager, tag)
            }
        }
    }

    /**
     * 顯示不允許變更電話的提示
     */
    private fun showChangePhoneNotAllowPopup() {
        // A missing context makes each string fall back to "". The context ?: return below then
        // ends the method early, so no popup is shown and no popup event is logged.
        val errorTitle = context?.getString(R.string.account_center_alert_title_not_allow_edit_phone) ?: ""
        val errorMessage = context?.getString(R.string.account_center_alert_content_not_allow_edit_phone) ?: ""
        val okayText = context?.getString(R.string.alert_button_IKnow) ?: ""

        // The popup is given the parent fragment manager rather than this sheet's child manager.
        // The caller dismisses the sheet right after this returns.
        AlertDialogBuilder().showOneButtonPopupDialog(
            context = context ?: return,
            fragmentManager = parentFragmentManager,
            title = errorTitle,
            content = errorMessage,
            confirmString = okayText,
            isCancelable = true,
            confirmCallBack = {},
            cancelCallBack = {}
        )

        // The viewed event is logged only after showOneButtonPopupDialog has returned, which means
        // a context was available.
        setMixpanelEventForPhoneChangeBanPopupViewed()
    }
}
