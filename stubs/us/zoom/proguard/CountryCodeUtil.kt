// Stand-in for the meeting SDK runtime's us.zoom.proguard.CountryCodeUtil (not available): the dialling code of an ISO country code, from libphonenumber.
package us.zoom.proguard

import com.google.i18n.phonenumbers.PhoneNumberUtil

object CountryCodeUtil {
    @JvmStatic fun getOneCountryCode(isoCode: String?): String {
        if (isoCode.isNullOrEmpty()) return ""
        val code = PhoneNumberUtil.getInstance().getCountryCodeForRegion(isoCode.uppercase())
        return if (code == 0) "" else code.toString()
    }
}
