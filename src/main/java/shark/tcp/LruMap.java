package shark.tcp;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Set;

/**
 * 容量有限的map，满时移除最早插入的项
 */
public class LruMap<K, V> {
	/**
	 * Eviction follows insertion order. get does not refresh an entry, and re-putting an existing
	 * key keeps its position.
	 */
	private int capacity = -1;
	private LinkedHashMap<K, V> map = new LinkedHashMap<K, V>();

	public LruMap(int capacity) {
		super();
		this.capacity = capacity;
	}

	public V put(K key, V value) {
		// When full, the eldest entry is evicted unless key is already present. Capacity must be
		// positive.
		if (map.size() >= capacity && !map.containsKey(key)) {
			Set<K> keys = map.keySet();
			if (keys != null) {
				Iterator<K> it = keys.iterator();
				map.remove(it.next());
			}
		}
		return map.put(key, value);
	}

	public V get(K key) {
		return map.get(key);
	}

	public int size() {
		return map.size();
	}

	public void remove(K key) {
		map.remove(key);
	}

	public LinkedHashMap<K, V> getMap() {
		return map;
	}
}
