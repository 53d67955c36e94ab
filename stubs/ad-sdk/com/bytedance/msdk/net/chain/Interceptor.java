// Stand-in for the ad SDK's request interceptor and its chain (not the real SDK).
package com.bytedance.msdk.net.chain;

import com.bytedance.msdk.net.model.request.Request;
import com.bytedance.msdk.net.model.response.Response;

public interface Interceptor {
    void intercept(Chain chain);

    interface Chain {
        Request getRequest();

        Response getResponse();

        void proceed(Interceptor interceptor);
    }
}
