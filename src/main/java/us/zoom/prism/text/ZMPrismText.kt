package us.zoom.prism.text

/**
 * Prism text elements include:
 * - [ZMPrismTextView]
 * - [ZMPrismEditText]
 *
 * Use this interface to define standard text element functions with prism visual requirements
 */
public interface ZMPrismText {

    /**
     * The values follow the CSS numeric font weight scale, where 400 is regular and 700 is bold.
     */
    public companion object {


        /**
         * font weight values
         */
        public const val WEIGHT_REGULAR: Int = 400
        public const val WEIGHT_MEDIUM: Int = 500
        public const val WEIGHT_SEMIBOLD: Int = 600
        public const val WEIGHT_BOLD: Int = 700
    }

    /**
     * Annotation that denotes an font weight
     */
    @Retention(AnnotationRetention.SOURCE)
    public annotation class FontWeight

    /**
     * @param fontWeight font weight, e.g. [WEIGHT_REGULAR], [WEIGHT_MEDIUM],
     * [WEIGHT_SEMIBOLD] or [WEIGHT_BOLD].
     */
    public fun setFontWeight(@FontWeight fontWeight: Int)

}
