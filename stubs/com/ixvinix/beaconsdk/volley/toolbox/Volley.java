// Stand-in for the beacon SDK's repackaged Volley toolbox.Volley (not served under this name): a started queue on
// the served Volley 1.2.1 disk cache and HTTP stack, as Volley's own newRequestQueue makes.
package com.ixvinix.beaconsdk.volley.toolbox;

import android.content.Context;

import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.ixvinix.beaconsdk.volley.RequestQueue;

import java.io.File;

public final class Volley {
    private Volley() {
    }

    public static RequestQueue newRequestQueue(Context context) {
        RequestQueue queue = new RequestQueue(new DiskBasedCache(new File(context.getCacheDir(), "volley")),
                new BasicNetwork(new HurlStack()));
        queue.start();
        return queue;
    }
}
