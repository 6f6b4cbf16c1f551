/*
 * Gives Student checks for site and language, read from site_id and lang. It also picks the
 * entrance-report and textbook links for CN-market students. Both link builders first gate on the
 * site group. Then they run separate if checks where the last match wins. Since site_id equals at
 * most one id, only one assignment takes effect.
 */
package com.torretix.online.ext

import com.torretix.online.bean.master.Master
import com.torretix.online.bean.model.Student
import com.torretix.online.utils.LoadConfigData

const val CNTextBook = "https://site.lessons-cn.example/textbook/"
/**
 * Adult CN students share the CN textbook link.
 */
const val CNADTTextBook = CNTextBook
const val CPZHTextBook = "https://kid.kids-tutor.example/zh/more/index.html"
const val CPHKTextBook = ""
const val CPMNTextBook = "https://www.study-web.example/blog2/en-textdownload/"

const val CNFTLReport = "https://level.lessons-cn.example/evaluation/entrance"
const val CNADTFTLReport = "https://register-adult.lessons-cn.example/evaluation/entrance"
const val CPZHFTLReport = "https://payment.kids-tutor.example/evaluation/entrance"
const val CPHKFTLReport = "https://payment-hk.kids-tutor.example/evaluation/entrance"

/**
 * Compares the stored email exactly and with case; a null email becomes "" and never matches.
 */
fun Student.isTestEmail():Boolean{
    val emailStr = email?:""
    val testEmailList = listOf("applestore@lessons-cn.example","apple@lessons-cn.example")
    return testEmailList.contains(emailStr)
}
/**
 * Keeps the text before the first underscore, e.g. "zh_TW" gives "zh". A null or empty lang gives
 * "", since split always returns at least one element.
 */
fun Student.getLang():String{
    return (lang?:"").split("_")[0]
}
fun Student.isSCHOOLSite() = site_id ==  400
fun Student.isJPSite() = site_id ==  101
/**
 * getLang already cut at the first underscore, so this second split returns the value unchanged;
 * the same holds for the tw and zh checks.
 */
fun Student.isJAForLang() = "ja" == getLang().split("_")[0]
fun Student.isCPZHSite() = this.site_id == 600
fun Student.isCPHKSite() = this.site_id == 601
fun Student.isCPMNSite() = this.site_id == 603
fun Student.isCNSite() = this.site_id == 102
fun Student.isCNADTSite() = this.site_id == 113
fun Student.isPHSite() = this.site_id == 800
fun Student.isTwForLang() = "tw" == getLang().split("_")[0]
fun Student.isZhForLang() = "zh" == getLang().split("_")[0]
fun Student.isOFSite() = this.site_id == 700
fun Student.getSiteConfig() = Master.getSiteConfig(LoadConfigData.siteConfigs,site_id)
/**
 * CPMN (603) is left out of this group, which is why getTextBookUrl checks it separately.
 */
fun Student.isCnMarketSite() = isCNSite() || isCNADTSite() || isCPZHSite() || isCPHKSite()

fun Student.getFTlReportUrl():String{
    // Every site outside ids 102, 113, 600 and 601 gets "", so an empty result means there is no
    // report.
    if(!isCnMarketSite()){
        return ""
    }

    var domain = ""
    if(isCNSite()){
        domain = CNFTLReport
    }
    if(isCNADTSite()){
        domain = CNADTFTLReport
    }
    if(isCPZHSite()){
        domain = CPZHFTLReport
    }
    if(isCPHKSite()){
        domain = CPHKFTLReport
    }

    // For example, a student with site_id 113 gets the adult entrance link followed by the query
    // with that student's email and uid.
    return "${domain}?email=${email}&uid=${uid}"
}
/**
 * This returns "" for non-CN-market students other than CPMN. CPHK also maps to an empty string.
 */
fun Student.getTextBookUrl():String{
    if(!isCnMarketSite() && !isCPMNSite()){
        return ""
    }

    var url = ""
    if(isCNSite()){
        url = CNTextBook
    }
    if(isCNADTSite()){
        url = CNADTTextBook
    }
    if(isCPZHSite()){
        url = CPZHTextBook
    }
    if(isCPHKSite()){
        url = CPHKTextBook
    }
    if(isCPMNSite()){
        url = CPMNTextBook
    }

    return url
}
/**
 * This is false whenever getTextBookUrl() is empty, which includes CPHK and all non-CN-market
 * sites other than CPMN.
 */
fun Student.canTextBookUrl():Boolean{
    return getTextBookUrl().isNotEmpty()
}
