/*
 * Keeps the signed-in student, its domains and cached API data in MMKV under fixed string keys,
 * and offers URL builders and small dialogs around them. The student is held as JSON under
 * LOGIN_STUDENT and mirrored in the static loginStudent field: setLoginStudent fills both,
 * getLoginStudent loads the field lazily from MMKV, and getters such as getDomain and getStudent
 * read through it. changeStudent and loginOut null the field and remove the cached keys, the JWT,
 * WebView data and the HTTP cache; only loginOut also drops the stored student and base URL and
 * stops push. Lists are stored as JSON and read back with getListBean.
 */
package com.torretix.online.utils;

import android.content.Context;
import android.webkit.WebStorage;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.just.agentweb.core.web.AgentWebConfig;
import com.torretix.online.CommonApp;
import com.torretix.online.R;
import com.torretix.online.bean.ApiBannerList;
import com.torretix.online.bean.ApiLoginStudent;
import com.torretix.online.bean.ApiOpenFixTime;
import com.torretix.online.bean.master.Master;
import com.torretix.online.bean.master.SiteConfig;
import com.torretix.online.bean.model.Curriculum;
import com.torretix.online.bean.model.QuickEntryItem;
import com.torretix.online.bean.model.Student;
import com.torretix.online.common.jpush.UtilJPush;
import com.torretix.online.core.BaseFragment;
import com.torretix.online.core.http.Api;
import com.torretix.online.fragment.curriculum.ChangeCurriculumFragmentPage;
import com.torretix.online.fragment.main.lesson.FixFragment;
import com.torretix.online.fragment.main.lesson.NormalReserveAIFragment;
import com.torretix.online.fragment.main.lesson.NormalReserveFragment;
import com.torretix.online.utils.um.MobclickAgent;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.XHttpSDK;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xutil.net.JsonUtil;

import io.sentry.Sentry;

import java.util.ArrayList;
import java.util.List;

/**
 * 配置工具类
 */
public final class SettingUtils {

    /**
     * Holds the ApiLoginStudent JSON written by setLoginStudent; loginOut removes it,
     * changeStudent keeps it.
     */
    private static final String LOGIN_STUDENT = "get_login_student";

    /**
     * 获取域名
     * get_site_base_url
     */
    private static final String GET_SITE_BASE_URL = "get_site_base_url";
    /**
     * 本地存储站点配置 api_SiteConfig
     */
    private static final String API_SITECONFIG = "api_SiteConfig";

    /**
     * 获取首页banner数据
     */
    private static final String API_BANNER_LIST = "api_banner_list";

    /**
     * 首页快捷入口列表数据
     */
    private static final String API_QUICKENTRY_LIST = "api_quickentry_list";

    /**
     * 粘性订单开放时间
     */
    private static final String API_OPEN_FIX_TIME = "api_open_fix_time";


    /**
     * 所有的通用课程等级
     */
    private static final String API_ALL_COMMON_CURRICULUM = "api_all_common_curriculum";

    /**
     * JWT鉴权 请求时取出
     */
    private static final String API_JWT_TOKEN = "api_jwt_token";

    private static final String API_HOT_RESERVE_TIME = "hot_reserve_time";

    /**
     * 推送开关
     */
    public static final String PUSH_SWITCH = "push_switch";

    /**
     * 站点配置版本
     */
    private static final String GET_SITE_CONFIG_VERSION = AppConfig.INSTANCE.getAPP_MY_CHANNEL() + "get_site_config_version";
    /**
     * 获取网页白名单版本
     */
    private static final String GET_H5_WHITE_VERSION = AppConfig.INSTANCE.getAPP_MY_CHANNEL() + "get_h5_version";
    /**
     * 获取网页白名单列表
     */
    private static final String GET_H5_WHITE_LIST = AppConfig.INSTANCE.getAPP_MY_CHANNEL() + "get_h5_list";

    /**
     * In-memory copy of the stored login; once set, getters return it without touching MMKV, so it
     * has to be nulled alongside the MMKV entry or they keep answering with the old user.
     */
    private static ApiLoginStudent loginStudent = null;
    private static Student student = null;

