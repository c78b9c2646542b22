/*
 * Renders a problem-report form where the user types a message, attaches photos from the camera or
 * gallery, and submits both through IssueReportViewModel. IssueReportScreen collects the view
 * model's uiState and creates the picker and camera launchers, all of which pass their URIs to
 * model.uriList2Bitmap. It also hosts a photo-source bottom sheet and a photo-error bottom sheet.
 * IssueReportContent draws the form from ReportUiState and callbacks only, and
 * getUploadPicRequirement maps the question's isImg code to an UploadPicRequirement. The camera
 * file URI must be written to photoUriState before TakePicture is launched, because the result
 * callback reads it back from there.
 */
package com.business.globalexpress.ui.screen.issuereport

import com.google.accompanist.permissions.ExperimentalPermissionsApi
import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.business.globalexpress.R
import com.business.globalexpress.analytics.mixpanel.setMixpanelEventPhotoAdded
import com.business.globalexpress.analytics.mixpanel.setMixpanelEventPhotoUploadAlert
import com.business.globalexpress.analytics.mixpanel.setMixpanelEventProblemReportSent
import com.business.globalexpress.data.model.api.api_obj.ImageLimitObj
import com.business.globalexpress.data.model.api.api_obj.QuestionObj
import com.business.globalexpress.ui.components.bottomsheet.BottomDialog
import com.business.globalexpress.ui.components.bottomsheet.BottomDialogOption
import com.business.globalexpress.ui.components.bottomsheet.ConfirmBottomSheet
import com.business.globalexpress.ui.components.common.BottomButtonWithDivider
import com.business.globalexpress.ui.components.common.PermissionType
import com.business.globalexpress.ui.components.common.RequestPermission
import com.business.globalexpress.ui.components.common.UploadPhotoItem
import com.business.globalexpress.ui.screen.reportproblem.IssueReportObj
import com.business.globalexpress.ui.theme.Gray700
import com.business.globalexpress.ui.theme.body_2
import com.business.globalexpress.ui.theme.h6
import com.business.globalexpress.utils.WeltaVanV9ToastView
import com.weltavan.compose.ui.components.common.AppBar
import com.weltavan.compose.ui.components.common.CommonTextField
import com.weltavan.compose.ui.components.common.ProgressDialog
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Holds all screen-level wiring: launchers, sheets, permission flow and analytics, while the form
 * itself is delegated to IssueReportContent.
 */
