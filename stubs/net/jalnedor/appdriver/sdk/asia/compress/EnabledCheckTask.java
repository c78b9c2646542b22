// Stand-in for the AppDriver promotion SDK's compress.EnabledCheckTask (absent): whether the SDK is set up for use.
package net.jalnedor.appdriver.sdk.asia.compress;

import android.os.AsyncTask;

public class EnabledCheckTask extends AsyncTask<Void, Void, Boolean> {
    public EnabledCheckTask(Object option, byte unused) {
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        return SdkUtils.isReady();
    }
}
