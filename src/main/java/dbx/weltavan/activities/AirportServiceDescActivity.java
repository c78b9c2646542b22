/*
 * Inflates its layout through view binding, which gives typed access to airportServiceBack; that
 * button finishes the activity, returning to whichever screen started it.
 */
package dbx.weltavan.activities;

import android.os.Bundle;

import dbx.weltavan.databinding.ActivityAirportServiceDescBinding;

/**
 * The airport meter taxi's description page; its back button closes it.
 */
public class AirportServiceDescActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityAirportServiceDescBinding binding = ActivityAirportServiceDescBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.airportServiceBack.setOnClickListener(v -> finish());
    }
}