@OptIn(ExperimentalPermissionsApi::class, ExperimentalMaterialApi::class)
@Composable
fun IssueReportScreen(
    modifier: Modifier = Modifier, model: IssueReportViewModel = koinViewModel(), onNavigateUp: () -> Unit
) {
    // Every value read from state below is re-read on each uiState emission, so the title, photo
    // list and flags follow the view model.
    val state by model.uiState.collectAsState()

    // skipHalfExpanded makes show() go straight from hidden to fully expanded; this sheet offers
    // the camera or gallery choice.
    val bottomSheetState =
        rememberModalBottomSheetState(
            ModalBottomSheetValue.Hidden, skipHalfExpanded = true
        )
    // A separate sheet state keeps the photo-error sheet independent of the source chooser, so
    // either can open without closing the other.
    val photoErrorSheetState =
        rememberModalBottomSheetState(
            ModalBottomSheetValue.Hidden, skipHalfExpanded = true
        )
    val coroutineScope = rememberCoroutineScope()

    // Incremented to trigger a camera permission request; null when idle
    val messageErrorState = remember {
        mutableStateOf<Int?>(null)
    }

    val focusManager = LocalFocusManager.current
    val context = LocalContext.current

    val contentResolver = context.contentResolver
    // Starts as Uri.EMPTY and is overwritten with the new camera file's URI just before each
    // TakePicture launch.
    val photoUriState = remember {
        mutableStateOf(Uri.EMPTY)
    }

    // Falls back to 2 when remainingPhotosCount is null.
    val photoQueueRes = state.remainingPhotosCount ?: 2

    // PickMultipleVisualMedia requires a maximum above 1, hence coerceAtLeast(2); for example, a
    // remaining count of 1 still builds a limit of 2, but the gallery branch then uses the single
    // picker instead.
    val pickMultiMediaContract = rememberLauncherForActivityResult(
        ActivityResultContracts.PickMultipleVisualMedia(photoQueueRes.coerceAtLeast(2))
    ) { uriList ->
        model.uriList2Bitmap(contentResolver, uriList)
    }
    // The single picker returns null when the user backs out, and in that case nothing reaches the
    // view model.
    val pickMediaContract = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.PickVisualMedia()
    ) { uri ->
        if (uri != null) {
            model.uriList2Bitmap(contentResolver, listOf(uri))
        }
    }
    // The callback's success flag is not inspected; the URI held in photoUriState is wrapped into
    // a one-element list by Uri.toList.
    val takePictureContract = rememberLauncherForActivityResult(
        ActivityResultContracts.TakePicture()
    ) {
        model.uriList2Bitmap(contentResolver, photoUriState.value.toList())
    }

    // The labels are kept as values because onOptionClick identifies the tapped option by
    // comparing its text against them.
    val cameraText = stringResource(R.string.globalexpress_report_bottom_dialog_item_camera)
    val galleryText = stringResource(R.string.globalexpress_report_bottom_dialog_item_gallery)
    val itemList = listOf(
        BottomDialogOption(
            R.drawable.globalexpress_icon_camera,
            cameraText,
            false
        ),
        BottomDialogOption(
            R.drawable.globalexpress_icon_photo_library,
            galleryText,
            false
        ),
    )

    Scaffold(
        modifier = modifier
            .fillMaxSize()
            .imePadding(),
        topBar = {
            AppBar(
                onNavigationClick = onNavigateUp,
                title = state.issueReportObj?.questionObj?.questName ?: ""
            )
        }
    ) { paddingValues ->
        IssueReportContent(
            modifier = Modifier.padding(paddingValues),
            uiState = state,
            onNewClick = {
                coroutineScope.launch {
                    // The sheet is opened in a coroutine because show() suspends until its
                    // animation ends; clearing focus closes the keyboard behind it.
                    bottomSheetState.show()
                }
                focusManager.clearFocus()
            },
            onTextChange = { model.userReportMessage(it) },
            onUploadClick =
                {
                    model.upload {
                        // Inside model.upload's block, navigation happens first. After that, the
                        // sent event is logged with the subtitle, message and photo count, and
                        // then the success toast is shown using context.
                        onNavigateUp.invoke()
                        setMixpanelEventProblemReportSent(
                            "即時快遞",
                            state.issueReportObj?.subtitle ?: "",
                            state.reportMessage ?: "",
                            state.photoList.size,
                        )
                        WeltaVanV9ToastView.makeText(
                            context,
                            context.getString(R.string.globalexpress_report_success),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                },
            onDelete = {
                model.deletePhotoFormList(it)
                model.deletePhotoFromUploadList(it)
            },
            title = state.issueReportObj?.subtitle ?: "",
            questionImg = state.issueReportObj?.questionObj?.isImg ?: 0,
            hasMessage = !state.reportMessage.isNullOrEmpty(),
            orderID = state.issueReportObj?.showIDTxt ?: "",
            sheets = state.issueReportObj?.imgLimitObj?.sheets
        )
    }

    if (state.isUpdating) {
        ProgressDialog()
    }

    // The error sheet waits until isUpdating is false. LaunchedEffect(Unit) runs once each time
    // this branch enters composition, so a second error re-opens the sheet only after the flag has
    // gone false and the branch has left composition.
    if (state.photoSizeExceededException) {
        if (!state.isUpdating) {
            LaunchedEffect(key1 = Unit) {
                photoErrorSheetState.show()
                setMixpanelEventPhotoUploadAlert()
            }
        }
    }

    // Keyed on isToast. dismissToast resets the flag, so the next true value restarts the effect
    // and shows the toast again.
    LaunchedEffect(state.isToast) {
        if (state.isToast) {
            WeltaVanV9ToastView.makeText(
                context, context.getString(R.string.globalexpress_report_upload_photo_success), Toast.LENGTH_SHORT
            ).show()
            model.dismissToast()
        }
    }

    // Confirm, cancel and close all share this handler. Besides hiding the sheet, it asks the
    // model to clear the error flag so the launch branch above leaves composition.
    val onConfirmClicked: () -> Unit = {
        coroutineScope.launch {
            photoErrorSheetState.hide()
        }
        model.hideErrorReportFormatSheet()
    }

    ConfirmBottomSheet(
        sheetState = photoErrorSheetState,
        title = stringResource(R.string.globalexpress_report_photo_error_bottom_sheet_title),
        message = stringResource(
            R.string.globalexpress_report_photo_error_bottom_sheet_content,
            state.issueReportObj?.imgLimitObj?.size ?: 2
        ),
        onConfirmBtnClicked = onConfirmClicked,
        confirmBtnTitle = stringResource(R.string.globalexpress_common_button_i_known),
        onCancelBtnClicked = onConfirmClicked,
        onCloseBtnClicked = onConfirmClicked,
    )

    // On grant, this repeats the direct camera path from the chooser: create a file, expose it
    // through FileProvider, store the URI, then launch. Both callbacks reset requestKey to null so
    // that a later increment counts as a new request.
    RequestPermission(
        onPermissionGranted = {
            val photo = context.createImageFile()
            val uri: Uri = FileProvider.getUriForFile(
                context, "${context.packageName}.fileprovider", photo
            )
            photoUriState.value = uri
            takePictureContract.launch(uri)
            messageErrorState.value = null
        }, onPermissionDenied = {
            Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show()
            messageErrorState.value = null
        }, type = PermissionType.Camera, requestKey = messageErrorState.value
    )

    val bottomDialogTitle = stringResource(R.string.globalexpress_report_bottom_dialog_title)

    // onOptionClick receives the tapped option's text. A label that matches neither cameraText nor
    // galleryText falls through the when and does nothing.
    BottomDialog(title = bottomDialogTitle,
        options = itemList,
        sheetState = bottomSheetState,
        onOptionClick = {
            when (it) {
                cameraText -> {
                    // If the permission is already granted, the camera opens at once without going
                    // through RequestPermission.
                    val permissionCheckResult =
                        ContextCompat.checkSelfPermission(
                            context, Manifest.permission.CAMERA
                        )
                    if (permissionCheckResult == PackageManager.PERMISSION_GRANTED) {
                        val photo =
                            context.createImageFile()
                        // FileProvider.getUriForFile throws if no provider is declared with this
                        // package-name-plus-".fileprovider" authority or if the file lies outside
                        // its configured paths.
                        val uri: Uri = FileProvider.getUriForFile(
                            context,
                            "${context.packageName}.fileprovider",
                            photo
                        )
                        photoUriState.value = uri
                        takePictureContract.launch(uri)
                    } else {
                        // Turns null into 1 and 1 into 2, so each denied-state tap yields a new
                        // key value and fires another request.
                        messageErrorState.value = (messageErrorState.value ?: 0) + 1
                    }
                }

                galleryText -> {
                    // A count above 1 opens the multi picker, for example 3 remaining gives a
                    // limit of 3. A count of 1 or below opens the single picker. A null count
                    // shows an "error" toast and opens no picker.
                    state.remainingPhotosCount?.let { count ->
                        if (count > 1) {
                            pickMultiMediaContract.launch(
                                PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
                            )
                        } else {
                            pickMediaContract.launch(
                                PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
                            )
                        }
                    } ?: run {
                        WeltaVanV9ToastView.makeText(context, "error", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        },
        onDismiss = {})
}

/**
 * Used only to give the camera's single URI the List shape that uriList2Bitmap takes.
 */
fun Uri.toList(): List<Uri> = listOf(this)

/**
 * Builds a prefix like JPEG_<yyyyMMdd_HHmmss>_. createTempFile inserts generated characters before
 * ".jpg", so two shots in the same second still get distinct names. When externalCacheDir is null,
 * createTempFile uses the default temporary directory instead.
 */
fun Context.createImageFile(): File {
    val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.TAIWAN).format(Date())
    val imageFileName = "JPEG_${timeStamp}_"
    return File.createTempFile(
        imageFileName, ".jpg", externalCacheDir
    )
}

/**
 * Stateless except for the text field's local copy and the scroll position, and every user action
 * is reported through the callbacks.
 */
@Composable
fun IssueReportContent(
    modifier: Modifier = Modifier,
    uiState: ReportUiState,
    onNewClick: () -> Unit,
    onTextChange: (String) -> Unit,
    onUploadClick: () -> Unit,
    onDelete: (Int) -> Unit,
    title: String,
    questionImg: Int,
    sheets: Int?,
    orderID: String,
    hasMessage: Boolean,
) {

    val uploadPicRequirement = getUploadPicRequirement(questionImg)
    val scrollable = rememberScrollState()

    Box(
        modifier = modifier.fillMaxSize()
    ) {
        // rememberSaveable keeps the typed text across configuration changes and is keyed on
        // reportMessage, so a new value from the model replaces it. The LaunchedEffect below
        // re-applies the same value after composition.
        val textFieldState = rememberSaveable(uiState.reportMessage) { mutableStateOf(uiState.reportMessage ?: "") }

        LaunchedEffect(uiState.reportMessage) {
            textFieldState.value = uiState.reportMessage ?: ""
        }

        // The 80dp bottom padding keeps scrolled content clear of the send button, which is drawn
        // over this column at the bottom of the Box.
        Column(
            modifier = Modifier
                .padding(top = 16.dp, start = 16.dp, end = 16.dp, bottom = 80.dp)
                .wrapContentHeight()
                .verticalScroll(scrollable)
        ) {
            Text(
                text = title,
                modifier = Modifier.padding(bottom = 4.dp),
                style = h6
            )
            Text(
                text = orderID,
                color = Gray700,
                style = body_2
            )
            Spacer(modifier = Modifier.height(16.dp))
            // The local state is updated before the callback so the field shows each keystroke
            // immediately, without waiting for the model's round trip.
            CommonTextField(
                inputText = textFieldState.value,
                labelText = stringResource(R.string.globalexpress_report_text_field_label),
                onTextChange = {
                    textFieldState.value = it
                    onTextChange(it)
                },
                hintText = stringResource(R.string.globalexpress_report_text_field_hint),
                singleLine = false)
            Spacer(modifier = Modifier.height(16.dp))

            if (uploadPicRequirement.shouldShowBox) {
                sheets?.let {
                    // sheets sets the maximum number of photo slots UploadPhotoItem offers, for
                    // example 2 in the preview.
                    UploadPhotoItem(
                        list = uiState.photoList,
                        maxCount = it,
                        isRequired = uploadPicRequirement.isRequirePhoto,
                        onNewClick = {
                            onNewClick()
                            setMixpanelEventPhotoAdded(
                                "即時快遞", uiState.issueReportObj?.subtitle ?: ""
                            )
                        },
                        onDelete = onDelete
                    )
                }
                Spacer(modifier = Modifier.height(16.dp))
            }
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
        ) {
            // When photos are required, both a message and at least one photo are needed;
            // otherwise a message alone is enough. For example, a required question with text but
            // an empty photoList leaves the button disabled.
            val isBtnEnabled =
                if (uploadPicRequirement.isRequirePhoto) hasMessage && uiState.photoList.isNotEmpty()
                else hasMessage
            BottomButtonWithDivider(
                enabled = isBtnEnabled,
                text = stringResource(R.string.globalexpress_report_page_send_btn),
                onClick = onUploadClick
            )
        }
    }
}

/**
 * Maps 2 to REQUIRED and 1 to OPTIONAL. Any other value, including the 0 fallback used when the
 * question is missing, gives NOT_REQUIRED.
 */
fun getUploadPicRequirement(isCanUploadPic: Int): UploadPicRequirement {
    return when (isCanUploadPic) {
        2 -> UploadPicRequirement.REQUIRED
        1 -> UploadPicRequirement.OPTIONAL
        else -> UploadPicRequirement.NOT_REQUIRED
    }
}

/**
 * Preview on a fixed 360×640 dp device spec.
 */
@Preview(
    showBackground = true,
    device = "spec:shape=Normal,width=360,height=640,unit=dp,dpi=480"
)
@Composable
fun PreviewIssueScreen() {
    Surface {
        // questionImg is passed as 0 here, so the photo box stays hidden even though the sample
        // question's isImg is 1, because IssueReportContent reads the parameter and not uiState.
        IssueReportContent(
            modifier = Modifier.fillMaxHeight(),
            uiState = ReportUiState(
                issueReportObj = IssueReportObj(
                    requestId = "0",
                    imgLimitObj = ImageLimitObj(
                        size = 2,
                        sheets = 2
                    ),
                    showIDTxt = "TAX20240618001",
                    questionObj = QuestionObj(
                        isImg = 1,
                        questName = "行程乘載資料"
                    )
                ),
                photoList = emptyList(),
                reportMessage = ""
            ),
            onNewClick = {},
            onTextChange = { str -> str },
            onUploadClick = {},
            onDelete = {},
            title = "",
            questionImg = 0,
            hasMessage = true,
            sheets = 2,
            orderID = "",
        )
    }
}
