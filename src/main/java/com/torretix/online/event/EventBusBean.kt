/*
 * Names the event types sent on the event bus and lets a receiver test them. A sender builds one
 * with a payload and a type key, or with only a key to signal failure. A receiver then checks type
 * through the predicates and status through isSuccess or isFail. Each predicate compares type to
 * one companion constant by plain string equality.
 */
package com.torretix.online.event

class EventBusBean<T> : Bean<T> {
    /**
     * Keys match only by exact, case-sensitive equality, so the mixed case in values such as
     * "my_ai_Lesson" must be copied exactly by any sender that passes a literal instead of the
     * constant.
     */
    companion object{
        /**
         * This has its own string, distinct from TEACHER_FOLLOW, so isReadQMessage and
         * isTeacherFollow never both return true for the same event.
         */
        const val READ_Q_MESSAGE = "read_q_message"
        const val TEACHER_FOLLOW = "teacher_follow"
        const val FIX_SEARCH_TEACHER = "fix_search_teacher"
        const val REPLY_SUCCESS = "reply_success"
        const val CHANGE_HOME_TAB = "change_home_tab"
        const val LOGIN_SUCCESS = "login_success"
        const val FIND_STUDENT = "find_student"
        const val LESSON_RESERVE = "lesson_reserve"
        const val LESSON_REVIEW_FAIL = "lesson_review_fail"
        const val LESSON_REVIEW_OK = "lesson_review_ok"
        const val LESSON_CANCEL = "lesson_cancel"
        const val LESSON_UPDATE = "lesson_update"
        const val MY_AI_LESSON_KEY = "my_ai_Lesson"
        const val REFRESH_AI_LESSON_KEY = "refresh_ai_Lesson"
        const val NOTIFY_QA = "notify_qa"
        const val GET_CATEGORY_SUCCESS = "get_category_success"
        const val EXIT_LOGIN_STUDENT = "exit_Login_student"
        const val UPDATE_STUDENT = "update_student"
        const val FIX_ORDER_NEW = "fix_order_new"
        const val FIX_ORDER_STOP = "fix_order_stop"
        const val REBIND_EMAIL = "rebind_email"
        const val REBIND_MOBILE = "rebind_mobile"
        const val REPLY_IMAGES = "reply_images"
        const val HANDLE_IMAGES = "handle_images"
        /**
         * Tested by isAgainReserveForTeacherChangeCurriculum; the constant's name says review
         * while its value says reserve.
         */
        const val REVIEW_AGAIN_FOR_TEACHER_CHANGE_CURRICULUM = "reserve_again_for_teacher_change_curriculum"
    }

    /**
     * Keeps Bean's default Success status, so an event with a null payload still counts as
     * successful.
     */
    constructor(obj: T?, type: String) : super(obj, type)

    /**
     * Takes Fail status and a null payload from Bean's type-only constructor.
     */
    constructor(type: String) : super(type)

    /**
     * REPLY_SUCCESS, LESSON_REVIEW_FAIL, NOTIFY_QA and several other keys have no predicate here,
     * so checking for them means comparing type with the constant directly.
     */
    fun isAILesson() = type == MY_AI_LESSON_KEY
    val isAgainReserveForTeacherChangeCurriculum get() = type == REVIEW_AGAIN_FOR_TEACHER_CHANGE_CURRICULUM
    fun isChangeHomeTab() = type == CHANGE_HOME_TAB
    fun isExitLoginStudent() = type == EXIT_LOGIN_STUDENT
    /**
     * Status and type are independent. With two enum values, exactly one of isFail and isSuccess
     * is true for any event.
     */
    fun isFail() = EventBusStatus.Fail == status
    val isFindStudent get() = type == FIND_STUDENT
    val isFixOrderNew get() = type == FIX_ORDER_NEW
    val isFixOrderStop get() = type == FIX_ORDER_STOP
    fun isFixTeacherSearch() = type == FIX_SEARCH_TEACHER
    fun isLessonCancel() = type == LESSON_CANCEL
    fun isLessonReserve() = type == LESSON_RESERVE
    val isLessonReviewOk get() = type == LESSON_REVIEW_OK
    fun isLessonUpdate() = type == LESSON_UPDATE
    fun isLoginSuccess() = type == LOGIN_SUCCESS
    fun isReadQMessage() = type == READ_Q_MESSAGE
    val isRebindEmail get() = type == REBIND_EMAIL
    val isRebindMobile get() = type == REBIND_MOBILE
    fun isRefreshAI() = type == REFRESH_AI_LESSON_KEY
    val isSuccess get() = EventBusStatus.Success == status
    val isTeacherFollow get() = type == TEACHER_FOLLOW
}
