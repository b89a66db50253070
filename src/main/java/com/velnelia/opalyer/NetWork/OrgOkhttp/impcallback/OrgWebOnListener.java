/*
 * Callback for request results; OrgWebPostEncrypt always passes null to onFailed.
 */
package com.velnelia.opalyer.NetWork.OrgOkhttp.impcallback;

public interface OrgWebOnListener<T> {
    void onSuccess(T data);
    void onFailed(T data);
}
