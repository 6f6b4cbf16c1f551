/*
 * Forwards the service interface's login-success and logout events to the account manager that
 * each subclass must supply.
 */
package us.zoom.zapp

import us.zoom.module.api.zapp.IZmZappService
import us.zoom.proguard.AccountManager

public abstract class AbsZappServiceImpl: IZmZappService {
    abstract val accountManager: AccountManager
    override fun onLoginSuccess() {
        accountManager.handleLoginSuccess()
    }

    override fun onLogout() {
        accountManager.handleLogout()
    }
}
