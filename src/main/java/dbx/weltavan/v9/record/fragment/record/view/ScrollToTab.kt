/*
 * Jumps the pager straight to a tab, then stores that index in the shared selected-tab state.
 */
package dbx.weltavan.v9.record.fragment.record.view

import androidx.compose.runtime.MutableState
import com.google.accompanist.pager.PagerState

suspend fun scrollToTab(
    pagerState: PagerState,
    index: Int,
    selectTabDelegate: MutableState<Int>
) {
    pagerState.scrollToPage(index, 0f)
    // This runs only after scrollToPage resumes, so a cancelled scroll leaves the selected tab
    // unchanged.
    selectTabDelegate.value = index
}
