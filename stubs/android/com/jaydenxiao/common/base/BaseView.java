// Stand-in for jaydenxiao CommonLibrary: the view side of the MVP base (called members only).
package com.jaydenxiao.common.base;

public interface BaseView {
    void showLoading(String title);

    void stopLoading();

    void showErrorTip(String msg);
}
