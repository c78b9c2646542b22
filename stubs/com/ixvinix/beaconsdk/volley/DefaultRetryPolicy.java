// Stand-in for the beacon SDK's repackaged Volley DefaultRetryPolicy (not served under this name): the served
// Volley 1.2.1 DefaultRetryPolicy.
package com.ixvinix.beaconsdk.volley;

public class DefaultRetryPolicy extends com.android.volley.DefaultRetryPolicy {
    public DefaultRetryPolicy(int initialTimeoutMs, int maxNumRetries, float backoffMultiplier) {
        super(initialTimeoutMs, maxNumRetries, backoffMultiplier);
    }
}
