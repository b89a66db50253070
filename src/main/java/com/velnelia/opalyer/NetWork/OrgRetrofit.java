/*
 * Builds Retrofit services for OrglHttpServer and delivers Rx results to an OnNetCallBack.
 * GetOrgServer makes a fresh client on each call. callBack subscribes to the returned observable,
 * running the work on the io scheduler and the callbacks on the Android main thread.
 */
package com.velnelia.opalyer.NetWork;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class OrgRetrofit {


    private static  OrgRetrofit orgRetrofit;

    private OrgRetrofit(){

    }

    public static OrgRetrofit getInstance(){
        if(orgRetrofit == null){
            orgRetrofit = new OrgRetrofit();
        }
        return orgRetrofit;
    }


    /**
     * time is the connect timeout in seconds, and read and write timeouts stay at the OkHttp
     * defaults. Retrofit rejects a url that does not end with "/".
     */
    public OrglHttpServer GetOrgServer(String url, int time){
        OkHttpClient.Builder clingbuilder = new OkHttpClient().newBuilder();
        clingbuilder.connectTimeout(time, TimeUnit.SECONDS);
        OkHttpClient  client = clingbuilder.build();

        return new Retrofit.Builder().baseUrl(url).client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build().create(OrglHttpServer.class);
    }

    public void callBack(Observable observable,final OnNetCallBack callBack){
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                        callBack.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The Throwable is dropped, and under the Rx contract onCompleted is not
                        // called after an error, so onFailed is the last call on failure.
                        callBack.onFailed();
                    }

                    @Override
                    public void onNext(Object o) {
                        callBack.onSuccess(o);
                    }
                });
    }

}
