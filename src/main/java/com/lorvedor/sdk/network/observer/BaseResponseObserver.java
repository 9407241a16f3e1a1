package com.lorvedor.sdk.network.observer;

/**
 * 网关接口观察者, see AppgwObserver
 */
public abstract class BaseResponseObserver<T> extends AppgwObserver<T> {
}
