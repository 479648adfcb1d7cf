/*
 * Caches drawables loaded from resource IDs in one process-wide LruCache, keyed by the ID as a
 * decimal string. loadDrawable reads the cache and, on a miss, loads through the Context and
 * stores the result. Every cache read and write locks on the cache object.
 */
package io.mitavik.utils.cache

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.LruCache
import androidx.core.content.ContextCompat

class LRUImageCache {

    /**
     * This is the LruCache maxSize. sizeOf is not overridden, so each entry counts as 1 and this
     * limits the number of entries.
     */
    private val cacheSize = 1024 * 1024 * 10

    private val drawableCache = LruCache<String, Any?>(cacheSize)

    companion object {

        @JvmStatic
        val imageCache by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            LRUImageCache()
        }
    }

    fun loadDrawable(context: Context, resId: Int): Drawable? {
        var drawable = this.getDrawable(resId)
        if (drawable == null) {
           drawable = setDrawable(context, resId)
        }
        return drawable
    }

    private fun setDrawable(context: Context, key: Int): Drawable? {

        val drawable = ContextCompat.getDrawable(context, key)
        key.toString().also { stringKey ->
            synchronized(this.drawableCache) {
                // If two threads miss at the same time, the first one stores its drawable. The
                // later thread keeps the existing entry and returns its own freshly loaded copy.
                if (this.drawableCache[stringKey] == null) {
                    this.drawableCache.put(stringKey, drawable) }
            }
        }
        return drawable
    }

    private fun getDrawable(key: Int): Drawable? {
        synchronized(this.drawableCache) { return this.drawableCache[key.toString()] as? Drawable }
    }
}
