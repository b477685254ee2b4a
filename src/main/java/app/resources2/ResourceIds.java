/*
 * Holds fixed integer values as public static int fields, grouped into nested holder classes by
 * kind, plus int arrays in StyleableIds whose companion fields give the position of each entry.
 * Each scalar field is named "id" followed by the decimal digits of its own value, so a name and
 * its value must always change together. No field is final, so none is a compile-time constant:
 * readers load the current value at run time, the values cannot serve as switch case labels or
 * annotation arguments, and an assignment anywhere changes what every later reader sees. Each
 * nested class is initialized on its own, on the first access to one of its fields, and no code
 * here calls any other code.
 */
package app.resources2;

/**
 * Resource identifiers, grouped by resource type.
 */
public final class ResourceIds {

    /**
     * LayoutIds holds 37 fields whose values do not form one unbroken run: 2131492868 is followed
     * by 2131492876, and 2131492908 by 2131492967. Code that needs one of these values must name
     * its field, because stepping through the range by adding one would hit numbers that have no
     * field here.
     */
    public static final class LayoutIds {
        /**
         * The initializer repeats the digits of the field name exactly; changing only one of the
         * two leaves a field whose name no longer states its value, the one pattern every scalar
         * field in this file follows.
         */
        public static int id2131492868 = 2131492868;
        /**
         * From here through 2131492908 the values run without a break, 33 fields in all, so
         * 2131492876 plus an offset from 0 to 32 gives each of them.
         */
        public static int id2131492876 = 2131492876;
        public static int id2131492877 = 2131492877;
        public static int id2131492878 = 2131492878;
        public static int id2131492879 = 2131492879;
        public static int id2131492880 = 2131492880;
        public static int id2131492881 = 2131492881;
        public static int id2131492882 = 2131492882;
        public static int id2131492883 = 2131492883;
        public static int id2131492884 = 2131492884;
        public static int id2131492885 = 2131492885;
        public static int id2131492886 = 2131492886;
        public static int id2131492887 = 2131492887;
        public static int id2131492888 = 2131492888;
        public static int id2131492889 = 2131492889;
        public static int id2131492890 = 2131492890;
        public static int id2131492891 = 2131492891;
        public static int id2131492892 = 2131492892;
        public static int id2131492893 = 2131492893;
        public static int id2131492894 = 2131492894;
        public static int id2131492895 = 2131492895;
        public static int id2131492896 = 2131492896;
        public static int id2131492897 = 2131492897;
        public static int id2131492898 = 2131492898;
        public static int id2131492899 = 2131492899;
        public static int id2131492900 = 2131492900;
        public static int id2131492901 = 2131492901;
        public static int id2131492902 = 2131492902;
        public static int id2131492903 = 2131492903;
        public static int id2131492904 = 2131492904;
        public static int id2131492905 = 2131492905;
        public static int id2131492906 = 2131492906;
        public static int id2131492907 = 2131492907;
        public static int id2131492908 = 2131492908;
        /**
         * The values jump from 2131492908 to 2131492967 here, leaving the 58 numbers in between
         * without a field in this class.
         */
        public static int id2131492967 = 2131492967;
        public static int id2131492968 = 2131492968;
        public static int id2131492969 = 2131492969;
    }
    /**
     * DrawableIds holds 21 fields in the unbroken run 2130837513 through 2130837533, so the first
     * value plus an offset from 0 to 20 matches each field exactly; that arithmetic holds only
     * while no value is added or removed inside the run.
     */
    public static final class DrawableIds {
        public static int id2130837513 = 2130837513;
        public static int id2130837514 = 2130837514;
        public static int id2130837515 = 2130837515;
        public static int id2130837516 = 2130837516;
        public static int id2130837517 = 2130837517;
        public static int id2130837518 = 2130837518;
        public static int id2130837519 = 2130837519;
        public static int id2130837520 = 2130837520;
        public static int id2130837521 = 2130837521;
        public static int id2130837522 = 2130837522;
        public static int id2130837523 = 2130837523;
        public static int id2130837524 = 2130837524;
        public static int id2130837525 = 2130837525;
        public static int id2130837526 = 2130837526;
        public static int id2130837527 = 2130837527;
        public static int id2130837528 = 2130837528;
        public static int id2130837529 = 2130837529;
        public static int id2130837530 = 2130837530;
        public static int id2130837531 = 2130837531;
        public static int id2130837532 = 2130837532;
        public static int id2130837533 = 2130837533;
    }

    /**
     * BoolIds holds two adjacent values, 2130771997 and 2130771998, the smallest numbers held by
     * any scalar field in this file; the value ranges of the nested classes do not overlap, so no
     * number appears in two classes.
     */
    public static final class BoolIds {
        public static int id2130771997 = 2130771997;
        public static int id2130771998 = 2130771998;
    }
    /**
     * StringIds is the largest holder, with 211 fields between 2131427382 and 2131428374, and its
     * values are scattered: 2131427382 is followed by 2131427385 and then 2131427394, so nothing
     * can be derived from a field's place in the list.
     */
    public static final class StringIds {
        /**
         * Because a field's name is built from its value, the same value cannot be declared twice
         * in one class without a compile error for the repeated name; that rule keeps every value
         * in this class distinct.
         */
        public static int id2131427382 = 2131427382;
        public static int id2131427385 = 2131427385;
        public static int id2131427394 = 2131427394;
        public static int id2131427396 = 2131427396;
        public static int id2131427397 = 2131427397;
        public static int id2131427398 = 2131427398;
        public static int id2131427399 = 2131427399;
        public static int id2131427400 = 2131427400;
        /**
         * A gap follows 2131427400, and the next value is 2131427406; the five numbers in between
         * have no field.
         */
        public static int id2131427406 = 2131427406;
        public static int id2131427407 = 2131427407;
        public static int id2131427408 = 2131427408;
        public static int id2131427418 = 2131427418;
        public static int id2131427427 = 2131427427;
        public static int id2131427433 = 2131427433;
        public static int id2131427434 = 2131427434;
        public static int id2131427435 = 2131427435;
        public static int id2131427436 = 2131427436;
        public static int id2131427437 = 2131427437;
        public static int id2131427438 = 2131427438;
        public static int id2131427439 = 2131427439;
        public static int id2131427447 = 2131427447;
        public static int id2131427448 = 2131427448;
        public static int id2131427452 = 2131427452;
        public static int id2131427457 = 2131427457;
        public static int id2131427458 = 2131427458;
        public static int id2131427459 = 2131427459;
        public static int id2131427460 = 2131427460;
        public static int id2131427461 = 2131427461;
        public static int id2131427462 = 2131427462;
        public static int id2131427463 = 2131427463;
        public static int id2131427464 = 2131427464;
        public static int id2131427465 = 2131427465;
        /**
         * The values jump from 2131427465 to 2131427503, the widest break so far in this class.
         */
        public static int id2131427503 = 2131427503;
        public static int id2131427505 = 2131427505;
        public static int id2131427508 = 2131427508;
        public static int id2131427528 = 2131427528;
        public static int id2131427537 = 2131427537;
        public static int id2131427544 = 2131427544;
        public static int id2131427547 = 2131427547;
        public static int id2131427548 = 2131427548;
        public static int id2131427549 = 2131427549;
        public static int id2131427550 = 2131427550;
        public static int id2131427553 = 2131427553;
        public static int id2131427554 = 2131427554;
        public static int id2131427555 = 2131427555;
        public static int id2131427556 = 2131427556;
        public static int id2131427557 = 2131427557;
        public static int id2131427565 = 2131427565;
        public static int id2131427578 = 2131427578;
        public static int id2131427579 = 2131427579;
        public static int id2131427585 = 2131427585;
        public static int id2131427586 = 2131427586;
        public static int id2131427587 = 2131427587;
        public static int id2131427588 = 2131427588;
        public static int id2131427589 = 2131427589;
        public static int id2131427590 = 2131427590;
        public static int id2131427591 = 2131427591;
        public static int id2131427592 = 2131427592;
        public static int id2131427593 = 2131427593;
        public static int id2131427594 = 2131427594;
        public static int id2131427595 = 2131427595;
        public static int id2131427617 = 2131427617;
        public static int id2131427635 = 2131427635;
        public static int id2131427637 = 2131427637;
        public static int id2131427641 = 2131427641;
        public static int id2131427696 = 2131427696;
        public static int id2131427697 = 2131427697;
        public static int id2131427700 = 2131427700;
        public static int id2131427716 = 2131427716;
        public static int id2131427717 = 2131427717;
        public static int id2131427741 = 2131427741;
        /**
         * From 2131427745 to 2131427769 the values run without a break, 25 fields in all, so
         * 2131427745 plus an offset from 0 to 24 gives each of them.
         */
        public static int id2131427745 = 2131427745;
        public static int id2131427746 = 2131427746;
        public static int id2131427747 = 2131427747;
        public static int id2131427748 = 2131427748;
        public static int id2131427749 = 2131427749;
        public static int id2131427750 = 2131427750;
        public static int id2131427751 = 2131427751;
        public static int id2131427752 = 2131427752;
        public static int id2131427753 = 2131427753;
        public static int id2131427754 = 2131427754;
        public static int id2131427755 = 2131427755;
        public static int id2131427756 = 2131427756;
        public static int id2131427757 = 2131427757;
        public static int id2131427758 = 2131427758;
        public static int id2131427759 = 2131427759;
        public static int id2131427760 = 2131427760;
        public static int id2131427761 = 2131427761;
        public static int id2131427762 = 2131427762;
        public static int id2131427763 = 2131427763;
        public static int id2131427764 = 2131427764;
        public static int id2131427765 = 2131427765;
        public static int id2131427766 = 2131427766;
        public static int id2131427767 = 2131427767;
        public static int id2131427768 = 2131427768;
        public static int id2131427769 = 2131427769;
        public static int id2131427783 = 2131427783;
        public static int id2131427784 = 2131427784;
        public static int id2131427785 = 2131427785;
        public static int id2131427789 = 2131427789;
        public static int id2131427822 = 2131427822;
        public static int id2131427823 = 2131427823;
        public static int id2131427824 = 2131427824;
        public static int id2131427825 = 2131427825;
        public static int id2131427826 = 2131427826;
        public static int id2131427827 = 2131427827;
        public static int id2131427832 = 2131427832;
        public static int id2131427833 = 2131427833;
        public static int id2131427836 = 2131427836;
        /**
         * The longest unbroken run in StringIds starts here: 2131427841 through 2131427873, 33
         * fields ending where 2131427876 follows after a two-number gap.
         */
        public static int id2131427841 = 2131427841;
        public static int id2131427842 = 2131427842;
        public static int id2131427843 = 2131427843;
        public static int id2131427844 = 2131427844;
        public static int id2131427845 = 2131427845;
        public static int id2131427846 = 2131427846;
        public static int id2131427847 = 2131427847;
        public static int id2131427848 = 2131427848;
        public static int id2131427849 = 2131427849;
        public static int id2131427850 = 2131427850;
        public static int id2131427851 = 2131427851;
        public static int id2131427852 = 2131427852;
        public static int id2131427853 = 2131427853;
        public static int id2131427854 = 2131427854;
        public static int id2131427855 = 2131427855;
        public static int id2131427856 = 2131427856;
        public static int id2131427857 = 2131427857;
        public static int id2131427858 = 2131427858;
        public static int id2131427859 = 2131427859;
        public static int id2131427860 = 2131427860;
        public static int id2131427861 = 2131427861;
        public static int id2131427862 = 2131427862;
        public static int id2131427863 = 2131427863;
        public static int id2131427864 = 2131427864;
        public static int id2131427865 = 2131427865;
        public static int id2131427866 = 2131427866;
        public static int id2131427867 = 2131427867;
        public static int id2131427868 = 2131427868;
        public static int id2131427869 = 2131427869;
        public static int id2131427870 = 2131427870;
        public static int id2131427871 = 2131427871;
        public static int id2131427872 = 2131427872;
        public static int id2131427873 = 2131427873;
        public static int id2131427876 = 2131427876;
        public static int id2131427877 = 2131427877;
        public static int id2131427880 = 2131427880;
        public static int id2131427883 = 2131427883;
        public static int id2131427905 = 2131427905;
        public static int id2131427906 = 2131427906;
        public static int id2131427907 = 2131427907;
        public static int id2131427908 = 2131427908;
        public static int id2131427939 = 2131427939;
        public static int id2131427940 = 2131427940;
        public static int id2131427941 = 2131427941;
        public static int id2131427942 = 2131427942;
        public static int id2131427943 = 2131427943;
        public static int id2131427944 = 2131427944;
        public static int id2131427945 = 2131427945;
        public static int id2131427946 = 2131427946;
        public static int id2131427947 = 2131427947;
        public static int id2131427948 = 2131427948;
        public static int id2131427950 = 2131427950;
        public static int id2131427959 = 2131427959;
        public static int id2131427994 = 2131427994;
        public static int id2131428002 = 2131428002;
        public static int id2131428003 = 2131428003;
        public static int id2131428007 = 2131428007;
        public static int id2131428008 = 2131428008;
        public static int id2131428009 = 2131428009;
        public static int id2131428015 = 2131428015;
        public static int id2131428036 = 2131428036;
        public static int id2131428037 = 2131428037;
        public static int id2131428046 = 2131428046;
        public static int id2131428051 = 2131428051;
        public static int id2131428053 = 2131428053;
        public static int id2131428054 = 2131428054;
        public static int id2131428055 = 2131428055;
        public static int id2131428056 = 2131428056;
        public static int id2131428058 = 2131428058;
        public static int id2131428107 = 2131428107;
        public static int id2131428109 = 2131428109;
        public static int id2131428110 = 2131428110;
        public static int id2131428112 = 2131428112;
        public static int id2131428113 = 2131428113;
        public static int id2131428114 = 2131428114;
        public static int id2131428121 = 2131428121;
        public static int id2131428136 = 2131428136;
        public static int id2131428142 = 2131428142;
        public static int id2131428145 = 2131428145;
        public static int id2131428147 = 2131428147;
        public static int id2131428148 = 2131428148;
        public static int id2131428167 = 2131428167;
        public static int id2131428181 = 2131428181;
        public static int id2131428187 = 2131428187;
        public static int id2131428206 = 2131428206;
        public static int id2131428207 = 2131428207;
        public static int id2131428208 = 2131428208;
        public static int id2131428210 = 2131428210;
        public static int id2131428211 = 2131428211;
        public static int id2131428228 = 2131428228;
        public static int id2131428229 = 2131428229;
        public static int id2131428231 = 2131428231;
        public static int id2131428233 = 2131428233;
        public static int id2131428234 = 2131428234;
        public static int id2131428236 = 2131428236;
        public static int id2131428238 = 2131428238;
        public static int id2131428240 = 2131428240;
        public static int id2131428242 = 2131428242;
        public static int id2131428253 = 2131428253;
        /**
         * The values jump from 2131428253 to 2131428358 near the end of the class; the last field,
         * 2131428374, is the largest value in StringIds.
         */
        public static int id2131428358 = 2131428358;
        public static int id2131428359 = 2131428359;
        public static int id2131428374 = 2131428374;
    }

