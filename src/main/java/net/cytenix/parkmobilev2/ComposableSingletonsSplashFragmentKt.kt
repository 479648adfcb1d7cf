package net.cytenix.parkmobilev2

import androidx.compose.runtime.Composable
import io.mitavik.core.theme.AppTheme

object ComposableSingletonsSplashFragmentKt {
  // Empty content shown inside the theme.
  @JvmField
  var lambda1: @Composable () -> Unit = {}

  /**
   * Reads lambda1 on each call, so reassigning it changes the content.
   */
  @JvmField
  var lambda2: @Composable () -> Unit = {
    AppTheme(content = lambda1)
  }
}
