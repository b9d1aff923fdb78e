/*
 * Gives typed access to the two views of the billing_activity_main layout, a LinearLayout and a
 * FragmentContainerView, which the constructor stores once in final fields. The static inflate
 * methods build the view tree from the layout resource, while bind wraps a tree that already
 * exists. Both routes go through ViewDataBinding, and the overloads that take no component pass
 * DataBindingUtil's default component.
 */
package com.cybenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.cybenex.R;

@SuppressWarnings("all")
public abstract class BillingActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final FragmentContainerView navHostFragment;

  protected BillingActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout mainLayout, FragmentContainerView navHostFragment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainLayout = mainLayout;
    this.navHostFragment = navHostFragment;
  }

  @NonNull
  public static BillingActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Hands off to the four-argument overload so both share one inflation path; with attachToRoot
    // true the inflated tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BillingActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BillingActivityMainBinding>inflateInternal(inflater, R.layout.billing_activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static BillingActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BillingActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned binding's
    // root view to a hierarchy itself.
    return ViewDataBinding.<BillingActivityMainBinding>inflateInternal(inflater, R.layout.billing_activity_main, null, false, component);
  }

  public static BillingActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BillingActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    return (BillingActivityMainBinding)bind(component, view, R.layout.billing_activity_main);
  }
}
