/*
 * Shows a four-page onboarding tutorial over a full-screen background image and reports each step
 * to Mixpanel. The main composable holds the current page index and passes it to the helpers
 * below, which pick that page's image, alignment and padding. The action button moves the index
 * forward and calls onFinish after the last page. The skip link calls onFinish at any point. The
 * caller decides what finishing means, such as hiding this screen.
 */
package dbx.weltavan.v9.car.new_ride_setting

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.weltavan.compose.ui.components.common.CommonPositiveButton
import com.weltavan.compose.ui.theme.gray500

import dbx.weltavan.R
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForNextStepClicked
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForTutorialCompleted
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForTutorialSkipClicked
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForTutorialViewed
import dbx.weltavan.v9.base.compose.theme.myTypography

/**
 * The last valid index is TUTORIAL_TOTAL_PAGES - 1 = 3, which equals TUTORIAL_PAGE_FOURTH, so the
 * button's bound check and its label check point at the same page.
 */
private const val TUTORIAL_TOTAL_PAGES = 4
private const val TUTORIAL_PAGE_FIRST = 0
private const val TUTORIAL_PAGE_SECOND = 1
private const val TUTORIAL_PAGE_THIRD = 2
private const val TUTORIAL_PAGE_FOURTH = 3

/**
 * 系統教學畫面
 * @param modifier Modifier
 * @param topPadding 頂部間距（用於避開上方Layout等）
 * @param source 教學來源 Mixpanel 統計代碼，null 代表首次開啟
 * @param onFinish 完成教學時的回調
 */
@Composable
fun RideSettingTutorialScreen(
    modifier: Modifier = Modifier,
    topPadding: Dp,
    source: Int?,
    onFinish: () -> Unit
) {
    // The index is zero-based, and the skip event adds one to it. Skipping while the third page
    // (index 2) is shown therefore reports step 3. Because this uses remember, the state is lost
    // when the composable leaves composition, and the tutorial starts again at the first page.
    var currentPage by remember { mutableStateOf(TUTORIAL_PAGE_FIRST) }

    // 畫面顯示時記錄 Mixpanel 事件
    LaunchedEffect(Unit) {
        // The Unit key makes this effect run once for each time the screen enters composition, not
        // on each page change. It reports the tutorial type and the total page count.
        setMixpanelEventForTutorialViewed("taxi_required_setting_tutorial", TUTORIAL_TOTAL_PAGES)
    }

    // Box draws its children in order, so the background is painted first and the Column sits on
    // top of it.
    Box(
        modifier = modifier
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ){
        // 背景圖片
        TutorialBackground()
        
        // Only the foreground is shifted down by topPadding; the background still fills the whole
        // Box. The page content's weight(1f) takes all height left after the skip link and the
        // button, which keeps the button at the bottom.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = topPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // 跳過按鈕
            SkipButton(
                modifier = Modifier
                    .padding(start = 16.dp, top = 16.dp),
                onClick = {
                    onFinish()
                    // Mixpanel 追蹤：用戶點擊跳過教學
                    setMixpanelEventForTutorialSkipClicked(
                        callCarType = source,
                        tutorialType = "taxi_required_setting_tutorial",
                        tutorialStep = currentPage + 1 // 轉換為從1開始的頁碼
                    )
                }
            )

            // 目前頁面內容
            TutorialPageContent(
                page = currentPage,
                modifier = Modifier.weight(1f)
            )


            // The label is worked out again on every recomposition from currentPage, so it
            // switches to the confirm text when the index reaches 3.
            val actionButtonText = if (currentPage == TUTORIAL_PAGE_FOURTH) {
                stringResource(id = R.string.alert_button_IKnow)
            } else {
                stringResource(id = R.string.common_title_next)
            }
            CommonPositiveButton(
                modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                enabled = true,
                buttonText = actionButtonText,
                onButtonClick = {
                    if (currentPage < TUTORIAL_TOTAL_PAGES - 1) {
                        // Trace: on index 2, 2 < 3 holds, the index becomes 3 and the label
                        // changes. On index 3 the check fails, so onFinish runs and the completion
                        // event is logged. Skipping never logs completion.
                        currentPage += 1
                        // 📊 Mixpanel 事件：點擊下一步
                        setMixpanelEventForNextStepClicked()
                    } else {
                        // 完成教學
                        onFinish()
                        // 📊 Mixpanel 事件：教學完成
                        setMixpanelEventForTutorialCompleted("taxi_required_setting_tutorial")
                    }
                }
            )
        }
    }
 }

