package org.zenvovio.step.executable;

import org.zenvovio.attribute.StepAttributes;
import org.zenvovio.step.StepObj;
import org.zenvovio.util.function.ThrowingConsumer;

/**
 * Step that takes an argument and returns nothing.
 * @param <T> type of argument
 */
public interface ConsumerStep<T> extends StepObj<ConsumerStep<T>> {

    /** Body of the step */
    ThrowingConsumer<? super T, ?> body();

    /** Body that does nothing, for a step declared by its attributes alone */
    static <T> ThrowingConsumer<T, RuntimeException> emptyBody() {
        return argument -> {};
    }

    /**
     * Standard implementation.
     * @param <T> type of argument
     */
    class Of<T> implements ConsumerStep<T> {

        private final StepAttributes attributes;
        private final ThrowingConsumer<? super T, ?> body;

        public Of(StepAttributes attributes, ThrowingConsumer<? super T, ?> body) {
            this.attributes = attributes;
            this.body = body;
        }

        @Override
        public StepAttributes attributes() {
            return attributes;
        }

        @Override
        public ThrowingConsumer<? super T, ?> body() {
            return body;
        }

        @Override
        public ConsumerStep<T> with(Object... attributesAndValues) {
            return new Of<>(attributes.with(attributesAndValues), body);
        }
    }
}
