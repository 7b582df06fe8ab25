/*
 * Queue that groups elements by the comparator: elements that compare equal share one FIFO list,
 * and pollFirst drains the lowest group first.
 */
package shark.tcp;

import java.util.Comparator;
import java.util.LinkedList;
import java.util.TreeMap;

/**
 * 按Comparator分组的队列，按组的顺序取出元素
 */
public class GroupedQueue<T> {


	private TreeMap<T, LinkedList<T>> groups = null;	


	public GroupedQueue(Comparator<T> c) {
		super();
		this.groups = new TreeMap<T, LinkedList<T>>(c);
	}

	private LinkedList<T> newList() {
		return new LinkedList<T>();
	}

	public synchronized void add(T obj) {
		LinkedList<T> ll = groups.get(obj);
		if (null == ll) {
			ll = newList();
			groups.put(obj, ll);
		}
		ll.addLast(obj);
	}

	public synchronized boolean isEmpty() {
		return groups.isEmpty();
	}

	public synchronized T pollFirst() {
		if (isEmpty()) {
			return null;
		}		
		T groupKey = groups.firstKey();
		LinkedList<T> ll = groups.get(groupKey);
		T value = ll.poll();
		// Removing an emptied group keeps isEmpty true only when no element is left; e.g. with a
		// priority comparator, adding a(1), b(0), c(1) polls b, then a, then c.
		if (ll.size() <= 0) {
			groups.remove(groupKey);
		}		
		return value;
	}

	public synchronized void clear() {
		groups.clear();
	}
}
