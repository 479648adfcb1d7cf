/*
 * Lazily builds one instance from a creator function and an argument, and caches it so later calls
 * ignore their argument; subclasses can flush it to allow a fresh build.
 */
package io.mitavik.utils.utils

open class SingletonHolder<out IN, in OUT>(creator: (OUT) -> IN) {

    private var creator: ((OUT) -> IN)? = creator

    private val initialCreator: (OUT) -> IN = creator

    @Volatile private var instance: IN? = null

    fun getInstance(arg: OUT): IN {
        val existing = instance
        if (existing != null) {
            return existing
        }

        // Checking a second time under the lock stops two racing first callers from both invoking
        // the creator.
        return synchronized(this) {
            val current = instance
            if (current != null) {
                current
            } else {
                val created = creator!!(arg)
                instance = created
                // The creator is dropped after first use; flush() restores it.
                creator = null
                created
            }
        }
    }

    protected fun getInstance(): IN? {
        return instance
    }

    protected open fun flush() {
        synchronized(this) {
            creator = initialCreator
            instance = null
        }
    }

}
