/*
 * Declares a GET of m/cfg.php relative to the base URL, sending device and andriod_ver queries and
 * parsing the result into DBasePathUrl.
 */
package com.velnelia.opalyer.NetWork;

import com.velnelia.opalyer.NetWork.Data.DBasePathUrl;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface OrglHttpServer {

    @GET("m/cfg.php")
    Observable<DBasePathUrl> getString(@Query("device") String device
            , @Query("andriod_ver") String andriod_ver);
}
