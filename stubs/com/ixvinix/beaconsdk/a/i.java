// Stand-in for the beacon SDK's obfuscated Volley name beaconsdk.a.i, i.e. NetworkResponse (not served under this
// name): the served Volley 1.2.1 response, with its body as field b and its headers as field c.
package com.ixvinix.beaconsdk.a;

import com.android.volley.NetworkResponse;

import java.util.Map;

public class i extends NetworkResponse {
    public final byte[] b;
    public final Map<String, String> c;

    public i(NetworkResponse response) {
        super(response.statusCode, response.data, response.notModified, response.networkTimeMs, response.allHeaders);
        b = data;
        c = headers;
    }
}
