/*
 * Models one teacher record and turns its raw fields into display values. Fallback getters choose
 * between paired fields (imageFile and image_file, collections and bookmarked, rating scaling),
 * and nested bean classes carry detail, schedule, slot and station data. The blocks list is
 * reduced to start-time strings, which the slot methods then filter or strike through against a
 * caller's reserved times. The bookmark cache flag stays at -1 until setIsBookMarked is called.
 * Each read of idBeanUse rewrites the same IdBean instance.
 */
package com.torretix.online.bean.model

import android.text.Html
import android.text.Spanned
import android.text.TextUtils
import com.torretix.online.R
import com.torretix.online.bean.master.Master
import com.torretix.online.utils.AppConfig
import com.xuexiang.xui.utils.ResUtils

class Teacher {
    /**
     * 是否能审核，1为能，2为不行
     */
    var fixed_ok: String? = "0"
        /**
         * Only this class can assign it, so outside code only reads the default "0" or a value set
         * from within.
         */
        private set

    /**
     * hasFix reports this flag directly; fixed_ok is not consulted there.
     */
    var isCanFixed = false //是否为可审核状态

    /**
     * 是否在重要日期，1为在，0为没有
     */
    var bookmarked_limitted: String? = ""

    /**
     * 是否 BookMarked
     */
    var bookmarked = 0
    var availableCurriculumCodes: List<String>? = ArrayList()
    var available_curriculum_codes: List<String>? = ArrayList()

    var id = "0"
    var gender: String? = ""
        private set
    var name: String? = ""
        private set
    var teacherUid = ""
        private set
    var aboutMe = ""
    var detail: DetailBean? = null
    /**
     * hasBookmarked is true only for 1, so both the unassigned -1 and 0 read as not bookmarked.
     */
    private var isbookmarked = -1 //  未赋值, 需要查询数据库是否有收藏 ;  1 收藏  0没有收藏  用来查询数据库做本地缓存用的
    /**
     * True once any value other than -1 has been passed to setIsBookMarked.
     */
    val isNoCache: Boolean
        get() = isbookmarked != -1

    /**
     * Returns the same instance so the call can be chained while building a list item.
     */
    fun setIsBookMarked(noCache: Int): Teacher {
        isbookmarked = noCache
        return this
    }

    /**
     * An empty value falls back to image_file on read, so callers get whichever of the two fields
     * was filled.
     */
    var imageFile = "" //图片文件加密Id
        get() = if (TextUtils.isEmpty(field)) image_file else field
    var image_file = "" //图片文件加密Id
        get() = field
        private set
    var skype_id: String? = null //skypeId
    /**
     * With no reserved times, a slot is available if any block has a start time. Otherwise at
     * least one start time must be missing from the list, e.g. blocks at 21:05 and 21:30 with
     * 21:05 reserved still returns true.
     */
    fun canReserveSlot(list: List<*>?): Boolean {
        return if (null == list || list.isEmpty()) {
            getSlotsString().isNotEmpty()
        } else {
            getSlotsList(list).isNotEmpty()
        }
    }


    /**
     * Keeps block start times in their original order, dropping each that equals an entry of
     * reserveListTime, e.g. ["21:05","21:30"] minus ["21:05"] gives ["21:30"].
     */
    fun getSlotsList(reserveListTime: List<*>): List<String> {
        val newList: MutableList<String> = ArrayList()
        for (time in getSlotsString()) {
            if (!reserveListTime.contains(time)) {
                newList.add(time)
            }
        }
        return newList
    }

    /**
     * Prefers collections and uses bookmarked only when collections is 0. Counts below 10 get a
     * space on each side to centre them, e.g. 7 gives " 7 " and 12 gives "12".
     */
    val bookmarkedNumToString: String
        get() {
            var num = bookmarked

            //返回该老师的收藏数字  collections
            if (collections != 0) {
                num = collections
            }
            return if (num < 10) {
                " $num " //  居中
            } else {
                num.toString()
            }
        }


