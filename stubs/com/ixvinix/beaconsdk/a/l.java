// Stand-in for the beacon SDK's obfuscated Volley name beaconsdk.a.l, i.e. Request (not served under this name): a
// served Volley 1.2.1 Request that parses through parseNetworkResponse(i).
package com.ixvinix.beaconsdk.a;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;

public abstract class l extends Request<Object> {
    public l(int method, String url, n.a_2 errorListener) {
        super(method, url, errorListener);
    }

    protected abstract n parseNetworkResponse(i response);

    @Override
    @SuppressWarnings("unchecked")
    protected final Response<Object> parseNetworkResponse(NetworkResponse response) {
        return ((n<Object>) parseNetworkResponse(new i(response))).response;
    }
}
