/*
 * Defines a fluent step runner that hands every step to one StepExecutor, passing one fixed
 * context object to any step that accepts it. The nested Of class keeps the executor and context
 * for its whole life, and each overload builds or decorates a step with keyword, name, params and
 * expected-result attributes before one executor call. Runnable, consumer and name-only overloads
 * return the same runner so calls chain. Supplier and function overloads return the step's value
 * instead and end the chain. Steps run in the order the calls are made, because each call executes
 * before it returns.
 */
package org.zenvovio;

import java.util.Map;

import org.zenvovio.attribute.Keyword;
import org.zenvovio.attribute.StepAttribute;
import org.zenvovio.attribute.StepAttributes;
import org.zenvovio.executor.StepExecutor;
import org.zenvovio.step.executable.ConsumerStep;
import org.zenvovio.step.executable.FunctionStep;
import org.zenvovio.step.executable.RunnableStep;
import org.zenvovio.step.executable.SupplierStep;
import org.zenvovio.util.function.ThrowingConsumer;
import org.zenvovio.util.function.ThrowingFunction;

/**
 * Step runner with a continuous context.
 * @param <T> type of context
 */
public interface Around<T> {

    // Runnable steps

    /** Perform {@link RunnableStep} */
    Around<T> step(RunnableStep body);

    /** Perform {@link RunnableStep} */
    Around<T> step(Keyword keyword, RunnableStep body);

    /** Perform {@link RunnableStep} */
    Around<T> step(String name, RunnableStep body);

    /** Perform {@link RunnableStep} */
    Around<T> step(Keyword keyword, String name, RunnableStep body);

    // Supplier steps

    /** Perform {@link SupplierStep} */
    <R> R step(SupplierStep<? extends R> body);

    /** Perform {@link SupplierStep} */
    <R> R step(Keyword keyword, SupplierStep<? extends R> body);

    /** Perform {@link SupplierStep} */
    <R> R step(String name, SupplierStep<? extends R> body);

    /** Perform {@link SupplierStep} */
    <R> R step(Keyword keyword, String name, SupplierStep<? extends R> body);

    // Consumer steps

    /** Perform {@link ConsumerStep} */
    Around<T> step(ConsumerStep<? super T> body);

    /** Perform {@link ConsumerStep} */
    Around<T> step(Keyword keyword, ConsumerStep<? super T> body);

    /** Perform {@link ConsumerStep} */
    Around<T> step(String name, ConsumerStep<? super T> body);

    /** Perform {@link ConsumerStep} */
    Around<T> step(Keyword keyword, String name, ConsumerStep<? super T> body);

    // Function steps

    /** Perform {@link FunctionStep} */
    <R> R step(FunctionStep<? super T, ? extends R> body);

    /** Perform {@link FunctionStep} */
    <R> R step(Keyword keyword, FunctionStep<? super T, ? extends R> body);

    /** Perform {@link FunctionStep} */
    <R> R step(String name, FunctionStep<? super T, ? extends R> body);

    /** Perform {@link FunctionStep} */
    <R> R step(Keyword keyword, String name, FunctionStep<? super T, ? extends R> body);

    // Throwing consumer steps

    /**
     * Perform {@link ConsumerStep} with lambda instead of step object.
     * @param name       step name
     * @param body lambda body
     */
    Around<T> step(String name, ThrowingConsumer<? super T, ?> body);

    /** See {@link #step(String, ThrowingConsumer)} */
    Around<T> step(Keyword keyword, String name, ThrowingConsumer<? super T, ?> body);

    /** See {@link #step(String, ThrowingConsumer)} */
    Around<T> step(String name, Map<String, ?> params, ThrowingConsumer<? super T, ?> body);

    /** See {@link #step(String, ThrowingConsumer)} */
    Around<T> step(Keyword keyword, String name, Map<String, ?> params, ThrowingConsumer<? super T, ?> body);

    /** See {@link #step(String, ThrowingConsumer)} */
    Around<T> step(String name, String expectedResult, ThrowingConsumer<? super T, ?> body);

    /** See {@link #step(String, ThrowingConsumer)} */
    Around<T> step(Keyword keyword, String name, String expectedResult, ThrowingConsumer<? super T, ?> body);

    /** See {@link #step(String, ThrowingConsumer)} */
    Around<T> step(String name, Map<String, ?> params, String expectedResult, ThrowingConsumer<? super T, ?> body);

