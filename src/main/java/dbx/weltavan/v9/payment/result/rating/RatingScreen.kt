/*
 * Renders the post-payment rating form, where the user picks stars, selects reasons from a grid,
 * writes a note and can tick a favorite or refuse box for the driver. RatingScreen reads two state
 * flows from RatingViewModel: uiState holds the form values, and loadApiState drives one-shot
 * reactions to request progress. Every edit goes back to the view model through a method
 * reference, and the stateless RatingBody, ReasonBlock and CheckBoxBlock redraw from the new
 * state. The send button calls sendRating. When loadApiState reaches
 * SetFavoriteOrRefuseDriverSuccess, sendRating is called again, and RatingSuccess hands a
 * ReviewTaskModel to onSendRating.
 */
package dbx.weltavan.v9.payment.result.rating

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Checkbox
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.tooling.preview.Preview
import dbx.weltavan.R
import dbx.weltavan.v9.base.compose.components.FullWidthDivider
import dbx.weltavan.v9.base.compose.components.NoteField
import dbx.weltavan.v9.base.compose.components.PrimaryButton
import dbx.weltavan.v9.base.compose.components.ProgressDialog
import dbx.weltavan.v9.base.compose.components.TopAppBarWithColor
import dbx.weltavan.v9.base.compose.components.ratingbar.RatingBarBlock
import dbx.weltavan.v9.base.compose.theme.ComposeTheme
import dbx.weltavan.v9.base.compose.theme.black
import dbx.weltavan.v9.base.compose.theme.blue50
import dbx.weltavan.v9.base.compose.theme.gray300
import dbx.weltavan.v9.base.compose.theme.gray700
import dbx.weltavan.v9.base.compose.theme.myTypography
import dbx.weltavan.v9.base.compose.theme.primaryBlue
import dbx.weltavan.v9.base.compose.theme.white
import dbx.weltavan.v9.base.model.api_object.EvaluateReasonObj
import dbx.weltavan.v9.base.model.base.ReviewTaskModel
import dbx.weltavan.v9.payment.result.rating.model.RatingModel
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel

@Composable
fun RatingScreen(
    modifier: Modifier = Modifier,
    model: RatingViewModel = koinViewModel(),
    onNavigateUp: () -> Unit,
    onSendRating: (ReviewTaskModel) -> Unit,
    onShowError: (String?) -> Unit,
    onShowBackBottomSheet: (onConfirm: () -> Unit) -> Unit,
) {
    // uiState supplies rating, selected reason ids, note, checkbox state, payment data and the
    // error message, and loadApiState is read only by the when block at the end.
    val uiState by model.uiState.collectAsState()
    val loadApiState by model.loadApiState.collectAsState()

    // Keyed on Unit, so the reasons are requested once each time this screen enters composition,
    // not on every recomposition.
    LaunchedEffect(Unit) {
        model.getEvaluateReasons()
    }

    Surface(color = white) {
        Scaffold(
            modifier = modifier
                .fillMaxSize()
                .safeDrawingPadding(),
            topBar = {
                TopAppBarWithColor(
                    title = stringResource(R.string.rank_label_title),
                    showBack = true,
                    onBack = { onShowBackBottomSheet.invoke(onNavigateUp) },
                )
            },
            bottomBar = {
                Column(
                    Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Recomputed on each recomposition from the current star value and the
                    // payment's ratingModel, so the box appears or hides as soon as the rating
                    // changes.
                    val show = getCheckBoxBlockVisibility(
                        ratingValue = uiState.rating,
                        ratingModel = uiState.paymentSuccessModel?.ratingModel,
                    )
                    if (show) {
                        // The box's label depends on the rating, so it switches between favorite
                        // and refuse wording while the user changes stars.
                        CheckBoxBlock(
                            modifier = Modifier.align(Alignment.CenterHorizontally),
                            rating = uiState.rating,
                            isChecked = uiState.isChecked,
                            onCheckedChange = model::updateCheckStatus,
                        )
                    }
                    FullWidthDivider()
                    // Enabled only when rating is above 0, so a form without at least one star
                    // cannot be sent.
                    PrimaryButton(
                        Modifier
                            .fillMaxWidth()
                            .padding(16.dp),
                        stringResource(R.string.common_alert_button_send),
                        enabled = uiState.rating > 0,
                        model::sendRating,
                    )
                }
            },
            content = { innerPadding ->
                RatingBody(
                    modifier = Modifier
                        .padding(innerPadding)
                        .statusBarsPadding()
                        .navigationBarsPadding(),
                    reasons = uiState.currentReasons,
                    selectedReasonIds = uiState.selectReason,
                    rating = uiState.rating,
                    note = uiState.note,
                    onRatingChanged = model::updateRating,
                    onReasonsChanged = model::updateSelectReason,
                    onNoteChanged = model::updateNote,
                )
            },
        )
    }

    // The success and error branches wrap their work in LaunchedEffect(Unit), so each side effect
    // fires once while its state stays current, and fires again only if the branch leaves and
    // re-enters composition.
    when (loadApiState) {
        is RatingApiLoadingState.Loading -> {
            // Drawn over the Scaffold for as long as loadApiState stays Loading.
            ProgressDialog()
        }

        is RatingApiLoadingState.RatingSuccess -> {
            // Runs once when this branch enters composition, with the uiState values at that
            // moment. Stars become a Float, and reasons are the selected ids, not reason objects.
            LaunchedEffect(Unit) {
                // The callback receives a model built from the form as it stood, not a live
                // reference to uiState.
                onSendRating.invoke(
                    ReviewTaskModel().apply {
                        // jobID and carNo are both null when paymentSuccessModel is null, and
                        // carNo takes its value from driverNo.
                        jobID = uiState.paymentSuccessModel?.jobId
                        carNo = uiState.paymentSuccessModel?.driverNo
                        // A rating of 4 is passed on as 4.0f.
                        stars = uiState.rating.toFloat()
                        reasons = uiState.selectReason
                        memo = uiState.note
                    },
                )
            }
        }

        is RatingApiLoadingState.SetFavoriteOrRefuseDriverSuccess -> {
            // After the favorite or refuse request succeeds, this branch calls sendRating again,
            // so the rating submission follows that step.
            LaunchedEffect(Unit) {
                model.sendRating()
            }
        }

        is RatingApiLoadingState.Error -> {
            LaunchedEffect(Unit) {
                // apiErrorMsg may be null, and onShowError accepts String?, so a missing message
                // is passed on as null.
                onShowError.invoke(uiState.apiErrorMsg)
            }
            model.resetLoadingState()
        }

        else -> {}
    }

    // Both the system back and the toolbar back open the same confirmation sheet, and navigation
    // happens only when the sheet invokes onNavigateUp.
    BackHandler {
        onShowBackBottomSheet.invoke(onNavigateUp)
    }
}

