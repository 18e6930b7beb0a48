/*
 * Empty model that satisfies FileContract.Model and adds no methods.
 */
package com.draderix.pdfedit.ui.mine.model;

import com.draderix.pdfedit.ui.mine.contract.FileContract;

public class FileModel implements FileContract.Model {
}
