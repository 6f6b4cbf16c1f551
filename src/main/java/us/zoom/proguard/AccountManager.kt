package us.zoom.proguard

/** The in-meeting apps' account state, following the user's log-in and log-out. */
class AccountManager {
    @Volatile
    var isLoggedIn = false
        private set

    fun handleLoginSuccess() {
        isLoggedIn = true
    }

    fun handleLogout() {
        isLoggedIn = false
    }
}