    /** See {@link #step(String, ThrowingConsumer)} */
    Around<T> step(Keyword keyword, String name, Map<String, ?> params, String expectedResult, ThrowingConsumer<? super T, ?> body);

    // Throwing function steps

    /**
     * Perform {@link FunctionStep} with lambda instead of step object.
     * @param name       step name
     * @param body lambda body
     */
    <R> R step(String name, ThrowingFunction<? super T, ? extends R, ?> body);

    /** See {@link #step(String, ThrowingFunction)} */
    <R> R step(Keyword keyword, String name, ThrowingFunction<? super T, ? extends R, ?> body);

    /** See {@link #step(String, ThrowingFunction)} */
    <R> R step(String name, Map<String, ?> params, ThrowingFunction<? super T, ? extends R, ?> body);

    /** See {@link #step(String, ThrowingFunction)} */
    <R> R step(Keyword keyword, String name, Map<String, ?> params, ThrowingFunction<? super T, ? extends R, ?> body);

    /** See {@link #step(String, ThrowingFunction)} */
    <R> R step(String name, String expectedResult, ThrowingFunction<? super T, ? extends R, ?> body);

    /** See {@link #step(String, ThrowingFunction)} */
    <R> R step(Keyword keyword, String name, String expectedResult, ThrowingFunction<? super T, ? extends R, ?> body);

    /** See {@link #step(String, ThrowingFunction)} */
    <R> R step(String name, Map<String, ?> params, String expectedResult, ThrowingFunction<? super T, ? extends R, ?> body);

    /** See {@link #step(String, ThrowingFunction)} */
    <R> R step(Keyword keyword, String name, Map<String, ?> params, String expectedResult, ThrowingFunction<? super T, ? extends R, ?> body);

    // Names only

    /** See {@link #step(String, ThrowingConsumer)} */
    Around<T> step(String name);

    /** See {@link #step(String, ThrowingConsumer)} */
    Around<T> step(Keyword keyword, String name);

    /** See {@link #step(String, ThrowingConsumer)} */
    Around<T> step(String name, Map<String, ?> params);

    /** See {@link #step(String, ThrowingConsumer)} */
    Around<T> step(Keyword keyword, String name, Map<String, ?> params);

    /** See {@link #step(String, ThrowingConsumer)} */
    Around<T> step(String name, String expectedResult);

    /** See {@link #step(String, ThrowingConsumer)} */
    Around<T> step(Keyword keyword, String name, String expectedResult);

    /** See {@link #step(String, ThrowingConsumer)} */
    Around<T> step(String name, Map<String, ?> params, String expectedResult);

    /** See {@link #step(String, ThrowingConsumer)} */
    Around<T> step(Keyword keyword, String name, Map<String, ?> params, String expectedResult);

    /**
     * Standard implementation uses a step executor to execute the steps
     * @param <T> type of context
     */
    class Of<T> implements Around<T> {

        /**
         * Every overload delegates to this executor, so whatever it does (recording, timing,
         * failure handling) applies the same way to all step kinds here.
         */
        private final StepExecutor executor;
        /**
         * The one context given to every consumer, function and name-only step; it is fixed at
         * construction and is never passed to runnable or supplier steps.
         */
        private final T context;

        /**
         * Only the executor is required; the context may be null, in which case consumer and
         * function bodies receive null as their argument.
         */
        public Of(StepExecutor executor, T context) {
            // Failing here rather than on the first step call means a missing executor is caught
            // where the runner is built, not later inside a chain of steps.
            if (executor == null) throw new NullPointerException("executor arg is null");
            this.executor = executor;
            // The reference is stored as given, so changes the caller later makes to a mutable
            // context object are seen by later steps.
            this.context = context;
        }

        // Runnable steps

        @Override public Around<T> step(RunnableStep step) {
            // With no extra attributes the step runs with whatever attributes it already carries.
            executor.execute(step);
            // Returning this lets steps be chained, each one executing before the next call
            // begins.
            return this;
        }

        @Override public Around<T> step(Keyword keyword, RunnableStep step) {
            // The keyword is attached as an attribute through with(...) and the step that call
            // returns is what gets executed, not the raw argument.
            executor.execute(step.with(StepAttribute.KEYWORD, keyword));
            return this;
        }

