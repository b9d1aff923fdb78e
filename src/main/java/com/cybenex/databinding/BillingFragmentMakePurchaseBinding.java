/*
 * Binds the billing_fragment_make_purchase layout, a help Button, a RecyclerView and a TextView,
 * to one variable of type MakePurchaseViewModel. The constructor fixes the views in final fields,
 * and the view model sits in a protected @Bindable field that only getMpvm reads; setMpvm is
 * abstract, so a concrete subclass carries the value into the layout. The overloads without a
 * component use DataBindingUtil's default one and reach ViewDataBinding with this layout's id.
 */
package com.cybenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.priritia.billing.MakePurchaseViewModel;
import com.cybenex.R;

@SuppressWarnings("all")
public abstract class BillingFragmentMakePurchaseBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonBillingHelpLP;

  @NonNull
  public final RecyclerView inappInventory;

  @NonNull
  public final TextView textViewLp;

  /**
   * Null until a subclass's setMpvm assigns it, so getMpvm can return null.
   */
  @Bindable
  protected MakePurchaseViewModel mMpvm;

  protected BillingFragmentMakePurchaseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button buttonBillingHelpLP, RecyclerView inappInventory,
      TextView textViewLp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonBillingHelpLP = buttonBillingHelpLP;
    this.inappInventory = inappInventory;
    this.textViewLp = textViewLp;
  }

  public abstract void setMpvm(@Nullable MakePurchaseViewModel mpvm);

  @Nullable
  public MakePurchaseViewModel getMpvm() {
    return mMpvm;
  }

  @NonNull
  public static BillingFragmentMakePurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BillingFragmentMakePurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null; when attachToRoot is false it is only used to supply layout params for the
    // inflated root.
    return ViewDataBinding.<BillingFragmentMakePurchaseBinding>inflateInternal(inflater, R.layout.billing_fragment_make_purchase, root, attachToRoot, component);
  }

  @NonNull
  public static BillingFragmentMakePurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BillingFragmentMakePurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload called with a null root and attachToRoot false.
    return ViewDataBinding.<BillingFragmentMakePurchaseBinding>inflateInternal(inflater, R.layout.billing_fragment_make_purchase, null, false, component);
  }

  public static BillingFragmentMakePurchaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BillingFragmentMakePurchaseBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (BillingFragmentMakePurchaseBinding)bind(component, view, R.layout.billing_fragment_make_purchase);
  }
}
