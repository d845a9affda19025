package org.zenvovio.executor;

import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.zenvovio.attribute.Keyword;
import org.zenvovio.attribute.StepAttributes;
import org.zenvovio.step.StepObj;
import org.zenvovio.step.executable.ConsumerStep;
import org.zenvovio.step.executable.FunctionStep;
import org.zenvovio.step.executable.RunnableStep;
import org.zenvovio.step.executable.SupplierStep;
import org.zenvovio.util.function.ThrowingSupplier;

import static org.zenvovio.attribute.StepAttribute.EXPECTED_RESULT;
import static org.zenvovio.attribute.StepAttribute.HIDDEN;
import static org.zenvovio.attribute.StepAttribute.KEYWORD;
import static org.zenvovio.attribute.StepAttribute.NAME;
import static org.zenvovio.attribute.StepAttribute.PARAMS;

/**
 * Runs steps at once and reports them.
 */
public interface StepExecutor {

    /** Perform {@link RunnableStep} */
    void execute(RunnableStep step);

    /** Perform {@link SupplierStep} and return its result */
    <R> R execute(SupplierStep<? extends R> step);

    /** Perform {@link ConsumerStep} with the argument */
    <T> void execute(ConsumerStep<? super T> step, T argument);

    /** Perform {@link FunctionStep} with the argument and return its result */
    <T, R> R execute(FunctionStep<? super T, ? extends R> step, T argument);

    /** The current default executor, a {@link StepExecutor.Of} until {@link #set} replaces it */
    static StepExecutor get() {
        return Of.current;
    }

    /** Replace the default executor for every later {@link #get()} */
    static void set(StepExecutor executor) {
        Of.current = executor;
    }

    /**
     * Standard implementation: prints a line for each step that is not hidden, made of its keyword,
     * name, params and expected result, then runs its body. An exception of the body reaches the
     * caller unchanged.
     */
    class Of implements StepExecutor {

        private static volatile StepExecutor current = new Of();

        @Override
        public void execute(RunnableStep step) {
            run(step, () -> {
                step.body().run();
                return null;
            });
        }

        @Override
        public <R> R execute(SupplierStep<? extends R> step) {
            return run(step, step.body());
        }

        @Override
        public <T> void execute(ConsumerStep<? super T> step, T argument) {
            run(step, () -> {
                step.body().accept(argument);
                return null;
            });
        }

        @Override
        public <T, R> R execute(FunctionStep<? super T, ? extends R> step, T argument) {
            return run(step, () -> step.body().apply(argument));
        }

        private static <R> R run(StepObj<?> step, ThrowingSupplier<? extends R, ?> body) {
            StepAttributes attributes = step.attributes();
            if (!Boolean.TRUE.equals(attributes.get(HIDDEN))) {
                System.out.println(report(attributes));
            }
            try {
                return body.get();
            } catch (Throwable e) {
                throw Of.<RuntimeException>rethrow(e);
            }
        }

        private static String report(StepAttributes attributes) {
            Keyword keyword = attributes.get(KEYWORD);
            Object name = attributes.get(NAME);
            Object params = attributes.get(PARAMS);
            Object expectedResult = attributes.get(EXPECTED_RESULT);
            return Stream.of(keyword == null ? null : keyword.text(), name, params,
                            expectedResult == null ? null : "(expected: " + expectedResult + ")")
                    .filter(Objects::nonNull)
                    .map(String::valueOf)
                    .collect(Collectors.joining(" "));
        }

        /** Throws the exception as it is, checked ones included, without declaring it */
        @SuppressWarnings("unchecked")
        private static <E extends Throwable> E rethrow(Throwable e) throws E {
            throw (E) e;
        }
    }
}
