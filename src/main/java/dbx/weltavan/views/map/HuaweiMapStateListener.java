/*
 * Turns the HuaweiMap's camera callbacks and the touch wrapper's callbacks into four abstract
 * events. Two flags remember the current state, so an event is passed on only when it changes that
 * state. For example, repeated touches without a release in between fire onMapTouched once, and
 * repeated camera starts without an idle fire onMapUnsettled once.
 */
package dbx.weltavan.views.map;

import com.huawei.hms.maps.HuaweiMap;

/**
 * Tells a map screen what the user and the camera are doing: the finger goes down on the map
 * (touched) and is lifted (released), the camera starts moving (unsettled) and comes to rest
 * (settled). It takes over the map's camera-move-started and camera-idle listeners.
 */
public abstract class HuaweiMapStateListener {

    private boolean mapTouched = false;
    /**
     * Starts as settled. So the first camera start fires onMapUnsettled, and a camera idle before
     * any move fires nothing.
     */
    private boolean mapSettled = true;

    public HuaweiMapStateListener(HuaweiMap map, HuaweiTouchableMapFragment touchableMapFragment) {
        map.setOnCameraMoveStartedListener(reason -> unsettleMap());
        map.setOnCameraIdleListener(this::settleMap);
        // The fragment hands the listener to its wrapper only once its view has been created, so
        // this object must be constructed after the fragment's onCreateView.
        touchableMapFragment.setTouchListener(new TouchableWrapper.OnTouchListener() {
            @Override
            public void onTouch() {
                touchMap();
            }

            @Override
            public void onRelease() {
                releaseMap();
            }
        });
    }

    private void touchMap() {
        if (!mapTouched) {
            mapTouched = true;
            onMapTouched();
        }
    }

    private void releaseMap() {
        if (mapTouched) {
            mapTouched = false;
            onMapReleased();
        }
    }

    private void unsettleMap() {
        if (mapSettled) {
            mapSettled = false;
            onMapUnsettled();
        }
    }

    private void settleMap() {
        if (!mapSettled) {
            mapSettled = true;
            onMapSettled();
        }
    }

    public abstract void onMapTouched();

    public abstract void onMapReleased();

    public abstract void onMapUnsettled();

    public abstract void onMapSettled();
}
