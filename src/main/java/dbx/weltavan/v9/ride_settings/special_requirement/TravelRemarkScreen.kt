/*
 * Shows a trip-notes screen where a rider types a free-text remark and toggles ride requirements
 * laid out as a three-column card grid. TravelRemarkScreen collects the view model's state and
 * starts the list load once. It forwards text edits and card taps to the view model, opens a
 * confirm sheet whenever the state carries an error message, and hands the current remark model to
 * onBack. TravelRemarkScreenBody keeps no state: it renders the list, text and loading flag it
 * receives, and shows skeleton cards while loading. When no status bar padding is requested, the
 * screen changes the host window itself and puts it back on leaving.
 */
package dbx.weltavan.v9.ride_settings.special_requirement

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.WindowManager
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.view.WindowCompat
import coil.compose.AsyncImage
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import com.weltavan.compose.ui.components.common.CommonTextField
import dbx.weltavan.R
import dbx.weltavan.v9.base.compose.components.ConfirmBottomSheet
import dbx.weltavan.v9.base.compose.components.SoftInputMode
import dbx.weltavan.v9.base.compose.components.WhiteTopAppBar
import dbx.weltavan.v9.base.compose.components.commonComponents.SkeletonBox
import dbx.weltavan.v9.base.compose.theme.ComposeTheme
import dbx.weltavan.v9.base.compose.theme.black
import dbx.weltavan.v9.base.compose.theme.blue50
import dbx.weltavan.v9.base.compose.theme.gray250
import dbx.weltavan.v9.base.compose.theme.myTypography
import dbx.weltavan.v9.base.compose.theme.primaryBlue
import dbx.weltavan.v9.base.compose.theme.white
import dbx.weltavan.v9.base.compose.util.forceShow
import dbx.weltavan.v9.base.compose.util.getStatusBarHeight
import dbx.weltavan.v9.base.model.api_object.SpecOrderOptObj
import dbx.weltavan.v9.base.model.enums.OrderInfoSvcType
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType
import dbx.weltavan.v9.ride_settings.special_requirement.travelremarkuimodel.TravelRemarkUIModel
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel

/**
 * Data flows one way: the view model owns the list, the remark text, the loading flag and the
 * error message. This function only reads uiState.value and calls view model methods, so changes
 * to the list or text have to go through the view model. The default viewModel comes from Koin
 * unless the caller passes one.
 */
