/*
 * Shows a Google Street View panorama at a location and titles the toolbar with the place name;
 * both come from intent extras. onCreate binds the fragment and views, wires the back button, and
 * then init reads the extras. init asks the fragment for its panorama asynchronously. Gestures,
 * navigation, street names and the position are applied only inside that callback, once the
 * panorama is ready.
 */
package dbx.weltavan.activities;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.SupportStreetViewPanoramaFragment;
import com.google.android.gms.maps.model.LatLng;

import dbx.weltavan.R;

public class PlacePanoramaActivity extends BaseActivity {

    private SupportStreetViewPanoramaFragment mFragmentPlacePanorama;
    /**
     * The caller must put a parcelable LatLng under this key; the panorama is positioned there.
     */
    public static final String EXTRA_KEY_LAT_LNG = "EXTRA_KEY_LAT_LNG";
    /**
     * The caller puts the place name under this key as a plain string; it becomes the toolbar
     * title.
     */
    public static final String EXTRA_KEY_PLACE_NAME = "EXTRA_KEY_PLACE_NAME";
    private TextView mTvToolbarTitle;
    private ImageView mIvBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_place_panorama);

        initView();
        initListener();

        init();
    }

    private void initView() {
        // The panorama fragment is declared in the layout, so it can only be found after
        // setContentView has run.
        mFragmentPlacePanorama = (SupportStreetViewPanoramaFragment) (
                getSupportFragmentManager().findFragmentById(R.id.fragment_place_panorama));
        mTvToolbarTitle = findViewById(R.id.tv_toolbar_title);
        mIvBack = findViewById(R.id.iv_back);
    }

    private void initListener() {
        mIvBack.setOnClickListener(v -> finish());
    }

    /**
     * Reads the location and name, styles the toolbar, then configures the panorama once it
     * becomes available.
     */
    private void init() {
        //Intent
        Intent place = getIntent();
        //LatLng (街景位置)
        LatLng navlonlat = place.getParcelableExtra(EXTRA_KEY_LAT_LNG);
        // If the name extra is missing, this is null and the title TextView shows empty text.
        String iPlaceName = place.getStringExtra(EXTRA_KEY_PLACE_NAME);

        // init
        mIvBack.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_IN);
        mTvToolbarTitle.setText(iPlaceName);

        //SupportStreetViewPanoramaFragment(visualization)
        mFragmentPlacePanorama.getStreetViewPanoramaAsync(
                panorama -> {
                    //Enable Pan gestures
                    panorama.setPanningGesturesEnabled(true);
                    //Enable user navigation
                    panorama.setUserNavigationEnabled(true);
                    //Show street names
                    panorama.setStreetNamesEnabled(true);
                    //Allow zoom gesture
                    panorama.setZoomGesturesEnabled(true);
                    //Set position on a map
                    panorama.setPosition(navlonlat);
                }
        );
    }
}
