// Stand-in for betterpickers' OnDialogDismissListener (com.code-troopers.betterpickers, not served).
package com.codetroopers.betterpickers;

import android.content.DialogInterface;

public interface OnDialogDismissListener {
    void onDialogDismiss(DialogInterface dialoginterface);
}
