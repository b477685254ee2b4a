/*
 * Collects plain int values into ten nested holder classes, ColorIds through XmlIds, and contains
 * no logic: callers read a field such as AppResources.DimenIds.a and pass the number on. The
 * fields are static but not final, so the compiler does not inline them into callers. Every read
 * goes to the field at run time, and an assignment anywhere would change the value for every
 * reader. Each nested class is initialized on its own first use. Their value ranges never overlap
 * and rise in declaration order, from 2131099653 in ColorIds to 2132213762 in XmlIds.
 */
package com.fenriren.zyon;

/**
 * The outer class only gives the nested holders a common qualifier and has no fields of its own.
 * Being final with a private constructor, it can be neither subclassed nor instantiated, so every
 * value is reached through a name such as AppResources.ColorIds.A.
 */
public final class AppResources {
  /**
   * Private so no instance can be created outside this class. All members are static, so an
   * instance would have nothing of its own to hold.
   */
  private AppResources() {
  }

  /**
   * Values here lie between 2131099653 (a) and 2131100559 (S6). In numeric order the lowercase
   * single letters a to z come first, then uppercase A to Z, then the same two runs with suffix 0,
   * then 1, and so on up to 6. For example, Z = 2131099721 sits just below a0 = 2131099722, and Z0
   * = 2131099776 just below a1 = 2131099777. Callers refer to these names directly, so renaming a
   * field breaks every reference to it.
   */
  public static final class ColorIds {
    /**
     * Because A is not final it is not a compile-time constant. Java rejects ColorIds.A as a
     * switch case label, so callers must test it with == in if/else chains. The same holds for
     * every field in every holder of this file.
     */
    public static int A = 2131099694;

    /**
     * A0 = 2131099749 is 55 above A. The lowercase suffix-0 run a0 to z0 fills 2131099722 to
     * 2131099748 first, so A0 comes directly after z0.
     */
    public static int A0 = 2131099749;

    /**
     * A1 = 2131099803 follows z1 = 2131099802 directly. In the suffix-1 run both halves step by
     * one, from a1 = 2131099777 to Z1 = 2131099828, which is 52 values for 52 names.
     */
    public static int A1 = 2131099803;

    /**
     * The suffix-2 run does not step evenly: k2 = 2131099839 is followed by l2 = 2131099901 and
     * then m2 = 2131099989. Code must therefore never derive one field's value by adding an offset
     * to another; each value has to be read by its own name.
     */
    public static int A2 = 2131100003;

    /**
     * A3 = 2131100066 comes one after z3 = 2131100065. The suffix-3 run spans 2131100040 (a3) to
     * 2131100102 (Z3), again with the lowercase half first.
     */
    public static int A3 = 2131100066;

    /**
     * The suffix-4 run covers 2131100103 (a4) to 2131100363 (Z4), a span of 261 values for 52
     * names. For instance, l4 = 2131100121 lies 8 past k4 = 2131100113.
     */
    public static int A4 = 2131100216;

    /**
     * A5 = 2131100418 directly follows z5 = 2131100417, which closes the lowercase suffix-5 run
     * that began at a5 = 2131100364.
     */
    public static int A5 = 2131100418;

    /**
     * Suffix 6 is the last group here and begins at a6 = 2131100511. Its uppercase names stop at
     * S6 = 2131100559, the largest value in ColorIds.
     */
    public static int A6 = 2131100537;

    /**
     * B = 2131099695 is one above A. The uppercase single-letter run mostly steps by one but jumps
     * from D = 2131099697 to E = 2131099700.
     */
    public static int B = 2131099695;

    public static int B0 = 2131099751;

    public static int B1 = 2131099804;

    public static int B2 = 2131100004;

    public static int B3 = 2131100067;

    public static int B4 = 2131100217;

    public static int B5 = 2131100419;

    public static int B6 = 2131100538;

    public static int C = 2131099696;

    public static int C0 = 2131099752;

    public static int C1 = 2131099805;

    public static int C2 = 2131100007;

    public static int C3 = 2131100068;

    public static int C4 = 2131100218;

    /**
     * C5 = 2131100429 is 10 above B5 = 2131100419, while B5 is only one above A5. Gaps between
     * neighbouring uppercase names vary inside a single suffix group.
     */
    public static int C5 = 2131100429;

    public static int C6 = 2131100539;

    public static int D = 2131099697;

    public static int D0 = 2131099753;

    public static int D1 = 2131099806;

    public static int D2 = 2131100010;

    public static int D3 = 2131100069;

    public static int D4 = 2131100219;

    public static int D5 = 2131100430;

    public static int D6 = 2131100540;

    public static int E = 2131099700;

    public static int E0 = 2131099754;

    public static int E1 = 2131099807;

    public static int E2 = 2131100012;

    public static int E3 = 2131100070;

    public static int E4 = 2131100220;

    public static int E5 = 2131100431;

    public static int E6 = 2131100541;

    public static int F = 2131099701;

    public static int F0 = 2131099755;

    public static int F1 = 2131099808;

    public static int F2 = 2131100013;

    public static int F3 = 2131100071;

    public static int F4 = 2131100221;

    /**
     * F5 = 2131100448 is 17 above E5 = 2131100431, and H5 further on is 32 above G5. Any code that
     * assumed a fixed stride between letters would pick the wrong value.
     */
    public static int F5 = 2131100448;

    public static int F6 = 2131100542;

    public static int G = 2131099702;

    public static int G0 = 2131099756;

    public static int G1 = 2131099809;

    public static int G2 = 2131100015;

    public static int G3 = 2131100072;

    public static int G4 = 2131100222;

    public static int G5 = 2131100450;

    public static int G6 = 2131100545;

    public static int H = 2131099703;

    public static int H0 = 2131099757;

    public static int H1 = 2131099810;

    public static int H2 = 2131100016;

    public static int H3 = 2131100073;

    public static int H4 = 2131100223;

    public static int H5 = 2131100482;

    public static int H6 = 2131100546;

    public static int I = 2131099704;

    public static int I0 = 2131099759;

    public static int I1 = 2131099811;

    public static int I2 = 2131100017;

    public static int I3 = 2131100074;

    public static int I4 = 2131100224;

    public static int I5 = 2131100493;

    public static int I6 = 2131100547;

    public static int J = 2131099705;

    public static int J0 = 2131099760;

    public static int J1 = 2131099812;

    public static int J2 = 2131100019;

    public static int J3 = 2131100075;

    public static int J4 = 2131100225;

    public static int J5 = 2131100494;

    public static int J6 = 2131100548;

    public static int K = 2131099706;

    public static int K0 = 2131099761;

    public static int K1 = 2131099813;

    public static int K2 = 2131100022;

    public static int K3 = 2131100076;

    public static int K4 = 2131100226;

    public static int K5 = 2131100495;

    public static int K6 = 2131100549;

    public static int L = 2131099707;

    public static int L0 = 2131099762;

    public static int L1 = 2131099814;

    public static int L2 = 2131100025;

    public static int L3 = 2131100077;

    public static int L4 = 2131100227;

    public static int L5 = 2131100496;

    public static int L6 = 2131100550;

    public static int M = 2131099708;

    public static int M0 = 2131099763;

    public static int M1 = 2131099815;

    public static int M2 = 2131100026;

    public static int M3 = 2131100078;

    /**
     * M4 = 2131100235 is 8 above L4 = 2131100227. P4 = 2131100279 and R4 = 2131100355 open wider
     * gaps of 42 and 75 over their predecessors O4 and Q4.
     */
    public static int M4 = 2131100235;

    public static int M5 = 2131100497;

    public static int M6 = 2131100551;

    public static int N = 2131099709;

    public static int N0 = 2131099764;

    public static int N1 = 2131099816;

    public static int N2 = 2131100027;

    /**
     * N3 = 2131100090 is 12 above M3 = 2131100078. Elsewhere in the uppercase suffix-3 run the
     * neighbours are one apart.
     */
    public static int N3 = 2131100090;

    public static int N4 = 2131100236;

    public static int N5 = 2131100498;

    public static int N6 = 2131100552;

    public static int O = 2131099710;

    public static int O0 = 2131099765;

    public static int O1 = 2131099817;

    public static int O2 = 2131100028;

    public static int O3 = 2131100091;

    public static int O4 = 2131100237;

    public static int O5 = 2131100499;

    public static int O6 = 2131100555;

    public static int P = 2131099711;

    public static int P0 = 2131099766;

    public static int P1 = 2131099818;

    public static int P2 = 2131100029;

    public static int P3 = 2131100092;

    public static int P4 = 2131100279;

    public static int P5 = 2131100500;

    public static int P6 = 2131100556;

    public static int Q = 2131099712;

    public static int Q0 = 2131099767;

    public static int Q1 = 2131099819;

    public static int Q2 = 2131100030;

    public static int Q3 = 2131100093;

    public static int Q4 = 2131100280;

    public static int Q5 = 2131100501;

    public static int Q6 = 2131100557;

    public static int R = 2131099713;

    public static int R0 = 2131099768;

    public static int R1 = 2131099820;

    public static int R2 = 2131100031;

    public static int R3 = 2131100094;

    public static int R4 = 2131100355;

    public static int R5 = 2131100502;

    public static int R6 = 2131100558;

    public static int S = 2131099714;

    public static int S0 = 2131099769;

    public static int S1 = 2131099821;

    public static int S2 = 2131100032;

    public static int S3 = 2131100095;

    public static int S4 = 2131100356;

    public static int S5 = 2131100503;

    public static int S6 = 2131100559;

    public static int T = 2131099715;

    public static int T0 = 2131099770;

    public static int T1 = 2131099822;

    public static int T2 = 2131100033;

    public static int T3 = 2131100096;

    public static int T4 = 2131100357;

    public static int T5 = 2131100504;

    public static int U = 2131099716;

    public static int U0 = 2131099771;

    public static int U1 = 2131099823;

    public static int U2 = 2131100034;

    public static int U3 = 2131100097;

    public static int U4 = 2131100358;

    public static int U5 = 2131100505;

    public static int V = 2131099717;

    public static int V0 = 2131099772;

    public static int V1 = 2131099824;

    public static int V2 = 2131100035;

    public static int V3 = 2131100098;

    public static int V4 = 2131100359;

    public static int V5 = 2131100506;

    public static int W = 2131099718;

    public static int W0 = 2131099773;

    public static int W1 = 2131099825;

    public static int W2 = 2131100036;

    public static int W3 = 2131100099;

    public static int W4 = 2131100360;

    public static int W5 = 2131100507;

    public static int X = 2131099719;

    public static int X0 = 2131099774;

    public static int X1 = 2131099826;

    public static int X2 = 2131100037;

    public static int X3 = 2131100100;

    public static int X4 = 2131100361;

    public static int X5 = 2131100508;

    public static int Y = 2131099720;

    public static int Y0 = 2131099775;

    public static int Y1 = 2131099827;

    public static int Y2 = 2131100038;

    public static int Y3 = 2131100101;

    public static int Y4 = 2131100362;

    public static int Y5 = 2131100509;

    public static int Z = 2131099721;

    public static int Z0 = 2131099776;

    public static int Z1 = 2131099828;

    public static int Z2 = 2131100039;

    public static int Z3 = 2131100102;

    public static int Z4 = 2131100363;

    public static int Z5 = 2131100510;

    /**
     * a = 2131099653 is the smallest value in ColorIds. It opens the lowercase single-letter run
     * that ends at z = 2131099693, just below A = 2131099694.
     */
    public static int a = 2131099653;

    public static int a0 = 2131099722;

    public static int a1 = 2131099777;

    public static int a2 = 2131099829;

    public static int a3 = 2131100040;

    public static int a4 = 2131100103;

    public static int a5 = 2131100364;

    public static int a6 = 2131100511;

    public static int b = 2131099654;

    public static int b0 = 2131099724;

    public static int b1 = 2131099778;

    public static int b2 = 2131099830;

    public static int b3 = 2131100041;

    public static int b4 = 2131100104;

    public static int b5 = 2131100365;

    public static int b6 = 2131100512;

    /**
     * c = 2131099662 is 8 above b = 2131099654, so even adjacent names in the same run can lie far
     * apart.
     */
    public static int c = 2131099662;

    public static int c0 = 2131099725;

    public static int c1 = 2131099779;

    public static int c2 = 2131099831;

    public static int c3 = 2131100042;

    public static int c4 = 2131100105;

    public static int c5 = 2131100378;

    public static int c6 = 2131100513;

    public static int d = 2131099663;

    public static int d0 = 2131099726;

    public static int d1 = 2131099780;

    public static int d2 = 2131099832;

    public static int d3 = 2131100043;

    public static int d4 = 2131100106;

    public static int d5 = 2131100382;

    public static int d6 = 2131100514;

    public static int e = 2131099664;

    public static int e0 = 2131099727;

    public static int e1 = 2131099781;

    public static int e2 = 2131099833;

    public static int e3 = 2131100044;

    public static int e4 = 2131100107;

    public static int e5 = 2131100383;

    public static int e6 = 2131100515;

    public static int f = 2131099673;

    public static int f0 = 2131099728;

    public static int f1 = 2131099782;

    public static int f2 = 2131099834;

    public static int f3 = 2131100045;

    public static int f4 = 2131100108;

    public static int f5 = 2131100384;

    public static int f6 = 2131100516;

    public static int g = 2131099674;

    public static int g0 = 2131099729;

    public static int g1 = 2131099783;

    public static int g2 = 2131099835;

    public static int g3 = 2131100046;

    public static int g4 = 2131100109;

    public static int g5 = 2131100385;

    public static int g6 = 2131100517;

    public static int h = 2131099675;

    public static int h0 = 2131099730;

    public static int h1 = 2131099784;

    public static int h2 = 2131099836;

    public static int h3 = 2131100047;

    public static int h4 = 2131100110;

    public static int h5 = 2131100386;

    public static int h6 = 2131100518;

    public static int i = 2131099676;

    public static int i0 = 2131099731;

