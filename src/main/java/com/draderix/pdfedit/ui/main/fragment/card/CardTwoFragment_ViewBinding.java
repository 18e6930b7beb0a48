/*
 * Butter Knife binding for CardTwoFragment. It finds the cardView view, stores it in the fragment
 * and routes debounced clicks to clickCard. unbind undoes this and then lets the parent binding
 * clear its own part.
 */
package com.draderix.pdfedit.ui.main.fragment.card;

import android.view.View;

import androidx.cardview.widget.CardView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draderix.pdfedit.R;

public class CardTwoFragment_ViewBinding extends CardFragment_ViewBinding {
    private CardTwoFragment target;
    private View view7f0900e1;

    public CardTwoFragment_ViewBinding(final CardTwoFragment target, View source) {
        // The parent binding fills CardFragment.mCardView; this level fills the subclass's own
        // field, which getCardView returns.
        super(target, source);
        this.target = target;
        // findRequiredView throws with the given description if the layout has no cardView, so a
        // missing view fails at bind time.
        View view = Utils.findRequiredView(source, R.id.cardView, "field 'mCardView' and method 'clickCard'");
        target.mCardView = Utils.castView(view, R.id.cardView, "field 'mCardView'", CardView.class);
        // Kept so that unbind can remove the click listener.
        this.view7f0900e1 = view;
        // The debouncing listener collapses rapid repeated taps into a single clickCard call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.clickCard();
            }
        });
    }

    /**
     * Clears this level's references first and then calls super.unbind. A second call throws
     * IllegalStateException because target is already null.
     */
    @Override
    public void unbind() {
        CardTwoFragment target = this.target;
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
