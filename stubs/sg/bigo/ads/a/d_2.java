// Stand-in for the Bigo ads SDK's string-building helpers.
package sg.bigo.ads.a;

public final class d_2 {
    public static void j(StringBuilder sb, String a, String b, String c, String d) {
        sb.append(a).append(b).append(c).append(d);
    }

    public static String e(StringBuilder sb, String a, String b) {
        return sb.append(a).append(b).toString();
    }
}