    /**
     * 是否允许展示儿童课程
     */
    public static boolean canShowChildCurriculum(){
        return true;
    }


    /**
     * 修改课程，重置登录
     */
    public static void changeStudent() {
        // Nulling the field makes the next getLoginStudent reload from LOGIN_STUDENT, which this
        // method leaves in place together with GET_SITE_BASE_URL, so the user stays signed in
        // while per-curriculum caches, the JWT and web data are dropped.
        loginStudent = null;
        student = null;
        Api.reomveQMessagePopCache();
        Api.reomveFindStudentCache();
        MMKVUtils.remove(API_BANNER_LIST);
        MMKVUtils.remove(API_QUICKENTRY_LIST);
        MMKVUtils.remove(API_OPEN_FIX_TIME);
        MMKVUtils.remove(API_ALL_COMMON_CURRICULUM);
        MMKVUtils.remove(API_ALL_COMMON_CURRICULUM);
        MMKVUtils.remove(API_JWT_TOKEN);
        MMKVUtils.remove(GET_SITE_CONFIG_VERSION);
        MMKVUtils.remove(GET_H5_WHITE_VERSION);
        MMKVUtils.remove(GET_H5_WHITE_LIST);
        MMKVUtils.remove("FIX_INDEX_BANNER");
        MMKVUtils.remove("NORMAL_INDEX_BANNER");
        //清除Jwt
        JwtUtils.clearToken();
        clearWebviewCache();
        XHttp.clearCache();

    }

    /**
     * 清除WebView的Cookie和存储
     */

