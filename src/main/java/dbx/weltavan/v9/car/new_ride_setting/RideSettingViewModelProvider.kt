/*
 * Lazily resolves a RideSettingViewModel through Koin, using the fragment's Koin scope and the
 * chosen owner's view model store. Nothing runs until the Lazy's value is first read, and Kotlin's
 * default lazy is synchronized, so the lookup runs once.
 */
package dbx.weltavan.v9.car.new_ride_setting

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
internal fun viewModelOf(
    fragment: Fragment,
    qualifier: Qualifier? = null,
    ownerProducer: () -> ViewModelStoreOwner = { fragment },
    extrasProducer: (() -> CreationExtras)? = null,
    parameters: (() -> ParametersHolder)? = null
): Lazy<RideSettingViewModel> = lazy {
    // The owner defaults to the fragment itself, so the view model is kept in the fragment's own
    // store; a different owner producer makes the store that owner's instead.
    val viewModelStore = ownerProducer().viewModelStore
    // Falls back to the fragment's default extras when no producer is given or it yields none
    val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
    resolveViewModel(
        RideSettingViewModel::class,
        viewModelStore,
        extras = extras,
        qualifier = qualifier,
        scope = fragment.getKoinScope(),
        parameters = parameters
    )
}
