// Stand-in for the legacy Places API's PlaceAutocomplete (not served; the legacy Places service is shut down):
// the search screen cannot be opened, and a result intent is read back from its "place_lat_lng"/"place_address" extras.
package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public class PlaceAutocomplete {
    /**
     * The context is unused, and a Place is always returned: its getters give null for an extra
     * the intent lacks.
     */
    public static Place getPlace(Context context, Intent intent) {
        LatLng latLng = intent.getParcelableExtra("place_lat_lng");
        CharSequence address = intent.getCharSequenceExtra("place_address");
        return new Place() {
            @Override
            public LatLng getLatLng() {
                return latLng;
            }

            @Override
            public CharSequence getAddress() {
                return address;
            }
        };
    }

    public static class IntentBuilder {
        /**
         * The mode, bounds bias and filter are all dropped, since build never makes an intent; the
         * real builder hands them to the search screen.
         */
        public IntentBuilder(int mode) {
        }

        public IntentBuilder setBoundsBias(LatLngBounds bounds) {
            return this;
        }

        public IntentBuilder setFilter(AutocompleteFilter filter) {
            return this;
        }

        public Intent build(Activity activity) throws GooglePlayServicesRepairableException, GooglePlayServicesNotAvailableException {
            throw new GooglePlayServicesNotAvailableException(ConnectionResult.SERVICE_MISSING);
        }
    }
}
