// Stand-in for the AppDriver promotion SDK's compress.EnabledCheckTask (absent): whether the SDK is set up for use.
package net.jalnedor.appdriver.sdk.asia.compress;

import android.os.AsyncTask;

import net.jalnedor.appdriver.sdk.asia.AppDriverPromotionOption;

public class EnabledCheckTask extends AsyncTask<Void, Void, Boolean> {
    public EnabledCheckTask(AppDriverPromotionOption option, byte unused) {
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        return SdkUtils.isReady();
    }
}