    public static int i1 = 2131099785;

    public static int i2 = 2131099837;

    public static int i3 = 2131100048;

    public static int i4 = 2131100111;

    public static int i5 = 2131100387;

    public static int i6 = 2131100519;

    public static int j = 2131099677;

    public static int j0 = 2131099732;

    public static int j1 = 2131099786;

    public static int j2 = 2131099838;

    public static int j3 = 2131100049;

    public static int j4 = 2131100112;

    public static int j5 = 2131100388;

    public static int j6 = 2131100520;

    public static int k = 2131099678;

    public static int k0 = 2131099733;

    public static int k1 = 2131099787;

    public static int k2 = 2131099839;

    public static int k3 = 2131100050;

    public static int k4 = 2131100113;

    public static int k5 = 2131100389;

    public static int k6 = 2131100521;

    public static int l = 2131099679;

    public static int l0 = 2131099734;

    public static int l1 = 2131099788;

    /**
     * l2 = 2131099901 is 62 above k2 = 2131099839, and m2 = 2131099989 adds another 88. This is
     * the unevenness noted at A2, seen from the lowercase side.
     */
    public static int l2 = 2131099901;

    public static int l3 = 2131100051;

    public static int l4 = 2131100121;

    public static int l5 = 2131100390;

    public static int l6 = 2131100522;

    public static int m = 2131099680;

    public static int m0 = 2131099735;

    public static int m1 = 2131099789;

    public static int m2 = 2131099989;

    public static int m3 = 2131100052;

    public static int m4 = 2131100122;

    public static int m5 = 2131100391;

    public static int m6 = 2131100523;

    public static int n = 2131099681;

    public static int n0 = 2131099736;

    public static int n1 = 2131099790;

    public static int n2 = 2131099990;

    public static int n3 = 2131100053;

    public static int n4 = 2131100123;

    public static int n5 = 2131100392;

    public static int n6 = 2131100524;

    public static int o = 2131099682;

    public static int o0 = 2131099737;

    public static int o1 = 2131099791;

    public static int o2 = 2131099991;

    public static int o3 = 2131100054;

    public static int o4 = 2131100204;

    public static int o5 = 2131100393;

    public static int o6 = 2131100525;

    public static int p = 2131099683;

    public static int p0 = 2131099738;

    public static int p1 = 2131099792;

    public static int p2 = 2131099992;

    public static int p3 = 2131100055;

    public static int p4 = 2131100205;

    public static int p5 = 2131100394;

    public static int p6 = 2131100526;

    public static int q = 2131099684;

    public static int q0 = 2131099739;

    public static int q1 = 2131099793;

    public static int q2 = 2131099993;

    public static int q3 = 2131100056;

    public static int q4 = 2131100206;

    public static int q5 = 2131100395;

    public static int q6 = 2131100527;

    public static int r = 2131099685;

    public static int r0 = 2131099740;

    public static int r1 = 2131099794;

    public static int r2 = 2131099994;

    public static int r3 = 2131100057;

    public static int r4 = 2131100207;

    public static int r5 = 2131100398;

    public static int r6 = 2131100528;

    public static int s = 2131099686;

    public static int s0 = 2131099741;

    public static int s1 = 2131099795;

    public static int s2 = 2131099995;

    public static int s3 = 2131100058;

    public static int s4 = 2131100208;

    public static int s5 = 2131100399;

    public static int s6 = 2131100529;

    public static int t = 2131099687;

    public static int t0 = 2131099742;

    public static int t1 = 2131099796;

    public static int t2 = 2131099996;

    public static int t3 = 2131100059;

    public static int t4 = 2131100209;

    public static int t5 = 2131100400;

    public static int t6 = 2131100530;

    public static int u = 2131099688;

    public static int u0 = 2131099743;

    public static int u1 = 2131099797;

    public static int u2 = 2131099997;

    public static int u3 = 2131100060;

    public static int u4 = 2131100210;

    public static int u5 = 2131100403;

    public static int u6 = 2131100531;

    public static int v = 2131099689;

    public static int v0 = 2131099744;

    public static int v1 = 2131099798;

    public static int v2 = 2131099998;

    public static int v3 = 2131100061;

    public static int v4 = 2131100211;

    public static int v5 = 2131100404;

    public static int v6 = 2131100532;

    public static int w = 2131099690;

    public static int w0 = 2131099745;

    public static int w1 = 2131099799;

    public static int w2 = 2131099999;

    public static int w3 = 2131100062;

    public static int w4 = 2131100212;

    public static int w5 = 2131100407;

    public static int w6 = 2131100533;

    public static int x = 2131099691;

    public static int x0 = 2131099746;

    public static int x1 = 2131099800;

    public static int x2 = 2131100000;

    public static int x3 = 2131100063;

    public static int x4 = 2131100213;

    public static int x5 = 2131100415;

    public static int x6 = 2131100534;

    public static int y = 2131099692;

    public static int y0 = 2131099747;

    public static int y1 = 2131099801;

    public static int y2 = 2131100001;

    public static int y3 = 2131100064;

    public static int y4 = 2131100214;

    public static int y5 = 2131100416;

    public static int y6 = 2131100535;

    public static int z = 2131099693;

    public static int z0 = 2131099748;

    public static int z1 = 2131099802;

    public static int z2 = 2131100002;

    public static int z3 = 2131100065;

    public static int z4 = 2131100215;

    public static int z5 = 2131100417;

    public static int z6 = 2131100536;

    /**
     * Private constructor: ColorIds cannot be instantiated, and every field is reached as
     * ColorIds.name.
     */
    private ColorIds() {
    }
  }

  /**
   * Values lie between 2131165184 (a) and 2131167052 (Uw), all above every ColorIds value. A name
   * is a letter alone or a letter plus a suffix from 0 to 9 and then a to w. Numeric order runs
   * suffix by suffix in that sequence, with the lowercase half of each suffix before the uppercase
   * half; for example, Za = 2131165807 is followed by ab = 2131165808.
   */
  public static final class DimenIds {
    /**
     * A = 2131165210 is one above z = 2131165209. In the single-letter group, a to z take
     * 2131165184 to 2131165209 and A to Z take 2131165210 to 2131165235, each one apart.
     */
    public static int A = 2131165210;

    /**
     * The same name in another holder is a different field: DimenIds.A0 = 2131165262 while
     * ColorIds.A0 = 2131099749. A reference must keep its holder qualifier, or a static import of
     * the intended holder, to get the right value.
     */
    public static int A0 = 2131165262;

    /**
     * A1 = 2131165314 is 52 above A0 = 2131165262. The groups for suffixes 0 to 9 and a to e each
     * hold 52 values one apart, so A, A0, A1 and onward step by exactly 52 up to Ae = 2131165990.
     */
    public static int A1 = 2131165314;

    public static int A2 = 2131165366;

    public static int A3 = 2131165418;

    public static int A4 = 2131165470;

    public static int A5 = 2131165522;

    public static int A6 = 2131165574;

    public static int A7 = 2131165626;

    public static int A8 = 2131165678;

    public static int A9 = 2131165730;

    public static int Aa = 2131165782;

    public static int Ab = 2131165834;

    public static int Ac = 2131165886;

    public static int Ad = 2131165938;

    public static int Ae = 2131165990;

    /**
     * Af = 2131166043 is 53 above Ae, where every earlier step was 52. Inside the f group, wf =
     * 2131166039 is two above vf = 2131166037, and that single extra step shifts Af and everything
     * after it.
     */
    public static int Af = 2131166043;

    public static int Ag = 2131166095;

    public static int Ah = 2131166147;

    public static int Ai = 2131166199;

    public static int Aj = 2131166251;

    public static int Ak = 2131166303;

    public static int Al = 2131166355;

    /**
     * Am = 2131166419 is 64 above Al = 2131166355. An = 2131166479 is 60 further on and Ao =
     * 2131166559 another 80, so from here the strides between suffix groups differ from one group
     * to the next.
     */
    public static int Am = 2131166419;

    public static int An = 2131166479;

    public static int Ao = 2131166559;

    public static int Ap = 2131166641;

    public static int Aq = 2131166713;

    public static int Ar = 2131166766;

    public static int As = 2131166819;

    public static int At = 2131166872;

    public static int Au = 2131166924;

    public static int Av = 2131166976;

    /**
     * w is the last suffix. Aw = 2131167031 begins the uppercase w-run, which ends at Uw =
     * 2131167052, the largest value in DimenIds.
     */
    public static int Aw = 2131167031;

    public static int B = 2131165211;

    public static int B0 = 2131165263;

    public static int B1 = 2131165315;

    public static int B2 = 2131165367;

    public static int B3 = 2131165419;

    public static int B4 = 2131165471;

    public static int B5 = 2131165523;

    public static int B6 = 2131165575;

    public static int B7 = 2131165627;

    public static int B8 = 2131165679;

    public static int B9 = 2131165731;

    public static int Ba = 2131165783;

    public static int Bb = 2131165835;

    public static int Bc = 2131165887;

    public static int Bd = 2131165939;

    public static int Be = 2131165991;

    public static int Bf = 2131166044;

    public static int Bg = 2131166096;

    public static int Bh = 2131166148;

    public static int Bi = 2131166200;

    public static int Bj = 2131166252;

    public static int Bk = 2131166304;

    public static int Bl = 2131166356;

    public static int Bm = 2131166420;

    public static int Bn = 2131166480;

    public static int Bo = 2131166560;

    public static int Bp = 2131166642;

    public static int Bq = 2131166714;

    public static int Br = 2131166767;

    public static int Bs = 2131166820;

    public static int Bt = 2131166873;

    public static int Bu = 2131166925;

    public static int Bv = 2131166977;

    public static int Bw = 2131167032;

    public static int C = 2131165212;

    public static int C0 = 2131165264;

    public static int C1 = 2131165316;

    public static int C2 = 2131165368;

    public static int C3 = 2131165420;

    public static int C4 = 2131165472;

    public static int C5 = 2131165524;

    public static int C6 = 2131165576;

    public static int C7 = 2131165628;

    public static int C8 = 2131165680;

    public static int C9 = 2131165732;

    public static int Ca = 2131165784;

    public static int Cb = 2131165836;

    public static int Cc = 2131165888;

    public static int Cd = 2131165940;

    public static int Ce = 2131165992;

    public static int Cf = 2131166045;

    public static int Cg = 2131166097;

    public static int Ch = 2131166149;

    public static int Ci = 2131166201;

    public static int Cj = 2131166253;

    public static int Ck = 2131166305;

    public static int Cl = 2131166357;

    public static int Cm = 2131166421;

    public static int Cn = 2131166481;

    /**
     * Co = 2131166563 is 82 above Cn = 2131166481, while the same step from An to Ao and from Bn
     * to Bo is 80. The size of a stride depends on the letter as well as on the suffix.
     */
    public static int Co = 2131166563;

    public static int Cp = 2131166643;

    public static int Cq = 2131166715;

    public static int Cr = 2131166768;

    public static int Cs = 2131166821;

    public static int Ct = 2131166874;

    public static int Cu = 2131166926;

    public static int Cv = 2131166978;

    public static int Cw = 2131167033;

    public static int D = 2131165213;

    public static int D0 = 2131165265;

    public static int D1 = 2131165317;

    public static int D2 = 2131165369;

    public static int D3 = 2131165421;

    public static int D4 = 2131165473;

    public static int D5 = 2131165525;

    public static int D6 = 2131165577;

    public static int D7 = 2131165629;

    public static int D8 = 2131165681;

    public static int D9 = 2131165733;

    public static int Da = 2131165785;

    public static int Db = 2131165837;

    public static int Dc = 2131165889;

    public static int Dd = 2131165941;

    public static int De = 2131165993;

    public static int Df = 2131166046;

    public static int Dg = 2131166098;

    public static int Dh = 2131166150;

    public static int Di = 2131166202;

    public static int Dj = 2131166254;

    public static int Dk = 2131166306;

    public static int Dl = 2131166358;

    public static int Dm = 2131166422;

    public static int Dn = 2131166482;

    /**
     * Do = 2131166565 is 83 above Dn = 2131166482, one more than the Cn-to-Co step, so the n-to-o
     * distance grows from letter to letter here.
     */
    public static int Do = 2131166565;

    public static int Dp = 2131166644;

    public static int Dq = 2131166716;

    public static int Dr = 2131166769;

    public static int Ds = 2131166822;

    public static int Dt = 2131166875;

    public static int Du = 2131166927;

    public static int Dv = 2131166979;

    public static int Dw = 2131167034;

    public static int E = 2131165214;

    public static int E0 = 2131165266;

    public static int E1 = 2131165318;

    public static int E2 = 2131165370;

    public static int E3 = 2131165422;

    public static int E4 = 2131165474;

    public static int E5 = 2131165526;

    public static int E6 = 2131165578;

    public static int E7 = 2131165630;

    public static int E8 = 2131165682;

    public static int E9 = 2131165734;

    public static int Ea = 2131165786;

    public static int Eb = 2131165838;

    public static int Ec = 2131165890;

    public static int Ed = 2131165942;

    public static int Ee = 2131165994;

    public static int Ef = 2131166047;

    public static int Eg = 2131166099;

    public static int Eh = 2131166151;

    public static int Ei = 2131166203;

    public static int Ej = 2131166255;

    public static int Ek = 2131166307;

    public static int El = 2131166359;

    public static int Em = 2131166423;

    public static int En = 2131166483;

    public static int Eo = 2131166566;

    public static int Ep = 2131166645;

    public static int Eq = 2131166717;

    public static int Er = 2131166770;

    public static int Es = 2131166823;

    public static int Et = 2131166876;

    public static int Eu = 2131166928;

    public static int Ev = 2131166980;

    public static int Ew = 2131167035;

    public static int F = 2131165215;

    public static int F0 = 2131165267;

    public static int F1 = 2131165319;

    public static int F2 = 2131165371;

    public static int F3 = 2131165423;

    public static int F4 = 2131165475;

    public static int F5 = 2131165527;

