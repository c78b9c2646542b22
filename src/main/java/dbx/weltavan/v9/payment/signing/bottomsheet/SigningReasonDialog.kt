/*
 * Shows a bottom sheet where the user picks a signing reason from a list of NoteReason entries.
 * SigningReasonDialog wraps the content in BaseBottomSheet, and the content reports a choice only
 * through onReasonClick when a row is tapped; the close button calls onDismiss.
 * SigningReasonDialogContent sorts the reasons by sortOrder and marks the row whose title equals
 * defaultReason. With a null or empty list it shows a single selected placeholder row that reports
 * null. The caller keeps the selected reason and the sheet's visibility; these composables hold no
 * selection state.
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
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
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

@Composable
fun SigningReasonDialog(
    bottomSheetState: ModalBottomSheetState,
    reasonList: List<NoteReason>?,
    defaultReason: String?,
    onReasonClick: (String?) -> Unit,
    onDismiss: () -> Unit = {},
) {

    val focusManager = LocalFocusManager.current
    // Keyed on targetValue, so the effect reruns each time the sheet heads to a new state; focus
    // is cleared only when the sheet is about to expand.
    LaunchedEffect(bottomSheetState.targetValue) {
        if (bottomSheetState.targetValue == ModalBottomSheetValue.Expanded) {
            focusManager.clearFocus()
        }
    }

    // Cancel and confirm handlers are empty and confirm is disabled, so a choice is made only by
    // tapping a row.
    BaseBottomSheet(
        sheetState = bottomSheetState,
        title = stringResource(R.string.common_title_reason),
        onCancelBtnClicked = {},
        isConfirmEnabled = false,
        onConfirmBtnClicked = {},
        type = ButtonArrangementType.None,
        onCloseBtnClicked = onDismiss,
        content = {
            SigningReasonDialogContent(
                reasonList = reasonList,
                defaultReason = defaultReason,
                onReasonClick = onReasonClick,
            )
        },
    )
}

@Composable
fun SigningReasonDialogContent(
    modifier: Modifier = Modifier,
    reasonList: List<NoteReason>?,
    defaultReason: String?,
    onReasonClick: (String?) -> Unit,
) {
    Column(
        modifier = modifier
    ) {
        Text(
            modifier = Modifier.padding(start = 20.dp, top = 12.dp, end = 16.dp),
            text = stringResource(R.string.company_reason_label_hint),
            color = gray700,
            style = body_1,
        )
        Spacer(modifier = Modifier.height(12.dp))

        // With no reasons to show, one placeholder row is drawn as selected, and tapping it sends
        // null rather than a title.
        if (reasonList.isNullOrEmpty()) {
            SigningReasonBlock(
                selected = true,
                text = stringResource(R.string.edit_signing_choose_reason)
            ) {
                onReasonClick(null)
            }
        } else {
            LazyColumn(
                modifier = Modifier.padding(start = 16.dp, top =12.dp, end = 16.dp, bottom =24.dp )
            ) {
                // Sorting happens inside the lazy list builder, so it is redone whenever the list
                // is rebuilt. For example, sortOrder values 3, 4, 1, 2 display as title1, title2,
                // title3, title4.
                reasonList.sortedBy { it.sortOrder }.also { list ->
                    itemsIndexed(list) { index, item ->
                        item.title.let {
                            // A row counts as selected when its title equals defaultReason, so two
                            // reasons with the same title would both show as selected.
                            SigningReasonBlock(
                                selected = it == defaultReason,
                                text = it
                            ) {
                               onReasonClick(item.title)
                            }
                        }
                        // Draws dividers only between rows. The index comes from the sorted copy,
                        // but that copy has the same size as reasonList. With four reasons,
                        // dividers follow indices 0, 1 and 2.
                        if (index < reasonList.lastIndex){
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

}

@Composable
private fun SigningReasonBlock(
    modifier: Modifier = Modifier,
    text: String?,
    selected: Boolean = false,
    onClick: () -> Unit
) {
    // With indication set to null, a tap shows no ripple. The whole row width is the tap target.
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
        // weight(1f) lets the text take all the remaining width, which pushes the icon to the end
        // of the row. A null text is drawn as an empty label.
        Text(
            modifier = Modifier
                .padding(start = 4.dp, top = 16.dp, bottom = 16.dp)
                .weight(1f),
            text = text.orEmpty(),
            color = black,
            style = body_1,
        )

        Image(
            modifier = Modifier.padding(start = 12.dp, end = 4.dp),
            painter = if (selected) painterResource(id = R.drawable.icon_select_on_55688)
            else painterResource(id = R.drawable.icon_select_off_55688),
            contentDescription = "",
        )
    }
}

@Preview
@Composable
fun SigningReasonDialogPreview() {
    // The list is out of order so the preview shows the sort. "title1" is the default, so the top
    // row appears selected.
    val reasonList = listOf(
        NoteReason("title3", 3),
        NoteReason("title4", 4),
        NoteReason("title1", 1),
        NoteReason("title2", 2),
    )

    Surface {
        SigningReasonDialogContent(
            reasonList = reasonList,
            defaultReason = "title1",
            onReasonClick = {},
        )
    }
}