    /**
     * AttrIds holds 214 fields from 2130968615 to 2130970096, and many of its values reappear as
     * entries of the StyleableIds arrays; for example 2130968629 is the entry at position 3 of
     * styleable16843173_16843551, and 2130969341 is the first entry of styleable2130969341.
     */
    public static final class AttrIds {
        /**
         * 2130968615 is both this field's value and the first entry of styleable2130968615, which
         * names that array.
         */
        public static int id2130968615 = 2130968615;
        public static int id2130968629 = 2130968629;
        public static int id2130968643 = 2130968643;
        public static int id2130968644 = 2130968644;
        public static int id2130968646 = 2130968646;
        /**
         * 2130968696 starts styleable2130968696, and the twelve values on this and the next eleven
         * lines, 2130968696 and 2130968732 through 2130968742, are that array's entries at
         * positions 0 to 11 in the same order.
         */
        public static int id2130968696 = 2130968696;
        public static int id2130968732 = 2130968732;
        public static int id2130968733 = 2130968733;
        public static int id2130968734 = 2130968734;
        public static int id2130968735 = 2130968735;
        public static int id2130968736 = 2130968736;
        public static int id2130968737 = 2130968737;
        public static int id2130968738 = 2130968738;
        public static int id2130968739 = 2130968739;
        public static int id2130968740 = 2130968740;
        public static int id2130968741 = 2130968741;
        public static int id2130968742 = 2130968742;
        public static int id2130968760 = 2130968760;
        public static int id2130968764 = 2130968764;
        public static int id2130968768 = 2130968768;
        public static int id2130968841 = 2130968841;
        public static int id2130968916 = 2130968916;
        public static int id2130968945 = 2130968945;
        public static int id2130968981 = 2130968981;
        public static int id2130968986 = 2130968986;
        public static int id2130968987 = 2130968987;
        public static int id2130968993 = 2130968993;
        public static int id2130968994 = 2130968994;
        public static int id2130968995 = 2130968995;
        public static int id2130968996 = 2130968996;
        public static int id2130968997 = 2130968997;
        public static int id2130969004 = 2130969004;
        public static int id2130969005 = 2130969005;
        public static int id2130969006 = 2130969006;
        public static int id2130969007 = 2130969007;
        public static int id2130969020 = 2130969020;
        public static int id2130969021 = 2130969021;
        public static int id2130969022 = 2130969022;
        public static int id2130969072 = 2130969072;
        public static int id2130969096 = 2130969096;
        public static int id2130969106 = 2130969106;
        public static int id2130969107 = 2130969107;
        public static int id2130969108 = 2130969108;
        public static int id2130969109 = 2130969109;
        public static int id2130969110 = 2130969110;
        public static int id2130969111 = 2130969111;
        public static int id2130969150 = 2130969150;
        public static int id2130969151 = 2130969151;
        public static int id2130969152 = 2130969152;
        public static int id2130969153 = 2130969153;
        public static int id2130969154 = 2130969154;
        /**
         * The six fields from 2130969156 through 2130969161 are the entries at positions 0 to 5 of
         * styleable2130969156, in the same order.
         */
        public static int id2130969156 = 2130969156;
        public static int id2130969157 = 2130969157;
        public static int id2130969158 = 2130969158;
        public static int id2130969159 = 2130969159;
        public static int id2130969160 = 2130969160;
        public static int id2130969161 = 2130969161;
        public static int id2130969163 = 2130969163;
        public static int id2130969164 = 2130969164;
        public static int id2130969165 = 2130969165;
        /**
         * The 51 fields from here through 2130969237 form an unbroken run, and styleable2130969187
         * lists exactly these values in the same order, so the entry at position N of that array
         * equals 2130969187 plus N.
         */
        public static int id2130969187 = 2130969187;
        public static int id2130969188 = 2130969188;
        public static int id2130969189 = 2130969189;
        public static int id2130969190 = 2130969190;
        public static int id2130969191 = 2130969191;
        public static int id2130969192 = 2130969192;
        public static int id2130969193 = 2130969193;
        public static int id2130969194 = 2130969194;
        public static int id2130969195 = 2130969195;
        public static int id2130969196 = 2130969196;
        public static int id2130969197 = 2130969197;
        public static int id2130969198 = 2130969198;
        public static int id2130969199 = 2130969199;
        public static int id2130969200 = 2130969200;
        public static int id2130969201 = 2130969201;
        public static int id2130969202 = 2130969202;
        public static int id2130969203 = 2130969203;
        public static int id2130969204 = 2130969204;
        public static int id2130969205 = 2130969205;
        public static int id2130969206 = 2130969206;
        public static int id2130969207 = 2130969207;
        public static int id2130969208 = 2130969208;
        public static int id2130969209 = 2130969209;
        public static int id2130969210 = 2130969210;
        public static int id2130969211 = 2130969211;
        public static int id2130969212 = 2130969212;
        public static int id2130969213 = 2130969213;
        public static int id2130969214 = 2130969214;
        public static int id2130969215 = 2130969215;
        public static int id2130969216 = 2130969216;
        public static int id2130969217 = 2130969217;
        public static int id2130969218 = 2130969218;
        public static int id2130969219 = 2130969219;
        public static int id2130969220 = 2130969220;
        public static int id2130969221 = 2130969221;
        public static int id2130969222 = 2130969222;
        public static int id2130969223 = 2130969223;
        public static int id2130969224 = 2130969224;
        public static int id2130969225 = 2130969225;
        public static int id2130969226 = 2130969226;
        public static int id2130969227 = 2130969227;
        public static int id2130969228 = 2130969228;
        public static int id2130969229 = 2130969229;
        public static int id2130969230 = 2130969230;
        public static int id2130969231 = 2130969231;
        public static int id2130969232 = 2130969232;
        public static int id2130969233 = 2130969233;
        public static int id2130969234 = 2130969234;
        public static int id2130969235 = 2130969235;
        public static int id2130969236 = 2130969236;
        public static int id2130969237 = 2130969237;
        public static int id2130969242 = 2130969242;
        public static int id2130969243 = 2130969243;
        public static int id2130969256 = 2130969256;
        public static int id2130969263 = 2130969263;
        public static int id2130969279 = 2130969279;
        public static int id2130969280 = 2130969280;
        public static int id2130969281 = 2130969281;
        public static int id2130969282 = 2130969282;
        public static int id2130969283 = 2130969283;
        public static int id2130969284 = 2130969284;
        public static int id2130969298 = 2130969298;
        public static int id2130969299 = 2130969299;
        public static int id2130969302 = 2130969302;
        public static int id2130969337 = 2130969337;
        public static int id2130969341 = 2130969341;
        public static int id2130969353 = 2130969353;
        public static int id2130969354 = 2130969354;
        public static int id2130969355 = 2130969355;
        public static int id2130969356 = 2130969356;
        public static int id2130969408 = 2130969408;
        public static int id2130969419 = 2130969419;
        public static int id2130969420 = 2130969420;
        public static int id2130969429 = 2130969429;
        public static int id2130969431 = 2130969431;
        public static int id2130969432 = 2130969432;
        public static int id2130969433 = 2130969433;
        public static int id2130969460 = 2130969460;
        public static int id2130969599 = 2130969599;
        public static int id2130969600 = 2130969600;
        /**
         * The nine fields from 2130969610 through 2130969618 are exactly the entries of
         * styleable2130969610, so position N there holds 2130969610 plus N.
         */
        public static int id2130969610 = 2130969610;
        public static int id2130969611 = 2130969611;
        public static int id2130969612 = 2130969612;
        public static int id2130969613 = 2130969613;
        public static int id2130969614 = 2130969614;
        public static int id2130969615 = 2130969615;
        public static int id2130969616 = 2130969616;
        public static int id2130969617 = 2130969617;
        public static int id2130969618 = 2130969618;
        public static int id2130969622 = 2130969622;
        public static int id2130969623 = 2130969623;
        public static int id2130969624 = 2130969624;
        public static int id2130969644 = 2130969644;
        public static int id2130969651 = 2130969651;
        public static int id2130969658 = 2130969658;
        /**
         * The 22 fields from 2130969660 through 2130969681 run without a break and all appear, in
         * this order, inside styleable2130968696 at positions 37 to 58.
         */
        public static int id2130969660 = 2130969660;
        public static int id2130969661 = 2130969661;
        public static int id2130969662 = 2130969662;
        public static int id2130969663 = 2130969663;
        public static int id2130969664 = 2130969664;
        public static int id2130969665 = 2130969665;
        public static int id2130969666 = 2130969666;
        public static int id2130969667 = 2130969667;
        public static int id2130969668 = 2130969668;
        public static int id2130969669 = 2130969669;
        public static int id2130969670 = 2130969670;
        public static int id2130969671 = 2130969671;
        public static int id2130969672 = 2130969672;
        public static int id2130969673 = 2130969673;
        public static int id2130969674 = 2130969674;
        public static int id2130969675 = 2130969675;
        public static int id2130969676 = 2130969676;
        public static int id2130969677 = 2130969677;
        public static int id2130969678 = 2130969678;
        public static int id2130969679 = 2130969679;
        public static int id2130969680 = 2130969680;
        public static int id2130969681 = 2130969681;
        public static int id2130969725 = 2130969725;
        public static int id2130969728 = 2130969728;
        public static int id2130969731 = 2130969731;
        public static int id2130969733 = 2130969733;
        public static int id2130969734 = 2130969734;
        public static int id2130969735 = 2130969735;
        public static int id2130969737 = 2130969737;
        public static int id2130969738 = 2130969738;
        public static int id2130969746 = 2130969746;
        public static int id2130969747 = 2130969747;
        public static int id2130969748 = 2130969748;
        public static int id2130969749 = 2130969749;
        public static int id2130969750 = 2130969750;
        public static int id2130969751 = 2130969751;
        public static int id2130969752 = 2130969752;
        public static int id2130969754 = 2130969754;
        /**
         * The four consecutive values 2130969767 through 2130969770 are exactly the entries of
         * styleable2130969767, in the same order.
         */
        public static int id2130969767 = 2130969767;
        public static int id2130969768 = 2130969768;
        public static int id2130969769 = 2130969769;
        public static int id2130969770 = 2130969770;
        public static int id2130969771 = 2130969771;
        public static int id2130969776 = 2130969776;
        public static int id2130969780 = 2130969780;
        public static int id2130969781 = 2130969781;
        public static int id2130969817 = 2130969817;
        public static int id2130969831 = 2130969831;
        public static int id2130969832 = 2130969832;
        public static int id2130969837 = 2130969837;
        public static int id2130969852 = 2130969852;
        public static int id2130969872 = 2130969872;
        /**
         * The values jump here from 2130969872 to 2130970015; the four fields 2130970015 through
         * 2130970018 are the last four entries of styleable2130968841, at positions 12 to 15.
         */
        public static int id2130970015 = 2130970015;
        public static int id2130970016 = 2130970016;
        public static int id2130970017 = 2130970017;
        public static int id2130970018 = 2130970018;
        public static int id2130970084 = 2130970084;
        public static int id2130970089 = 2130970089;
        /**
         * 2130970096 is the largest value in AttrIds and the last entry of styleable16842927, at
         * position 8.
         */
        public static int id2130970096 = 2130970096;
    }

