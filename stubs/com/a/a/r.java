// Stand-in for the ad SDK's obfuscated Volley name com.a.a.r, i.e. TimeoutError (not served under this name): a
// Volley 1.2.1 error of that kind, as the SDK's error handling tells it apart.
package com.a.a;

public class r extends s {
    public r(Throwable cause) {
        super(cause);
    }
}
