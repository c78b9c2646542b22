/*
 * Provides the address-editor router around whatever Fragment the including component binds;
 * CallCarChoseModule and CheckPickupModule include it.
 */
package dbx.weltavan.v9.car.di.callcarchose

import androidx.fragment.app.Fragment

import dagger.Module
import dagger.Provides

import dbx.weltavan.v9.car.call_car_chose.AddressEditorRouter

@Module
class AddressEditorModule {

    @Provides
    fun router(fragment: Fragment): AddressEditorRouter {
        return AddressEditorRouter(fragment)
    }
}
