/*
 * Preserves the app-wide favorite address list and the ride records in RideRecordMapData across
 * process recreation. It does this through the owner's SavedStateRegistry. On the owner's
 * ON_CREATE it registers as a provider and copies any restored lists back into both holders.
 * saveState writes their current values under matching keys.
 */
package dbx.weltavan.v9.mine.favor.manager

import android.os.Build
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.savedstate.SavedStateRegistry
import androidx.savedstate.SavedStateRegistryOwner
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.base.model.api_object.MyFavoriteAddressObj
import dbx.weltavan.v9.base.model.api_object.RideRecordObj
import dbx.weltavan.v9.record.model.RideRecordMapData

class QuickSettingManager(registryOwner: SavedStateRegistryOwner) : SavedStateRegistry.SavedStateProvider {
    companion object {
        private const val PROVIDER = "favor_manager"
        private const val FAVORITE_LIST_OBJ = "favorite_list_obj"
        private const val RIDE_RECORDS = "ride_records"
    }

    /**
     * Waiting for ON_CREATE means the registry's restored state is ready to consume.
     */
    init {
        registryOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_CREATE) {
                with(registryOwner.savedStateRegistry) {
                    registerSavedStateProvider(PROVIDER, this@QuickSettingManager)
                    // The result is null when nothing was saved, and then both holders keep their
                    // current values.
                    consumeRestoredStateForKey(PROVIDER)?.let { savedState ->
                        val favorListObj = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            savedState.getSerializable(FAVORITE_LIST_OBJ, ArrayList::class.java)
                        } else {
                            @Suppress("DEPRECATION") (savedState.getSerializable(FAVORITE_LIST_OBJ) as? ArrayList<*>)
                        }?.filterIsInstance<MyFavoriteAddressObj>()
                        val rideRecords = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            savedState.getSerializable(RIDE_RECORDS, ArrayList::class.java)
                        } else {
                            @Suppress("DEPRECATION") (savedState.getSerializable(RIDE_RECORDS) as? ArrayList<*>)
                        }?.filterIsInstance<RideRecordObj>()
                        favorListObj?.apply { WeltaVanApplication.commonBean.favoriteListObj = ArrayList(this) }
                        // This call is made even when the result is null, and setRideRecords then
                        // keeps the existing records.
                        RideRecordMapData.setRideRecords(rideRecords)
                    }
                }
            }
        })
    }

    /**
     * Either value may be null. A null value is restored as null and leaves its holder untouched.
     */
    override fun saveState(): Bundle = bundleOf(FAVORITE_LIST_OBJ to WeltaVanApplication.commonBean.favoriteListObj, RIDE_RECORDS to RideRecordMapData.getRideRecords())
}
