/*
 * Lazily builds one shared manager whose construction creates a three-thread pool;
 * newFixedThreadPool returns a new pool on every call.
 */
package com.aw.util.ESManager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ExecutorServiceManager {
	
	private static ExecutorServiceManager instance;
	
	private static ExecutorService mainExecutorService;
	
	private static Object object = new Object();
	
	private static final Integer MAX_EXECUTOR_SERVICE = 3;
	
	private ExecutorServiceManager() {
		init();
	}
	
	public static ExecutorServiceManager getInstance() {
		
		if(ExecutorServiceManager.instance == null) {
			// The second check inside the lock stops two threads that both saw null from each
			// building a manager.
			synchronized (object) {
				if(ExecutorServiceManager.instance == null) {
					ExecutorServiceManager.instance = new ExecutorServiceManager();
				}
			}
		}
		return instance;
	}
	
	private void init() {
		
		mainExecutorService = newFixedThreadPool();
	}
	
	public ExecutorService newFixedThreadPool() {
		// Equal core and maximum sizes keep three threads; extra tasks wait in the unbounded
		// queue.
		return new ThreadPoolExecutor(MAX_EXECUTOR_SERVICE, MAX_EXECUTOR_SERVICE, 10,
			    TimeUnit.MILLISECONDS,
			    new LinkedBlockingQueue());
	}

}
