/*
 * Base Runnable that times doWork and logs any run over 20 ms with its class and name. A static
 * counter shared by every subclass rises when an instance is constructed and falls after it runs,
 * and a log line appears when more than 3 remain afterwards.
 */
package shark.tcp;

import com.tencent.tmf.shark.utils.Log;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class BaseRunnable implements Runnable {
	private String name;
	private static AtomicInteger runningCount = new AtomicInteger();
	
	public BaseRunnable() {
		this("");
	}
	
	public BaseRunnable(String name) {
		super();
		this.name = name;
		runningCount.incrementAndGet();
	}

	@Override
	public void run() {
		long t0 = System.currentTimeMillis();
		doWork();
		long t1 = System.currentTimeMillis();
		long cost = t1 - t0;
		if (cost > 20) {
			Log.i("BaseRunnable", "[shark_cost]doRun cost: " + cost + " " + this.getClass().getName() +
					" " + name);
		}
		int waiting = runningCount.decrementAndGet();
		if (waiting > 3) {
			Log.i("BaseRunnable",
					"[shark_cost]doRun waiting: " + waiting + " " + this.getClass().getName() + " " +
							name);
		}
	}

	/**
	 * 实现子类
	 */
	abstract protected void doWork();
}
