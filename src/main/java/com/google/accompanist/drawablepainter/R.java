package com.google.accompanist.drawablepainter;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int vector_tint_color = 0x7f0605bc;

        public static final int vector_tint_theme_color = 0x7f0605bd;

        private color() {
        }
    }

    public static final class id {
        public static final int accessibility_custom_action_0 = 0x7f0a0060;

        public static final int accessibility_custom_action_1 = 0x7f0a0061;

        public static final int accessibility_custom_action_10 = 0x7f0a0062;

        public static final int accessibility_custom_action_11 = 0x7f0a0063;

        public static final int accessibility_custom_action_12 = 0x7f0a0064;

        public static final int accessibility_custom_action_13 = 0x7f0a0065;

        public static final int accessibility_custom_action_14 = 0x7f0a0066;

        public static final int accessibility_custom_action_15 = 0x7f0a0067;

        public static final int accessibility_custom_action_16 = 0x7f0a0068;

        public static final int accessibility_custom_action_17 = 0x7f0a0069;

        public static final int accessibility_custom_action_18 = 0x7f0a006a;

        public static final int accessibility_custom_action_19 = 0x7f0a006b;

        public static final int accessibility_custom_action_2 = 0x7f0a006c;

        public static final int accessibility_custom_action_20 = 0x7f0a006d;

        public static final int accessibility_custom_action_21 = 0x7f0a006e;

        public static final int accessibility_custom_action_22 = 0x7f0a006f;

        public static final int accessibility_custom_action_23 = 0x7f0a0070;

        public static final int accessibility_custom_action_24 = 0x7f0a0071;

        public static final int accessibility_custom_action_25 = 0x7f0a0072;

        public static final int accessibility_custom_action_26 = 0x7f0a0073;

        public static final int accessibility_custom_action_27 = 0x7f0a0074;

        public static final int accessibility_custom_action_28 = 0x7f0a0075;

        public static final int accessibility_custom_action_29 = 0x7f0a0076;

        public static final int accessibility_custom_action_3 = 0x7f0a0077;

        public static final int accessibility_custom_action_30 = 0x7f0a0078;

        public static final int accessibility_custom_action_31 = 0x7f0a0079;

        public static final int accessibility_custom_action_4 = 0x7f0a007a;

        public static final int accessibility_custom_action_5 = 0x7f0a007b;

        public static final int accessibility_custom_action_6 = 0x7f0a007c;

        public static final int accessibility_custom_action_7 = 0x7f0a007d;

        public static final int accessibility_custom_action_8 = 0x7f0a007e;

        public static final int accessibility_custom_action_9 = 0x7f0a007f;

        public static final int androidx_compose_ui_view_composition_context = 0x7f0a0107;

        public static final int compose_view_saveable_id_tag = 0x7f0a05ad;

        public static final int consume_window_insets_tag = 0x7f0a05dc;

        public static final int hide_in_inspector_tag = 0x7f0a0916;

        public static final int inspection_slot_table_set = 0x7f0a0ad5;

        public static final int wrapped_composition_tag = 0x7f0a1f57;

        private id() {
        }
    }

    public static final class string {
        public static final int close_drawer = 0x7f130327;

        public static final int close_sheet = 0x7f130328;

        public static final int default_error_message = 0x7f130392;

        public static final int default_popup_window_title = 0x7f130393;

        public static final int dropdown_menu = 0x7f1303c0;

        public static final int in_progress = 0x7f13045f;

        public static final int indeterminate = 0x7f130460;

        public static final int navigation_menu = 0x7f130628;

        public static final int not_selected = 0x7f13063f;

        public static final int off = 0x7f130648;

        public static final int on = 0x7f13064f;

        public static final int range_end = 0x7f1306bc;

        public static final int range_start = 0x7f1306bd;

        public static final int selected = 0x7f13071e;

        public static final int switch_role = 0x7f130785;

        public static final int tab = 0x7f130788;

        public static final int template_percent = 0x7f13078e;

        private string() {
        }
    }

    public static final class style {
        public static final int DialogWindowTheme = 0x7f140171;

        public static final int FloatingDialogTheme = 0x7f1401a2;

        public static final int FloatingDialogWindowTheme = 0x7f1401a3;

        private style() {
        }
    }
}
