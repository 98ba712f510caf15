/*
 * Pairs a GoogleMap with a LatLng as a ScrollTarget. It holds both references and defines no
 * behaviour of its own.
 */
package app.screens;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import app.ui.scroll.ScrollTarget;

public final class GoogleMapPosition implements ScrollTarget {
  public final GoogleMap map;

  public final LatLng position;

  public GoogleMapPosition(final GoogleMap map, final LatLng position) {
    this.map = map;
    this.position = position;
  }

}
