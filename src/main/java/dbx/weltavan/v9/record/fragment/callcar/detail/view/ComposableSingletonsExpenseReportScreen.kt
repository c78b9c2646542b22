/*
 * Holds fixed composable lambdas for the expense report screen. One draws a 24 dp close icon
 * tinted primaryBlue. The other two are pairs in which a Surface wraps an ExpenseReportScreen
 * built from a three-item state list, with idle loading and callbacks that do nothing. Each
 * Surface lambda reads its content property only when it is composed, and the two pairs differ
 * only in the first item's status arguments.
 */
package dbx.weltavan.v9.record.fragment.callcar.detail.view

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import dbx.weltavan.R
import dbx.weltavan.v9.base.compose.theme.primaryBlue
import dbx.weltavan.v9.base.model.enums.ExpenseReportProviderStatus
import dbx.weltavan.v9.base.util.ApiLoadingState
import dbx.weltavan.v9.record.fragment.callcar.detail.mvvm.ExpenseReportType
import dbx.weltavan.v9.record.fragment.callcar.detail.mvvm.ExpenseReportUIModel
import dbx.weltavan.v9.record.fragment.callcar.detail.mvvm.ExpenseReportUiState

/** Shared composable content for the expense report screen and its previews. */
internal object `ComposableSingletons$ExpenseReportScreenKt` {
  /**
   * Draws the close drawable as a 24 dp square in primaryBlue. contentDescription is null, so
   * accessibility services get no label for this icon.
   */
  internal val `lambda$1292227253`: @Composable () -> Unit = {
    Icon(painter = painterResource(id = R.drawable.ic_black_close),
        contentDescription = null,
        modifier = Modifier.size(24.dp),
        tint = primaryBlue)
  }

  /**
   * The three items come in SAP_CONCUR, SEND_PROOF, SCREENSHOT order. Only the first passes a
   * login string resource and NOT_CONNECTED.value; the other two pass null for both.
   * isActionEnabled always returns false and every other callback is empty, so this content
   * renders one fixed state and reacts to no input.
   */
  internal val `lambda$2143720449`: @Composable () -> Unit = {
    ExpenseReportScreen(state = ExpenseReportUiState(listOf(
        ExpenseReportUIModel(R.string.business_ride_btn_title_sap_concur, R.drawable.icon_concur, false,
            R.string.business_ride_btn_title_login_use, ExpenseReportType.SAP_CONCUR,
            ExpenseReportProviderStatus.NOT_CONNECTED.value),
        ExpenseReportUIModel(R.string.business_ride_btn_title_send_proof, R.drawable.icon_send, false, null,
            ExpenseReportType.SEND_PROOF, null),
        ExpenseReportUIModel(R.string.business_ride_btn_title_trip_screenshot, R.drawable.icon_screen, false,
            null, ExpenseReportType.SCREENSHOT, null),
    )),
        loadingState = ApiLoadingState.Idle,
        taxId = "T123456789",
        showTaxId = true,
        onTaxIdChange = {  },
        onActionClick = { _, _ ->  },
        isActionEnabled = { false },
        onContinueClick = {  },
        onBackClick = {  })
  }

  /**
   * Wraps the NOT_CONNECTED variant in a Material Surface, which supplies background and content
   * colours from the theme.
   */
  internal val `lambda$311755709`: @Composable () -> Unit = {
    Surface(content = `lambda$2143720449`)
  }

  /**
   * Uses the same list, flags and callbacks as the NOT_CONNECTED variant, except that the
   * SAP_CONCUR item passes null for both the string resource and the status value. The screen
   * therefore gets that item with no status at all.
   */
  internal val `lambda$-1650308820`: @Composable () -> Unit = {
    ExpenseReportScreen(state = ExpenseReportUiState(listOf(
        ExpenseReportUIModel(R.string.business_ride_btn_title_sap_concur, R.drawable.icon_concur, false, null,
            ExpenseReportType.SAP_CONCUR, null),
        ExpenseReportUIModel(R.string.business_ride_btn_title_send_proof, R.drawable.icon_send, false, null,
            ExpenseReportType.SEND_PROOF, null),
        ExpenseReportUIModel(R.string.business_ride_btn_title_trip_screenshot, R.drawable.icon_screen, false,
            null, ExpenseReportType.SCREENSHOT, null),
    )),
        loadingState = ApiLoadingState.Idle,
        taxId = "T123456789",
        showTaxId = true,
        onTaxIdChange = {  },
        onActionClick = { _, _ ->  },
        isActionEnabled = { false },
        onContinueClick = {  },
        onBackClick = {  })
  }

  /**
   * Surface wrapper for the all-null-status variant. Like its sibling, it reads the lambda from
   * the object property when composed.
   */
  internal val `lambda$-1869624080`: @Composable () -> Unit = {
    Surface(content = `lambda$-1650308820`)
  }
}
