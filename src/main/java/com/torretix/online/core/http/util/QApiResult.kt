package com.torretix.online.core.http.util

import com.xuexiang.xhttp2.model.ApiResult
import com.xuexiang.xutil.common.logger.Logger

class QApiResult<T> : ApiResult<T>() {
    var is_success: Int = 0
        private set
    var error: String? = null
    var error_cd: Int = 0
    var item: String? = null
    private var service_name: String? = null

    override fun getCode(): Int {
        // Returns 1 when is_success is 1, and error_cd otherwise.
        return if (is_success != 1) {
            this.error_cd
        } else {
            1
        }
    }

    override fun isSuccess(): Boolean {
        // Success is decided by error_cd alone: zero or negative means success, whatever
        // is_success holds.
        return error_cd <= 0
    }

    override fun getData(): T? {
        Logger.i("getData")
        // A null payload with no item is replaced with the string "ok" before anything else; when
        // an item is present it is returned by the item branch.
        if (super.getData() == null && item == null) {
            setData("ok" as T?)
        }

        if (super.getData() != null) {
            return super.getData()
        }


        return if (item == null) {
            super.getData()
        } else item as T?
    }

    override fun getMsg(): String {
        return if (is_success == 1) {
            "ok"
        } else {
            // Returns an empty string when is_success is not 1 and the server sent no error text.
            error ?: ""
        }
    }
}
