/*
 * Keeps the screen state in a StateFlow filled from SigningCompanyPrefsHelper. Building the view
 * model runs the helper's own initData. After that, this class's initData must be called to copy
 * the stored default id and account list into the state. Picking a company updates the state first
 * and then saves it.
 */
package dbx.weltavan.v9.payment.signing.choosecompany

import androidx.lifecycle.ViewModel
import dbx.weltavan.v9.payment.base.prefs.SigningCompanyPrefsHelper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class BusinessSigningChooseCompanyViewModel(
    private val signingCompanyPrefsHelper: SigningCompanyPrefsHelper
) : ViewModel() {

    private val _uiState = MutableStateFlow(BusinessSigningChooseCompanyUiState())
    val uiState: StateFlow<BusinessSigningChooseCompanyUiState> = _uiState.asStateFlow()

    init {
        // Runs once per view model instance, before any call to initData below.
        signingCompanyPrefsHelper.initData()
    }

    /**
     * Until this is called, uiState keeps both fields null.
     */
    fun initData() {
        val defaultCompanyId = signingCompanyPrefsHelper.getDefaultCompanyId()
        val accountList = signingCompanyPrefsHelper.getAccountList()

        _uiState.update {
            it.copy(
                defaultCompanyId = defaultCompanyId,
                companyList = accountList
            )
        }
    }

    fun updateDefaultCompanyId(companyId: String?) {
        _uiState.update {
            it.copy(defaultCompanyId = companyId)
        }
        // A null id is passed through to the helper unchanged.
        signingCompanyPrefsHelper.setDefaultCompanyId(companyId)
    }

}
