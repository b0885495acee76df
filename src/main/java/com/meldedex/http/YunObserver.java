/*
 * Adapts an RxJava Observer to two callbacks; onSubscribe and onComplete do nothing, so the
 * Disposable is not kept and nothing here can cancel the subscription.
 */
package com.meldedex.http;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 统一的观察者：onNext转给onSuccess，onError转给onFailure。
 * 实现Observer<Object>，未指定类型的Observable.create(...)也能订阅
 */
public abstract class YunObserver<T> implements Observer<Object> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onNext(Object t) {
        // The cast is erased at runtime, so a value of the wrong type fails only inside the
        // subclass's onSuccess.
        onSuccess((T) t);
    }

    @Override
    public void onError(Throwable e) {
        onFailure(e);
    }

    @Override
    public void onComplete() {
    }

    public abstract void onSuccess(T t);

    public abstract void onFailure(Throwable e);
}
