/*
 * Receives each result, a failure signal, or normal completion from a request.
 */
package com.velnelia.opalyer.NetWork;

public interface OnNetCallBack<T> {
    //成功
    void onSuccess(T t);

    //失败
    void onFailed();

    void onCompleted();
}
