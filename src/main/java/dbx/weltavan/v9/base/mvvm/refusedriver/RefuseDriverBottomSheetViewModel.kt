/*
 * Holds state for a bottom sheet where a refusal reason is picked and described, and drives the
 * two repository calls. getRefuseReasonList fetches the reason map, caches it and publishes its
 * texts as uiState.reasonList. getReasonId then maps a chosen text back to its id, so it finds
 * nothing before a list load succeeds. loadApiState is null when idle, StartLoadingView while a
 * request runs, or Error after a failed list load. The picked reason and description are Compose
 * state, cleared together by clearCloseRefuseDialogData.
 */
package dbx.weltavan.v9.base.mvvm.refusedriver

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

import dbx.weltavan.v9.base.model.api_request.EditRefuseDriverRequest
import dbx.weltavan.v9.base.model.base.BaseRequest

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class RefuseDriverBottomSheetViewModel(private val repository: RefuseDriverBottomSheetRepository) :
    ViewModel() {
    /**
     * Null means no request is running and no error is shown, and both success paths set it back
     * to null.
     */
    private val _loadApiState: MutableStateFlow<RefuseDriverBottomSheetApiState?> =
        MutableStateFlow(null)
    val loadApiState: StateFlow<RefuseDriverBottomSheetApiState?> =
        _loadApiState.asStateFlow()

    private var _uiState: MutableStateFlow<RefuseDriverDetailUiState> =
        MutableStateFlow(RefuseDriverDetailUiState())
    val uiState: StateFlow<RefuseDriverDetailUiState> =
        _uiState.asStateFlow()

    private val _selectRefuseReason = mutableStateOf("")
    val selectRefuseReason: String
        get() = _selectRefuseReason.value

    private val _refuseDescribe = mutableStateOf("")
    var refuseDescribe: String
        get() = _refuseDescribe.value
        set(value) {
            _refuseDescribe.value = value
        }

    fun selectRefuseReason(reason: String) {
        _selectRefuseReason.value = reason
    }


    fun modifyRefuseDescribe(describe: String) {
        refuseDescribe = describe
    }


    /**
     * Cached id-to-text map from the last successful list load, null until one succeeds.
     */
    private var reasonHashMap: HashMap<Int, String>? = null

    fun clearCloseRefuseDialogData() {
        selectRefuseReason("")
        modifyRefuseDescribe("")
    }

    fun getRefuseReasonList() {
        _loadApiState.update {
            RefuseDriverBottomSheetApiState.StartLoadingView
        }

        repository.postRefuseDriverList(
            baseRequest = BaseRequest(),
            onSuccess = {
                _loadApiState.update {
                    null
                }
                reasonHashMap = it.cause
                _uiState.update { state ->
                    state.copy(reasonList = loadReasonList(it.cause))
                }
            },
            onError = { msg ->
                _loadApiState.update {
                    RefuseDriverBottomSheetApiState.Error(msg)
                }
            }
        )
    }

    /**
     * Scans the map in order and returns the first key whose text equals reason. It returns null
     * when the map is not loaded or nothing matches. If two ids share a text, HashMap iteration
     * order decides which one is returned.
     */
    fun getReasonId(reason: String?): Int? {
        reasonHashMap?.entries?.forEach {
            if (it.value == reason) {
                return it.key
            }
        }
        return null
    }

    fun editRefuseDriver(
        driverNumber: String? = null,
        jobId: String? = null,
        causeId: Int? = null,
        memo: String? = null,
        onSuccess: () -> Unit,
        onError: (String) -> Unit
    ) {
        _loadApiState.update {
            RefuseDriverBottomSheetApiState.StartLoadingView
        }

        repository.postEditRefuseDriver(
            editRefuseDriverRequest = EditRefuseDriverRequest().apply {
                IVENO = driverNumber
                this.jobId = jobId
                act = 1
                this.causeId = causeId
                this.memo = memo
            },
            onSuccess = {
                _loadApiState.update {
                    null
                }
                onSuccess.invoke()
            },
            onError = { msg ->
                _loadApiState.update {
                    null
                }

                onError.invoke(msg)
            }
        )
    }

    /**
     * The list follows HashMap iteration order, not key order, and a null map gives an empty list
     * rather than null.
     */
    fun loadReasonList(reasonHashMap: HashMap<Int, String>?): List<String> {
        return arrayListOf<String>().apply {
            reasonHashMap?.entries?.forEach {
                add(it.value)
            }
        }
    }

    fun onDestroyView() {
        repository.dispose()
    }

    /**
     * Lets the screen clear a leftover Error after showing it, because a failed list load is
     * otherwise cleared only when another request starts.
     */
    fun resetLoadingState() {
        _loadApiState.update {
            null
        }
    }
}
