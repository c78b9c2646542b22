package dbx.weltavan.v9.schedule.view

import androidx.compose.animation.core.animateIntAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.rememberCoroutineScope
import dbx.weltavan.R
import dbx.weltavan.v9.base.compose.theme.Gray50
import dbx.weltavan.v9.base.compose.theme.Gray600
import dbx.weltavan.v9.base.model.api_object.ReserveObj
import dbx.weltavan.v9.base.widget.WeltaVanV9Toast
import dbx.weltavan.v9.schedule.mvvm.ScheduleApiLoadingState
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun ScheduleScreen(
    state: State<ScheduleApiLoadingState>? = null,
    modifier: Modifier,
    list: List<ReserveObj>?,
    isRefreshing: Boolean,
    onItemClick: (id: Int) -> Unit,
    onItemCancel: (id: Int) -> Unit,
    onItemDetail: (id: Int) -> Unit,
    onRefresh: () -> Unit,
    onLoadSuccess: () -> Unit = {},
    onBusinessSigning: (jobId: String?) -> Unit = {},
    onPaymentFail: (jobId: String?) -> Unit = {},
    onError: (error: String) -> Unit = {},
    onToastShown: (toast: WeltaVanV9Toast) -> Unit = {},
    onItemVisible: (time: Int) -> Unit = {},
    onItemMessage: (id: String) -> Unit = {},
) {

    // Starts empty and survives recomposition. The same instance is shared by every ScheduleItem.
    val itemList = remember { mutableStateListOf<ReserveObj>() }
    val toast by remember { mutableStateOf(WeltaVanV9Toast()) }
    val activity = LocalContext.current
    val scope = rememberCoroutineScope()

    // The refreshing flag comes from the caller. This state only reports the pull gesture.
    val pullState = rememberPullRefreshState(
        refreshing = isRefreshing,
        onRefresh = { scope.launch { onRefresh() } }
    )

    // Animates between 0 and 60 whenever refreshing toggles. Items get the State object itself, so
    // they read the current animated value.
    val cardYState = animateIntAsState(targetValue = if (isRefreshing) 60 else 0, label = "cardOffset")

    // A null list and an empty list both fall through to the else branch.
    if (!list.isNullOrEmpty()) {

        Box(modifier = modifier.pullRefresh(pullState).background(Gray50), contentAlignment = Alignment.TopStart) {
            if (isRefreshing) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Spacer(Modifier.height(18.dp))
                    CircularProgressIndicator(
                        modifier = Modifier.size(36.dp),
                        color = Gray600,
                        strokeWidth = 4.dp
                    )
                }
            }

            LazyColumn(modifier = Modifier.fillMaxSize()) {
                // No key is given, so items are identified by position. Each ScheduleItem gets the
                // whole list plus its index.
                itemsIndexed(list) { index, _ ->
                    ScheduleItem(
                        index = index,
                        list = list,
                        itemList = itemList,
                        cardYState = cardYState,
                        onItemVisible = onItemVisible,
                        onItemClick = onItemClick,
                        onItemCancel = onItemCancel,
                        onItemDetail = onItemDetail,
                        onItemMessage = onItemMessage,
                    )


                }
            }
        }
    }
    else {
        // While the loading view is shown, the empty-schedule UI is held back so the two do not
        // appear together. A null state still shows it.
        if (state?.value != ScheduleApiLoadingState.StartLoadingView) {
            EmptyScheduleUi()
        }

    }

    // Overlays and one-shot reactions for the current loading state
    when (val currentState = state?.value) {
        is ScheduleApiLoadingState.StartLoadingView -> {
            // Drawn in addition to the list or empty UI, not in place of it.
            SetLoadingView()
        }

        is ScheduleApiLoadingState.StartDataProcessingView -> {
            DataProcessingView()
        }

        is ScheduleApiLoadingState.CancelScheduleSuccess -> {
            // These calls run during composition, not in an effect, so they run again on any
            // recomposition that still sees this state.
            toast.showToast(activity, activity.getString(R.string.schedule_title_cancel_schedule_success))
            onToastShown(toast)


            // Business signing takes priority over payment failure. A null flag counts as false,
            // and onLoadSuccess runs in every case.
            if (currentState.isBusinessSigning == true) {
                onBusinessSigning(currentState.defaultDisplayJobId)
            } else if (currentState.isPaymentFail == true) {
                onPaymentFail(currentState.defaultDisplayJobId)
            }
            onLoadSuccess()
        }

        is ScheduleApiLoadingState.Error -> {
            // An Error with a null msg triggers no callback.
            currentState?.msg?.let { onError(it) }
        }

        else -> {}
    }
}
