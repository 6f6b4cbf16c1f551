/*
 * Lazily creates and caches one FactoryMaster per master JSON file under the master/ path, each
 * typed to its bean class. Each getter builds its factory on the first call and returns that same
 * instance afterwards, so every caller shares it. The lookup helpers getPointsBean and
 * getSiteConfig call the matching getter first so the factory exists, then scan its list for a
 * matching entry.
 */
package com.torretix.online.bean.master

import com.torretix.online.bean.master.utils.FactoryMaster

/**
 * Determine the master that can be read the locale master
 *
 */
object Master {
    /**
     * Each field stays null until its getter first runs; after that it holds the one shared
     * factory for that file.
     */
    private var masterGender: FactoryMaster<GenderBean>? = null
    private var masterCancelReason: FactoryMaster<CancelReasonBean>? = null
    private var masterRequestCategory: FactoryMaster<LessonRequestCategoryBean>? = null
    private var masterTimeZone: FactoryMaster<TimeZoneBean>? = null
    private var masterTelephoneCode: FactoryMaster<TelephoneCodeBean>? = null
    private var masterRating: FactoryMaster<RatingBean>? = null
    /**
     * Register-site entries are read into RatingBean objects, the same bean type the rating file
     * uses.
     */
    private var masterRegisterSite: FactoryMaster<RatingBean>? = null
    private var masterPointsBean: FactoryMaster<PointsBean>? = null
    private var masterLessonTime: FactoryMaster<LessonTimeBean>? = null
    private var masterSiteConfig: FactoryMaster<SiteConfig>? = null
    /**
     * Builds the gender factory on the first call only; later calls skip the constructor and
     * return the cached instance, which is why the non-null assertion holds.
     */
    fun getMasterGender(): FactoryMaster<GenderBean> {
            if (masterGender == null) {
                masterGender = FactoryMaster("master/" + "gender.json", GenderBean::class.java)
            }
            return masterGender!!
        }

    fun getMasterCancelReason(): FactoryMaster<CancelReasonBean> {
            if (masterCancelReason == null) {
                masterCancelReason = FactoryMaster(
                        "master/" + "cancel_reason.json",
                        CancelReasonBean::class.java
                )
            }
            return masterCancelReason!!
        }

    fun getMasterRequestCategory(): FactoryMaster<LessonRequestCategoryBean> {
            if (masterRequestCategory == null) {
                masterRequestCategory = FactoryMaster(
                        "master/" + "request_category.json",
                        LessonRequestCategoryBean::class.java
                )
            }
            return masterRequestCategory!!
        }

    fun getMasterTimeZone(): FactoryMaster<TimeZoneBean> {
            if (masterTimeZone == null) {
                masterTimeZone = FactoryMaster("master/" + "time_zone.json", TimeZoneBean::class.java)
            }
            return masterTimeZone!!
        }

    fun getMasterTelephoneCode(): FactoryMaster<TelephoneCodeBean> {
            if (masterTelephoneCode == null) {
                masterTelephoneCode = FactoryMaster(
                        "master/" + "telephone_code.json",
                        TelephoneCodeBean::class.java
                )
            }
            return masterTelephoneCode!!
        }

    fun getMasterRating(): FactoryMaster<RatingBean> {
            if (masterRating == null) {
                masterRating = FactoryMaster("master/" + "rating.json", RatingBean::class.java)
            }
            return masterRating!!
        }

    fun getMasterRegisterSite(): FactoryMaster<RatingBean> {
            if (masterRegisterSite == null) {
                masterRegisterSite = FactoryMaster("master/" + "register_site.json", RatingBean::class.java)
            }
            return masterRegisterSite!!
        }

    fun getMasterPoints(): FactoryMaster<PointsBean> {
            if (masterPointsBean == null) {
                masterPointsBean = FactoryMaster("master/" + "points.json", PointsBean::class.java)
            }
            return masterPointsBean!!
        }

    /**
     * Finds the points entry whose per_min equals the argument by numeric value, so "30" matches
     * "30.0". Returns the first match, or null when nothing matches or the list is null.
     */
    fun getPointsBean(per_min: String): PointsBean? {
        if (masterPointsBean == null) {
            getMasterPoints()
        }
        val list = masterPointsBean?.list
        // Both sides go through toFloat, so a per_min that is not a number throws
        // NumberFormatException rather than being skipped.
        if (list != null) for (i in list) if (per_min.toFloat() == i.per_min.toFloat()) return i
        return null
    }

    fun getMasterLessonTime(): FactoryMaster<LessonTimeBean> {
            if (masterLessonTime == null) {
                masterLessonTime = FactoryMaster("master/" + "lesson_time.json", LessonTimeBean::class.java)
            }
            return masterLessonTime!!
        }

    fun getMasterSiteConfig(): FactoryMaster<SiteConfig> {
            if (masterSiteConfig == null) {
                masterSiteConfig =
                    FactoryMaster("master/" + "site_config.json", SiteConfig::class.java)
            }
            return masterSiteConfig!!
        }

    /**
     * Returns the first config in the loaded file with the given site_id, stopping at the first
     * hit; null when none has it.
     */
    fun getSiteConfig(site_id: Int): SiteConfig? {
        if (masterSiteConfig == null) {
            getMasterSiteConfig()
        }
        var config: SiteConfig? = null
        val list = masterSiteConfig?.list
        if (list != null) for (i in list) {
            if (i.site_id == site_id) {
                config = i
                break
            }
        }
        return config
    }

    /**
     * Searches a caller-supplied list instead of the loaded file. With no break, the last entry
     * with a duplicate site_id wins, and a null list gives null.
     */
    fun getSiteConfig(list: List<SiteConfig>?, site_id: Int): SiteConfig? {
        var config: SiteConfig? = null
        if (list != null) for (i in list) if (i.site_id == site_id) config = i
        return config
    }
}
