/*
 * Holds one static pool of four daemon worker threads, all named "AlberenTracking" and created
 * when the class is first used. The pool is handed out typed as a plain Executor, so callers see
 * only execute() and not the pool's shutdown methods.
 */
package alberen.sdk;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * One fixed pool of worker threads shared by every tracking hit, so tracking never runs on the
 * caller's thread and never starts one thread per hit.
 */
public class TrackingPool {
	private static final int POOL_SIZE = 4;

	private static final ExecutorService executor = Executors.newFixedThreadPool(POOL_SIZE,
			new ThreadFactory() {
				public Thread newThread(Runnable r) {
					Thread t = new Thread(r, "AlberenTracking");
					// Daemon threads, so a pending hit never keeps the process alive.
					t.setDaemon(true);
					return t;
				}
			});

	public static Executor getExecutorThread() {
		return executor;
	}
}
