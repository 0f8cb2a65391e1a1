/*
 * Exposes the search screen's views as typed, non-null, final fields, and offers static factories
 * that inflate or bind the activity_search layout. Every inflate form ends in
 * ViewDataBinding.inflateInternal with R.layout.activity_search. The forms without a component
 * pass DataBindingUtil.getDefaultComponent(). The bind forms cast whatever the base bind lookup
 * returns for that layout. The concrete subclass supplies each view from its id slot, so the
 * fields are set once in the constructor and never reassigned.
 */
package com.aldetra.captaindokanjomla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aldetra.captaindokanjomla.R;

/**
 * Binding for R.layout.activity_search, the item search screen. The LinearLayout root has no id,
 * so it is kept privately in the subclass.
 */
public abstract class ActivitySearchBinding extends ViewDataBinding {
  /**
   * Each view field is filled by the subclass from the slot that its id maps to.
   */
  @NonNull
  public final EditText editTextSearch;

  @NonNull
  public final ImageView imageViewBackNavigation;

  @NonNull
  public final LinearLayout linearLayoutSearchResult;

  @NonNull
  public final RecyclerView recyclerViewItems;

  @NonNull
  public final RecyclerView recyclerViewSearchSuggestion;

  @NonNull
  public final TextView textViewNoResult;

  @NonNull
  public final TextView textViewResultNo;

  @NonNull
  public final TextView textViewScreenName;

  /**
   * Views in alphabetical field order; each must line up with the cast at the same position in
   * the subclass constructor.
   */
  protected ActivitySearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editTextSearch, ImageView imageViewBackNavigation,
      LinearLayout linearLayoutSearchResult, RecyclerView recyclerViewItems,
      RecyclerView recyclerViewSearchSuggestion, TextView textViewNoResult,
      TextView textViewResultNo, TextView textViewScreenName) {
    // The subclass passes 0 as _localFieldCount because it observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.editTextSearch = editTextSearch;
    this.imageViewBackNavigation = imageViewBackNavigation;
    this.linearLayoutSearchResult = linearLayoutSearchResult;
    this.recyclerViewItems = recyclerViewItems;
    this.recyclerViewSearchSuggestion = recyclerViewSearchSuggestion;
    this.textViewNoResult = textViewNoResult;
    this.textViewResultNo = textViewResultNo;
    this.textViewScreenName = textViewScreenName;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The short forms add the default component and then defer to the deprecated overloads, so
    // every path reaches inflateInternal the same way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are passed straight through, so the caller decides whether the
    // inflated view joins root.
    return ViewDataBinding.<ActivitySearchBinding>inflateInternal(inflater, R.layout.activity_search, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the inflated view is returned detached from any
    // parent.
    return ViewDataBinding.<ActivitySearchBinding>inflateInternal(inflater, R.layout.activity_search, null, false, component);
  }

  public static ActivitySearchBinding bind(@NonNull View view) {
    // This uses the default component, like the short inflate forms.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from activity_search.
    return (ActivitySearchBinding)bind(component, view, R.layout.activity_search);
  }
}
