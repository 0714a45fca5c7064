package com.calsavex.vdm.vdm;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int blue=0x7f040000;
        public static final int gris=0x7f040001;
        public static final int white=0x7f040002;
        public static final int red=0x7f040003;
    }
    public static final class drawable {
        public static final int icon=0x7f020000;
    }
    public static final class id {
        public static final int LATEST_QUOTES=0x7f060000;
        public static final int RANDOM_QUOTES=0x7f060001;
        public static final int TOP_QUOTES=0x7f060002;
        public static final int FLOP_QUOTES=0x7f060003;
        public static final int category=0x7f060004;
        public static final int author=0x7f060005;
        public static final int message=0x7f060006;
        public static final int agree=0x7f060007;
        public static final int deserved=0x7f060008;
    }
    public static final class layout {
        public static final int main=0x7f030000;
        public static final int quote=0x7f030001;
        public static final int vdmlist=0x7f030002;
        public static final int vdmquotecomments=0x7f030003;
    }
    public static final class string {
        public static final int make_a_choice=0x7f050000;
        public static final int app_name=0x7f050001;
        public static final int latest_quotes=0x7f050002;
        public static final int top_quotes=0x7f050003;
        public static final int flop_quotes=0x7f050004;
        public static final int random_quotes=0x7f050005;
        public static final int quotes_comments_by_id=0x7f050006;
        public static final int vdm_progresdialog_title=0x7f050007;
        public static final int vdm_progresdialog_text=0x7f050008;
        public static final int VDM_QUOTE_RES_CUVDM=0x7f050009;
        public static final int VDM_QUOTE_RES_TLBM=0x7f05000a;
        public static final int VDM_QUOTE_RES_SAID=0x7f05000b;
        public static final int VDM_QUOTE_RES_IN_CAT=0x7f05000c;
        public static final int VDM_API_LANGAGE=0x7f05000d;
    }
}
