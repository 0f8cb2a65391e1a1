/*
 * Maps the app's data-binding layouts to their generated binding classes for the Android data
 * binding runtime. A layout resource id is first turned into a local index through
 * layoutIdToIndex, and getDataBinder then checks the root view's tag before building the matching
 * binding. getLayoutId does the reverse lookup from a root tag to a layout id through
 * InnerLayoutIdLookup. collectDependencies adds the mappers of two libraries so their layouts and
 * BR ids resolve as well.
 */
package com.aldetra.captaindokanjomla;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import com.aldetra.captaindokanjomla.databinding.ActivitySearchBindingImpl;
import com.aldetra.captaindokanjomla.databinding.ItemInvoicePhotoBindingImpl;
import com.aldetra.captaindokanjomla.databinding.ItemProductPhotoSliderBindingImpl;
import com.aldetra.captaindokanjomla.databinding.ItemSearchSuggestionBindingImpl;
import com.aldetra.captaindokanjomla.databinding.ItemSimilarItemBindingImpl;
import com.aldetra.captaindokanjomla.databinding.ItemSweetMainBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Indices start at 1 because a SparseIntArray lookup returns 0 for a missing key, and 0 is read
   * as "not handled here".
   */
  private static final int ACTIVITY_ADD_ITEM = 1;
  private static final int ACTIVITY_SEARCH = 2;
  private static final int DIALOG_ADD_INVOICE = 3;
  private static final int DIALOG_CONVERT_ORDER_TO_CASH = 4;
  private static final int ITEM_INVOICE_PHOTO = 5;
  private static final int ITEM_PRODUCT_PHOTO_SLIDER = 6;
  private static final int ITEM_SEARCH_SUGGESTION = 7;
  private static final int ITEM_SIMILAR_ITEM = 8;
  private static final int ITEM_SWEET_MAIN = 9;

  /**
   * Only six of the nine indices are registered below, so only those six layouts can ever reach
   * the switch in getDataBinder.
   */
  private static final SparseIntArray layoutIdToIndex = new SparseIntArray(9);

  static {
    layoutIdToIndex.put(R.layout.activity_search, ACTIVITY_SEARCH);
    layoutIdToIndex.put(R.layout.item_invoice_photo, ITEM_INVOICE_PHOTO);
    layoutIdToIndex.put(R.layout.item_product_photo_slider, ITEM_PRODUCT_PHOTO_SLIDER);
    layoutIdToIndex.put(R.layout.item_search_suggestion, ITEM_SEARCH_SUGGESTION);
    layoutIdToIndex.put(R.layout.item_similar_item, ITEM_SIMILAR_ITEM);
    layoutIdToIndex.put(R.layout.item_sweet_main, ITEM_SWEET_MAIN);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unregistered layout id gives 0, skips the block and ends in a null return.
    int localizedLayoutId = layoutIdToIndex.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag on the root view names the layout variant; a view without one is rejected before
      // any binding is built.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  ACTIVITY_SEARCH: {
          // The tag must match the exact string exactly; a wrong tag throws instead of falling
          // through to null.
          if("layout/activity_search_0".equals(tag)) {
            return new ActivitySearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        case  ITEM_INVOICE_PHOTO: {
          if("layout/item_invoice_photo_0".equals(tag)) {
            return new ItemInvoicePhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_invoice_photo is invalid. Received: " + tag);
        }
        case  ITEM_PRODUCT_PHOTO_SLIDER: {
          if("layout/item_product_photo_slider_0".equals(tag)) {
            return new ItemProductPhotoSliderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_product_photo_slider is invalid. Received: " + tag);
        }
        case  ITEM_SEARCH_SUGGESTION: {
          if("layout/item_search_suggestion_0".equals(tag)) {
            return new ItemSearchSuggestionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_suggestion is invalid. Received: " + tag);
        }
        case  ITEM_SIMILAR_ITEM: {
          if("layout/item_similar_item_0".equals(tag)) {
            return new ItemSimilarItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_similar_item is invalid. Received: " + tag);
        }
        case  ITEM_SWEET_MAIN: {
          if("layout/item_sweet_main_0".equals(tag)) {
            return new ItemSweetMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_sweet_main is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup is done.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdToIndex.get(layoutId);
    // A known layout only gets its tag checked here; no case builds a binding from several root
    // views, so the method always ends in null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and a tag that is not in the table both give 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids that are not in InnerBrLookup come back as null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The runtime also consults these mappers, from the base adapters library and a library
    // module, for layouts and BR ids this one does not hold.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.github.islamkhsh.DataBinderMapperImpl());
    return result;
  }

  /**
   * Names of the BR ids of this module; no layout declares variables, so only _all is known.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(BR._all, "_all");
    }
  }

  /**
   * Root tags of the registered layouts, mapped back to their layout ids.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Each key must be the same string that getDataBinder compares against. For example
     * "layout/item_sweet_main_0" maps to R.layout.item_sweet_main.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/activity_search_0", R.layout.activity_search);
      sKeys.put("layout/item_invoice_photo_0", R.layout.item_invoice_photo);
      sKeys.put("layout/item_product_photo_slider_0", R.layout.item_product_photo_slider);
      sKeys.put("layout/item_search_suggestion_0", R.layout.item_search_suggestion);
      sKeys.put("layout/item_similar_item_0", R.layout.item_similar_item);
      sKeys.put("layout/item_sweet_main_0", R.layout.item_sweet_main);
    }
  }
}