    /**
     * DimenIds holds 270 fields in five runs: 2131166030 to 2131166036, 2131166125 to 2131166127,
     * 2131166141 to 2131166143, 2131166147 to 2131166384, and 2131167017 to 2131167035.
     */
    public static final class DimenIds {
        public static int id2131166030 = 2131166030;
        public static int id2131166031 = 2131166031;
        public static int id2131166032 = 2131166032;
        public static int id2131166033 = 2131166033;
        public static int id2131166034 = 2131166034;
        public static int id2131166035 = 2131166035;
        public static int id2131166036 = 2131166036;
        /**
         * The values jump from 2131166036 to 2131166125, so the 88 numbers in between have no
         * field in this class.
         */
        public static int id2131166125 = 2131166125;
        public static int id2131166126 = 2131166126;
        public static int id2131166127 = 2131166127;
        public static int id2131166141 = 2131166141;
        public static int id2131166142 = 2131166142;
        public static int id2131166143 = 2131166143;
        /**
         * The longest run in DimenIds starts here: 238 consecutive values from 2131166147 through
         * 2131166384, so 2131166147 plus an offset from 0 to 237 gives each of them.
         */
        public static int id2131166147 = 2131166147;
        public static int id2131166148 = 2131166148;
        public static int id2131166149 = 2131166149;
        public static int id2131166150 = 2131166150;
        public static int id2131166151 = 2131166151;
        public static int id2131166152 = 2131166152;
        public static int id2131166153 = 2131166153;
        public static int id2131166154 = 2131166154;
        public static int id2131166155 = 2131166155;
        public static int id2131166156 = 2131166156;
        public static int id2131166157 = 2131166157;
        public static int id2131166158 = 2131166158;
        public static int id2131166159 = 2131166159;
        public static int id2131166160 = 2131166160;
        public static int id2131166161 = 2131166161;
        public static int id2131166162 = 2131166162;
        public static int id2131166163 = 2131166163;
        public static int id2131166164 = 2131166164;
        public static int id2131166165 = 2131166165;
        public static int id2131166166 = 2131166166;
        public static int id2131166167 = 2131166167;
        public static int id2131166168 = 2131166168;
        public static int id2131166169 = 2131166169;
        public static int id2131166170 = 2131166170;
        public static int id2131166171 = 2131166171;
        public static int id2131166172 = 2131166172;
        public static int id2131166173 = 2131166173;
        public static int id2131166174 = 2131166174;
        public static int id2131166175 = 2131166175;
        public static int id2131166176 = 2131166176;
        public static int id2131166177 = 2131166177;
        public static int id2131166178 = 2131166178;
        public static int id2131166179 = 2131166179;
        public static int id2131166180 = 2131166180;
        public static int id2131166181 = 2131166181;
        public static int id2131166182 = 2131166182;
        public static int id2131166183 = 2131166183;
        public static int id2131166184 = 2131166184;
        public static int id2131166185 = 2131166185;
        public static int id2131166186 = 2131166186;
        public static int id2131166187 = 2131166187;
        public static int id2131166188 = 2131166188;
        public static int id2131166189 = 2131166189;
        public static int id2131166190 = 2131166190;
        public static int id2131166191 = 2131166191;
        public static int id2131166192 = 2131166192;
        public static int id2131166193 = 2131166193;
        public static int id2131166194 = 2131166194;
        public static int id2131166195 = 2131166195;
        public static int id2131166196 = 2131166196;
        public static int id2131166197 = 2131166197;
        public static int id2131166198 = 2131166198;
        public static int id2131166199 = 2131166199;
        public static int id2131166200 = 2131166200;
        public static int id2131166201 = 2131166201;
        public static int id2131166202 = 2131166202;
        public static int id2131166203 = 2131166203;
        public static int id2131166204 = 2131166204;
        public static int id2131166205 = 2131166205;
        public static int id2131166206 = 2131166206;
        public static int id2131166207 = 2131166207;
        public static int id2131166208 = 2131166208;
        public static int id2131166209 = 2131166209;
        public static int id2131166210 = 2131166210;
        public static int id2131166211 = 2131166211;
        public static int id2131166212 = 2131166212;
        public static int id2131166213 = 2131166213;
        public static int id2131166214 = 2131166214;
        public static int id2131166215 = 2131166215;
        public static int id2131166216 = 2131166216;
        public static int id2131166217 = 2131166217;
        public static int id2131166218 = 2131166218;
        public static int id2131166219 = 2131166219;
        public static int id2131166220 = 2131166220;
        public static int id2131166221 = 2131166221;
        public static int id2131166222 = 2131166222;
        public static int id2131166223 = 2131166223;
        public static int id2131166224 = 2131166224;
        public static int id2131166225 = 2131166225;
        public static int id2131166226 = 2131166226;
        public static int id2131166227 = 2131166227;
        public static int id2131166228 = 2131166228;
        public static int id2131166229 = 2131166229;
        public static int id2131166230 = 2131166230;
        public static int id2131166231 = 2131166231;
        public static int id2131166232 = 2131166232;
        public static int id2131166233 = 2131166233;
        public static int id2131166234 = 2131166234;
        public static int id2131166235 = 2131166235;
        public static int id2131166236 = 2131166236;
        public static int id2131166237 = 2131166237;
        public static int id2131166238 = 2131166238;
        public static int id2131166239 = 2131166239;
        public static int id2131166240 = 2131166240;
        public static int id2131166241 = 2131166241;
        public static int id2131166242 = 2131166242;
        public static int id2131166243 = 2131166243;
        public static int id2131166244 = 2131166244;
        public static int id2131166245 = 2131166245;
        public static int id2131166246 = 2131166246;
        public static int id2131166247 = 2131166247;
        public static int id2131166248 = 2131166248;
        public static int id2131166249 = 2131166249;
        public static int id2131166250 = 2131166250;
        public static int id2131166251 = 2131166251;
        public static int id2131166252 = 2131166252;
        public static int id2131166253 = 2131166253;
        public static int id2131166254 = 2131166254;
        public static int id2131166255 = 2131166255;
        public static int id2131166256 = 2131166256;
        public static int id2131166257 = 2131166257;
        public static int id2131166258 = 2131166258;
        public static int id2131166259 = 2131166259;
        public static int id2131166260 = 2131166260;
        public static int id2131166261 = 2131166261;
        public static int id2131166262 = 2131166262;
        public static int id2131166263 = 2131166263;
        public static int id2131166264 = 2131166264;
        public static int id2131166265 = 2131166265;
        public static int id2131166266 = 2131166266;
        public static int id2131166267 = 2131166267;
        public static int id2131166268 = 2131166268;
        public static int id2131166269 = 2131166269;
        public static int id2131166270 = 2131166270;
        public static int id2131166271 = 2131166271;
        public static int id2131166272 = 2131166272;
        public static int id2131166273 = 2131166273;
        public static int id2131166274 = 2131166274;
        public static int id2131166275 = 2131166275;
        public static int id2131166276 = 2131166276;
        public static int id2131166277 = 2131166277;
        public static int id2131166278 = 2131166278;
        public static int id2131166279 = 2131166279;
        public static int id2131166280 = 2131166280;
        public static int id2131166281 = 2131166281;
        public static int id2131166282 = 2131166282;
        public static int id2131166283 = 2131166283;
        public static int id2131166284 = 2131166284;
        public static int id2131166285 = 2131166285;
        public static int id2131166286 = 2131166286;
        public static int id2131166287 = 2131166287;
        public static int id2131166288 = 2131166288;
        public static int id2131166289 = 2131166289;
        public static int id2131166290 = 2131166290;
        public static int id2131166291 = 2131166291;
        public static int id2131166292 = 2131166292;
        public static int id2131166293 = 2131166293;
        public static int id2131166294 = 2131166294;
        public static int id2131166295 = 2131166295;
        public static int id2131166296 = 2131166296;
        public static int id2131166297 = 2131166297;
        public static int id2131166298 = 2131166298;
        public static int id2131166299 = 2131166299;
        public static int id2131166300 = 2131166300;
        public static int id2131166301 = 2131166301;
        public static int id2131166302 = 2131166302;
        public static int id2131166303 = 2131166303;
        public static int id2131166304 = 2131166304;
        public static int id2131166305 = 2131166305;
        public static int id2131166306 = 2131166306;
        public static int id2131166307 = 2131166307;
        public static int id2131166308 = 2131166308;
        public static int id2131166309 = 2131166309;
        public static int id2131166310 = 2131166310;
        public static int id2131166311 = 2131166311;
        public static int id2131166312 = 2131166312;
        public static int id2131166313 = 2131166313;
        public static int id2131166314 = 2131166314;
        public static int id2131166315 = 2131166315;
        public static int id2131166316 = 2131166316;
        public static int id2131166317 = 2131166317;
        public static int id2131166318 = 2131166318;
        public static int id2131166319 = 2131166319;
        public static int id2131166320 = 2131166320;
        public static int id2131166321 = 2131166321;
        public static int id2131166322 = 2131166322;
        public static int id2131166323 = 2131166323;
        public static int id2131166324 = 2131166324;
        public static int id2131166325 = 2131166325;
        public static int id2131166326 = 2131166326;
        public static int id2131166327 = 2131166327;
        public static int id2131166328 = 2131166328;
        public static int id2131166329 = 2131166329;
        public static int id2131166330 = 2131166330;
        public static int id2131166331 = 2131166331;
        public static int id2131166332 = 2131166332;
        public static int id2131166333 = 2131166333;
        public static int id2131166334 = 2131166334;
        public static int id2131166335 = 2131166335;
        public static int id2131166336 = 2131166336;
        public static int id2131166337 = 2131166337;
        public static int id2131166338 = 2131166338;
        public static int id2131166339 = 2131166339;
        public static int id2131166340 = 2131166340;
        public static int id2131166341 = 2131166341;
        public static int id2131166342 = 2131166342;
        public static int id2131166343 = 2131166343;
        public static int id2131166344 = 2131166344;
        public static int id2131166345 = 2131166345;
        public static int id2131166346 = 2131166346;
        public static int id2131166347 = 2131166347;
        public static int id2131166348 = 2131166348;
        public static int id2131166349 = 2131166349;
        public static int id2131166350 = 2131166350;
        public static int id2131166351 = 2131166351;
        public static int id2131166352 = 2131166352;
        public static int id2131166353 = 2131166353;
        public static int id2131166354 = 2131166354;
        public static int id2131166355 = 2131166355;
        public static int id2131166356 = 2131166356;
        public static int id2131166357 = 2131166357;
        public static int id2131166358 = 2131166358;
        public static int id2131166359 = 2131166359;
        public static int id2131166360 = 2131166360;
        public static int id2131166361 = 2131166361;
        public static int id2131166362 = 2131166362;
        public static int id2131166363 = 2131166363;
        public static int id2131166364 = 2131166364;
        public static int id2131166365 = 2131166365;
        public static int id2131166366 = 2131166366;
        public static int id2131166367 = 2131166367;
        public static int id2131166368 = 2131166368;
        public static int id2131166369 = 2131166369;
        public static int id2131166370 = 2131166370;
        public static int id2131166371 = 2131166371;
        public static int id2131166372 = 2131166372;
        public static int id2131166373 = 2131166373;
        public static int id2131166374 = 2131166374;
        public static int id2131166375 = 2131166375;
        public static int id2131166376 = 2131166376;
        public static int id2131166377 = 2131166377;
        public static int id2131166378 = 2131166378;
        public static int id2131166379 = 2131166379;
        public static int id2131166380 = 2131166380;
        public static int id2131166381 = 2131166381;
        public static int id2131166382 = 2131166382;
        public static int id2131166383 = 2131166383;
        public static int id2131166384 = 2131166384;
        /**
         * The values jump here from 2131166384 to 2131167017, leaving 632 numbers without a field;
         * the last run holds 19 consecutive values, through 2131167035.
         */
        public static int id2131167017 = 2131167017;
        public static int id2131167018 = 2131167018;
        public static int id2131167019 = 2131167019;
        public static int id2131167020 = 2131167020;
        public static int id2131167021 = 2131167021;
        public static int id2131167022 = 2131167022;
        public static int id2131167023 = 2131167023;
        public static int id2131167024 = 2131167024;
        public static int id2131167025 = 2131167025;
        public static int id2131167026 = 2131167026;
        public static int id2131167027 = 2131167027;
        public static int id2131167028 = 2131167028;
        public static int id2131167029 = 2131167029;
        public static int id2131167030 = 2131167030;
        public static int id2131167031 = 2131167031;
        public static int id2131167032 = 2131167032;
        public static int id2131167033 = 2131167033;
        public static int id2131167034 = 2131167034;
        public static int id2131167035 = 2131167035;
    }

