package org.zenvovio.step.executable;

import org.zenvovio.attribute.StepAttributes;
import org.zenvovio.step.StepObj;
import org.zenvovio.util.function.ThrowingSupplier;

/**
 * Step that takes nothing and returns a result.
 * @param <R> type of result
 */
public interface SupplierStep<R> extends StepObj<SupplierStep<R>> {

    /** Body of the step */
    ThrowingSupplier<? extends R, ?> body();

    /** Runnable step with the same attributes, whose body drops the result */
    default RunnableStep noResult() {
        return new RunnableStep.Of(attributes(), body()::get);
    }

    /**
     * Standard implementation.
     * @param <R> type of result
     */
    class Of<R> implements SupplierStep<R> {

        private final StepAttributes attributes;
        private final ThrowingSupplier<? extends R, ?> body;

        public Of(StepAttributes attributes, ThrowingSupplier<? extends R, ?> body) {
            this.attributes = attributes;
            this.body = body;
        }

        @Override
        public StepAttributes attributes() {
            return attributes;
        }

        @Override
        public ThrowingSupplier<? extends R, ?> body() {
            return body;
        }

        @Override
        public SupplierStep<R> with(Object... attributesAndValues) {
            return new Of<>(attributes.with(attributesAndValues), body);
        }
    }
}
