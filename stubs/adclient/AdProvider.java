// Stand-in for the Google Mobile Ads SDK (not served here): gives the ad unit id.
package adclient;

public interface AdProvider {
    String getAdUnitId();
}
