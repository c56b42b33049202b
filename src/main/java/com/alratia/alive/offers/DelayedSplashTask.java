package com.alratia.alive.offers;

/**
 * When run, checks SplashActivity's startup requirements and then executes the given
 * SplashConnectTask, in that order.
 */
class DelayedSplashTask implements Runnable {
    final SplashActivity activity;
    final SplashConnectTask task;

    DelayedSplashTask(SplashActivity activity, SplashConnectTask task) {
        this.activity = activity;
        this.task = task;
    }

    @Override
    public void run() {
        activity.checkStartupRequirements();
        task.execute();
    }
}
