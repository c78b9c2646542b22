/*
 * Groups the five API helpers and two preference helpers used by the supplement payment code into
 * one value that can be passed as a unit.
 */
package dbx.weltavan.v9.payment.supplement.payment

import dbx.weltavan.v9.base.network.helper.dispatch.DispatchQueryApiContract
import dbx.weltavan.v9.base.network.helper.payment.PaymentApiContract
import dbx.weltavan.v9.base.network.helper.point.PointApiContract
import dbx.weltavan.v9.base.network.helper.settings.SettingsApiContract
import dbx.weltavan.v9.base.network.helper.tiklist.TikListApiContract
import dbx.weltavan.v9.payment.base.prefs.SigningAccountPrefsHelper
import dbx.weltavan.v9.payment.base.prefs.SigningCompanyPrefsHelper

/**
 * As a data class it gets equals and copy, so one helper can be replaced while the others are
 * kept.
 */
data class SupplementPaymentDependencies(
    val dispatchQueryApiHelper: DispatchQueryApiContract,
    val paymentApiHelper: PaymentApiContract,
    val pointApiHelper: PointApiContract,
    val settingsApiHelper: SettingsApiContract,
    val signingCompanyPrefsHelper: SigningCompanyPrefsHelper,
    val signingAccountPrefsHelper: SigningAccountPrefsHelper,
    val tikListApiHelper: TikListApiContract,
)
