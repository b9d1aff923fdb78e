/*
 * Builds the game screen from a data-binding layout, starts a Tapjoy connection and shows the
 * player's Tapjoy currency balance in a text view. onCreateView inflates the layout, fetches the
 * billing data source from the application object, calls connectTapjoy and looks up the balance
 * view. onViewCreated then creates the GameViewModel and binds it, the gas tank images and the
 * fragment to the layout. The balance callback writes its text and amount into static fields,
 * which every instance shares, and posts mUpdateResults to the static Handler, which copies the
 * text into the view.
 */
package com.priritia.billing.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.tapjoy.TJConnectListener;
import com.tapjoy.TJGetCurrencyBalanceListener;
import com.tapjoy.Tapjoy;
import com.priritia.billing.BillingApplication;
import com.priritia.billing.GameViewModel;
import com.priritia.billing.core.BillingDataSource;
import com.cybenex.Common;
import com.cybenex.R;
import com.cybenex.databinding.BillingFragmentGameBinding;

import java.util.Hashtable;

/**
 * Displays information about the player's gas tank.
 */
public class GameFragment extends Fragment {

    private static final String TAG = GameFragment.class.getSimpleName();
    private BillingFragmentGameBinding binding;
    private GameViewModel gameViewModel;

    /**
     * Last balance reported by Tapjoy; stays 0 until a balance response arrives, and is shared by
     * every instance.
     */
    public static int money=0;
    /**
     * Reassigned on each onCreateView, so it refers to the most recently inflated view.
     */
    private static TextView moneyDisp;

    /**
     * Created with no arguments, so posted work runs on the looper of the thread that loads this
     * class.
     */
    static Handler mHandler = new Handler();
    /**
     * Raised by the balance callback and cleared once the view is written, so each response is
     * copied into the view only once.
     */
    static boolean updateText = false;
    private static String displayText;
    private static boolean isTapjoyIsAvailable;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        Log.v(TAG, "onCreateView");
        // attachToRoot is false because the fragment returns the root for the framework to attach.
        binding = DataBindingUtil.inflate(inflater, R.layout.billing_fragment_game, container, false);
        binding.setLifecycleOwner(this);


        //:: Create BillingDataSource
        BillingDataSource dataSource = BillingApplication
                .getInstance(getContext().getApplicationContext())
                .getBillingDataSource();
        //:: Connect Tapjoy
        connectTapjoy(getContext(), dataSource);

        //:: Display Points
        moneyDisp=(TextView)binding.getRoot().findViewById(R.id.textViewLp);

        return binding.getRoot();
    }

    public static void setTapjoyIsAvailable(boolean isAvailable){
        isTapjoyIsAvailable = isAvailable;
    }

    /**
     * Static so that the static balance callback can post it without holding a fragment instance.
     */
    static final Runnable mUpdateResults = new Runnable() {
        public void run() {
            updateResultsInUi();
        }
    };
    /**
     * Runs through mHandler rather than inside the Tapjoy callback, so the view is written on the
     * handler's thread.
     */
    private static void updateResultsInUi() {
        if(updateText){
            moneyDisp.setText(displayText);
            updateText = false;
        }
    }

    /**
     * Connects to Tapjoy and fetches the currency balance for display.
     */
    private static void connectTapjoy(Context context, BillingDataSource dataSource) {
        // Set before connecting; the view only receives displayText after updateText is raised.
        displayText = "Connecting to server...";
        Hashtable<String, Object> connectFlags = new Hashtable<String, Object>();
        if(Common.isDebuggable(context)){
            connectFlags.put("TJC_OPTION_ENABLE_LOGGING", "true");
        }
        // On non-debuggable builds the SDK's debug mode is switched off before connecting.
        if(!Common.isDebuggable(context)){
            Tapjoy.setDebugEnabled(false);
        }
        connectFlags.put("TJC_OPTION_ENABLE_LOGGING", "false");

        // The listener is called back once the connection succeeds or fails; only success goes on
        // to request a balance.
        Tapjoy.connect(
                context,
                "YOUR_TAPJOY_SDK_KEY",
                connectFlags,
                new TJConnectListener() { //:: Tapjoy connect Callback-- Start
                    @Override
                    public void onConnectSuccess() {
                        Log.d(TAG, "Tapjoy connect Success.");
                        // Marked available before the balance request, so the flag is set even if
                        // that request then fails.
                        setTapjoyIsAvailable(true);
                        Tapjoy.getCurrencyBalance(new TJGetCurrencyBalanceListener() {
                            @Override
                            public void onGetCurrencyBalanceResponse(String currencyName, int balance) {

                                // The text and the amount are stored before the post, so the
                                // runnable reads them already set. For example, a currency named
                                // Points with balance 120 gives "Points : 120" and money = 120.
                                updateText = true;
                                displayText = (currencyName + " : " + balance);
                                money=balance;
                                mHandler.post(mUpdateResults);
                            }

                            @Override
                            public void onGetCurrencyBalanceResponseFailure(String error) {
                                // Only logged; money and the shown text keep their earlier values.
                                Log.i("Tapjoy", "getCurrencyBalance error: " + error);
                            }
                        });
                    }

                    @Override
                    public void onConnectFailure() {
                        setTapjoyIsAvailable(false);
                    }
                } //:: Tapjoy connect Callback-- End

        );
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.v(TAG, "onViewCreated");
        // The factory supplies the repository that the view model is built from.
        GameViewModel.GameViewModelFactory factory = new GameViewModel.GameViewModelFactory(
                BillingApplication.getInstance(getContext()).getRepo()
        );
        // Scoped to this fragment, so a re-created view gets the same GameViewModel back.
        gameViewModel = new ViewModelProvider(this,factory).get(GameViewModel.class);

        TypedArray gasTankImages = getResources().obtainTypedArray(R.array.gas_tank_images);
        binding.setGasTankImages(gasTankImages);
        binding.setGvm(gameViewModel);
        // Exposes the fragment itself to the layout's binding expressions.
        binding.setGameFragment(this);
    }

    public void drive(){
        Log.d(TAG, "Drive");
        // All driving logic lives in the view model; the fragment only forwards the call.
        gameViewModel.drive();
    }

    /**
     * Opens the make purchase screen to buy more gas in the game.
     *
     * @param view The view that launched this nav action
     */
    public void purchase(View view) {
        // Needs a view inside this fragment's navigation host so the nav controller can be found.
        Navigation.findNavController(view).navigate(R.id.action_gameFragment_to_makePurchaseFragment);
    }


}
