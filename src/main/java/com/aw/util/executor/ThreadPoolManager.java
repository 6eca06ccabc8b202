/*
 * Lazily creates one manager, whose constructor stores a three-thread executor in a static field.
 */
package com.aw.util.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolManager {


	private static ThreadPoolManager instance;//实例对象

	private static ExecutorService executor;

	private static Object lock = new Object();

	private static final Integer poolSize = 3;

	private ThreadPoolManager() {
		initExecutor();
	}


	public static ThreadPoolManager getInstance() {
		// The first check skips the lock once the instance exists; the second, inside the lock,
		// stops two threads from both constructing it.
		if (instance == null) {//避免不必要的同步
			synchronized (lock) {//同步
				if (instance == null) {
					instance = new ThreadPoolManager();
				}
			}
		}
		return instance;
	}

	private void initExecutor() {
		executor = createExecutor();
	}
	public ExecutorService createExecutor() {
		// Core and max are both 3 and the queue is unbounded, so extra tasks wait instead of
		// adding threads; each call makes a new pool.
		return new ThreadPoolExecutor(poolSize, poolSize, 10L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>());
	}
}
