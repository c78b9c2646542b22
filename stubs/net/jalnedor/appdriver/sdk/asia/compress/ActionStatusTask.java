// Stand-in for the AppDriver promotion SDK's compress.ActionStatusTask (absent): fetches a campaign's action status
// off the caller's thread through the option's static requestActionStatus(option).
package net.jalnedor.appdriver.sdk.asia.compress;

import android.os.AsyncTask;

import net.jalnedor.appdriver.sdk.asia.AppDriverPromotionOption;

public class ActionStatusTask extends AsyncTask<Void, Void, Integer> {
    private final AppDriverPromotionOption option;

    public ActionStatusTask(AppDriverPromotionOption option) {
        this.option = option;
    }

    @Override
    protected Integer doInBackground(Void... voids) {
        return AppDriverPromotionOption.requestActionStatus(option);
    }
}
