/*
 * Shows a company picker for business signing. The screen reads the company list and default
 * company id from the view model's state, loads data and logs a view event on entry, and passes
 * the data to a body that draws one option card per company. Each card's state comes from
 * getCardState, which compares the row's id with the default id and checks either the QR-code flag
 * or the pay-back flag, depending on isDisableSigningCompany. Picking a card logs an event, saves
 * that id as the new default through the view model, and then navigates up.
 */
package dbx.weltavan.v9.payment.signing.choosecompany

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.weltavan.compose.ui.components.bussiness.BusinessSigningOptionItem
import com.weltavan.compose.ui.components.bussiness.BusinessSigningOptionItemModel
import com.weltavan.compose.ui.components.common.CardState
import dbx.weltavan.R
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForBusinessSelectViewed
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForBusinessSelected
import dbx.weltavan.v9.base.compose.components.TopAppBarWithColor
import dbx.weltavan.v9.base.compose.theme.Body_1
import dbx.weltavan.v9.base.compose.theme.Gray150
import dbx.weltavan.v9.base.compose.theme.Gray700
import dbx.weltavan.v9.base.model.api_object.AccountList
import org.koin.androidx.compose.koinViewModel

@Composable
fun BusinessSigningChooseCompanyScreen(
    modifier: Modifier = Modifier,
    model: BusinessSigningChooseCompanyViewModel = koinViewModel(),
    isDisableSigningCompany: Boolean,
    onNavigateUp: () -> Unit
) {
    // Reading the state with `by` recomposes the screen whenever uiState emits, so the list and
    // the default id always show the view model's latest values.
    val state by model.uiState.collectAsState()
    // The Unit key runs this block once each time the screen enters composition. Recomposition
    // does not reload the data or log the view event again.
    LaunchedEffect(Unit) {
        model.initData()
        setMixpanelEventForBusinessSelectViewed()
    }
    // System back does the same as the top bar's back arrow: it only calls onNavigateUp and
    // changes no selection.
    BackHandler {
        onNavigateUp()
    }
    Scaffold(
        modifier = modifier
            .fillMaxSize()
            .safeDrawingPadding(),
        topBar = {
            TopAppBarWithColor(
                title = stringResource(R.string.company_payment_company_account),
                showBack = true,
                onBack = onNavigateUp)
        }
    ) {
        // Padding by the Scaffold's content padding keeps the heading and the list from being
        // drawn under the top bar.
        BusinessSigningChooseCompanyBody(
            modifier = Modifier.padding(it),
            isDisableSigningCompany = isDisableSigningCompany,
            companyList = state.companyList,
            defaultCompanyId = state.defaultCompanyId,
            onCompanySelected = {
                setMixpanelEventForBusinessSelected()
                model.updateDefaultCompanyId(it)
                onNavigateUp()
            }
        )
    }
}

/**
 * Lays out a fixed heading above the company cards. It only reports the chosen company id upward
 * and holds no state of its own.
 */
@Composable
private fun BusinessSigningChooseCompanyBody(
    modifier: Modifier = Modifier,
    isDisableSigningCompany: Boolean,
    companyList: List<AccountList>?,
    defaultCompanyId: String?,
    onCompanySelected: (String?) -> Unit
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(Gray150),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.company_payment_company_account),
            modifier = Modifier.padding(start = 20.dp, top = 16.dp, end = 16.dp),
            color = Gray700,
            style = Body_1
        )
        // A null list shows just the heading. An empty list gives a LazyColumn with no rows.
        companyList?.let { list ->
            LazyColumn(
                modifier = Modifier
                    .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 0.dp)
                    .fillMaxWidth()
            ) {
                items(list.size) {
                    val item = list[it]
                    // The card state is worked out again for each row on every recomposition.
                    // After a new default id arrives in state, the selection highlight moves to
                    // that row.
                    val cardState = getCardState(isDisableSigningCompany, defaultCompanyId, item.companyId, item.isQRCode, item.payBack)
                    BusinessSigningOptionItem(
                        modifier = Modifier.padding(bottom = 8.dp),
                        businessSigningOptionItemModel = BusinessSigningOptionItemModel(
                            title = item.companyName.orEmpty(),
                            subtitle = item.taxNumber.orEmpty(),
                            iconUrl = null,
                            expiredText = getExpiredText(cardState),
                            cardState = cardState,
                            iconDrawableRes = R.drawable.ic_payment_business
                        ),
                        onMethodClick = {
                            onCompanySelected(item.companyId)
                        }
                    )
                }
            }
        }
    }
}

