/*
 * Only fromResource is shadowed, so other factory calls still reach the real class. The resource
 * id is just wrapped with ObjectWrapper; nothing is decoded or drawn.
 */
package dbx.weltavan.v9.ride

import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stand-in for the device's Play services map factory, which the test device lacks: a marker icon
 * from a resource is a descriptor that holds the resource id (installed with @Config(shadows = ...)).
 */
@Implements(BitmapDescriptorFactory::class)
class ShadowBitmapDescriptorFactory {
    companion object {
        /**
         * JvmStatic makes this a true static method, matching the static method it shadows.
         */
        @JvmStatic
        @Implementation
        fun fromResource(resourceId: Int): BitmapDescriptor = BitmapDescriptor(ObjectWrapper.wrap(resourceId))
    }
}
