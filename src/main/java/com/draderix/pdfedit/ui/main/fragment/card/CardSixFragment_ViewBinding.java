/*
 * Binding for CardSixFragment built on CardFragment_ViewBinding. It sets the subclass card field
 * and a click listener after the parent has done its own, and unbind releases this layer and then
 * the parent's.
 */
package com.draderix.pdfedit.ui.main.fragment.card;

import android.view.View;

import androidx.cardview.widget.CardView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draderix.pdfedit.R;

public class CardSixFragment_ViewBinding extends CardFragment_ViewBinding {
    private CardSixFragment target;
    /**
     * Held so unbind can take the listener off the card view.
     */
    private View view7f0900e1;

    public CardSixFragment_ViewBinding(final CardSixFragment target, View source) {
        // The parent binding runs first and wires cardView too. This listener replaces it, and
        // both end in the overridden clickCard.
        super(target, source);
        this.target = target;
        View view = Utils.findRequiredView(source, R.id.cardView, "field 'mCardView' and method 'clickCard'");
        target.mCardView = Utils.castView(view, R.id.cardView, "field 'mCardView'", CardView.class);
        this.view7f0900e1 = view;
        // The debouncing listener drops a second tap that comes inside its window, so rapid taps
        // yield one clickCard.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.clickCard();
            }
        });
    }

    @Override
    public void unbind() {
        CardSixFragment target = this.target;
        if (target != null) {
            this.target = null;
            target.mCardView = null;
            this.view7f0900e1.setOnClickListener(null);
            this.view7f0900e1 = null;
            super.unbind();
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
