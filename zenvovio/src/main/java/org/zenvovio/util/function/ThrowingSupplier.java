package org.zenvovio.util.function;

/**
 * A step body that returns a value and may throw E.
 * @param <T> type of result
 * @param <E> type of exception the body may throw
 */
@FunctionalInterface
public interface ThrowingSupplier<T, E extends Throwable> {

    T get() throws E;
}
