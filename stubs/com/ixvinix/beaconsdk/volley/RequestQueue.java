// Stand-in for the beacon SDK's repackaged Volley RequestQueue (not served under this name): the served Volley 1.2.1
// RequestQueue.
package com.ixvinix.beaconsdk.volley;

import com.android.volley.Cache;
import com.android.volley.Network;

public class RequestQueue extends com.android.volley.RequestQueue {
    public RequestQueue(Cache cache, Network network) {
        super(cache, network);
    }
}
