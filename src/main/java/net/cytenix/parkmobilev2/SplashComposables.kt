package net.cytenix.parkmobilev2

import androidx.compose.runtime.Composable
import io.mitavik.core.theme.AppTheme

object SplashComposables {
  // Empty content shown inside the theme.
  @JvmField
  var content: @Composable () -> Unit = {}

  /**
   * Reads content on each call, so reassigning it changes the content.
   */
  @JvmField
  var themedContent: @Composable () -> Unit = {
    AppTheme(content = content)
  }
}
