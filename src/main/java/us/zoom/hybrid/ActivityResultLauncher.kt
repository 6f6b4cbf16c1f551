/*
 * Wraps a Fragment's activity-result registration so callers can create documents per MIME type
 * and request one permission. A lifecycle observer added at construction registers one
 * CreateDocument launcher per configured MIME type on ON_CREATE, plus an optional
 * RequestPermission launcher. It unregisters them all on ON_DESTROY. launch picks a launcher by
 * Type, and for documents also by MIME type; results come back through the callbacks in
 * ContractsConfig.
 */
package us.zoom.hybrid

import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class ActivityResultLauncher(private val fragment: Fragment, val config: ContractsConfig) {
    /**
     * Set in registerLaunchers on ON_CREATE; a DOCUMENT launch with a mimeType before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var documents: HashMap<String, androidx.activity.result.ActivityResultLauncher<String>>

    /**
     * Set only when config.permission is non-null, so each use first checks isInitialized.
     */
    lateinit var permission: androidx.activity.result.ActivityResultLauncher<String>

    init {
        val lifecycle = fragment.lifecycle
        lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                when (event) {
                    Lifecycle.Event.ON_CREATE -> {
                        registerLaunchers()
                        // Registration happens here because AndroidX requires
                        // registerForActivityResult to be called before the fragment reaches
                        // STARTED.
                        config.permission?.let {
                            permission = fragment
                                .registerForActivityResult(
                                    ActivityResultContracts.RequestPermission(),
                                    object : ActivityResultCallback<Boolean> {
                                        override fun onActivityResult(result: Boolean) {
                                            config.permission.invoke(result)
                                        }
                                    })
                        }
                    }
                    // Detaching the observer after unregistering keeps the lifecycle from holding
                    // on to it.
                    Lifecycle.Event.ON_DESTROY -> {
                        unregisterLaunchers()
                        lifecycle.removeObserver(this)
                    }
                    else -> {}
                }
            }
        })
    }

    private fun registerLaunchers() {
        // A fresh map on each ON_CREATE; with no document config it stays empty, so DOCUMENT
        // launches do nothing.
        documents = HashMap()
        config.document?.let { docConfig ->
            docConfig.mimeTypes.forEach {
                documents[it] = fragment.registerForActivityResult(
                    ActivityResultContracts.CreateDocument(it),
                    object : ActivityResultCallback<Uri?> {
                        override fun onActivityResult(result: Uri?) {
                            config.document.result.invoke(result)
                        }
                    }
                )
            }
        }
    }

    private fun unregisterLaunchers() {
        documents.forEach { element ->
            element.value.unregister()
        }
        if (::permission.isInitialized) {
            permission.unregister()
        }
    }

    /**
     * data is the launcher input: for DOCUMENT it is the suggested file name, for example
     * launch(DOCUMENT, "a.pdf", "application/pdf"), and for PERMISSION it is the permission name.
     * Non-String data, a null mimeType or an unregistered MIME type is silently ignored.
     */
    fun <T> launch(type: Type, data: T?, mimeType: String? = null) {
        when (type) {
            Type.DOCUMENT -> {
                if (mimeType != null && data != null && data is String) {
                    documents[mimeType]?.launch(data)
                }
            }
            Type.PERMISSION -> {
                if (data != null && data is String && ::permission.isInitialized) {
                    permission.launch(data)
                }
            }
        }
    }

    data class DocumentLauncher(
        private val mimeType: String,
        val launcher: androidx.activity.result.ActivityResultLauncher<String>
    )

    enum class Type {
        DOCUMENT, PERMISSION
    }

    /**
     * A null field means no launcher of that kind is registered.
     */
    data class ContractsConfig(
        val document: DocumentConfig? = null,
        val permission: ((Boolean) -> Unit)? = null,
    )

    data class DocumentConfig(
        val mimeTypes: ArrayList<String>,
        val result: (Uri?) -> Unit
    )
}
