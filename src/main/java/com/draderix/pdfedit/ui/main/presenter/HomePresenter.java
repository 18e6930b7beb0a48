package com.draderix.pdfedit.ui.main.presenter;

import com.draderix.pdfedit.bean.BaseDataListBean;
import com.draderix.pdfedit.bean.BaseWordListBean;
import com.draderix.pdfedit.ui.main.contract.HomeContract;

import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class HomePresenter extends HomeContract.Presenter {

    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public void putApplicationInfo(Map<String, Object> params) {
        request(mModel.putApplicationInfo(params), new Action1<BaseWordListBean>() {
            @Override
            public void call(BaseWordListBean bean) {
                mView.returnApplicationInfo(bean);
            }
        });
    }

    @Override
    public void getAppUpdateInfo(Map<String, Object> params) {
        request(mModel.getAppUpdateInfo(params), new Action1<BaseDataListBean>() {
            @Override
            public void call(BaseDataListBean bean) {
                mView.returnAppUpdateInfo(bean);
            }
        });
    }

    private <T> void request(Observable<T> observable, final Action1<T> onResult) {
        subscriptions.add(observable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<T>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.stopLoading();
                            mView.showErrorTip("服务器通讯失败");
                        }
                    }

                    @Override
                    public void onNext(T t) {
                        if (mView != null) {
                            mView.stopLoading();
                            onResult.call(t);
                        }
                    }
                }));
    }

    @Override
    public void onDestroy() {
        subscriptions.unsubscribe();
        super.onDestroy();
    }
}