    /**
     * IntegerIds holds 62 fields: an unbroken run of 50 from 2131231044 through 2131231093, then
     * 2131231161 through 2131231168, then 2131231170 through 2131231173.
     */
    public static final class IntegerIds {
        public static int id2131231044 = 2131231044;
        public static int id2131231045 = 2131231045;
        public static int id2131231046 = 2131231046;
        public static int id2131231047 = 2131231047;
        public static int id2131231048 = 2131231048;
        public static int id2131231049 = 2131231049;
        public static int id2131231050 = 2131231050;
        public static int id2131231051 = 2131231051;
        public static int id2131231052 = 2131231052;
        public static int id2131231053 = 2131231053;
        public static int id2131231054 = 2131231054;
        public static int id2131231055 = 2131231055;
        public static int id2131231056 = 2131231056;
        public static int id2131231057 = 2131231057;
        public static int id2131231058 = 2131231058;
        public static int id2131231059 = 2131231059;
        public static int id2131231060 = 2131231060;
        public static int id2131231061 = 2131231061;
        public static int id2131231062 = 2131231062;
        public static int id2131231063 = 2131231063;
        public static int id2131231064 = 2131231064;
        public static int id2131231065 = 2131231065;
        public static int id2131231066 = 2131231066;
        public static int id2131231067 = 2131231067;
        public static int id2131231068 = 2131231068;
        public static int id2131231069 = 2131231069;
        public static int id2131231070 = 2131231070;
        public static int id2131231071 = 2131231071;
        public static int id2131231072 = 2131231072;
        public static int id2131231073 = 2131231073;
        public static int id2131231074 = 2131231074;
        public static int id2131231075 = 2131231075;
        public static int id2131231076 = 2131231076;
        public static int id2131231077 = 2131231077;
        public static int id2131231078 = 2131231078;
        public static int id2131231079 = 2131231079;
        public static int id2131231080 = 2131231080;
        public static int id2131231081 = 2131231081;
        public static int id2131231082 = 2131231082;
        public static int id2131231083 = 2131231083;
        public static int id2131231084 = 2131231084;
        public static int id2131231085 = 2131231085;
        public static int id2131231086 = 2131231086;
        public static int id2131231087 = 2131231087;
        public static int id2131231088 = 2131231088;
        public static int id2131231089 = 2131231089;
        public static int id2131231090 = 2131231090;
        public static int id2131231091 = 2131231091;
        public static int id2131231092 = 2131231092;
        public static int id2131231093 = 2131231093;
        /**
         * The values jump from 2131231093 to 2131231161, leaving 67 numbers in between without a
         * field.
         */
        public static int id2131231161 = 2131231161;
        public static int id2131231162 = 2131231162;
        public static int id2131231163 = 2131231163;
        public static int id2131231164 = 2131231164;
        public static int id2131231165 = 2131231165;
        public static int id2131231166 = 2131231166;
        public static int id2131231167 = 2131231167;
        public static int id2131231168 = 2131231168;
        /**
         * 2131231169 has no field, so the value after 2131231168 is 2131231170; code that steps
         * through this group by adding one would reach a number with no field.
         */
        public static int id2131231170 = 2131231170;
        public static int id2131231171 = 2131231171;
        public static int id2131231172 = 2131231172;
        public static int id2131231173 = 2131231173;
    }

