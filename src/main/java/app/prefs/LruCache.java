package app.prefs;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Set;

/**
 * Evicts in insertion order: the map is not access-ordered, and get() does not move entries.
 */
public class LruCache<K, V> {

	private LinkedHashMap<K, V> map ;
	private int maxSize = -1;
	
	public LruCache(int maxSize) {
		super();
		this.map = new LinkedHashMap<K, V>();
		this.maxSize = maxSize;
	}
	
	public V put(K k,V v){
		// maxSize must be at least 1, or next() throws on an empty map. Putting an existing key at
		// capacity replaces its value without evicting.
		if(map.size()>=maxSize && !map.containsKey(k)){
			K key = null;
			Set<K> keys = map.keySet();
			if(keys!=null){
				Iterator<K> ite = keys.iterator();
                key = ite.next();
			    map.remove(key);
			}
		}
		return map.put(k, v);
	}
	
	public V get(K k ){
		return map.get(k);
	}
	
}