    public static int F6 = 2131165579;

    public static int F7 = 2131165631;

    public static int F8 = 2131165683;

    public static int F9 = 2131165735;

    public static int Fa = 2131165787;

    public static int Fb = 2131165839;

    public static int Fc = 2131165891;

    public static int Fd = 2131165943;

    public static int Fe = 2131165995;

    public static int Ff = 2131166048;

    public static int Fg = 2131166100;

    public static int Fh = 2131166152;

    public static int Fi = 2131166204;

    public static int Fj = 2131166256;

    public static int Fk = 2131166308;

    public static int Fl = 2131166360;

    public static int Fm = 2131166424;

    public static int Fn = 2131166484;

    public static int Fo = 2131166567;

    public static int Fp = 2131166646;

    public static int Fq = 2131166719;

    public static int Fr = 2131166771;

    public static int Fs = 2131166824;

    public static int Ft = 2131166877;

    public static int Fu = 2131166929;

    public static int Fv = 2131166981;

    /**
     * Fw = 2131167037 is two above Ew = 2131167035, whereas the w-suffixed names from Aw to Ew
     * step by one.
     */
    public static int Fw = 2131167037;

    public static int G = 2131165216;

    public static int G0 = 2131165268;

    public static int G1 = 2131165320;

    public static int G2 = 2131165372;

    public static int G3 = 2131165424;

    public static int G4 = 2131165476;

    public static int G5 = 2131165528;

    public static int G6 = 2131165580;

    public static int G7 = 2131165632;

    public static int G8 = 2131165684;

    public static int G9 = 2131165736;

    public static int Ga = 2131165788;

    public static int Gb = 2131165840;

    public static int Gc = 2131165892;

    public static int Gd = 2131165944;

    public static int Ge = 2131165996;

    public static int Gf = 2131166049;

    public static int Gg = 2131166101;

    public static int Gh = 2131166153;

    public static int Gi = 2131166205;

    public static int Gj = 2131166257;

    public static int Gk = 2131166309;

    public static int Gl = 2131166361;

    public static int Gm = 2131166425;

    public static int Gn = 2131166487;

    /**
     * Go = 2131166573 is 86 above Gn = 2131166487. Gn itself is 3 above Fn = 2131166484, so
     * neighbouring letters in one suffix group are not always one apart.
     */
    public static int Go = 2131166573;

    public static int Gp = 2131166647;

    public static int Gq = 2131166720;

    public static int Gr = 2131166772;

    public static int Gs = 2131166826;

    public static int Gt = 2131166878;

    public static int Gu = 2131166930;

    public static int Gv = 2131166982;

    public static int Gw = 2131167038;

    public static int H = 2131165217;

    public static int H0 = 2131165269;

    public static int H1 = 2131165321;

    public static int H2 = 2131165373;

    public static int H3 = 2131165425;

    public static int H4 = 2131165477;

    public static int H5 = 2131165529;

    public static int H6 = 2131165581;

    public static int H7 = 2131165633;

    public static int H8 = 2131165685;

    public static int H9 = 2131165737;

    public static int Ha = 2131165789;

    public static int Hb = 2131165841;

    public static int Hc = 2131165893;

    public static int Hd = 2131165945;

    public static int He = 2131165997;

    public static int Hf = 2131166050;

    public static int Hg = 2131166102;

    public static int Hh = 2131166154;

    public static int Hi = 2131166206;

    public static int Hj = 2131166258;

    public static int Hk = 2131166310;

    public static int Hl = 2131166362;

    public static int Hm = 2131166426;

    public static int Hn = 2131166488;

    public static int Ho = 2131166574;

    /**
     * Hp = 2131166662 is 88 above Ho = 2131166574, while Gp = 2131166647 is only 74 above Go. Each
     * value must be taken as written.
     */
    public static int Hp = 2131166662;

    public static int Hq = 2131166721;

    public static int Hr = 2131166773;

    public static int Hs = 2131166827;

    public static int Ht = 2131166879;

    public static int Hu = 2131166931;

    public static int Hv = 2131166983;

    public static int Hw = 2131167039;

    public static int I = 2131165218;

    public static int I0 = 2131165270;

    public static int I1 = 2131165322;

    public static int I2 = 2131165374;

    public static int I3 = 2131165426;

    public static int I4 = 2131165478;

    public static int I5 = 2131165530;

    public static int I6 = 2131165582;

    public static int I7 = 2131165634;

    public static int I8 = 2131165686;

    public static int I9 = 2131165738;

    public static int Ia = 2131165790;

    public static int Ib = 2131165842;

    public static int Ic = 2131165894;

    public static int Id = 2131165946;

    public static int Ie = 2131165998;

    public static int If = 2131166051;

    public static int Ig = 2131166103;

    public static int Ih = 2131166155;

    public static int Ii = 2131166207;

    public static int Ij = 2131166259;

    public static int Ik = 2131166311;

    public static int Il = 2131166363;

    public static int Im = 2131166427;

    public static int In = 2131166489;

    public static int Io = 2131166575;

    public static int Ip = 2131166663;

    public static int Iq = 2131166722;

    public static int Ir = 2131166774;

    public static int Is = 2131166828;

    public static int It = 2131166880;

    public static int Iu = 2131166932;

    /**
     * Iv = 2131166986 is 3 above Hv = 2131166983, one of the small gaps within the v-suffixed
     * uppercase names.
     */
    public static int Iv = 2131166986;

    public static int Iw = 2131167040;

    public static int J = 2131165219;

    public static int J0 = 2131165271;

    public static int J1 = 2131165323;

    public static int J2 = 2131165375;

    public static int J3 = 2131165427;

    public static int J4 = 2131165479;

    public static int J5 = 2131165531;

    public static int J6 = 2131165583;

    public static int J7 = 2131165635;

    public static int J8 = 2131165687;

    public static int J9 = 2131165739;

    public static int Ja = 2131165791;

    public static int Jb = 2131165843;

    public static int Jc = 2131165895;

    public static int Jd = 2131165947;

    public static int Je = 2131165999;

    public static int Jf = 2131166052;

    public static int Jg = 2131166104;

    public static int Jh = 2131166156;

    public static int Ji = 2131166208;

    public static int Jj = 2131166260;

    public static int Jk = 2131166312;

    public static int Jl = 2131166364;

    public static int Jm = 2131166428;

    public static int Jn = 2131166490;

    public static int Jo = 2131166576;

    public static int Jp = 2131166664;

    public static int Jq = 2131166723;

    public static int Jr = 2131166775;

    public static int Js = 2131166829;

    public static int Jt = 2131166881;

    public static int Ju = 2131166933;

    public static int Jv = 2131166987;

    public static int Jw = 2131167041;

    public static int K = 2131165220;

    public static int K0 = 2131165272;

    public static int K1 = 2131165324;

    public static int K2 = 2131165376;

    public static int K3 = 2131165428;

    public static int K4 = 2131165480;

    public static int K5 = 2131165532;

    public static int K6 = 2131165584;

    public static int K7 = 2131165636;

    public static int K8 = 2131165688;

    public static int K9 = 2131165740;

    public static int Ka = 2131165792;

    public static int Kb = 2131165844;

    public static int Kc = 2131165896;

    public static int Kd = 2131165948;

    public static int Ke = 2131166000;

    public static int Kf = 2131166053;

    public static int Kg = 2131166105;

    public static int Kh = 2131166157;

    public static int Ki = 2131166209;

    public static int Kj = 2131166261;

    public static int Kk = 2131166313;

    public static int Kl = 2131166365;

    public static int Km = 2131166429;

    public static int Kn = 2131166494;

    public static int Ko = 2131166577;

    public static int Kp = 2131166665;

    public static int Kq = 2131166724;

    public static int Kr = 2131166776;

    public static int Ks = 2131166830;

    public static int Kt = 2131166882;

    public static int Ku = 2131166934;

    public static int Kv = 2131166988;

    public static int Kw = 2131167042;

    public static int L = 2131165221;

    public static int L0 = 2131165273;

    public static int L1 = 2131165325;

    public static int L2 = 2131165377;

    public static int L3 = 2131165429;

    public static int L4 = 2131165481;

    public static int L5 = 2131165533;

    public static int L6 = 2131165585;

    public static int L7 = 2131165637;

    public static int L8 = 2131165689;

    public static int L9 = 2131165741;

    public static int La = 2131165793;

    public static int Lb = 2131165845;

    public static int Lc = 2131165897;

    public static int Ld = 2131165949;

    public static int Le = 2131166001;

    public static int Lf = 2131166054;

    public static int Lg = 2131166106;

    public static int Lh = 2131166158;

    public static int Li = 2131166210;

    public static int Lj = 2131166262;

    public static int Lk = 2131166314;

    public static int Ll = 2131166366;

    public static int Lm = 2131166430;

    public static int Ln = 2131166495;

    public static int Lo = 2131166578;

    public static int Lp = 2131166666;

    public static int Lq = 2131166725;

    public static int Lr = 2131166777;

    public static int Ls = 2131166832;

    public static int Lt = 2131166883;

    public static int Lu = 2131166935;

    public static int Lv = 2131166989;

    public static int Lw = 2131167043;

    public static int M = 2131165222;

    public static int M0 = 2131165274;

    public static int M1 = 2131165326;

    public static int M2 = 2131165378;

    public static int M3 = 2131165430;

    public static int M4 = 2131165482;

    public static int M5 = 2131165534;

    public static int M6 = 2131165586;

    public static int M7 = 2131165638;

    public static int M8 = 2131165690;

    public static int M9 = 2131165742;

    public static int Ma = 2131165794;

    public static int Mb = 2131165846;

    public static int Mc = 2131165898;

    public static int Md = 2131165950;

    public static int Me = 2131166002;

    public static int Mf = 2131166055;

    public static int Mg = 2131166107;

    public static int Mh = 2131166159;

    public static int Mi = 2131166211;

    public static int Mj = 2131166263;

    public static int Mk = 2131166315;

    public static int Ml = 2131166367;

    public static int Mm = 2131166431;

    public static int Mn = 2131166496;

    public static int Mo = 2131166579;

    public static int Mp = 2131166667;

    public static int Mq = 2131166726;

    public static int Mr = 2131166778;

    public static int Ms = 2131166833;

    public static int Mt = 2131166884;

    public static int Mu = 2131166936;

    public static int Mv = 2131166990;

    public static int Mw = 2131167044;

    public static int N = 2131165223;

    public static int N0 = 2131165275;

    public static int N1 = 2131165327;

    public static int N2 = 2131165379;

    public static int N3 = 2131165431;

    public static int N4 = 2131165483;

    public static int N5 = 2131165535;

    public static int N6 = 2131165587;

    public static int N7 = 2131165639;

    public static int N8 = 2131165691;

    public static int N9 = 2131165743;

    public static int Na = 2131165795;

    public static int Nb = 2131165847;

    public static int Nc = 2131165899;

    public static int Nd = 2131165951;

    public static int Ne = 2131166003;

    public static int Nf = 2131166056;

    public static int Ng = 2131166108;

    public static int Nh = 2131166160;

    public static int Ni = 2131166212;

    public static int Nj = 2131166264;

    public static int Nk = 2131166316;

    public static int Nl = 2131166368;

    public static int Nm = 2131166432;

    public static int Nn = 2131166499;

    public static int No = 2131166580;

    public static int Np = 2131166668;

    public static int Nq = 2131166727;

    public static int Nr = 2131166779;

    public static int Ns = 2131166834;

    public static int Nt = 2131166885;

    public static int Nu = 2131166937;

    public static int Nv = 2131166991;

    public static int Nw = 2131167045;

    public static int O = 2131165224;

    public static int O0 = 2131165276;

    public static int O1 = 2131165328;

    public static int O2 = 2131165380;

    public static int O3 = 2131165432;

    public static int O4 = 2131165484;

    public static int O5 = 2131165536;

    public static int O6 = 2131165588;

    public static int O7 = 2131165640;

    public static int O8 = 2131165692;

    public static int O9 = 2131165744;

    public static int Oa = 2131165796;

    public static int Ob = 2131165848;

    public static int Oc = 2131165900;

    public static int Od = 2131165952;

    public static int Oe = 2131166004;

    public static int Of = 2131166057;

    public static int Og = 2131166109;

    public static int Oh = 2131166161;

    public static int Oi = 2131166213;

    public static int Oj = 2131166265;

    public static int Ok = 2131166317;

    public static int Ol = 2131166369;

    public static int Om = 2131166433;

    public static int On = 2131166500;

    public static int Oo = 2131166581;

    public static int Op = 2131166669;

    public static int Oq = 2131166728;

    public static int Or = 2131166780;

    public static int Os = 2131166835;

    public static int Ot = 2131166886;

    public static int Ou = 2131166938;

    public static int Ov = 2131166992;

    public static int Ow = 2131167046;

    public static int P = 2131165225;

    public static int P0 = 2131165277;

    public static int P1 = 2131165329;

    public static int P2 = 2131165381;

    public static int P3 = 2131165433;

    public static int P4 = 2131165485;

    public static int P5 = 2131165537;

    public static int P6 = 2131165589;

    public static int P7 = 2131165641;

    public static int P8 = 2131165693;

    public static int P9 = 2131165745;

    public static int Pa = 2131165797;

    public static int Pb = 2131165849;

    public static int Pc = 2131165901;

    public static int Pd = 2131165953;

    public static int Pe = 2131166005;

    public static int Pf = 2131166058;

    public static int Pg = 2131166110;

    public static int Ph = 2131166162;

    public static int Pi = 2131166214;

    public static int Pj = 2131166266;

    public static int Pk = 2131166318;

    public static int Pl = 2131166370;

    public static int Pm = 2131166434;

    public static int Pn = 2131166501;

    public static int Po = 2131166582;

    public static int Pp = 2131166670;

    public static int Pq = 2131166729;

    public static int Pr = 2131166781;

    public static int Ps = 2131166836;

    public static int Pt = 2131166887;

    public static int Pu = 2131166939;

    public static int Pv = 2131166993;

