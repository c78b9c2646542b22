/*
 * Builds a scrollable account screen from read-only fields of ProfileViewModel. It shows the
 * avatar and edit badge, a name and gender header, then two sections of tappable rows, each
 * showing a label, the current value and a forward arrow. The screen holds no state of its own.
 * Every row tap builds a ProfileBottomSheetUIModel, passes it to the caller's bottomSheet lambda
 * and then logs an analytics event, so the caller decides what each sheet does. The avatar, badge
 * and title bar actions are also passed straight to the caller's lambdas.
 */
package dbx.weltavan.v9.mine.profile.views.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.layout
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import dbx.weltavan.R
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForAccountInfoClicked
import dbx.weltavan.v9.base.compose.components.WhiteTopAppBar
import dbx.weltavan.v9.base.compose.theme.gray150
import dbx.weltavan.v9.base.compose.theme.gray300
import dbx.weltavan.v9.base.compose.theme.gray700
import dbx.weltavan.v9.base.compose.theme.gray750
import dbx.weltavan.v9.base.compose.theme.myTypography
import dbx.weltavan.v9.base.compose.theme.primaryBlue
import dbx.weltavan.v9.base.compose.theme.white
import dbx.weltavan.v9.mine.profile.model.ProfileBottomSheetType
import dbx.weltavan.v9.mine.profile.model.ProfileBottomSheetUIModel
import dbx.weltavan.v9.mine.profile.views.ProfileViewModel

/**
 * Renders the screen from values read off profileViewModel during composition and hands every user
 * action to the supplied lambdas. The caller's modifier is extended rather than replaced, so any
 * size or padding it carries comes before the fill, background and scroll set here. Values that
 * are empty strings still render as blank value cells, because no row checks its text.
 */
