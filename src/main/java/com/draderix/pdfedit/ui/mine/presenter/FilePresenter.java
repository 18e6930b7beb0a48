/*
 * Adds nothing of its own; all its behaviour comes from FileContract.Presenter.
 */
package com.draderix.pdfedit.ui.mine.presenter;

import com.draderix.pdfedit.ui.mine.contract.FileContract;

public class FilePresenter extends FileContract.Presenter {
}
