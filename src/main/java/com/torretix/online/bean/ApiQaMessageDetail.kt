package com.torretix.online.bean

import com.hjq.language.MultiLanguages
import com.torretix.online.R
import com.torretix.online.bean.model.Student
import com.torretix.online.utils.AppConfig
import com.torretix.online.utils.SettingUtils
import com.torretix.online.utils.Utils
import com.xuexiang.xutil.resource.ResUtils
import java.util.Locale

class ApiQaMessageDetail {

    var data: DataBean? = null
    var error: Any? = null
    var is_success: Int = 0


    /**
     * 去掉秒
     */
    fun removeSeconds(str: String?): String {
        if (str == null) return ""
        if (str.length >= 3) {
            return str.dropLast(3)
        }
        return ""
    }


    class DataBean {
        /**
         * item : {"category":"Coupon","content":"I have a free trial coupon for English 4 junior course. Could you help me with it?","created_time":"2018-09-24 14:53:57","from_customer_support":1,"from_site_manager":0,"from_staff":1,"from_student":1,"image_files":[],"subject":"Coupons Code","replies":[]}
         */

        var item: ItemBean? = null


    }

    class ItemBean {
        /**
         * category : Coupon
         * content : I have a free trial coupon for English 4 junior course. Could you help me with it?
         * created_time : 2018-09-24 14:53:57
         * from_customer_support : 1
         * from_site_manager : 0
         * from_staff : 1
         * from_student : 1
         * image_files : []
         * subject : Coupons Code
         * replies : []
         */

        var category: String? = null
        var content: String? = null
        /**
         * The getter strips seconds on every read, so the value read back is never the raw stored
         * string.
         */
        var created_time: String? = null
            get() {
                return field?.let {
                    if (it.length >= 3) {
                        it.dropLast(3)
                    } else {
                        ""
                    }
                } ?: ""
            }
        var from_customer_support: Int = 0
        var from_site_manager: Int = 0
        var from_staff: Int = 0
        var from_student: Int = 0
        var manager_name: String? = null

        private var _replies: List<RepliesBean>? = null
        /**
         * Absent replies read as an empty list, never null.
         */
        val replies: List<RepliesBean>
            get() {
                return _replies ?: arrayListOf()
            }
        var subject: String? = null
        var image_files: List<String>? = arrayListOf()


    }

    class RepliesBean {
        /**
         * content : I have a free trial coupon for English 4 junior course. Could you help me with it?
         * created_time : 2018-09-24 14:56:15
         * from_customer_support : 1
         * from_site_manager : 0
         * from_staff : 1
         * from_student : 1
         * image_files : []
         */

        var content: String? = null

        /**
         * Drops the trailing ":ss"; null or strings shorter than three characters read as "".
         */
        var created_time: String? = null
            get() {
                return field?.let {
                    if (it.length >= 3) {
                        it.dropLast(3)
                    } else {
                        ""
                    }
                } ?: ""
            }

        var from_customer_support: Int = 0
        var from_site_manager: Int = 0
        var from_staff: Int = 0
        var from_student: Int = 0
        var manager_name: String? = null

        var image_files: List<String>? = arrayListOf()

        /**
         * Any from_student value other than 1 is treated as staff, including 0 and unexpected
         * codes.
         */
        val isFromStaff: Boolean get() = from_student != 1
        val isFromStudent: Boolean get() = from_student == 1


        fun getReplyName(): String {
            return if (isFromStudent) {  //来自自己
                // Appending "" turns a null student or nickname into the text "null" rather than a
                // null String.
                SettingUtils.getStudent()?.getNickName() + ""
            } else {
                getStaffName()
            }
        }

        private fun getStaffName(): String {
            // The CN market site always shows the Simplified Chinese staff name, whatever the app
            // language; other sites use the current resources.
            val staffName: String = if (AppConfig.isCnMarketSite) {
                MultiLanguages.getLanguageString(Utils.getContext(), Locale("zh", "CN"), R.string.QAReplyStaffName)
            } else {
                ResUtils.getString(R.string.QAReplyStaffName)
            }
            return staffName
        }

    }

}