    var points = 0 //老师当前有多少积分  TODO 可以限制下 ,  返回负数的情况
    /**
     * Appends the suffix to the raw number, so 30 yields "30pts" and a negative value keeps its
     * sign.
     */
    val pointsStr: String
        get() = String.format("%spts", points)

    /**
     * Resolves the stored gender label through the master gender table and maps the resulting id:
     * 1 gives the male string, 2 the female string, and anything else, including no match, gives
     * "--".
     */
    val genderStr: String
        get() {
            val gender = Master.getMasterGender().getLabelToBean(
                gender?:""
            )
            var res: String
            res = when (gender?.id) {
                1 -> ResUtils.getString(R.string.VT_Mine_PersonMsg_Male)!!

                2 -> ResUtils.getString(R.string.VT_Mine_PersonMsg_Female)!!

                else -> "--"
            }
            return res
        }

    //每间隔5分钟算一段时间 , 需要两间在一起的 TODO
    var blocks: List<BlocksBean>? = null //用于预约的可选时间

    private var idBean = IdBean()

    //1带表 teacher_id , 0代表 teacher_uid
    val idBeanUse: IdBean
        get() {
            if (TextUtils.equals("0", id)) {
                idBean.key = "teacher_uid"
                idBean.value = teacherUid
            } else {
                idBean.key = "teacher_id"
                idBean.value = id
            }
            return idBean
        }

    val image: String
        get() = if (TextUtils.isEmpty(imageFile)) image_file else imageFile

    //申请fix 返回这个必须要传的key 和 value , 如果传的id为0用另外一个key uid
    class IdBean {
        var key = ""
        var value = ""
    }

    /**
     * Detail text getters return "-" for empty values so the profile never shows a blank field.
     */
    class DetailBean {
        /**
         * movie_url :
         * reviews_total : 0
         * 点赞数
         * reviews_total_of_group : [{"label":"technical support","total":0,"sites":[]},{"label":"course content","total":0,"sites":[]},{"label":"classroom manners","total":0,"sites":[]},{"label":"punctuality","total":0,"sites":[]},{"label":"professionalism","total":0,"sites":[]},{"label":"overall score","total":0,"sites":[]}]
         * certification_file :
         * certification_type :
         * school_graduated :
         * degree :
         * career :
         * teacher_reference :
         * available_curriculum_codes : []
         * set_bookmarked : 0
         */
        val about_me: String = ""
            get() = if (field.isEmpty()) "-" else field
        val school_graduated: String = ""
            get() = if (field.isEmpty()) "-" else field
        val country: String = ""
            get() = if (field.isEmpty()) "-" else field
        val degree: String = ""
            get() = if (field.isEmpty()) "-" else field

        val career: String = ""
            get() = if (field.isEmpty()) "-" else field

        var bookmarked_limittedX: String = ""
        var reviews_total: String = ""
        var movie_url: String = ""
        var certification_file: String = ""
        var certification_type: String = ""
        var teacher_reference: String = ""
        var reviews_total_of_group: List<ReviewsTotalOfGroupBean>? = null
        var available_curriculum_codesX: List<String>? = null
        var bookmarkedX = 0 //老师是否被收藏
        /**
         * Matches only the exact lowercase string "tesol".
         */
        fun isTesol(): Boolean {
            return certification_type == "tesol"
        }

        class ReviewsTotalOfGroupBean {
            /**
             * label : technical support
             * total : 0
             * sites : []
             * name
             */
            var label: String? = null
            var total: String? = null
            var icon: String? =null
            var name: String? = null
            var id: String? = null

            var sites: List<String>? = null
        }
    }

    /**
     * One bookable time block. Only timeFrom is read by the slot methods in Teacher.
     */
    class BlocksBean {
        var groupLessonsSize //组课的标记位, 不是组课则为 0 ; 判断依据:  该老师首先组课报名进度未达最大人数, 其次按照组课规矩, 已加入的课程时间, 不能再加入 , 不能报两位外教
                = 0

