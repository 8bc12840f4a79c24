/*
 * Runs off the main thread to read the list of owned in-app items from the billing service. It
 * passes each item to BillingClient.consumePurchase, which credits the matching clues.
 */
package dav.monirapps.codeword.billing;

import android.os.Bundle;
import android.os.RemoteException;

import dav.monirapps.codeword.data.ClueAmount;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class PurchasesTask implements Runnable{

    final BillingClient client;

    PurchasesTask(BillingClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        try {
            Bundle ownedItems = client.mService.a(3,
                    client.activity.getPackageName(),
                    "inapp",
                    (String) null);
            ArrayList<String> responseList
                    = ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
            // Each entry is a JSON string. A malformed entry throws JSONException to the outer
            // catch, which ends the loop, so later entries are not consumed on this run.
            if (responseList != null) {
                for (String thisResponse : responseList) {
                    JSONObject object = new JSONObject(thisResponse);
                    ClueAmount purchase = ClueAmount.fromKey(object.getString("productId"));
                    String purchaseToken = object.getString("purchaseToken");
                    // This runs on the worker thread, so crediting clues through AppSettings
                    // happens here too.
                    client.consumePurchase(purchaseToken, purchase);
                }
            }
        } catch (RemoteException | JSONException e) {
            e.printStackTrace();
        }
    }

}
