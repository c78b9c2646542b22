package com.dalraren.omnisegment;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int window_bottom_in = 2130772046;
        public static final int window_bottom_out = 2130772047;
        public static final int window_ios_in = 2130772048;
        public static final int window_ios_out = 2130772049;
        public static final int window_left_in = 2130772050;
        public static final int window_left_out = 2130772051;
        public static final int window_right_in = 2130772052;
        public static final int window_right_out = 2130772053;
        public static final int window_scale_in = 2130772054;
        public static final int window_scale_out = 2130772055;
        public static final int window_top_in = 2130772056;
        public static final int window_top_out = 2130772057;

        private anim() {
        }
    }

    public static final class color {
        public static final int black = 2131099708;
        public static final int purple_200 = 2131101073;
        public static final int purple_500 = 2131101074;
        public static final int purple_700 = 2131101075;
        public static final int teal_200 = 2131101163;
        public static final int teal_700 = 2131101164;
        public static final int white = 2131101185;

        private color() {
        }
    }

    public static final class drawable {
        public static final int ic_launcher_background = 2131231467;
        public static final int ic_launcher_foreground = 2131231468;

        private drawable() {
        }
    }

    public static final class id {
        public static final int pop_webview = 2131363161;

        private id() {
        }
    }

    public static final class integer {
        public static final int window_anim_duration = 2131427400;

        private integer() {
        }
    }

    public static final class layout {
        public static final int window_webview = 2131558905;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131755018;
        public static final int ic_launcher_round = 2131755025;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int app_name = 2132017333;

        private string() {
        }
    }

    public static final class style {
        public static final int IOSAnimStyle = 2132083055;
        public static final int Theme_Project154 = 2132083427;

        private style() {
        }
    }
}
