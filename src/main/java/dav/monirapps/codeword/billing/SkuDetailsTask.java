/*
 * Runs off the main thread to fetch details for the keys BillingClient placed in skuDetails. It
 * stores each item's price in the client's prices map, keyed by ClueAmount.
 */
package dav.monirapps.codeword.billing;

import android.os.Bundle;
import android.os.RemoteException;

import dav.monirapps.codeword.data.ClueAmount;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class SkuDetailsTask implements Runnable{

    final BillingClient client;

    SkuDetailsTask(BillingClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        try{
            Bundle requestedSkuDetails = client.mService.a(
                    3,
                    client.activity.getPackageName(),
                    "inapp",
                    client.skuDetails);

            ArrayList<String> responseList
                    = requestedSkuDetails.getStringArrayList("DETAILS_LIST");
            if (responseList != null) {
                for (String thisResponse : responseList) {
                    JSONObject object = null;
                    // Parsing is caught per entry, so a bad entry is skipped while the remaining
                    // entries are still priced.
                    try {
                        object = new JSONObject(thisResponse);
                        String productId = object.getString("productId");
                        // Prices arrive in micro-units, so dividing by one million turns 1990000
                        // into 1.99.
                        double priceInUSD = Long.parseLong(object.getString("price_amount_micros")) / 1000000d;
                        client.prices.put(ClueAmount.fromKey(productId), priceInUSD);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

}