    public static int Pw = 2131167047;

    public static int Q = 2131165226;

    public static int Q0 = 2131165278;

    public static int Q1 = 2131165330;

    public static int Q2 = 2131165382;

    public static int Q3 = 2131165434;

    public static int Q4 = 2131165486;

    public static int Q5 = 2131165538;

    public static int Q6 = 2131165590;

    public static int Q7 = 2131165642;

    public static int Q8 = 2131165694;

    public static int Q9 = 2131165746;

    public static int Qa = 2131165798;

    public static int Qb = 2131165850;

    public static int Qc = 2131165902;

    public static int Qd = 2131165954;

    public static int Qe = 2131166006;

    public static int Qf = 2131166059;

    public static int Qg = 2131166111;

    public static int Qh = 2131166163;

    public static int Qi = 2131166215;

    public static int Qj = 2131166267;

    public static int Qk = 2131166319;

    public static int Ql = 2131166371;

    public static int Qm = 2131166435;

    public static int Qn = 2131166502;

    public static int Qo = 2131166583;

    public static int Qp = 2131166671;

    public static int Qq = 2131166730;

    public static int Qr = 2131166782;

    public static int Qs = 2131166837;

    public static int Qt = 2131166888;

    public static int Qu = 2131166940;

    public static int Qv = 2131166994;

    public static int Qw = 2131167048;

    public static int R = 2131165227;

    public static int R0 = 2131165279;

    public static int R1 = 2131165331;

    public static int R2 = 2131165383;

    public static int R3 = 2131165435;

    public static int R4 = 2131165487;

    public static int R5 = 2131165539;

    public static int R6 = 2131165591;

    public static int R7 = 2131165643;

    public static int R8 = 2131165695;

    public static int R9 = 2131165747;

    public static int Ra = 2131165799;

    public static int Rb = 2131165851;

    public static int Rc = 2131165903;

    public static int Rd = 2131165955;

    public static int Re = 2131166007;

    public static int Rf = 2131166060;

    public static int Rg = 2131166112;

    public static int Rh = 2131166164;

    public static int Ri = 2131166216;

    public static int Rj = 2131166268;

    public static int Rk = 2131166320;

    public static int Rl = 2131166372;

    public static int Rm = 2131166436;

    public static int Rn = 2131166503;

    public static int Ro = 2131166584;

    public static int Rp = 2131166672;

    public static int Rq = 2131166731;

    /**
     * Rr = 2131166784 is 2 above Qr = 2131166782, whereas Ar through Qr step by one.
     */
    public static int Rr = 2131166784;

    public static int Rs = 2131166838;

    public static int Rt = 2131166889;

    public static int Ru = 2131166941;

    public static int Rv = 2131166995;

    public static int Rw = 2131167049;

    public static int S = 2131165228;

    public static int S0 = 2131165280;

    public static int S1 = 2131165332;

    public static int S2 = 2131165384;

    public static int S3 = 2131165436;

    public static int S4 = 2131165488;

    public static int S5 = 2131165540;

    public static int S6 = 2131165592;

    public static int S7 = 2131165644;

    public static int S8 = 2131165696;

    public static int S9 = 2131165748;

    public static int Sa = 2131165800;

    public static int Sb = 2131165852;

    public static int Sc = 2131165904;

    public static int Sd = 2131165956;

    public static int Se = 2131166008;

    public static int Sf = 2131166061;

    public static int Sg = 2131166113;

    public static int Sh = 2131166165;

    public static int Si = 2131166217;

    public static int Sj = 2131166269;

    public static int Sk = 2131166321;

    public static int Sl = 2131166373;

    public static int Sm = 2131166437;

    public static int Sn = 2131166504;

    public static int So = 2131166585;

    public static int Sp = 2131166673;

    public static int Sq = 2131166732;

    public static int Sr = 2131166785;

    public static int Ss = 2131166839;

    public static int St = 2131166890;

    public static int Su = 2131166942;

    public static int Sv = 2131166996;

    public static int Sw = 2131167050;

    public static int T = 2131165229;

    public static int T0 = 2131165281;

    public static int T1 = 2131165333;

    public static int T2 = 2131165385;

    public static int T3 = 2131165437;

    public static int T4 = 2131165489;

    public static int T5 = 2131165541;

    public static int T6 = 2131165593;

    public static int T7 = 2131165645;

    public static int T8 = 2131165697;

    public static int T9 = 2131165749;

    public static int Ta = 2131165801;

    public static int Tb = 2131165853;

    public static int Tc = 2131165905;

    public static int Td = 2131165957;

    public static int Te = 2131166009;

    public static int Tf = 2131166062;

    public static int Tg = 2131166114;

    public static int Th = 2131166166;

    public static int Ti = 2131166218;

    public static int Tj = 2131166270;

    public static int Tk = 2131166322;

    public static int Tl = 2131166374;

    public static int Tm = 2131166438;

    public static int Tn = 2131166505;

    public static int To = 2131166586;

    public static int Tp = 2131166674;

    public static int Tq = 2131166733;

    public static int Tr = 2131166786;

    public static int Ts = 2131166840;

    public static int Tt = 2131166891;

    public static int Tu = 2131166943;

    public static int Tv = 2131166998;

    public static int Tw = 2131167051;

    public static int U = 2131165230;

    public static int U0 = 2131165282;

    public static int U1 = 2131165334;

    public static int U2 = 2131165386;

    public static int U3 = 2131165438;

    public static int U4 = 2131165490;

    public static int U5 = 2131165542;

    public static int U6 = 2131165594;

    public static int U7 = 2131165646;

    public static int U8 = 2131165698;

    public static int U9 = 2131165750;

    public static int Ua = 2131165802;

    public static int Ub = 2131165854;

    public static int Uc = 2131165906;

    public static int Ud = 2131165958;

    public static int Ue = 2131166010;

    public static int Uf = 2131166063;

    public static int Ug = 2131166115;

    public static int Uh = 2131166167;

    public static int Ui = 2131166219;

    public static int Uj = 2131166271;

    public static int Uk = 2131166323;

    public static int Ul = 2131166375;

    public static int Um = 2131166439;

    public static int Un = 2131166506;

    /**
     * Uo = 2131166599 is 93 above Un = 2131166506, the same kind of n-to-o jump seen at Co and Do.
     */
    public static int Uo = 2131166599;

    public static int Up = 2131166675;

    public static int Uq = 2131166734;

    public static int Ur = 2131166787;

    public static int Us = 2131166841;

    public static int Ut = 2131166892;

    public static int Uu = 2131166944;

    public static int Uv = 2131166999;

    public static int Uw = 2131167052;

    public static int V = 2131165231;

    public static int V0 = 2131165283;

    public static int V1 = 2131165335;

    public static int V2 = 2131165387;

    public static int V3 = 2131165439;

    public static int V4 = 2131165491;

    public static int V5 = 2131165543;

    public static int V6 = 2131165595;

    public static int V7 = 2131165647;

    public static int V8 = 2131165699;

    public static int V9 = 2131165751;

    public static int Va = 2131165803;

    public static int Vb = 2131165855;

    public static int Vc = 2131165907;

    public static int Vd = 2131165959;

    public static int Ve = 2131166011;

    public static int Vf = 2131166064;

    public static int Vg = 2131166116;

    public static int Vh = 2131166168;

    public static int Vi = 2131166220;

    public static int Vj = 2131166272;

    public static int Vk = 2131166324;

    public static int Vl = 2131166376;

    public static int Vm = 2131166440;

    public static int Vn = 2131166507;

    public static int Vo = 2131166600;

    public static int Vp = 2131166677;

    public static int Vq = 2131166735;

    public static int Vr = 2131166788;

    public static int Vs = 2131166842;

    public static int Vt = 2131166893;

    public static int Vu = 2131166945;

    public static int Vv = 2131167000;

    public static int W = 2131165232;

    public static int W0 = 2131165284;

    public static int W1 = 2131165336;

    public static int W2 = 2131165388;

    public static int W3 = 2131165440;

    public static int W4 = 2131165492;

    public static int W5 = 2131165544;

    public static int W6 = 2131165596;

    public static int W7 = 2131165648;

    public static int W8 = 2131165700;

    public static int W9 = 2131165752;

    public static int Wa = 2131165804;

    public static int Wb = 2131165856;

    public static int Wc = 2131165908;

    public static int Wd = 2131165960;

    public static int We = 2131166012;

    public static int Wf = 2131166065;

    public static int Wg = 2131166117;

    public static int Wh = 2131166169;

    public static int Wi = 2131166221;

    public static int Wj = 2131166273;

    public static int Wk = 2131166325;

    public static int Wl = 2131166377;

    public static int Wm = 2131166441;

    public static int Wn = 2131166508;

    public static int Wo = 2131166601;

    public static int Wp = 2131166679;

    public static int Wq = 2131166736;

    public static int Wr = 2131166789;

    public static int Ws = 2131166843;

    public static int Wt = 2131166894;

    public static int Wu = 2131166946;

    public static int Wv = 2131167001;

    public static int X = 2131165233;

    public static int X0 = 2131165285;

    public static int X1 = 2131165337;

    public static int X2 = 2131165389;

    public static int X3 = 2131165441;

    public static int X4 = 2131165493;

    public static int X5 = 2131165545;

    public static int X6 = 2131165597;

    public static int X7 = 2131165649;

    public static int X8 = 2131165701;

    public static int X9 = 2131165753;

    public static int Xa = 2131165805;

    public static int Xb = 2131165857;

    public static int Xc = 2131165909;

    public static int Xd = 2131165961;

    public static int Xe = 2131166013;

    public static int Xf = 2131166066;

    public static int Xg = 2131166118;

    public static int Xh = 2131166170;

    public static int Xi = 2131166222;

    public static int Xj = 2131166274;

    public static int Xk = 2131166326;

    public static int Xl = 2131166378;

    public static int Xm = 2131166442;

    public static int Xn = 2131166509;

    public static int Xo = 2131166602;

    public static int Xp = 2131166681;

    public static int Xq = 2131166737;

    public static int Xr = 2131166790;

    public static int Xs = 2131166844;

    public static int Xt = 2131166895;

    public static int Xu = 2131166947;

    public static int Xv = 2131167002;

    public static int Y = 2131165234;

    public static int Y0 = 2131165286;

    public static int Y1 = 2131165338;

    public static int Y2 = 2131165390;

    public static int Y3 = 2131165442;

    public static int Y4 = 2131165494;

    public static int Y5 = 2131165546;

    public static int Y6 = 2131165598;

    public static int Y7 = 2131165650;

    public static int Y8 = 2131165702;

    public static int Y9 = 2131165754;

    public static int Ya = 2131165806;

    public static int Yb = 2131165858;

    public static int Yc = 2131165910;

    public static int Yd = 2131165962;

    public static int Ye = 2131166014;

    public static int Yf = 2131166067;

    public static int Yg = 2131166119;

    public static int Yh = 2131166171;

    public static int Yi = 2131166223;

    public static int Yj = 2131166275;

    public static int Yk = 2131166327;

    public static int Yl = 2131166379;

    public static int Ym = 2131166443;

    public static int Yn = 2131166510;

    public static int Yo = 2131166603;

    public static int Yp = 2131166682;

    public static int Yq = 2131166738;

    public static int Yr = 2131166791;

    public static int Ys = 2131166845;

    public static int Yt = 2131166896;

    public static int Yu = 2131166948;

    public static int Yv = 2131167003;

    public static int Z = 2131165235;

    public static int Z0 = 2131165287;

    public static int Z1 = 2131165339;

    public static int Z2 = 2131165391;

    public static int Z3 = 2131165443;

    public static int Z4 = 2131165495;

    public static int Z5 = 2131165547;

    public static int Z6 = 2131165599;

    public static int Z7 = 2131165651;

    public static int Z8 = 2131165703;

    public static int Z9 = 2131165755;

    public static int Za = 2131165807;

    public static int Zb = 2131165859;

    public static int Zc = 2131165911;

    public static int Zd = 2131165963;

    public static int Ze = 2131166015;

    public static int Zf = 2131166068;

    public static int Zg = 2131166120;

    public static int Zh = 2131166172;

    public static int Zi = 2131166224;

    public static int Zj = 2131166276;

    public static int Zk = 2131166328;

    public static int Zl = 2131166380;

    public static int Zm = 2131166444;

    public static int Zn = 2131166511;

    public static int Zo = 2131166604;

    public static int Zp = 2131166683;

    public static int Zq = 2131166739;

    public static int Zr = 2131166792;

    public static int Zs = 2131166846;

    public static int Zt = 2131166897;

    public static int Zu = 2131166949;

    public static int Zv = 2131167004;

    /**
     * a = 2131165184 is the smallest value in DimenIds and opens the one-apart single-letter run
     * described at A.
     */
    public static int a = 2131165184;

    public static int a0 = 2131165236;

    public static int a1 = 2131165288;

    public static int a2 = 2131165340;

    public static int a3 = 2131165392;

    public static int a4 = 2131165444;

    public static int a5 = 2131165496;

    public static int a6 = 2131165548;

    public static int a7 = 2131165600;

    public static int a8 = 2131165652;

    public static int a9 = 2131165704;

    public static int aa = 2131165756;

    public static int ab = 2131165808;

    public static int ac = 2131165860;

    public static int ad = 2131165912;

    public static int ae = 2131165964;

    public static int af = 2131166016;

    public static int ag = 2131166069;

    public static int ah = 2131166121;

    public static int ai = 2131166173;

    public static int aj = 2131166225;

    public static int ak = 2131166277;

    public static int al = 2131166329;

    public static int am = 2131166381;

    public static int an = 2131166445;

    /**
     * ao = 2131166512 is 67 above an = 2131166445 and one above Zn = 2131166511. The o group
     * therefore starts right where the n group ends.
     */
    public static int ao = 2131166512;

    public static int ap = 2131166605;

    public static int aq = 2131166684;

    public static int ar = 2131166740;

    public static int as = 2131166793;

