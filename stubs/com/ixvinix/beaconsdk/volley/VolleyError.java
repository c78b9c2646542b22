// Stand-in for the beacon SDK's repackaged Volley VolleyError (not served under this name): the served Volley 1.2.1
// error that the SDK's listeners receive; the original error is its cause.
package com.ixvinix.beaconsdk.volley;

public class VolleyError extends com.android.volley.VolleyError {
    public VolleyError(Throwable cause) {
        super(cause);
    }
}