@Composable
fun TravelRemarkScreen(
    viewModel: TravelRemarkViewModel = koinViewModel(),
    carMode: OrderInfoSvcType?,
    callCarType: CallCarType? = null,
    isReserve: Boolean = false,
    selectRemarkData: TravelRemarkUIModel? = null,
    isAddStatusBarPadding: Boolean = true,
    onBack: (TravelRemarkUIModel?) -> Unit
) {
    // Composition re-runs whenever the flow emits. The lambdas below read uiState.value when they
    // are invoked, so they see the latest state rather than the state at composition time.
    val uiState = viewModel.uiState.collectAsState()
    val coroutineScope = rememberCoroutineScope()
    // With skipHalfExpanded the sheet only moves between Hidden and Expanded. It starts hidden, so
    // nothing appears until the error effect below opens it.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )
    // Read on every composition. It is applied as dp top padding to the top bar only when
    // isAddStatusBarPadding is true; otherwise the bar starts at 0dp.
    val statusBarHeightInPx = getStatusBarHeight()

    // This runs once per entry into composition. Later changes to the arguments do not reload the
    // list.
    LaunchedEffect(Unit) {
        // The arguments are passed exactly as they were on the first composition. The loading flag
        // and the resulting list arrive later through uiState.
        viewModel.initSpecialRequirementList(
            carMode, callCarType, isReserve, selectRemarkData
        )
    }

    // This is keyed on the message, so each new non-null message opens the sheet again. Clearing
    // the message to null does not hide the sheet here; the button handlers below do that.
    LaunchedEffect(uiState.value.errorMessage) {
        if (uiState.value.errorMessage != null) {
            // A new key cancels the running effect. If the message changes while the sheet is
            // still opening, the old call is cancelled and a new one starts.
            sheetState.forceShow()
        }
    }

    // Only the second branch saves the window state and restores it when this screen leaves
    // composition.
    if (isAddStatusBarPadding) {
        SoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    } else {
        SetSoftInputMode()
    }

    // Main Scaffold
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            Column(
                modifier = Modifier
                    .background(white)
                    .padding(top = if (isAddStatusBarPadding) statusBarHeightInPx.dp else 0.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                WhiteTopAppBar(
                    stringResource(R.string.ride_settings_trip_notes_title),
                    0.dp,
                    true,
                    onBack = {
                        // Back hands over the current model, which may still be null if loading has
                        // not produced one.
                        onBack(uiState.value.travelRemarkUIModel)
                    }
                )
            }
        },
        backgroundColor = white
    ) { paddingValues ->
        TravelRemarkScreenBody(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .imePadding(),
            list = uiState.value.specialRequirementList,
            remarkString = uiState.value.travelRemarkUIModel?.modifyRemark ?: "",
            remarkStringChange = {
                viewModel.updateRemarkContent(it)
            },
            itemOnClick = {
                viewModel.setItemOnClickState(it)
            },
            isShowSkeleton = uiState.value.isLoading
        )
    }

    // The sheet is composed only while a message exists. Both buttons hide it and clear the
    // message so the effect above can fire for the next error.
    uiState.value.errorMessage?.let { errorMessage ->
        val title = stringResource(R.string.callCarNotify_alertTitle_notify)
        val confirm = stringResource(R.string.alert_button_confirm)

        // Both callbacks do the same two things. The hide runs in a launched coroutine, while
        // clearErrorMessage is called at once, so the message can turn null and this sheet can
        // leave composition without waiting for the hide to finish.
        ConfirmBottomSheet(
            sheetState = sheetState,
            title = title,
            description = errorMessage,
            onHide = {
                coroutineScope.launch { sheetState.hide() }
                viewModel.clearErrorMessage()
            },
            confirmBtnTitle = confirm,
            onConfirmBtnClicked = {
                coroutineScope.launch { sheetState.hide() }
                viewModel.clearErrorMessage()
            }
        )
    }
}

/**
 * From top to bottom the layout is caption, remark input, requirements title, then the grid, all
 * inside one vertically scrolling column. isShowSkeleton takes precedence: while it is true the
 * grid shows placeholders even if list already has items. Each card tap clears focus first, then
 * calls itemOnClick with that item's index in list.
 */