@Composable
fun ProfileScreen(
    profileViewModel: ProfileViewModel,
    modifier: Modifier = Modifier,
    bottomSheet: (pair: ProfileBottomSheetUIModel) -> Unit,
    editAvatarClick: () -> Unit,
    titleBarCallBack: () -> Unit,
    titleBarRightButtonCallBack: () -> Unit,
) {

    // The three painters are resolved once at the top of the composable and reused below. nextIcon
    // is shared by all seven row arrows instead of loading the drawable seven times.
    val moreIcon = painterResource(id = R.drawable.ic_nav_more)
    val editIcon = painterResource(id = R.drawable.ic_btn_editor)
    val nextIcon = painterResource(id = R.drawable.ic_btn_forward)

    // Modifier order matters here. background comes before verticalScroll, so the white fill
    // covers the whole viewport. The status and navigation bar paddings come after verticalScroll,
    // so they become part of the scrolled content and scroll away with it rather than staying
    // fixed.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(white)
            .verticalScroll(rememberScrollState())
            .statusBarsPadding()
            .navigationBarsPadding(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // content receives composable content, because IconButton is called inside it. Here that
        // content is the more icon wired to titleBarRightButtonCallBack.
        WhiteTopAppBar(
            title = stringResource(R.string.myItem_button_account),
            showBack = true,
            onBack = titleBarCallBack,
            content = {
                IconButton(onClick = titleBarRightButtonCallBack) {
                    // The more icon has no content description, so screen readers announce only
                    // the button role for the title bar action.
                    Icon(painter = moreIcon,
                        modifier = Modifier.size(24.dp),
                        tint = primaryBlue,
                        contentDescription = null)
                }
            }
        )

        // The Box overlays the edit badge on the avatar. The avatar takes 12 dp of top padding
        // plus 80 dp of height, which is 92 dp. The badge element is 65 dp taller than its
        // drawable, so the Box is as tall as the larger of the two.
        Box(
            modifier = Modifier
                .background(white)
                .fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            // When avatar is null nothing is drawn for the picture. The Box then holds only the
            // badge, and tapping the badge still calls editAvatarClick. asImageBitmap wraps the
            // bitmap again on every recomposition.
            profileViewModel.avatar?.run {

                // Padding comes before clip and size, so only the 80 dp square is clipped to a
                // circle and made clickable. The 12 dp gap above it is not clickable. indication =
                // null removes the ripple, and each clickable remembers its own interaction
                // source.
                Image(
                    bitmap = this.asImageBitmap(),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(top = 12.dp)
                        .clip(CircleShape)
                        .size(width = 80.dp, height = 80.dp)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = { editAvatarClick() }),
                )
            }

            // BottomCenter centres the padded element, which is the badge plus 65 dp of start
            // padding. The drawable sits at its right end, roughly 32.5 dp right of centre, over
            // the avatar's lower right edge. Because clickable follows padding, only the drawable
            // itself responds to taps.
            Image(
                painter = editIcon,
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(start = 65.dp, top = 65.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = { editAvatarClick() }
                    )

            )
        }

        // The custom layout measures the text normally but places it 8 dp higher while reporting
        // its unshifted size. The gender line below therefore does not move up, and only the
        // name's drawing overlaps the avatar Box. The white background sits outside the layout
        // modifier, so it stays at the unshifted position.
        Text(
            modifier = Modifier
                .background(white)
                .fillMaxWidth()
                .layout { measurable, constraints ->

                    val placeable = measurable.measure(constraints)
                    // x stays 0 because fillMaxWidth and TextAlign.Center already centre the text,
                    // so only the vertical offset is needed.
                    val x = 0.dp.roundToPx()
                    // The negative value moves the placement upward. For example, -8.dp becomes
                    // -16 px on a density-2 screen, computed through roundToPx in the layout
                    // scope.
                    val y = -8.dp.roundToPx()
                    layout(placeable.width, placeable.height) {
                        placeable.place(x, y)
                    }
                },
            text = profileViewModel.name,
            textAlign = TextAlign.Center,
            style = myTypography.h4,
        )

        // This uses the same shifting trick as the name, with 10 dp instead of 8. Here the bottom
        // padding comes after the layout modifier, so it is measured inside the placeable and
        // moves up along with the text. The visible gap before the grey divider is 12 dp minus 10
        // dp.
        Text(
            modifier = Modifier
                .background(white)
                .fillMaxWidth()
                .layout { measurable, constraints ->

                    val placeable = measurable.measure(constraints)
                    val x = 0.dp.roundToPx()
                    val y = -10.dp.roundToPx()
                    layout(placeable.width, placeable.height) {
                        placeable.place(x, y)
                    }
                }
                .padding(bottom = 12.dp),
            text = profileViewModel.gender,
            color = gray700,
            textAlign = TextAlign.Center,
            style = myTypography.body1
        )

        //Divider
        Divider(
            color = gray150,
            thickness = 8.dp,
            startIndent = 0.dp
        )

        //帳號資訊
        Column(
            modifier = Modifier
                .background(white)
                .padding(bottom = 16.dp)
                .fillMaxWidth()
        ) {

            //Row
            Row {

                //Divider
                Divider(
                    modifier = Modifier
                        .width(4.dp)
                        .padding(top = 16.dp, bottom = 12.dp),
                    color = primaryBlue,
                    thickness = 26.dp,
                    startIndent = 0.dp
                )

                //帳號資訊
                Text(
                    modifier = Modifier.padding(start = 12.dp, top = 14.dp),
                    text = stringResource(R.string.account_center_title_basic_info),
                    style = myTypography.h6
                )
            }

            //手機號碼
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(
                        onClick = {
                            val bodyUiModel = ProfileBottomSheetUIModel(
                                ProfileBottomSheetType.CHANG_PHONE_NUMBER.value,
                                titleId = R.string.change_phone_number_alert_title_update,
                                descId = R.string.change_phone_number_alert_content_update,
                                cancelBtnTitleId = R.string.alert_button_cancel
                            )
                            bottomSheet(bodyUiModel)
                            setMixpanelEventForAccountInfoClicked("會員帳號")
                        }
                    ),
            ) {
                // Each row uses the same three-part pattern. The weighted label takes whatever
                // width remains after the value text and arrow are measured at their natural
                // widths, so a long value squeezes the label instead of being cut.
                Row {
                    // This row and the birthday row are the only data rows whose label has 12 dp
                    // of bottom padding. The other rows get their height from the divider's top
                    // padding instead.
                    Text(
                        modifier = Modifier
                            .padding(start = 16.dp, top = 12.dp, bottom = 12.dp)
                            .weight(1f),
                        text = stringResource(R.string.account_center_title_account_phone),
                        color = gray750,
                        style = myTypography.subtitle1
                    )

                    // The phone value has no maxLines or overflow setting, so an unusually long
                    // value wraps rather than being ellipsised.
                    Text(
                        modifier = Modifier.padding(top = 14.dp, end = 4.dp),
                        text = profileViewModel.phone,
                        textAlign = TextAlign.End,
                        style = myTypography.subtitle2
                    )

                    // The arrow is decorative, with a null content description. Taps are handled
                    // by the enclosing clickable Column, not by the image.
                    Image(
                        modifier = Modifier.padding(top = 15.dp, end = 16.dp),
                        painter = nextIcon,
                        contentDescription = null
                    )
                }

                // The phone divider has no top padding because the label above already adds 12 dp
                // below itself. The rows that follow use a 12 dp top padding on the divider to get
                // the same spacing.
                Divider(
                    modifier = Modifier
                        .padding(start = 12.dp, end = 12.dp),
                    color = gray300
                )
            }

            //姓氏
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(
                        onClick = {
                            val bodyUiModel = ProfileBottomSheetUIModel(
                                ProfileBottomSheetType.LAST_NAME.value,
                                titleId = R.string.account_center_alert_title_last_name,
                                descId = R.string.account_center_title_confirm_data
                            )
                            bottomSheet(bodyUiModel)
                            setMixpanelEventForAccountInfoClicked("姓氏")
                        }
                    ),
            ) {
                // The surname row has the same layout as the phone row. Its tap passes LAST_NAME
                // and the shared confirm-data description, and it gives no cancel button title,
                // unlike the phone row.
                Row {
                    Text(
                        modifier = Modifier
                            .padding(start = 16.dp, top = 12.dp)
                            .weight(1f),
                        text = stringResource(R.string.account_center_title_last_name),
                        color = gray750,
                        style = myTypography.subtitle1
                    )

                    // The surname value comes straight from userLastName and is re-read on each
                    // recomposition of the screen.
                    Text(
                        modifier = Modifier.padding(top = 14.dp, end = 4.dp),
                        text = profileViewModel.userLastName,
                        textAlign = TextAlign.End,
                        style = myTypography.subtitle2
                    )

                    // The arrow top padding of 15 dp, against 14 dp for the value text, lines the
                    // icon up with the text baseline region by eye. No alignment modifier is
                    // involved.
                    Image(
                        modifier = Modifier.padding(top = 15.dp, end = 16.dp),
                        painter = nextIcon,
                        contentDescription = null
                    )
                }

                // This spacing stands in for the bottom padding that the surname label lacks.
                Divider(
                    modifier = Modifier
                        .padding(start = 12.dp, top = 12.dp, end = 12.dp),
                    color = gray300
                )
            }

            //名字
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(
                        onClick = {
                            val bodyUiModel = ProfileBottomSheetUIModel(
                                ProfileBottomSheetType.FIRST_NAME.value,
                                titleId = R.string.account_center_alert_title_first_name,
                                descId = R.string.account_center_title_confirm_data
                            )
                            bottomSheet(bodyUiModel)
                            setMixpanelEventForAccountInfoClicked("名字")
                        }
                    )
            ) {

                // The first-name row reuses the surname layout. Its tap passes FIRST_NAME with the
                // shared confirm-data description.
                Row {
                    Text(
                        modifier = Modifier
                            .padding(start = 16.dp, top = 12.dp)
                            .weight(1f),
                        text = stringResource(R.string.account_center_title_first_name),
                        color = gray750,
                        style = myTypography.subtitle1
                    )

                    // The first-name value comes from userFirstName.
                    Text(
                        modifier = Modifier.padding(top = 14.dp, end = 4.dp),
                        text = profileViewModel.userFirstName,
                        textAlign = TextAlign.End,
                        style = myTypography.subtitle2
                    )

                    // This is the same shared nextIcon painter as in every other row.
                    Image(
                        modifier = Modifier.padding(top = 15.dp, end = 16.dp),
                        painter = nextIcon,
                        contentDescription = null
                    )
                }

                // The first-name row divider follows the surname pattern.
                Divider(
                    modifier = Modifier
                        .padding(start = 12.dp, top = 12.dp, end = 12.dp),
                    color = gray300
                )
            }

            //性別
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(
                        onClick = {
                            ProfileBottomSheetUIModel(
                                ProfileBottomSheetType.SEX.value,
                                titleId = R.string.account_center_title_change_gender,
                            ).also(bottomSheet)
                            setMixpanelEventForAccountInfoClicked("性別")
                        }
                    )
            ) {

                // The gender row's tap omits descId, so the sheet model gets that parameter's
                // default. The model is handed to bottomSheet through also, which passes the same
                // instance the explicit-variable form would.
                Row {
                    Text(
                        modifier = Modifier
                            .padding(start = 16.dp, top = 12.dp)
                            .weight(1f),
                        text = stringResource(R.string.account_center_title_gender),
                        color = gray750,
                        style = myTypography.subtitle1
                    )

                    // This value is basicInfoSex, a different field from the gender shown under
                    // the name in the header.
                    Text(
                        modifier = Modifier.padding(top = 14.dp, end = 4.dp),
                        text = profileViewModel.basicInfoSex,
                        textAlign = TextAlign.End,
                        style = myTypography.subtitle2
                    )

                    // This is the same decorative forward arrow.
                    Image(
                        modifier = Modifier.padding(top = 15.dp, end = 16.dp),
                        painter = nextIcon,
                        contentDescription = null
                    )
                }

                // The divider here separates gender from birthday. Birthday is the last row of its
                // section and has no divider of its own.
                Divider(
                    modifier = Modifier
                        .padding(start = 12.dp, top = 12.dp, end = 12.dp),
                    color = gray300
                )
            }

            //生日
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(
                        onClick = {

                            ProfileBottomSheetUIModel(
                                ProfileBottomSheetType.BIRTHDAY.value,
                                titleId = R.string.account_center_title_change_birthday,
                                descId = R.string.account_center_title_confirm_data
                            ).also(bottomSheet)

                            setMixpanelEventForAccountInfoClicked("生日")
                        }
                    )
            ) {

                // The birthday label keeps 12 dp of bottom padding because no divider follows it.
                // The section's own 16 dp bottom padding then ends the block.
                Row {
                    Text(
                        modifier = Modifier
                            .padding(start = 16.dp, top = 12.dp, bottom = 12.dp)
                            .weight(1f),
                        text = stringResource(R.string.loginCommon_text_birthday),
                        color = gray750,
                        style = myTypography.subtitle1
                    )

                    // The birthday value is shown exactly as userBirthday provides it, with no
                    // formatting applied here.
                    Text(
                        modifier = Modifier.padding(top = 14.dp, end = 4.dp),
                        text = profileViewModel.userBirthday,
                        textAlign = TextAlign.End,
                        style = myTypography.subtitle2
                    )

                    // This is the same forward arrow as the other rows.
                    Image(
                        modifier = Modifier.padding(top = 15.dp, end = 16.dp),
                        painter = nextIcon,
                        contentDescription = null
                    )
                }
            }
        }

        //Divider
        Divider(
            color = gray150,
            thickness = 8.dp,
            startIndent = 0.dp
        )

        //帳號設定
        Column(
            modifier = Modifier
                .background(white)
                .fillMaxWidth()
                .padding(bottom = 16.dp)
        ) {

            //Row
            Row {
                // A Divider is reused as a vertical accent bar. Width 4 dp limits it horizontally,
                // and thickness gives the 26 dp bar height. The 16 dp and 12 dp paddings sit
                // around it, so the slot is 54 dp tall with the bar in the middle.
                Divider(
                    modifier = Modifier
                        .width(4.dp)
                        .padding(top = 16.dp, bottom = 12.dp),
                    color = primaryBlue,
                    thickness = 26.dp,
                    startIndent = 0.dp
                )

                // The section title sits 14 dp from the top, 2 dp above the bar's 16 dp start, to
                // line the text up with the bar.
                Text(
                    modifier = Modifier.padding(start = 12.dp, top = 14.dp),
                    text = stringResource(R.string.account_center_title_set),
                    style = myTypography.h6
                )
            }

            // The email row uses the same callback pattern as the rows above. Its label text comes
            // from a common string resource rather than an account-center one.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(
                        onClick = {
                            ProfileBottomSheetUIModel(
                                ProfileBottomSheetType.EMAIL.value,
                                titleId = R.string.account_center_title_change_email,
                                descId = R.string.account_center_title_confirm_data
                            ).also(bottomSheet)

                            setMixpanelEventForAccountInfoClicked("電子信箱")
                        }
                    )
            ) {

                // The email row follows the shared row pattern apart from the width cap on its
                // value.
                Row {
                    // The label keeps its weight, so it still takes the width left over after the
                    // capped value and the arrow.
                    Text(
                        modifier = Modifier
                            .padding(start = 16.dp, top = 12.dp, bottom = 12.dp)
                            .weight(1f),
                        text = stringResource(R.string.common_title_email),
                        color = gray750,
                        style = myTypography.subtitle1,
                    )

                    // fillMaxWidth(0.5f) is measured before the weighted label, so the email takes
                    // half of the Row's maximum width. With one line and an ellipsis, a long
                    // address is cut off. On a 360 dp row it gets 180 dp, including its 4 dp end
                    // padding.
                    Text(
                        modifier = Modifier
                            .fillMaxWidth(0.5f)
                            .padding(top = 14.dp, end = 4.dp),
                        text = profileViewModel.userEmail,
                        textAlign = TextAlign.End,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = myTypography.subtitle2
                    )

                    // This is the same forward arrow, with the same padding as the rows above.
                    Image(
                        modifier = Modifier.padding(top = 15.dp, end = 16.dp),
                        painter = nextIcon,
                        contentDescription = null
                    )
                }

                // The divider between email and password has no top padding because the email
                // label already has 12 dp below it.
                Divider(
                    modifier = Modifier
                        .padding(start = 12.dp, end = 12.dp),
                    color = gray300
                )
            }

            // The password row's tap builds a PASSWORD model with no descId, so that parameter's
            // default applies. The label reuses the same string resource as the sheet title.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(
                        onClick = {

                            ProfileBottomSheetUIModel(
                                ProfileBottomSheetType.PASSWORD.value,
                                titleId = R.string.account_center_title_change_pwd,
                            ).also(bottomSheet)

                            setMixpanelEventForAccountInfoClicked("密碼")
                        }
                    )
            ) {
                // The password row has no value text, so the Row holds only the weighted label and
                // the arrow.
                Row {
                    // The label's weight pushes the arrow to the end edge of the row.
                    Text(
                        modifier = Modifier
                            .padding(start = 16.dp, top = 12.dp, bottom = 12.dp)
                            .weight(1f),
                        text = stringResource(R.string.account_center_title_change_pwd),
                        color = gray750,
                        style = myTypography.subtitle1,
                    )

                    // The start padding of 4 dp stands in for the value text's end padding that
                    // the other rows have, keeping a small gap between the label and the arrow.
                    Image(
                        modifier = Modifier.padding(start = 4.dp, top = 15.dp, end = 16.dp),
                        painter = nextIcon,
                        contentDescription = null
                    )
                }
            }
        }
    }
}

/**
 * The preview renders the screen with a ViewModel taken from the composition's
 * ViewModelStoreOwner. It renders only if that owner's default factory can build ProfileViewModel.
 */
@Composable
@Preview
fun AccountManagementPreview() {

    // viewModel obtains the instance from the current owner. Its fields decide what text and
    // avatar appear in the preview.
    val profileViewModel = viewModel<ProfileViewModel>()

    // Every callback is an empty lambda, so taps in the preview open no sheet and leave the screen
    // unchanged. The analytics calls inside the row handlers would still run.
    ProfileScreen(
        profileViewModel = profileViewModel,
        bottomSheet = {},
        editAvatarClick = {},
        titleBarCallBack = {},
        titleBarRightButtonCallBack = {}
    )
}
