/*
 * Empty model for the office screen, since OfficeContract.Model declares no methods.
 */
package com.draderix.pdfedit.ui.main.model;

import com.draderix.pdfedit.ui.main.contract.OfficeContract;

public class OfficeModel implements OfficeContract.Model {
}
