/*
 * When isReadFirstOpenPage is called, stores false under the GLOBAL_EXPRESS_FIRST_TIME preference,
 * so that first-time flag is cleared.
 */
package dbx.weltavan.v9.homeservice

import com.business.globalexpress.link.ReadFirstOpenPage
import dbx.weltavan.v9.base.manager.PreferenceDataStoreManager
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreKey

class FirstOpenPageCallback : ReadFirstOpenPage {

    override fun isReadFirstOpenPage() { PreferenceDataStoreManager.putValue(PreferenceDataStoreKey.GLOBAL_EXPRESS_FIRST_TIME, false) }
}
