package dbx.weltavan.v9.homeservice

import dbx.weltavan.v9.base.network.helper.dispatch.DispatchOrderApiContract
import dbx.weltavan.v9.base.network.helper.dispatch.DispatchQueryApiContract
import dbx.weltavan.v9.base.network.helper.housekeeping.HousekeepingApiContract
import dbx.weltavan.v9.base.network.helper.landmarks.LandmarksApiContract
import dbx.weltavan.v9.base.network.helper.language.LanguageApiContract
import dbx.weltavan.v9.base.network.helper.life.LifeApiContract

import javax.inject.Inject

/** 首頁服務核心 API Dependencies，收攏送單、查詢、生活、語言、地標與家管使用到的網路依賴。 */
class HomeServiceCoreApiDependencies @Inject constructor(
    val dispatchOrderApiHelper: DispatchOrderApiContract,
    val dispatchQueryApiHelper: DispatchQueryApiContract,
    val lifeApiHelper: LifeApiContract,
    val languageApiHelper: LanguageApiContract,
    val landmarksApiHelper: LandmarksApiContract,
    val housekeepingApiHelper: HousekeepingApiContract
)
