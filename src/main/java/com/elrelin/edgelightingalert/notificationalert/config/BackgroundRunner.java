package com.elrelin.edgelightingalert.notificationalert.config;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs blocks off the main thread, one after another on a single background thread, so blocks
 * keep the order in which they were handed in. Reached as INSTANCE or through Companion.
 */
public final class BackgroundRunner {
    public static final BackgroundRunner INSTANCE = new BackgroundRunner();
    public static final Companion Companion = new Companion();

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private BackgroundRunner() {
    }

    public void execute(Function0<Unit> block) {
        executor.execute(block::invoke);
    }

    public static final class Companion {
        private Companion() {
        }

        public void execute(Function0<Unit> block) {
            INSTANCE.execute(block);
        }
    }
}
