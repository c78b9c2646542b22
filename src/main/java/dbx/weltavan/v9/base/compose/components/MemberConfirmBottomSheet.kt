/*
 * Shows a modal bottom sheet saying the phone number already belongs to a member, with its title,
 * text and buttons chosen from the MemberCondition. The when block builds one BottomSheetContent
 * per condition, and its fields are then passed to ConfirmBottomSheet. Each button handler starts
 * sheetState.hide() in the remembered coroutine scope and then calls a navigation or OTP callback
 * right away, without waiting for the hide animation to end.
 */
package dbx.weltavan.v9.base.compose.components

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.res.stringResource
import dbx.weltavan.R
import kotlinx.coroutines.launch

@Composable
fun MemberConfirmBottomSheet(
    sheetState: ModalBottomSheetState,
    condition: MemberCondition,
    finalPhoneNumber: String,
    onNavigateBack: () -> Unit,
    onNavToBoundPassword: (phoneNumber: String) -> Unit,
    onSendOtp: () -> Unit
) {
    // hide() is a suspend function and click handlers are not coroutines, so this
    // composition-bound scope runs the hide calls.
    val coroutineScope = rememberCoroutineScope()
    // 計算出要顯示的號碼
    val phoneText = if (finalPhoneNumber.startsWith("09")) {
        "+886 ${finalPhoneNumber.substring(1)}"
    } else {
        // Example: "0912345678" is shown as "+886 912345678". Any other input, such as "912345678"
        // or "+886912345678", is shown unchanged.
        finalPhoneNumber
    }

    // Because this when is used as a value, it must cover every condition, so a new condition
    // needs its own branch here.
    val content = when (condition) {
        MemberCondition.REGISTER_ACTIVE_WITHIN_YEAR -> BottomSheetContent(
            title = stringResource(R.string.check_member_alert_title_register_already),
            description = stringResource(R.string.register_active_within_year_content, phoneText),
            confirmBtnTitle = stringResource(R.string.register_return_home),
            onConfirmBtnClicked = {
                coroutineScope.launch { sheetState.hide() }
                onNavigateBack()
            }
        )

        // An inactive account gets two routes: confirming treats the number as the user's own and
        // goes back, while the second button sends an OTP.
        MemberCondition.REGISTER_NOT_ACTIVE -> BottomSheetContent(
            title = stringResource(R.string.check_member_alert_title_register_already),
            description = stringResource(R.string.register_not_active_content, phoneText),
            confirmBtnTitle = stringResource(R.string.register_it_me_return_home),
            onConfirmBtnClicked = {
                coroutineScope.launch { sheetState.hide() }
                onNavigateBack()
            },
            cancelBtnTitle = stringResource(R.string.check_member_alert_btn_register),
            onCancelBtnClicked = {
                coroutineScope.launch { sheetState.hide() }
                onSendOtp()
            }
        )

        // Both third-party states bind through the password screen using the raw finalPhoneNumber,
        // not the formatted phoneText. Only THIRD_PARTY_NOT_ACTIVE gets a second register button;
        // for THIRD_PARTY_ACTIVE, both its title and its handler are null.
        MemberCondition.THIRD_PARTY_ACTIVE, MemberCondition.THIRD_PARTY_NOT_ACTIVE -> BottomSheetContent(
            title = stringResource(R.string.check_member_alert_title_register_already),
            description = stringResource(R.string.check_member_alert_content_bind, phoneText, "Google"),
            confirmBtnTitle = stringResource(R.string.check_member_alert_btn_bind),
            onConfirmBtnClicked = {
                coroutineScope.launch { sheetState.hide() }
                onNavToBoundPassword(finalPhoneNumber)
            },
            cancelBtnTitle = if (condition == MemberCondition.THIRD_PARTY_NOT_ACTIVE) stringResource(R.string.check_member_alert_btn_register) else null,
            onCancelBtnClicked = if (condition == MemberCondition.THIRD_PARTY_NOT_ACTIVE) {
                {
                    coroutineScope.launch { sheetState.hide() }
                    onSendOtp()
                }
            } else null
        )

        // Confirming rebinds through the password screen, while "not me" only goes back.
        MemberCondition.THIRD_PARTY_BONDED -> BottomSheetContent(
            title = stringResource(R.string.check_member_alert_title_bond_already),
            description = stringResource(R.string.check_member_alert_content_rebind, phoneText, "Google", "Google"),
            confirmBtnTitle = stringResource(R.string.check_member_alert_btn_rebind),
            onConfirmBtnClicked = {
                coroutineScope.launch { sheetState.hide() }
                onNavToBoundPassword(finalPhoneNumber)
            },
            cancelBtnTitle = stringResource(R.string.check_member_alert_btn_not_me),
            onCancelBtnClicked = {
                coroutineScope.launch { sheetState.hide() }
                onNavigateBack()
            }
        )

        // This text carries no phone number, and there is no second button.
        MemberCondition.THIRD_PARTY_ALREADY_BOUND_OTHER -> BottomSheetContent(
            title = stringResource(R.string.check_member_alert_title_bond_already),
            description = stringResource(R.string.register_already_bind_other_phone, "Google"),
            confirmBtnTitle = stringResource(R.string.register_return_home),
            onConfirmBtnClicked = {
                coroutineScope.launch { sheetState.hide() }
                onNavigateBack()
            }
        )
    }

    // 將內容解構給 ConfirmBottomSheet 使用
    val title = content.title
    val description = content.description
    val confirmBtnTitle = content.confirmBtnTitle
    val onConfirmBtnClicked = content.onConfirmBtnClicked
    val cancelBtnTitle = content.cancelBtnTitle
    // The no-op lambda only makes the handler non-null; cancelBtnTitle stays null in the same
    // cases.
    val onCancelBtnClicked = content.onCancelBtnClicked ?: {} // 如果是 null，給一個空的 lambda

    // onHide only hides the sheet and does not call any of the navigation or OTP callbacks.
    ConfirmBottomSheet(
        sheetState = sheetState,
        title = title,
        description = description,
        onHide = {
            coroutineScope.launch { sheetState.hide() }
        },
        confirmBtnTitle = confirmBtnTitle,
        onConfirmBtnClicked = onConfirmBtnClicked,
        secondBtnTitle = cancelBtnTitle,
        onSecondBtnClicked = onCancelBtnClicked
    )
}
