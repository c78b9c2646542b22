// Stand-in for the ad SDK's obfuscated Volley name com.a.a.s, i.e. VolleyError (not served under this name): a
// com.android.volley.VolleyError (served Volley 1.2.1), with the error kinds the SDK tells apart as subclasses.
package com.a.a;

import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

public class s extends VolleyError {
    public s(Throwable cause) {
        super(cause);
    }

    /** The SDK's kind of a Volley error: h network, j no connection, k parse, q server, r timeout, else s. */
    static s of(VolleyError error) {
        if (error instanceof s) return (s) error;
        if (error instanceof TimeoutError) return new r(error);
        if (error instanceof NoConnectionError) return new j(error);
        if (error instanceof com.android.volley.NetworkError) return new h(error);
        if (error instanceof ServerError) return new q(error);
        if (error instanceof ParseError) return new k(error);
        return new s(error);
    }
}
