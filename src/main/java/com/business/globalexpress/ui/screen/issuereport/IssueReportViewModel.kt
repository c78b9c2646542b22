/*
 * Backs an issue-report screen: it reads a JSON-encoded IssueReportObj from the saved navigation
 * arguments, lets the user pick photos and write a remark, and sends both to the order repository.
 * Picked images are decoded on the IO dispatcher, then JPEG-compressed and size-checked. Each
 * accepted image goes into the UI state's photoList as a bitmap for display and into jpegList as
 * Base64 text for the request. All screen data lives in one ReportUiState flow, where the photo
 * limit from imgLimitObj drives remainingPhotosCount. The isUpdating, isToast and
 * photoSizeExceededException fields act as flags that the screen clears through the dismiss
 * methods.
 */
package com.business.globalexpress.ui.screen.issuereport

import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Base64
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.business.globalexpress.data.model.api.request.IssueReportRequest
import com.business.globalexpress.data.model.api.request.QuestionRequestObj
import com.business.globalexpress.data.repository.OrderRepository
import com.business.globalexpress.ui.screen.reportproblem.IssueReportObj
import com.business.globalexpress.utils.Resource
import com.business.globalexpress.utils.safeApiCall
import com.google.gson.Gson
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class IssueReportViewModel(
    private val orderRepository: OrderRepository,
    savedStateHandle: SavedStateHandle
) : ViewModel() {
    private val _uiState = MutableStateFlow(ReportUiState())
    val uiState: StateFlow<ReportUiState> = _uiState.asStateFlow()
    /**
     * A missing key makes checkNotNull throw IllegalStateException, so the view model can't be
     * built without the serialized report.
     */
    private val issueReportJson: String = checkNotNull(savedStateHandle["issueReportObj"])
    /**
     * Holds the Base64 JPEG strings sent as imgInfo, appended in the same order as bitmaps join
     * photoList, so one index names the same photo in both only while both lists get identical
     * removals.
     */
    private var jpegList = mutableListOf<String>()
    /**
     * JPEG quality passed to Bitmap.compress, on its 0–100 scale.
     */
    private val compressPercentage = 50

    init {
        updateIssueReportFromJson(issueReportJson)
    }

    fun userReportMessage(message: String) {
        _uiState.update {
            it.copy(reportMessage = message)
        }
    }

    private fun updateIssueReportFromJson(issueReport: String) {
        // With no imgLimitObj or sheets, remainingPhotosCount starts at 0.
        val issueReportObj = Gson().fromJson(issueReport, IssueReportObj::class.java)
        _uiState.update {
            it.copy(
                remainingPhotosCount = issueReportObj.imgLimitObj?.sheets ?: 0,
                issueReportObj = issueReportObj
            )
        }
    }

    fun upload(onSuccess: () -> Unit) {
        viewModelScope.launch {
            _uiState.update {
                it.copy(isUpdating = true)
            }

            val issueReportObj = uiState.value.issueReportObj
            val questionObj = issueReportObj?.questionObj

            // Without a report or a question id and name, no request is sent: the busy flag is
            // cleared and onSuccess never runs.
            if (issueReportObj == null || questionObj?.questId == null || questionObj.questName == null) {
                _uiState.update {
                    it.copy(isUpdating = false)
                }
                return@launch
            }

            val issueReportRequestObj = QuestionRequestObj(
                questId = questionObj?.questId,
                questName = questionObj?.questName,
                questRemark = uiState.value.reportMessage
            )

            val issueReportRequest = IssueReportRequest(
                question = issueReportRequestObj,
                imgInfo = jpegList
            )

            // A null requestId skips the call but still falls through to clear isUpdating;
            // onSuccess runs only for a SUCCESS status, and failures just end the busy state.
            uiState.value.issueReportObj?.requestId?.let {
                val response = safeApiCall {
                    orderRepository.question(
                        requestId = it, body = issueReportRequest
                    )
                }

                if (response.status == Resource.Status.SUCCESS) {
                    onSuccess.invoke()
                }
            }

            _uiState.update {
                it.copy(isUpdating = false)
            }
        }
    }

    fun deletePhotoFormList(index: Int) {
        _uiState.update { currentState ->
            if (index >= 0 && index < currentState.photoList.size) {
                val newList = currentState.photoList.toMutableList().apply {
                    removeAt(index)
                }
                currentState.copy(
                    photoList = newList,
                    remainingPhotosCount = _uiState.value.issueReportObj?.imgLimitObj?.sheets?.minus(
                        newList.size
                    )
                )
            } else {
                currentState
            }
        }
    }

    fun deletePhotoFromUploadList(index: Int) {
        // Only jpegList changes here; photoList and the remaining count are updated by
        // deletePhotoFormList.
        jpegList.removeAt(index)
    }

    fun uriList2Bitmap(contentResolver: ContentResolver, uriList: List<Uri>) {
        viewModelScope.launch {
            _uiState.update {
                it.copy(isUpdating = true)
            }
            val originPhotoList = _uiState.value.photoList
            val photoList = mutableListOf<Bitmap>()
            // URIs that can't be opened or decoded, and images over the size limit, are dropped
            // here without error; the oversized case sets its flag inside compressBitmap.
            uriList.forEach {
                val bitmap = decodeBitmap(contentResolver, it)
                if (bitmap != null) {
                    val bitmap2Compress = compressBitmap(bitmap, compressPercentage)
                    if (bitmap2Compress != null) {
                        photoList.add(bitmap2Compress)
                    }
                }
            }
            val combinePhotoList = originPhotoList + photoList
            val remainingSheet =
                _uiState.value.issueReportObj?.imgLimitObj?.sheets?.minus(combinePhotoList.size)
            // The toast is requested only when at least one new photo was accepted.
            if (combinePhotoList.size != originPhotoList.size) {
                showSuccessToast()
            }

            _uiState.update {
                it.copy(
                    photoList = combinePhotoList,
                    isUpdating = false,
                    remainingPhotosCount = remainingSheet
                )
            }
        }
    }

    private suspend fun decodeBitmap(contentResolver: ContentResolver, uri: Uri): Bitmap? {
        return withContext(Dispatchers.IO) {
            // When openInputStream returns null the result is null, which the caller skips.
            contentResolver.openInputStream(uri)?.use { inputStream ->
                BitmapFactory.decodeStream(inputStream)
            }
        }
    }

    // Keeps the Base64 JPEG for upload when it fits the size limit (given in MB), otherwise flags it as oversized
    private suspend fun compressBitmap(bitmap: Bitmap, compressPercentage: Int): Bitmap? {
        return withContext(Dispatchers.Default) {
            val byteArrayOutputStream = ByteArrayOutputStream()
            bitmap.compress(
                Bitmap.CompressFormat.JPEG,
                compressPercentage,
                byteArrayOutputStream
            )
            val compressedImageBytes = byteArrayOutputStream.toByteArray()
            // Holds the JPEG byte count, which is compared against a limit in bytes.
            val imageSizeInKb = compressedImageBytes.size
            // The limit is in MB: size 2 gives 2 * 1024 * 1024 = 2097152 bytes; without
            // imgLimitObj or size the limit is 0, so any non-empty JPEG is rejected.
            val imageLimitSize =
                _uiState.value.issueReportObj?.imgLimitObj?.size?.times(1024 * 1024) ?: 0

            return@withContext if (imageSizeInKb <= imageLimitSize) {
                val bitmap2Base64 = Base64.encodeToString(compressedImageBytes, Base64.DEFAULT)
                jpegList.add(bitmap2Base64)
                // Returns the uncompressed original bitmap for display; only the Base64 copy
                // carries the compression.
                bitmap
            } else {
                _uiState.update {
                    it.copy(photoSizeExceededException = true)
                }
                null
            }
        }
    }

    private fun showSuccessToast() {
        // Skips the update when the toast flag is already set.
        if (uiState.value.isToast.not()) {
            _uiState.update {
                it.copy(isToast = true)
            }
        }
    }

    fun dismissToast() {
        _uiState.update {
            it.copy(
                isToast = false
            )
        }
    }

    fun hideErrorReportFormatSheet() {
        _uiState.update {
            it.copy(
                photoSizeExceededException = false
            )
        }
    }

    /**
     * Lets the screen apply any transformation to the state through MutableStateFlow.update, which
     * retries the function if the state changed concurrently.
     */
    fun updateUiState(update: (ReportUiState) -> ReportUiState) {
        _uiState.update {
            update(it)
        }
    }
}
