package com.velnelia.opalyer.NetWork;

import com.velnelia.opalyer.MyApplication;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Applied to each response after the network call returns.
 */
public class OrgCacheControlInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        try {
            Response response = chain.proceed(chain.request());
            // The format yields the header "max-age=60".
            return response.newBuilder()
                    .removeHeader("Pragma")// 清除头信息
                    .header("Cache-Control", String.format("max-age=%d",  60))
                    .header("User-Agent", "opalyer " + MyApplication.settings.getAgentVersion())
                    .addHeader("ver-name" , MyApplication.settings.getVersionName())
                    .build();
        } catch (IOException e) {
            throw e;
        } catch (InternalError e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // Any other Throwable from the chain or the header rewrite is logged, and null is returned
        // instead of a response.
        return null;
    }
}
