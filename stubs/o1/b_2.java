// Stand-in for the Google Mobile Ads SDK (not served here): the initialisation status (nothing to report).
package o1;

public class b_2 {
}
