package com.pc.camera.service;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/** Runs submitted work off the main thread on a shared pool. */
public class MultipleOperationService {
    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    public Future<?> submit(Runnable task) {
        return POOL.submit(task);
    }
}
