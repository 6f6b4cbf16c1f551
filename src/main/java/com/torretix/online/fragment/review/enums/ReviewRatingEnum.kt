/*
 * Maps a star rating from 0 to 5 to the resources a review screen shows: header text, star image,
 * title tag and input hint. Ratings 0 and 1 carry identical resources. Ratings 0 to 2 use the "not
 * satisfied" title, and 3 to 5 use the "good aspects" title. Both lookups scan values() in order;
 * they differ only on a miss.
 */
package com.torretix.online.fragment.review.enums

import com.torretix.online.R

enum class ReviewRatingEnum(
    val ratingValue: Int,
    //设置选中的 头部文字描述
    val msgSrc: Int,
    //星星资源
    val drawableId: Int,
    //标题标签
    val tittleTip: Int,
    //输入框上显示字
    val editTip: Int
) {

    /**
     * ZERO reuses ONE's resources, so a zero rating still renders the one-star image and texts.
     */
    ZERO(0, R.string.VT_Comment_StepOne, R.drawable.ic_start_1, R.string.teacher_not_satisfied_aspects, R.string.detailed_description),
    ONE(1, R.string.VT_Comment_StepOne, R.drawable.ic_start_1, R.string.teacher_not_satisfied_aspects, R.string.detailed_description),
    TWO(2, R.string.VT_Comment_StepTwo, R.drawable.ic_start_2, R.string.teacher_not_satisfied_aspects, R.string.detailed_description),
    THREE(3, R.string.VT_Comment_StepThree, R.drawable.ic_start_3, R.string.teacher_good_aspects, R.string.teacher_improve_aspects),
    FOUR(4, R.string.VT_Comment_StepFour, R.drawable.ic_start_4, R.string.teacher_good_aspects, R.string.teacher_improve_aspects),
    FIVE(5, R.string.VT_Comment_StepFive, R.drawable.ic_start_5, R.string.teacher_good_aspects, R.string.evaluate_teacher);


    companion object {
        /**
         * Returns null for any value outside 0 to 5, such as 6 or -1, so callers must handle the
         * miss.
         */
        fun findByRating(rating: Int): ReviewRatingEnum? {
            val rress = ReviewRatingEnum.values()
            for (res in rress) {
                if (res.ratingValue == rating) {
                    return res
                }
            }
            return null
        }

        // Unknown ratings fall back to FIVE
        fun fromNumber(number: Int): ReviewRatingEnum {
            val rress = ReviewRatingEnum.values()
            for (res in rress) {
                if (res.ratingValue == number) {
                    return res
                }
            }
            return FIVE
        }
    }
}
