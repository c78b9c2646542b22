/*
 * onCreate fills the static context, builds the Dagger AppComponent from the application, then
 * injects the app itself; screens reach the graph through getAppComponent. PHONE_DOMAIN takes
 * DISGW_DOMAIN's value at class load and does not follow later changes to it.
 */
package dbx.weltavan;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import dbx.weltavan.app.di.AppComponent;
import dbx.weltavan.app.di.DaggerAppComponent;

/**
 * The app object of the mid generation: keeps the application context for the classes that have
 * none of their own, the server domains, and the Dagger graph that the point screens build on.
 */
public class WeltaVan extends Application {

    /** The application context once the app has started, null before. */
    public static Context context;

    /** The dispatch (DisGW) server: the app's server setting, this machine unless set. */
    public static String DISGW_DOMAIN = System.getProperty("weltavan.server", "http://127.0.0.1:18080/");

    /** The phone API server; replaced by the one that Loading/GetDefault names. */
    public static String PHONE_DOMAIN = DISGW_DOMAIN;

    /**
     * Built once in onCreate; null if read before the application has been created.
     */
    private AppComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        appComponent = DaggerAppComponent.builder().context(this).build();
        appComponent.inject(this);
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    public static Context getContext() {
        return context;
    }

    /**
     * The Android release string, such as "13".
     */
    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /** Brand, product and model joined with slashes, e.g. "acme/p1/m2". */
    public static String getOSType() {
        return "" + Build.BRAND + "/" + Build.PRODUCT + "/" + Build.MODEL;
    }
}