    /**
     * InterpolatorIds holds 10 consecutive values, 2131361792 through 2131361801, so 2131361792
     * plus an offset from 0 to 9 matches each field.
     */
    public static final class InterpolatorIds {
        public static int id2131361792 = 2131361792;
        public static int id2131361793 = 2131361793;
        public static int id2131361794 = 2131361794;
        public static int id2131361795 = 2131361795;
        public static int id2131361796 = 2131361796;
        public static int id2131361797 = 2131361797;
        public static int id2131361798 = 2131361798;
        public static int id2131361799 = 2131361799;
        public static int id2131361800 = 2131361800;
        public static int id2131361801 = 2131361801;
    }

    /**
     * PluralIds holds four consecutive values, 2131886080 through 2131886083.
     */
    public static final class PluralIds {
        public static int id2131886080 = 2131886080;
        public static int id2131886081 = 2131886081;
        public static int id2131886082 = 2131886082;
        public static int id2131886083 = 2131886083;
    }
    /**
     * IdIds holds 18 consecutive values, 2132148224 through 2132148241, the largest scalar values
     * in this file; even the largest stays below Integer.MAX_VALUE, 2147483647, so every value in
     * every holder fits in a positive int.
     */
    public static final class IdIds {
        public static int id2132148224 = 2132148224;
        public static int id2132148225 = 2132148225;
        public static int id2132148226 = 2132148226;
        public static int id2132148227 = 2132148227;
        public static int id2132148228 = 2132148228;
        public static int id2132148229 = 2132148229;
        public static int id2132148230 = 2132148230;
        public static int id2132148231 = 2132148231;
        public static int id2132148232 = 2132148232;
        public static int id2132148233 = 2132148233;
        public static int id2132148234 = 2132148234;
        public static int id2132148235 = 2132148235;
        public static int id2132148236 = 2132148236;
        public static int id2132148237 = 2132148237;
        public static int id2132148238 = 2132148238;
        public static int id2132148239 = 2132148239;
        public static int id2132148240 = 2132148240;
        public static int id2132148241 = 2132148241;
    }
    /**
     * ColorIds holds 60 fields: an unbroken run of 53 from 2131099787 through 2131099839, followed
     * by seven scattered values between 2131100498 and 2131100518.
     */
    public static final class ColorIds {
        public static int id2131099787 = 2131099787;
        public static int id2131099788 = 2131099788;
        public static int id2131099789 = 2131099789;
        public static int id2131099790 = 2131099790;
        public static int id2131099791 = 2131099791;
        public static int id2131099792 = 2131099792;
        public static int id2131099793 = 2131099793;
        public static int id2131099794 = 2131099794;
        public static int id2131099795 = 2131099795;
        public static int id2131099796 = 2131099796;
        public static int id2131099797 = 2131099797;
        public static int id2131099798 = 2131099798;
        public static int id2131099799 = 2131099799;
        public static int id2131099800 = 2131099800;
        public static int id2131099801 = 2131099801;
        public static int id2131099802 = 2131099802;
        public static int id2131099803 = 2131099803;
        public static int id2131099804 = 2131099804;
        public static int id2131099805 = 2131099805;
        public static int id2131099806 = 2131099806;
        public static int id2131099807 = 2131099807;
        public static int id2131099808 = 2131099808;
        public static int id2131099809 = 2131099809;
        public static int id2131099810 = 2131099810;
        public static int id2131099811 = 2131099811;
        public static int id2131099812 = 2131099812;
        public static int id2131099813 = 2131099813;
        public static int id2131099814 = 2131099814;
        public static int id2131099815 = 2131099815;
        public static int id2131099816 = 2131099816;
        public static int id2131099817 = 2131099817;
        public static int id2131099818 = 2131099818;
        public static int id2131099819 = 2131099819;
        public static int id2131099820 = 2131099820;
        public static int id2131099821 = 2131099821;
        public static int id2131099822 = 2131099822;
        public static int id2131099823 = 2131099823;
        public static int id2131099824 = 2131099824;
        public static int id2131099825 = 2131099825;
        public static int id2131099826 = 2131099826;
        public static int id2131099827 = 2131099827;
        public static int id2131099828 = 2131099828;
        public static int id2131099829 = 2131099829;
        public static int id2131099830 = 2131099830;
        public static int id2131099831 = 2131099831;
        public static int id2131099832 = 2131099832;
        public static int id2131099833 = 2131099833;
        public static int id2131099834 = 2131099834;
        public static int id2131099835 = 2131099835;
        public static int id2131099836 = 2131099836;
        public static int id2131099837 = 2131099837;
        public static int id2131099838 = 2131099838;
        public static int id2131099839 = 2131099839;
        /**
         * The values jump from 2131099839 to 2131100498; after that come 2131100498 through
         * 2131100500, then 2131100507, then 2131100516 through 2131100518.
         */
        public static int id2131100498 = 2131100498;
        public static int id2131100499 = 2131100499;
        public static int id2131100500 = 2131100500;
        public static int id2131100507 = 2131100507;
        public static int id2131100516 = 2131100516;
        public static int id2131100517 = 2131100517;
        public static int id2131100518 = 2131100518;

    }

    /**
     * MenuIds holds 75 fields: 59 consecutive values from 2131624037 through 2131624095, 15 from
     * 2131624147 through 2131624161, and one last value, 2131624171.
     */
    public static final class MenuIds {
        public static int id2131624037 = 2131624037;
        public static int id2131624038 = 2131624038;
        public static int id2131624039 = 2131624039;
        public static int id2131624040 = 2131624040;

        public static int id2131624041 = 2131624041;
        public static int id2131624042 = 2131624042;
        public static int id2131624043 = 2131624043;
        public static int id2131624044 = 2131624044;
        public static int id2131624045 = 2131624045;
        public static int id2131624046 = 2131624046;
        public static int id2131624047 = 2131624047;
        public static int id2131624048 = 2131624048;
        public static int id2131624049 = 2131624049;
        public static int id2131624050 = 2131624050;
        public static int id2131624051 = 2131624051;
        public static int id2131624052 = 2131624052;
        public static int id2131624053 = 2131624053;
        public static int id2131624054 = 2131624054;
        public static int id2131624055 = 2131624055;
        public static int id2131624056 = 2131624056;
        public static int id2131624057 = 2131624057;
        public static int id2131624058 = 2131624058;
        public static int id2131624059 = 2131624059;
        public static int id2131624060 = 2131624060;
        public static int id2131624061 = 2131624061;
        public static int id2131624062 = 2131624062;
        public static int id2131624063 = 2131624063;
        public static int id2131624064 = 2131624064;
        public static int id2131624065 = 2131624065;
        public static int id2131624066 = 2131624066;
        public static int id2131624067 = 2131624067;
        public static int id2131624068 = 2131624068;
        public static int id2131624069 = 2131624069;
        public static int id2131624070 = 2131624070;
        public static int id2131624071 = 2131624071;
        public static int id2131624072 = 2131624072;
        public static int id2131624073 = 2131624073;
        public static int id2131624074 = 2131624074;
        public static int id2131624075 = 2131624075;
        public static int id2131624076 = 2131624076;
        public static int id2131624077 = 2131624077;
        public static int id2131624078 = 2131624078;
        public static int id2131624079 = 2131624079;
        public static int id2131624080 = 2131624080;
        public static int id2131624081 = 2131624081;
        public static int id2131624082 = 2131624082;
        public static int id2131624083 = 2131624083;
        public static int id2131624084 = 2131624084;
        public static int id2131624085 = 2131624085;
        public static int id2131624086 = 2131624086;
        public static int id2131624087 = 2131624087;
        public static int id2131624088 = 2131624088;
        public static int id2131624089 = 2131624089;
        public static int id2131624090 = 2131624090;
        public static int id2131624091 = 2131624091;
        public static int id2131624092 = 2131624092;
        public static int id2131624093 = 2131624093;
        public static int id2131624094 = 2131624094;
        public static int id2131624095 = 2131624095;
        /**
         * The values jump from 2131624095 to 2131624147, leaving 51 numbers in between without a
         * field.
         */
        public static int id2131624147 = 2131624147;
        public static int id2131624148 = 2131624148;
        public static int id2131624149 = 2131624149;
        public static int id2131624150 = 2131624150;
        public static int id2131624151 = 2131624151;
        public static int id2131624152 = 2131624152;
        public static int id2131624153 = 2131624153;
        public static int id2131624154 = 2131624154;
        public static int id2131624155 = 2131624155;
        public static int id2131624156 = 2131624156;
        public static int id2131624157 = 2131624157;
        public static int id2131624158 = 2131624158;
        public static int id2131624159 = 2131624159;
        public static int id2131624160 = 2131624160;
        public static int id2131624161 = 2131624161;
        /**
         * A single value sits after a gap of nine numbers that follows 2131624161, so it does not
         * extend the run above it.
         */
        public static int id2131624171 = 2131624171;
    }