    public static int at = 2131166847;

    public static int au = 2131166898;

    public static int av = 2131166950;

    public static int aw = 2131167005;

    public static int b = 2131165185;

    public static int b0 = 2131165237;

    public static int b1 = 2131165289;

    public static int b2 = 2131165341;

    public static int b3 = 2131165393;

    public static int b4 = 2131165445;

    public static int b5 = 2131165497;

    public static int b6 = 2131165549;

    public static int b7 = 2131165601;

    public static int b8 = 2131165653;

    public static int b9 = 2131165705;

    public static int ba = 2131165757;

    public static int bb = 2131165809;

    public static int bc = 2131165861;

    public static int bd = 2131165913;

    public static int be = 2131165965;

    public static int bf = 2131166017;

    public static int bg = 2131166070;

    public static int bh = 2131166122;

    public static int bi = 2131166174;

    public static int bj = 2131166226;

    public static int bk = 2131166278;

    public static int bl = 2131166330;

    public static int bm = 2131166382;

    public static int bn = 2131166446;

    public static int bo = 2131166513;

    public static int bp = 2131166606;

    public static int bq = 2131166685;

    public static int br = 2131166741;

    public static int bs = 2131166794;

    public static int bt = 2131166848;

    public static int bu = 2131166899;

    public static int bv = 2131166951;

    public static int bw = 2131167006;

    public static int c = 2131165186;

    public static int c0 = 2131165238;

    public static int c1 = 2131165290;

    public static int c2 = 2131165342;

    public static int c3 = 2131165394;

    public static int c4 = 2131165446;

    public static int c5 = 2131165498;

    public static int c6 = 2131165550;

    public static int c7 = 2131165602;

    public static int c8 = 2131165654;

    public static int c9 = 2131165706;

    public static int ca = 2131165758;

    public static int cb = 2131165810;

    public static int cc = 2131165862;

    public static int cd = 2131165914;

    public static int ce = 2131165966;

    public static int cf = 2131166018;

    public static int cg = 2131166071;

    public static int ch = 2131166123;

    public static int ci = 2131166175;

    public static int cj = 2131166227;

    public static int ck = 2131166279;

    public static int cl = 2131166331;

    public static int cm = 2131166383;

    public static int cn = 2131166447;

    public static int co = 2131166514;

    public static int cp = 2131166607;

    public static int cq = 2131166686;

    public static int cr = 2131166742;

    public static int cs = 2131166795;

    public static int ct = 2131166849;

    public static int cu = 2131166900;

    public static int cv = 2131166952;

    public static int cw = 2131167007;

    public static int d = 2131165187;

    public static int d0 = 2131165239;

    public static int d1 = 2131165291;

    public static int d2 = 2131165343;

    public static int d3 = 2131165395;

    public static int d4 = 2131165447;

    public static int d5 = 2131165499;

    public static int d6 = 2131165551;

    public static int d7 = 2131165603;

    public static int d8 = 2131165655;

    public static int d9 = 2131165707;

    public static int da = 2131165759;

    public static int db = 2131165811;

    public static int dc = 2131165863;

    public static int dd = 2131165915;

    public static int de = 2131165967;

    public static int df = 2131166019;

    public static int dg = 2131166072;

    public static int dh = 2131166124;

    public static int di = 2131166176;

    public static int dj = 2131166228;

    public static int dk = 2131166280;

    public static int dl = 2131166332;

    public static int dm = 2131166384;

    public static int dn = 2131166448;

    public static int dp = 2131166608;

    public static int dq = 2131166687;

    public static int dr = 2131166743;

    public static int ds = 2131166796;

    public static int dt = 2131166850;

    public static int du = 2131166901;

    public static int dv = 2131166953;

    public static int dw = 2131167008;

    public static int e = 2131165188;

    public static int e0 = 2131165240;

    public static int e1 = 2131165292;

    public static int e2 = 2131165344;

    public static int e3 = 2131165396;

    public static int e4 = 2131165448;

    public static int e5 = 2131165500;

    public static int e6 = 2131165552;

    public static int e7 = 2131165604;

    public static int e8 = 2131165656;

    public static int e9 = 2131165708;

    public static int ea = 2131165760;

    public static int eb = 2131165812;

    public static int ec = 2131165864;

    public static int ed = 2131165916;

    public static int ee = 2131165968;

    public static int ef = 2131166020;

    public static int eg = 2131166073;

    public static int eh = 2131166125;

    public static int ei = 2131166177;

    public static int ej = 2131166229;

    public static int ek = 2131166281;

    public static int el = 2131166333;

    public static int em = 2131166385;

    public static int en = 2131166449;

    public static int eo = 2131166515;

    public static int ep = 2131166609;

    public static int eq = 2131166688;

    public static int er = 2131166744;

    public static int es = 2131166797;

    public static int et = 2131166851;

    public static int eu = 2131166902;

    public static int ev = 2131166954;

    public static int ew = 2131167009;

    public static int f = 2131165189;

    public static int f0 = 2131165241;

    public static int f1 = 2131165293;

    public static int f2 = 2131165345;

    public static int f3 = 2131165397;

    public static int f4 = 2131165449;

    public static int f5 = 2131165501;

    public static int f6 = 2131165553;

    public static int f7 = 2131165605;

    public static int f8 = 2131165657;

    public static int f9 = 2131165709;

    public static int fa = 2131165761;

    public static int fb = 2131165813;

    public static int fc = 2131165865;

    public static int fd = 2131165917;

    public static int fe = 2131165969;

    public static int ff = 2131166021;

    public static int fg = 2131166074;

    public static int fh = 2131166126;

    public static int fi = 2131166178;

    public static int fj = 2131166230;

    public static int fk = 2131166282;

    public static int fl = 2131166334;

    public static int fm = 2131166386;

    public static int fn = 2131166450;

    public static int fo = 2131166516;

    public static int fp = 2131166610;

    public static int fq = 2131166689;

    public static int fr = 2131166745;

    public static int fs = 2131166798;

    public static int ft = 2131166852;

    public static int fu = 2131166903;

    public static int fv = 2131166955;

    public static int fw = 2131167010;

    public static int g = 2131165190;

    public static int g0 = 2131165242;

    public static int g1 = 2131165294;

    public static int g2 = 2131165346;

    public static int g3 = 2131165398;

    public static int g4 = 2131165450;

    public static int g5 = 2131165502;

    public static int g6 = 2131165554;

    public static int g7 = 2131165606;

    public static int g8 = 2131165658;

    public static int g9 = 2131165710;

    public static int ga = 2131165762;

    public static int gb = 2131165814;

    public static int gc = 2131165866;

    public static int gd = 2131165918;

    public static int ge = 2131165970;

    public static int gf = 2131166022;

    public static int gg = 2131166075;

    public static int gh = 2131166127;

    public static int gi = 2131166179;

    public static int gj = 2131166231;

    public static int gk = 2131166283;

    public static int gl = 2131166335;

    public static int gm = 2131166387;

    public static int gn = 2131166451;

    public static int go = 2131166517;

    public static int gp = 2131166613;

    public static int gq = 2131166690;

    public static int gr = 2131166746;

    public static int gs = 2131166799;

    public static int gt = 2131166853;

    public static int gu = 2131166904;

    public static int gv = 2131166956;

    public static int gw = 2131167011;

    public static int h = 2131165191;

    public static int h0 = 2131165243;

    public static int h1 = 2131165295;

    public static int h2 = 2131165347;

    public static int h3 = 2131165399;

    public static int h4 = 2131165451;

    public static int h5 = 2131165503;

    public static int h6 = 2131165555;

    public static int h7 = 2131165607;

    public static int h8 = 2131165659;

    public static int h9 = 2131165711;

    public static int ha = 2131165763;

    public static int hb = 2131165815;

    public static int hc = 2131165867;

    public static int hd = 2131165919;

    public static int he = 2131165971;

    public static int hf = 2131166023;

    public static int hg = 2131166076;

    public static int hh = 2131166128;

    public static int hi = 2131166180;

    public static int hj = 2131166232;

    public static int hk = 2131166284;

    public static int hl = 2131166336;

    public static int hm = 2131166388;

    public static int hn = 2131166452;

    public static int ho = 2131166518;

    public static int hp = 2131166614;

    public static int hq = 2131166691;

    public static int hr = 2131166747;

    public static int hs = 2131166800;

    public static int ht = 2131166854;

    public static int hu = 2131166905;

    public static int hv = 2131166957;

    public static int hw = 2131167012;

    public static int i = 2131165192;

    public static int i0 = 2131165244;

    public static int i1 = 2131165296;

    public static int i2 = 2131165348;

    public static int i3 = 2131165400;

    public static int i4 = 2131165452;

    public static int i5 = 2131165504;

    public static int i6 = 2131165556;

    public static int i7 = 2131165608;

    public static int i8 = 2131165660;

    public static int i9 = 2131165712;

    public static int ia = 2131165764;

    public static int ib = 2131165816;

    public static int ic = 2131165868;

    public static int id = 2131165920;

    public static int ie = 2131165972;

    /**
     * This name has a trailing underscore because if is a reserved word in Java and cannot be a
     * field name. Its value 2131166024 still falls in order between hf = 2131166023 and jf =
     * 2131166025.
     */
    public static int if_ = 2131166024;

    public static int ig = 2131166077;

    public static int ih = 2131166129;

    public static int ii = 2131166181;

    public static int ij = 2131166233;

    public static int ik = 2131166285;

    public static int il = 2131166337;

    public static int im = 2131166389;

    public static int in = 2131166453;

    public static int io = 2131166519;

    public static int ip = 2131166621;

    public static int iq = 2131166692;

    public static int ir = 2131166748;

    public static int is = 2131166801;

    public static int iu = 2131166906;

    public static int iv = 2131166958;

    public static int iw = 2131167013;

    public static int j = 2131165193;

    public static int j0 = 2131165245;

    public static int j1 = 2131165297;

    public static int j2 = 2131165349;

    public static int j3 = 2131165401;

    public static int j4 = 2131165453;

    public static int j5 = 2131165505;

    public static int j6 = 2131165557;

    public static int j7 = 2131165609;

    public static int j8 = 2131165661;

    public static int j9 = 2131165713;

    public static int ja = 2131165765;

    public static int jb = 2131165817;

    public static int jc = 2131165869;

    public static int jd = 2131165921;

    public static int je = 2131165973;

    public static int jf = 2131166025;

    public static int jg = 2131166078;

    public static int jh = 2131166130;

    public static int ji = 2131166182;

    public static int jj = 2131166234;

    public static int jk = 2131166286;

    public static int jl = 2131166338;

    public static int jm = 2131166390;

    public static int jn = 2131166454;

    public static int jo = 2131166520;

    public static int jp = 2131166622;

    public static int jq = 2131166693;

    public static int jr = 2131166749;

    public static int js = 2131166802;

    public static int jt = 2131166855;

    public static int ju = 2131166907;

    public static int jv = 2131166959;

    public static int jw = 2131167014;

    public static int k = 2131165194;

    public static int k0 = 2131165246;

    public static int k1 = 2131165298;

    public static int k2 = 2131165350;

    public static int k3 = 2131165402;

    public static int k4 = 2131165454;

    public static int k5 = 2131165506;

    public static int k6 = 2131165558;

    public static int k7 = 2131165610;

    public static int k8 = 2131165662;

    public static int k9 = 2131165714;

    public static int ka = 2131165766;

    public static int kb = 2131165818;

    public static int kc = 2131165870;

    public static int kd = 2131165922;

    public static int ke = 2131165974;

    public static int kf = 2131166026;

    public static int kg = 2131166079;

    public static int kh = 2131166131;

    public static int ki = 2131166183;

    public static int kj = 2131166235;

    public static int kk = 2131166287;

    public static int kl = 2131166339;

    public static int km = 2131166391;

    public static int kn = 2131166455;

    public static int ko = 2131166521;

    public static int kp = 2131166623;

    public static int kq = 2131166694;

    public static int kr = 2131166750;

    public static int ks = 2131166803;

    public static int kt = 2131166856;

    public static int ku = 2131166908;

    public static int kv = 2131166960;

    public static int kw = 2131167015;

    public static int l = 2131165195;

    public static int l0 = 2131165247;

    public static int l1 = 2131165299;

    public static int l2 = 2131165351;

    public static int l3 = 2131165403;

    public static int l4 = 2131165455;

    public static int l5 = 2131165507;

    public static int l6 = 2131165559;

    public static int l7 = 2131165611;

    public static int l8 = 2131165663;

    public static int l9 = 2131165715;

    public static int la = 2131165767;

    public static int lb = 2131165819;

    public static int lc = 2131165871;

    public static int ld = 2131165923;

    public static int le = 2131165975;

    public static int lf = 2131166027;

    public static int lg = 2131166080;

    public static int lh = 2131166132;

    public static int li = 2131166184;

    public static int lj = 2131166236;

    public static int lk = 2131166288;

    public static int ll = 2131166340;

    public static int lm = 2131166392;

    public static int ln = 2131166456;

    public static int lo = 2131166522;

    public static int lp = 2131166624;

    public static int lq = 2131166695;

    public static int lr = 2131166751;

    public static int ls = 2131166804;

    public static int lt = 2131166857;

    public static int lu = 2131166909;

    public static int lv = 2131166961;

    public static int lw = 2131167016;

    public static int m = 2131165196;

    public static int m0 = 2131165248;

    public static int m1 = 2131165300;

    public static int m2 = 2131165352;

    public static int m3 = 2131165404;

    public static int m4 = 2131165456;

    public static int m5 = 2131165508;

    public static int m6 = 2131165560;

    public static int m7 = 2131165612;

    public static int m8 = 2131165664;

    public static int m9 = 2131165716;

    public static int ma = 2131165768;

    public static int mb = 2131165820;

    public static int mc = 2131165872;

    public static int md = 2131165924;

    public static int me = 2131165976;

    public static int mf = 2131166028;

    public static int mg = 2131166081;

    public static int mh = 2131166133;

