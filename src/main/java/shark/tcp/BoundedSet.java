/*
 * Insertion-ordered set in which every method synchronizes on the instance; pollFirst returns null
 * when the set is empty.
 */
package shark.tcp;

import java.util.Iterator;
import java.util.LinkedHashSet;

/**
 * 容量有限的集合，满时移除最早加入的元素
 */
public class BoundedSet<T> {
	private int capacity = -1;
	private LinkedHashSet<T> set = new LinkedHashSet<T>();

	public BoundedSet(int capacity) {
		super();
		this.capacity = capacity;
	}

	public synchronized boolean contains(T obj) {
		return set.contains(obj);
	}

	public synchronized void add(T obj) {
		// Eviction happens before add checks membership, so re-adding a present element to a full
		// set still drops the oldest element.
		if (set.size() >= capacity) {
			pollFirst();
		}
		set.add(obj);
	}

	public synchronized T pollFirst() {
		T obj = null;
		Iterator<T> it = null;
		if (set != null) {
			it = set.iterator();
			if (it != null && it.hasNext()) {
			    obj = it.next();
				set.remove(obj);
			}
		}
		return obj;
	}
}
