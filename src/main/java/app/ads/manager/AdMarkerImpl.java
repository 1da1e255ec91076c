/*
 * Empty implementation of the AdMarker interface with no behaviour of its own.
 */
package app.ads.manager;

public class AdMarkerImpl implements AdManager.AdMarker {
}