/**
 * 跳過按鈕
 */
@Composable
private fun SkipButton(modifier: Modifier = Modifier, onClick: () -> Unit) {
    // The link is plain clickable text whose label is a literal string, not a string resource.
    Text(
        modifier = modifier.clickable { onClick() },
        text = "略過教學",
        style = myTypography.subtitle2,
        color = gray500,
        textDecoration = TextDecoration.Underline
    )
}

/**
 * 教學背景
 */
@Composable
private fun TutorialBackground() {
    // Crop scales the image to cover the whole area, keeps its aspect ratio and cuts off any
    // overflow. A null contentDescription marks the image as decorative for accessibility
    // services.
    Image(
        painter = painterResource(R.drawable.rider_setting_tutorial_background),
        contentDescription = null,
        modifier = Modifier.fillMaxSize(),
        contentScale = ContentScale.Crop
    )
}

/**
 * 教學頁面內容
 */
@Composable
private fun TutorialPageContent(
    page: Int,
    modifier: Modifier = Modifier
) {
    // 頁面內容區域
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // Drawables are keyed by the TUTORIAL_PAGE_* indices. An index outside 0..3 shows no
        // image.
        val pageImageRes = when (page) {
            TUTORIAL_PAGE_FIRST -> R.drawable.rider_setting_tutorial_first_page_img
            TUTORIAL_PAGE_SECOND -> R.drawable.rider_setting_tutorial_second_page_img
            TUTORIAL_PAGE_THIRD -> R.drawable.rider_setting_tutorial_third_page_img
            TUTORIAL_PAGE_FOURTH -> R.drawable.rider_setting_tutorial_fourth_page_img
            else -> null
        }

        if (pageImageRes != null) {
            // fillMaxWidth with FillWidth scales the image to the box width, and its height
            // follows the aspect ratio. The description uses the one-based page number, so index 0
            // is read as page 1.
            Image(
                painter = painterResource(pageImageRes),
                contentDescription = "教學圖片 ${page + 1}",
                modifier = Modifier
                    .fillMaxWidth()
                    .align(getTutorialImageAlignment(page))
                    .then(getTutorialImagePadding(page)),
                contentScale = ContentScale.FillWidth
            )
        }
    }
}

// 頁面圖片對齊方式
private fun getTutorialImageAlignment(page: Int): Alignment {
    // The first page's image is centred in the available area, while pages two to four sit at the
    // bottom-left, next to the action button.
    return when (page) {
        TUTORIAL_PAGE_FIRST -> Alignment.Center
        TUTORIAL_PAGE_SECOND -> Alignment.BottomStart
        TUTORIAL_PAGE_THIRD -> Alignment.BottomStart
        TUTORIAL_PAGE_FOURTH -> Alignment.BottomStart
        else -> Alignment.TopStart
    }
}

// 頁面圖片間距
private fun getTutorialImagePadding(page: Int): Modifier {
    // Pages two to four keep a 12dp gap between the image and the action button below it. The
    // first page is centred, so it gets no padding.
    return when (page) {
        TUTORIAL_PAGE_FIRST -> Modifier.padding(horizontal = 0.dp, vertical = 0.dp)
        TUTORIAL_PAGE_SECOND -> Modifier.padding(bottom = 12.dp)
        TUTORIAL_PAGE_THIRD -> Modifier.padding(bottom = 12.dp)
        TUTORIAL_PAGE_FOURTH -> Modifier.padding(bottom = 12.dp)
        else -> Modifier.padding(24.dp)
    }
}

// ============================================
// Preview
// ============================================

@Preview(showBackground = true)
@Composable
private fun PreviewTutorialPage(){
  // The trailing empty lambda fills onFinish, so finishing or skipping in the preview only logs
  // events. Source 1 is passed only so the skip event has a value to report.
  RideSettingTutorialScreen(
      topPadding = 0.dp,
      source = 1
  ){

  }
}
