/*
 * Builds the fixed three-page introduction list and tracks whether the pager has reached the last
 * page. createFirstOpen has to run before checkIsLastPage. Until then the list is null and every
 * position reports false. Both methods write to one state flow.
 */
package com.business.globalexpress.ui.screen.firstopen

import androidx.lifecycle.ViewModel
import com.business.globalexpress.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class FirstOpenViewModel : ViewModel() {

    private val _uiState = MutableStateFlow(FirstOpenUiState())
    val uiState: StateFlow<FirstOpenUiState> = _uiState.asStateFlow()

    /**
     * A private copy of the list, so checkIsLastPage can read its size without reading the flow.
     */
    private var firstOpenList: List<FirstOpenObj>? = null

    fun createFirstOpen() {
        firstOpenList = listOf(
            FirstOpenObj(
                R.string.globalexpress_first_open_title_1,
                R.string.globalexpress_first_open_description_1,
                R.drawable.globalexpress_img_first_open_1,
            ),
            FirstOpenObj(
                R.string.globalexpress_first_open_title_2,
                R.string.globalexpress_first_open_description_2,
                R.drawable.globalexpress_img_first_open_2,
            ),
            FirstOpenObj(
                R.string.globalexpress_first_open_title_3,
                R.string.globalexpress_first_open_description_3,
                R.drawable.globalexpress_img_first_open_3,
            )
        )
        _uiState.update { it.copy(firstOpenList = firstOpenList) }
    }

    fun checkIsLastPage(position: Int) {
        val isLastPage = firstOpenList?.let {
            // With three pages, position 2 gives true, and positions 0 and 1 give false.
            position == it.size - 1
        } ?: run {
            false
        }
        _uiState.update { it.copy(isLastPage = isLastPage) }
    }
}
