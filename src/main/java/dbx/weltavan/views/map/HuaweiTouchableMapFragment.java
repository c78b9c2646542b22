/*
 * Wraps the HMS map view in a TouchableWrapper and returns the wrapper as the fragment's view,
 * while getView still hands out the inner map view.
 */
package dbx.weltavan.views.map;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.huawei.hms.maps.SupportMapFragment;

/**
 * A Huawei map fragment whose view reports the finger going down on the map and being lifted.
 */
public class HuaweiTouchableMapFragment extends SupportMapFragment {

    private TouchableWrapper touchView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View mapView = super.onCreateView(inflater, parent, savedInstanceState);
        touchView = new TouchableWrapper(requireContext());
        touchView.addView(mapView);
        return touchView;
    }

    @Override
    public View getView() {
        View view = super.getView();
        // super.getView is the wrapper built in onCreateView, and its child 0 is the map view, so
        // callers get the map view rather than the wrapper.
        return view == null ? null : ((ViewGroup) view).getChildAt(0);
    }

    public void setTouchListener(TouchableWrapper.OnTouchListener onTouchListener) {
        // Before onCreateView there is no wrapper yet, and the listener is dropped.
        if (touchView != null) touchView.setTouchListener(onTouchListener);
    }
}
