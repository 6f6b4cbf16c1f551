// Stand-in for the country/region picker (com.github.sahooz:CountryPicker, JitPack only): one region with its
// calling code and the shared list the picker shows: load (every region known to libphonenumber, named in the
// device language), destroy (clears it); g sets the list (a shrunk name whose real one is not known).
package com.sahooz.library.countryregionpicker;

import android.content.Context;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class CountryOrRegion {
    static final List<CountryOrRegion> all = new ArrayList<>();

    public final int id;
    public final int code;
    public final String name;
    public final String translate;
    public final String pinyin;
    public final String locale;
    public final int flag;

    public CountryOrRegion(int id, int code, String name, String translate, String pinyin, String locale, int flag) {
        this.id = id;
        this.code = code;
        this.name = name;
        this.translate = translate;
        this.pinyin = pinyin;
        this.locale = locale;
        this.flag = flag;
    }

    public static void load(Context context) {
        PhoneNumberUtil util = PhoneNumberUtil.getInstance();
        Locale here = context.getResources().getConfiguration().getLocales().get(0);
        List<CountryOrRegion> list = new ArrayList<>();
        for (String region : util.getSupportedRegions()) {
            Locale r = new Locale("", region);
            String translate = r.getDisplayCountry(here);
            list.add(new CountryOrRegion(list.size() + 1, util.getCountryCodeForRegion(region),
                    r.getDisplayCountry(Locale.SIMPLIFIED_CHINESE), translate, translate, region, 0));
        }
        list.sort((x, y) -> x.pinyin.compareToIgnoreCase(y.pinyin));
        g(list);
    }

    public static void destroy() {
        synchronized (all) {
            all.clear();
        }
    }

    public static void g(List<CountryOrRegion> list) {
        synchronized (all) {
            all.clear();
            all.addAll(list);
        }
    }

    static List<CountryOrRegion> snapshot() {
        synchronized (all) {
            return Collections.unmodifiableList(new ArrayList<>(all));
        }
    }

    @Override
    public String toString() {
        return translate + "  +" + code;
    }
}
