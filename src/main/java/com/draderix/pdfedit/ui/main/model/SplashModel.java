/*
 * Empty model for the splash screen, since SplashContract.Model declares no methods.
 */
package com.draderix.pdfedit.ui.main.model;

import com.draderix.pdfedit.ui.main.contract.SplashContract;

public class SplashModel implements SplashContract.Model {
}
