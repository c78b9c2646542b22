// Stand-in for the AppDriver promotion SDK's compress.LoadPromotionTask (absent): whether the promotion server
// answers before the page is loaded.
package net.jalnedor.appdriver.sdk.asia.compress;

import android.os.AsyncTask;

import net.jalnedor.appdriver.sdk.asia.AppDriverPromotionLayout;

public class LoadPromotionTask extends AsyncTask<Void, Void, Boolean> {
    public LoadPromotionTask(AppDriverPromotionLayout layout) {
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        return SdkUtils.serverAnswers();
    }
}
