/*
 * Gives data binding the binding class for each of the app's three billing layouts, and turns tags
 * and variable ids back into layout ids and names. A view is bound only when the requested layout
 * id and its root tag name the same layout; anything else yields null, so the merged mapper can
 * try its other mappers.
 */
package com.cybenex;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cybenex.databinding.BillingActivityMainBindingImpl;
import com.cybenex.databinding.BillingFragmentGameBindingImpl;
import com.cybenex.databinding.BillingFragmentMakePurchaseBindingImpl;

/**
 * Maps this app's binding layouts to their bindings, as data binding would generate it. Each
 * layout's root carries the tag "layout/&lt;name&gt;_0".
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The index equals the BR id, so BR.gvm (3) maps to "gvm"; this order has to stay in step with
   * BR.
   */
  private static final String[] BR_NAMES = {"_all", "gameFragment", "gasTankImages", "gvm", "mpvm"};

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    Object tag = view.getTag();
    if (layoutId == R.layout.billing_activity_main && "layout/billing_activity_main_0".equals(tag)) {
      return new BillingActivityMainBindingImpl(component, view);
    }
    if (layoutId == R.layout.billing_fragment_game && "layout/billing_fragment_game_0".equals(tag)) {
      return new BillingFragmentGameBindingImpl(component, view);
    }
    if (layoutId == R.layout.billing_fragment_make_purchase && "layout/billing_fragment_make_purchase_0".equals(tag)) {
      return new BillingFragmentMakePurchaseBindingImpl(component, view);
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // None of these layouts has a merge root, so the multi-view form never binds.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if ("layout/billing_activity_main_0".equals(tag)) {
      return R.layout.billing_activity_main;
    }
    if ("layout/billing_fragment_game_0".equals(tag)) {
      return R.layout.billing_fragment_game;
    }
    if ("layout/billing_fragment_make_purchase_0".equals(tag)) {
      return R.layout.billing_fragment_make_purchase;
    }
    // 0 means the tag names none of these layouts.
    return 0;
  }

  @Override
  public String convertBrIdToString(int id) {
    return id >= 0 && id < BR_NAMES.length ? BR_NAMES[id] : null;
  }
}
