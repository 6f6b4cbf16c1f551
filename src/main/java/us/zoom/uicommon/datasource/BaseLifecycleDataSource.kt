package us.zoom.uicommon.datasource

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/** A data source bound to an owner (an activity); it lets the owner go when the owner is destroyed. */
open class BaseLifecycleDataSource<T>(owner: T?) {
    private var owner: T? = null

    init { bindOwner(owner) }

    fun bindOwner(newOwner: T?) {
        owner = newOwner
        (newOwner as? LifecycleOwner)?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(lifecycleOwner: LifecycleOwner) {
                if (owner === newOwner) owner = null
            }
        })
    }

    fun getOwner(): T? = owner

    fun getHost(): T? = owner
}
