/*
 * Hosts a Huawei map fragment and hands the ready map to a subclass. onCreate sets the subclass
 * layout, binds views with ButterKnife, finds the fragment by the subclass id and requests the map
 * asynchronously. onMapReady then stores the map in huaweiMap and calls initHuaweiMap, so
 * huaweiMap stays null until that hook runs.
 */
package dbx.weltavan.activities.callcar.huaweimap;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.huawei.hms.maps.HuaweiMap;
import com.huawei.hms.maps.OnMapReadyCallback;

import dbx.weltavan.activities.BaseActivity;
import dbx.weltavan.helper.LocationManagerHelper;
import dbx.weltavan.views.map.HuaweiMapStateListener;
import dbx.weltavan.views.map.HuaweiTouchableMapFragment;

public abstract class BaseHuaweiMapActivity extends BaseActivity implements OnMapReadyCallback {

    Unbinder unbinder;

    public HuaweiMap huaweiMap;
    private HuaweiMapStateListener huaweiMapStateListener;
    public HuaweiTouchableMapFragment huaweiTouchableMapFragment;
    public LocationManagerHelper mLocationMgrHelper = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentViewLayout());
        unbinder = ButterKnife.bind(this);
        // init must follow setContentView, because findFragmentById only finds fragments that the
        // inflated layout has already added.
        init();
        huaweiTouchableMapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(HuaweiMap map) {
        huaweiMap = map;
        initHuaweiMap();
    }

    private void init() {
        mLocationMgrHelper = LocationManagerHelper.getInstance(this);
        huaweiTouchableMapFragment = (HuaweiTouchableMapFragment) getSupportFragmentManager().findFragmentById(getContentMapID());
    }

    protected abstract int getContentViewLayout();
    protected abstract int getContentMapID();
    protected abstract void initHuaweiMap();
}
