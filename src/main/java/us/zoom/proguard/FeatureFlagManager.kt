package us.zoom.proguard

/** Client feature switches of the prism kit; theming is on unless switched off. */
class FeatureFlagManager private constructor() {
    @Volatile
    private var themeDisabled = false

    fun isThemeDisabled(): Boolean = themeDisabled

    companion object {
        private val instance = FeatureFlagManager()

        @JvmStatic
        fun getInstance(): FeatureFlagManager = instance
    }
}
