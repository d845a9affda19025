package org.zenvovio.util.function;

/**
 * A step body that takes nothing, returns nothing and may throw E.
 * @param <E> type of exception the body may throw
 */
@FunctionalInterface
public interface ThrowingRunnable<E extends Throwable> {

    void run() throws E;
}
