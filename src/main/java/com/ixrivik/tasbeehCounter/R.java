package com.ixrivik.tasbeehCounter;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int icon=0x7f020000;
        public static final int menu_other_programs=0x7f020001;
        public static final int menu_restart=0x7f020002;
        public static final int menu_select=0x7f020003;
    }
    public static final class id {
        public static final int adView=0x7f060004;
        public static final int adViewTextView=0x7f060005;
        public static final int counter=0x7f060003;
        public static final int item=0x7f060000;
        public static final int layout=0x7f060001;
        public static final int menu_other_programs=0x7f060007;
        public static final int menu_restart=0x7f060008;
        public static final int menu_select=0x7f060009;
        public static final int webView=0x7f060006;
        public static final int zekr=0x7f060002;
    }
    public static final class layout {
        public static final int item=0x7f030000;
        public static final int main=0x7f030001;
        public static final int other_programs=0x7f030002;
    }
    public static final class menu {
        public static final int main=0x7f050000;
    }
    public static final class string {
        public static final int app_name=0x7f040000;
    }
}
