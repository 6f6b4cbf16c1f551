package us.zoom.proguard

/** One row of a prism menu. */
data class MenuItem(
    val title: CharSequence?,
    val leadingIcon: MenuIcon? = null,
    val trailingIcon: MenuIcon? = null,
    val enabled: Boolean = true
)
