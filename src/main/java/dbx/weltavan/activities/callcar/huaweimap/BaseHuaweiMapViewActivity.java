/*
 * Follows the same flow as the fragment-based map activity, but the map is a MapView placed
 * straight in the layout. The activity therefore forwards its own lifecycle to the view: create
 * with the saved state, resume, pause and destroy. The view is found by getContentMapID, which
 * defaults to R.id.huawei_map, and the ready map reaches subclasses through initHuaweiMap.
 */
package dbx.weltavan.activities.callcar.huaweimap;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.huawei.hms.maps.HuaweiMap;
import com.huawei.hms.maps.MapView;
import com.huawei.hms.maps.OnMapReadyCallback;

import dbx.weltavan.R;
import dbx.weltavan.activities.BaseActivity;
import dbx.weltavan.helper.LocationManagerHelper;
import dbx.weltavan.views.map.HuaweiMapStateListener;
import dbx.weltavan.views.map.HuaweiTouchableMapFragment;

public abstract class BaseHuaweiMapViewActivity extends BaseActivity implements OnMapReadyCallback {

    Unbinder unbinder;

    public HuaweiMap huaweiMap;
    private HuaweiMapStateListener huaweiMapStateListener;
    public HuaweiTouchableMapFragment huaweiTouchableMapFragment;
    public MapView mapView;
    public LocationManagerHelper mLocationMgrHelper = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentViewLayout());
        unbinder = ButterKnife.bind(this);
        init(savedInstanceState);
        mapView.getMapAsync(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        // The view is paused and destroyed before the activity's own super call, the mirror of
        // onResume, where it follows super.
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onMapReady(HuaweiMap map) {
        huaweiMap = map;
        initHuaweiMap();
    }

    private void init(Bundle bundle) {
        mLocationMgrHelper = LocationManagerHelper.getInstance(this);
        mapView=findViewById(getContentMapID());
        // A MapView does not follow the activity on its own, so it needs onCreate with the saved
        // bundle before getMapAsync is called in onCreate.
        mapView.onCreate(bundle);
        mapView.onResume();
    }

    protected abstract int getContentViewLayout();

    public int getContentMapID() {
        return R.id.huawei_map;
    }

    protected abstract void initHuaweiMap();
}
