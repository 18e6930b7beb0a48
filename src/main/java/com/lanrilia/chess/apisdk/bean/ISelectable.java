/*
 * Marks items that can be selected, with mode constants and -1 as the no-position value.
 */
package com.lanrilia.chess.apisdk.bean;

public interface ISelectable {

    int SELECT_MODE_SINGLE = 1;
    int SELECT_MODE_MULTI = 2;
    int INVALID_POSITION = -1;

    boolean isSelected();
    void setSelected(boolean select);

}