    public static int mi = 2131166185;

    public static int mj = 2131166237;

    public static int mk = 2131166289;

    public static int ml = 2131166341;

    public static int mm = 2131166393;

    public static int mn = 2131166457;

    /**
     * mo = 2131166529 is 7 above lo = 2131166522, although ao through lo step by one.
     */
    public static int mo = 2131166529;

    public static int mp = 2131166627;

    public static int mq = 2131166696;

    public static int mr = 2131166752;

    public static int ms = 2131166805;

    public static int mt = 2131166858;

    public static int mu = 2131166910;

    public static int mv = 2131166962;

    public static int mw = 2131167017;

    public static int n = 2131165197;

    public static int n0 = 2131165249;

    public static int n1 = 2131165301;

    public static int n2 = 2131165353;

    public static int n3 = 2131165405;

    public static int n4 = 2131165457;

    public static int n5 = 2131165509;

    public static int n6 = 2131165561;

    public static int n7 = 2131165613;

    public static int n8 = 2131165665;

    public static int n9 = 2131165717;

    public static int na = 2131165769;

    public static int nb = 2131165821;

    public static int nc = 2131165873;

    public static int nd = 2131165925;

    public static int ne = 2131165977;

    public static int nf = 2131166029;

    public static int ng = 2131166082;

    public static int nh = 2131166134;

    public static int ni = 2131166186;

    public static int nj = 2131166238;

    public static int nk = 2131166290;

    public static int nl = 2131166342;

    public static int nm = 2131166394;

    public static int nn = 2131166459;

    public static int no = 2131166530;

    public static int np = 2131166628;

    public static int nq = 2131166697;

    public static int nr = 2131166753;

    public static int ns = 2131166806;

    public static int nt = 2131166859;

    public static int nu = 2131166911;

    public static int nv = 2131166963;

    public static int nw = 2131167018;

    public static int o = 2131165198;

    public static int o0 = 2131165250;

    public static int o1 = 2131165302;

    public static int o2 = 2131165354;

    public static int o3 = 2131165406;

    public static int o4 = 2131165458;

    public static int o5 = 2131165510;

    public static int o6 = 2131165562;

    public static int o7 = 2131165614;

    public static int o8 = 2131165666;

    public static int o9 = 2131165718;

    public static int oa = 2131165770;

    public static int ob = 2131165822;

    public static int oc = 2131165874;

    public static int od = 2131165926;

    public static int oe = 2131165978;

    public static int of = 2131166030;

    public static int og = 2131166083;

    public static int oh = 2131166135;

    public static int oi = 2131166187;

    public static int oj = 2131166239;

    public static int ok = 2131166291;

    public static int ol = 2131166343;

    public static int om = 2131166395;

    public static int on = 2131166461;

    public static int oo = 2131166531;

    public static int op = 2131166629;

    public static int oq = 2131166699;

    public static int or = 2131166754;

    public static int os = 2131166807;

    public static int ot = 2131166860;

    public static int ou = 2131166912;

    public static int ov = 2131166964;

    public static int ow = 2131167019;

    public static int p = 2131165199;

    public static int p0 = 2131165251;

    public static int p1 = 2131165303;

    public static int p2 = 2131165355;

    public static int p3 = 2131165407;

    public static int p4 = 2131165459;

    public static int p5 = 2131165511;

    public static int p6 = 2131165563;

    public static int p7 = 2131165615;

    public static int p8 = 2131165667;

    public static int p9 = 2131165719;

    public static int pa = 2131165771;

    public static int pb = 2131165823;

    public static int pc = 2131165875;

    public static int pd = 2131165927;

    public static int pe = 2131165979;

    public static int pf = 2131166031;

    public static int pg = 2131166084;

    public static int ph = 2131166136;

    public static int pi = 2131166188;

    public static int pj = 2131166240;

    public static int pk = 2131166292;

    public static int pl = 2131166344;

    public static int pm = 2131166396;

    public static int pn = 2131166462;

    public static int po = 2131166532;

    public static int pp = 2131166630;

    public static int pq = 2131166702;

    public static int pr = 2131166755;

    public static int ps = 2131166808;

    public static int pt = 2131166861;

    public static int pu = 2131166913;

    public static int pv = 2131166965;

    public static int pw = 2131167020;

    public static int q = 2131165200;

    public static int q0 = 2131165252;

    public static int q1 = 2131165304;

    public static int q2 = 2131165356;

    public static int q3 = 2131165408;

    public static int q4 = 2131165460;

    public static int q5 = 2131165512;

    public static int q6 = 2131165564;

    public static int q7 = 2131165616;

    public static int q8 = 2131165668;

    public static int q9 = 2131165720;

    public static int qa = 2131165772;

    public static int qb = 2131165824;

    public static int qc = 2131165876;

    public static int qd = 2131165928;

    public static int qe = 2131165980;

    public static int qf = 2131166032;

    public static int qg = 2131166085;

    public static int qh = 2131166137;

    public static int qi = 2131166189;

    public static int qj = 2131166241;

    public static int qk = 2131166293;

    public static int ql = 2131166345;

    public static int qm = 2131166397;

    public static int qn = 2131166463;

    public static int qo = 2131166533;

    public static int qp = 2131166631;

    public static int qq = 2131166703;

    public static int qr = 2131166756;

    public static int qs = 2131166809;

    public static int qt = 2131166862;

    public static int qu = 2131166914;

    public static int qv = 2131166966;

    public static int qw = 2131167021;

    public static int r = 2131165201;

    public static int r0 = 2131165253;

    public static int r1 = 2131165305;

    public static int r2 = 2131165357;

    public static int r3 = 2131165409;

    public static int r4 = 2131165461;

    public static int r5 = 2131165513;

    public static int r6 = 2131165565;

    public static int r7 = 2131165617;

    public static int r8 = 2131165669;

    public static int r9 = 2131165721;

    public static int ra = 2131165773;

    public static int rb = 2131165825;

    public static int rc = 2131165877;

    public static int rd = 2131165929;

    public static int re = 2131165981;

    public static int rf = 2131166033;

    public static int rg = 2131166086;

    public static int rh = 2131166138;

    public static int ri = 2131166190;

    public static int rj = 2131166242;

    public static int rk = 2131166294;

    public static int rl = 2131166346;

    public static int rm = 2131166398;

    public static int rn = 2131166464;

    public static int ro = 2131166534;

    public static int rp = 2131166632;

    public static int rq = 2131166704;

    public static int rr = 2131166757;

    public static int rs = 2131166810;

    public static int rt = 2131166863;

    public static int ru = 2131166915;

    public static int rv = 2131166967;

    public static int rw = 2131167022;

    public static int s = 2131165202;

    public static int s0 = 2131165254;

    public static int s1 = 2131165306;

    public static int s2 = 2131165358;

    public static int s3 = 2131165410;

    public static int s4 = 2131165462;

    public static int s5 = 2131165514;

    public static int s6 = 2131165566;

    public static int s7 = 2131165618;

    public static int s8 = 2131165670;

    public static int s9 = 2131165722;

    public static int sa = 2131165774;

    public static int sb = 2131165826;

    public static int sc = 2131165878;

    public static int sd = 2131165930;

    public static int se = 2131165982;

    public static int sf = 2131166034;

    public static int sg = 2131166087;

    public static int sh = 2131166139;

    public static int si = 2131166191;

    public static int sj = 2131166243;

    public static int sk = 2131166295;

    public static int sl = 2131166347;

    public static int sm = 2131166399;

    public static int sn = 2131166465;

    public static int so = 2131166535;

    public static int sp = 2131166633;

    public static int sq = 2131166705;

    public static int sr = 2131166758;

    public static int ss = 2131166811;

    public static int st = 2131166864;

    public static int su = 2131166916;

    public static int sv = 2131166968;

    public static int sw = 2131167023;

    public static int t = 2131165203;

    public static int t0 = 2131165255;

    public static int t1 = 2131165307;

    public static int t2 = 2131165359;

    public static int t3 = 2131165411;

    public static int t4 = 2131165463;

    public static int t5 = 2131165515;

    public static int t6 = 2131165567;

    public static int t7 = 2131165619;

    public static int t8 = 2131165671;

    public static int t9 = 2131165723;

    public static int ta = 2131165775;

    public static int tb = 2131165827;

    public static int tc = 2131165879;

    public static int td = 2131165931;

    public static int te = 2131165983;

    public static int tf = 2131166035;

    public static int tg = 2131166088;

    public static int th = 2131166140;

    public static int ti = 2131166192;

    public static int tj = 2131166244;

    public static int tk = 2131166296;

    public static int tl = 2131166348;

    public static int tm = 2131166407;

    public static int tn = 2131166466;

    public static int to = 2131166536;

    public static int tp = 2131166634;

    public static int tq = 2131166706;

    public static int tr = 2131166759;

    public static int ts = 2131166812;

    public static int tt = 2131166865;

    public static int tu = 2131166917;

    public static int tv = 2131166969;

    public static int tw = 2131167024;

    public static int u = 2131165204;

    public static int u0 = 2131165256;

    public static int u1 = 2131165308;

    public static int u2 = 2131165360;

    public static int u3 = 2131165412;

    public static int u4 = 2131165464;

    public static int u5 = 2131165516;

    public static int u6 = 2131165568;

    public static int u7 = 2131165620;

    public static int u8 = 2131165672;

    public static int u9 = 2131165724;

    public static int ua = 2131165776;

    public static int ub = 2131165828;

    public static int uc = 2131165880;

    public static int ud = 2131165932;

    public static int ue = 2131165984;

    public static int uf = 2131166036;

    public static int ug = 2131166089;

    public static int uh = 2131166141;

    public static int ui = 2131166193;

    public static int uj = 2131166245;

    public static int uk = 2131166297;

    public static int ul = 2131166349;

    public static int um = 2131166409;

    public static int un = 2131166473;

    public static int uo = 2131166537;

    public static int up = 2131166635;

    public static int uq = 2131166707;

    public static int ur = 2131166760;

    public static int us = 2131166813;

    public static int ut = 2131166866;

    public static int uu = 2131166918;

    public static int uv = 2131166970;

    public static int uw = 2131167025;

    public static int v = 2131165205;

    public static int v0 = 2131165257;

    public static int v1 = 2131165309;

    public static int v2 = 2131165361;

    public static int v3 = 2131165413;

    public static int v4 = 2131165465;

    public static int v5 = 2131165517;

    public static int v6 = 2131165569;

    public static int v7 = 2131165621;

    public static int v8 = 2131165673;

    public static int v9 = 2131165725;

    public static int va = 2131165777;

    public static int vb = 2131165829;

    public static int vc = 2131165881;

    public static int vd = 2131165933;

    public static int ve = 2131165985;

    public static int vf = 2131166037;

    public static int vg = 2131166090;

    public static int vh = 2131166142;

    public static int vi = 2131166194;

    public static int vj = 2131166246;

    public static int vk = 2131166298;

    public static int vl = 2131166350;

    public static int vm = 2131166411;

    public static int vn = 2131166474;

    public static int vo = 2131166538;

    public static int vp = 2131166636;

    public static int vq = 2131166708;

    public static int vr = 2131166761;

    public static int vs = 2131166814;

    public static int vt = 2131166867;

    public static int vu = 2131166919;

    public static int vv = 2131166971;

    public static int vw = 2131167026;

    public static int w = 2131165206;

    public static int w0 = 2131165258;

    public static int w1 = 2131165310;

    public static int w2 = 2131165362;

    public static int w3 = 2131165414;

    public static int w4 = 2131165466;

    public static int w5 = 2131165518;

    public static int w6 = 2131165570;

    public static int w7 = 2131165622;

    public static int w8 = 2131165674;

    public static int w9 = 2131165726;

    public static int wa = 2131165778;

    public static int wb = 2131165830;

    public static int wc = 2131165882;

    public static int wd = 2131165934;

    public static int we = 2131165986;

    /**
     * wf = 2131166039 is two above vf = 2131166037. This one-step break inside the f group is what
     * makes Af 53 rather than 52 above Ae.
     */
    public static int wf = 2131166039;

    public static int wg = 2131166091;

    public static int wh = 2131166143;

    public static int wi = 2131166195;

    public static int wj = 2131166247;

    public static int wk = 2131166299;

    public static int wl = 2131166351;

    public static int wm = 2131166412;

    public static int wn = 2131166475;

    public static int wo = 2131166539;

    public static int wp = 2131166637;

    public static int wq = 2131166709;

    public static int wr = 2131166762;

    public static int ws = 2131166815;

    public static int wt = 2131166868;

    public static int wu = 2131166920;

    public static int wv = 2131166972;

    public static int ww = 2131167027;

    public static int x = 2131165207;

    public static int x0 = 2131165259;

    public static int x1 = 2131165311;

    public static int x2 = 2131165363;

    public static int x3 = 2131165415;

    public static int x4 = 2131165467;

    public static int x5 = 2131165519;

    public static int x6 = 2131165571;

    public static int x7 = 2131165623;

    public static int x8 = 2131165675;

    public static int x9 = 2131165727;

    public static int xa = 2131165779;

    public static int xb = 2131165831;

    public static int xc = 2131165883;

    public static int xd = 2131165935;

    public static int xe = 2131165987;

    public static int xf = 2131166040;

    public static int xg = 2131166092;

    public static int xh = 2131166144;

    public static int xi = 2131166196;

    public static int xj = 2131166248;

    public static int xk = 2131166300;

    public static int xl = 2131166352;

    public static int xm = 2131166414;

    public static int xn = 2131166476;

    public static int xo = 2131166540;

    public static int xp = 2131166638;

    public static int xq = 2131166710;

    public static int xr = 2131166763;

    public static int xs = 2131166816;

    public static int xt = 2131166869;

    public static int xu = 2131166921;

    public static int xv = 2131166973;

    public static int xw = 2131167028;

    public static int y = 2131165208;

    public static int y0 = 2131165260;

    public static int y1 = 2131165312;

    public static int y2 = 2131165364;

