/*
 * Orders favorite addresses by their straight-line distance from the picker activity's current map
 * center, nearest first.
 */
package dbx.weltavan.activities.callcar.huaweimap;

import android.location.Location;

import dbx.weltavan.api_dispatch.MyFavoriteAddressObj;

import java.util.Comparator;

class HuaweiLocationPickerActivity$10
    implements Comparator<MyFavoriteAddressObj>
{

    final HuaweiLocationPickerActivity this$0;

    HuaweiLocationPickerActivity$10(HuaweiLocationPickerActivity activity)
    {
        super();
        this$0 = activity;
    }

    /**
     * Distances come from Location.distanceBetween, which writes meters into af[0]; the array is
     * reused for the second call once the first value is copied out. Example: 120 m against 450 m
     * gives -1, so the first address sorts earlier, and equal distances give 0.
     */
    public int compare(MyFavoriteAddressObj myfavoriteaddressobj, MyFavoriteAddressObj myfavoriteaddressobj1)
    {
        float af[] = new float[1];
        Location.distanceBetween(this$0.mCenter.latitude, this$0.mCenter.longitude, myfavoriteaddressobj.getGISGeocodeObj().getLat(), myfavoriteaddressobj.getGISGeocodeObj().getLng(), af);
        float f = af[0];
        Location.distanceBetween(this$0.mCenter.latitude, this$0.mCenter.longitude, myfavoriteaddressobj1.getGISGeocodeObj().getLat(), myfavoriteaddressobj1.getGISGeocodeObj().getLng(), af);
        float f1 = af[0];
        if(f < f1)
            return -1;
        return f > f1 ? 1 : 0;
    }
}
