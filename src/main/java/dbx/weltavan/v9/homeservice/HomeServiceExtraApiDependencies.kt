package dbx.weltavan.v9.homeservice

import dbx.weltavan.v9.base.network.helper.evaluate.EvaluateApiContract
import dbx.weltavan.v9.base.network.helper.insurance.InsuranceApiContract
import dbx.weltavan.v9.base.network.helper.service.ServiceApiContract
import dbx.weltavan.v9.base.network.helper.settings.SettingsApiContract

import javax.inject.Inject

/** 首頁服務額外 API Dependencies，收攏評價、服務、保險與設定使用到的網路依賴。 */
class HomeServiceExtraApiDependencies @Inject constructor(
    val evaluateApiHelper: EvaluateApiContract,
    val serviceApiHelper: ServiceApiContract,
    val insuranceApiHelper: InsuranceApiContract,
    val settingsApiHelper: SettingsApiContract
)
