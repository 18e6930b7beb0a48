/*
 * Splash screen presenter that adds nothing to SplashContract.Presenter.
 */
package com.draderix.pdfedit.ui.main.presenter;

import com.draderix.pdfedit.ui.main.contract.SplashContract;

public class SplashPresenter extends SplashContract.Presenter {
}
