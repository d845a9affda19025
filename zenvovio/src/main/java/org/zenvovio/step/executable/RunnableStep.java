package org.zenvovio.step.executable;

import org.zenvovio.attribute.StepAttributes;
import org.zenvovio.step.StepObj;
import org.zenvovio.util.function.ThrowingRunnable;

/**
 * Step that takes nothing and returns nothing.
 */
public interface RunnableStep extends StepObj<RunnableStep> {

    /** Body of the step */
    ThrowingRunnable<?> body();

    /** Body that does nothing, for a step declared by its attributes alone */
    static ThrowingRunnable<RuntimeException> emptyBody() {
        return () -> {};
    }

    /**
     * Standard implementation.
     */
    class Of implements RunnableStep {

        private final StepAttributes attributes;
        private final ThrowingRunnable<?> body;

        public Of(StepAttributes attributes, ThrowingRunnable<?> body) {
            this.attributes = attributes;
            this.body = body;
        }

        @Override
        public StepAttributes attributes() {
            return attributes;
        }

        @Override
        public ThrowingRunnable<?> body() {
            return body;
        }

        @Override
        public RunnableStep with(Object... attributesAndValues) {
            return new Of(attributes.with(attributesAndValues), body);
        }
    }
}
