/*
 * Lazily builds one shared list of page registrations, each pairing a name with a fragment's fully
 * qualified class name, a JSON parameter string, a transition animation and a trailing -1. The
 * private constructor does all the work by appending entries in a fixed order, and getInstance
 * creates the single object under a class-level lock on first use. Readers get the list through
 * getPages or the public pages field; both reach the same list object, so a change made through
 * either is visible to every later reader. Nothing removes, sorts or deduplicates entries after
 * construction.
 */
package com.xuexiang.xpage;

import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xpage.model.PageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面注册类
 */
public class AppPageConfig {
    /**
     * 页面注册集合
     */
    public List<PageInfo> pages = new ArrayList<>();

    /**
     * Public and non-final, so code outside this class can read, replace or clear it; getInstance
     * builds a new config, with a fresh pages list, whenever it finds null here, and otherwise
     * returns whatever object is stored.
     */
    public static AppPageConfig instance = null;

    /**
     * Returns the shared config using double-checked locking: the outer null test lets callers
     * skip the lock once an object exists, and the inner test, made while holding the class
     * monitor, stops two threads that both saw null from each running the constructor and building
     * two separate lists.
     */
    public static AppPageConfig getInstance() {
        if (instance == null) {
            synchronized (AppPageConfig.class) {
                // Re-checked under the lock because another thread may have finished construction
                // between the outer test and acquiring the monitor; without it, a second full page
                // list would be built and the first caller's object replaced.
                if (instance == null) {
                    // The whole list is built here while the lock is held, so a caller that was
                    // waiting on the lock then sees a non-null instance and returns the finished
                    // object.
                    instance = new AppPageConfig();
                }
            }
        }
        // After the first call, this is the same object on every call unless the public field has
        // been reassigned.
        return instance;
    }


