/*
 * Lets pager code ask an adapter for each page's CardView, a base elevation and the page count.
 */
package com.draderix.pdfedit.ui.main.adapter;

import androidx.cardview.widget.CardView;

public interface CardAdapter {

    int MAX_ELEVATION_FACTOR = 8;

    float getBaseElevation();

    CardView getCardViewAt(int position);

    int getCount();
}
