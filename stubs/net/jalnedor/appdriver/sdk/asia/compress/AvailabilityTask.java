// Stand-in for the AppDriver promotion SDK's compress.AvailabilityTask (absent): whether promotions can be shown,
// i.e. the SDK is ready and its server answers. (The layout is taken as the LinearLayout it is, so that the
// stand-ins build while the SDK's own classes are out of the build.)
package net.jalnedor.appdriver.sdk.asia.compress;

import android.os.AsyncTask;
import android.widget.LinearLayout;

public class AvailabilityTask extends AsyncTask<Void, Void, Boolean> {
    public AvailabilityTask(LinearLayout layout, byte unused) {
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        return SdkUtils.isReady() && SdkUtils.serverAnswers();
    }
}
