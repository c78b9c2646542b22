// Stand-in for the beacon SDK's obfuscated Volley name beaconsdk.a.n, i.e. Response (not served under this name):
// wraps a served Volley 1.2.1 Response; b is its Listener and a_2 its ErrorListener.
package com.ixvinix.beaconsdk.a;

import com.android.volley.Cache;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class n<T> {
    public interface b<T> extends Response.Listener<T> {
    }

    public interface a_2 extends Response.ErrorListener {
    }

    final Response<T> response;

    private n(Response<T> response) {
        this.response = response;
    }

    public static <T> n<T> a(T result, Cache.Entry cacheEntry) {
        return new n<>(Response.success(result, cacheEntry));
    }

    public static <T> n<T> a(VolleyError error) {
        return new n<>(Response.<T>error(error));
    }
}
