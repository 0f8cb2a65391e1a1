/*
 * Callback that hands the clicked item's GetItemsRequestResult to its listener.
 */
package com.aldetra.captaindokanjomla.utils.interfaces;

import com.aldetra.captaindokanjomla.data.gson.GetItemsRequestResult;

public interface OnItemClickInterface {
    void onItemClick(GetItemsRequestResult getItemsRequestResult);

}
