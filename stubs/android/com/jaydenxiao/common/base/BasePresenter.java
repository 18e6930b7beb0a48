// Stand-in for jaydenxiao CommonLibrary: the MVP presenter base that holds the view and the model.
package com.jaydenxiao.common.base;

import android.content.Context;

public class BasePresenter<T, E> {
    public Context mContext;
    public E mModel;
    public T mView;

    public void setVM(T v, E m) {
        mView = v;
        mModel = m;
        onStart();
    }

    public void onStart() {
    }

    /**
     * CommonLibrary's presenter clears its RxManager here, but this stub holds none, so nothing
     * happens.
     */
    public void onDestroy() {
    }
}
