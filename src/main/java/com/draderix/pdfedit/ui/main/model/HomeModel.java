/*
 * Turns home-screen requests into Observables from ChessApiFactory, cast to the contract's bean
 * types and subscribed on the io scheduler.
 */
package com.draderix.pdfedit.ui.main.model;

import com.draderix.pdfedit.bean.BaseDataListBean;
import com.draderix.pdfedit.bean.BaseWordListBean;
import com.draderix.pdfedit.ui.main.contract.HomeContract;
import com.lanrilia.chess.apisdk.ChessApiFactory;

import java.util.Map;

import rx.Observable;
import rx.schedulers.Schedulers;

public class HomeModel implements HomeContract.Model {

    @Override
    public Observable<BaseWordListBean> putApplicationInfo(Map<String, Object> params) {
        // cast fails the stream with ClassCastException if the emitted item is not a
        // BaseWordListBean.
        return ChessApiFactory.getInstance().reportApplicationInfo(params)
                .cast(BaseWordListBean.class)
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<BaseDataListBean> getAppUpdateInfo(Map<String, Object> params) {
        return ChessApiFactory.getInstance().getAppUpdateInfo(params)
                .cast(BaseDataListBean.class)
                .subscribeOn(Schedulers.io());
    }
}
