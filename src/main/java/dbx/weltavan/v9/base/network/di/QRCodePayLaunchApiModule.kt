/*
 * Creates QRCodePayLaunchApi from the unqualified Retrofit and pairs it with CommonBean inside
 * QRCodePayLaunchApiHelper. Dagger then injects that helper wherever QRCodePayLaunchApiContract is
 * requested.
 */
package dbx.weltavan.v9.base.network.di

import dagger.Module
import dagger.Provides

import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.network.api.QRCodePayLaunchApi
import dbx.weltavan.v9.base.network.helper.qrcode.QRCodePayLaunchApiContract
import dbx.weltavan.v9.base.network.helper.qrcode.QRCodePayLaunchApiHelper

import retrofit2.Retrofit

@Module
class QRCodePayLaunchApiModule {

    @Provides
    fun qrCodePayLaunchApi(
            retrofit:Retrofit
    ):QRCodePayLaunchApi{
        return retrofit.create(QRCodePayLaunchApi::class.java)
    }

    /**
     * Neither provider here has a scope annotation, so each injection gets a fresh helper and a
     * fresh proxy.
     */
    @Provides
    fun qrCodePayLaunchApiHelper(
            commonBean: CommonBean,
            qrCodePayLaunchApi: QRCodePayLaunchApi):QRCodePayLaunchApiContract{
        return QRCodePayLaunchApiHelper(commonBean,qrCodePayLaunchApi)
    }


}
