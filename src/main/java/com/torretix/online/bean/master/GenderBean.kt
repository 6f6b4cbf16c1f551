/*
 * Gender master entry carrying only the inherited name, label and id.
 */
package com.torretix.online.bean.master

class GenderBean : MasterBean()
