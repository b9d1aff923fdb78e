/*
 * Ties the billing_fragment_game layout to three bound variables: a GameViewModel, a TypedArray of
 * gas tank images and a GameFragment. The constructor stores the seven views once in final fields,
 * and inflate and bind create or wrap the view tree through ViewDataBinding, using
 * DataBindingUtil's default component when none is given. The setters are abstract, so a concrete
 * subclass decides how a new value reaches the layout; the getters only read the protected fields.
 */
package com.cybenex.databinding;

import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.priritia.billing.GameViewModel;
import com.priritia.billing.ui.GameFragment;
import com.cybenex.R;

@SuppressWarnings("all")
public abstract class BillingFragmentGameBinding extends ViewDataBinding {
  @NonNull
  public final Button buyButton;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final Button driveButton;

  @NonNull
  public final ImageView freeOrPremium;

  @NonNull
  public final ImageView gasGauge;

  @NonNull
  public final TextView textViewLp;

  @NonNull
  public final TextView titleView;

  /**
   * Read by getGvm; only a subclass's setGvm can assign it, so it is null until one does, and the
   * same holds for the two fields below.
   */
  @Bindable
  protected GameViewModel mGvm;

  @Bindable
  protected TypedArray mGasTankImages;

  @Bindable
  protected GameFragment mGameFragment;

  protected BillingFragmentGameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buyButton, ConstraintLayout constraintLayout, Button driveButton,
      ImageView freeOrPremium, ImageView gasGauge, TextView textViewLp, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buyButton = buyButton;
    this.constraintLayout = constraintLayout;
    this.driveButton = driveButton;
    this.freeOrPremium = freeOrPremium;
    this.gasGauge = gasGauge;
    this.textViewLp = textViewLp;
    this.titleView = titleView;
  }

  public abstract void setGvm(@Nullable GameViewModel gvm);

  @Nullable
  public GameViewModel getGvm() {
    return mGvm;
  }

  public abstract void setGasTankImages(@Nullable TypedArray gasTankImages);

  @Nullable
  public TypedArray getGasTankImages() {
    return mGasTankImages;
  }

  public abstract void setGameFragment(@Nullable GameFragment gameFragment);

  @Nullable
  public GameFragment getGameFragment() {
    return mGameFragment;
  }

  @NonNull
  public static BillingFragmentGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BillingFragmentGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing this layout's id makes the returned object a binding for billing_fragment_game; the
    // explicit type argument fixes the generic return type of inflateInternal.
    return ViewDataBinding.<BillingFragmentGameBinding>inflateInternal(inflater, R.layout.billing_fragment_game, root, attachToRoot, component);
  }

  @NonNull
  public static BillingFragmentGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BillingFragmentGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, no parent supplies layout params and the caller
    // attaches the root view.
    return ViewDataBinding.<BillingFragmentGameBinding>inflateInternal(inflater, R.layout.billing_fragment_game, null, false, component);
  }

  public static BillingFragmentGameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BillingFragmentGameBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which layout the view must belong to; the result is then
    // cast to this type.
    return (BillingFragmentGameBinding)bind(component, view, R.layout.billing_fragment_game);
  }
}