/**
 * Holds no state of its own, and every change to stars, reasons or note is reported through its
 * callbacks for the caller to feed back in.
 */
@Composable
fun RatingBody(
    modifier: Modifier = Modifier,
    reasons: List<EvaluateReasonObj>?,
    selectedReasonIds: List<Int>?,
    rating: Int? = 0,
    note: String?,
    onRatingChanged: (Float) -> Unit,
    onReasonsChanged: (List<EvaluateReasonObj>) -> Unit,
    onNoteChanged: (String) -> Unit,
) {
    // The scroll state and coroutine scope are used together so that each note edit scrolls the
    // column to its bottom, keeping the growing field in view.
    val scrollState = rememberScrollState()
    val coroutineScope = rememberCoroutineScope()

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(white)
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // onRatingChanged receives a Float even though rating arrives as an Int.
        RatingBarBlock(
            modifier = Modifier.padding(top = 44.dp),
            rating = rating,
            onRatingChanged = onRatingChanged,
        )
        // The reason grid shows only after a star is chosen, and a null or 0 rating hides it.
        if (rating != null && rating > 0) {
            ReasonBlock(
                modifier = Modifier.padding(horizontal = 20.dp),
                reasons = reasons,
                selectedReasonIds = selectedReasonIds,
                onReasonsChanged = onReasonsChanged,
            )
        }
        // A null note is shown as an empty field, and input is capped at 1000 characters.
        NoteField(
            modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
            value = note.orEmpty(),
            placeHolder = stringResource(R.string.rank_rating_block_note_hint),
            label = stringResource(R.string.rank_rating_block_note_title),
            maxLength = 1000,
            keyboardType = KeyboardType.Text,
            doneAction = true,
            onValueChanged = {
                onNoteChanged(it)
                coroutineScope.launch { scrollState.animateScrollTo(scrollState.maxValue) }
            },
        )
        Spacer(modifier = Modifier.weight(1f))
    }
}

/**
 * Trace: a rating of null or 0 gives false. A rating of 3 with no ratingModel gives true. A
 * ratingModel with isFavorite or isRefused true gives false. A ratingModel with both false gives
 * true.
 */
private fun getCheckBoxBlockVisibility(
    ratingValue: Int?,
    ratingModel: RatingModel?,
): Boolean {
    val hasRatingModel = ratingModel != null
    val isFavoriteOrRefused = ratingModel?.isFavorite == true || ratingModel?.isRefused == true

    return when (ratingValue) {
        null, 0 -> false
        else -> !hasRatingModel || !isFavoriteOrRefused
    }
}

