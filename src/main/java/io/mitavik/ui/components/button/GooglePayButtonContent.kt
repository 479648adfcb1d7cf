/*
 * Provides a lambda usable as a button's row content that draws the Google Pay logo in a box
 * filling the available space.
 */
package io.mitavik.ui.components.button

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import io.mitavik.ui.R

val googlePayButtonContent: @Composable RowScope.() -> Unit = {
  Box(
    Modifier.fillMaxSize(),
    contentAlignment = Alignment.TopStart
  ) {
    // The modifier's Center alignment overrides the box's TopStart; the logo gets 70% of the width
    // and 75% of the height, and FillHeight scales it to that height, keeping its aspect ratio.
    Image(
      painter = painterResource(R.drawable.google_pay),
      contentDescription = "Google Pay",
      modifier = Modifier.fillMaxWidth(0.7f).fillMaxHeight(0.75f).align(Alignment.Center),
      alignment = Alignment.Center,
      contentScale = ContentScale.FillHeight,
    )
  }
}
