package us.zoom.proguard

/** The sign-in flow's observer, told when a subscription has been bought. */
interface LoginAppObserver {
    fun onSubscriptionPurchased()
}
