// Stand-in for the AppDriver promotion SDK's compress.ActionStatusTask (absent): fetches a campaign's action status
// off the caller's thread through the option's static requestActionStatus(option). It is called by name, so that
// the stand-ins build while the SDK's own classes are out of the build.
package net.jalnedor.appdriver.sdk.asia.compress;

import android.os.AsyncTask;

public class ActionStatusTask extends AsyncTask<Void, Void, Integer> {
    private final Object option;

    public ActionStatusTask(Object option) {
        this.option = option;
    }

    @Override
    protected Integer doInBackground(Void... voids) {
        try {
            return (Integer) option.getClass().getMethod("requestActionStatus", option.getClass()).invoke(null, option);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
