/*
 * Thin generic wrapper over a HashMap that offers get, put and a snapshot of the keys.
 */
package jp.ne.valrevex.ui;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class SimpleMap<T, U> {
  private Map<T, U> map;


  public SimpleMap() {
    map = new HashMap<T, U>();
  }

  public U get(T key) {
    return map.get(key);
  }

  public void put(T key, U value) {
    map.put(key, value);
  }

  /**
   * Copies the keys into a new array in the HashMap's iteration order, which is not defined; later
   * changes to the map don't affect the array.
   */
  public Object[] keys() {
    Iterator<Map.Entry<T, U>> i = map.entrySet().iterator();
    Object[] out = new Object[map.size()];
    T value;

    for (int j = 0; i.hasNext() && (j < out.length); j++) {
      value = i.next().getKey();
      out[j] = value;
    }
    return out;
  }
  
}
