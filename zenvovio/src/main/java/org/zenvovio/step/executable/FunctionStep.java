package org.zenvovio.step.executable;

import org.zenvovio.attribute.StepAttributes;
import org.zenvovio.step.StepObj;
import org.zenvovio.util.function.ThrowingFunction;

/**
 * Step that takes an argument and returns a result.
 * @param <T> type of argument
 * @param <R> type of result
 */
public interface FunctionStep<T, R> extends StepObj<FunctionStep<T, R>> {

    /** Body of the step */
    ThrowingFunction<? super T, ? extends R, ?> body();

    /** Consumer step with the same attributes, whose body drops the result */
    default ConsumerStep<T> noResult() {
        return new ConsumerStep.Of<>(attributes(), body()::apply);
    }

    /**
     * Standard implementation.
     * @param <T> type of argument
     * @param <R> type of result
     */
    class Of<T, R> implements FunctionStep<T, R> {

        private final StepAttributes attributes;
        private final ThrowingFunction<? super T, ? extends R, ?> body;

        public Of(StepAttributes attributes, ThrowingFunction<? super T, ? extends R, ?> body) {
            this.attributes = attributes;
            this.body = body;
        }

        @Override
        public StepAttributes attributes() {
            return attributes;
        }

        @Override
        public ThrowingFunction<? super T, ? extends R, ?> body() {
            return body;
        }

        @Override
        public FunctionStep<T, R> with(Object... attributesAndValues) {
            return new Of<>(attributes.with(attributesAndValues), body);
        }
    }
}
