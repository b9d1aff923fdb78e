/*
 * Maps the make purchase layout's views into the binding's fields and accepts the mpvm variable
 * without binding any expression to it. The constructor scans the root view once into a four-slot
 * array and hands the button, list and text view to the base class. setVariable routes the mpvm id
 * to setMpvm, which only stores the model, and every pending-binding hook here does nothing.
 */
package com.cybenex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.cybenex.BR;
import com.cybenex.R;
import com.priritia.billing.MakePurchaseViewModel;

/**
 * Concrete binding for billing_fragment_make_purchase, as data binding would generate it. The
 * layout binds no expression to mpvm; the fragment fills the list itself.
 */
@SuppressWarnings("all")
public class BillingFragmentMakePurchaseBindingImpl extends BillingFragmentMakePurchaseBinding {
  /**
   * Ties each view id to its slot in the array that mapBindings fills; the highest slot, 3, is why
   * the constructor asks for an array of 4.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.textViewLp, 1);
    sViewsWithIds.put(R.id.buttonBillingHelpLP, 2);
    sViewsWithIds.put(R.id.inapp_inventory, 3);
  }

  public BillingFragmentMakePurchaseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private BillingFragmentMakePurchaseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts must match the slots above: 2 is the help button, 3 the list and 1 the LP text.
    // The 0 is the count of observed fields, which agrees with onFieldChange returning false.
    super(bindingComponent, root, 0, (Button) bindings[2], (RecyclerView) bindings[3], (TextView) bindings[1]);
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
    // Any other id returns false, which tells the caller this layout has no such variable.
    if (variableId == BR.mpvm) {
      setMpvm((MakePurchaseViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setMpvm(@Nullable MakePurchaseViewModel mpvm) {
    // The model is only stored. executeBindings is empty, so setting a model changes no view.
    mMpvm = mpvm;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
