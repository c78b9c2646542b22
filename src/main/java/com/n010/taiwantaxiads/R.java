package com.n010.taiwantaxiads;

public final class R {
    private R() {
    }

    public static final class id {
        public static final int adBannerRoot = 2131361881;
        public static final int adImage = 2131361882;
        public static final int adMedia = 2131361883;
        public static final int adMediaBlur = 2131361884;
        public static final int adViewPager = 2131361885;
        public static final int ad_desc = 2131361887;
        public static final int ad_label = 2131361888;
        public static final int ad_title = 2131361890;
        public static final int ad_watch_trailer = 2131361891;
        public static final int admobs_driving = 2131361904;
        public static final int admobs_search = 2131361905;
        public static final int call = 2131362034;
        public static final int clAd = 2131362091;
        public static final int driving = 2131362317;
        public static final int iv_mute = 2131362740;
        public static final int iv_play = 2131362748;
        public static final int nativeAdView = 2131363015;
        public static final int playerView = 2131363150;
        public static final int rl_play = 2131363249;
        public static final int search = 2131363304;
        public static final int sfl_adImage = 2131363323;

        private id() {
        }
    }

    public static final class layout {
        public static final int exo_control_layout = 2131558504;
        public static final int item_ad191 = 2131558623;
        public static final int item_ad_media = 2131558626;
        public static final int view_banner_ad = 2131558853;
        public static final int view_streaming_player = 2131558893;

        private layout() {
        }
    }

    public static final class font {
        public static final int roboto = 2131296256;
        public static final int roboto_bold = 2131296257;
        public static final int roboto_regular = 2131296260;

        private font() {
        }
    }

    public static final class dimen {
        public static final int ad_banner_radius = 2131165267;
        public static final int ad_pager_margin = 2131165268;

        private dimen() {
        }
    }

    public static final class color {
        public static final int grey = 2131100270;
        public static final int link_blue = 2131100310;
        public static final int white = 2131101185;

        private color() {
        }
    }

    public static final class string {
        public static final int ad = 2132017237;
        public static final int arrow_icon = 2132017356;

        private string() {
        }
    }

    public static final class attr {
        public static final int aspectRatio = 2130968652;
        public static final int isMuted = 2130969315;
        public static final int layoutId = 2130969367;
        public static final int streamUrl = 2130969947;

        private attr() {
        }
    }

    public static final class drawable {
        public static final int bg_ad_label = 2131230915;
        public static final int bg_card_rounded = 2131230930;
        public static final int bg_cta_btn = 2131230935;
        public static final int bg_cta_gray = 2131230936;
        public static final int bg_mute_btn = 2131230945;
        public static final int icon_ad_call_action = 2131231649;
        public static final int icon_mute = 2131231679;
        public static final int icon_voice = 2131231704;
        public static final int play = 2131231861;
        public static final int replay = 2131231898;
        public static final int sample_ad = 2131231904;
        public static final int shape_bg_grey = 2131231914;
        public static final int shape_bg_top_grey = 2131231915;

        private drawable() {
        }
    }

    public static final class styleable {
        public static final int AspectRatioFrameLayout_aspectRatio = 0;
        public static final int AspectRatioFrameLayout_resize_mode = 1;
        public static final int StreamingPlayerView_isMuted = 0;
        public static final int StreamingPlayerView_streamUrl = 1;
        public static final int TTADBannerViewAttr_layoutId = 0;
        public static final int[] AspectRatioFrameLayout = {com.n010.taiwantaxiads.R.attr.aspectRatio, 2130969814};
        public static final int[] StreamingPlayerView = {com.n010.taiwantaxiads.R.attr.isMuted, com.n010.taiwantaxiads.R.attr.streamUrl};
        public static final int[] TTADBannerViewAttr = {com.n010.taiwantaxiads.R.attr.layoutId};

        private styleable() {
        }
    }
}
