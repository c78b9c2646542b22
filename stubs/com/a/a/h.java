// Stand-in for the ad SDK's obfuscated Volley name com.a.a.h, i.e. NetworkError (not served under this name): a
// Volley 1.2.1 error of that kind, as the SDK's error handling tells it apart.
package com.a.a;

public class h extends s {
    public h(Throwable cause) {
        super(cause);
    }
}