@Composable
fun TravelRemarkScreenBody(
    modifier: Modifier = Modifier,
    list: List<SpecOrderOptObj>?,
    remarkString: String,
    remarkStringChange: (String) -> Unit,
    itemOnClick: (Int) -> Unit,
    isShowSkeleton: Boolean = false
) {
    // A null list is treated exactly like an empty one.
    val list = list ?: emptyList()
    // The same gap is used for the row arrangement and for the width calculation below. Changing
    // one without the other would stop three cards from filling the row exactly.
    val itemSpacing = 8.dp

    val focusManager = LocalFocusManager.current
    // Passing this source with no indication lets taps on empty space clear focus without drawing
    // a ripple over the whole column.
    val interactionSource = remember { MutableInteractionSource() }

    // The clickable covers the whole column, so a tap that no child consumes, such as one in the
    // gaps between cards, clears focus.
    Column(
        modifier = modifier
            .background(white)
            .clickable(interactionSource = interactionSource, indication = null) {
                focusManager.clearFocus()
            }
            .verticalScroll(rememberScrollState()),

        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SetCaptionUi()
        InputSection(remarkString, remarkStringChange)

        // 乘車需求標題
        Text(
            text = stringResource(R.string.ride_settings_trip_notes_requirements),
            modifier = Modifier.padding(start = 16.dp, top = 24.dp, bottom = 8.dp),
            style = myTypography.subtitle1
        )

        // When loading has finished and the list is null or empty, the grid is left out and only
        // the section title remains.
        if (isShowSkeleton || list.isNotEmpty()) {
            // maxWidth here is the width left after the 16dp horizontal padding, and the three
            // columns divide that width.
            BoxWithConstraints(
                Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth()
            ) {
                // Three equal columns share the row with two 8dp gaps, so a 328dp width gives (328
                // - 16) / 3 = 104dp per item. Height and icon size scale from that width: about
                // 114.5dp and 57.2dp.
                val itemWidth = remember(maxWidth) { (maxWidth - itemSpacing * 2f) / 3 }
                // Both factors are fixed ratios of the item width, so cards keep the same shape on
                // any screen width. Each remember recomputes only when its key changes.
                val itemHeight = remember(itemWidth) { itemWidth * 1.1009175f }
                val iconSize = remember(itemWidth) { itemWidth * 0.5504587f }

                // Rows are 12dp apart vertically, while cards inside a row are itemSpacing apart.
                Column(
                    verticalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    if (isShowSkeleton) {
                        Row(
                            Modifier
                                .fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(itemSpacing),
                            verticalAlignment = Alignment.Top
                        ) {
                            // The skeleton is always one row of two placeholders, whatever the
                            // size of the list that loads later.
                            repeat(2) {
                                TravelRemarkItemShimmer(
                                    iconSize = iconSize,
                                    modifier = Modifier
                                        .weight(1f)
                                        .height(itemHeight)
                                )
                            }
                            // The skeleton row shows two placeholders plus one weighted spacer, so
                            // each placeholder keeps a one-third width.
                            Spacer(modifier = Modifier.weight(1f))
                        }
                    } else {
                        // chunked(3) splits the list into rows of three, with a shorter last row;
                        // seven items give rows of 3, 3 and 1.
                        list.chunked(3).forEachIndexed { groupIndex, chunk ->
                            Row(
                                Modifier
                                    .fillMaxWidth(),
                                horizontalArrangement = Arrangement.spacedBy(itemSpacing),
                                verticalAlignment = Alignment.Top
                            ) {
                                // Each item sits at list position groupIndex * 3 + index. For the
                                // single card in the third row that is 2 * 3 + 0 = 6, the seventh
                                // element, and that index is what itemOnClick receives. A null
                                // iconUrl is passed on as an empty string.
                                chunk.forEachIndexed { index, item ->
                                    RideNeedItemCard(
                                        modifier = Modifier
                                            .weight(1f)
                                            .height(itemHeight),
                                        state = RideNeedItemCardState(
                                            title = item.nameCloudFirst,
                                            iconUrl = item.iconUrl ?: "",
                                            isItemSelect = item.isChecked,
                                            itemIndex = groupIndex * 3 + index,
                                            iconSize = iconSize,
                                            itemOnClick = {
                                                focusManager.clearFocus()
                                                itemOnClick(it)
                                            }
                                        )
                                    )
                                }

                                // A short last row is filled with weighted spacers so its cards
                                // keep the same width as cards in full rows instead of stretching.
                                if (chunk.size < 3) {
                                    // A last row of one card gets 3 - 1 = 2 spacers; a row of two
                                    // cards gets one.
                                    repeat(3 - chunk.size) {
                                        Spacer(modifier = Modifier.weight(1f))
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Modifier.width(4.dp) turns the Divider into a 4dp by 26dp vertical bar. Its 12dp top padding
 * matches the caption text's top padding, so the bar and the text start at the same height.
 */
@Composable
fun SetCaptionUi() {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Divider(
            modifier = Modifier
                .width(4.dp)
                .padding(start = 0.dp, top = 12.dp, end = 0.dp, bottom = 0.dp),
            color = primaryBlue,
            thickness = 26.dp
        )
        Text(
            text = stringResource(R.string.ride_settings_trip_notes_caption_title),
            modifier = Modifier.padding(start = 12.dp, top = 12.dp),
            style = myTypography.h6
        )
    }
}


// 輸入框區塊
@Composable
fun InputSection(
    remarkString: String,
    remarkStringChange: (String) -> Unit
) {
    // This function has no container of its own: the spacer, label and field go into the caller's
    // column, so they stack only because TravelRemarkScreenBody calls it inside one. The field is
    // multi-line and gets a 100 character limit and a 164dp height limit. Each edit goes straight
    // to remarkStringChange, and the text shown comes from remarkString.
    Spacer(modifier = Modifier.height(12.dp))
    Text(
        text = stringResource(R.string.ride_settings_trip_notes_request),
        modifier = Modifier.padding(start = 16.dp, bottom = 8.dp),
        style = myTypography.subtitle1
    )

    CommonTextField(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        labelText = stringResource(R.string.ride_settings_trip_notes_demand_title),
        inputText = remarkString,
        onTextChange = { remarkStringChange(it) },
        hintText = stringResource(R.string.ride_settings_trip_notes_demand_placeholder),
        hintWhenTypingText = stringResource(R.string.ride_settings_trip_notes_demand_focused_placeholder),
        singleLine = false,
        maxLength = 100,
        maxHeight = 164.dp
    )
}

/**
 * Selection is drawn from isItemSelect alone. The card keeps no state of its own, and a tap only
 * reports itemIndex, so the card's look changes only when the caller passes a new isChecked value.
 */
@Composable
fun RideNeedItemCard(
    modifier: Modifier = Modifier,
    state: RideNeedItemCardState
) {
    // A selected card gets a blue50 fill and a 2dp primaryBlue border; an unselected card gets a
    // white fill and a 1dp gray250 border.
    val itemBackgroundColor = if (state.isItemSelect) blue50 else white
    val itemBorderColor = if (state.isItemSelect) primaryBlue else gray250
    val itemBorderWidth = if (state.isItemSelect) 2.dp else 1.dp
    // The clip comes before background and clickable, so both the fill and the press ripple follow
    // the 12dp rounded corners, and the border reuses the same shape. The padding comes last, so
    // the whole card, padding included, is the tap target.
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(12.dp))
            .background(itemBackgroundColor)
            .border(itemBorderWidth, itemBorderColor, RoundedCornerShape(12.dp))
            .clickable { state.itemOnClick(state.itemIndex) }
            .padding(top = 4.dp, bottom = 12.dp, start = 4.dp, end = 4.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val context = LocalContext.current
        // Every icon URL goes through the SVG decoder. The placeholder drawable is shown while
        // loading and again when the request fails.
        val imageRequest = ImageRequest.Builder(context)
            .data(state.iconUrl)
            .decoderFactory(SvgDecoder.Factory())
            .crossfade(true)
            .build()
        // ContentScale.Fit keeps the icon's aspect ratio inside the iconSize square.
        AsyncImage(
            model = imageRequest,
            contentDescription = null,
            modifier = Modifier.size(state.iconSize),
            placeholder = painterResource(R.drawable.bg_rounded_corners_8),
            error = painterResource(R.drawable.bg_rounded_corners_8),
            contentScale = ContentScale.Fit
        )

        Spacer(modifier = Modifier.height(4.dp))

        // weight(1f) gives the title all the height left under the icon and spacer, and
        // wrapContentHeight centers one or two lines inside that space. Longer titles are cut off
        // at two lines.
        Text(
            text = state.title,
            modifier = Modifier
                .weight(1f)
                .wrapContentHeight(Alignment.CenterVertically),
            color = black,
            textAlign = TextAlign.Center,
            maxLines = 2,
            style = myTypography.body2
        )
    }
}

/**
 * Renders only the body, with six unchecked sample items that chunk into two full rows of three
 * and need no spacers. isShowSkeleton keeps its default of false, so real cards appear rather than
 * placeholders. No view model or window changes are involved.
 */
@Composable
@androidx.compose.ui.tooling.preview.Preview(
    name = "電話輸入元件完整預覽",
    widthDp = 360,
    heightDp = 240,
    showBackground = false
)
fun TravelRemarkScreenPreview() {
    val list = listOf(
        SpecOrderOptObj(name = "不聊天", iconUrl = "", isChecked = false),
        SpecOrderOptObj(name = "協助行李", iconUrl = "", isChecked = false),
        SpecOrderOptObj(name = "不放音樂", iconUrl = "", isChecked = false),
        SpecOrderOptObj(name = "空氣清淨機", iconUrl = "", isChecked = false),
        SpecOrderOptObj(name = "不要休旅車", iconUrl = "", isChecked = false),
        SpecOrderOptObj(name = "手機充電", iconUrl = "", isChecked = false)
    )
    ComposeTheme {
        TravelRemarkScreenBody(
            list = list,
            remarkString = "",
            remarkStringChange = {},
            itemOnClick = {}
        )
    }
}

/**
 * Stands in for one card while loading. It draws only a 1dp gray250 border with no clip or fill,
 * an iconSize skeleton square, and a 20dp bar at 70% width centered in the leftover height where
 * the title goes.
 */
@Composable
private fun TravelRemarkItemShimmer(
    iconSize: Dp,
    modifier: Modifier = Modifier
) {
    // The padding and icon size mirror RideNeedItemCard, so the cards take the same space when
    // they replace the skeleton.
    Column(
        modifier = modifier
            .border(1.dp, gray250, RoundedCornerShape(12.dp))
            .padding(top = 4.dp, bottom = 12.dp, start = 4.dp, end = 4.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        SkeletonBox(
            modifier = Modifier.size(iconSize),
            shape = RoundedCornerShape(8.dp)
        )

        Spacer(modifier = Modifier.height(4.dp))

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            contentAlignment = Alignment.Center
        ) {
            SkeletonBox(
                modifier = Modifier
                    .fillMaxWidth(0.7f)
                    .height(20.dp)
            )
        }
    }
}

/**
 * 設定鍵盤調整模式與視窗外觀，離開時恢復原始的視窗狀態
 */
@Composable
private fun SetSoftInputMode() {

    // The window is changed in four ways: content stays inside the system bars, the window resizes
    // for the keyboard, the window background turns white, and both bars switch to the light
    // appearance, which uses dark icons.
    val context = LocalContext.current
    // A context that is not an Activity itself yields null here. In that case no window settings
    // are applied or restored.
    val activity = context as? Activity

    // The effect is keyed on Unit, so the original values are captured once, before anything is
    // changed. Taking them later would capture the overridden values and restore those.
    DisposableEffect(Unit) {
        val window = activity?.window
        if (window != null) {
            // 保存當前狀態
            val originalSoftInputMode = window.attributes.softInputMode
            val originalBackground = window.decorView.background
            val originalFitsSystemWindows = window.decorView.fitsSystemWindows

            // 保存原始的狀態列外觀
            val insetsController = WindowCompat.getInsetsController(window, window.decorView)
            // The insets controller is obtained once here and reused in onDispose, so the restore
            // writes to the controller of the same window.
            val originalLightStatusBars = insetsController.isAppearanceLightStatusBars
            val originalLightNavigationBars = insetsController.isAppearanceLightNavigationBars

            // 設置狀態列配置
            WindowCompat.setDecorFitsSystemWindows(window, true)
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            // ColorDrawable takes an ARGB int, which is why the theme color goes through toArgb.
            window.setBackgroundDrawable(ColorDrawable(white.toArgb()))
            insetsController.isAppearanceLightStatusBars = true
            insetsController.isAppearanceLightNavigationBars = true

            onDispose {
                // Every value changed above is put back here, so the caller's window looks as it
                // did before this screen appeared.
                WindowCompat.setDecorFitsSystemWindows(window, originalFitsSystemWindows)
                window.setSoftInputMode(originalSoftInputMode)
                window.setBackgroundDrawable(originalBackground)
                insetsController.isAppearanceLightStatusBars = originalLightStatusBars
                insetsController.isAppearanceLightNavigationBars = originalLightNavigationBars
            }
        } else {
            // onDispose is still required to return a DisposableEffectResult, even when nothing
            // was changed.
            onDispose { }
        }

    }

}
