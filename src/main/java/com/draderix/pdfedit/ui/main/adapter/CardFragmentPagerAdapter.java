/*
 * Supplies card fragments to a ViewPager through FragmentStatePagerAdapter, and exposes each
 * fragment's CardView and a shared base elevation through CardAdapter. mFragments holds the real
 * pages. With the loop flag set, the count becomes Integer.MAX_VALUE and positions wrap onto the
 * real pages by modulo.
 */
package com.draderix.pdfedit.ui.main.adapter;

import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.draderix.pdfedit.ui.main.fragment.card.CardFiveFragment;
import com.draderix.pdfedit.ui.main.fragment.card.CardFourFragment;
import com.draderix.pdfedit.ui.main.fragment.card.CardFragment;
import com.draderix.pdfedit.ui.main.fragment.card.CardSenveFragment;
import com.draderix.pdfedit.ui.main.fragment.card.CardSixFragment;
import com.draderix.pdfedit.ui.main.fragment.card.CardTwoFragment;

import java.util.ArrayList;
import java.util.List;

public class CardFragmentPagerAdapter extends FragmentStatePagerAdapter implements CardAdapter {

    private List<CardFragment> mFragments;
    private float mBaseElevation;

    private boolean isInfiniteLoop = false;


    /**
     * Starts with six fixed cards in this order. initItemList can later replace them.
     */
    public CardFragmentPagerAdapter(FragmentManager fm, float baseElevation) {
        super(fm);
        mFragments = new ArrayList<>();
        mBaseElevation = baseElevation;

        addCardFragment(new CardFragment());
        addCardFragment(new CardTwoFragment());
        addCardFragment(new CardFourFragment());
        addCardFragment(new CardFiveFragment());
        addCardFragment(new CardSixFragment());
        addCardFragment(new CardSenveFragment());
    }

    @Override
    public float getBaseElevation() {
        return mBaseElevation;
    }

    @Override
    public CardView getCardViewAt(int position) {
        if (position == 1) {
            return mFragments.get(position).getCardView();

        }
        return mFragments.get(position).getCardView();
    }

    @Override
    public int getCount() {
        return isInfiniteLoop ? Integer.MAX_VALUE : mFragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Example of wrapping: with six fragments, position 13 gives 13 % 6 = 1, which is the
        // CardTwoFragment page.
        return isInfiniteLoop ? mFragments.get(position % mFragments.size()) :
                mFragments.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object fragment = super.instantiateItem(container, position);
        // Uses the same modulo mapping as getItem, so both agree on which real page a position
        // means.
        int index = isInfiniteLoop ? position % mFragments.size() : position;
        mFragments.set(index, mFragments.get(index));
        return fragment;
    }

    public void addCardFragment(CardFragment fragment) {
        mFragments.add(fragment);
    }

    public void initItemList(List<CardFragment> list) {
        List<CardFragment> itemList = new ArrayList<> ();
        itemList.addAll (list);
        // For more than one item, the last item is copied to the front and the first to the end,
        // so [A, B, C] becomes [C, A, B, C, A]. Lists of zero or one item are kept as copied, and
        // list.get is never reached for an empty list.
        if (itemList.size () > 1){
            itemList.add (0,list.get (list.size () -1));
            itemList.add (list.get (0));
        }
        // Replaces the whole list, including the six constructor cards.
        mFragments = itemList;
    }

    public boolean isInfiniteLoop() {
        return isInfiniteLoop;
    }

    public void setInfiniteLoop(boolean infiniteLoop) {
        isInfiniteLoop = infiniteLoop;
    }
}
