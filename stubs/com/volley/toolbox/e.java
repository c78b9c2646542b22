// Stand-in for the ad SDK's obfuscated Volley name com.volley.toolbox.e, i.e. HttpHeaderParser (not served under
// this name): hands on to the served Volley 1.2.1 HttpHeaderParser.
package com.volley.toolbox;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.toolbox.HttpHeaderParser;

import java.util.Map;

public final class e {
    private e() {
    }

    /** The charset the headers give, ISO-8859-1 when none. */
    public static String a(Map<String, String> headers) {
        return HttpHeaderParser.parseCharset(headers);
    }

    public static Cache.Entry a(NetworkResponse response) {
        return HttpHeaderParser.parseCacheHeaders(response);
    }
}
