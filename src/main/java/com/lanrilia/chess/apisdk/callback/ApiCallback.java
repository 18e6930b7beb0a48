/*
 * Receives one outcome of an asynchronous call: the result on success, or the thrown failure.
 */
package com.lanrilia.chess.apisdk.callback;

/**
 * 接口回调
 */
public interface ApiCallback<T> {

    void onSuccess(T t);

    void onException(Throwable e);
}