    /**
     * Private, so outside this class the only route to an instance is getInstance. Each add
     * appends to pages, so the list's index order is exactly the source order below, starting with
     * the web view page at index 0. This first entry is also the only one whose JSON parameter
     * string names a key, base.webview.key_url, with an empty value.
     */
    private AppPageConfig() {
        //基础配置
        pages.add(new PageInfo("XPageWebViewFragment",
                "com.torretix.online.core.webview.XPageWebViewFragment",
                "{\"base.webview.key_url\":\"\"}",
                CoreAnim.slide,
                -1
        ));

        // Every entry from here to the end passes the same literal parameter string, a JSON object
        // whose single key and value are both empty, and the same trailing -1; only the name, the
        // class string and the animation differ between entries.
        pages.add(new PageInfo("固定老师管理",
                "com.torretix.online.fragment.fix_order.ListFragmentPage",
                "{\"\":\"\"}",
                CoreAnim.slide,
                -1
        ));

        // The name argument is free text that nothing here checks against the class string: this
        // one is written as a dotted path under fragment.bookmark, while the class actually
        // registered sits under fragment.bookmark_teacher.
        pages.add(new PageInfo("com.torretix.online.fragment.bookmark.TeacherListF",
                "com.torretix.online.fragment.bookmark_teacher.TeacherListF",
                "{\"\":\"\"}",
                CoreAnim.slide,
                -1
        ));

        // Names mix Chinese titles such as this one, English identifiers and spaced phrases like
        // Customer Support or update nickname, so neither a naming scheme nor a match with the
        // class's simple name can be assumed when searching the list.
        pages.add(new PageInfo("选择一门课程",
                "com.torretix.online.fragment.schedule.teacher.ChooesCurriculum",
                "{\"\":\"\"}",
                CoreAnim.slide,
                -1
        ));

        pages.add(new PageInfo("myCalendarSchedule",
                "com.torretix.online.fragment.my_calendar.CalendarScheduleFragmen",
                "{\"\":\"\"}",
                CoreAnim.slide,
                -1
        ));

        pages.add(new PageInfo("SettingCurriculumFragment",
                "com.torretix.online.fragment.curriculum.InitCurriculumFragmentPage",
                "{\"\":\"\"}",
                CoreAnim.slide,
                -1
        ));

        pages.add(new PageInfo("CommonCurriculumFragment",
                "com.torretix.online.fragment.curriculum.ChangeCurriculumFragmentPage",
                "{\"\":\"\"}",
                CoreAnim.slide,
                -1
        ));

        pages.add(new PageInfo("informationDetailFragmentPage",
                "com.torretix.online.fragment.message.information.DetailFragmentPage",
                "{\"\":\"\"}",
                CoreAnim.slide,
                -1
        ));

        pages.add(new PageInfo("InformationListFragmentPage",
                "com.torretix.online.fragment.message.information.InformationListFragmentPage",
                "{\"\":\"\"}",
                CoreAnim.slide,
                -1
        ));

        pages.add(new PageInfo("MessageFragment",
                "com.torretix.online.fragment.message.MessageFragmentPage",
                "{\"\":\"\"}",
                CoreAnim.slide,
                -1
        ));

        pages.add(new PageInfo("QARaiseFragmentPage",
                "com.torretix.online.fragment.message.qqe_qa.QARaiseFragmentPage",
                "{\"\":\"\"}",
                CoreAnim.slide,
                -1
        ));

        pages.add(new PageInfo("Customer Support",
                "com.torretix.online.fragment.message.qqe_qa.QAListFragmentPage",
                "{\"\":\"\"}",
                CoreAnim.slide,
                -1
        ));

        pages.add(new PageInfo("QADetailFragmentPage",
                "com.torretix.online.fragment.message.qqe_qa.QADetailFragmentPage",
                "{\"\":\"\"}",
                CoreAnim.slide,
                -1
        ));

        pages.add(new PageInfo("QMessageDetailFragment",
                "com.torretix.online.fragment.message.qmessage.QMessageDetailFragmentPage",
                "{\"\":\"\"}",
                CoreAnim.slide,
                -1
        ));

        pages.add(new PageInfo("QMessageListFragment",
                "com.torretix.online.fragment.message.qmessage.QMListFragmentPage",
                "{\"\":\"\"}",
                CoreAnim.slide,
                -1
        ));

        pages.add(new PageInfo("选择AI定制课",
                "com.torretix.online.fragment.ai.SelectAILessonFragmentPage",
                "{\"\":\"\"}",
                CoreAnim.slide,
                -1
        ));
        pages.add(new PageInfo("我的AI定制课",
                "com.torretix.online.fragment.ai.MyAILessonFragmentPage",
                "{\"\":\"\"}",
                CoreAnim.slide,
                -1
        ));

        pages.add(new PageInfo("Ticket",
                "com.torretix.online.fragment.ticket.TicketListFragmentPage",
                "{\"\":\"\"}",
                CoreAnim.slide,
                -1
        ));

        pages.add(new PageInfo("ReserveFixFragmentPage",
                "com.torretix.online.fragment.reserve.ReserveFixFragmentPage",
                "{\"\":\"\"}",
                CoreAnim.slide,
                -1
        ));

        pages.add(new PageInfo("ReserveOkPage",
                "com.torretix.online.fragment.reserve.ReserveFixOkPage",
                "{\"\":\"\"}",
                CoreAnim.slide,
                -1
        ));

        pages.add(new PageInfo("LessonDetailFragment",
                "com.torretix.online.fragment.lesson.LessonDetailFragment",
                "{\"\":\"\"}",
                CoreAnim.slide,
                -1
        ));

        pages.add(new PageInfo("LessonRequestFragment",
                "com.torretix.online.fragment.lesson.LessonRequestFragmentPage",
                "{\"\":\"\"}",
                CoreAnim.slide,
                -1
        ));

        pages.add(new PageInfo("ChangeCurriculumForLessonFragment",
                "com.torretix.online.fragment.lesson.ChangeCurriculumForLessonFragmentPage",
                "{\"\":\"\"}",
                CoreAnim.slide,
                -1
        ));

        pages.add(new PageInfo("LessonFinishCommonFragment",
                "com.torretix.online.fragment.lesson.LessonFinishCommonFragment",
                "{\"\":\"\"}",
                CoreAnim.slide,
                -1
        ));

        pages.add(new PageInfo("LandingFragment",
                "com.torretix.online.fragment.landing_page.LandingFragmentPage",
                "{\"\":\"\"}",
                CoreAnim.slide,
                -1
        ));

        pages.add(new PageInfo("NoticeSettingsFragment",
                "com.torretix.online.fragment.setting.notice.NoticeSettingsFragment",
                "{\"\":\"\"}",
                CoreAnim.slide,
                -1
        ));

        pages.add(new PageInfo("CurriculumTypeFragment",
                "com.torretix.online.fragment.frist_login.CurriculumTypeFragment",
                "{\"\":\"\"}",
                CoreAnim.slide,
                -1
        ));

        // First entry to use CoreAnim.none. Apart from the slide default, none is used by the
        // special curriculum and lesson detail pages, the home, my, history, search lesson and
        // AIGC pages, the reserve, group, lesson and fix pages, and the splash video page.
        pages.add(new PageInfo("特色课详情 SpecialCurriculumDetailFragment",
                "com.torretix.online.fragment.main.home.SpecialCurriculumDetailFragment",
                "{\"\":\"\"}",
                CoreAnim.none,
                -1
        ));

        pages.add(new PageInfo("AllQuickEntryFragment",
                "com.torretix.online.fragment.main.home.AllQuickEntryFragment",
                "{\"\":\"\"}",
                CoreAnim.slide,
                -1
        ));

        pages.add(new PageInfo("特色课详情 SpecialLessonDetailFragment",
                "com.torretix.online.fragment.main.home.SpecialLessonDetailFragment",
                "{\"\":\"\"}",
                CoreAnim.none,
                -1
        ));

        // Shares the name 首页 HomeFragment with the next entry but registers HomeSpecialFragment
        // instead of HomeFragment; because the constructor only appends, both entries stay in the
        // list and the name alone does not pick out one of them.
        pages.add(new PageInfo("首页 HomeFragment",
                "com.torretix.online.fragment.main.home.HomeSpecialFragment",
                "{\"\":\"\"}",
                CoreAnim.none,
                -1
        ));

        pages.add(new PageInfo("首页 HomeFragment",
                "com.torretix.online.fragment.main.home.HomeFragment",
                "{\"\":\"\"}",
                CoreAnim.none,
                -1
        ));

        pages.add(new PageInfo("MyFragmentPage",
                "com.torretix.online.fragment.main.my.MyFragmentPage",
                "{\"\":\"\"}",
                CoreAnim.none,
                -1
        ));

        pages.add(new PageInfo("家庭账户",
                "com.torretix.online.fragment.main.my.family.FamilyFragmentPage",
                "{\"\":\"\"}",
                CoreAnim.slide,
                -1
        ));

        pages.add(new PageInfo("BindMobile",
                "com.torretix.online.fragment.main.my.user.profile.BindMobileFragmentPage",
                "{\"\":\"\"}",
                CoreAnim.slide,
                -1
        ));

        pages.add(new PageInfo("BindEmail",
                "com.torretix.online.fragment.main.my.user.profile.BindEmailFragmentPage",
                "{\"\":\"\"}",
                CoreAnim.slide,
                -1
        ));


        pages.add(new PageInfo("个人信息",
                "com.torretix.online.fragment.main.my.user.profile.UserProfileFragmentPage",
                "{\"\":\"\"}",
                CoreAnim.slide,
                -1
        ));

        pages.add(new PageInfo("修改密码",
                "com.torretix.online.fragment.main.my.user.profile.UserPasswordFragmentPage",
                "{\"\":\"\"}",
                CoreAnim.slide,
                -1
        ));

        pages.add(new PageInfo("DeleteAccountFragment",
                "com.torretix.online.fragment.main.my.account.DeleteAccountFragmentPage",
                "{\"\":\"\"}",
                CoreAnim.slide,
                -1
        ));

        pages.add(new PageInfo("ManageAccountFragment",
                "com.torretix.online.fragment.main.my.account.ManageAccountFragmentPage",
                "{\"\":\"\"}",
                CoreAnim.slide,
                -1
        ));

        pages.add(new PageInfo("VerificationDeleteAccount",
                "com.torretix.online.fragment.main.my.account.VerificationDeleteAccountFragmentPage",
                "{\"\":\"\"}",
                CoreAnim.slide,
                -1
        ));

        pages.add(new PageInfo("系统设置",
                "com.torretix.online.fragment.main.my.setting.SettingsFragmentPage",
                "{\"\":\"\"}",
                CoreAnim.slide,
                -1
        ));

        pages.add(new PageInfo("CancelLessonFragmentPage",
                "com.torretix.online.fragment.main.history.CancelLessonFragmentPage",
                "{\"\":\"\"}",
                CoreAnim.slide,
                -1
        ));

        pages.add(new PageInfo("HistoryFragment",
                "com.torretix.online.fragment.main.history.HistoryFragmentPage",
                "{\"\":\"\"}",
                CoreAnim.none,
                -1
        ));

        pages.add(new PageInfo("SearchLessonFragment",
                "com.torretix.online.fragment.main.history.SearchLessonFragmentPage",
                "{\"\":\"\"}",
                CoreAnim.none,
                -1
        ));

        pages.add(new PageInfo("AIGCFragment",
                "com.torretix.online.fragment.main.lesson.AIGCFragmentPage",
                "{\"\":\"\"}",
                CoreAnim.none,
                -1
        ));

        pages.add(new PageInfo("SearchPageTeacherFixFragment",
                "com.torretix.online.fragment.main.lesson.SearchPageTeacherFixFragment",
                "{\"\":\"\"}",
                CoreAnim.slide,
                -1
        ));

        pages.add(new PageInfo("SearchPageTeacherListFragment",
                "com.torretix.online.fragment.main.lesson.SearchPageTeacherListFragment",
                "{\"\":\"\"}",
                CoreAnim.slide,
                -1
        ));

        pages.add(new PageInfo("NormalReserveFragment",
                "com.torretix.online.fragment.main.lesson.NormalReserveFragment",
                "{\"\":\"\"}",
                CoreAnim.none,
                -1
        ));
        // The AI variant of the normal reserve page is a separate class under its own name, with
        // the same none transition as the entry above.
        pages.add(new PageInfo("NormalReserveAIFragment",
                "com.torretix.online.fragment.main.lesson.NormalReserveAIFragment",
                "{\"\":\"\"}",
                CoreAnim.none,
                -1
        ));

        pages.add(new PageInfo("GroupFragment",
                "com.torretix.online.fragment.main.lesson.GroupFragmentPage",
                "{\"\":\"\"}",
                CoreAnim.none,
                -1
        ));

        pages.add(new PageInfo("约课",
                "com.torretix.online.fragment.main.lesson.LessonFragment",
                "{\"\":\"\"}",
                CoreAnim.none,
                -1
        ));

        pages.add(new PageInfo("SearchTeacherPage",
                "com.torretix.online.fragment.main.lesson.SearchTeacherPage",
                "{\"\":\"\"}",
                CoreAnim.slide,
                -1
        ));

        pages.add(new PageInfo("FixFragment",
                "com.torretix.online.fragment.main.lesson.FixFragment",
                "{\"\":\"\"}",
                CoreAnim.none,
                -1
        ));

        pages.add(new PageInfo("老师详情",
                "com.torretix.online.fragment.teacher.TeacherDetailFragmentPage",
                "{\"\":\"\"}",
                CoreAnim.slide,
                -1
        ));

        // First entry to use CoreAnim.fade; fade is also given to LoginPhoneAndEmailFragment,
        // loginPageOld, loginPageForCPTop and RegisterPage, while the email and phone card pages
        // in the same login package slide.
        pages.add(new PageInfo("loginPage",
                "com.torretix.online.fragment.login.LoginFragment",
                "{\"\":\"\"}",
                CoreAnim.fade,
                -1
        ));

        pages.add(new PageInfo("EmailCardFragmentPage",
                "com.torretix.online.fragment.login.EmailCardFragmentPage",
                "{\"\":\"\"}",
                CoreAnim.slide,
                -1
        ));

        pages.add(new PageInfo("LoginPhoneAndEmailFragment",
                "com.torretix.online.fragment.login.LoginPhoneAndEmailFragmentPage",
                "{\"\":\"\"}",
                CoreAnim.fade,
                -1
        ));

        pages.add(new PageInfo("splashVideoPage",
                "com.torretix.online.fragment.login.SplashVideoFragment",
                "{\"\":\"\"}",
                CoreAnim.none,
                -1
        ));

        // loginPageOld and loginPageForCPTop register classes distinct from LoginFragment, so each
        // login variant stays reachable under its own name rather than replacing loginPage.
        pages.add(new PageInfo("loginPageOld",
                "com.torretix.online.fragment.login.LoginFragmentOld",
                "{\"\":\"\"}",
                CoreAnim.fade,
                -1
        ));

        pages.add(new PageInfo("PhoneCardFragmentPage",
                "com.torretix.online.fragment.login.PhoneCardFragmentPage",
                "{\"\":\"\"}",
                CoreAnim.slide,
                -1
        ));


        // The register pages below live in com.main.torretix.register, outside the com.torretix.online
        // package used above.
        pages.add(new PageInfo("loginPageForCPTop",
                "com.torretix.online.fragment.login.LoginFragmentForCPTop",
                "{\"\":\"\"}",
                CoreAnim.fade,
                -1
        ));

        //------------------------------------------ 注册页面 ---------------------------------------------
        pages.add(new PageInfo("RegisterUpdateOtherDataFragment",
                "com.main.torretix.register.RegisterUpdateOtherDataFragment",
                "{\"\":\"\"}",
                CoreAnim.slide,
                -1
        ));
        // RegisterPage fades like the login pages, while the register steps on either side of it,
        // RegisterUpdateOtherDataFragment and the nickname page, slide.
        pages.add(new PageInfo("RegisterPage",
                "com.main.torretix.register.RegisterFragment",
                "{\"\":\"\"}",
                CoreAnim.fade,
                -1
        ));
        // Final entry and the last index of the list; its name contains a space and shares nothing
        // with the class's simple name, so a lookup by name must use the exact string shown.
        pages.add(new PageInfo("update nickname",
                "com.main.torretix.register.RegisterUpdateNickNameFragment",
                "{\"\":\"\"}",
                CoreAnim.slide,
                -1
        ));
    }

    /**
     * Returns the very list held in pages rather than a copy, so a caller that adds, removes or
     * reorders entries changes the registry for every other holder of this config; the list is
     * created by the field initializer before the constructor body appends to it.
     */
    public List<PageInfo> getPages() {
        return pages;
    }

}
