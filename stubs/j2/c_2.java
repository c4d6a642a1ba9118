// Stand-in for the Google Mobile Ads SDK (not served here): a service connection and its callbacks.
package j2;

public abstract class c_2 {

    public interface a_2 {
        void onConnected();
    }

    public interface b_2 {
        void onConnectionFailed();
    }
}
