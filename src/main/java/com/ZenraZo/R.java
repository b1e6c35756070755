package com.ZenraZo;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int bk=0x7f020000;
        public static final int button=0x7f020001;
        public static final int ic_launcher=0x7f020002;
        public static final int icon=0x7f020003;
    }
    public static final class id {
        public static final int AbsoluteLayout01=0x7f060000;
        public static final int Down=0x7f060004;
        public static final int IsoDown=0x7f060003;
        public static final int IsoUp=0x7f060002;
        public static final int Start=0x7f06000e;
        public static final int TextView01=0x7f060010;
        public static final int TextView02=0x7f060007;
        public static final int TextView03=0x7f060008;
        public static final int TextView04=0x7f06000a;
        public static final int Up=0x7f060001;
        public static final int adView=0x7f06000f;
        public static final int nEv=0x7f060009;
        public static final int nF=0x7f06000b;
        public static final int nIso=0x7f060006;
        public static final int nS=0x7f06000c;
        public static final int textView1=0x7f06000d;
        public static final int view1=0x7f060005;
    }
    public static final class layout {
        public static final int main=0x7f030000;
    }
    public static final class raw {
        public static final int bb=0x7f040000;
    }
    public static final class string {
        public static final int app_name=0x7f050001;
        public static final int hello=0x7f050000;
    }
}
