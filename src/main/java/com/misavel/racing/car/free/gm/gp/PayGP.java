/*
 * Connects a Google Play billing helper to the pay plugin framework. On activity creation it reads
 * a public key from app metadata and, only if one is found, builds a GooglePay instance whose
 * purchase callback forwards to the listener saved by pay. pay stores that listener and the
 * product, then starts a purchase of quantity 1, or reports failure at once when no helper exists.
 * Activity results and destroy are passed on to the helper when it exists, so onActivityCreate
 * must run before pay for any purchase to start.
 */
package com.misavel.racing.car.free.gm.gp;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.misavel.racing.car.free.billing.GooglePay;
import com.misavel.racing.car.free.gm.common.AbstractPayPlugin;
import com.misavel.racing.car.free.gm.common.IPayPlugin;
import com.misavel.racing.car.free.gm.common.PayManager;
import com.misavel.racing.car.free.gm.utils.PluginUtils;

public class PayGP extends AbstractPayPlugin
{
    private static final String KEY_IAP = "KEY_IAP";
    private static final String TAG = "PayGP";

    private String base64EncodedPublicKey;
    private String currentProduct;

    private GooglePay googleBilling;

    @Override
    public void onActivityCreate(Activity activity)
    {
        super.onActivityCreate(activity);

        // When the metadata has no key, googleBilling stays null and every later pay call fails
        // with quantity 0.
        base64EncodedPublicKey = PluginUtils.getMetaData(KEY_IAP);
        if (base64EncodedPublicKey != null)
            googleBilling = new GooglePay(activity, base64EncodedPublicKey, new GooglePay.PayResultListener() {
                @Override
                public void purchaseResult(boolean result, String itemId, int quantity) {
                    Log.i(TAG, "purchaseResult ======== " + itemId + result);
                    // payListener is only set in pay, so a purchase callback that arrives before
                    // any pay call is logged and dropped.
                    if (payListener != null)
                        payListener.onResult(result, itemId, quantity);
                }
            });
    }

    @Override
    public void onActivityDestroy()
    {
        super.onActivityDestroy();

        if (googleBilling != null)
            googleBilling.onDestroy();
    }

    @Override
    public void pay(String prodID, String price, String prodName, String ext, IPayPlugin.IPayListener payListener)
    {
        // Replaces any earlier listener, so only the most recent caller of pay receives the next
        // purchase result.
        this.payListener = payListener;
        currentProduct = prodID;

        // Without a helper the failure is reported synchronously, e.g. pay("coins", ...) calls
        // onResult(false, "coins", 0) before returning.
        if (googleBilling != null)
            googleBilling.Purchase(currentProduct, 1);
        else
            this.payListener.onResult(false, prodID, 0);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // The helper needs the result from the purchase screen to finish the flow and call
        // purchaseResult.
        if (googleBilling != null)
            googleBilling.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public String getPayChannelID() {
        return "gp";
    }

    @Override
    public int getPluginID() {
        return PayManager.PLUGINID_GOOGLE;
    }

    @Override
    public boolean getSettingSDKExit() {
        return true;
    }

    @Override
    public int getSupportedOperators() {
        return 0;
    }

    @Override
    public String getUMengChannelIDCompoundPrefix() {
        return "gp";
    }

    @Override
    protected String getUMengChannelPrefix() {
        return "gp";
    }

    @Override
    public boolean onApplicationExit()
    {
        return false;
    }
}
