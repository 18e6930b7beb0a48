/*
 * Office screen presenter that adds nothing to OfficeContract.Presenter.
 */
package com.draderix.pdfedit.ui.main.presenter;

import com.draderix.pdfedit.ui.main.contract.OfficeContract;

public class OfficePresenter extends OfficeContract.Presenter {
}
