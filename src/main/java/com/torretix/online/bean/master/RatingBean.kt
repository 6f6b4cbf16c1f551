/*
 * Rating entry with only inherited fields; Master also uses it for register-site data.
 */
package com.torretix.online.bean.master

class RatingBean : MasterBean()
