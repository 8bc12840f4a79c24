// Stand-in billing service for tests: answers as a store where nothing is paid. The buy intent is
// refused as cancelled (RESPONSE_CODE 1, no BUY_INTENT), there are no purchases and no SKU details, and
// consuming is refused. Only a test's own setPrice / addOwnedPurchase give it prices or an owned
// purchase, which it then answers as the store would; an owned purchase can be consumed once. The app
// never creates it; a test binds it for the billing BIND intent.
package com.android.vending.billing;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UnpaidBillingService extends IInAppBillingService.Stub {

    private static final int RESULT_OK = 0;
    private static final int RESULT_USER_CANCELED = 1;
    private static final int RESULT_DEVELOPER_ERROR = 5;
    private static final int RESULT_ITEM_NOT_OWNED = 8;

    private final Map<String, Long> pricesMicros = new LinkedHashMap<>();
    /** Owned purchases: token to sku. */
    private final Map<String, String> ownedPurchases = new LinkedHashMap<>();

    /** Gives the sku a price, in millionths of the currency unit. */
    public synchronized void setPrice(String sku, long micros) {
        pricesMicros.put(sku, micros);
    }

    /** Makes the sku owned under the purchase token. */
    public synchronized void addOwnedPurchase(String sku, String token) {
        ownedPurchases.put(token, sku);
    }

    @Override
    public synchronized Bundle a(int apiVersion, String packageName, String sku, String type,
                                 String developerPayload) {
        Bundle result = new Bundle();
        result.putInt("RESPONSE_CODE", RESULT_USER_CANCELED);
        return result;
    }

    @Override
    public synchronized Bundle a(int apiVersion, String packageName, String type, String continuationToken) {
        ArrayList<String> items = new ArrayList<>();
        ArrayList<String> data = new ArrayList<>();
        if ("inapp".equals(type)) {
            for (Map.Entry<String, String> purchase : ownedPurchases.entrySet()) {
                JSONObject json = new JSONObject();
                try {
                    json.put("packageName", packageName);
                    json.put("productId", purchase.getValue());
                    json.put("purchaseToken", purchase.getKey());
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                items.add(purchase.getValue());
                data.add(json.toString());
            }
        }
        Bundle result = new Bundle();
        result.putInt("RESPONSE_CODE", RESULT_OK);
        result.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", items);
        result.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
        return result;
    }

    @Override
    public synchronized Bundle a(int apiVersion, String packageName, String type, Bundle skusBundle) {
        Bundle result = new Bundle();
        ArrayList<String> skus = skusBundle == null ? null : skusBundle.getStringArrayList("ITEM_ID_LIST");
        if (skus == null) {
            result.putInt("RESPONSE_CODE", RESULT_DEVELOPER_ERROR);
            return result;
        }
        ArrayList<String> details = new ArrayList<>();
        if ("inapp".equals(type)) {
            for (String sku : skus) {
                Long micros = pricesMicros.get(sku);
                if (micros == null) {
                    continue;
                }
                JSONObject json = new JSONObject();
                try {
                    json.put("productId", sku);
                    json.put("type", type);
                    json.put("price_amount_micros", micros.longValue());
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                details.add(json.toString());
            }
        }
        result.putInt("RESPONSE_CODE", RESULT_OK);
        result.putStringArrayList("DETAILS_LIST", details);
        return result;
    }

    @Override
    public synchronized int b(int apiVersion, String packageName, String purchaseToken) {
        if (purchaseToken != null && ownedPurchases.remove(purchaseToken) != null) {
            return RESULT_OK;
        }
        return RESULT_ITEM_NOT_OWNED;
    }
}
