/*
 * Holds a page of Q&A threads: DataBean carries the items, pager and unread count, and each
 * ItemsBean is one thread whose status and last reply time drive its display; isNew and
 * setIsNotNew read and clear the "new" status locally.
 */
package com.torretix.online.bean

import com.torretix.online.bean.model.Page

class ApiQAMessage {


    var data: DataBean? = null
    var error: Any? = null
    var error_cd: Any? = null
    var errors: List<*>? = null
    var is_success: Int = 0
    var service_name: String? = null



    class DataBean {
        /**
         * items : []
         * pager : {"page":1,"pages_total":0,"per_page":20,"total":"0"}
         * unread_count : 0
         */
        private var _items: List<ItemsBean>? = null
        /**
         * Reads an empty list when the response had no items.
         */
        val items: List<ItemsBean>
            get() {
                return _items ?: arrayListOf()
            }
        var pager: Page? = null
        var unread_count: Int = 0

    }

    class ItemsBean {
        /**
         * from_customer : 0
         * has_replies : 1
         * has_replies_from_staff : 1
         * id : 1
         * replies_count : 3
         * staff_answered : 0
         * status_for_customer : new #客户端状态 new : 新的回复，未读
         * subject : test
         * updated_time : 2018-09-25 03:12:43  --当前问题的最后一条回复时间!!!
         */
        var from_customer: Int = 0
        var has_replies: Int = 0
        var has_replies_from_staff: Int = 0
        var id: Int = 0
        var replies_count: Int = 0
        var staff_answered: Int = 0
        var status_for_customer: String? = null
        var subject: String? = null

        /**
         * Trims the last three characters, so "03:12:43" reads "03:12"; null or values shorter
         * than three characters read as an empty string.
         */
        var updated_time: String? = null
            get() {
                return field?.let {
                    if (it.length >= 3) {
                        it.dropLast(3)
                    } else {
                        ""
                    }
                } ?: ""
            }


        fun isNew(): Boolean {
            return "new" == status_for_customer
        }
        /**
         * Clears the status in memory only, so isNew returns false afterwards.
         */
        fun setIsNotNew() {
            status_for_customer = ""
        }
    }
}
