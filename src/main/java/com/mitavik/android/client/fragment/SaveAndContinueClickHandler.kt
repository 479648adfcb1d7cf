/*
 * Supplies PaymentsBottomSheet with a save-and-continue callback whose onClick body is empty.
 */
package com.mitavik.android.client.fragment

import com.mitavik.android.client.fragment.payments.PaymentsBottomSheet

class SaveAndContinueClickHandler : PaymentsBottomSheet.ClickSaveAndContinue {
  override fun onClick() {}
}
