/*
 * fromBundle is the only way to build these args, since the constructor is private; it copies each
 * float from the Bundle into a map keyed by name, and the getters cast the values back out of that
 * map.
 */
package net.cytenix.parkmobilev2;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Navigation arguments for the search screen: the map position it searches around, latitude and
 * longitude, 0 when not given.
 */
public class SearchFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private SearchFragmentArgs() {
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static SearchFragmentArgs fromBundle(@NonNull Bundle bundle) {
    SearchFragmentArgs __result = new SearchFragmentArgs();
    bundle.setClassLoader(SearchFragmentArgs.class.getClassLoader());
    __result.arguments.put("latitude", bundle.getFloat("latitude", 0F));
    __result.arguments.put("longitude", bundle.getFloat("longitude", 0F));
    return __result;
  }

  @SuppressWarnings("unchecked")
  public float getLatitude() {
    // The cast unboxes the Float that fromBundle stored under this key.
    return (float) arguments.get("latitude");
  }

  @SuppressWarnings("unchecked")
  public float getLongitude() {
    return (float) arguments.get("longitude");
  }
}
