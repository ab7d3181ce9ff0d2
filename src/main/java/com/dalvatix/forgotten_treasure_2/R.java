package com.dalvatix.forgotten_treasure_2;

public final class R {
    public static final class mipmap {
        public static int ic_launcher = 2131492864;
        public static int ic_launcher_background = 2131492865;
        public static int ic_launcher_foreground = 2131492866;
        public static int ic_launcher_round = 2131492867;
        private mipmap() {}
    }

    public static final class string {
        public static int achievement_abyss_crystals_i = 2131623964;
        public static int achievement_abyss_crystals_ii = 2131623965;
        public static int achievement_abyss_crystals_iii = 2131623966;
        public static int achievement_abyss_crystals_iv = 2131623967;
        public static int achievement_abyss_crystals_v = 2131623968;
        public static int achievement_abyss_crystals_vi = 2131623969;
        public static int achievement_abyss_crystals_vii = 2131623970;
        public static int achievement_abyss_crystals_viii = 2131623971;
        public static int achievement_adventurer_i = 2131623972;
        public static int achievement_adventurer_ii = 2131623973;
        public static int achievement_adventurer_iii = 2131623974;
        public static int achievement_adventurer_iv = 2131623975;
        public static int achievement_adventurer_ix = 2131623976;
        public static int achievement_adventurer_v = 2131623977;
        public static int achievement_adventurer_vi = 2131623978;
        public static int achievement_adventurer_vii = 2131623979;
        public static int achievement_adventurer_viii = 2131623980;
        public static int achievement_adventurer_x = 2131623981;
        public static int achievement_adventurer_xi = 2131623982;
        public static int achievement_adventurer_xii = 2131623983;
        public static int achievement_adventurer_xiii = 2131623984;
        public static int achievement_adventurer_xiv = 2131623985;
        public static int achievement_adventurer_xix = 2131623986;
        public static int achievement_adventurer_xv = 2131623987;
        public static int achievement_adventurer_xvi = 2131623988;
        public static int achievement_adventurer_xvii = 2131623989;
        public static int achievement_adventurer_xviii = 2131623990;
        public static int achievement_adventurer_xx = 2131623991;
        public static int achievement_adventurer_xxi = 2131623992;
        public static int achievement_adventurer_xxii = 2131623993;
        public static int achievement_adventurer_xxiii = 2131623994;
        public static int achievement_adventurer_xxiv = 2131623995;
        public static int achievement_adventurer_xxix = 2131623996;
        public static int achievement_adventurer_xxv = 2131623997;
        public static int achievement_adventurer_xxvi = 2131623998;
        public static int achievement_adventurer_xxvii = 2131623999;
        public static int achievement_adventurer_xxviii = 2131624000;
        public static int achievement_adventurer_xxx = 2131624001;
        public static int achievement_autumn_season = 2131624002;
        public static int achievement_bonuses_i = 2131624003;
        public static int achievement_bonuses_ii = 2131624004;
        public static int achievement_bonuses_iii = 2131624005;
        public static int achievement_bonuses_iv = 2131624006;
        public static int achievement_bonuses_v = 2131624007;
        public static int achievement_bonuses_vi = 2131624008;
        public static int achievement_christmas_adventure = 2131624009;
        public static int achievement_collectioner_i = 2131624010;
        public static int achievement_collectioner_ii = 2131624011;
        public static int achievement_collectioner_iii = 2131624012;
        public static int achievement_daily_levels_i = 2131624013;
        public static int achievement_daily_levels_ii = 2131624014;
        public static int achievement_daily_levels_iii = 2131624015;
        public static int achievement_daily_levels_iv = 2131624016;
        public static int achievement_daily_levels_v = 2131624017;
        public static int achievement_daily_levels_vi = 2131624018;
        public static int achievement_forgotten_treasure = 2131624019;
        public static int achievement_game_room_i = 2131624020;
        public static int achievement_game_room_ii = 2131624021;
        public static int achievement_game_room_iii = 2131624022;
        public static int achievement_game_room_iv = 2131624023;
        public static int achievement_pearl_adventure = 2131624024;
        public static int achievement_relax_i = 2131624025;
        public static int achievement_relax_ii = 2131624026;
        public static int achievement_relax_iii = 2131624027;
        public static int achievement_relax_iv = 2131624028;
        public static int achievement_relax_v = 2131624029;
        public static int achievement_relax_vi = 2131624030;
        public static int achievement_relax_vii = 2131624031;
        public static int achievement_spring_season = 2131624032;
        public static int achievement_summer_season = 2131624033;
        public static int achievement_winter_season = 2131624034;
        public static int app_id = 2131624041;
        public static int app_name = 2131624042;
        public static int com_google_firebase_crashlytics_mapping_file_id = 2131624056;
        public static int com_google_firebase_crashlytics_version_control_info = 2131624057;
        public static int default_web_client_id = 2131624079;
        public static int firebase_database_url = 2131624113;
        public static int game_services_project_id = 2131624114;
        public static int gcm_defaultSenderId = 2131624115;
        public static int google_api_key = 2131624116;
        public static int google_app_id = 2131624117;
        public static int google_crash_reporting_api_key = 2131624118;
        public static int google_storage_bucket = 2131624119;
        public static int hello_world = 2131624122;
        public static int leaderboard_arcade = 2131624127;
        public static int leaderboard_arcade_20_turns = 2131624128;
        public static int leaderboard_arcade_mode = 2131624129;
        public static int leaderboard_expeditions = 2131624130;
        public static int package_name = 2131624225;
        public static int project_id = 2131624227;
        private string() {}
    }

    public static final class style {
        public static int GdxTheme = 2131689650;
        private style() {}
    }

    private R() {}
}