// When signing is disabled, availability follows QR code payment; otherwise it follows pay-back.
private fun getCardState(
    isDisableSigningCompany: Boolean,
    defaultCompanyId: String?,
    currentCompanyId: String?,
    isEnableQRCodePayment: Boolean?,
    payBack: Boolean?
): CardState {
    // Kotlin's == on two nulls is true. A company with a null id therefore shows as selected
    // whenever the default id is also null.
    val isSelected = defaultCompanyId == currentCompanyId
    // Only an explicit false disables a card. A null flag counts as available, the same as true.
    val isQrDisabled = isEnableQRCodePayment == false
    val isPayBackDisabled = payBack == false
    // The first matching branch wins. A selected company with the checked flag false gives
    // SELECTED_DISABLED rather than plain SELECTED or DISABLED.
    return if (isDisableSigningCompany) {
        when {
            isSelected && isQrDisabled -> CardState.SELECTED_DISABLED
            isSelected -> CardState.SELECTED
            isQrDisabled -> CardState.DISABLED
            else -> CardState.DEFAULT
        }
    } else {
        when {
            isSelected && isPayBackDisabled -> CardState.SELECTED_DISABLED
            isSelected  -> CardState.SELECTED
            isPayBackDisabled -> CardState.DISABLED
            else -> CardState.DEFAULT
        }
    }
}

/**
 * This is composable because stringResource needs a composition. Only SELECTED_DISABLED cards get
 * the not-available text. SELECTED, DISABLED and DEFAULT cards get null.
 */
@Composable
private fun getExpiredText(state: CardState): String? {
    return if (state == CardState.SELECTED_DISABLED) {
        stringResource(R.string.business_list_not_available)
    } else {
        null
    }
}


/**
 * Uses the pay-back rule with the default id "12345678". The first company (selected, payBack
 * true) shows as SELECTED. The second (payBack false) shows as DISABLED. The third shows as
 * DEFAULT.
 */
@Preview
@Composable
fun BusinessSigningChooseCompanyScreenPreview() {
    val mockList = listOf(
        AccountList(
            companyId = "12345678",
            companyName = "企業公司名稱1",
            taxNumber = "12345678",
            isQRCode = false,
            payBack = true
        ),
        AccountList(
            companyId = "87654321",
            companyName = "企業公司名稱2",
            taxNumber = "87654321",
            isQRCode = false,
            payBack = false
        ),
        AccountList(
            companyId = "11111111",
            companyName = "企業公司名稱3",
            taxNumber = "11111111",
            isQRCode = true,
            payBack = true
        )
    )
    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .safeDrawingPadding(),
        topBar = {
            TopAppBarWithColor(
                title = stringResource(R.string.company_payment_company_account),
                showBack = true,
                onBack = {})
        }
    ) {
        // Selection does nothing here because the preview has no view model or navigation.
        BusinessSigningChooseCompanyBody(
            modifier = Modifier.padding(it),
            isDisableSigningCompany = false,
            companyList = mockList,
            defaultCompanyId = mockList.first().companyId,
            onCompanySelected = {
            }
        )
    }
}

/**
 * Uses the same three companies under the QR-code rule. The first company is selected but has
 * isQRCode false, so it shows as SELECTED_DISABLED with the not-available text. The second
 * (isQRCode false) shows as DISABLED. The third (isQRCode true) shows as DEFAULT.
 */
@Preview
@Composable
fun BusinessSigningChooseCompanyScreenDisablePreview() {
    val mockList = listOf(
        AccountList(
            companyId = "12345678",
            companyName = "企業公司名稱1",
            taxNumber = "12345678",
            isQRCode = false,
            payBack = true
        ),
        AccountList(
            companyId = "87654321",
            companyName = "企業公司名稱2",
            taxNumber = "87654321",
            isQRCode = false,
            payBack = false
        ),
        AccountList(
            companyId = "11111111",
            companyName = "企業公司名稱3",
            taxNumber = "11111111",
            isQRCode = true,
            payBack = true
        )
    )
    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .safeDrawingPadding(),
        topBar = {
            TopAppBarWithColor(
                title = stringResource(R.string.company_payment_company_account),
                showBack = true,
                onBack = {})
        }
    ) {
        // Passing true makes getCardState ignore payBack. The second company's payBack false has
        // no effect on how it is drawn here.
        BusinessSigningChooseCompanyBody(
            modifier = Modifier.padding(it),
            isDisableSigningCompany = true,
            companyList = mockList,
            defaultCompanyId = mockList.first().companyId,
            onCompanySelected = {
            }
        )
    }
}
