/*
 * Stand-in for Google Pay (play-services-wallet), the payment sheet service, which no reached
 * registry serves and which is not rebuilt here. Google Pay is never ready on this build: readiness
 * checks answer false, a payment request fails unpaid, and the sheet result comes back as an error.
 * Only the members the app calls are here.
 */
package com.google.android.gms.wallet;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

public final class AutoResolveHelper {
    public static final int RESULT_ERROR = 1;

    private static final String EXTRA_STATUS_CODE = "com.google.android.gms.wallet.STATUS_CODE";
    private static final String EXTRA_STATUS_MESSAGE = "com.google.android.gms.wallet.STATUS_MESSAGE";

    private AutoResolveHelper() {
    }

    /**
     * Once the task ends, delivers its outcome to the activity's onActivityResult under
     * requestCode: a failed task as RESULT_ERROR with its status, a paid one as RESULT_OK.
     */
    public static <T> void resolveTask(Task<T> task, Activity activity, int requestCode) {
        task.addOnCompleteListener(activity, done -> {
            Intent data = new Intent();
            int resultCode;
            if (done.isSuccessful()) {
                resultCode = Activity.RESULT_OK;
                if (done.getResult() instanceof PaymentData) {
                    data.putExtra(PaymentData.EXTRA_PAYMENT_DATA, ((PaymentData) done.getResult()).toJson());
                }
            } else {
                resultCode = RESULT_ERROR;
                Exception e = done.getException();
                Status status = e instanceof ApiException
                        ? ((ApiException) e).getStatus()
                        : new Status(CommonStatusCodes.ERROR, e == null ? null : e.getMessage());
                data.putExtra(EXTRA_STATUS_CODE, status.getStatusCode());
                data.putExtra(EXTRA_STATUS_MESSAGE, status.getStatusMessage());
            }
            try {
                activity.createPendingResult(requestCode, data, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE)
                        .send(resultCode);
            } catch (PendingIntent.CanceledException ignored) {
                // The activity is gone; there is no one to tell.
            }
        });
    }

    /** The status a RESULT_ERROR intent carries, or null. */
    @Nullable
    public static Status getStatusFromIntent(@Nullable Intent data) {
        if (data == null || !data.hasExtra(EXTRA_STATUS_CODE)) {
            return null;
        }
        return new Status(data.getIntExtra(EXTRA_STATUS_CODE, CommonStatusCodes.ERROR), data.getStringExtra(EXTRA_STATUS_MESSAGE));
    }
}