    /**
     * ColorStateIds holds 40 fields: 38 consecutive values from 2131951760 through 2131951797,
     * then two isolated values, 2131951973 and 2131952029.
     */
    public static final class ColorStateIds {
        public static int id2131951760 = 2131951760;
        public static int id2131951761 = 2131951761;
        public static int id2131951762 = 2131951762;
        public static int id2131951763 = 2131951763;
        public static int id2131951764 = 2131951764;
        public static int id2131951765 = 2131951765;
        public static int id2131951766 = 2131951766;
        public static int id2131951767 = 2131951767;

        public static int id2131951768 = 2131951768;
        public static int id2131951769 = 2131951769;
        public static int id2131951770 = 2131951770;
        public static int id2131951771 = 2131951771;
        public static int id2131951772 = 2131951772;
        public static int id2131951773 = 2131951773;
        public static int id2131951774 = 2131951774;
        public static int id2131951775 = 2131951775;
        public static int id2131951776 = 2131951776;
        public static int id2131951777 = 2131951777;
        public static int id2131951778 = 2131951778;
        public static int id2131951779 = 2131951779;
        public static int id2131951780 = 2131951780;
        public static int id2131951781 = 2131951781;
        public static int id2131951782 = 2131951782;
        public static int id2131951783 = 2131951783;
        public static int id2131951784 = 2131951784;
        public static int id2131951785 = 2131951785;
        public static int id2131951786 = 2131951786;
        public static int id2131951787 = 2131951787;
        public static int id2131951788 = 2131951788;
        public static int id2131951789 = 2131951789;
        public static int id2131951790 = 2131951790;
        public static int id2131951791 = 2131951791;
        public static int id2131951792 = 2131951792;
        public static int id2131951793 = 2131951793;
        public static int id2131951794 = 2131951794;
        public static int id2131951795 = 2131951795;
        public static int id2131951796 = 2131951796;
        public static int id2131951797 = 2131951797;
        /**
         * The values jump from 2131951797 to 2131951973, and the next field, 2131952029, is 56
         * numbers further on.
         */
        public static int id2131951973 = 2131951973;
        public static int id2131952029 = 2131952029;
    }

    /**
     * StyleIds holds 124 fields, and unlike the other holders its declarations are not always in
     * ascending order; each field is initialized from its own literal and read by name, so where a
     * field stands in the class changes neither its value nor how code reaches it.
     */
    public static final class StyleIds {
        public static int id2132017638 = 2132017638;
        public static int id2132017639 = 2132017639;
        public static int id2132017640 = 2132017640;
        public static int id2132017641 = 2132017641;
        public static int id2132017642 = 2132017642;
        public static int id2132017643 = 2132017643;
        public static int id2132017644 = 2132017644;
        public static int id2132017645 = 2132017645;
        public static int id2132017646 = 2132017646;
        public static int id2132017647 = 2132017647;
        /**
         * The run from 2132017638 through 2132017647 ends here; 2132017659 starts a new one after
         * a gap of eleven numbers.
         */
        public static int id2132017659 = 2132017659;
        /**
         * 2132017682 is declared between 2132017659 and 2132017660 rather than after 2132017681;
         * the ascending run 2132017659 through 2132017682 is still complete once this field is
         * counted.
         */
        public static int id2132017682 = 2132017682;
        public static int id2132017660 = 2132017660;
        public static int id2132017661 = 2132017661;
        public static int id2132017662 = 2132017662;
        public static int id2132017663 = 2132017663;
        public static int id2132017664 = 2132017664;
        public static int id2132017665 = 2132017665;
        public static int id2132017666 = 2132017666;
        public static int id2132017667 = 2132017667;

        public static int id2132017668 = 2132017668;
        public static int id2132017669 = 2132017669;
        public static int id2132017670 = 2132017670;
        public static int id2132017671 = 2132017671;
        public static int id2132017672 = 2132017672;
        public static int id2132017673 = 2132017673;
        public static int id2132017674 = 2132017674;
        public static int id2132017675 = 2132017675;
        public static int id2132017676 = 2132017676;
        public static int id2132017677 = 2132017677;
        public static int id2132017678 = 2132017678;
        public static int id2132017679 = 2132017679;
        public static int id2132017680 = 2132017680;
        public static int id2132017681 = 2132017681;
        /**
         * 2132017767 through 2132017777 are all declared in the next ten lines, but 2132017777
         * comes second and 2132017774 sits between 2132017771 and 2132017772.
         */
        public static int id2132017767 = 2132017767;
        public static int id2132017777 = 2132017777;
        public static int id2132017768 = 2132017768;
        public static int id2132017769 = 2132017769;
        public static int id2132017770 = 2132017770;
        public static int id2132017771 = 2132017771;
        public static int id2132017774 = 2132017774;
        public static int id2132017772 = 2132017772;
        public static int id2132017773 = 2132017773;
        public static int id2132017775 = 2132017775;
        public static int id2132017776 = 2132017776;
        /**
         * The values jump here from the 2132017767 group to 2132018046; 2132018046 and 2132018047
         * are the only two fields below 2132018059 in this part of the class.
         */
        public static int id2132018046 = 2132018046;
        public static int id2132018047 = 2132018047;
        public static int id2132018059 = 2132018059;
        /**
         * 2132018134 is declared among the values around 2132018060, but it closes the run ending
         * with 2132018133 near the end of the class.
         */
        public static int id2132018134 = 2132018134;
        public static int id2132018060 = 2132018060;
        public static int id2132018061 = 2132018061;
        public static int id2132018062 = 2132018062;
        public static int id2132018063 = 2132018063;
        public static int id2132018064 = 2132018064;
        public static int id2132018065 = 2132018065;
        public static int id2132018066 = 2132018066;
        public static int id2132018067 = 2132018067;
        public static int id2132018068 = 2132018068;
        public static int id2132018069 = 2132018069;
        public static int id2132018070 = 2132018070;
        public static int id2132018071 = 2132018071;
        public static int id2132018072 = 2132018072;
        public static int id2132018073 = 2132018073;
        public static int id2132018074 = 2132018074;
        public static int id2132018075 = 2132018075;
        public static int id2132018076 = 2132018076;
        public static int id2132018077 = 2132018077;
        public static int id2132018078 = 2132018078;
        public static int id2132018079 = 2132018079;
        public static int id2132018080 = 2132018080;
        public static int id2132018081 = 2132018081;
        public static int id2132018082 = 2132018082;
        public static int id2132018083 = 2132018083;
        public static int id2132018084 = 2132018084;
        public static int id2132018085 = 2132018085;
        public static int id2132018086 = 2132018086;
        public static int id2132018087 = 2132018087;
        public static int id2132018088 = 2132018088;
        public static int id2132018089 = 2132018089;
        public static int id2132018090 = 2132018090;
        /**
         * 2132018096 is declared here, between 2132018090 and 2132018091, and nowhere else; when
         * the list reaches 2132018095 it goes straight on to 2132018097.
         */
        public static int id2132018096 = 2132018096;
        public static int id2132018091 = 2132018091;
        public static int id2132018092 = 2132018092;
        public static int id2132018093 = 2132018093;
        public static int id2132018094 = 2132018094;

        public static int id2132018095 = 2132018095;
        public static int id2132018097 = 2132018097;
        public static int id2132018098 = 2132018098;
        public static int id2132018099 = 2132018099;
        public static int id2132018100 = 2132018100;
        public static int id2132018101 = 2132018101;
        public static int id2132018102 = 2132018102;
        public static int id2132018103 = 2132018103;
        public static int id2132018104 = 2132018104;
        public static int id2132018105 = 2132018105;
        public static int id2132018106 = 2132018106;
        public static int id2132018107 = 2132018107;
        public static int id2132018108 = 2132018108;
        public static int id2132018109 = 2132018109;
        public static int id2132018110 = 2132018110;
        public static int id2132018111 = 2132018111;
        public static int id2132018112 = 2132018112;
        public static int id2132018113 = 2132018113;
        public static int id2132018114 = 2132018114;
        public static int id2132018115 = 2132018115;
        public static int id2132018116 = 2132018116;
        public static int id2132018117 = 2132018117;
        public static int id2132018118 = 2132018118;
        public static int id2132018119 = 2132018119;
        public static int id2132018120 = 2132018120;
        public static int id2132018121 = 2132018121;
        /**
         * 2132018123 is declared just before 2132018122; because each field is initialized from
         * its own literal, swapping the two lines would change nothing.
         */
        public static int id2132018123 = 2132018123;
        public static int id2132018122 = 2132018122;
        public static int id2132018124 = 2132018124;
        public static int id2132018125 = 2132018125;
        public static int id2132018126 = 2132018126;
        public static int id2132018127 = 2132018127;
        public static int id2132018128 = 2132018128;
        public static int id2132018129 = 2132018129;
        public static int id2132018130 = 2132018130;
        /**
         * 2132018133 is declared before 2132018131 and 2132018132; with the earlier 2132018134,
         * these complete the run that ends at 2132018134.
         */
        public static int id2132018133 = 2132018133;
        public static int id2132018131 = 2132018131;
        public static int id2132018132 = 2132018132;
        /**
         * 2132018432 is far above the rest of StyleIds, 298 numbers past 2132018134, the largest
         * value otherwise declared in the class.
         */
        public static int id2132018432 = 2132018432;
    }

    /**
     * Attribute id arrays; each IndexN field is the position of an attribute
     * within the array whose name it starts with.
     */
    public static final class StyleableIds {
        /**
         * The five entries are in ascending order, and the field styleable16843173_16843551IndexN
         * holds the position of entry N. The name is built from the first two entries because
         * styleable16843173_16844052 also starts with 16843173, so a name from the first entry
         * alone would repeat. Entry 2130968629, at position 3, is also AttrIds.id2130968629.
         * Inserting an entry shifts every later position, so the Index fields after the insertion
         * point must grow by one to keep naming the same entries.
         */
        public static int[] styleable16843173_16843551 = {16843173, 16843551, 16844359, 2130968629, 2130969342};
        /**
         * Index0 has no initializer, so Java gives it the default 0, the position of the first
         * entry; every array's Index0 field in this class relies on that same default.
         */
        public static int styleable16843173_16843551Index0;
        public static int styleable16843173_16843551Index1 = 1;
        public static int styleable16843173_16843551Index2 = 2;
        public static int styleable16843173_16843551Index3 = 3;
        /**
         * Index4, value 4, is the last valid position, because the array has five entries; an
         * index field at or past the array length would make a read with it throw
         * ArrayIndexOutOfBoundsException.
         */
        public static int styleable16843173_16843551Index4 = 4;

