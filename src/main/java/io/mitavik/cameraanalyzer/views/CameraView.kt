/*
 * Turns the surface events and the owner's lifecycle into one true/false callback that says when
 * the preview surface is usable. On start it reports true at once if the surface exists; otherwise
 * it registers itself as the listener so that onSurfaceTextureAvailable reports true later. Stop
 * reports false and unregisters, and destroy drops the callback.
 */
package io.mitavik.cameraanalyzer.views

import android.app.Activity
import android.content.Context
import android.graphics.SurfaceTexture
import android.util.AttributeSet
import android.view.TextureView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

open class CameraView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : TextureView(context, attrs, defStyle), TextureView.SurfaceTextureListener, LifecycleObserver {

    /**
     * The context must be an Activity; any other context makes this cast throw when the view is
     * built.
     */
    private val defaultDisplay = (context as Activity).windowManager.defaultDisplay

    private var lastKnownRotation: Int = defaultDisplay.rotation

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    protected open fun onStart() {
        if (isAvailable) {
            surfaceAvailable?.invoke(true)
        } else {
            surfaceTextureListener = this
        }
    }

    /**
     * SupervisorJob keeps a failed child coroutine from cancelling the others in this scope.
     */
    protected val analyzerScope = CoroutineScope(SupervisorJob())

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    protected fun onStop() {
        viewStopped()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    protected fun onDestroy() {
        surfaceAvailable = null
    }

    private var surfaceAvailable: ((Boolean) -> Unit)? = null

    fun setSurfaceAvailable(listener: ((Boolean) -> Unit)?) {
        surfaceAvailable = listener
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        surfaceAvailable?.invoke(true)
    }

    override fun onSurfaceTextureSizeChanged(
            surface: SurfaceTexture,
            width: Int,
            height: Int
    ) {
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        surfaceAvailable?.invoke(false)
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
    }

    fun viewStopped() {
        surfaceAvailable?.invoke(false)
        // Clearing the listener stops surface events until the next start registers it again.
        surfaceTextureListener = null
    }
}
