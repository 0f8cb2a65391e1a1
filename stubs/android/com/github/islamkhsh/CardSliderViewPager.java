/*
 * A stand-in for com.github.islamkhsh.CardSliderViewPager of the CardSlider library
 * (com.github.IslamKhSh:CardSliderViewPager), because that library is not served here. It pages
 * the adapter's cards with a real androidx ViewPager2 and keeps only the members the app calls:
 * the adapter and the current page.
 */
package com.github.islamkhsh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public class CardSliderViewPager extends FrameLayout {

    private final ViewPager2 viewPager;

    public CardSliderViewPager(Context context) {
        this(context, null);
    }

    public CardSliderViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Unlike the library, attrs are not read here, so no card styling applies.
        viewPager = new ViewPager2(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Sets the cards to page through (a CardSliderAdapter).
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        viewPager.setAdapter(adapter);
    }

    public RecyclerView.Adapter getAdapter() {
        return viewPager.getAdapter();
    }

    /**
     * The position of the card shown now.
     */
    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }
}