        @Override public Around<T> step(String name, RunnableStep step) {
            executor.execute(step.with(StepAttribute.NAME, name));
            return this;
        }

        @Override public Around<T> step(Keyword keyword, String name, RunnableStep step) {
            // Keyword and name go in as alternating attribute/value pairs, keyword first, the same
            // layout used by every other two-attribute call in this class.
            executor.execute(step.with(StepAttribute.KEYWORD, keyword, StepAttribute.NAME, name));
            return this;
        }

        // Supplier steps

        @Override
        public <R> R step(SupplierStep<? extends R> step) {
            // The supplier's value comes straight back from the executor, so this overload ends a
            // fluent chain instead of returning the runner.
            return executor.execute(step);
        }

        @Override
        public <R> R step(Keyword keyword, SupplierStep<? extends R> step) {
            // Same decoration as the runnable form, but the executor's return value is passed back
            // to the caller.
            return executor.execute(step.with(StepAttribute.KEYWORD, keyword));
        }

        @Override
        public <R> R step(String name, SupplierStep<? extends R> step) {
            return executor.execute(step.with(StepAttribute.NAME, name));
        }

        @Override
        public <R> R step(Keyword keyword, String name, SupplierStep<? extends R> step) {
            // Both attributes are added in one with(...) call, keyword then name, before the
            // supplier runs and its value is returned.
            return executor.execute(step.with(StepAttribute.KEYWORD, keyword, StepAttribute.NAME, name));
        }

        // Context consumer steps

        @Override public Around<T> step(ConsumerStep<? super T> step) {
            // The two-argument execute form is used whenever a step needs the stored context as
            // its input.
            executor.execute(step, context);
            return this;
        }

        @Override public Around<T> step(Keyword keyword, ConsumerStep<? super T> step) {
            // The decorated step still receives the same stored context; only its attributes
            // differ from the plain form.
            executor.execute(step.with(StepAttribute.KEYWORD, keyword), context);
            return this;
        }

        @Override public Around<T> step(String name, ConsumerStep<? super T> step) {
            executor.execute(step.with(StepAttribute.NAME, name), context);
            return this;
        }

        @Override
        public Around<T> step(Keyword keyword, String name, ConsumerStep<? super T> step) {
            // Keyword and name are applied together, then the step runs against the context and
            // the runner is returned for chaining.
            executor.execute(step.with(StepAttribute.KEYWORD, keyword, StepAttribute.NAME, name), context);
            return this;
        }

        // Context function steps

        @Override
        public <R> R step(FunctionStep<? super T, ? extends R> step) {
            // The function receives the stored context and its result is returned, so for a
            // context c and a function mapping c to c.size(), the caller gets that size back.
            return executor.execute(step, context);
        }

        @Override
        public <R> R step(Keyword keyword, FunctionStep<? super T, ? extends R> step) {
            return executor.execute(step.with(StepAttribute.KEYWORD, keyword), context);
        }

        @Override
        public <R> R step(String name, FunctionStep<? super T, ? extends R> step) {
            return executor.execute(step.with(StepAttribute.NAME, name), context);
        }

        @Override
        public <R> R step(Keyword keyword, String name, FunctionStep<? super T, ? extends R> step) {
            // Keyword and name are attached in one call, then the function runs on the context and
            // its result is passed straight back.
            return executor.execute(step.with(StepAttribute.KEYWORD, keyword, StepAttribute.NAME, name), context);
        }

        // Throwing consumer steps

        @Override public Around<T> step(String name, ThrowingConsumer<? super T, ?> body) {
            // A lambda body carries no attributes of its own, so a new ConsumerStep.Of is built
            // around it with the name as its only attribute.
            executor.execute(new ConsumerStep.Of(new StepAttributes.Of(StepAttribute.NAME, name), body), context);
            return this;
        }

        @Override public Around<T> step(Keyword keyword, String name, ThrowingConsumer<? super T, ?> body) {
            // Attribute pairs are laid out keyword first, then name, matching the order used by
            // the step-object overloads above.
            executor.execute(new ConsumerStep.Of(new StepAttributes.Of(
                    StepAttribute.KEYWORD, keyword,
                    StepAttribute.NAME, name), body), context);
            return this;
        }

        @Override public Around<T> step(String name, Map<String, ?> params, ThrowingConsumer<? super T, ?> body) {
            // The params map is passed as an attribute value exactly as given; nothing here copies
            // it or checks it for null or emptiness.
            executor.execute(new ConsumerStep.Of(new StepAttributes.Of(
                    StepAttribute.NAME, name,
                    StepAttribute.PARAMS, params), body), context);
            return this;
        }

