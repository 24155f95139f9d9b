package org.drarevik.hindishabdkosh;

/**
 * Wrapper class for the resources that are used throughout this project
 */
public final class R {
    // Declare private constructor - this class must not be instantiated anywhere
    private R() {}

    public static final class drawable {
        public static int check = 2131165315;
        public static int ic_action = 2131165342;
        public static int ic_bookmark_black_24dp = 2131165344;
        public static int ic_bookmark_border_black_24dp = 2131165345;
        public static int ic_fab_play = 2131165348;
        public static int ic_feedback = 2131165349;
        public static int ic_home_black_24dp = 2131165350;
        public static int ic_notifications_black_24dp = 2131165359;
        public static int ic_play = 2131165360;
        public static int ic_shopping_cart_white_24dp = 2131165362;
        public static int papa = 2131165435;
        public static int splash_screen = 2131165436;
        public static int transperent_color = 2131165440;

        private drawable() {}
    }

    public static final class string {
        public static int About = 2131755008;
        public static int Feedback = 2131755009;
        public static int Rate_My_App = 2131755010;
        public static int action_about = 2131755038;
        public static int action_bookmark = 2131755039;
        public static int action_feedback = 2131755040;
        public static int action_noads = 2131755041;
        public static int action_play = 2131755042;
        public static int app_label = 2131755044;
        public static int app_name = 2131755045;
        public static int banner_ad_unit_id = 2131755047;
        public static int default_web_client_id = 2131755077;
        public static int firebase_database_url = 2131755086;
        public static int gcm_defaultSenderId = 2131755087;
        public static int google_api_key = 2131755088;
        public static int google_app_id = 2131755089;
        public static int google_crash_reporting_api_key = 2131755090;
        public static int google_storage_bucket = 2131755091;
        public static int other_apps = 2131755208;
        public static int project_id = 2131755214;
        public static int search_hint = 2131755222;
        public static int title_activity_about = 2131755230;
        public static int title_activity_home = 2131755231;
        public static int title_activity_results = 2131755232;
        public static int title_dashboard = 2131755233;
        public static int title_home = 2131755234;

        private string() {}
    }

    public static final class mipmap {
        public static int ic_launcher = 2131623936;

        private mipmap() {}
    }

    public static final class id {
        public static int action_about = 2131230768;
        public static int action_feedback = 2131230779;
        public static int action_other_apps = 2131230786;
        public static int action_play = 2131230787;
        public static int action_search = 2131230788;
        public static int adView = 2131230792;
        public static int cv = 2131230852;
        public static int cv1 = 2131230853;
        public static int cv2 = 2131230854;
        public static int determinate = 2131230867;
        public static int listAlphabets = 2131230948;
        public static int listView1 = 2131230950;
        public static int listView2 = 2131230951;
        public static int llNoBookmark = 2131230953;
        public static int navigation = 2131231013;
        public static int navigation_bookmarks = 2131231020;
        public static int navigation_home = 2131231022;
        public static int next = 2131231024;
        public static int prev = 2131231064;
        public static int scrl = 2131231083;
        public static int toggleButton = 2131231169;
        public static int txtRow = 2131231181;
        public static int txtWord = 2131231182;
        public static int txtm1 = 2131231183;

        private id() {}
    }

    public static final class layout {
        public static int activity_about = 2131427356;
        public static int activity_home = 2131427357;
        public static int activity_results = 2131427358;
        public static int activity_splash_screen = 2131427359;
        public static int item_row = 2131427379;

        private layout() {}
    }

    public static final class xml {
        public static int searchable = 2131951618;

        private xml() {}
    }

    public static final class style {
        public static int AppTheme = 2131820555;
        public static int AppTheme_Splash = 2131820556;

        private style() {}
    }

    public static final class menu {
        public static int menu_about = 2131558400;
        public static int menu_home = 2131558401;
        public static int menu_results = 2131558402;
        public static int navigation = 2131558403;

        private menu() {}
    }

    public static final class color {
        public static int accent = 2131034137;
        public static int divider = 2131034215;
        public static int icons = 2131034222;
        public static int primary = 2131034849;
        public static int primary_dark = 2131034850;
        public static int primary_light = 2131034853;
        public static int primary_text = 2131034856;
        public static int secondary_text = 2131034863;

        private color() {}
    }

    public static final class dimen {
        public static int activity_horizontal_margin = 2131099729;
        public static int activity_vertical_margin = 2131099730;

        private dimen() {}
    }
}
