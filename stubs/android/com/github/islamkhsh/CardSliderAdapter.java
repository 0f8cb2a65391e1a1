/*
 * A stand-in for com.github.islamkhsh.CardSliderAdapter of the CardSlider library
 * (com.github.IslamKhSh:CardSliderViewPager), because that library is not served here. As in the
 * library, it is a RecyclerView adapter whose subclasses bind each card in bindVH.
 */
package com.github.islamkhsh;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class CardSliderAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    @Override
    public final void onBindViewHolder(@NonNull VH holder, int position) {
        bindVH(holder, position);
    }

    /**
     * Binds the card at position into holder.
     */
    public abstract void bindVH(@NonNull VH holder, int position);
}