    public static void clearWebviewCache() {
        try {
            // Failures here are printed and swallowed, so changeStudent and loginOut carry on with
            // the remaining cleanup.
            AgentWebConfig.removeAllCookies();
            WebStorage.getInstance().deleteAllData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 所有的公用课程
     */

    public static List<Curriculum> getAllCommonCurriculum() {
        // Returns null rather than an empty list when nothing was stored, since getListBean
        // returns null for null input.
        String allCommon = MMKVUtils.getString(API_ALL_COMMON_CURRICULUM, null);
        return getListBean(allCommon, Curriculum.class);
    }


    /**
     * 获取JWT
     */

    public static String getJWTToken() {
        String jwt_token = MMKVUtils.getString(API_JWT_TOKEN, null);
        return jwt_token;
    }

    /**
     * 存储JWT
     */
    public static boolean setJWTToken(String token) {
        return MMKVUtils.put(API_JWT_TOKEN, token);
    }

    /**
     * 清除JWT
     */
    public static void removeJWTToken() {
        MMKVUtils.remove(API_JWT_TOKEN);

    }


    public static void setIsAgreePrivacy(boolean isAgreePrivacy) {
        MMKVUtils.put(IS_AGREE_PRIVACY_KEY, isAgreePrivacy);
    }

    /**
     * 隐私协议
     */
    private static final String IS_AGREE_PRIVACY_KEY = "is_agree_privacy_key";


    public static boolean isAgreePrivacy() {
        // A stored student counts as earlier consent: the flag is written as true and kept from
        // then on. With no flag and no student, the final read returns false.
        if (MMKVUtils.getBoolean(IS_AGREE_PRIVACY_KEY, false)) {
            return true;
        } else {
            if (getStudent() != null) {
                MMKVUtils.put(IS_AGREE_PRIVACY_KEY, true);
                return true;
            }
        }
        return MMKVUtils.getBoolean(IS_AGREE_PRIVACY_KEY, false);
    }

    public static void setIsFirstOpen(boolean isFirstOpen) {
        MMKVUtils.put(IS_FIRST_OPEN_KEY, isFirstOpen);
    }

    private static final String IS_FIRST_OPEN_KEY = "is_first_open_key";

    public static boolean isFirstOpen() {
        // Defaults to true, so a fresh install reports a first open until setIsFirstOpen(false) is
        // stored.
        return MMKVUtils.getBoolean(IS_FIRST_OPEN_KEY, true);
    }

    /**
     * 登出
     */

    public static void loginOut() {
        // Beyond what changeStudent removes, this also drops the stored student and base URL,
        // signs the analytics profile off, stops push and clears the Sentry user.
        Api.reomveQMessagePopCache();
        Api.reomveFindStudentCache();
        loginStudent = null;
        student = null;
        MobclickAgent.onProfileSignOff();
        MMKVUtils.remove(LOGIN_STUDENT);
        MMKVUtils.remove(GET_SITE_BASE_URL);
        MMKVUtils.remove(API_BANNER_LIST);
        MMKVUtils.remove(API_QUICKENTRY_LIST);
        MMKVUtils.remove(API_OPEN_FIX_TIME);
        MMKVUtils.remove(API_ALL_COMMON_CURRICULUM);
        MMKVUtils.remove(API_ALL_COMMON_CURRICULUM);
        MMKVUtils.remove(API_JWT_TOKEN);
        MMKVUtils.remove(GET_SITE_CONFIG_VERSION);
        MMKVUtils.remove(GET_H5_WHITE_VERSION);
        MMKVUtils.remove(GET_H5_WHITE_LIST);
        MMKVUtils.remove("FIX_INDEX_BANNER");
        MMKVUtils.remove("NORMAL_INDEX_BANNER");
        JwtUtils.clearToken();//退出登录时，清空 jwt token
        clearWebviewCache();
        UtilJPush.stopPush(CommonApp.getInstance());
        XHttp.clearCache();
        Sentry.setUser(null);
        loginStudent = null;
        student = null;

    }

    /**
     * 存储所有的公用课程
     */

    public static boolean setAllCommonCurriculum(List<Curriculum> list) {
        // Writes the same key as saveAllCommonCurriculum; both are read back by
        // getAllCommonCurriculum.
        return MMKVUtils.put(API_ALL_COMMON_CURRICULUM, JsonUtil.b(list));
    }

    /**
     * 存储所有的公用课程
     */

    public static boolean saveAllCommonCurriculum(List<Curriculum> list) {
        return MMKVUtils.put(API_ALL_COMMON_CURRICULUM, JsonUtil.b(list));
    }

    /**
     * 按 key 存储字符串
     *
     * @param key   KEY
     * @param value value
     */

    public static boolean saveKeyForValue(String key, String value) {
        return MMKVUtils.put(key, value);
    }

    /**
     * 按 key 获取字符串，默认 "0"
     *
     * @param key key
     */
    public static String getKeyForValue(String key) {
        // A missing key and a stored "0" read the same.
        return MMKVUtils.getString(key, "0");
    }


    /**
     * 本地存储时段
     */

    public static boolean saveSelectTimeSpan(int span) {
        return MMKVUtils.put("select_time_span", span);
    }

    /**
     * 本地获取时段
     */

    public static int getSelectTimeSpan() {
        // Defaults to 30 when no span has been saved.
        return MMKVUtils.getInt("select_time_span", 30);
    }


    /**
     * 获取banner
     */
    public static ApiBannerList getApiBanner() {
        Gson gson = new Gson();
        String bannerString = MMKVUtils.getString(API_BANNER_LIST, null);
        // No stored banner yields null instead of a parse.
        if (bannerString == null) return null;
        ApiBannerList item = gson.fromJson(bannerString, ApiBannerList.class);
        return item;
    }

    /**
     * 存储banner
     */
    public static boolean setApiBanner(ApiBannerList list) {
        return MMKVUtils.put(API_BANNER_LIST, JsonUtil.b(list));
    }

    /**
     * 存储本地快捷入口列表
     */

    public static boolean setQuickEntryList(List<QuickEntryItem> list) {
        return MMKVUtils.put(API_QUICKENTRY_LIST, JsonUtil.b(list));
    }

    /**
     * 获取本地存储的快捷入口
     */

    public static List<QuickEntryItem> getQuickEntryList() {
        String list = MMKVUtils.getString(API_QUICKENTRY_LIST, null);
        return getListBean(list, QuickEntryItem.class);
    }

    /**
     * 存储显示预约时间到APP
     */

    public static boolean setScheduleFixTime(ApiOpenFixTime time) {
        return MMKVUtils.put(API_OPEN_FIX_TIME, JsonUtil.b(time));
    }

    /**
     * 获取本地存储的预约时间
     */

    public static ApiOpenFixTime getScheduleFixTime() {
        String scheduleFixTime = MMKVUtils.getString(API_OPEN_FIX_TIME, null);
        ApiOpenFixTime time = null;
        if (scheduleFixTime != null) {
            Gson gson = new Gson();
            time = gson.fromJson(scheduleFixTime, ApiOpenFixTime.class);
        }
        return time;
    }


    public static List<SiteConfig> getSiteConfig() {
        String config = MMKVUtils.getString(API_SITECONFIG, null);
        // Null when setSiteConfig has never run, and initApiUrl passes that on to
        // Master.getSiteConfig.
        return getListBean(config, SiteConfig.class);
    }

    public static boolean setSiteConfig(List<SiteConfig> list) {
        return MMKVUtils.put(API_SITECONFIG, JsonUtil.b(list));
    }

    public static String getSiteConfigVersion() {
        String siteConfigVersion = MMKVUtils.getString(GET_SITE_CONFIG_VERSION, null);
        return siteConfigVersion;
    }

    public static boolean setSiteConfigVersion(String siteConfigVersion) {
        return MMKVUtils.put(GET_SITE_CONFIG_VERSION, siteConfigVersion);
    }

    public static String getH5WhiteListVersion() {
        return MMKVUtils.getString(SettingUtils.GET_H5_WHITE_VERSION, null);
    }

    public static boolean setH5WhiteListVersion(String version) {
        return MMKVUtils.put(SettingUtils.GET_H5_WHITE_VERSION, version);
    }

    public static String getH5WhiteList() {
        return MMKVUtils.getString(SettingUtils.GET_H5_WHITE_LIST, null);
    }

    public static boolean setH5WhiteList(String h5WhiteList) {
        return MMKVUtils.put(SettingUtils.GET_H5_WHITE_LIST, h5WhiteList);
    }


    /**
     * key is JSON text, not an MMKV key. Gson parses it as an untyped List whose objects come back
     * as LinkedTreeMap, and each one goes through JsonUtil.b and is parsed again as clazz. For
     * "[{...},{...}]" this yields a two-element list of clazz; an element that is not a JSON
     * object fails the LinkedTreeMap cast.
     */
    public static <T> List<T> getListBean(String key, Class<T> clazz) {
        Gson gson = new Gson();
        if (key == null) return null;
        //用Gson直接转成列表在转换下。
        List<T> item = new ArrayList<>();
        List list = gson.fromJson(key, List.class);
        for (Object o : list) {
            LinkedTreeMap treeMap = (LinkedTreeMap) o;
            item.add(gson.fromJson(JsonUtil.b(treeMap), clazz));
        }
        return item;
    }

    private SettingUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }


    /**
     * 初始化API地址，根据选择的课程动态改变
     */
    public static void initApiUrl() {
        // Without a stored student there is no site id, so nothing is passed on and the method
        // returns.
        if (getStudent() == null) {
            return;
        }
        SiteConfig siteConfig = Master.INSTANCE.getSiteConfig(getSiteConfig(), getStudent().getSite_id());
        if (siteConfig == null) return;
        // Only runs when a SiteConfig matches the student's site_id; its uri_https_base is handed
        // to XHttpSDK.g.
        XHttpSDK.g(siteConfig.getUri_https_base());
    }

    /**
     * 内地版
     */
    public static String getApiSiteBaseUrl() {
        // The _cn resource is chosen only when isCampusTopApp and isChinese are both true; every
        // other combination gets api_site_base_url.
        if(AppConfig.INSTANCE.isCampusTopApp() && AppConfig.INSTANCE.isChinese()){
            return ResUtils.getString(R.string.api_site_base_url_cn);
        }
        return ResUtils.getString(R.string.api_site_base_url);
    }

    public static String getSiteBaseUrl() {
        return ResUtils.getString(R.string.site_base_url);
    }

    public static String getBackupSiteBaseUrl() {
        return ResUtils.getString(R.string.backup_site_base_url);
    }

    public static String getDomain() {
        // Checks the cached field first; otherwise getLoginStudent loads from MMKV and caches the
        // result, so the second call here is served from the field. Returns null when nobody is
        // stored.
        if (loginStudent != null) {
            return loginStudent.getDomain();
        }
        if (getLoginStudent() == null) {
            return null;
        }
        return getLoginStudent().getDomain();
    }

    public static String getApiDomain() {
        if (loginStudent != null) {
            return loginStudent.getApi_domain();
        }
        // With no stored login, falls back to getApiSiteBaseUrl instead of null.
        if (getLoginStudent() == null) {
            return getApiSiteBaseUrl();
        }
        return getLoginStudent().getApi_domain();
    }

    public static Student getStudent() {
        if (loginStudent != null) {
            //如果不为空
            return loginStudent.getStudent();
        }
        // Same lookup as getDomain; null when no login is stored, which isAgreePrivacy and
        // initApiUrl rely on.
        if (getLoginStudent() == null) {
            return null;
        }
        return getLoginStudent().getStudent();
    }

    public static String getHelp_link() {
        if (loginStudent != null) {
            return loginStudent.getStudent().getHelp_link();
        }
        // Requires a stored login whose student is non-null; otherwise the chained call throws
        // NullPointerException.
        return getLoginStudent().getStudent().getHelp_link();
    }

    public static String getFAQLink() {
        // String concatenation turns a null domain into "null/support/", so callers get a non-null
        // string even when signed out.
        return getDomain() + "/support/";
    }

    /**
     * 常见问题页面
     */
    public static String getQALink() {
        return getDomain() + "/faq/";
    }

    public static List<String> getHotReserveTime() {
        if (loginStudent != null) {
            return loginStudent.getHotReserveTime();
        }
        // Needs a stored login, like getHelp_link.
        return getLoginStudent().getHotReserveTime();
    }


    public static void showNoPointsAndTicketDialog(Context context) {
        try {
            int color = ContextCompat.getColor(context, R.color.grey_400);
            // Any exception while building or showing the dialog is printed and ignored; the
            // positive button opens the domain's /points/ page.
            new MaterialDialog.Builder(context)
                    .content(context.getString(R.string.VT_ChatCustomerDetail))
                    .positiveText(context.getString(R.string.VT_Order_Emption_Tip))
                    .negativeText(context.getString(R.string.VT_Global_Cancel))
                    .negativeColor(color)
                    .onPositive((dialog, which) -> {
                        String tipUrl = SettingUtils.getDomain() + "/points/";
                        Utils.goWeb(context, tipUrl);
                    }).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取用户信息
     */
    public static ApiLoginStudent getLoginStudent() {
        //1.先判断是否为null
        if (loginStudent != null) {
            // Only the first call after the field was last null reads MMKV; Gson parses the stored
            // JSON once, and the result is reused until changeStudent or loginOut nulls the field.
            return loginStudent;
        }
        Gson gson = new Gson();
        String loginStudentSP = MMKVUtils.getString(LOGIN_STUDENT, null);
        if (loginStudentSP == null) return null;
        loginStudent = gson.fromJson(loginStudentSP, ApiLoginStudent.class);
        return loginStudent;

    }

    /**
     * 设置用户信息
     *
     * @param apiLoginStudent 接口返回的用户
     * @return 本次存储结果
     */
    public static boolean setLoginStudent(ApiLoginStudent apiLoginStudent) {
        try {
            // Assigned first, so this class's getters answer with the new user from here on, even
            // if a later step throws.
            loginStudent = apiLoginStudent;
            setApiURL(apiLoginStudent.getDomain());
            student = loginStudent.getStudent();
            // The plain reserve banner is refreshed when the site config lists no AIGC curriculum
            // or the student is a test email account; otherwise the AI reserve banner is
            // refreshed. The fix banner is refreshed in both cases.
            if (AppConfig.INSTANCE.getSiteConfig().getAIGCCurriculum().isEmpty() || student.isTestEmail()) {
                NormalReserveFragment.refreshDataBanner();
            } else {
                NormalReserveAIFragment.refreshDataBanner();

            }
            FixFragment.refreshDataBanner();
            TokenUtils.clearToken();
            TokenUtils.setToken(loginStudent.getToken());
            MMKVUtils.remove(LOGIN_STUDENT);
            //转换后直接存回本地
            return MMKVUtils.put(LOGIN_STUDENT, JsonUtil.b(apiLoginStudent));
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception is printed and reported as success; the memory field may already hold
            // the new user while MMKV may still hold the previous JSON.
            return true;
        }
    }

    /**
     * 设置API地址
     *
     * @param url 待存储的主页URL地址
     * @return 本次存储结果
     */
    public static boolean setApiURL(String url) {
        // Stores the login domain; setLoginStudent calls this with ApiLoginStudent.getDomain().
        return MMKVUtils.put(GET_SITE_BASE_URL, url);
    }

    /**
     * 获取返回参数的API URL地址
     */
    public static String getApiURL() {
        //判断用户是否登录，登录之后返回用户主页的URL,未登陆的永远都是默认的地址
        return MMKVUtils.getString(GET_SITE_BASE_URL, getSiteBaseUrl());
    }


    /**
     * 获取CPTOP请求对应的URL地址
     */
    public static String getCPTopSiteBaseUrl(String parma) {
        // No separator is inserted between the resource value and parma.
        return ResUtils.getString(R.string.cptop_api_base_url) + parma;
    }


    /**
     * 获取 CPTOP 客户中心请求对应的URL地址  (公有云环境)
     */
    public static String getCrmRegisterBaseUrl(String parma) {
        // Same concatenation as getCPTopSiteBaseUrl, using the CRM resource.
        return ResUtils.getString(R.string.cptop_crm_api_base_url) + parma;
    }

    //提示选择通用课程
    public static void showNoCommonCurriculum(BaseFragment fragment) {
        try {
            Context context = fragment.getContext();
            // The dialog cannot be dismissed by tapping outside; confirming opens
            // ChangeCurriculumFragmentPage with "Setting" and true. Exceptions are printed and
            // ignored.
            new MaterialDialog.Builder(context)
                    .canceledOnTouchOutside(false)
                    .content(context.getString(R.string.VT_Place_select_common_curriculum))
                    .positiveText(context.getString(R.string.QQ_Sure))
                    .onPositive((dialog, which) -> {
                        fragment.openNewPage(ChangeCurriculumFragmentPage.class, "Setting", true);
                    })
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * FTL 提示弹窗，仅有确认按钮
     */
    public static void showFTLDialogHasFtl(Context context) {
        try {
            // Shows the FTL tip with a single negative button and no action attached to it.
            new MaterialDialog.Builder(context)
                    .content(context.getString(R.string.VT_Home_FTLTip))
                    .negativeText(context.getString(R.string.QQ_IGotIt))
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void showFTLDialog(Context context) {
        try {
            int color = ContextCompat.getColor(context, R.color.grey_400);
            // Unlike the other dialogs, exceptions here are swallowed without printing; confirming
            // opens the domain's /ftl/ page.
            new MaterialDialog.Builder(context)
                    .content(ResUtils.getString(R.string.VT_Home_FTLTip))
                    .positiveText(R.string.VT_Home_FTLReserve)
                    .negativeText(R.string.VT_Global_Cancel)
                    .negativeColor(color)
                    .onPositive((dialog, which) -> {
                        String tipUrl = SettingUtils.getDomain() + "/ftl/";
                        Utils.goWeb(context, tipUrl);
                    }).show();
        } catch (Exception e) {
        }
    }

}
