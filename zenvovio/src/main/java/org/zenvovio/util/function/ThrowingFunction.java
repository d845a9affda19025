package org.zenvovio.util.function;

/**
 * A step body that takes an argument, returns a value and may throw E.
 * @param <T> type of argument
 * @param <R> type of result
 * @param <E> type of exception the body may throw
 */
@FunctionalInterface
public interface ThrowingFunction<T, R, E extends Throwable> {

    R apply(T argument) throws E;
}
