package com.jalneno.fetusday;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int bg=0x7f020000;
        public static final int ic_launcher=0x7f020001;
    }
    public static final class id {
        public static final int adViewLayout=0x7f070000;
        public static final int btn_remove_ad=0x7f070008;
        public static final int btn_set_date_from=0x7f070002;
        public static final int btn_set_date_to=0x7f070004;
        public static final int btn_to_youmi_featuredapp=0x7f070007;
        public static final int menu_settings=0x7f07000a;
        public static final int menu_youmi_featuredapp=0x7f07000b;
        public static final int startTimeLabel=0x7f070001;
        public static final int textView1=0x7f070003;
        public static final int textView2=0x7f070005;
        public static final int textView_pt=0x7f070009;
        public static final int textView_result=0x7f070006;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
    }
    public static final class menu {
        public static final int activity_main=0x7f060000;
    }
    public static final class string {
        public static final int app_name=0x7f040000;
        public static final int change_onclick=0x7f04000a;
        public static final int cuurent_mark=0x7f04000e;
        public static final int help=0x7f040008;
        public static final int menu_settings=0x7f040001;
        public static final int next_is_result=0x7f04000c;
        public static final int remove_ad=0x7f04000d;
        public static final int result=0x7f04000b;
        public static final int set_date=0x7f040007;
        public static final int set_startdate=0x7f040003;
        public static final int setting=0x7f040006;
        public static final int start_date=0x7f040004;
        public static final int to_date=0x7f040005;
        public static final int tmp_date_str=0x7f040009;
        public static final int youmi_featuredapp=0x7f040002;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f050000;
        public static final int AppTheme=0x7f050001;
    }
}
