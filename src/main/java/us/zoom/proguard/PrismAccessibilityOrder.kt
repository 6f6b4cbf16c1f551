package us.zoom.proguard

/** Layout params that carry the order in which accessibility services visit a child. */
interface PrismAccessibilityOrder {
    var accessibilityOrder: Int
}
