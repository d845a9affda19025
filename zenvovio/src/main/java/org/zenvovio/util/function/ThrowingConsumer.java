package org.zenvovio.util.function;

/**
 * A step body that takes an argument, returns nothing and may throw E.
 * @param <T> type of argument
 * @param <E> type of exception the body may throw
 */
@FunctionalInterface
public interface ThrowingConsumer<T, E extends Throwable> {

    void accept(T argument) throws E;
}
