// Stand-in for the beacon SDK's obfuscated Volley name beaconsdk.a.k, i.e. ParseError (not served under this name):
// the served Volley 1.2.1 ParseError.
package com.ixvinix.beaconsdk.a;

import com.android.volley.ParseError;

public class k extends ParseError {
    public k(Throwable cause) {
        super(cause);
    }
}