    public static int y3 = 2131165416;

    public static int y4 = 2131165468;

    public static int y5 = 2131165520;

    public static int y6 = 2131165572;

    public static int y7 = 2131165624;

    public static int y8 = 2131165676;

    public static int y9 = 2131165728;

    public static int ya = 2131165780;

    public static int yb = 2131165832;

    public static int yc = 2131165884;

    public static int yd = 2131165936;

    public static int ye = 2131165988;

    public static int yf = 2131166041;

    public static int yg = 2131166093;

    public static int yh = 2131166145;

    public static int yi = 2131166197;

    public static int yj = 2131166249;

    public static int yk = 2131166301;

    public static int yl = 2131166353;

    public static int ym = 2131166416;

    public static int yn = 2131166477;

    /**
     * yo = 2131166557 is 17 above xo = 2131166540, yet zo = 2131166558 and Ao = 2131166559 follow
     * it one apart.
     */
    public static int yo = 2131166557;

    public static int yp = 2131166639;

    public static int yq = 2131166711;

    public static int yr = 2131166764;

    public static int ys = 2131166817;

    public static int yt = 2131166870;

    public static int yu = 2131166922;

    public static int yv = 2131166974;

    public static int yw = 2131167029;

    public static int z = 2131165209;

    public static int z0 = 2131165261;

    public static int z1 = 2131165313;

    public static int z2 = 2131165365;

    public static int z3 = 2131165417;

    public static int z4 = 2131165469;

    public static int z5 = 2131165521;

    public static int z6 = 2131165573;

    public static int z7 = 2131165625;

    public static int z8 = 2131165677;

    public static int z9 = 2131165729;

    public static int za = 2131165781;

    public static int zb = 2131165833;

    public static int zc = 2131165885;

    public static int zd = 2131165937;

    public static int ze = 2131165989;

    public static int zf = 2131166042;

    public static int zg = 2131166094;

    public static int zh = 2131166146;

    public static int zi = 2131166198;

    public static int zj = 2131166250;

    public static int zk = 2131166302;

    public static int zl = 2131166354;

    public static int zm = 2131166418;

    public static int zn = 2131166478;

    public static int zo = 2131166558;

    public static int zp = 2131166640;

    public static int zq = 2131166712;

    public static int zr = 2131166765;

    public static int zs = 2131166818;

    public static int zt = 2131166871;

    public static int zu = 2131166923;

    public static int zv = 2131166975;

    public static int zw = 2131167030;

    /**
     * Private constructor: DimenIds is used only through its static fields and cannot be
     * instantiated.
     */
    private DimenIds() {
    }
  }

  /**
   * Values run from a = 2131230841 to t1 = 2131231202, with suffixes none, 0 and 1. Ordering
   * follows the same scheme of lowercase before uppercase and suffix by suffix: Z = 2131230986
   * sits just below a0 = 2131230987, and Z0 = 2131231179 just below a1 = 2131231180.
   */
  public static final class DrawableIds {
    public static int A = 2131230875;

    public static int A0 = 2131231030;

    public static int B = 2131230876;

    public static int B0 = 2131231032;

    public static int C = 2131230877;

    public static int C0 = 2131231033;

    public static int D = 2131230878;

    public static int D0 = 2131231034;

    public static int E = 2131230879;

    public static int E0 = 2131231035;

    public static int F = 2131230880;

    public static int F0 = 2131231036;

    public static int G = 2131230881;

    public static int G0 = 2131231037;

    public static int H = 2131230882;

    public static int H0 = 2131231038;

    public static int I = 2131230883;

    public static int I0 = 2131231039;

    public static int J = 2131230884;

    public static int J0 = 2131231040;

    /**
     * K = 2131230890 is 6 above J = 2131230884, and Y = 2131230985 is 82 above X = 2131230903, so
     * the uppercase single-letter run is unevenly spaced.
     */
    public static int K = 2131230890;

    public static int K0 = 2131231042;

    public static int L = 2131230891;

    public static int L0 = 2131231043;

    public static int M = 2131230892;

    /**
     * M0 = 2131231094 is 51 above L0 = 2131231043. In the rest of the uppercase suffix-0 run the
     * steps are mostly one or two.
     */
    public static int M0 = 2131231094;

    public static int N = 2131230893;

    public static int N0 = 2131231095;

    public static int O = 2131230894;

    public static int O0 = 2131231096;

    public static int P = 2131230895;

    public static int P0 = 2131231097;

    public static int Q = 2131230896;

    public static int Q0 = 2131231098;

    public static int R = 2131230897;

    public static int R0 = 2131231099;

    public static int S = 2131230898;

    public static int S0 = 2131231100;

    public static int T = 2131230899;

    /**
     * T0 = 2131231122 is 22 above S0 = 2131231100, and U0 = 2131231174 is 52 above T0.
     */
    public static int T0 = 2131231122;

    public static int U = 2131230900;

    public static int U0 = 2131231174;

    public static int V = 2131230901;

    public static int V0 = 2131231175;

    public static int W = 2131230902;

    public static int W0 = 2131231176;

    public static int X = 2131230903;

    public static int X0 = 2131231177;

    public static int Y = 2131230985;

    public static int Y0 = 2131231178;

    public static int Z = 2131230986;

    public static int Z0 = 2131231179;

    public static int a = 2131230841;

    public static int a0 = 2131230987;

    public static int a1 = 2131231180;

    public static int b = 2131230842;

    public static int b0 = 2131230988;

    public static int b1 = 2131231181;

    public static int c = 2131230843;

    public static int c0 = 2131230989;

    public static int c1 = 2131231182;

    public static int d = 2131230844;

    public static int d0 = 2131230990;

    public static int d1 = 2131231183;

    public static int e = 2131230845;

    public static int e0 = 2131230991;

    public static int e1 = 2131231184;

    public static int f = 2131230846;

    public static int f0 = 2131230992;

    public static int f1 = 2131231185;

    public static int g = 2131230847;

    public static int g0 = 2131230993;

    public static int g1 = 2131231186;

    public static int h = 2131230848;

    public static int h0 = 2131230994;

    public static int h1 = 2131231187;

    public static int i = 2131230849;

    public static int i0 = 2131230995;

    public static int i1 = 2131231188;

    public static int j = 2131230850;

    public static int j0 = 2131230996;

    /**
     * j1 = 2131231192 is 4 above i1 = 2131231188. From j1 the suffix-1 names again step by one up
     * to t1.
     */
    public static int j1 = 2131231192;

    public static int k = 2131230851;

    public static int k0 = 2131230997;

    public static int k1 = 2131231193;

    public static int l = 2131230852;

    public static int l0 = 2131230999;

    public static int l1 = 2131231194;

    public static int m = 2131230853;

    public static int m0 = 2131231008;

    public static int m1 = 2131231195;

    public static int n = 2131230854;

    public static int n0 = 2131231009;

    public static int n1 = 2131231196;

    public static int o = 2131230855;

    public static int o0 = 2131231010;

    public static int o1 = 2131231197;

    public static int p = 2131230856;

    public static int p0 = 2131231011;

    public static int p1 = 2131231198;

    public static int q = 2131230857;

    public static int q0 = 2131231012;

    public static int q1 = 2131231199;

    public static int r = 2131230858;

    public static int r0 = 2131231014;

    public static int r1 = 2131231200;

    /**
     * s = 2131230863 is 5 above r = 2131230858, and t = 2131230868 is 5 above s. These are the
     * only breaks in the lowercase single-letter run, which otherwise steps by one from a to z and
     * continues into A = 2131230875.
     */
    public static int s = 2131230863;

    public static int s0 = 2131231015;

    public static int s1 = 2131231201;

    public static int t = 2131230868;

    public static int t0 = 2131231019;

    public static int t1 = 2131231202;

    public static int u = 2131230869;

    public static int u0 = 2131231020;

    public static int v = 2131230870;

    public static int v0 = 2131231025;

    public static int w = 2131230871;

    public static int w0 = 2131231026;

    public static int x = 2131230872;

    public static int x0 = 2131231027;

    public static int y = 2131230873;

    public static int y0 = 2131231028;

    /**
     * z = 2131230874 and A = 2131230875 are adjacent, so the one-apart run carries over from
     * lowercase into uppercase as far as J.
     */
    public static int z = 2131230874;

    public static int z0 = 2131231029;

    /**
     * Private constructor: DrawableIds cannot be instantiated and exists only to hold its static
     * fields.
     */
    private DrawableIds() {
    }
  }

  /**
   * Holds a single field whose value 2131296256 falls between the DrawableIds and LayoutIds
   * ranges.
   */
  public static final class IdIds {
    /**
     * Like every field here, a is static and not final, so callers read it at run time instead of
     * having the number copied into their own code.
     */
    public static int a = 2131296256;

    /**
     * Private constructor: IdIds cannot be instantiated.
     */
    private IdIds() {
    }
  }

  /**
   * Values run from a = 2131427411 to A4 = 2131428379, with suffixes none through 4. Lowercase
   * precedes uppercase in each suffix, as Z3 = 2131428323 followed by a4 = 2131428324 shows, and
   * the uppercase suffix-4 names stop at A4.
   */
  public static final class LayoutIds {
    public static int A = 2131427487;

    public static int A0 = 2131427779;

    public static int A1 = 2131427901;

    public static int A2 = 2131428134;

    public static int A3 = 2131428298;

    /**
     * A4 = 2131428379 is the largest value in LayoutIds, 22 above z4 = 2131428357.
     */
    public static int A4 = 2131428379;

    public static int B = 2131427488;

    public static int B0 = 2131427780;

    public static int B1 = 2131427903;

    public static int B2 = 2131428138;

    public static int B3 = 2131428299;

    public static int C = 2131427489;

    public static int C0 = 2131427781;

    public static int C1 = 2131427904;

    public static int C2 = 2131428139;

    public static int C3 = 2131428300;

    public static int D = 2131427490;

    public static int D0 = 2131427790;

    public static int D1 = 2131427934;

    public static int D2 = 2131428143;

    public static int D3 = 2131428301;

    public static int E = 2131427491;

    public static int E0 = 2131427791;

    public static int E1 = 2131427935;

    public static int E2 = 2131428149;

    public static int E3 = 2131428302;

    public static int F = 2131427492;

    public static int F0 = 2131427792;

    public static int F1 = 2131427936;

    public static int F2 = 2131428172;

    public static int F3 = 2131428303;

    public static int G = 2131427493;

    public static int G0 = 2131427793;

    public static int G1 = 2131427937;

    public static int G2 = 2131428189;

    public static int G3 = 2131428304;

    public static int H = 2131427494;

    public static int H0 = 2131427794;

    public static int H1 = 2131427998;

    public static int H2 = 2131428193;

    public static int H3 = 2131428305;

    public static int I = 2131427495;

    public static int I0 = 2131427795;

    public static int I1 = 2131428001;

    public static int I2 = 2131428230;

    public static int I3 = 2131428306;

    public static int J = 2131427496;

    public static int J0 = 2131427796;

    public static int J1 = 2131428005;

    public static int J2 = 2131428255;

    public static int J3 = 2131428307;

    public static int K = 2131427497;

    public static int K0 = 2131427797;

    public static int K1 = 2131428006;

    public static int K2 = 2131428256;

    public static int K3 = 2131428308;

    public static int L = 2131427498;

    public static int L0 = 2131427798;

    public static int L1 = 2131428035;

    public static int L2 = 2131428257;

    public static int L3 = 2131428309;

    public static int M = 2131427499;

    public static int M0 = 2131427799;

    public static int M1 = 2131428049;

    public static int M2 = 2131428258;

    public static int M3 = 2131428310;

    public static int N = 2131427500;

    public static int N0 = 2131427800;

    public static int N1 = 2131428050;

    public static int N2 = 2131428259;

    public static int N3 = 2131428311;

    public static int O = 2131427501;

    public static int O0 = 2131427801;

    public static int O1 = 2131428057;

    public static int O2 = 2131428260;

    public static int O3 = 2131428312;

    public static int P = 2131427502;

    public static int P0 = 2131427802;

    public static int P1 = 2131428063;

    public static int P2 = 2131428261;

    public static int P3 = 2131428313;

    /**
     * Q = 2131427510 is 8 above P = 2131427502. Further on, Y = 2131427558 and Z = 2131427564
     * leave gaps of 25 and 6.
     */
    public static int Q = 2131427510;

    public static int Q0 = 2131427803;

    public static int Q1 = 2131428065;

    public static int Q2 = 2131428262;

    public static int Q3 = 2131428314;

    public static int R = 2131427515;

    public static int R0 = 2131427804;

    public static int R1 = 2131428066;

    public static int R2 = 2131428263;

    public static int R3 = 2131428315;

    public static int S = 2131427516;

    public static int S0 = 2131427805;

    public static int S1 = 2131428067;

    public static int S2 = 2131428264;

    public static int S3 = 2131428316;

    public static int T = 2131427518;

    public static int T0 = 2131427806;

    public static int T1 = 2131428068;

    public static int T2 = 2131428265;

    public static int T3 = 2131428317;

    public static int U = 2131427519;

    public static int U0 = 2131427807;

    public static int U1 = 2131428069;

    public static int U2 = 2131428266;

    public static int U3 = 2131428318;

    public static int V = 2131427524;

    public static int V0 = 2131427808;

    public static int V1 = 2131428071;

    public static int V2 = 2131428267;

    public static int V3 = 2131428319;

    public static int W = 2131427525;

    public static int W0 = 2131427809;

    public static int W1 = 2131428072;

    public static int W2 = 2131428268;

    public static int W3 = 2131428320;

    public static int X = 2131427533;

    public static int X0 = 2131427810;

    public static int X1 = 2131428073;

    public static int X2 = 2131428269;

    public static int X3 = 2131428321;

    public static int Y = 2131427558;

    public static int Y0 = 2131427811;

    public static int Y1 = 2131428074;

    public static int Y2 = 2131428270;

    public static int Y3 = 2131428322;

    public static int Z = 2131427564;

