/*
 * Result handler for ApiRequest.execute, which calls at most one method per request.
 */
package com.selrirex.proplayers.listener;

public interface ResponseCallback<T> {
    void onSuccess(T data);
    void onError(String message);
    void onErrorWithFlag(String message, Boolean hide);
    void onComplete();
}
