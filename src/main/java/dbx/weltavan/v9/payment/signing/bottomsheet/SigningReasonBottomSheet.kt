/*
 * Shows a bottom sheet for picking a signing reason from a list of NoteReason entries, and reports
 * the chosen title through a callback. SigningReasonBottomSheet only hosts
 * SigningReasonBottomSheetContent inside BaseBottomSheet. The content orders the reasons by
 * sortOrder and draws one SigningReasonBlock row per reason, with dividers between rows. Selection
 * is not stored here: a row is marked only when its title equals the defaultReason passed in, so
 * the caller must pass the new value back for the mark to move.
 */
package dbx.weltavan.v9.payment.signing.bottomsheet

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.weltavan.compose.ui.components.common.BaseBottomSheet
import com.weltavan.compose.ui.components.common.ButtonArrangementType

import dbx.weltavan.R
import dbx.weltavan.v9.base.compose.theme.black
import dbx.weltavan.v9.base.compose.theme.body_1
import dbx.weltavan.v9.base.compose.theme.gray250
import dbx.weltavan.v9.base.compose.theme.gray700
import dbx.weltavan.v9.base.model.api_object.NoteReason

/**
 * Passes ButtonArrangementType.None with no-op cancel and confirm handlers, so a choice is
 * reported only by tapping a row through onReasonClick. The close button calls onClose, which does
 * nothing by default.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SigningReasonBottomSheet(
    bottomSheetState: ModalBottomSheetState,
    reasonList: List<NoteReason>?,
    defaultReason: String?,
    onReasonClick: (String?) -> Unit,
    onClose: () -> Unit = {},
) {
    BaseBottomSheet(
        sheetState = bottomSheetState,
        title = stringResource(R.string.common_title_reason),
        dividerHeight = null,
        onCloseBtnClicked = onClose,
        content = {
            SigningReasonBottomSheetContent(
                reasonList = reasonList,
                defaultReason = defaultReason,
                onReasonClick = onReasonClick
            )
        },
        type = ButtonArrangementType.None,
        onCancelBtnClicked = {},
        onConfirmBtnClicked = {}
    )
}


/**
 * Can be used without the sheet wrapper, as the preview below does. A null or empty reasonList
 * falls back to a single row that reports null when tapped.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SigningReasonBottomSheetContent(
    modifier: Modifier = Modifier,
    reasonList: List<NoteReason>?,
    defaultReason: String?,
    onReasonClick: (String?) -> Unit
) {

    Column(
        modifier = modifier
    ) {

        Text(
            text = stringResource(R.string.company_reason_label_hint),
            modifier = Modifier.padding(
                top = 12.dp,
                start = 20.dp,
                end = 16.dp
            ),
            color = gray700,
            style = body_1
        )

        Spacer(modifier = Modifier.height(12.dp))

        if (reasonList.isNullOrEmpty()) {
            // No reasons available: offer a single pre-selected choice that clears the reason
            SigningReasonBlock(
                reason = stringResource(R.string.edit_signing_choose_reason),
                isSelected = true,
                onClick = {
                    onReasonClick.invoke(null)
                }
            )
        } else {
            LazyColumn(
                modifier = Modifier
                    .padding(
                        start = 16.dp,
                        end = 16.dp,
                        top = 12.dp,
                        bottom = 24.dp
                    ),
            ) {
                // Sorting runs each time the list builder runs and orders by ascending sortOrder.
                // sortedBy is stable, so entries with equal sortOrder keep their input order.
                val sortReasonList = reasonList.sortedBy { it.sortOrder }
                // Tapping a row only reports its title. The highlight follows defaultReason, so it
                // changes only after the caller recomposes with the new value.
                itemsIndexed(sortReasonList) { index, reason ->
                    SigningReasonBlock(
                        reason = reason.title,
                        isSelected = (reason.title) == defaultReason,
                        onClick = {
                            onReasonClick.invoke(reason.title)
                        }
                    )
                    // lastIndex is read from the unsorted list, which has the same size as
                    // sortReasonList. For four reasons, lastIndex is 3, so dividers follow indices
                    // 0, 1 and 2 and none is drawn after the last row.
                    if (index < reasonList.lastIndex) {
                        Divider(
                            color = gray250,
                            thickness = 1.dp
                        )
                    }
                }
            }
        }
    }
}

@Composable
private fun SigningReasonBlock(
    modifier: Modifier = Modifier,
    reason: String?,
    isSelected: Boolean = false,
    onClick: () -> Unit,
) {

    // The whole row is the tap target. indication = null removes the press ripple, and the
    // interaction source is remembered so the same instance is kept across recompositions.
    Row(
        modifier = modifier
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick
            )
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {

        // weight(1F) gives the text all the width left after the icon, which keeps the icon at the
        // row's end. A null reason renders as empty text.
        Text(
            text = reason ?: "",
            modifier = Modifier
                .padding(
                    start = 4.dp,
                    top = 16.dp,
                    bottom = 16.dp
                )
                .weight(1F),
            color = black,
            style = body_1
        )

        // The selected and unselected states differ only in this icon.
        val icon = if (isSelected) {
            painterResource(id = R.drawable.icon_select_on_55688)
        } else {
            painterResource(id = R.drawable.icon_select_off_55688)
        }

        Image(
            painter = icon,
            contentDescription = "",
            modifier = Modifier
                .padding(start = 12.dp, end = 4.dp)
        )
    }
}

@Preview
@Composable
fun SigningReasonBottomSheetPreview() {
    // The entries are listed out of order so the preview shows the sorting. They appear as title1
    // to title4, and title1 is marked because it matches defaultReason.
    val mockReasonList =  listOf(
        NoteReason("title3", 3),
        NoteReason("title4", 4),
        NoteReason("title1", 1),
        NoteReason("title2", 2),
    )
    Surface {
        SigningReasonBottomSheetContent(
            reasonList = mockReasonList,
            defaultReason = "title1",
            onReasonClick = {}
        )
    }
}
