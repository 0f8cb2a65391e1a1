/*
 * Searches items for the order whose id arrives in the ORDER_ID intent extra and lets the user
 * change that order's cart from the results. Typing three or more characters requests live
 * suggestions. The search key shows results in a two-column grid, either the results already held
 * or a fresh request. Both lists share one set of paging state: currentPage, isLastPage and
 * isSearching, plus the latest searchResults and currency. The scroll listeners and the populate
 * methods read that state, and sendSearchRequest updates it. Tapping a row fetches the item and
 * opens a detail dialog, whose unit spinner and buttons call the add, update and remove cart
 * requests; these change the item in place and set pendingSearchRefresh, which the dialog's cancel
 * handler uses up.
 */
package com.aldetra.captaindokanjomla.features.search.view

import adapters.ProductImageAdapter
import adapters.SuggestionAdapter
import adapters.UnitSpinnerAdapter
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.islamkhsh.CardSliderViewPager
import com.google.gson.Gson
import com.aldetra.captaindokanjomla.R
import com.aldetra.captaindokanjomla.data.api.ApiEndpoints
import com.aldetra.captaindokanjomla.data.gson.AddToCartRequest
import com.aldetra.captaindokanjomla.data.gson.GetItemByIdRequest
import com.aldetra.captaindokanjomla.data.gson.GetItemByIdRequestResult
import com.aldetra.captaindokanjomla.data.gson.GetItemsRequestResult
import com.aldetra.captaindokanjomla.data.gson.GetSearchRequestResult
import com.aldetra.captaindokanjomla.data.gson.GetSearchResultRequest
import com.aldetra.captaindokanjomla.data.gson.PaginationResponse
import com.aldetra.captaindokanjomla.data.gson.Status
import com.aldetra.captaindokanjomla.data.gson.Unit
import com.aldetra.captaindokanjomla.data.gson.UpdateItemQuantityRequest
import com.aldetra.captaindokanjomla.databinding.ActivitySearchBinding
import com.aldetra.captaindokanjomla.features.search.adapter.MainItemAdapter
import com.aldetra.captaindokanjomla.features.shared.PreviewImageFragment
import com.aldetra.captaindokanjomla.utils.AppConstants
import com.aldetra.captaindokanjomla.utils.AppSharedMethods
import com.aldetra.captaindokanjomla.utils.HappyHomeApp
import com.aldetra.captaindokanjomla.utils.MyContextWrapper
import com.aldetra.captaindokanjomla.utils.WaitingDialog
import com.aldetra.captaindokanjomla.utils.interfaces.OnCartTotalPriceUpdateInterface
import com.aldetra.captaindokanjomla.utils.interfaces.OnItemClickInterface
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SearchActivity : AppCompatActivity() {

    private val logTag: String = SearchActivity::class.java.simpleName
    private lateinit var binding: ActivitySearchBinding
    /**
     * Created on first use by showLoadingDialog and then reused, so every request in this activity
     * shows and dismisses the same dialog instance.
     */
    private var loadingDialog: WaitingDialog? = null
    /**
     * Assigned only when populateItemsGrid rebuilds the grid; itemsScrollListener dereferences it
     * with !!, and that listener is only attached after the assignment.
     */
    private var gridLayoutManager: GridLayoutManager? = null
    /**
     * Null means the next populateItemsGrid call builds a fresh adapter instead of appending to
     * the existing one.
     */
    private var itemAdapter: MainItemAdapter? = null
    private var suggestionLayoutManager: LinearLayoutManager? = null
    private var suggestionAdapter: SuggestionAdapter? = null
    /**
     * Replaced by every showItemDetailsDialog call, so the cancel listener and window setup always
     * act on the most recently opened dialog.
     */
    private lateinit var itemDetailsDialog: AlertDialog
    /**
     * Set to true by any successful add, quantity update or removal; the detail dialog's cancel
     * listener reads it and resets it to false.
     */
    private var pendingSearchRefresh = false
    /**
     * These lateinit views belong to whichever detail dialog was opened last;
     * showItemDetailsDialog assigns them before UnitSelectedListener or the cart callbacks touch
     * them, and reading them before any dialog has opened throws.
     */
    private lateinit var newPriceTextView: TextView
    private lateinit var oldPriceTextView: TextView
    private lateinit var unitSpinner: Spinner
    private lateinit var itemUnitTextView: TextView
    /**
     * Unit id of the last spinner selection, written by UnitSelectedListener; it stays 0 until a
     * selection arrives and is what the increment and reduce buttons send.
     */
    private var selectedUnitId: Long = 0
    private lateinit var quantityLayout: RelativeLayout
    /**
     * The cart callbacks toggle this button against quantityLayout: one of the two is visible and
     * the other invisible.
     */
    private lateinit var addToCartButton: TextView

    /**
     * LIST LOADING
     */
    private var isSearching = false
    /**
     * Starts true so neither scroll listener loads anything until a search response reports that
     * further pages exist; the isSearching flag above blocks paging while a request is in flight.
     */
    private var isLastPage = true
    /**
     * Page number sent with the next search request. It is reset to 1 for each new query and
     * otherwise set to the server's page plus one; a response for page 1 of 3 leaves it at 2.
     */
    private var currentPage = 1
    /**
     * After a grid request this holds only the page just received; after a suggestion request it
     * holds every suggestion loaded so far, so the search key can show them all.
     */
    private var searchResults: List<GetItemsRequestResult>? = null
    private var currency: String? = null

    /**
     * Scroll listener that loads the next page of search results
     */
    private val itemsScrollListener: RecyclerView.OnScrollListener =
        object : RecyclerView.OnScrollListener() {
            // Loads the next grid page when the last row comes into view. For example, with 20
            // rows loaded, first visible position 14 and 6 rows on screen, 14 + 6 = 20 >= 20, so a
            // request goes out, provided ITEM_PAGE_SIZE is at most 20.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val visibleItemCount = gridLayoutManager!!.childCount
                val totalItemCount = gridLayoutManager!!.itemCount
                val firstVisibleItemPosition: Int =
                    gridLayoutManager!!.findFirstVisibleItemPosition()
                if (!isSearching && !isLastPage) {
                    // A first position of -1 (no rows laid out) fails the check, and fewer rows
                    // than one page means there is nothing further to page through.
                    if (visibleItemCount + firstVisibleItemPosition >= totalItemCount && firstVisibleItemPosition >= 0 && totalItemCount >= AppConstants.ITEM_PAGE_SIZE) {
                        if (AppSharedMethods.isNetworkConnected(this@SearchActivity)) {
                            // Uses the text currently in the field and false, so the page is
                            // appended to the grid behind the loading dialog.
                            sendSearchRequest(binding.editTextSearch.text.toString(), false)
                        } else {
                            Toast.makeText(
                                applicationContext,
                                getString(R.string.msg_check_network_connection),
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    }
                }
            }
        }

    /**
     * Scroll listener that loads the next page of search suggestions
     */
    private val suggestionScrollListener: RecyclerView.OnScrollListener =
        object : RecyclerView.OnScrollListener() {
            // Same trigger as the grid listener but for the suggestion list. Because isSearching,
            // isLastPage and currentPage are shared, a grid request in flight also pauses
            // suggestion paging, and the reverse.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val visibleItemCount = suggestionLayoutManager!!.childCount
                val totalItemCount = suggestionLayoutManager!!.itemCount
                val firstVisibleItemPosition: Int =
                    suggestionLayoutManager!!.findFirstVisibleItemPosition()
                if (!isSearching && !isLastPage) {
                    if (visibleItemCount + firstVisibleItemPosition >= totalItemCount && firstVisibleItemPosition >= 0 && totalItemCount >= AppConstants.ITEM_PAGE_SIZE) {
                        if (AppSharedMethods.isNetworkConnected(this@SearchActivity)) {
                            // Passes true, so the next page is appended to the suggestion list
                            // with no loading dialog and typing is not interrupted.
                            sendSearchRequest(binding.editTextSearch.text.toString(), true)
                        } else {
                            Toast.makeText(
                                applicationContext,
                                getString(R.string.msg_check_network_connection),
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    }
                }
            }
        }

    /**
     * Apply status bar color
     */
    private fun applyStatusBarStyle() {
        AppSharedMethods.changeStatusBarColor(this, resources.getColor(R.color.colorPrimary))
        AppSharedMethods.setGrayStatusBarIconColor(this)
    }

    /**
     * This method binds the layout
     */
    private fun bindLayout() {
        // The binding has to exist before setupListeners runs, because every listener reaches the
        // views through it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_search)
        // The header is built from the order label, a space and the ORDER_ID extra; every API call
        // in this activity sends the same extra.
        val orderNumber = TextUtils.concat(
            getString(R.string.text_order_no), " ", intent.getStringExtra(
                "com.aldetra.captaindokanjomla.ORDER_ID"
            )
        )
        binding.textViewScreenName.text = orderNumber
    }

    /**
     * This method sets up the view listeners
     */
    private fun setupListeners() {
        binding.imageViewBackNavigation.setOnClickListener { onBackPressed() }
        binding.editTextSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Fires on every edit. "ab" hides both lists and empties searchResults, while
                // "abc" restarts at page 1 as a suggestion request. Each later keystroke sends a
                // new request, and older answers are discarded in sendSearchRequest.
                if (s!!.length >= 3) {
                    // Page 1 makes populateSuggestionList rebuild the list instead of appending a
                    // page from the previous text.
                    currentPage = 1
                    sendSearchRequest(s.toString(), true)
                } else {
                    clearSearchResults()
                }
            }
        })
        // On the search key, held results are moved into the grid without a network call; only
        // when nothing is held is a fresh page-1 grid request sent.
        binding.editTextSearch.setOnEditorActionListener(TextView.OnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // searchResults is null before the first search and empty after
                // clearSearchResults, so both cases lead to a new request.
                if (searchResults == null || searchResults!!.size == 0) {
                    currentPage = 1
                    sendSearchRequest(binding.editTextSearch.text.toString(), false)
                } else {
                    // The suggestions start a new grid; a kept adapter would get them appended.
                    itemAdapter = null
                    showSearchResults()
                }
                AppSharedMethods.hideKeyboard(this)
            }
            // Returning false leaves the action unconsumed, so the editor's default handling still
            // runs after this.
            false
        })
    }

    /**
     * This method configure the items recycler view
     *
     * @param currency  String: currency type
     * @param itemsList List<*>: contains items list
     */
    private fun populateItemsGrid(
        itemsList: List<GetItemsRequestResult>,
        currency: String?
    ) {
        // Page 1 or a missing adapter rebuilds everything: a new two-column vertical layout
        // manager, a new adapter bound to this list, and the paging listener.
        if (itemAdapter == null || currentPage == 1) {
            //SET GRID VERTICAL LAYOUT MANAGER
            gridLayoutManager = GridLayoutManager(this, 2, RecyclerView.VERTICAL, false)
            binding.recyclerViewItems.layoutManager = gridLayoutManager
            binding.recyclerViewItems.setHasFixedSize(true)

            // A grid tap opens the detail dialog with isFromSuggestion false, so closing it after
            // a cart change reloads the grid.
            val itemClickListener = object : OnItemClickInterface {
                override fun onItemClick(getItemsRequestResult: GetItemsRequestResult?) {
                    fetchItemByIdRequest(getItemsRequestResult!!.id.toString(), false, false)
                }
            }
            // currency must be non-null here, because !! throws otherwise; the adapter also
            // receives the ORDER_ID extra.
            itemAdapter = MainItemAdapter(
                this,
                currency!!,
                itemsList,
                itemClickListener,
                CartPriceListener(),
                false,
                intent.getStringExtra("com.aldetra.captaindokanjomla.ORDER_ID")
            )
            binding.recyclerViewItems.adapter = itemAdapter
            binding.recyclerViewItems.addOnScrollListener(itemsScrollListener)
        } else if (currentPage > 1) {
            Log.d(logTag, "initItemsRecyclerView:isNewListRequest:false ")
            val previousList: List<GetItemsRequestResult>? = itemAdapter!!.items
            // A null or empty previous list counts as no rows, so the merged list is just the new
            // page.
            val adapterItems: List<*> =
                if (previousList == null || previousList.size == 0) emptyList<GetItemsRequestResult>() else previousList
            val updatedRetrievedList = ArrayList<GetItemsRequestResult>()
            updatedRetrievedList.addAll(adapterItems as Collection<GetItemsRequestResult>)
            updatedRetrievedList.addAll(itemsList)
            itemAdapter!!.items = updatedRetrievedList
            Log.d(logTag, "initItemsRecyclerView:updatedListSize " + updatedRetrievedList.size)
            Log.d(logTag, "initItemsRecyclerView:updatedListSize " + itemsList.size)

        }
    }

    /**
     * This method configure the suggestion recycler view
     *
     * @param currency  String: currency type
     * @param itemsList List<*>: contains items list
     */
    private fun populateSuggestionList(
        itemsList: List<GetItemsRequestResult>,
        currency: String?
    ) {
        // Page 1 or a missing adapter builds a new vertical list and adapter; later pages are
        // appended the same way as in populateItemsGrid.
        if (suggestionAdapter == null || currentPage == 1) {
            //SET LIST VERTICAL LAYOUT MANAGER
            suggestionLayoutManager =
                LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            binding.recyclerViewSearchSuggestion.layoutManager =
                suggestionLayoutManager
            binding.recyclerViewSearchSuggestion.setHasFixedSize(true)
            // Each suggestion tap fetches that item and opens the detail dialog with
            // isFromSuggestion true, so closing the dialog does not reload the list.
            suggestionAdapter = SuggestionAdapter(
                this, itemsList, currency!!
            ) { getItemsRequestResult -> fetchItemByIdRequest(
                    getItemsRequestResult.id.toString(),
                    true,
                    false
                ) }
            binding.recyclerViewSearchSuggestion.adapter = suggestionAdapter
            binding.recyclerViewSearchSuggestion.addOnScrollListener(suggestionScrollListener)
        } else if (currentPage > 1) {
            Log.d(logTag, "initItemsRecyclerView:isNewListRequest:false ")
            // The existing suggestion rows come first, followed by the new page; the combined list
            // replaces the adapter's items.
            val previousList: List<*>? = suggestionAdapter!!.items!!
            val adapterItems: List<*> =
                if (previousList == null || previousList.size == 0
                ) emptyList<GetItemsRequestResult>() else previousList
            val updatedRetrievedList = ArrayList<Any>()
            updatedRetrievedList.addAll(adapterItems as Collection<Any>)
            updatedRetrievedList.addAll(itemsList)
            suggestionAdapter!!.items = updatedRetrievedList as List<GetItemsRequestResult>
            Log.d(logTag, "initItemsRecyclerView:updatedListSize " + updatedRetrievedList.size)
            Log.d(logTag, "initItemsRecyclerView:updatedListSize " + itemsList.size)
        }
    }

    /**
     * This class is used like a listener against the spinner value update listener
     */
    private inner class UnitSelectedListener(
        private val units: List<Unit>,
        private val activity: SearchActivity,
        private val detailTextView: TextView,
        private val result: GetItemByIdRequestResult,
        private val item: GetItemsRequestResult,
        private val quantityTextView: TextView
    ) : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(
            parent: AdapterView<*>?,
            view: View?,
            position: Int,
            id: Long
        ) {
            // position indexes the same units list that UnitSpinnerAdapter was built from, so both
            // must come from one item.
            val unit = units[position]
            activity.itemUnitTextView.text = unit.unitName
            detailTextView.text = unit.description
            activity.selectedUnitId = unit.unitId
            // With an offer, the base price is struck through and the final price shown beside it.
            // For example, price 10 and finalPrice 8 show "10" crossed out and "8", each followed
            // by the currency. Without an offer, only the base price shows.
            if (unit.hasOffer) {
                activity.oldPriceTextView.visibility = View.VISIBLE
                activity.oldPriceTextView.text = TextUtils.concat(
                    unit.price.toString(),
                    " ",
                    result.currency
                ).toString()
                // OR-ing the flag keeps any paint flags the view already had.
                activity.oldPriceTextView.paintFlags = activity.oldPriceTextView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                activity.newPriceTextView.text =
                    TextUtils
                        .concat(unit.finalPrice.toString(), " ", result.currency)
                        .toString()
            } else {
                activity.oldPriceTextView.visibility = View.GONE
                activity.newPriceTextView.text = TextUtils.concat(
                    unit.price.toString(),
                    " ",
                    result.currency
                )
            }

            //UPDATE ITEM WITH SELECTED UNIT IF EXIT IN CART.
            if (item.addedToCart == true) {
                if (item.addedUnitId != null) {
                    if ((activity.selectedUnitId
                                != item.addedUnitId)
                    ) {
                        // The quantity sent is the dialog counter's current text, so only the unit
                        // changes on the server.
                        activity.updateItemQuantity(
                            item, item.id.toString(),
                            quantityTextView.text.toString(), activity.selectedUnitId.toString(),
                            quantityTextView
                        )
                    }
                }
            }
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {}
    }

    /**
     * @param item :
     * Selected Item from search list where
     * user required to add item in cart.
     *
     * @param itemId :
     * Selected item id,
     * in onClick listener, item will be added to cart for current order no
     *
     *
     * Calling function on onClick listener
     */
    private fun addItemToCart(
        item: GetItemsRequestResult,
        itemId: String,
        quantity: String,
        unitId: String,
        quantityTextView: TextView
    ) {
        // The loading dialog stays up until onResponse or onFailure dismisses it.
        showLoadingDialog()

        // global api client object
        val apiEndPoints: ApiEndpoints = HappyHomeApp.getApiService()!!

        // request call
        val addToCartRequestCall = apiEndPoints.addItemRequest(
            itemId, quantity, intent.getStringExtra("com.aldetra.captaindokanjomla.ORDER_ID"), unitId
        )

        // sending add to cart request
        addToCartRequestCall.enqueue(object : Callback<AddToCartRequest?> {
            override fun onResponse(
                call: Call<AddToCartRequest?>,
                response: Response<AddToCartRequest?>
            ) {
                // Dismissed first, so every branch below, including the error ones, closes the
                // loading dialog.
                dismissLoadingDialog()

                // A non-2xx answer is only logged; the user sees no message and the dialog keeps
                // its current controls.
                if (response.isSuccessful) {
                    val addToCartRequest = response.body()
                    if (addToCartRequest != null) {
                        Log.d(logTag, "addToCartRequestCall:onResponse " + Gson().toJson(addToCartRequest))
                        val statusResponse = addToCartRequest.statusResponse

                        // The server's message is shown whether or not the status reports success.
                        Toast.makeText(
                            HappyHomeApp.getInstance()!!.applicationContext, statusResponse.otherTxt,
                            Toast.LENGTH_LONG
                        ).show()

                        // On success the add button gives way to the quantity controls. The item
                        // records that it is in the cart, its count, its unit and the detailId
                        // that removeItemFromCart later sends.
                        if (statusResponse.isSuccess) {
                            addToCartButton.visibility = View.INVISIBLE
                            quantityLayout.visibility = View.VISIBLE
                            pendingSearchRefresh = true
                            item.addedToCart = true
                            // quantity must be numeric or toInt throws; every caller in this file
                            // passes "1".
                            item.itemCount = quantity.toInt()
                            item.detailId = addToCartRequest.addToCartRequestResult.detailId
                            item.addedUnitId = unitId.toLong()
                            quantityTextView.text = "1"
                        }
                    } else {
                        Toast.makeText(
                            HappyHomeApp.getInstance()!!.applicationContext,
                            getString(R.string.msg_some_error_happens),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                } else {
                    Log.d(logTag, "addToCartRequestCall:onResponse $response")
                }
            }

            // Transport failures, such as no connection or a timeout, reach this handler instead
            // of onResponse.
            override fun onFailure(call: Call<AddToCartRequest?>, t: Throwable) {
                dismissLoadingDialog()

                Log.d(logTag, "addToCartRequestCall:onFailure $t")
                AppSharedMethods.handleOnFailureMessage(this@SearchActivity, t)
            }
        })
    }

    /**
     * Calling API to remove an item from the cart
     */
    private fun removeItemFromCart(
        item: GetItemsRequestResult,
        detailId: String,
        quantityTextView: TextView
    ) {
        // Removes the cart line identified by detailId from this order; the two trailing arguments
        // are sent as null.
        showLoadingDialog()

        // global api client object
        val apiEndPoints: ApiEndpoints = HappyHomeApp.getApiService()!!

        // sending order delete item request
        val removeItemRequestCall = apiEndPoints.removeItemRequest(
            intent.getStringExtra("com.aldetra.captaindokanjomla.ORDER_ID"), detailId, null, null
        )
        removeItemRequestCall.enqueue(object : Callback<UpdateItemQuantityRequest?> {
            override fun onResponse(
                call: Call<UpdateItemQuantityRequest?>,
                response: Response<UpdateItemQuantityRequest?>
            ) {
                dismissLoadingDialog()
                if (response.isSuccessful) {
                    val deleteItemRequest = response.body()
                    if (deleteItemRequest != null) {
                        Log.d(logTag, "sendDeleteItemRequest:onResponse " + Gson().toJson(deleteItemRequest))
                        val updateItemQuantityStatus = deleteItemRequest.status
                        // Only a successful status clears the local cart state and brings the add
                        // button back. The counter is set to 0 so that a later add and the
                        // increment button start from a known value.
                        if (updateItemQuantityStatus.isSuccess) {
                            pendingSearchRefresh = true
                            item.addedToCart = false
                            item.itemCount = 0
                            quantityTextView.text = "0"
                            addToCartButton.visibility = View.VISIBLE
                            quantityLayout.visibility = View.INVISIBLE
                        }
                        // The server's message is shown whether or not the removal succeeded.
                        Toast.makeText(
                            HappyHomeApp.getInstance()!!.applicationContext,
                            updateItemQuantityStatus.otherTxt, Toast.LENGTH_LONG
                        ).show()
                    } else {
                        Toast.makeText(
                            HappyHomeApp.getInstance()!!.applicationContext,
                            getString(R.string.msg_some_error_happens), Toast.LENGTH_LONG
                        ).show()
                    }
                } else {
                    // A non-2xx answer is only logged and leaves the cart controls as they were.
                    Log.d(logTag, "sendDeleteItemRequest:onResponse $response")
                }
            }

            override fun onFailure(call: Call<UpdateItemQuantityRequest?>, t: Throwable) {
                dismissLoadingDialog()
                Log.d(logTag, "sendDeleteItemRequest:onFailure $t")
                AppSharedMethods.handleOnFailureMessage(this@SearchActivity, t)
            }
        })
    }

    /**
     * Calling API to get an item by its id
     */
    private fun fetchItemByIdRequest(itemId: String, isFromSuggestion: Boolean, showInList: Boolean) {
        // Loads one item for this order. With showInList false it opens the detail dialog; with
        // true it replaces the grid with that single item, and page 1 forces the rebuild. Every
        // call in this activity passes false.
        showLoadingDialog()

        // global api client object
        val apiEndPoints: ApiEndpoints = HappyHomeApp.getApiService()!!

        // request call
        val itemByIdRequestCall = apiEndPoints.getItemByIdRequestCall(
            itemId, intent.getStringExtra("com.aldetra.captaindokanjomla.ORDER_ID"), null
        )

        // sending get item by id request
        itemByIdRequestCall.enqueue(object : Callback<GetItemByIdRequest?> {
            override fun onResponse(
                call: Call<GetItemByIdRequest?>,
                response: Response<GetItemByIdRequest?>
            ) {
                dismissLoadingDialog()
                if (response.isSuccessful) {
                    val responseBody: GetItemByIdRequest? = response.body()
                    // A 2xx answer must carry a body, because !! throws on null; non-2xx answers
                    // only dismiss the loading dialog.
                    if (responseBody!!.statusResponse.isSuccess) {
                        if (!showInList) {
                            showItemDetailsDialog(
                                responseBody.getItemByIdRequestResult,
                                isFromSuggestion
                            )
                        } else {
                            //SHOW ON LIST
                            currentPage = 1
                            val items: MutableList<GetItemsRequestResult> =
                                ArrayList()
                            // Only the first entry of the returned list is used, so the response
                            // is expected to hold at least one.
                            items.add(responseBody.getItemByIdRequestResult.getItemsRequestResult[0])
                            populateItemsGrid(
                                items, responseBody.getItemByIdRequestResult.currency
                            )
                        }
                    } else {
                        Toast.makeText(
                            applicationContext,
                            responseBody.statusResponse.otherTxt,
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }

            override fun onFailure(call: Call<GetItemByIdRequest?>, t: Throwable) {
                dismissLoadingDialog()
                AppSharedMethods.handleOnFailureMessage(this@SearchActivity, t)
            }
        })
    }

    /**
     * Calling API to get search result for input
     */
    private fun sendSearchRequest(search: String, isFromSuggestion: Boolean) {
        Log.d(logTag, "sendGetSearchRequest:called")

        // Suggestion requests run without the blocking loading dialog so the user can keep typing.
        if (!isFromSuggestion) {
            showLoadingDialog()
        }
        // While this is true both scroll listeners skip paging; both callbacks reset it.
        isSearching = true

        // global api client object
        val apiEndPoints: ApiEndpoints = HappyHomeApp.getApiService()!!

        // making getItems request call
        val searchCall: Call<GetSearchResultRequest?> = apiEndPoints.searchRequestCall(
            search, AppConstants.ITEM_PAGE_SIZE.toString(),
            currentPage.toString(), intent.getStringExtra("com.aldetra.captaindokanjomla.ORDER_ID"), null
        )

        // sending getItems request to get items
        searchCall.enqueue(object : Callback<GetSearchResultRequest?> {
            override fun onResponse(
                call: Call<GetSearchResultRequest?>,
                response: Response<GetSearchResultRequest?>
            ) {
                // Cleared before the stale-text check, so a discarded answer still lets paging
                // resume.
                isSearching = false
                if (!isFromSuggestion) {
                    dismissLoadingDialog()
                }
                // An answer for text the field no longer holds is stale: the request sent for the
                // new text answers in its place.
                if (search != binding.editTextSearch.text.toString()) return
                if (response.isSuccessful) {
                    val searchRequest: GetSearchResultRequest? = response.body()
                    // A 2xx answer must have a body, since !! throws otherwise.
                    if (searchRequest!!.statusResponse.isSuccess) {
                        val getItemsResult: GetSearchRequestResult =
                            searchRequest.getSearchRequestResult
                        val paginationResponse: PaginationResponse? =
                            getItemsResult.getHomeItemsModel.paginationResponse
                        // setting received value
                        searchResults = getItemsResult.getHomeItemsModel.getItemsRequestResult
                        currency = getItemsResult.currency

                        // configure list according to visible response
                        if (isFromSuggestion) {
                            binding.recyclerViewSearchSuggestion.visibility = View.VISIBLE
                            binding.linearLayoutSearchResult.visibility = View.GONE
                            populateSuggestionList(
                                searchResults!!, currency
                            )
                            // The search key shows every suggestion loaded so far, not this page only.
                            searchResults = suggestionAdapter!!.items
                        } else {
                            showSearchResults()
                        }
                        // The empty-result label follows searchResults, which in the suggestion
                        // branch already covers every loaded suggestion.
                        if (searchResults == null || searchResults!!.size == 0) {
                            binding.textViewNoResult.visibility = View.VISIBLE
                        } else {
                            binding.textViewNoResult.visibility = View.GONE
                        }
                        // For example, page 2 of 2 sets isLastPage and stops paging, while page 1
                        // of 3 leaves paging open with currentPage at 2. The response must include
                        // pagination, because !! throws otherwise.
                        if (paginationResponse!!.currentPage >= paginationResponse.itemTotalPages) {
                            isLastPage = true
                        } else {
                            isLastPage = false
                            currentPage = paginationResponse.currentPage + 1
                        }
                    } else {
                        Toast.makeText(
                            applicationContext,
                            searchRequest.statusResponse.otherTxt,
                            Toast.LENGTH_LONG
                        ).show()
                    }
                } else {
                    // A 401 answer leaves the views and held results unchanged and shows no
                    // message; any other error hides both lists.
                    if (response.code() != 401) {
                        clearSearchResults()
                        Toast.makeText(
                            applicationContext,
                            getString(R.string.msg_some_error_happens),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }

            // A failed request hides both lists and empties searchResults, so the next search key
            // press sends a fresh request.
            override fun onFailure(call: Call<GetSearchResultRequest?>, t: Throwable) {
                isSearching = false
                clearSearchResults()
                if (!isFromSuggestion) {
                    dismissLoadingDialog()
                }
                AppSharedMethods.handleOnFailureMessage(this@SearchActivity, t)
            }
        })
    }

    /**
     * Clear the search result view
     */
    private fun clearSearchResults() {
        // Only visibility and searchResults change here; the adapters, currentPage and isLastPage
        // keep their values until the next page-1 request.
        binding.recyclerViewSearchSuggestion.visibility = View.GONE
        searchResults = emptyList()
        binding.linearLayoutSearchResult.visibility = View.GONE
    }

    /**
     * @param result            [GetItemByIdRequestResult] contains item details
     * @param isFromSuggestion  Suggestion box item selected
     * This method is used to show item dialog
     */
    private fun showItemDetailsDialog(
        result: GetItemByIdRequestResult,
        isFromSuggestion: Boolean
    ) {
        // Builds a new dialog on every call and reassigns the activity-level view fields, so the
        // cart callbacks always update the dialog opened last.
        val builder = AlertDialog.Builder(this, 0)
        val sheetView = LayoutInflater.from(this).inflate(R.layout.dialog_item_details, null)
        builder.setView(sheetView)
        itemDetailsDialog = builder.create()
        val progressBar = sheetView.findViewById<ProgressBar>(R.id.progressBar_loading)
        val itemNameTextView = sheetView.findViewById<TextView>(R.id.textView_item_name)
        newPriceTextView = sheetView.findViewById(R.id.textView_new_price)
        oldPriceTextView = sheetView.findViewById(R.id.textView_old_price)
        val reduceImageView = sheetView.findViewById<ImageView>(R.id.imageView_reduce)
        val quantityTextView = sheetView.findViewById<TextView>(R.id.textView_quantity)
        val incrementImageView = sheetView.findViewById<ImageView>(R.id.imageView_increase)
        val expiryDateLayout = sheetView.findViewById<LinearLayout>(R.id.linearLayout_expiry_date)
        val expiryDateTextView = sheetView.findViewById<TextView>(R.id.textView_expiry_date)
        val itemDetailTextView = sheetView.findViewById<TextView>(R.id.textView_item_detail)
        addToCartButton = sheetView.findViewById(R.id.button_add_to_cart)
        quantityLayout = sheetView.findViewById(R.id.relativeLayout_quantity)
        unitSpinner = sheetView.findViewById(R.id.spinner_unit)
        itemUnitTextView = sheetView.findViewById(R.id.textView_item_unit)
        val barcodeMessageLinearLayout = sheetView.findViewById<LinearLayout>(R.id.linearLayout_barcode_message)
        barcodeMessageLinearLayout.visibility = View.GONE
        // The dialog describes only the first item of the result, matching the single-item lookup
        // in fetchItemByIdRequest.
        val item = result.getItemsRequestResult[0]

        /**
         * Image slider
         */
        val similarItemsLinearLayout = sheetView.findViewById<LinearLayout>(R.id.linearLayout_similar_items)
        val similarItemsRecyclerView = sheetView.findViewById<RecyclerView>(R.id.recyclerView_similar_items)
        val zoomLevelPhotoImageView = sheetView.findViewById<ImageView>(R.id.imageView_expand_photo)
        // The main photo comes first, then photo02 and photo03 when present. Inserting at index 1
        // with one element already in the list is the same as appending.
        val imagesList: MutableList<String> = ArrayList()
        imagesList.add(0, item.photoUrl)
        if (item.photo02 != null) {
            imagesList.add(1, item.photo02!!)
        }
        if (item.photo03 != null) {
            imagesList.add(item.photo03!!)
        }

        val photoSliderView = sheetView.findViewById<CardSliderViewPager>(R.id.cardSliderViewPager)
        photoSliderView.adapter = ProductImageAdapter(imagesList, this)
        // Opens a full preview of the slide on screen, and only when that slide index lies within
        // the image list.
        zoomLevelPhotoImageView.setOnClickListener {
            Log.d(logTag, "showItemDetailsDialog:onClick:currentItem " + photoSliderView.currentItem)
            if (imagesList.size > 0) {
                if (photoSliderView.currentItem <= (imagesList.size - 1)) {
                    val previewImageFragment = PreviewImageFragment()
                    previewImageFragment.setImageUrl(imagesList[photoSliderView.currentItem])
                    previewImageFragment.show(supportFragmentManager, PreviewImageFragment::class.java.simpleName)
                }
            }
        }
        // Without a description, the detail view keeps the visibility set in the layout.
        if (item.description != null) {
            itemDetailTextView.visibility = View.VISIBLE
            itemDetailTextView.text = item.description
        }
        if (item.expireDate != null) {
            expiryDateLayout.visibility = View.VISIBLE
            expiryDateTextView.text = item.expireDate
        } else {
            expiryDateLayout.visibility = View.GONE
        }
        itemNameTextView.text = item.name
        if (item.hasOffer) {
            oldPriceTextView.visibility = View.VISIBLE
            oldPriceTextView.text = TextUtils.concat(item.price.toString(), " ", result.currency).toString()
            oldPriceTextView.paintFlags = oldPriceTextView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            oldPriceTextView.visibility = View.GONE
        }
        // The counter is preset from itemCount only when the item is marked as in the cart;
        // otherwise it keeps the layout's text.
        if (item.addedToCart != null) {
            if (item.addedToCart!!) {
                quantityTextView.text = item.itemCount!!.toString()
            }
        }
        newPriceTextView.text =
            TextUtils.concat(item.finalPrice.toString(), " ", result.currency).toString()
        itemUnitTextView.text = item.unitName
        val units = item.units
        // units must be non-null, because !! throws otherwise; the spinner, its listener and the
        // add button all index this same list.
        unitSpinner.adapter = UnitSpinnerAdapter(units!!)
        // Installed before the selection below so that the selection's callback fills the unit
        // label and prices and sets selectedUnitId.
        unitSpinner.onItemSelectedListener = UnitSelectedListener(
            units,
            this,
            itemDetailTextView,
            result,
            item,
            quantityTextView
        )

        // Updating attributes according to data received
        val addedUnitId = item.addedUnitId
        // Preselects the unit the item was added with. For unit ids [5, 7, 9] and addedUnitId 7
        // the index is 1; with no match it stays 0, and with duplicate ids the last match wins.
        if (addedUnitId == null) {
            unitSpinner.setSelection(0)
        } else {
            val itemUnits = item.units
            if (itemUnits == null) {
                unitSpinner.setSelection(0)
            } else {
                var defaultSelection = 0
                for (index in 0 until itemUnits.size) {
                    val unit = itemUnits[index]
                    if (addedUnitId == unit.unitId) {
                        defaultSelection = index
                    }
                }
                unitSpinner.setSelection(defaultSelection)
            }
        }
        // A null or zero count shows the add button; any other count shows the quantity controls
        // instead.
        if (item.itemCount == null || item.itemCount == 0) {
            addToCartButton.visibility = View.VISIBLE
            addToCartButton.setOnClickListener{
                // Adds one of the unit currently shown in the spinner, read when the button is
                // pressed rather than when the dialog opened.
                val selectedUnit = units[unitSpinner.selectedItemPosition]
                addItemToCart(
                    item,
                    item.id.toString(),
                    "1",
                    selectedUnit.unitId.toString(),
                    quantityTextView
                )
            }
            quantityLayout.visibility = View.INVISIBLE
        } else {
            addToCartButton.visibility = View.INVISIBLE
            quantityLayout.visibility = View.VISIBLE
        }
        // Sends the counter plus one with selectedUnitId. The counter text must parse as an
        // integer, and the controls switch before the server answers.
        incrementImageView.setOnClickListener{
            if (AppSharedMethods.isNetworkConnected(this)) {
                val newQuantityValue = quantityTextView.text.toString().toInt() + 1
                addToCartButton.visibility = View.INVISIBLE
                quantityLayout.visibility = View.VISIBLE
                val selectedUnit = units[unitSpinner.selectedItemPosition]
                updateItemQuantity(
                    item, item.id.toString(), newQuantityValue.toString(),
                    selectedUnitId.toString(), quantityTextView
                )
            } else {
                Toast.makeText(
                    HappyHomeApp.getInstance()!!.applicationContext,
                    getString(R.string.msg_check_network_connection), Toast.LENGTH_LONG
                ).show()
            }
        }
        reduceImageView.setOnClickListener{
            if (AppSharedMethods.isNetworkConnected(this)) {
                val quantityValue = quantityTextView.text.toString().toInt()
                // Above 1 the quantity is reduced by one. At exactly 1 the item is removed instead
                // of being set to 0. The add button is re-armed with a handler that adds one of
                // the selected unit again, and shows once the remove succeeds.
                if (quantityValue > 1) {
                    val newQuantityValue = quantityValue - 1
                    val selectedUnit = units[unitSpinner.selectedItemPosition]
                    updateItemQuantity(
                        item, item.id.toString(), newQuantityValue.toString(),
                        selectedUnitId.toString(), quantityTextView
                    )
                } else if (quantityValue == 1) {
                    addToCartButton.setOnClickListener {
                            val selectedUnit = units[unitSpinner.selectedItemPosition]
                            addToCartButton.visibility = View.INVISIBLE
                            quantityLayout.visibility = View.VISIBLE
                            addItemToCart(
                                item,
                                item.id.toString(),
                                "1",
                                selectedUnit.unitId.toString(),
                                quantityTextView
                            )
                    }
                    removeItemFromCart(item, item.detailId.toString(),quantityTextView)
                }
            } else {
                Toast.makeText(
                    HappyHomeApp.getInstance()!!.applicationContext,
                    getString(R.string.msg_check_network_connection), Toast.LENGTH_LONG
                ).show()
            }
        }
        // Any successful cart change while the dialog was open reloads the current search from
        // its first page so the list reflects the new cart state. Suggestion dialogs only clear
        // the flag and do not reload.
        itemDetailsDialog.setOnCancelListener {
            // The cancel listener runs on back press or an outside tap, which
            // setCanceledOnTouchOutside enables below.
            if (pendingSearchRefresh) {
                if (!isFromSuggestion) {
                    currentPage = 1
                    sendSearchRequest(binding.editTextSearch.text.toString(), isFromSuggestion)
                }
                pendingSearchRefresh = false
            }
        }
        itemDetailsDialog.setCanceledOnTouchOutside(true)
        itemDetailsDialog.show()

        // adjusting dialog appearance
        val window = itemDetailsDialog.window
        // Applied after show so the window exists. The dialog spans the full width, sits at the
        // bottom and uses a transparent background.
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            window.setBackgroundDrawableResource(R.color.colorTrans)
            val params = window.attributes
            params.gravity = Gravity.BOTTOM
            window.attributes = params
        }
    }

    /**
     * This method is used to showing loading views
     */
    private fun showLoadingDialog() {
        // Creates the dialog only once; later calls reuse the same instance.
        if (loadingDialog == null) {
            loadingDialog = WaitingDialog(this)
        }
        loadingDialog!!.showDialog()
    }

    /**
     * This method is used to dismiss loading dialog
     */
    private fun dismissLoadingDialog() {
        // Does nothing if no request has created the dialog yet.
        if (loadingDialog != null) {
            loadingDialog!!.dismissDialog()
        }
    }

    /**
     * This method is used to get cart price value update
     */
    class CartPriceListener : OnCartTotalPriceUpdateInterface {
        override fun onCartTotalPriceUpdate(
            cartCount: Int,
            cartTotalPrice: Double,
            totalPrice: Double,
            totalQuantity: Int,
            discountAvailable: Boolean
        ) {
        }
    }

    /** Override method resides here   */

    override fun onCreate(savedInstanceState: Bundle?) {
        // The order matters: setupListeners reads binding, which bindLayout assigns.
        super.onCreate(savedInstanceState)
        applyStatusBarStyle()
        bindLayout()
        setupListeners()
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(MyContextWrapper.wrap(newBase!!, ""))
    }

    /**
     * Calling API to update the quantity of an item in the cart
     */
    private fun updateItemQuantity(
        item: GetItemsRequestResult,
        itemId: String,
        quantityValue: String,
        mUnitId: String,
        quantityTextView: TextView
    ) {
        // Shared by the increment and reduce buttons and by a unit change in the spinner. It sends
        // the order, item, new quantity and unit id.
        showLoadingDialog()

        // global api client object
        val apiEndPoints: ApiEndpoints = HappyHomeApp.getApiService()!!

        // sending update item quantity request
        val updateQuantityCall = apiEndPoints.updateItemQuantity(
            intent.getStringExtra(
                "com.aldetra.captaindokanjomla.ORDER_ID"
            ), itemId, quantityValue, mUnitId
        )
        updateQuantityCall.enqueue(object : Callback<UpdateItemQuantityRequest?> {
            override fun onResponse(
                call: Call<UpdateItemQuantityRequest?>,
                response: Response<UpdateItemQuantityRequest?>
            ) {
                dismissLoadingDialog()
                if (response.isSuccessful) {
                    val updateQuantityRequest = response.body()
                    if (updateQuantityRequest != null) {

                        Log.d(logTag, "addToCartRequestCall:onResponse " + Gson().toJson(updateQuantityRequest))

                        val statusInfo: Status = updateQuantityRequest.status
                        Toast.makeText(
                            HappyHomeApp.getInstance()!!.applicationContext,
                            statusInfo.otherTxt,
                            Toast.LENGTH_LONG
                        ).show()

                        // On success the item is marked as in the cart with the new count and
                        // unit, and the counter shows the confirmed value; on failure the counter
                        // keeps its old value.
                        if (statusInfo.isSuccess) {
                            pendingSearchRefresh = true
                            item.addedToCart = true
                            item.itemCount = quantityValue.toInt()
                            item.addedUnitId = mUnitId.toLong()
                            quantityTextView.text = quantityValue
                        }
                    } else {
                        Toast.makeText(
                            HappyHomeApp.getInstance()!!.applicationContext,
                            getString(R.string.msg_some_error_happens),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                } else {
                    // A non-2xx answer is only logged, and the counter keeps its previous value.
                    Log.d(logTag, "addToCartRequestCall:onResponse $response")
                }
            }


            override fun onFailure(call: Call<UpdateItemQuantityRequest?>, t: Throwable) {
                dismissLoadingDialog()
                Log.d(logTag, "addToCartRequestCall:onFailure $t")
                AppSharedMethods.handleOnFailureMessage(this@SearchActivity, t)
            }
        })
    }

    /**
     * Show search result in result view
     */
    private fun showSearchResults() {
        // Switches from the suggestion list to the grid and fills it from searchResults;
        // currentPage and itemAdapter decide whether the grid is rebuilt or appended to.
        binding.recyclerViewSearchSuggestion.visibility = View.GONE
        binding.linearLayoutSearchResult.visibility = View.VISIBLE
        populateItemsGrid(searchResults!!, currency)
        // The count is of every row in the grid, the pages loaded before included.
        binding.textViewResultNo.text = itemAdapter!!.itemCount.toString()
    }

    /**
     * LAUNCHER INSTANCE CREATION
     */
    companion object Launcher {
        /**
         * @param activity [Activity] context
         * @return Returns [Intent] object
         */
        fun createIntent(activity: Activity): Intent {
            // The returned intent has no extras, so the caller has to add the ORDER_ID extra that
            // this activity reads for the header and every request.
            return Intent(activity, SearchActivity::class.java)
        }
    }
}
