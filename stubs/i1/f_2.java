// Stand-in for the Google Mobile Ads SDK (not served here): the ad request and its builder.
package i1;

public final class f_2 {

    private f_2() {
    }

    public static class a_2 {

        public f_2 c() {
            return new f_2();
        }
    }
}
