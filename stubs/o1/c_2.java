// Stand-in for the Google Mobile Ads SDK (not served here): the initialisation listener.
package o1;

public interface c_2 {
    void a(b_2 status);
}
