// Stand-in for the ad SDK's obfuscated Volley name com.a.a.l, i.e. Request (not served under this name): a served
// Volley 1.2.1 Request that parses through parseNetworkResponse(i) and calls finish(tag) once its queue is done with it.
package com.a.a;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public abstract class l extends Request<Object> {
    /** Queues that already tell their finished l requests. */
    private static final Set<RequestQueue> WATCHED = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));

    public l(int method, String url, n.a errorListener) {
        super(method, url, errorListener);
    }

    protected abstract n parseNetworkResponse(i response);

    @Override
    @SuppressWarnings("unchecked")
    protected final Response<Object> parseNetworkResponse(NetworkResponse response) {
        return ((n<Object>) parseNetworkResponse(new i(response))).response;
    }

    @Override
    public Request<?> setRequestQueue(RequestQueue queue) {
        if (WATCHED.add(queue)) {
            queue.addRequestFinishedListener(request -> {
                if (request instanceof l) ((l) request).finish("done");
            });
        }
        return super.setRequestQueue(queue);
    }

    /** Called once the queue has finished with this request. */
    public void finish(String tag) {
    }
}
