/*
 * ButterKnife binding for CardFragment and the base class for the per-card bindings. The
 * constructor finds the required card view, stores it in the fragment and routes its clicks to
 * clickCard, and unbind reverses those steps once.
 */
package com.draderix.pdfedit.ui.main.fragment.card;

import android.view.View;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draderix.pdfedit.R;

public class CardFragment_ViewBinding implements Unbinder {
    private CardFragment target;
    private View view7f0900e1;

    public CardFragment_ViewBinding(final CardFragment target, View source) {
        this.target = target;
        // findRequiredView fails with this description when the layout has no cardView, so every
        // card layout must define that id.
        View view = Utils.findRequiredView(source, R.id.cardView, "field 'mCardView' and method 'clickCard'");
        target.mCardView = Utils.castView(view, R.id.cardView, "field 'mCardView'", CardView.class);
        this.view7f0900e1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                // A virtual call, so when the target is a subclass it reaches that subclass's
                // overridden clickCard.
                target.clickCard();
            }
        });
    }

    @Override
    public void unbind() {
        // No super call here, since this is the root binding; the subclasses chain into this
        // method.
        CardFragment target = this.target;
        if (target != null) {
            this.target = null;
            target.mCardView = null;
            this.view7f0900e1.setOnClickListener(null);
            this.view7f0900e1 = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
