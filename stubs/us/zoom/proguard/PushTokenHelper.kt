// Stand-in for the meeting SDK runtime's us.zoom.proguard.PushTokenHelper (not available): keeps the push key schemas the phone engine reports, in memory.
package us.zoom.proguard

object PushTokenHelper {
    private val schemas = HashMap<String, String>()

    @JvmStatic fun saveKeySchema(key: String?, schema: String?) {
        if (key != null) synchronized(schemas) { if (schema == null) schemas.remove(key) else schemas[key] = schema }
    }
}
