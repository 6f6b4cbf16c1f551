/*
 * Exposes onOpenVerifiedZappPage as a bound function reference that callers can pass around.
 */
package us.zoom.zapp.fragment

val ZappAppComponent.observeVerifiedZappPage
    get() = this::onOpenVerifiedZappPage
