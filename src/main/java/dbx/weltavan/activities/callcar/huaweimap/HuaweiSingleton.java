/*
 * Process-wide holder for a map action, title, index and user location.
 */
package dbx.weltavan.activities.callcar.huaweimap;

import android.location.Location;

public class HuaweiSingleton {

    private String mAction ;
    private String mTitle;
    private Integer mIndexForAction ;
    private Location mUserLocation ;
    /**
     * Fields start empty, except the index, which starts at -1.
     */
    public HuaweiSingleton(){
        mAction = null;
        mTitle=null;
        mIndexForAction = -1;
        mUserLocation = null;
    }

    public static synchronized HuaweiSingleton getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The nested holder class creates the single instance the first time getInstance reads it.
     */
    private static class SingletonHolder{
        private static final HuaweiSingleton INSTANCE = new HuaweiSingleton();
    }

}