        @Override public Around<T> step(Keyword keyword, String name, Map<String, ?> params, ThrowingConsumer<? super T, ?> body) {
            executor.execute(new ConsumerStep.Of(new StepAttributes.Of(
                    StepAttribute.KEYWORD, keyword,
                    StepAttribute.NAME, name,
                    StepAttribute.PARAMS, params), body), context);
            return this;
        }

        @Override public Around<T> step(String name, String expectedResult, ThrowingConsumer<? super T, ?> body) {
            // Expected result is stored as a plain string attribute after the name; the body's
            // outcome is not compared with it here.
            executor.execute(new ConsumerStep.Of(new StepAttributes.Of(
                    StepAttribute.NAME, name,
                    StepAttribute.EXPECTED_RESULT, expectedResult), body), context);
            return this;
        }

        @Override public Around<T> step(Keyword keyword, String name, String expectedResult, ThrowingConsumer<? super T, ?> body) {
            executor.execute(new ConsumerStep.Of(new StepAttributes.Of(
                    StepAttribute.KEYWORD, keyword,
                    StepAttribute.NAME, name,
                    StepAttribute.EXPECTED_RESULT, expectedResult), body), context);
            return this;
        }

        @Override public Around<T> step(String name, Map<String, ?> params, String expectedResult, ThrowingConsumer<? super T, ?> body) {
            executor.execute(new ConsumerStep.Of(new StepAttributes.Of(
                    StepAttribute.NAME, name,
                    StepAttribute.PARAMS, params,
                    StepAttribute.EXPECTED_RESULT, expectedResult), body), context);
            return this;
        }

        @Override public Around<T> step(Keyword keyword, String name, Map<String, ?> params, String expectedResult, ThrowingConsumer<? super T, ?> body) {
            // The widest consumer form sets all four attributes; each narrower overload above is
            // this call with some pairs left out.
            executor.execute(new ConsumerStep.Of(new StepAttributes.Of(
                    StepAttribute.KEYWORD, keyword,
                    StepAttribute.NAME, name,
                    StepAttribute.PARAMS, params,
                    StepAttribute.EXPECTED_RESULT, expectedResult), body), context);
            return this;
        }

        // Throwing function steps

        @Override
        public <R> R step(String name, ThrowingFunction<? super T, ? extends R, ?> body) {
            // FunctionStep.Of is used here without type arguments, so the executor's result is
            // cast to R without a check; a wrong type shows up as a ClassCastException where the
            // caller uses the value, not inside this method.
            return (R) executor.execute(new FunctionStep.Of(new StepAttributes.Of(StepAttribute.NAME, name), body), context);
        }

        @Override
        public <R> R step(Keyword keyword, String name, ThrowingFunction<? super T, ? extends R, ?> body) {
            // Same unchecked cast as the name-only function form, with the keyword pair placed
            // before the name.
            return (R) executor.execute(new FunctionStep.Of(new StepAttributes.Of(
                    StepAttribute.KEYWORD, keyword,
                    StepAttribute.NAME, name), body), context);
        }

        @Override
        public <R> R step(String name, Map<String, ?> params, ThrowingFunction<? super T, ? extends R, ?> body) {
            return (R) executor.execute(new FunctionStep.Of(new StepAttributes.Of(
                    StepAttribute.NAME, name,
                    StepAttribute.PARAMS, params), body), context);
        }

        @Override
        public <R> R step(Keyword keyword, String name, Map<String, ?> params, ThrowingFunction<? super T, ? extends R, ?> body) {
            return (R) executor.execute(new FunctionStep.Of(new StepAttributes.Of(
                    StepAttribute.KEYWORD, keyword,
                    StepAttribute.NAME, name,
                    StepAttribute.PARAMS, params), body), context);
        }

        @Override
        public <R> R step(String name, String expectedResult, ThrowingFunction<? super T, ? extends R, ?> body) {
            return (R) executor.execute(new FunctionStep.Of(new StepAttributes.Of(
                    StepAttribute.NAME, name,
                    StepAttribute.EXPECTED_RESULT, expectedResult), body), context);
        }

