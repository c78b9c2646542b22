/*
 * Bundles six API contract implementations into one injectable holder, so LoginInteractor can take
 * them as a single constructor parameter instead of six.
 */
package dbx.weltavan.v9.login

import dbx.weltavan.v9.base.network.helper.ad.AdvertisementApiContracts
import dbx.weltavan.v9.base.network.helper.announcement.AnnouncementApiContract
import dbx.weltavan.v9.base.network.helper.ncpm.NCPMApiContract
import dbx.weltavan.v9.base.network.helper.notification.DataKeeperApiContract
import dbx.weltavan.v9.base.network.helper.notification.MessageToAPPApiContract
import dbx.weltavan.v9.base.network.helper.signing.SigningApiContract

import javax.inject.Inject

/**
 * All properties are read-only and filled in by the injector, and the holder adds no behaviour of
 * its own.
 */
class LoginCoreApiDependencies @Inject constructor(
    val ncpmApiHelper: NCPMApiContract,
    val dataKeeperApiHelper: DataKeeperApiContract,
    val signingApiHelper: SigningApiContract,
    val messageToAPPApiHelper: MessageToAPPApiContract,
    val announcementApiHelper: AnnouncementApiContract,
    val advertisementApiHelper: AdvertisementApiContracts
)
