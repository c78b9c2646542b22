/*
 * Shows a scrollable list of donation entries below an app bar with a back action. The public
 * composable collects the view model's state flow and hands its donateList to a private overload
 * that builds the list. Because that overload takes plain values, the preview can render it with
 * dummy data and no view model. Item clicks are passed straight up to the caller.
 */
package com.business.globalexpress.ui.screen.donatelist

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.business.globalexpress.R
import com.business.globalexpress.data.model.api.api_obj.DonateObj
import com.business.globalexpress.ui.components.donatelist.DonateItem
import com.business.globalexpress.ui.theme.GlobalExPressTheme
import com.business.globalexpress.utils.DummyCreateHelper
import com.weltavan.compose.ui.components.common.AppBar

import org.koin.androidx.compose.koinViewModel

@Composable
fun DonateListScreen(
    modifier: Modifier = Modifier,
    model: DonateListViewModel = koinViewModel(),
    onNavigateUp: () -> Unit,
    onDonateItemClicked: (DonateObj) -> Unit,
) {
    // Recomposes on each uiState emission; only donateList is read here, so isLoading and
    // userMessage have no effect on this screen.
    val state by model.uiState.collectAsState()
    // The Scaffold's innerPadding is applied to the list so its content starts below the top bar.
    Scaffold(
        modifier = modifier,
        topBar = {
            AppBar(
                onNavigationClick = onNavigateUp,
                title = stringResource(R.string.globalexpress_donate_list_title),
            )
        },
        content = { innerPadding ->
            DonateListScreen(
                modifier = Modifier.padding(innerPadding),
                list = state.donateList,
                onDonateItemClicked = onDonateItemClicked
            )
        },
    )
}

@Composable
private fun DonateListScreen(
    modifier: Modifier = Modifier,
    list: List<DonateObj>?,
    onDonateItemClicked: (DonateObj) -> Unit,
) {
    // The 16dp padding is added after the caller's modifier, so it sits inside the Scaffold's
    // inner padding.
    LazyColumn(
        modifier = modifier.padding(16.dp)
    ) {
        // A null list gives an empty column, the same as an empty list; each entry becomes its own
        // keyless lazy item.
        list?.forEach { item ->
            item {
                DonateItem(
                    modifier = Modifier,
                    donateItem = item,
                    onDonateItemClicked = { donateItem -> onDonateItemClicked(donateItem) },
                )
            }
        }
    }
}

@Preview
@Composable
fun DonateListScreenPreview() {
    GlobalExPressTheme {
        Surface {
            val list = DummyCreateHelper.createDonateList()
            DonateListScreen(
                list = list, onDonateItemClicked = {},
            )
        }
    }
}
