// Stand-in for the AppDriver promotion SDK's compress.AvailabilityTask (absent): whether promotions can be shown,
// i.e. the SDK is ready and its server answers.
package net.jalnedor.appdriver.sdk.asia.compress;

import android.os.AsyncTask;

import net.jalnedor.appdriver.sdk.asia.AppDriverPromotionLayout;

public class AvailabilityTask extends AsyncTask<Void, Void, Boolean> {
    public AvailabilityTask(AppDriverPromotionLayout layout, byte unused) {
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        return SdkUtils.isReady() && SdkUtils.serverAnswers();
    }
}
