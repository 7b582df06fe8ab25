/*
 * Keeps one process-wide set of SDK info listeners, with registration, removal, clearing and a
 * snapshot for readers. Every access locks the set itself, and register refuses a listener whose
 * sdkName matches an existing one ignoring case.
 */
package com.tencent.tmf.base.api.sdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * SdkInfoListenerMgr 用于管理SDK信息监听器.
 *
 */
public class SdkInfoListenerMgr {
	/**
	 * Backed by a HashMap, so membership and removal follow the listeners' equals and hashCode;
	 * the set is also the lock object.
	 */
	private static final Set<ISdkInfoListener> mListeners = Collections.newSetFromMap(new HashMap<ISdkInfoListener, Boolean>());
	
	/**
     * Clear all registered listener
     */
    public static void clear() {
        synchronized (mListeners) {
        	mListeners.clear();
        }
    }
	
	/**
	 * Returns a copy so callers can iterate without the lock, and returns null instead of an empty
	 * list, so callers must check for null.
	 */
	public static List<ISdkInfoListener> getAllListeners() {
		synchronized (mListeners) {
			if (!mListeners.isEmpty()) {
				return new ArrayList<ISdkInfoListener>(mListeners);
			} else {
				return null;
			}
		}
	}
	
	
	
	/**
     * Register listener, ignored if a listener with the same sdkName is already registered
     *
     */
	public static void register(ISdkInfoListener listener) {
		if (listener == null) {
			return;
		}
		synchronized (mListeners) {
			// Calling getAllListeners here re-enters the monitor already held, which Java allows.
			List<ISdkInfoListener> listeners = getAllListeners();
			if(null != listeners && !listeners.isEmpty()){
				for(ISdkInfoListener itl : listeners){
					if(itl.sdkName() != null){
						// Entries with a null sdkName never match, and a new listener whose
						// sdkName is null never equals a name, so it is always added.
						if(itl.sdkName().equalsIgnoreCase(listener.sdkName())){
							return;
						}
					}
				}
			}
			mListeners.add(listener);
		}
	}

	

	/**
     * Unregister listener
     */
	public static void unregister(ISdkInfoListener listener) {
		if (listener == null) {
			return;
		}
		synchronized (mListeners) {
			// Removal uses equality, not sdkName, so a different object with the same name stays.
			mListeners.remove(listener);
		}
	}

}
