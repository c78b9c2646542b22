// Stand-in for the beacon SDK's repackaged Volley Response (not served under this name): its Listener and
// ErrorListener, which are the served Volley 1.2.1 listeners (through the SDK's obfuscated names in a.n).
package com.ixvinix.beaconsdk.volley;

import com.ixvinix.beaconsdk.a.n;

public final class Response {
    private Response() {
    }

    public interface Listener<T> extends n.b<T> {
    }

    public interface ErrorListener extends n.a_2 {
        void onErrorResponse(VolleyError error);

        @Override
        default void onErrorResponse(com.android.volley.VolleyError error) {
            onErrorResponse(error instanceof VolleyError ? (VolleyError) error : new VolleyError(error));
        }
    }
}
