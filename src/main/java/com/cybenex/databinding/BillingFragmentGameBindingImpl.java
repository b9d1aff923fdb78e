/*
 * Binds the game fragment layout to three variables: the view model, the gauge images and the
 * fragment. Each setter marks the binding dirty and asks for a rebind. executeBindings then reads
 * the view model's gas level LiveData, keeps observing it as local field 0, and sets the gauge
 * image and both button listeners. A change to that LiveData arrives in onFieldChange, which marks
 * the binding dirty again.
 */
package com.cybenex.databinding;

import android.content.res.TypedArray;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import com.cybenex.BR;
import com.cybenex.R;
import com.priritia.billing.GameViewModel;
import com.priritia.billing.ui.GameFragment;

/**
 * Concrete binding for billing_fragment_game, as data binding would generate it:
 * gas_gauge shows gasTankImages[gvm.gasUnitsRemaining], drive_button calls gameFragment.drive()
 * and buy_button calls gameFragment.purchase(view).
 */
@SuppressWarnings("all")
public class BillingFragmentGameBindingImpl extends BillingFragmentGameBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // These are slots 1 to 6; slot 0 is the ConstraintLayout root, so there are seven slots in
    // all.
    sViewsWithIds.put(R.id.title_view, 1);
    sViewsWithIds.put(R.id.textViewLp, 2);
    sViewsWithIds.put(R.id.gas_gauge, 3);
    sViewsWithIds.put(R.id.free_or_premium, 4);
    sViewsWithIds.put(R.id.drive_button, 5);
    sViewsWithIds.put(R.id.buy_button, 6);
  }

  private boolean mDirty;

  public BillingFragmentGameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private BillingFragmentGameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The slots go to the base constructor in its own order, buy button first; 1 is the count of
    // observed fields.
    super(bindingComponent, root, 1, (Button) bindings[6], (ConstraintLayout) bindings[0], (Button) bindings[5],
        (ImageView) bindings[4], (ImageView) bindings[3], (TextView) bindings[2], (TextView) bindings[1]);
    setRootTag(root);
    // The binding is dirty from the start, so the first pass binds whatever variables are set by
    // then.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    mDirty = true;
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    return mDirty;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (variableId == BR.gvm) {
      setGvm((GameViewModel) variable);
    } else if (variableId == BR.gasTankImages) {
      setGasTankImages((TypedArray) variable);
    } else if (variableId == BR.gameFragment) {
      setGameFragment((GameFragment) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  public void setGvm(@Nullable GameViewModel gvm) {
    mGvm = gvm;
    invalidateAll();
  }

  @Override
  public void setGasTankImages(@Nullable TypedArray gasTankImages) {
    mGasTankImages = gasTankImages;
    invalidateAll();
  }

  @Override
  public void setGameFragment(@Nullable GameFragment gameFragment) {
    mGameFragment = gameFragment;
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0: gvm.gasUnitsRemaining
    mDirty = true;
    return true;
  }

  @Override
  protected void executeBindings() {
    // Cleared before binding, so a change that arrives during this pass marks the binding dirty
    // again.
    mDirty = false;
    LiveData<Integer> level = mGvm == null ? null : mGvm.getGasUnitsRemaining();
    // Re-registers slot 0 on the current LiveData, so a new view model is observed and a null one
    // stops the observing.
    updateLiveDataRegistration(0, level);
    // Any missing piece leaves the previous image; a level of 2 shows the drawable at index 2 of
    // gasTankImages.
    if (mGasTankImages != null && level != null && level.getValue() != null) {
      gasGauge.setImageDrawable(mGasTankImages.getDrawable(level.getValue()));
    }
    // Captured so the listeners call the fragment of this pass; with no fragment, both listeners
    // are cleared.
    final GameFragment gameFragment = mGameFragment;
    driveButton.setOnClickListener(gameFragment == null ? null : v -> gameFragment.drive());
    buyButton.setOnClickListener(gameFragment == null ? null : gameFragment::purchase);
  }
}
