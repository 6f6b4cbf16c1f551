package com.torretix.online;

/**
 * ButterKnife's copy of the R ids that annotations name (R2.id.x is the same id as R.id.x).
 */
public final class R2 {
    public static final class id {
        public static final int chooes_day_list = R.id.chooes_day_list;
        public static final int flowlayout_single_select = R.id.flowlayout_single_select;
        public static final int img_schedule_sure = R.id.img_schedule_sure;
        public static final int tv_curriculum_image = R.id.tv_curriculum_image;
        public static final int tv_curriculum_min = R.id.tv_curriculum_min;
        public static final int tv_curriculum_name = R.id.tv_curriculum_name;
        public static final int tv_other = R.id.tv_other;
        public static final int tv_other_smallarrow = R.id.tv_other_smallarrow;
        public static final int view_chooes_day = R.id.view_chooes_day;
    }
}
