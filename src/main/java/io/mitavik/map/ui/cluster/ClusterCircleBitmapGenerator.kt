/*
 * Turns a cluster's item count into a marker icon. One IconGenerator and one ClusterCircleView are
 * built once and reused. Each call swaps in the active or inactive circle drawable and the
 * matching text style, then renders a bitmap. Because that state is shared, each icon depends on
 * the settings made in the same call.
 */
package io.mitavik.map.ui.cluster

import android.content.Context
import android.graphics.drawable.Drawable
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.maps.android.ui.IconGenerator
import io.mitavik.map.R
import io.mitavik.utils.cache.LRUImageCache

class ClusterCircleBitmapGenerator(context: Context) {

    private val iconGen: IconGenerator = IconGenerator(context)
    private val view: ClusterCircleView = ClusterCircleView(context)
    private lateinit var inactiveClusterCircle: Drawable
    private lateinit var activeClusterCircle: Drawable
    init {
        // A null background and zero padding make the icon exactly the size of the circle view,
        // with no default bubble.
        iconGen.setBackground(null)
        iconGen.setContentPadding(0, 0, 0, 0)
        // If loadDrawable returns null, the lateinit field stays unset, and getBitmapDescriptor
        // then throws UninitializedPropertyAccessException for that state.
        LRUImageCache.imageCache.loadDrawable(context, R.drawable.cluster_circle)?.let {
            inactiveClusterCircle = it
        }
        LRUImageCache.imageCache.loadDrawable(context, R.drawable.active_cluster_circle)?.let {
            activeClusterCircle = it
        }
    }

    fun getBitmapDescriptor(count: Int, isActive: Boolean): BitmapDescriptor {

        val maxCount = 99

        // Caps the label, so 150 becomes "99" and 7 stays "7". Negative counts are not clamped.
        var clusterText = if (count > maxCount) maxCount else count
        if (isActive) {
            view.setDrawable(activeClusterCircle)
            iconGen.setTextAppearance(R.style.MarkerTextAppearance)
        } else {
            view.setDrawable(inactiveClusterCircle)
            iconGen.setTextAppearance(R.style.ClusterTextAppearance)
        }

        iconGen.setContentView(view)
        // makeIcon writes the text into the view's amu_text TextView and draws the whole view into
        // a bitmap.
        return BitmapDescriptorFactory.fromBitmap(iconGen.makeIcon(clusterText.toString()))
    }
}