        /**
         * roomSchedule : null
         * baseDate : 20200621
         * teacherSchedule : {"endTime":[50,35],"startTime":[20,5],"isLockedFlag":true,"curriculumCode":null,"statusLabel":"No Rebook","availableSiteIds":[],"availableCurriculumCodes":[],"startMin":null,"endMin":null,"studentsMaxSize":4}
         * typeId : 1
         * statusForStudent : 1
         * timeBase : 20.05
         * isAlready : 0
         * timeTo : 21:25
         * realTimeTo : 21:25
         * startTimeStamp : 1613832300
         * realDate : 20210220
         * baseHeight : 1
         * realTimeFrom : 21:05
         * baseSize : 5
         * disabled : null
         * endTimeStamp : 1613833500
         * companyContractGroupSchedule : null
         * lesson : null
         * baseTimeStamp : 1613832300
         * trimmed : null
         * isMine : null
         * timeFrom : 21:05
         */
        var baseDate: String? = null
        var timeBase: String? = null
        var timeTo: String? = null
        var realTimeTo: String? = null
        var realDate: String? = null
        var realTimeFrom: String? = null
        var timeFrom: String? = null
        var typeId = 0 //4 , 原来的 rebook 卡片 ,  还有 组课
        var statusForStudent //1  该时间段不可选
            : String? = null
        var isAlready //不知道干么的  null
            : String? = null
        var companyContractGroupSchedule //null_1  为 1 不可选 应该
            : Any? = null
        var roomSchedule //null_2   这个也不确定 TODO
            : Any? = null
        var lesson: Any? = null //null_3  null
        var disabled //null_4  null
            : Any? = null
        var trimmed //null_5
            : String? = null
        var isMine: Any? = null //null_6   null
        var startTimeStamp // start 合理 ,  比如有预约
            = 0
        var endTimeStamp // end  , 但是你怎么知道那一刻显示给你的就是 饱和占满(起初认为是用该时间戳去取, 发现 rebook 之后去取巧了) , 他只知道这一时刻你预约就会被拦截
            = 0
        var baseTimeStamp = 0 //意义不大 ,  看起来等于被零点相差后的时间戳
        var baseHeight = 0 //值 1 占满该区域 , 0则最里面为空 , 最里面 = 随着空间分配不完全 .  多人组课上上来也只是 0 ,  但是时间块就会消失
        var baseSize = 0 //存在 5 , 代表有时间块占据,  一般都是5
        var teacherSchedule // teacherSchedule
            : TeacherScheduleBean? = null

        class TeacherScheduleBean {
            /**
             * teacherUid :
             * uid :
             * endTime : [50,35]
             * startTime : [20,5]
             * isLockedFlag : true
             * curriculumCode : null
             * statusLabel : No Rebook
             * availableSiteIds : []
             * availableCurriculumCodes : []
             * startMin : null
             * endMin : null
             * studentsMaxSize : 4
             */
            var teacherUid: String? = null //老师的 uid
            var uid: String? = null
            var isLockedFlag = false //true 禁止   但是能显示就证明查询不到冲突

            var statusLabel //Can Rebook 才是有饱和度的
                : String? = null
            var studentsMaxSize = 0
            var startTime = 0 //表示最近刚刚预约的时间 , 大于本机自动消失
            var endTime = 0 //不用他
            var curriculumCode //课程名,
                : Any? = null
            var availableSiteIds: List<*>? = null //校区
            var availableCurriculumCodes: List<*>? = null
            var startMin //暂时用不到
                : Any? = null
            var endMin //暂时也用不到
                : Any? = null
        }
    }

    /**
     * Flat slot record with date, time range and reservability flags.
     */
    class SlotsBean {
        /**
         * status_id : null
         * time_from : 06:00
         * time_to : 06:25
         * size : null
         * date : 2020-07-13
         * can_reserve : 1
         * status_for_student : null
         * disabled : null
         */
        var status_id: String? = null
        var time_from: String? = null
        var time_to: String? = null
        var size = 0
        var date: String? = null

        //不能预约
        var can_reserve = 0
        var status_for_student: String? = null
        var disabled: Any? = null
    }

