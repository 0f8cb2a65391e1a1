/*
 * Callback that passes a chosen filter string to its listener.
 */
package com.aldetra.captaindokanjomla.utils.interfaces;

public interface OnFilterClickInterface {

    void onFilterClick(String filter);

}
