/*
 * Holds the paging counters of a list response, read from the i_-prefixed JSON keys and marked for
 * Parceler. The counters are total pages, total objects, page size, current page and items on the
 * current page. Each counter is a plain int with a getter and setter.
 */
package com.aldetra.captaindokanjomla.data.gson;

import org.parceler.Parcel;

import com.google.gson.annotations.SerializedName;

@Parcel
public class PaginationResponse {

    /**
     * Each counter missing from the JSON stays at 0. Values are stored as sent, and nothing here
     * checks, for example, that currentPage lies within itemTotalPages.
     */
    @SerializedName("i_total_pages")
    int itemTotalPages;
    @SerializedName("i_total_objects")
    int itemTotalNumbers;
    @SerializedName("i_per_page")
    int itemPerPage;
    @SerializedName("i_current_page")
    int currentPage;
    @SerializedName("i_items_on_page")
    int itemsOnPage;

    /* *************************************************************************************
     *
     * Default Constructor
     *************************************************************************************/

    public PaginationResponse() {
    }

    /* *************************************************************************************
     *
     * Getters and Setters
     *************************************************************************************/


    public int getItemTotalPages() {
        return itemTotalPages;
    }

    public int getItemTotalNumbers() {
        return itemTotalNumbers;
    }

    public int getItemPerPage() {
        return itemPerPage;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getItemsOnPage() {
        return itemsOnPage;
    }

    public void setItemTotalPages(int itemTotalPages) {
        this.itemTotalPages = itemTotalPages;
    }

    public void setItemTotalNumbers(int itemTotalNumbers) {
        this.itemTotalNumbers = itemTotalNumbers;
    }

    public void setItemPerPage(int itemPerPage) {
        this.itemPerPage = itemPerPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setItemsOnPage(int itemsOnPage) {
        this.itemsOnPage = itemsOnPage;
    }

}