    public static int Z0 = 2131427812;

    public static int Z1 = 2131428075;

    public static int Z2 = 2131428271;

    public static int Z3 = 2131428323;

    /**
     * a = 2131427411 is the smallest value in LayoutIds.
     */
    public static int a = 2131427411;

    public static int a0 = 2131427569;

    public static int a1 = 2131427813;

    public static int a2 = 2131428076;

    public static int a3 = 2131428272;

    public static int a4 = 2131428324;

    /**
     * b = 2131427446 is 35 above a, whereas f to z step by one from 2131427466 to 2131427486, and
     * that run carries on into A = 2131427487.
     */
    public static int b = 2131427446;

    public static int b0 = 2131427596;

    public static int b1 = 2131427814;

    public static int b2 = 2131428077;

    public static int b3 = 2131428273;

    public static int b4 = 2131428325;

    public static int c = 2131427449;

    public static int c0 = 2131427605;

    public static int c1 = 2131427815;

    public static int c2 = 2131428078;

    public static int c3 = 2131428274;

    public static int c4 = 2131428326;

    public static int d = 2131427450;

    public static int d0 = 2131427606;

    public static int d1 = 2131427816;

    public static int d2 = 2131428079;

    public static int d3 = 2131428275;

    public static int d4 = 2131428327;

    public static int e = 2131427451;

    public static int e0 = 2131427607;

    public static int e1 = 2131427817;

    public static int e2 = 2131428080;

    public static int e3 = 2131428276;

    public static int e4 = 2131428328;

    public static int f = 2131427466;

    public static int f0 = 2131427625;

    public static int f1 = 2131427818;

    public static int f2 = 2131428081;

    public static int f3 = 2131428277;

    public static int f4 = 2131428329;

    public static int g = 2131427467;

    public static int g0 = 2131427626;

    /**
     * g1 = 2131427839 is 21 above f1 = 2131427818, and i1 = 2131427882 is 42 above h1 =
     * 2131427840, even though a1 to f1 step by one.
     */
    public static int g1 = 2131427839;

    public static int g2 = 2131428082;

    public static int g3 = 2131428278;

    public static int g4 = 2131428330;

    public static int h = 2131427468;

    public static int h0 = 2131427627;

    public static int h1 = 2131427840;

    public static int h2 = 2131428083;

    public static int h3 = 2131428279;

    public static int h4 = 2131428331;

    public static int i = 2131427469;

    public static int i0 = 2131427628;

    public static int i1 = 2131427882;

    public static int i2 = 2131428085;

    public static int i3 = 2131428280;

    public static int i4 = 2131428332;

    public static int j = 2131427470;

    public static int j0 = 2131427629;

    public static int j1 = 2131427883;

    public static int j2 = 2131428087;

    public static int j3 = 2131428281;

    public static int j4 = 2131428333;

    public static int k = 2131427471;

    public static int k0 = 2131427630;

    public static int k1 = 2131427885;

    public static int k2 = 2131428088;

    public static int k3 = 2131428282;

    public static int k4 = 2131428334;

    public static int l = 2131427472;

    public static int l0 = 2131427631;

    public static int l1 = 2131427886;

    public static int l2 = 2131428090;

    public static int l3 = 2131428283;

    public static int l4 = 2131428335;

    public static int m = 2131427473;

    public static int m0 = 2131427632;

    public static int m1 = 2131427887;

    public static int m2 = 2131428091;

    public static int m3 = 2131428284;

    public static int m4 = 2131428336;

    public static int n = 2131427474;

    public static int n0 = 2131427640;

    public static int n1 = 2131427888;

    public static int n2 = 2131428092;

    public static int n3 = 2131428285;

    public static int n4 = 2131428337;

    public static int o = 2131427475;

    public static int o0 = 2131427698;

    public static int o1 = 2131427889;

    public static int o2 = 2131428093;

    public static int o3 = 2131428286;

    public static int o4 = 2131428338;

    public static int p = 2131427476;

    public static int p0 = 2131427718;

    public static int p1 = 2131427890;

    public static int p2 = 2131428094;

    public static int p3 = 2131428287;

    public static int p4 = 2131428339;

    public static int q = 2131427477;

    public static int q0 = 2131427721;

    public static int q1 = 2131427891;

    public static int q2 = 2131428095;

    public static int q3 = 2131428288;

    public static int q4 = 2131428340;

    public static int r = 2131427478;

    public static int r0 = 2131427722;

    public static int r1 = 2131427892;

    public static int r2 = 2131428096;

    public static int r3 = 2131428289;

    public static int r4 = 2131428341;

    public static int s = 2131427479;

    public static int s0 = 2131427724;

    public static int s1 = 2131427893;

    public static int s2 = 2131428097;

    public static int s3 = 2131428290;

    public static int s4 = 2131428347;

    public static int t = 2131427480;

    public static int t0 = 2131427725;

    public static int t1 = 2131427894;

    public static int t2 = 2131428098;

    public static int t3 = 2131428291;

    public static int t4 = 2131428348;

    public static int u = 2131427481;

    public static int u0 = 2131427726;

    public static int u1 = 2131427895;

    public static int u2 = 2131428099;

    public static int u3 = 2131428292;

    public static int u4 = 2131428350;

    public static int v = 2131427482;

    public static int v0 = 2131427727;

    public static int v1 = 2131427896;

    public static int v2 = 2131428100;

    public static int v3 = 2131428293;

    public static int v4 = 2131428351;

    public static int w = 2131427483;

    public static int w0 = 2131427736;

    public static int w1 = 2131427897;

    public static int w2 = 2131428101;

    public static int w3 = 2131428294;

    public static int w4 = 2131428352;

    public static int x = 2131427484;

    public static int x0 = 2131427737;

    public static int x1 = 2131427898;

    public static int x2 = 2131428102;

    public static int x3 = 2131428295;

    public static int x4 = 2131428353;

    public static int y = 2131427485;

    public static int y0 = 2131427738;

    public static int y1 = 2131427899;

    public static int y2 = 2131428103;

    public static int y3 = 2131428296;

    public static int y4 = 2131428354;

    public static int z = 2131427486;

    public static int z0 = 2131427770;

    public static int z1 = 2131427900;

    public static int z2 = 2131428104;

    public static int z3 = 2131428297;

    public static int z4 = 2131428357;

    /**
     * Private constructor: LayoutIds cannot be instantiated and offers its values only through
     * static fields.
     */
    private LayoutIds() {
    }
  }

  /**
   * Only single-letter names appear here, from a = 2131623964 to T = 2131624163. Lowercase a to w
   * step by one from 2131623964 to 2131623986, and x then jumps to 2131624003.
   */
  public static final class AnimIds {
    public static int A = 2131624006;

    public static int B = 2131624007;

    public static int C = 2131624008;

    public static int D = 2131624009;

    /**
     * E = 2131624021 is 12 above D = 2131624009. E to G step by one, and H is 3 above G.
     */
    public static int E = 2131624021;

    public static int F = 2131624022;

    public static int G = 2131624023;

    public static int H = 2131624026;

    public static int I = 2131624027;

    public static int J = 2131624028;

    public static int K = 2131624029;

    public static int L = 2131624030;

    public static int M = 2131624031;

    public static int N = 2131624032;

    public static int O = 2131624033;

    public static int P = 2131624034;

    public static int Q = 2131624035;

    public static int R = 2131624036;

    /**
     * S = 2131624162 is 126 above R = 2131624036, the largest step between neighbouring names in
     * AnimIds. T is one above S.
     */
    public static int S = 2131624162;

    public static int T = 2131624163;

    public static int a = 2131623964;

    public static int b = 2131623965;

    public static int c = 2131623966;

    public static int d = 2131623967;

    public static int e = 2131623968;

    public static int f = 2131623969;

    public static int g = 2131623970;

    public static int h = 2131623971;

    public static int i = 2131623972;

    public static int j = 2131623973;

    public static int k = 2131623974;

    public static int l = 2131623975;

    public static int m = 2131623976;

    public static int n = 2131623977;

    public static int o = 2131623978;

    public static int p = 2131623979;

    public static int q = 2131623980;

    public static int r = 2131623981;

    public static int s = 2131623982;

    public static int t = 2131623983;

    public static int u = 2131623984;

    public static int v = 2131623985;

    public static int w = 2131623986;

    /**
     * x = 2131624003 is 17 above w = 2131623986. From x onward, x, y, z, A, B, C and D run one
     * apart up to 2131624009.
     */
    public static int x = 2131624003;

    public static int y = 2131624004;

    public static int z = 2131624005;

    /**
     * Private constructor: AnimIds cannot be instantiated.
     */
    private AnimIds() {
    }
  }

  /**
   * Holds four fields, a to d, on the consecutive values 2131755008 to 2131755011.
   */
  public static final class MenuIds {
    public static int a = 2131755008;

    public static int b = 2131755009;

    public static int c = 2131755010;

    public static int d = 2131755011;

    /**
     * Private constructor: MenuIds cannot be instantiated.
     */
    private MenuIds() {
    }
  }

  /**
   * Names are a single letter, alone or with suffix 0. Values span a = 2131951643 to M0 =
   * 2131952041, the uppercase suffix-0 names stop at M0, and Z = 2131951994 sits just below a0 =
   * 2131951995.
   */
  public static final class StringIds {
    public static int A = 2131951756;

    public static int A0 = 2131952021;

    public static int B = 2131951757;

    public static int B0 = 2131952022;

    public static int C = 2131951758;

    public static int C0 = 2131952023;

    public static int D = 2131951759;

    public static int D0 = 2131952024;

    public static int E = 2131951798;

    public static int E0 = 2131952025;

    public static int F = 2131951799;

    public static int F0 = 2131952026;

    public static int G = 2131951800;

    /**
     * G0 = 2131952031 is 5 above F0 = 2131952026, and L0 = 2131952040 is 5 above K0 = 2131952035.
     * The remaining uppercase suffix-0 names step by one.
     */
    public static int G0 = 2131952031;

    public static int H = 2131951801;

    public static int H0 = 2131952032;

    public static int I = 2131951802;

    public static int I0 = 2131952033;

    /**
     * J = 2131951897 is 95 above I = 2131951802, after which J to O step by one up to 2131951902.
     */
    public static int J = 2131951897;

    public static int J0 = 2131952034;

    public static int K = 2131951898;

    public static int K0 = 2131952035;

    public static int L = 2131951899;

    public static int L0 = 2131952040;

    public static int M = 2131951900;

    public static int M0 = 2131952041;

    public static int N = 2131951901;

    public static int O = 2131951902;

    /**
     * P = 2131951968 is 66 above O = 2131951902, and the names from P to V step by 1 to 6.
     */
    public static int P = 2131951968;

    public static int Q = 2131951969;

    public static int R = 2131951974;

    public static int S = 2131951980;

    public static int T = 2131951983;

    public static int U = 2131951988;

    public static int V = 2131951990;

    public static int W = 2131951991;

    public static int X = 2131951992;

    public static int Y = 2131951993;

    public static int Z = 2131951994;

    public static int a = 2131951643;

    public static int a0 = 2131951995;

    /**
     * b = 2131951645 is 2 above a = 2131951643, and c = 2131951660 is 15 above b. The start of the
     * lowercase run is sparse.
     */
    public static int b = 2131951645;

    public static int b0 = 2131951996;

    public static int c = 2131951660;

    public static int c0 = 2131951997;

    public static int d = 2131951671;

    public static int d0 = 2131951998;

    public static int e = 2131951672;

    public static int e0 = 2131951999;

    public static int f = 2131951675;

    public static int f0 = 2131952000;

    /**
     * g = 2131951731 is 56 above f = 2131951675. From g the lowercase names step by one, except
     * that s is 2 above r and t is 5 above s.
     */
    public static int g = 2131951731;

    public static int g0 = 2131952001;

    public static int h = 2131951732;

    public static int h0 = 2131952002;

    public static int i = 2131951733;

    public static int i0 = 2131952003;

    public static int j = 2131951734;

    public static int j0 = 2131952004;

    public static int k = 2131951735;

    public static int k0 = 2131952005;

    public static int l = 2131951736;

    public static int l0 = 2131952006;

    public static int m = 2131951737;

    public static int m0 = 2131952007;

    public static int n = 2131951738;

    public static int n0 = 2131952008;

    public static int o = 2131951739;

    public static int o0 = 2131952009;

    public static int p = 2131951740;

    public static int p0 = 2131952010;

    public static int q = 2131951741;

    public static int q0 = 2131952011;

    public static int r = 2131951742;

    public static int r0 = 2131952012;

    public static int s = 2131951744;

    public static int s0 = 2131952013;

    public static int t = 2131951749;

    public static int t0 = 2131952014;

    public static int u = 2131951750;

    public static int u0 = 2131952015;

    public static int v = 2131951751;

    public static int v0 = 2131952016;

    public static int w = 2131951752;

    public static int w0 = 2131952017;

    public static int x = 2131951753;

    public static int x0 = 2131952018;

    public static int y = 2131951754;

    public static int y0 = 2131952019;

    public static int z = 2131951755;

    public static int z0 = 2131952020;

    /**
     * Private constructor: StringIds cannot be instantiated.
     */
    private StringIds() {
    }
  }

  /**
   * Holds four fields, a to d, on the consecutive values 2132017855 to 2132017858.
   */
  public static final class StyleIds {
    public static int a = 2132017855;

    public static int b = 2132017856;

    public static int c = 2132017857;

    public static int d = 2132017858;

    /**
     * Private constructor: StyleIds cannot be instantiated.
     */
    private StyleIds() {
    }
  }

  /**
   * Holds three fields, a to c, on the consecutive values 2132213760 to 2132213762. These are the
   * largest values in AppResources.
   */
  public static final class XmlIds {
    public static int a = 2132213760;

    public static int b = 2132213761;

    public static int c = 2132213762;

    /**
     * Private constructor: XmlIds cannot be instantiated, like every other holder in this file.
     */
    private XmlIds() {
    }
  }
}
