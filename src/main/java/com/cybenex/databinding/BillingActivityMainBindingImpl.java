/*
 * Binds the billing activity layout, which has a root and a fragment container but no variables or
 * observed fields, so every rebind method has nothing to do.
 */
package com.cybenex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.fragment.app.FragmentContainerView;

import com.cybenex.R;

/**
 * Concrete binding for billing_activity_main, as data binding would generate it: views only, no
 * variables.
 */
@SuppressWarnings("all")
public class BillingActivityMainBindingImpl extends BillingActivityMainBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // The container goes in slot 1 of the bindings array and slot 0 holds the root, hence two
    // slots below.
    sViewsWithIds.put(R.id.nav_host_fragment, 1);
  }

  public BillingActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  private BillingActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 0 observed fields; the root is cast to LinearLayout and slot 1 to
    // FragmentContainerView, so these casts must match the layout's view types.
    super(bindingComponent, root, 0, (LinearLayout) bindings[0], (FragmentContainerView) bindings[1]);
    setRootTag(root);
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // With no variables, every id, BR._all included, is refused.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
