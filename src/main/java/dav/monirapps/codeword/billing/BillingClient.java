/*
 * Connects an activity to the in-app billing service and drives purchases for ClueAmount items.
 * When the service connects, it starts two background tasks: PurchasesTask consumes each owned
 * item, and SkuDetailsTask fills a price map keyed by ClueAmount. Each operation first checks that
 * the service reference is set, so nothing happens before connection or after disconnection.
 */
package dav.monirapps.codeword.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.android.vending.billing.IInAppBillingService;

import dav.monirapps.codeword.data.AppSettings;
import dav.monirapps.codeword.data.ClueAmount;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class BillingClient implements ServiceConnection {

	/**
	 * Set in onServiceConnected and cleared in onServiceDisconnected. isDisconnected tests this
	 * for null.
	 */
	IInAppBillingService mService;

	/**
	 * Request bundle of item keys. It is written by querySkuDetails and read by SkuDetailsTask on
	 * its own thread.
	 */
	Bundle skuDetails;

	/**
	 * Holds ClueAmount keys mapped to Double prices. It stays empty until SkuDetailsTask has run.
	 */
	Map prices = new HashMap();

	Activity activity;

	public BillingClient(Activity activity){
		this.activity = activity;
	}

	public void launchPurchase(ClueAmount codeWordCase, Activity activity){
		if (!isDisconnected()){
			try {
				Bundle bundle = mService.a(3,
						this.activity.getPackageName(),
						codeWordCase.getKey(),
						"inapp",
						"1");
				// If the result has no BUY_INTENT, no purchase screen is started.
				PendingIntent pendingIntent = bundle.getParcelable("BUY_INTENT");
				// 15564 is the request code of the purchase result
				if (pendingIntent != null)
					activity.startIntentSenderForResult(pendingIntent.getIntentSender(), 15564, new Intent(), 0, 0, 0);
			} catch (RemoteException | IntentSender.SendIntentException e) {
				e.printStackTrace();
			}
		}
	}

	public void consumePurchase(String purchaseToken, ClueAmount purchase){
		if (!isDisconnected()){
			try{
				// Clues are credited only when this returns 0; any other value leaves the count
				// unchanged.
				int response = mService.b(3, activity.getPackageName(), purchaseToken);
				if (response == 0){
					AppSettings.getInstance(activity).addClues(purchase.getValue());
				}
			} catch (RemoteException e){
				e.printStackTrace();
			}
		}
	}

	public boolean isDisconnected(){
		return (mService == null);
	}

	public Map getPrices(){
		return prices;
	}

	public void querySkuDetails(){
		if (!isDisconnected()) {
			ArrayList skuList = new ArrayList();
			ClueAmount[] values = ClueAmount.values();
			for (ClueAmount value : values)
				skuList.add(value.getKey());
			Bundle querySkus = new Bundle();
			querySkus.putStringArrayList("ITEM_ID_LIST", skuList);
			// Set before the thread starts because SkuDetailsTask reads it from the client instead
			// of receiving it.
			skuDetails = querySkus;
			Thread t = new Thread(new SkuDetailsTask(this));
			t.start();
		}
	}

	public void queryPurchases(){
		if (!isDisconnected()) {
			Thread t = new Thread(new PurchasesTask(this));
			t.start();
		}
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		// Assigned before the two queries, since both check isDisconnected and would otherwise do
		// nothing.
		mService = IInAppBillingService.Stub.a(service);
		queryPurchases();
		querySkuDetails();
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		mService = null;
	}

}