@Composable
private fun ReasonBlock(
    modifier: Modifier = Modifier,
    reasons: List<EvaluateReasonObj>?,
    selectedReasonIds: List<Int>?,
    onReasonsChanged: (List<EvaluateReasonObj>) -> Unit,
) {
    // Rebuilt on every recomposition so the selection always mirrors selectedReasonIds. Each id in
    // selectedReasonIds is looked up in reasons by id, and ids with no match are dropped. The order
    // follows selectedReasonIds, not reasons.
    val selectableReasons = remember { mutableStateListOf<EvaluateReasonObj>() }.apply {
        clear()
        selectedReasonIds?.forEach { value ->
            reasons?.firstOrNull { it.id == value }?.let { add(it) }
        }
    }
    // One interaction source is shared by every cell, and with indication null the taps show no
    // ripple.
    val mutableInteractionSource = remember { MutableInteractionSource() }

    // aspectRatio(4f) makes the grid's height a quarter of its width, so a 320dp width gives 80dp.
    // Rows beyond that scroll inside the grid.
    LazyVerticalGrid(
        columns = GridCells.Fixed(3),
        modifier = modifier
            .fillMaxWidth()
            .aspectRatio(4f),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Zero cells are created when reasons is null.
        items(reasons?.size ?: 0) { index ->
            val obj = reasons?.get(index)
            // contains compares EvaluateReasonObj by equality, and a match is found because
            // selectableReasons holds objects taken from reasons itself.
            val isContained = selectableReasons.contains(obj)
            // Keyed on isContained, so the lambda is rebuilt when a cell flips and does not act on
            // a stale selection state.
            val onClick: () -> Unit = remember(isContained, obj, onReasonsChanged) {
                {
                    if (isContained) {
                        selectableReasons.remove(obj)
                    } else {
                        // obj is non-null here because cells exist only when reasons is non-null and
                        // index is within its size.
                        selectableReasons.add(obj!!)
                    }
                    // The list handed up is the same state list that this block clears and refills
                    // from selectedReasonIds on its next recomposition. A tap therefore stays
                    // visible only if the caller reflects it back through selectedReasonIds.
                    onReasonsChanged.invoke(selectableReasons)
                }
            }

            RateReason(
                modifier = Modifier.clickable(
                    interactionSource = mutableInteractionSource,
                    indication = null,
                    onClick = onClick,
                ),
                isSelected = isContained,
                text = obj?.text.orEmpty(),
            )
        }
    }
}

@Composable
private fun RateReason(
    modifier: Modifier = Modifier,
    isSelected: Boolean,
    text: String,
) {
    // The first value of the pair is the border color and the second is the fill.
    val (borderColor, color) = getBorderColor(isSelected)
    Box(
        modifier = modifier
            .fillMaxWidth()
            .border(
                width = 1.dp,
                color = borderColor,
                shape = RoundedCornerShape(8.dp),
            )
            .background(
                color = color,
                shape = RoundedCornerShape(8.dp),
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        Text(
            text = text,
            modifier = Modifier
                .padding(vertical = 6.dp)
                .fillMaxWidth(),
            color = black,
            textAlign = TextAlign.Center,
            style = myTypography.body1,
        )
    }
}

/**
 * A selected cell gets a primaryBlue border on a blue50 fill, and an unselected cell gets a
 * gray300 border on white.
 */
private fun getBorderColor(
    isSelected: Boolean,
) = if (isSelected) {
    primaryBlue to blue50
} else {
    gray300 to white
}

@Composable
private fun CheckBoxBlock(
    modifier: Modifier = Modifier,
    rating: Int?,
    isChecked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
) {
    val mutableInteractionSource = remember { MutableInteractionSource() }

    // The whole row is clickable and sends the negated isChecked, while the Checkbox itself
    // reports the value it toggled to. Both paths end in the same callback.
    Row(
        modifier
            .wrapContentWidth()
            .wrapContentHeight()
            .clickable(
                interactionSource = mutableInteractionSource,
                indication = null,
            ) { onCheckedChange.invoke(!isChecked) },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Checkbox(
            checked = isChecked,
            onCheckedChange = { onCheckedChange.invoke(it) },
            modifier = Modifier.width(24.dp),
        )
        Text(
            text = if (rating != null && rating > 3) {
                stringResource(R.string.rank_set_favorite_driver)
            } else {
                stringResource(R.string.rank_set_refuse_driver)
            },
            modifier = Modifier.padding(start = 4.dp),
            color = gray700,
            style = myTypography.body1,
        )
    }
}

@Composable
@Preview
fun RatingScreenPreview() {
    // The preview draws RatingBody alone with no view model, with rating 4 and ids 1, 2 and 32, so
    // three of the six cells appear selected and the long note exercises the field's layout.
    val mockReasons = listOf(
        EvaluateReasonObj(1, "服務態度佳"),
        EvaluateReasonObj(2, "車內環境佳"),
        EvaluateReasonObj(4, "乘車舒適"),
        EvaluateReasonObj(8, "付款便利"),
        EvaluateReasonObj(16, "司機準時"),
        EvaluateReasonObj(32, "都很好"),
    )

    ComposeTheme {
        RatingBody(
            modifier = Modifier,
            reasons = mockReasons,
            selectedReasonIds = listOf(1, 2, 32),
            rating = 4,
            note = "使用該叫車服務後感到失望。叫車等待時間過長，司機未按時到達，車輛狀況不佳，乘車體驗不舒適，服務品質不符期待。在付出高昂的價格後，我期望能夠得到更好的服務。建議公司改善服務流程和車輛品質，提升用戶體驗。",
            onRatingChanged = {},
            onReasonsChanged = {},
            onNoteChanged = {},
        )
    }
}