        /**
         * Two entries, both values that also appear in AttrIds; Index0 reads 2130969341 and Index1
         * reads 2130969872.
         */
        public static int[] styleable2130969341 = {2130969341, 2130969872};
        public static int styleable2130969341Index0;
        public static int styleable2130969341Index1 = 1;

        /**
         * Seven ascending entries: one below 2130000000 and six that are all AttrIds values. For
         * example, styleable16842931[styleable16842931Index4] is 2130969408, because positions 1
         * to 3 hold 2130969354 to 2130969356.
         */
        public static int[] styleable16842931 = {16842931, 2130969354, 2130969355, 2130969356, 2130969408, 2130969419,
                2130969420};
        /**
         * Defaults to 0 like every Index0 field here, so it selects 16842931, the entry that names
         * the array.
         */
        public static int styleable16842931Index0;
        public static int styleable16842931Index1 = 1;
        public static int styleable16842931Index2 = 2;
        public static int styleable16842931Index3 = 3;
        public static int styleable16842931Index4 = 4;
        public static int styleable16842931Index5 = 5;
        /**
         * Index6 is the last position of the seven-entry array and reads 2130969420.
         */
        public static int styleable16842931Index6 = 6;

        /**
         * Seven consecutive values, 2130969156 through 2130969162, so the entry at position N is
         * 2130969156 plus N; for example, Index6 reads 2130969156 + 6 = 2130969162.
         */
        public static int[] styleable2130969156 = {2130969156, 2130969157, 2130969158, 2130969159, 2130969160,
                2130969161, 2130969162};
        public static int styleable2130969156Index0;
        public static int styleable2130969156Index1 = 1;
        public static int styleable2130969156Index2 = 2;
        public static int styleable2130969156Index3 = 3;
        public static int styleable2130969156Index4 = 4;
        public static int styleable2130969156Index5 = 5;
        public static int styleable2130969156Index6 = 6;

        /**
         * Ten ascending entries: five values below 2130000000, then five larger ones. Index5 is
         * the first of the larger values, 2130969154, and Index9 is the last, 2130970084.
         */
        public static int[] styleable16844082 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969154,
                2130969163, 2130969164, 2130969165, 2130970084};
        /**
         * Defaults to 0, selecting 16844082; Index1 to Index4 then select 16844083, 16844095,
         * 16844143 and 16844144 in turn.
         */
        public static int styleable16844082Index0;
        public static int styleable16844082Index1 = 1;
        public static int styleable16844082Index2 = 2;
        public static int styleable16844082Index3 = 3;
        public static int styleable16844082Index4 = 4;
        public static int styleable16844082Index5 = 5;
        public static int styleable16844082Index6 = 6;
        public static int styleable16844082Index7 = 7;
        public static int styleable16844082Index8 = 8;
        public static int styleable16844082Index9 = 9;

