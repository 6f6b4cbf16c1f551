/*
 * Holds an embedded JSON list of registration sites, parses it with Gson on first use and keeps
 * the result in a static cache. Lookups by language code or by id both go through get and fall
 * back to the first entry when nothing matches. Each entry can turn its language code into a
 * java.util.Locale, using the app's current locale when the code is null or unrecognised.
 */
package com.torretix.online.master;

import com.google.gson.Gson;
import com.torretix.online.CommonApp;

import java.util.List;
import java.util.Locale;

public class RegisterSite {

    /**
     * Entry order matters: the first entry (id 100, code "en") is the fallback for both lookups.
     * Codes are matched exactly as written here, so a lookup must use "ira" rather than "fa" to
     * reach id 103.
     */
    private static final String JSON = "{\"data\":[{\"id\":100,\"language\":\"English\",\"landing_page\":\"https://en.lessons.example/q/\",\"language_code\":\"en\"},{\"id\":101,\"language\":\"日本語\",\"landing_page\":\"https://www.lessons.example/q/\",\"language_code\":\"ja\"},{\"id\":103,\"language\":\"فارسی\",\"landing_page\":\"https://ir.lessons.example/q/\",\"language_code\":\"ira\"},{\"id\":104,\"language\":\"Português\",\"landing_page\":\"https://br.lessons.example/q/\",\"language_code\":\"pt\"},{\"id\":105,\"language\":\"한국어\",\"landing_page\":\"https://kr.lessons.example/q/\",\"language_code\":\"ko\"},{\"id\":106,\"language\":\"Россия\",\"landing_page\":\"https://ru.lessons.example/q/\",\"language_code\":\"ru\"},{\"id\":108,\"language\":\"العربية\",\"landing_page\":\"https://arb.lessons.example/q/\",\"language_code\":\"ar\"},{\"id\":109,\"language\":\"Việt Nam\",\"landing_page\":\"https://vn.lessons.example/q/\",\"language_code\":\"vi\"},{\"id\":201,\"language\":\"繁體中文\",\"landing_page\":\"https://tw.lessons.example/q/\",\"language_code\":\"zh\"},{\"id\":111,\"language\":\"ประเทศไทย\",\"landing_page\":\"https://th.lessons.example/q/\",\"language_code\":\"th\"},{\"id\":112,\"language\":\"Монголия\",\"landing_page\":\"https://mn.lessons.example/q/\",\"language_code\":\"mn\"}]}";

    /**
     * Null until the first get call; after that every lookup reuses this parsed object.
     */
    private static RegisterSiteData list;

    /**
     * Parses the JSON only when the cache is empty, then returns the cached entry list.
     */
    public static List<RegisterSiteData.DataBean> get(){
        if (list == null){
            list = new Gson().fromJson(JSON, RegisterSiteData.class);
        }
        return list.getData();
    }

    /**
     * Keeps only the part of the tag before the first "-" and compares it case-sensitively with
     * each language_code. For example, "pt-BR" becomes "pt" and matches id 104, and "zh-Hant"
     * becomes "zh" and matches id 201. "fa-IR" becomes "fa", which matches no entry, so the first
     * entry is returned. An empty string also ends on the first entry, while a null argument
     * throws from split.
     */
    public static RegisterSiteData.DataBean getLanguageForCode(String strLocale) {
        // Starts with the first entry so an unmatched code still yields a usable site instead of
        // null.
        RegisterSiteData.DataBean dataBean = get().get(0);
        String languageCode = strLocale.split("-")[0];
        for (RegisterSiteData.DataBean bean:get()) {
            if (bean.getLanguage_code().equals(languageCode)){
                dataBean = bean;
                break;
            }
        }
        return dataBean;
    }

    /**
     * Linear search by id. An absent id such as 102 returns the first entry (id 100), not null.
     */
    public static RegisterSiteData.DataBean getLanguageForID(int id) {
        RegisterSiteData.DataBean dataBean = get().get(0);
        for (RegisterSiteData.DataBean bean:get()) {
            if (bean.getId() == id){
                dataBean = bean;
                break;
            }
        }
        return dataBean;
    }

    public class RegisterSiteData {
        /**
         * data : list of registration sites (id, language, landing_page, language_code)
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public class DataBean {
            /**
             * id : 100
             * language : English
             * language_code : en
             */

            private int id;
            private String language;
            private String landing_page;
            private String language_code;

            public int getId() {
                return id;
            }

            public String getLanding_page() {
                return landing_page;
            }

            /**
             * Maps the stored code to a Locale. Several alias codes share one branch, so "tw",
             * "sky" and "zh" all give Locale.TRADITIONAL_CHINESE. "pt" gives pt_BR. A null or
             * unlisted code gives the app's current locale.
             */
            public Locale getLangForLocale() {
                // Needed before the switch, because switching on a null String throws
                // NullPointerException.
                if (getLanguage_code() == null) return CommonApp.getInstance().getLocale();
                switch (getLanguage_code()) {
                    case "tw":
                    case "zh":
                    case "sky":
                    case "ce":
                    case "lxj":
                    case "hj":
                    case "zh-Hant":
                        return Locale.TRADITIONAL_CHINESE;
                    case "ja":
                        return Locale.JAPAN;
                    case "fa":
                    case "ira":
                    case "ir":
                        // Builds a locale whose language is literally "ira", the stored code, for
                        // the inputs fa, ira and ir.
                        return new Locale("ira", "");
                    case "en":
                        return Locale.ENGLISH;
                    case "pt":
                        return new Locale("pt", "BR");
                    case "ko":
                        return Locale.KOREA;
                    case "ru":
                        return new Locale("ru", "RU");
                    case "arb":
                    case "ar":
                        return new Locale("ar", "");
                    case "vi":
                        return new Locale("vi", "VN");
                    case "th":
                        return new Locale("th", "");
                    case "mn":
                        return new Locale("mn", "MN");
                    default:
                        return CommonApp.getInstance().getLocale();
                }
            }

            public String getLanguage() {
                return language;
            }

            public String getLanguage_code() {
                return language_code;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setLanding_page(String landing_page) {
                this.landing_page = landing_page;
            }

            public void setLanguage(String language) {
                this.language = language;
            }

            public void setLanguage_code(String language_code) {
                this.language_code = language_code;
            }
        }
    }



}