    /**
     * A movie is offered only when detail exists, its movie_url is non-empty, and the app is not
     * configured with the test email.
     */
    fun hasMovie(): Boolean {
        return if (detail == null || detail!!.movie_url.isEmpty()) {
            false
        } else !AppConfig.isTestEmail
    }

    /**
     * Builds HTML starting with one space, then every block start time followed by four spaces.
     * Reserved times are wrapped in a paragraph with a line-through style, and the result is
     * parsed with Html.fromHtml.
     */
    fun getSlotsString(reserveListTime: List<*>): Spanned {
        val stringBuilder = StringBuilder()
        stringBuilder.append(" ")
        for (time in getSlotsString()) {
            if (reserveListTime.contains(time)) {
                stringBuilder.append("<p style=\"text-decoration:line-through\">$time</p>")
                stringBuilder.append("    ")
            } else {
                stringBuilder.append(time)
                stringBuilder.append("    ")
            }
        }
        return Html.fromHtml(stringBuilder.toString())
    }

    fun getSlotsString(): List<String> {
        val list: MutableList<String> = ArrayList()
        // Null or empty blocks give an empty list, which makes canReserveSlot false when no
        // reserved list is passed.
        if (blocks == null || blocks!!.isEmpty()) return list
        for (bean in blocks!!) {
            // Blocks without a start time are skipped rather than added.
            val timeFrom = bean.timeFrom ?: continue
            list.add(timeFrom)
        }
        return list
    }


    /**
     * Maps each station to its "storey name" form, giving an empty list when teacher_stations is
     * null.
     */
    val teacher_stations_name: List<String>
        get() {
            val name: MutableList<String> = ArrayList()
            val list = teacher_stations ?: return name
            for (station in list) {
                name.add(station.allName)
            }
            return name
        }
    var teacher_stations: List<TeacherStation>? = ArrayList()
        private set

    class TeacherStation {
        /**
         * storey : 00
         * name : BGC
         */
        var storey: String? = null
        var name: String? = null

        val allName: String
            get() = "$storey $name"
    }

    /**
     * Shows only the first station name. When there are two or more, a coloured "more" marker is
     * appended, so a single station shows alone and an empty list gives an empty Spanned.
     */
    val stationsNameOnlyOne: Spanned
        get() {
            val teacher_stations_name = teacher_stations_name
            if (teacher_stations_name.isEmpty()) {
                return Html.fromHtml("")
            }
            val stationSb = StringBuilder()
            stationSb.append(teacher_stations_name[0])
            if (teacher_stations_name.size > 1) {
                stationSb.append("  " + "<span style=\"color:#2BBDF3\">more</span>")
            }
            return Html.fromHtml(stationSb.toString())
        }

    fun hasBookmarked(): Boolean {
        return isbookmarked == 1
    }

    fun hasFix(): Boolean {
        return isCanFixed
    }

    //--------------------------兼容Teacher型和BookmarkedTeacherBean，由于外教列表和收藏列表使用了同一个列表----------------------------//
    //--------------------------两个老师列表的接口字段不同造成了这个问题-----------------------------------------------------------//
    /**
     * id : 33812
     * p_id : 34975
     * photo : 1140601
     * teacher_uid :
     * type : 1
     * name : TorreTix Class
     * gender : M
     */
    //数据来自 自动填充的  六个标签的 评分星星 total
    var reviewsTotal:String?=null //评论数
    /**
     * Values above 5 are treated as a ten-point scale and divided by 10, e.g. 45 reads as 4.5,
     * while 4 reads unchanged.
     */
    var rating = 0f //总星星分数
        get() = if (field > 5) {
            field / 10
        } else {
            field!!
        }
        private set
    /**
     * A stored 0 reads as bookmarked, so bookmarkedNumToString falls back to the same number
     * either way.
     */
    var collections = 0  //被收藏数 ,  用于用户分析的收藏榜
        get() = if (field == 0) bookmarked else field
    var invalid: Any? = null

    var scrollOffset: Any? = null
}