        /**
         * Twelve ascending entries, all below 2130000000, so none of them is a value held by
         * AttrIds. Index6 reads 16843265 and Index11, the last valid position, reads 16844051.
         */
        public static int[] styleable16843165 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265,
                16843275, 16844048, 16844049, 16844050, 16844051};
        public static int styleable16843165Index0;
        public static int styleable16843165Index1 = 1;
        public static int styleable16843165Index2 = 2;
        public static int styleable16843165Index3 = 3;
        public static int styleable16843165Index4 = 4;
        public static int styleable16843165Index5 = 5;
        public static int styleable16843165Index6 = 6;
        public static int styleable16843165Index7 = 7;
        public static int styleable16843165Index8 = 8;
        public static int styleable16843165Index9 = 9;
        public static int styleable16843165Index10 = 10;
        /**
         * Index11 is the last valid position, one less than the twelve entries.
         */
        public static int styleable16843165Index11 = 11;

        /**
         * Two entries, sharing the first with styleable16843173_16843551; Index1 reads 16844052,
         * so the two arrays differ from position 1 on.
         */
        public static int[] styleable16843173_16844052 = {16843173, 16844052};
        public static int styleable16843173_16844052Index0;
        public static int styleable16843173_16844052Index1 = 1;

        /**
         * 51 consecutive values, 2130969187 through 2130969237, identical in order to the AttrIds
         * fields of the same numbers. The entry at position N is 2130969187 plus N; for example,
         * Index20 reads 2130969207.
         */
        public static int[] styleable2130969187 = {2130969187, 2130969188, 2130969189, 2130969190, 2130969191,
                2130969192, 2130969193, 2130969194, 2130969195, 2130969196, 2130969197, 2130969198, 2130969199,
                2130969200, 2130969201, 2130969202, 2130969203, 2130969204, 2130969205, 2130969206, 2130969207,
                2130969208, 2130969209, 2130969210, 2130969211, 2130969212, 2130969213, 2130969214, 2130969215,
                2130969216, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222, 2130969223,
                2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231,
                2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237};
        /**
         * Defaults to 0 and reads 2130969187, the value that names the array.
         */
        public static int styleable2130969187Index0;
        public static int styleable2130969187Index1 = 1;
        public static int styleable2130969187Index2 = 2;
        public static int styleable2130969187Index3 = 3;
        public static int styleable2130969187Index4 = 4;
        public static int styleable2130969187Index5 = 5;
        public static int styleable2130969187Index6 = 6;
        public static int styleable2130969187Index7 = 7;
        public static int styleable2130969187Index8 = 8;
        public static int styleable2130969187Index9 = 9;
        public static int styleable2130969187Index10 = 10;
        public static int styleable2130969187Index11 = 11;
        public static int styleable2130969187Index12 = 12;
        public static int styleable2130969187Index13 = 13;
        public static int styleable2130969187Index14 = 14;
        public static int styleable2130969187Index15 = 15;
        public static int styleable2130969187Index16 = 16;
        public static int styleable2130969187Index17 = 17;
        public static int styleable2130969187Index18 = 18;
        public static int styleable2130969187Index19 = 19;
        public static int styleable2130969187Index20 = 20;
        public static int styleable2130969187Index21 = 21;
        public static int styleable2130969187Index22 = 22;
        public static int styleable2130969187Index23 = 23;
        public static int styleable2130969187Index24 = 24;
        public static int styleable2130969187Index25 = 25;
        public static int styleable2130969187Index26 = 26;
        public static int styleable2130969187Index27 = 27;
        public static int styleable2130969187Index28 = 28;
        public static int styleable2130969187Index29 = 29;
        public static int styleable2130969187Index30 = 30;
        public static int styleable2130969187Index31 = 31;
        public static int styleable2130969187Index32 = 32;
        public static int styleable2130969187Index33 = 33;
        public static int styleable2130969187Index34 = 34;
        public static int styleable2130969187Index35 = 35;
        public static int styleable2130969187Index36 = 36;
        public static int styleable2130969187Index37 = 37;
        public static int styleable2130969187Index38 = 38;
        public static int styleable2130969187Index39 = 39;
        public static int styleable2130969187Index40 = 40;
        public static int styleable2130969187Index41 = 41;
        public static int styleable2130969187Index42 = 42;
        public static int styleable2130969187Index43 = 43;
        public static int styleable2130969187Index44 = 44;
        public static int styleable2130969187Index45 = 45;
        public static int styleable2130969187Index46 = 46;
        public static int styleable2130969187Index47 = 47;
        public static int styleable2130969187Index48 = 48;
        public static int styleable2130969187Index49 = 49;
        /**
         * Index50 is the last valid position, since the array holds 51 entries, and it reads
         * 2130969237.
         */
        public static int styleable2130969187Index50 = 50;

        /**
         * Nine consecutive values, 2130969610 through 2130969618, so position N holds 2130969610
         * plus N; Index8 reads 2130969618.
         */
        public static int[] styleable2130969610 = {2130969610, 2130969611, 2130969612, 2130969613, 2130969614,
                2130969615, 2130969616, 2130969617, 2130969618};
        public static int styleable2130969610Index0;
        public static int styleable2130969610Index1 = 1;
        public static int styleable2130969610Index2 = 2;
        public static int styleable2130969610Index3 = 3;
        public static int styleable2130969610Index4 = 4;
        public static int styleable2130969610Index5 = 5;
        public static int styleable2130969610Index6 = 6;
        public static int styleable2130969610Index7 = 7;
        public static int styleable2130969610Index8 = 8;

        /**
         * The longest array here, with 67 ascending entries that are not consecutive, so a
         * position must come from its Index field rather than from arithmetic. For example,
         * Index11 reads 2130968742 and Index12 jumps to 2130968986, and Index33 to Index35 read
         * 2130969622 to 2130969624. Adding an entry in the middle shifts every later entry, so all
         * the Index fields after the insertion point would need to change together.
         */
        public static int[] styleable2130968696 = {2130968696, 2130968732, 2130968733, 2130968734, 2130968735,
                2130968736, 2130968737, 2130968738, 2130968739, 2130968740, 2130968741, 2130968742, 2130968986,
                2130968987, 2130968993, 2130968994, 2130968995, 2130968996, 2130968997, 2130969004, 2130969005,
                2130969006, 2130969007, 2130969072, 2130969242, 2130969243, 2130969279, 2130969280, 2130969281,
                2130969282, 2130969283, 2130969284, 2130969337, 2130969622, 2130969623, 2130969624, 2130969660,
                2130969661, 2130969662, 2130969663, 2130969664, 2130969665, 2130969666, 2130969667, 2130969668,
                2130969669, 2130969670, 2130969671, 2130969672, 2130969673, 2130969674, 2130969675, 2130969676,
                2130969677, 2130969678, 2130969679, 2130969680, 2130969681, 2130969746, 2130969747, 2130969748,
                2130969750, 2130969751, 2130969752, 2130969754, 2130969771, 2130969776};
        /**
         * Defaults to 0, selecting 2130968696; Index1 then reads 2130968732, the next value in
         * ascending order.
         */
        public static int styleable2130968696Index0;
        public static int styleable2130968696Index1 = 1;
        public static int styleable2130968696Index2 = 2;
        public static int styleable2130968696Index3 = 3;
        public static int styleable2130968696Index4 = 4;
        public static int styleable2130968696Index5 = 5;
        public static int styleable2130968696Index6 = 6;
        public static int styleable2130968696Index7 = 7;
        public static int styleable2130968696Index8 = 8;
        public static int styleable2130968696Index9 = 9;
        public static int styleable2130968696Index10 = 10;
        public static int styleable2130968696Index11 = 11;
        public static int styleable2130968696Index12 = 12;
        public static int styleable2130968696Index13 = 13;
        public static int styleable2130968696Index14 = 14;
        public static int styleable2130968696Index15 = 15;
        public static int styleable2130968696Index16 = 16;
        public static int styleable2130968696Index17 = 17;
        public static int styleable2130968696Index18 = 18;
        public static int styleable2130968696Index19 = 19;
        public static int styleable2130968696Index20 = 20;
        public static int styleable2130968696Index21 = 21;
        public static int styleable2130968696Index22 = 22;
        public static int styleable2130968696Index23 = 23;
        public static int styleable2130968696Index24 = 24;
        public static int styleable2130968696Index25 = 25;
        public static int styleable2130968696Index26 = 26;
        public static int styleable2130968696Index27 = 27;
        public static int styleable2130968696Index28 = 28;
        public static int styleable2130968696Index29 = 29;
        public static int styleable2130968696Index30 = 30;
        public static int styleable2130968696Index31 = 31;
        public static int styleable2130968696Index32 = 32;
        public static int styleable2130968696Index33 = 33;
        public static int styleable2130968696Index34 = 34;
        public static int styleable2130968696Index35 = 35;
        public static int styleable2130968696Index36 = 36;
        public static int styleable2130968696Index37 = 37;
        public static int styleable2130968696Index38 = 38;
        public static int styleable2130968696Index39 = 39;
        public static int styleable2130968696Index40 = 40;
        public static int styleable2130968696Index41 = 41;
        public static int styleable2130968696Index42 = 42;
        public static int styleable2130968696Index43 = 43;
        public static int styleable2130968696Index44 = 44;
        public static int styleable2130968696Index45 = 45;
        public static int styleable2130968696Index46 = 46;
        public static int styleable2130968696Index47 = 47;
        public static int styleable2130968696Index48 = 48;
        public static int styleable2130968696Index49 = 49;
        public static int styleable2130968696Index50 = 50;
        public static int styleable2130968696Index51 = 51;
        public static int styleable2130968696Index52 = 52;
        public static int styleable2130968696Index53 = 53;
        public static int styleable2130968696Index54 = 54;
        public static int styleable2130968696Index55 = 55;
        public static int styleable2130968696Index56 = 56;
        public static int styleable2130968696Index57 = 57;
        public static int styleable2130968696Index58 = 58;
        public static int styleable2130968696Index59 = 59;
        public static int styleable2130968696Index60 = 60;
        public static int styleable2130968696Index61 = 61;
        public static int styleable2130968696Index62 = 62;
        public static int styleable2130968696Index63 = 63;
        public static int styleable2130968696Index64 = 64;
        public static int styleable2130968696Index65 = 65;
        /**
         * Index66 is the last valid position of the 67 entries and reads 2130969776.
         */
        public static int styleable2130968696Index66 = 66;

        /**
         * Seven ascending entries: the first three are 2130968643, 2130968644 and 2130968646,
         * positions 3 to 5 are 2130969020 to 2130969022, and Index6 reads 2130969431.
         */
        public static int[] styleable2130968643 = {2130968643, 2130968644, 2130968646, 2130969020, 2130969021,
                2130969022, 2130969431};
        public static int styleable2130968643Index0;
        public static int styleable2130968643Index1 = 1;
        public static int styleable2130968643Index2 = 2;
        public static int styleable2130968643Index3 = 3;
        public static int styleable2130968643Index4 = 4;
        public static int styleable2130968643Index5 = 5;
        public static int styleable2130968643Index6 = 6;

        /**
         * Twelve ascending entries: three values below 2130000000 at positions 0 to 2, then nine
         * AttrIds values. Index3 reads 2130969106, and Index11 reads 2130969852.
         */
        public static int[] styleable16842948 = {16842948, 16842987, 16842993, 2130969106, 2130969107, 2130969108,
                2130969109, 2130969110, 2130969353, 2130969737, 2130969837, 2130969852};
        public static int styleable16842948Index0;
        public static int styleable16842948Index1 = 1;
        public static int styleable16842948Index2 = 2;
        public static int styleable16842948Index3 = 3;
        public static int styleable16842948Index4 = 4;
        public static int styleable16842948Index5 = 5;
        public static int styleable16842948Index6 = 6;
        public static int styleable16842948Index7 = 7;
        public static int styleable16842948Index8 = 8;
        public static int styleable16842948Index9 = 9;
        public static int styleable16842948Index10 = 10;
        public static int styleable16842948Index11 = 11;

        /**
         * Eight ascending entries; Index4 reads 2130969096, and Index6 and Index7 read the
         * adjacent values 2130969780 and 2130969781.
         */
        public static int[] styleable2130968615 = {2130968615, 2130968760, 2130968764, 2130968768, 2130969096,
                2130969299, 2130969780, 2130969781};
        public static int styleable2130968615Index0;
        public static int styleable2130968615Index1 = 1;
        public static int styleable2130968615Index2 = 2;
        public static int styleable2130968615Index3 = 3;
        public static int styleable2130968615Index4 = 4;
        public static int styleable2130968615Index5 = 5;
        public static int styleable2130968615Index6 = 6;
        public static int styleable2130968615Index7 = 7;

        /**
         * A single entry, so only Index0 exists, and its default of 0 is the only valid position.
         */
        public static int[] styleable2130969429 = {2130969429};
        public static int styleable2130969429Index0;

        /**
         * Nine ascending entries: three values below 2130000000, then 2130969150 through
         * 2130969153 at positions 3 to 6, 2130969263 at Index7, and 2130970096 at Index8.
         */
        public static int[] styleable16842927 = {16842927, 16843028, 16843029, 2130969150, 2130969151, 2130969152,
                2130969153, 2130969263, 2130970096};
        public static int styleable16842927Index0;
        public static int styleable16842927Index1 = 1;
        public static int styleable16842927Index2 = 2;
        public static int styleable16842927Index3 = 3;
        public static int styleable16842927Index4 = 4;
        public static int styleable16842927Index5 = 5;
        public static int styleable16842927Index6 = 6;
        public static int styleable16842927Index7 = 7;
        public static int styleable16842927Index8 = 8;

        /**
         * Three ascending entries; Index0 and Index1 read 16843583 and 16843584, and Index2 reads
         * 2130968981.
         */
        public static int[] styleable16843583 = {16843583, 16843584, 2130968981};
        public static int styleable16843583Index0;
        public static int styleable16843583Index1 = 1;
        public static int styleable16843583Index2 = 2;

        /**
         * Two entries; Index1 reads 2130969749.
         */
        public static int[] styleable2130969600 = {2130969600, 2130969749};
        public static int styleable2130969600Index0;
        public static int styleable2130969600Index1 = 1;

        /**
         * Two entries; Index1 reads 2130969432.
         */
        public static int[] styleable2130969298 = {2130969298, 2130969432};
        public static int styleable2130969298Index0;
        public static int styleable2130969298Index1 = 1;

        /**
         * Sixteen ascending entries with gaps between them. For example, Index11 reads 2130969832,
         * and Index12 jumps to 2130970015, the first of four consecutive values that fill
         * positions 12 to 15.
         */
        public static int[] styleable2130968841 = {2130968841, 2130969111, 2130969256, 2130969644, 2130969651,
                2130969658, 2130969725, 2130969728, 2130969738, 2130969817, 2130969831, 2130969832, 2130970015,
                2130970016, 2130970017, 2130970018};
        public static int styleable2130968841Index0;
        public static int styleable2130968841Index1 = 1;
        public static int styleable2130968841Index2 = 2;
        public static int styleable2130968841Index3 = 3;
        public static int styleable2130968841Index4 = 4;
        public static int styleable2130968841Index5 = 5;
        public static int styleable2130968841Index6 = 6;
        public static int styleable2130968841Index7 = 7;
        public static int styleable2130968841Index8 = 8;
        public static int styleable2130968841Index9 = 9;
        public static int styleable2130968841Index10 = 10;
        public static int styleable2130968841Index11 = 11;
        public static int styleable2130968841Index12 = 12;
        public static int styleable2130968841Index13 = 13;
        public static int styleable2130968841Index14 = 14;
        /**
         * Index15 is the last valid position of the sixteen entries and reads 2130970018.
         */
        public static int styleable2130968841Index15 = 15;

        /**
         * Five ascending entries; Index0 reads 2130969460 and Index1 jumps to 2130969731, and
         * positions 2 to 4 hold the consecutive values 2130969733 to 2130969735.
         */
        public static int[] styleable2130969460 = {2130969460, 2130969731, 2130969733, 2130969734, 2130969735};
        public static int styleable2130969460Index0;
        public static int styleable2130969460Index1 = 1;
        public static int styleable2130969460Index2 = 2;
        public static int styleable2130969460Index3 = 3;
        public static int styleable2130969460Index4 = 4;

        /**
         * Four consecutive values, 2130969767 through 2130969770, so position N holds 2130969767
         * plus N; Index3 reads 2130969770.
         */
        public static int[] styleable2130969767 = {2130969767, 2130969768, 2130969769, 2130969770};
        public static int styleable2130969767Index0;
        public static int styleable2130969767Index1 = 1;
        public static int styleable2130969767Index2 = 2;
        public static int styleable2130969767Index3 = 3;

        /**
         * Four ascending entries: three values below 2130000000, then 2130969433 at Index3.
         */
        public static int[] styleable16843073 = {16843073, 16843160, 16843746, 2130969433};
        public static int styleable16843073Index0;
        public static int styleable16843073Index1 = 1;
        public static int styleable16843073Index2 = 2;
        public static int styleable16843073Index3 = 3;

        /**
         * Two entries; Index1 reads 2130970089.
         */
        public static int[] styleable2130969302 = {2130969302, 2130970089};
        public static int styleable2130969302Index0;
        public static int styleable2130969302Index1 = 1;

        /**
         * Two entries, the last array in the class; Index1 reads 2130969599.
         */
        public static int[] styleable2130968916 = {2130968916, 2130969599};
        public static int styleable2130968916Index0;
        public static int styleable2130968916Index1 = 1;
    }

}
