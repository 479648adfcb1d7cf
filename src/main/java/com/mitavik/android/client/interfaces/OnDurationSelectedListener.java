/*
 * Callback reporting the chosen duration option together with its position.
 */
package com.mitavik.android.client.interfaces;

import io.mitavik.api.utils.DurationOptionsSelection;

public interface OnDurationSelectedListener {
  void onDurationSelected(DurationOptionsSelection value, int position);
}
