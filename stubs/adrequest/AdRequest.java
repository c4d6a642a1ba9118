// Stand-in for the Google Mobile Ads SDK (not served here): the request of an AdLoader load.
package adrequest;

public class AdRequest {
}
