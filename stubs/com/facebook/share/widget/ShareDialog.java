// Stand-in for the Facebook share dialog: shares the link through the system share sheet (an
// ACTION_SEND text/plain chooser started for a result). The callback manager hands that result to
// the registered callback: RESULT_OK is a success, RESULT_CANCELED a cancel, anything else an error.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;

public class ShareDialog {

    /** The request code the share sheet is started with. */
    public static final int REQUEST_CODE = 0xface;

    private final Activity activity;
    private boolean shouldFailOnDataError;
    private FacebookCallback<Sharer.Result> callback;

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    /** When set, content without a link is reported to the callback as an error. */
    public void setShouldFailOnDataError(boolean shouldFailOnDataError) {
        this.shouldFailOnDataError = shouldFailOnDataError;
    }

    public void registerCallback(CallbackManager callbackManager,
                                 final FacebookCallback<Sharer.Result> callback) {
        this.callback = callback;
        callbackManager.registerHandler(REQUEST_CODE, (resultCode, data) -> {
            if (resultCode == Activity.RESULT_OK) {
                callback.onSuccess(new Sharer.Result());
            } else if (resultCode == Activity.RESULT_CANCELED) {
                callback.onCancel();
            } else {
                callback.onError(new FacebookException("share ended with result " + resultCode));
            }
        });
    }

    public void show(ShareLinkContent content) {
        if (content.getContentUrl() == null) {
            if (shouldFailOnDataError && callback != null) {
                callback.onError(new FacebookException("the shared content has no link"));
            }
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, content.getContentUrl().toString());
        if (content.getContentTitle() != null) {
            send.putExtra(Intent.EXTRA_SUBJECT, content.getContentTitle());
        }
        try {
            activity.startActivityForResult(Intent.createChooser(send, content.getContentTitle()), REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            if (callback != null) {
                callback.onError(new FacebookException("no app can share the link"));
            }
        }
    }
}
