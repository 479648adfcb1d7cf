package com.mitavik.android.client.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProviders;

import com.mitavik.android.client.ParkViewModel;
import com.mitavik.android.client.R;
import com.mitavik.android.client.service.location.LocationService;

import io.mitavik.ui.activity.LoadableActivity;

/**
 * Simple base class for Client Activities that provides common functionality.
 */
public abstract class BaseActivity extends LoadableActivity {

    private static final String TAG = "BaseActivity";

    // Online Error codes
    public static final String ERROR_CODE_NO_INTERNET = "PM_NO_INTERNET";

    // Broadcasts
    public static final String BROADCAST_NO_INTERNET = "broadcast_no_internet";
    /**
     * Both actions are matched by exact string, so senders must use these constants. Only an
     * activity between onStart and onStop receives them.
     */
    public static final String BROADCAST_SESSION_ENDED = "broadcast_session_ended";

    private SessionEndedReceiver mSessionEndedReceiver;
    private NoInternetReceiver mNoInternetReceiver;
    /**
     * Non-null only while the dialog from showError(errorCode, ...) is up. Dismissing the dialog
     * clears it so a later no-internet error can open a new one.
     */
    private AlertDialog mNoInternetAlertDialog;

    private class NoInternetReceiver extends BroadcastReceiver {

        private static final String TAG = "NoInternetReceiver";

        /**
         * Runs on the main thread because the receiver is registered without a handler. It passes
         * no dismiss listener.
         */
        @Override
        public void onReceive(Context context, Intent intent) {

            Log.d(TAG, "Broadcast Received");

            // Show the no Internet alert dialog
            showError(ERROR_CODE_NO_INTERNET, null);
        }
    }

    private class SessionEndedReceiver extends BroadcastReceiver {

        private static final String TAG = "SessionEndedReceiver";

        /**
         * Only forwards to onSessionEnded, which by default just logs.
         */
        @Override
        public void onReceive(Context context, Intent intent) {

            Log.d(TAG, "Broadcast Received");

            // Pass control to a method that child classes can override
            onSessionEnded();
        }
    }

    /**
     * Interface used for Dismiss Error Dialog Listeners.
     */
    public interface OnDismissErrorDialogListener {
        void onDismissErrorDialog();
    }

    public ParkViewModel parkViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The view model outlives configuration changes, but every onCreate builds a new
        // LocationService tied to this activity instance.
        parkViewModel = ViewModelProviders.of(this).get(ParkViewModel.class);
        parkViewModel.setLocationService(new LocationService(this, parkViewModel.getLocationUpdateData()));
    }

    /**
     * Pairs with onStop. unregisterReceiver throws IllegalArgumentException for a receiver that is
     * not registered, so register and unregister must stay in matching callbacks.
     */
    @Override
    protected void onStart() {
        super.onStart();

        // Instantiate the Broadcast Receivers
        mSessionEndedReceiver = new SessionEndedReceiver();
        mNoInternetReceiver = new NoInternetReceiver();

        // Bind Broadcast Receivers
        registerReceiver(mSessionEndedReceiver, new IntentFilter(BROADCAST_SESSION_ENDED));
        registerReceiver(mNoInternetReceiver, new IntentFilter(BROADCAST_NO_INTERNET));
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Unbind Broadcast Receivers
        unregisterReceiver(mSessionEndedReceiver);
        unregisterReceiver(mNoInternetReceiver);
    }

    /**
     * Shows the no Internet dialog for the no Internet error code, otherwise a generic error dialog.
     */
    public synchronized void showError(String errorCode, OnDismissErrorDialogListener dismissErrorDialogListener) {

        // If there is no Internet, display the no Internet alert dialog
        if (ERROR_CODE_NO_INTERNET.equals(errorCode)) {

            // Make sure we don't create another dialog if one is already shown
            if (mNoInternetAlertDialog == null) {

                // The method is synchronized on the activity, so two callers cannot both see null
                // and open two dialogs.
                mNoInternetAlertDialog = getAlertDialog(
                        getResources().getString(R.string.error_no_network_header),
                        getResources().getString(R.string.error_no_network_body),
                        () -> mNoInternetAlertDialog = null);
                mNoInternetAlertDialog.setOnDismissListener(dialog -> mNoInternetAlertDialog = null);

                mNoInternetAlertDialog.show();
            }

        } else {
            // Any other code, null included, becomes the message of a generic dialog titled
            // "Error".
            showError("Error", errorCode, dismissErrorDialogListener);
        }
    }

    /**
     * Called to show an error
     */
    public void showError(String title, String message, OnDismissErrorDialogListener dismissErrorDialogListener) {

        Log.e(TAG, "Show Error:" + message);

        getAlertDialog(title, message, dismissErrorDialogListener).show();
    }

    /**
     * Called to get the alert dialog
     */
    private AlertDialog getAlertDialog(String title, String message, final OnDismissErrorDialogListener dismissErrorDialogListener) {

        // Returns the dialog without showing it; the caller shows it and decides whether to keep a
        // reference.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);                                            // Create the dialog
        builder.setTitle(title);                                                                            // Set the alert title
        builder.setMessage(message);                                                                        // Set the alert message

        // When the OK button is clicked we close the dialog and call the listener
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();

                // The listener is optional and runs only from the OK button, after the dialog is
                // dismissed.
                if (dismissErrorDialogListener != null) {
                    dismissErrorDialogListener.onDismissErrorDialog();
                }
            }
        });

        return builder.create();                                                                            // Create the dialog
    }

    /**
     * Overwrite or override this method on a per activity basis to suit your needs.
     */
    protected void onSessionEnded() {

        // Reached on the main thread from SessionEndedReceiver while the activity is started.
        Log.d(TAG, "onSessionEnded.  Child class should override this method to do something.");
    }
}
