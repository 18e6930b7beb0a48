// Stand-in for QMUI Android (QMUITipDialog): the code only declares a field of this type.
package com.qmuiteam.qmui.widget.dialog;

/**
 * QMUI's QMUITipDialog is a Dialog with a Builder, but this empty class is neither.
 */
public class QMUITipDialog {
}
