/*
 * Looks up string resources by id or by name. Names are turned into ids through getIdentifier in
 * the package set by the static setPackageName, and each result is cached per instance. A name
 * with no matching resource yields an empty string.
 */
package jp.ne.valrevex.ui;

import android.content.res.Resources;

import java.util.HashMap;
import java.util.Map;

public class StringResolver {

  protected Resources resources;
  private Map<String, Integer> idCache;
  /**
   * Shared by every instance and passed to getIdentifier, so it must be set before getStringByName
   * is used.
   */
  protected static String packageName;
  
  public StringResolver(Resources resources) {
    this.resources = resources;
    idCache = new HashMap<String, Integer>();
  }

  public static void setPackageName(String packageName) {
    StringResolver.packageName = packageName;
  }

  public String getString(int id) {
    return resources.getString(id);
  }

  /**
   * Misses are cached as id 0, so a name with no resource returns an empty string again without
   * another getIdentifier call. The cache key is the name as given, before hyphens are replaced,
   * since resource names can't contain hyphens.
   */
  public String getStringByName(String name) {
    String result = "";
    if (idCache.containsKey(name)) {
      int id = idCache.get(name);
      if (id != 0) {
        result = resources.getString(id);
      }
    }
    else {      
      String name2 = name.replaceAll("-", "_");//'-' is looked up as '_'
      int id = resources.getIdentifier(name2, "string", packageName);
      idCache.put(name, id);
      if (id != 0) {
        result = resources.getString(id);
      }
    }
    return result;
  }
}
