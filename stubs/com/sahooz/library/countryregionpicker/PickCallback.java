// Stand-in for the country/region picker's (com.github.sahooz:CountryPicker, JitPack only) PickCallback: hears the
// region picked in PickFragment.
package com.sahooz.library.countryregionpicker;

public interface PickCallback {
    void onPick(CountryOrRegion countryOrRegion);
}
