/*
 * Runs presenter requests on RxJava 1 and delivers each reply to the view. request moves delivery
 * to the main thread and keeps every subscription in one CompositeSubscription, which onDestroy
 * cancels.
 */
package com.draderix.pdfedit.ui;

import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * Presenter whose requests deliver their reply to the view on the main thread; a failed request
 * shows "服务器通讯失败". Requests still running are dropped when the screen goes.
 */
public abstract class RequestPresenter<T extends BaseView, E> extends BasePresenter<T, E> {

    private final CompositeSubscription subscriptions = new CompositeSubscription();

    protected <R> void request(Observable<R> observable, final Action1<R> onResult) {
        subscriptions.add(observable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<R>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors never reach onResult, so a caller cannot react to a failure
                        // beyond this fixed tip.
                        mView.stopLoading();
                        mView.showErrorTip("服务器通讯失败");
                    }

                    @Override
                    public void onNext(R r) {
                        // Loading is stopped before the action runs, so an action that starts
                        // another request can show loading again.
                        mView.stopLoading();
                        onResult.call(r);
                    }
                }));
    }

    @Override
    public void onDestroy() {
        // Once unsubscribed, the CompositeSubscription also unsubscribes anything added later, so
        // a request started after this delivers nothing.
        subscriptions.unsubscribe();
        super.onDestroy();
    }
}