        @Override
        public <R> R step(Keyword keyword, String name, String expectedResult, ThrowingFunction<? super T, ? extends R, ?> body) {
            return (R) executor.execute(new FunctionStep.Of(new StepAttributes.Of(
                    StepAttribute.KEYWORD, keyword,
                    StepAttribute.NAME, name,
                    StepAttribute.EXPECTED_RESULT, expectedResult), body), context);
        }

        @Override
        public <R> R step(String name, Map<String, ?> params, String expectedResult, ThrowingFunction<? super T, ? extends R, ?> body) {
            return (R) executor.execute(new FunctionStep.Of(new StepAttributes.Of(
                    StepAttribute.NAME, name,
                    StepAttribute.PARAMS, params,
                    StepAttribute.EXPECTED_RESULT, expectedResult), body), context);
        }

        @Override
        public <R> R step(Keyword keyword, String name, Map<String, ?> params, String expectedResult, ThrowingFunction<? super T, ? extends R, ?> body) {
            // The widest function form sets all four attributes; the narrower function overloads
            // drop pairs from this same layout and return the body's result the same way.
            return (R) executor.execute(new FunctionStep.Of(new StepAttributes.Of(
                    StepAttribute.KEYWORD, keyword,
                    StepAttribute.NAME, name,
                    StepAttribute.PARAMS, params,
                    StepAttribute.EXPECTED_RESULT, expectedResult), body), context);
        }

        // Names only

        @Override public Around<T> step(String name) {
            // A name-only call still runs a full consumer step, with an empty body and the stored
            // context, so the executor handles it like any other step, for example to record a
            // label in the flow.
            executor.execute(new ConsumerStep.Of(new StepAttributes.Of(StepAttribute.NAME, name), ConsumerStep.emptyBody()), context);
            return this;
        }

        @Override public Around<T> step(Keyword keyword, String name) {
            executor.execute(new ConsumerStep.Of(new StepAttributes.Of(StepAttribute.KEYWORD, keyword, StepAttribute.NAME, name), ConsumerStep.emptyBody()), context);
            return this;
        }

        @Override public Around<T> step(String name, Map<String, ?> params) {
            // Params ride along with the empty body; they are attributes only and are never read
            // by the step body itself.
            executor.execute(new ConsumerStep.Of(new StepAttributes.Of(StepAttribute.NAME, name, StepAttribute.PARAMS, params), ConsumerStep.emptyBody()), context);
            return this;
        }

        @Override public Around<T> step(Keyword keyword, String name, Map<String, ?> params) {
            executor.execute(new ConsumerStep.Of(new StepAttributes.Of(StepAttribute.KEYWORD, keyword, StepAttribute.NAME, name, StepAttribute.PARAMS, params), ConsumerStep.emptyBody()), context);
            return this;
        }

        @Override public Around<T> step(String name, String expectedResult) {
            executor.execute(new ConsumerStep.Of(new StepAttributes.Of(StepAttribute.NAME, name, StepAttribute.EXPECTED_RESULT, expectedResult), ConsumerStep.emptyBody()), context);
            return this;
        }

        @Override public Around<T> step(Keyword keyword, String name, String expectedResult) {
            executor.execute(new ConsumerStep.Of(new StepAttributes.Of(StepAttribute.KEYWORD, keyword, StepAttribute.NAME, name, StepAttribute.EXPECTED_RESULT, expectedResult), ConsumerStep.emptyBody()), context);
            return this;
        }

        @Override public Around<T> step(String name, Map<String, ?> params, String expectedResult) {
            executor.execute(new ConsumerStep.Of(new StepAttributes.Of(StepAttribute.NAME, name, StepAttribute.PARAMS, params, StepAttribute.EXPECTED_RESULT, expectedResult), ConsumerStep.emptyBody()), context);
            return this;
        }

        @Override public Around<T> step(Keyword keyword, String name, Map<String, ?> params, String expectedResult) {
            // The widest name-only form uses all four attributes in the same order as the lambda
            // overloads, and its body does nothing.
            executor.execute(new ConsumerStep.Of(new StepAttributes.Of(StepAttribute.KEYWORD, keyword, StepAttribute.NAME, name, StepAttribute.PARAMS, params, StepAttribute.EXPECTED_RESULT, expectedResult), ConsumerStep.emptyBody()), context);
            // Returning this keeps marker steps chainable among real steps, preserving the call
            // order.
            return this;
        }

    }

}
