/*
 * Lets a test be written as a sequence of steps, each tagged with one of five keywords (Setup,
 * Teardown, Arrange, Act, Assert) and handed to a StepExecutor to run. The interface declares the
 * same set of overload shapes for every keyword. The nested Of class implements each overload the
 * same way: it attaches a KEYWORD attribute, plus whichever of NAME, PARAMS and EXPECTED_RESULT
 * the overload takes, and then calls executor.execute. Consumer and function steps receive the
 * single context value fixed at construction, while runnable and supplier steps get none.
 * Overloads whose step yields nothing return the same Of instance so calls can chain; overloads
 * that produce a value return the executor's result instead, which ends the chain.
 */
package org.zenvovio;

import java.util.Map;

import org.zenvovio.attribute.StepAttribute;
import org.zenvovio.attribute.StepAttributes;
import org.zenvovio.executor.StepExecutor;
import org.zenvovio.extension.AAAKeywords;
import org.zenvovio.step.executable.ConsumerStep;
import org.zenvovio.step.executable.FunctionStep;
import org.zenvovio.step.executable.RunnableStep;
import org.zenvovio.step.executable.SupplierStep;
import org.zenvovio.util.function.ThrowingConsumer;
import org.zenvovio.util.function.ThrowingFunction;

/**
 * Fluent contract in which T is the type of the context value given to consumer and function
 * steps. Each keyword method returns either an AAAAround<T> for chaining or a value whose type R
 * is inferred at the call site from the step or body and the assignment target.
 */
public interface AAAAround<T> {

    // ----------------------------------------- Setup -----------------------------------------

    public AAAAround<T> Setup(RunnableStep step);

    /**
     * Same as the unnamed RunnableStep form but also supplies a NAME attribute. In Of, the name is
     * attached through with(...), so it travels with the step to the executor.
     */
    public AAAAround<T> Setup(String name, RunnableStep step);

    /**
     * Runs a step that takes no context and yields a value. The value comes back to the caller
     * instead of the chaining object, so further keyword calls need the AAAAround reference kept
     * separately.
     */
    public <R> R Setup(SupplierStep<? extends R> step);

    public <R> R Setup(String name, SupplierStep<? extends R> step);

    /**
     * Consumer steps are given the context value. Their outcome is discarded and the same object
     * is returned so the chain continues.
     */
    public AAAAround<T> Setup(ConsumerStep<? super T> step);

    public AAAAround<T> Setup(String name, ConsumerStep<? super T> step);

    /**
     * Function steps receive the context and their return value is passed straight back, which
     * ends any call chain at this point.
     */
    public <R> R Setup(FunctionStep<? super T, ? extends R> step);

    public <R> R Setup(String name, FunctionStep<? super T, ? extends R> step);

    /**
     * Takes a bare lambda body instead of a prepared step. The implementation wraps it in a new
     * step whose attributes hold only the keyword.
     */
    public AAAAround<T> Setup(ThrowingConsumer<? super T, ?> body);

    public AAAAround<T> Setup(String name, ThrowingConsumer<? super T, ?> body);

    public AAAAround<T> Setup(String name, Map<String, ?> params, ThrowingConsumer<? super T, ?> body);

    /**
     * A literal null as the second argument of this three-argument form does not compile, because
     * null fits both this String overload and the Map overload just above. Cast the null to choose
     * one.
     */
    public AAAAround<T> Setup(String name, String expectedResult, ThrowingConsumer<? super T, ?> body);


    /**
     * Fullest consumer form: keyword, name, params and expected result are all attached, in that
     * order, before the body runs with the context.
     */
    public AAAAround<T> Setup(String name, Map<String, ?> params, String expectedResult, ThrowingConsumer<? super T, ?> body);

    /**
     * Lambda counterpart of the FunctionStep overload. The value the body returns comes back
     * through the executor and is cast to R with no runtime check.
     */
    public <R> R Setup(ThrowingFunction<? super T, ? extends R, ?> body);

    public <R> R Setup(String name, ThrowingFunction<? super T, ? extends R, ?> body);

    public <R> R Setup(String name, Map<String, ?> params, ThrowingFunction<? super T, ? extends R, ?> body);

    public <R> R Setup(String name, String expectedResult, ThrowingFunction<? super T, ? extends R, ?> body);

    public <R> R Setup(String name, Map<String, ?> params, String expectedResult, ThrowingFunction<? super T, ? extends R, ?> body);

    /**
     * Declares a step that has only descriptive attributes and no work of its own. The
     * implementation gives it an empty runnable body, so no context is used.
     */
    public AAAAround<T> Setup(String name);

    /**
     * Name plus params, still with no body. The map is forwarded as the PARAMS attribute exactly
     * as received.
     */
    public AAAAround<T> Setup(String name, Map<String, ?> params);

    public AAAAround<T> Setup(String name, String expectedResult);

    /**
     * Descriptive-only step carrying every optional attribute. It chains like the other no-value
     * forms.
     */
    public AAAAround<T> Setup(String name, Map<String, ?> params, String expectedResult);

    // ---------------------------------------- Teardown ----------------------------------------

    public AAAAround<T> Teardown(RunnableStep step);

    /**
     * The Teardown overloads mirror the Setup ones one for one. In Of, the only difference is that
     * the keyword comes from AAAKeywords.teardown().
     */
    public AAAAround<T> Teardown(String name, RunnableStep step);

    public <R> R Teardown(SupplierStep<? extends R> step);

    public <R> R Teardown(String name, SupplierStep<? extends R> step);

    public AAAAround<T> Teardown(ConsumerStep<? super T> step);

    public AAAAround<T> Teardown(String name, ConsumerStep<? super T> step);

    public <R> R Teardown(FunctionStep<? super T, ? extends R> step);

    public <R> R Teardown(String name, FunctionStep<? super T, ? extends R> step);

    public AAAAround<T> Teardown(ThrowingConsumer<? super T, ?> body);

    public AAAAround<T> Teardown(String name, ThrowingConsumer<? super T, ?> body);

    public AAAAround<T> Teardown(String name, Map<String, ?> params, ThrowingConsumer<? super T, ?> body);

    public AAAAround<T> Teardown(String name, String expectedResult, ThrowingConsumer<? super T, ?> body);


    public AAAAround<T> Teardown(String name, Map<String, ?> params, String expectedResult, ThrowingConsumer<? super T, ?> body);

    public <R> R Teardown(ThrowingFunction<? super T, ? extends R, ?> body);

    public <R> R Teardown(String name, ThrowingFunction<? super T, ? extends R, ?> body);

    public <R> R Teardown(String name, Map<String, ?> params, ThrowingFunction<? super T, ? extends R, ?> body);

    public <R> R Teardown(String name, String expectedResult, ThrowingFunction<? super T, ? extends R, ?> body);

    public <R> R Teardown(String name, Map<String, ?> params, String expectedResult, ThrowingFunction<? super T, ? extends R, ?> body);

    public AAAAround<T> Teardown(String name);

    public AAAAround<T> Teardown(String name, Map<String, ?> params);

    public AAAAround<T> Teardown(String name, String expectedResult);

    /**
     * Nothing in this contract makes teardown steps run later than others. Every keyword method
     * runs its step at the moment it is called.
     */
    public AAAAround<T> Teardown(String name, Map<String, ?> params, String expectedResult);

    // ---------------------------------------- Arrange ----------------------------------------

    public AAAAround<T> Arrange(RunnableStep step);

    /**
     * The Arrange overloads mirror Setup, with AAAKeywords.arrange() as the keyword in the
     * implementation.
     */
    public AAAAround<T> Arrange(String name, RunnableStep step);

    public <R> R Arrange(SupplierStep<? extends R> step);

    public <R> R Arrange(String name, SupplierStep<? extends R> step);

    public AAAAround<T> Arrange(ConsumerStep<? super T> step);

    public AAAAround<T> Arrange(String name, ConsumerStep<? super T> step);

    public <R> R Arrange(FunctionStep<? super T, ? extends R> step);

    public <R> R Arrange(String name, FunctionStep<? super T, ? extends R> step);

    public AAAAround<T> Arrange(ThrowingConsumer<? super T, ?> body);

    public AAAAround<T> Arrange(String name, ThrowingConsumer<? super T, ?> body);

    public AAAAround<T> Arrange(String name, Map<String, ?> params, ThrowingConsumer<? super T, ?> body);

    public AAAAround<T> Arrange(String name, String expectedResult, ThrowingConsumer<? super T, ?> body);


    public AAAAround<T> Arrange(String name, Map<String, ?> params, String expectedResult, ThrowingConsumer<? super T, ?> body);

    public <R> R Arrange(ThrowingFunction<? super T, ? extends R, ?> body);

    public <R> R Arrange(String name, ThrowingFunction<? super T, ? extends R, ?> body);

    public <R> R Arrange(String name, Map<String, ?> params, ThrowingFunction<? super T, ? extends R, ?> body);

    public <R> R Arrange(String name, String expectedResult, ThrowingFunction<? super T, ? extends R, ?> body);

    public <R> R Arrange(String name, Map<String, ?> params, String expectedResult, ThrowingFunction<? super T, ? extends R, ?> body);

    public AAAAround<T> Arrange(String name);

    public AAAAround<T> Arrange(String name, Map<String, ?> params);

    public AAAAround<T> Arrange(String name, String expectedResult);

    public AAAAround<T> Arrange(String name, Map<String, ?> params, String expectedResult);

    // ------------------------------------------ Act ------------------------------------------

    public AAAAround<T> Act(RunnableStep step);

    /**
     * The Act overloads mirror Setup. The value-returning forms are the usual way to capture the
     * outcome that later Assert steps examine.
     */
    public AAAAround<T> Act(String name, RunnableStep step);

    public <R> R Act(SupplierStep<? extends R> step);

    public <R> R Act(String name, SupplierStep<? extends R> step);

    public AAAAround<T> Act(ConsumerStep<? super T> step);

    public AAAAround<T> Act(String name, ConsumerStep<? super T> step);

    public <R> R Act(FunctionStep<? super T, ? extends R> step);

    public <R> R Act(String name, FunctionStep<? super T, ? extends R> step);

    public AAAAround<T> Act(ThrowingConsumer<? super T, ?> body);

    public AAAAround<T> Act(String name, ThrowingConsumer<? super T, ?> body);

    public AAAAround<T> Act(String name, Map<String, ?> params, ThrowingConsumer<? super T, ?> body);

    public AAAAround<T> Act(String name, String expectedResult, ThrowingConsumer<? super T, ?> body);


    public AAAAround<T> Act(String name, Map<String, ?> params, String expectedResult, ThrowingConsumer<? super T, ?> body);

    public <R> R Act(ThrowingFunction<? super T, ? extends R, ?> body);

    public <R> R Act(String name, ThrowingFunction<? super T, ? extends R, ?> body);

    public <R> R Act(String name, Map<String, ?> params, ThrowingFunction<? super T, ? extends R, ?> body);

    public <R> R Act(String name, String expectedResult, ThrowingFunction<? super T, ? extends R, ?> body);

    public <R> R Act(String name, Map<String, ?> params, String expectedResult, ThrowingFunction<? super T, ? extends R, ?> body);

    public AAAAround<T> Act(String name);

    public AAAAround<T> Act(String name, Map<String, ?> params);

    public AAAAround<T> Act(String name, String expectedResult);

    public AAAAround<T> Act(String name, Map<String, ?> params, String expectedResult);

    // --------------------------------------- Assert ----------------------------------------

    public AAAAround<T> Assert(RunnableStep step);

    /**
     * The Assert overloads mirror Setup. Their keyword comes from AAAKeywords._assert(), since
     * Java reserves assert and no method can carry that exact name.
     */
    public AAAAround<T> Assert(String name, RunnableStep step);

    public <R> R Assert(SupplierStep<? extends R> step);

    public <R> R Assert(String name, SupplierStep<? extends R> step);

    public AAAAround<T> Assert(ConsumerStep<? super T> step);

    public AAAAround<T> Assert(String name, ConsumerStep<? super T> step);

    public <R> R Assert(FunctionStep<? super T, ? extends R> step);

    public <R> R Assert(String name, FunctionStep<? super T, ? extends R> step);

    public AAAAround<T> Assert(ThrowingConsumer<? super T, ?> body);

    public AAAAround<T> Assert(String name, ThrowingConsumer<? super T, ?> body);

    public AAAAround<T> Assert(String name, Map<String, ?> params, ThrowingConsumer<? super T, ?> body);

    public AAAAround<T> Assert(String name, String expectedResult, ThrowingConsumer<? super T, ?> body);


    public AAAAround<T> Assert(String name, Map<String, ?> params, String expectedResult, ThrowingConsumer<? super T, ?> body);

    public <R> R Assert(ThrowingFunction<? super T, ? extends R, ?> body);

    public <R> R Assert(String name, ThrowingFunction<? super T, ? extends R, ?> body);

    public <R> R Assert(String name, Map<String, ?> params, ThrowingFunction<? super T, ? extends R, ?> body);

    public <R> R Assert(String name, String expectedResult, ThrowingFunction<? super T, ? extends R, ?> body);

    public <R> R Assert(String name, Map<String, ?> params, String expectedResult, ThrowingFunction<? super T, ? extends R, ?> body);

    public AAAAround<T> Assert(String name);

    public AAAAround<T> Assert(String name, Map<String, ?> params);

    public AAAAround<T> Assert(String name, String expectedResult);

    public AAAAround<T> Assert(String name, Map<String, ?> params, String expectedResult);


    /**
     * Default implementation. It holds one executor and one context for its whole life and builds
     * or tags steps on each call, so a single instance can serve a whole test. Each keyword call
     * hands its step to the executor before returning.
     */
    public static class Of<T> implements AAAAround<T> {
        /**
         * Runs every step. It is never null, because the constructor rejects null, and it is never
         * reassigned.
         */
        private final StepExecutor executor;
        /**
         * Value given to every consumer and function step. The constructor does not check it, so
         * it may be null, and it is never replaced, so all steps see the same reference.
         */
        private final T context;

        /**
         * Fails fast with a NullPointerException on a null executor, so the mistake shows at
         * construction rather than on the first keyword call. A null context is accepted and
         * passed to steps as is.
         */
        public Of(StepExecutor executor, T context) {
            if (executor == null) {
                throw new NullPointerException("executor arg is null");
            }
            this.executor = executor;
            this.context = context;
        }

        // +++++++++++++++++++++++++++++++++++++++++ Setup +++++++++++++++++++++++++++++++++++++++++

        @Override
        public AAAAround<T> Setup(RunnableStep step) {
            // Tags the caller's step with the setup keyword via with(...) and runs it with no
            // context, since a RunnableStep takes none.
            executor.execute(step.with(
                    StepAttribute.KEYWORD, AAAKeywords.setup()
            ));
            // Returning Of.this rather than a new object keeps the same executor and context for
            // the next chained call.
            return Of.this;
        }

        /**
         * Like the previous overload, with the NAME pair added after KEYWORD in the alternating
         * key/value arguments given to with(...).
         */
        @Override
        public AAAAround<T> Setup(String name, RunnableStep step) {
            executor.execute(step.with(
                    StepAttribute.KEYWORD, AAAKeywords.setup(),
                    StepAttribute.NAME, name
            ));
            return Of.this;
        }

        /**
         * No cast is written here, unlike the ThrowingFunction overloads, because the SupplierStep
         * parameter already carries R. For example, a step supplying 42 makes this return 42 to an
         * Integer variable.
         */
        @Override
        public <R> R Setup(SupplierStep<? extends R> step) {
            return executor.execute(step.with(
                    StepAttribute.KEYWORD, AAAKeywords.setup()
            ));
        }

        /**
         * Differs from the unnamed supplier form only by the NAME pair. The returned value still
         * comes straight from the executor.
         */
        @Override
        public <R> R Setup(String name, SupplierStep<? extends R> step) {
            return executor.execute(step.with(
                    StepAttribute.KEYWORD, AAAKeywords.setup(),
                    StepAttribute.NAME, name
            ));
        }

        /**
         * Passes the stored context as the second argument to execute, which is how consumer steps
         * see the shared value. If the context is null, the step receives null.
         */
        @Override
        public AAAAround<T> Setup(ConsumerStep<? super T> step) {
            executor.execute(step.with(
                    StepAttribute.KEYWORD, AAAKeywords.setup()
            ), context);
            // The consumer's effect on the context is the only output, so the chaining object is
            // returned.
            return Of.this;
        }

        /**
         * Named consumer form. KEYWORD is listed before NAME, and the context is passed as the
         * second argument to execute just as in the unnamed form.
         */
        @Override
        public AAAAround<T> Setup(String name, ConsumerStep<? super T> step) {
            executor.execute(step.with(
                    StepAttribute.KEYWORD, AAAKeywords.setup(),
                    StepAttribute.NAME, name
            ), context);
            return Of.this;
        }

        /**
         * Context goes in and the function's result comes out. With context "abc" and a step
         * returning its length, Setup would return 3.
         */
        @Override
        public <R> R Setup(FunctionStep<? super T, ? extends R> step) {
            return executor.execute(step.with(
                    StepAttribute.KEYWORD, AAAKeywords.setup()
            ), context);
        }

        /**
         * Named variant of the function form. The result is returned directly, so this call cannot
         * be followed by another chained keyword.
         */
        @Override
        public <R> R Setup(String name, FunctionStep<? super T, ? extends R> step) {
            return executor.execute(step.with(
                    StepAttribute.KEYWORD, AAAKeywords.setup(),
                    StepAttribute.NAME, name
            ), context);
        }

        /**
         * Wraps a bare consumer body in a new ConsumerStep.Of whose attributes hold only the
         * keyword, then runs it with the context. No caller-built step is involved.
         */
        @Override
        public AAAAround<T> Setup(ThrowingConsumer<? super T, ?> body) {
            executor.execute(new ConsumerStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, AAAKeywords.setup()
                    ),
                    body
            ), context);
            return Of.this;
        }

        /**
         * Same wrapping, with NAME added to the attributes built by StepAttributes.Of.
         */
        @Override
        public AAAAround<T> Setup(String name, ThrowingConsumer<? super T, ?> body) {
            executor.execute(new ConsumerStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, AAAKeywords.setup(),
                            StepAttribute.NAME, name
                    ),
                    body
            ), context);
            return Of.this;
        }

        /**
         * The params map goes to StepAttributes.Of as the value paired with PARAMS. This method
         * does not check it, so a null or empty map reaches the attributes unchanged.
         */
        @Override
        public AAAAround<T> Setup(String name, Map<String, ?> params, ThrowingConsumer<? super T, ?> body) {
            executor.execute(new ConsumerStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, AAAKeywords.setup(),
                            StepAttribute.NAME, name,
                            StepAttribute.PARAMS, params
                    ),
                    body
            ), context);
            return Of.this;
        }

        /**
         * Puts the expected-result text next to the name as an attribute. This method never
         * compares it with anything; the body alone decides what happens.
         */
        @Override
        public AAAAround<T> Setup(String name, String expectedResult, ThrowingConsumer<? super T, ?> body) {
            executor.execute(new ConsumerStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, AAAKeywords.setup(),
                            StepAttribute.NAME, name,
                            StepAttribute.EXPECTED_RESULT, expectedResult
                    ),
                    body
            ), context);

            return Of.this;
        }

        /**
         * All four attributes in the fixed order KEYWORD, NAME, PARAMS, EXPECTED_RESULT, followed
         * by the body that receives the context.
         */
        @Override
        public AAAAround<T> Setup(String name, Map<String, ?> params, String expectedResult, ThrowingConsumer<? super T, ?> body) {
            executor.execute(new ConsumerStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, AAAKeywords.setup(),
                            StepAttribute.NAME, name,
                            StepAttribute.PARAMS, params,
                            StepAttribute.EXPECTED_RESULT, expectedResult
                    ),
                    body
            ), context);
            return Of.this;
        }

        /**
         * The raw FunctionStep.Of leaves execute's result untyped, so it is cast to R. Because of
         * erasure the cast is unchecked: a mismatch, such as a String result assigned to an
         * Integer variable, fails with a ClassCastException at the caller, not here.
         */
        @Override
        public <R> R Setup(ThrowingFunction<? super T, ? extends R, ?> body) {
            return (R) executor.execute(new FunctionStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, AAAKeywords.setup()
                    ),
                    body
            ), context);
        }

        /**
         * Named lambda-function form. The same unchecked cast applies to whatever the body
         * returns.
         */
        @Override
        public <R> R Setup(String name, ThrowingFunction<? super T, ? extends R, ?> body) {
            return (R) executor.execute(new FunctionStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, AAAKeywords.setup(),
                            StepAttribute.NAME, name
                    ),
                    body
            ), context);
        }

        /**
         * Adds PARAMS to the named function form. The body still receives only the context, not
         * the params map.
         */
        @Override
        public <R> R Setup(String name, Map<String, ?> params, ThrowingFunction<? super T, ? extends R, ?> body) {
            return (R) executor.execute(new FunctionStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, AAAKeywords.setup(),
                            StepAttribute.NAME, name,
                            StepAttribute.PARAMS, params
                    ),
                    body
            ), context);
        }

        /**
         * Function body with name and expected result. The returned value comes back as is and is
         * not compared against expectedResult in this code.
         */
        @Override
        public <R> R Setup(String name, String expectedResult, ThrowingFunction<? super T, ? extends R, ?> body) {
            return (R) executor.execute(new FunctionStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, AAAKeywords.setup(),
                            StepAttribute.NAME, name,
                            StepAttribute.EXPECTED_RESULT, expectedResult
                    ),
                    body
            ), context);
        }

        /**
         * Fullest function form, with all attributes attached. The body's result is cast to R and
         * returned.
         */
        @Override
        public <R> R Setup(String name, Map<String, ?> params, String expectedResult, ThrowingFunction<? super T, ? extends R, ?> body) {
            return (R) executor.execute(new FunctionStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, AAAKeywords.setup(),
                            StepAttribute.NAME, name,
                            StepAttribute.PARAMS, params,
                            StepAttribute.EXPECTED_RESULT, expectedResult
                    ),
                    body
            ), context);
        }

        /**
         * Builds a runnable step whose body is RunnableStep.emptyBody(), so running it does no
         * work of its own beyond what the executor does for any step carrying these attributes.
         */
        @Override
        public AAAAround<T> Setup(String name) {
            executor.execute(new RunnableStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, AAAKeywords.setup(),
                            StepAttribute.NAME, name
                    ),
                    RunnableStep.emptyBody()
            ));
            return Of.this;
        }

        /**
         * Empty-body step with name and params. The context is not passed, because a runnable step
         * takes none.
         */
        @Override
        public AAAAround<T> Setup(String name, Map<String, ?> params) {
            executor.execute(new RunnableStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, AAAKeywords.setup(),
                            StepAttribute.NAME, name,
                            StepAttribute.PARAMS, params
                    ),
                    RunnableStep.emptyBody()
            ));
            return Of.this;
        }

        /**
         * Empty-body step with name and expected result, chaining afterwards.
         */
        @Override
        public AAAAround<T> Setup(String name, String expectedResult) {
            executor.execute(new RunnableStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, AAAKeywords.setup(),
                            StepAttribute.NAME, name,
                            StepAttribute.EXPECTED_RESULT, expectedResult
                    ),
                    RunnableStep.emptyBody()
            ));
            return Of.this;
        }

        /**
         * Empty-body step carrying every optional attribute. It returns the same instance for
         * chaining.
         */
        @Override
        public AAAAround<T> Setup(String name, Map<String, ?> params, String expectedResult) {
            executor.execute(new RunnableStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, AAAKeywords.setup(),
                            StepAttribute.NAME, name,
                            StepAttribute.PARAMS, params,
                            StepAttribute.EXPECTED_RESULT, expectedResult
                    ),
                    RunnableStep.emptyBody()
            ));
            return Of.this;
        }

        // +++++++++++++++++++++++++++++++++++++++++ Teardown ++++++++++++++++++++++++++++++++++++++++

        @Override
        public AAAAround<T> Teardown(RunnableStep step) {
            // Same tagging as Setup(RunnableStep), with the keyword from AAAKeywords.teardown().
            // The step runs now, at the point of the call.
            executor.execute(step.with(
                    StepAttribute.KEYWORD, AAAKeywords.teardown()
            ));
            return Of.this;
        }

        /**
         * Named runnable teardown. NAME follows KEYWORD in the pairs given to with(...).
         */
        @Override
        public AAAAround<T> Teardown(String name, RunnableStep step) {
            executor.execute(step.with(
                    StepAttribute.KEYWORD, AAAKeywords.teardown(),
                    StepAttribute.NAME, name
            ));
            return Of.this;
        }

        /**
         * Supplier teardown. The executor's result is returned, so the chain ends here.
         */
        @Override
        public <R> R Teardown(SupplierStep<? extends R> step) {
            return executor.execute(step.with(
                    StepAttribute.KEYWORD, AAAKeywords.teardown()
            ));
        }

        /**
         * Named supplier teardown, returning the supplied value.
         */
        @Override
        public <R> R Teardown(String name, SupplierStep<? extends R> step) {
            return executor.execute(step.with(
                    StepAttribute.KEYWORD, AAAKeywords.teardown(),
                    StepAttribute.NAME, name
            ));
        }

        /**
         * Consumer teardown receives the shared context, for example to release something stored
         * in it.
         */
        @Override
        public AAAAround<T> Teardown(ConsumerStep<? super T> step) {
            executor.execute(step.with(
                    StepAttribute.KEYWORD, AAAKeywords.teardown()
            ), context);
            return Of.this;
        }

        /**
         * Named consumer teardown, run with the context and then chained.
         */
        @Override
        public AAAAround<T> Teardown(String name, ConsumerStep<? super T> step) {
            executor.execute(step.with(
                    StepAttribute.KEYWORD, AAAKeywords.teardown(),
                    StepAttribute.NAME, name
            ), context);
            return Of.this;
        }

        /**
         * Function teardown. The context goes in and the result comes back to the caller.
         */
        @Override
        public <R> R Teardown(FunctionStep<? super T, ? extends R> step) {
            return executor.execute(step.with(
                    StepAttribute.KEYWORD, AAAKeywords.teardown()
            ), context);
        }

        /**
         * Named function teardown, returning the executor's result.
         */
        @Override
        public <R> R Teardown(String name, FunctionStep<? super T, ? extends R> step) {
            return executor.execute(step.with(
                    StepAttribute.KEYWORD, AAAKeywords.teardown(),
                    StepAttribute.NAME, name
            ), context);
        }

        /**
         * Wraps a bare body in a ConsumerStep.Of tagged only with the teardown keyword and runs it
         * with the context.
         */
        @Override
        public AAAAround<T> Teardown(ThrowingConsumer<? super T, ?> body) {
            executor.execute(new ConsumerStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, AAAKeywords.teardown()
                    ),
                    body
            ), context);
            return Of.this;
        }

        /**
         * Same wrapping, adding NAME.
         */
        @Override
        public AAAAround<T> Teardown(String name, ThrowingConsumer<? super T, ?> body) {
            executor.execute(new ConsumerStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, AAAKeywords.teardown(),
                            StepAttribute.NAME, name
                    ),
                    body
            ), context);
            return Of.this;
        }

        /**
         * Teardown body with name and params attributes. The map is forwarded as given.
         */
        @Override
        public AAAAround<T> Teardown(String name, Map<String, ?> params, ThrowingConsumer<? super T, ?> body) {
            executor.execute(new ConsumerStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, AAAKeywords.teardown(),
                            StepAttribute.NAME, name,
                            StepAttribute.PARAMS, params
                    ),
                    body
            ), context);
            return Of.this;
        }

        /**
         * Teardown body with name and expected-result text, which is only attached as an
         * attribute.
         */
        @Override
        public AAAAround<T> Teardown(String name, String expectedResult, ThrowingConsumer<? super T, ?> body) {
            executor.execute(new ConsumerStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, AAAKeywords.teardown(),
                            StepAttribute.NAME, name,
                            StepAttribute.EXPECTED_RESULT, expectedResult
                    ),
                    body
            ), context);
            return Of.this;
        }

        /**
         * Teardown body with all four attributes in the usual order.
         */
        @Override
        public AAAAround<T> Teardown(String name, Map<String, ?> params, String expectedResult, ThrowingConsumer<? super T, ?> body) {
            executor.execute(new ConsumerStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, AAAKeywords.teardown(),
                            StepAttribute.NAME, name,
                            StepAttribute.PARAMS, params,
                            StepAttribute.EXPECTED_RESULT, expectedResult
                    ),
                    body
            ), context);
            return Of.this;
        }

        /**
         * Function body for teardown. The result is cast to R without a runtime check, so a wrong
         * target type fails at the caller.
         */
        @Override
        public <R> R Teardown(ThrowingFunction<? super T, ? extends R, ?> body) {
            return (R) executor.execute(new FunctionStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, AAAKeywords.teardown()
                    ),
                    body
            ), context);
        }

        /**
         * Named teardown function body, with the same unchecked cast.
         */
        @Override
        public <R> R Teardown(String name, ThrowingFunction<? super T, ? extends R, ?> body) {
            return (R) executor.execute(new FunctionStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, AAAKeywords.teardown(),
                            StepAttribute.NAME, name
                    ),
                    body
            ), context);
        }

        /**
         * Teardown function body with params. The body sees only the context.
         */
        @Override
        public <R> R Teardown(String name, Map<String, ?> params, ThrowingFunction<? super T, ? extends R, ?> body) {
            return (R) executor.execute(new FunctionStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, AAAKeywords.teardown(),
                            StepAttribute.NAME, name,
                            StepAttribute.PARAMS, params
                    ),
                    body
            ), context);
        }

        /**
         * Teardown function body with name and expected result.
         */
        @Override
        public <R> R Teardown(String name, String expectedResult, ThrowingFunction<? super T, ? extends R, ?> body) {
            return (R) executor.execute(new FunctionStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, AAAKeywords.teardown(),
                            StepAttribute.NAME, name,
                            StepAttribute.EXPECTED_RESULT, expectedResult
                    ),
                    body
            ), context);
        }

        /**
         * Fullest teardown function form.
         */
        @Override
        public <R> R Teardown(String name, Map<String, ?> params, String expectedResult, ThrowingFunction<? super T, ? extends R, ?> body) {
            return (R) executor.execute(new FunctionStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, AAAKeywords.teardown(),
                            StepAttribute.NAME, name,
                            StepAttribute.PARAMS, params,
                            StepAttribute.EXPECTED_RESULT, expectedResult
                    ),
                    body
            ), context);
        }

        /**
         * Name-only teardown built on emptyBody(). It does no work of its own and no context is
         * used.
         */
        @Override
        public AAAAround<T> Teardown(String name) {
            executor.execute(new RunnableStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, AAAKeywords.teardown(),
                            StepAttribute.NAME, name
                    ),
                    RunnableStep.emptyBody()
            ));
            return Of.this;
        }

        /**
         * Empty teardown step with name and params.
         */
        @Override
        public AAAAround<T> Teardown(String name, Map<String, ?> params) {
            executor.execute(new RunnableStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, AAAKeywords.teardown(),
                            StepAttribute.NAME, name,
                            StepAttribute.PARAMS, params
                    ),
                    RunnableStep.emptyBody()
            ));
            return Of.this;
        }

        /**
         * Empty teardown step with name and expected result.
         */
        @Override
        public AAAAround<T> Teardown(String name, String expectedResult) {
            executor.execute(new RunnableStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, AAAKeywords.teardown(),
                            StepAttribute.NAME, name,
                            StepAttribute.EXPECTED_RESULT, expectedResult
                    ),
                    RunnableStep.emptyBody()
            ));
            return Of.this;
        }

        /**
         * Empty teardown step carrying all optional attributes.
         */
        @Override
        public AAAAround<T> Teardown(String name, Map<String, ?> params, String expectedResult) {
            executor.execute(new RunnableStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, AAAKeywords.teardown(),
                            StepAttribute.NAME, name,
                            StepAttribute.PARAMS, params,
                            StepAttribute.EXPECTED_RESULT, expectedResult
                    ),
                    RunnableStep.emptyBody()
            ));
            return Of.this;
        }

        // ++++++++++++++++++++++++++++++++++ Arrange +++++++++++++++++++++++++++++++++

        @Override
        public AAAAround<T> Arrange(RunnableStep step) {
            // Arrange runnable. The step is tagged with AAAKeywords.arrange() and run without
            // context.
            executor.execute(step.with(
                    StepAttribute.KEYWORD, AAAKeywords.arrange()
            ));
            return Of.this;
        }

        /**
         * Named arrange runnable, chained.
         */
        @Override
        public AAAAround<T> Arrange(String name, RunnableStep step) {
            executor.execute(step.with(
                    StepAttribute.KEYWORD, AAAKeywords.arrange(),
                    StepAttribute.NAME, name
            ));
            return Of.this;
        }

        /**
         * Supplier arrange. A common use is building a value for later steps, which is returned
         * here instead of the chaining object.
         */
        @Override
        public <R> R Arrange(SupplierStep<? extends R> step) {
            return executor.execute(step.with(
                    StepAttribute.KEYWORD, AAAKeywords.arrange()
            ));
        }

        /**
         * Named supplier arrange, returning the supplied value.
         */
        @Override
        public <R> R Arrange(String name, SupplierStep<? extends R> step) {
            return executor.execute(step.with(
                    StepAttribute.KEYWORD, AAAKeywords.arrange(),
                    StepAttribute.NAME, name
            ));
        }

        /**
         * Consumer arrange receives the shared context, so it can prepare state held inside it.
         */
        @Override
        public AAAAround<T> Arrange(ConsumerStep<? super T> step) {
            executor.execute(step.with(
                    StepAttribute.KEYWORD, AAAKeywords.arrange()
            ), context);
            return Of.this;
        }

        /**
         * Named consumer arrange.
         */
        @Override
        public AAAAround<T> Arrange(String name, ConsumerStep<? super T> step) {
            executor.execute(step.with(
                    StepAttribute.KEYWORD, AAAKeywords.arrange(),
                    StepAttribute.NAME, name
            ), context);
            return Of.this;
        }

        /**
         * Function arrange. The result is derived from the context and returned.
         */
        @Override
        public <R> R Arrange(FunctionStep<? super T, ? extends R> step) {
            return executor.execute(step.with(
                    StepAttribute.KEYWORD, AAAKeywords.arrange()
            ), context);
        }

        /**
         * Named function arrange.
         */
        @Override
        public <R> R Arrange(String name, FunctionStep<? super T, ? extends R> step) {
            return executor.execute(step.with(
                    StepAttribute.KEYWORD, AAAKeywords.arrange(),
                    StepAttribute.NAME, name
            ), context);
        }

        /**
         * Wraps a bare arrange body in a ConsumerStep.Of and runs it with the context.
         */
        @Override
        public AAAAround<T> Arrange(ThrowingConsumer<? super T, ?> body) {
            executor.execute(new ConsumerStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, AAAKeywords.arrange()
                    ),
                    body
            ), context);
            return Of.this;
        }

        /**
         * Arrange body with NAME.
         */
        @Override
        public AAAAround<T> Arrange(String name, ThrowingConsumer<? super T, ?> body) {
            executor.execute(new ConsumerStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, AAAKeywords.arrange(),
                            StepAttribute.NAME, name
                    ),
                    body
            ), context);
            return Of.this;
        }

        /**
         * Arrange body with name and params. The params map is attached unchecked.
         */
        @Override
        public AAAAround<T> Arrange(String name, Map<String, ?> params, ThrowingConsumer<? super T, ?> body) {
            executor.execute(new ConsumerStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, AAAKeywords.arrange(),
                            StepAttribute.NAME, name,
                            StepAttribute.PARAMS, params
                    ),
                    body
            ), context);
            return Of.this;
        }

        /**
         * Arrange body with name and expected-result text.
         */
        @Override
        public AAAAround<T> Arrange(String name, String expectedResult, ThrowingConsumer<? super T, ?> body) {
            executor.execute(new ConsumerStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, AAAKeywords.arrange(),
                            StepAttribute.NAME, name,
                            StepAttribute.EXPECTED_RESULT, expectedResult
                    ),
                    body
            ), context);
            return Of.this;
        }

        /**
         * Arrange body with all four attributes.
         */
        @Override
        public AAAAround<T> Arrange(String name, Map<String, ?> params, String expectedResult, ThrowingConsumer<? super T, ?> body) {
            executor.execute(new ConsumerStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, AAAKeywords.arrange(),
                            StepAttribute.NAME, name,
                            StepAttribute.PARAMS, params,
                            StepAttribute.EXPECTED_RESULT, expectedResult
                    ),
                    body
            ), context);
            return Of.this;
        }

        /**
         * Arrange function body. The untyped result is cast to R without a runtime check.
         */
        @Override
        public <R> R Arrange(ThrowingFunction<? super T, ? extends R, ?> body) {
            return (R) executor.execute(new FunctionStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, AAAKeywords.arrange()
                    ),
                    body
            ), context);
        }

        /**
         * Named arrange function body.
         */
        @Override
        public <R> R Arrange(String name, ThrowingFunction<? super T, ? extends R, ?> body) {
            return (R) executor.execute(new FunctionStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, AAAKeywords.arrange(),
                            StepAttribute.NAME, name
                    ),
                    body
            ), context);
        }

        /**
         * Arrange function body with params.
         */
        @Override
        public <R> R Arrange(String name, Map<String, ?> params, ThrowingFunction<? super T, ? extends R, ?> body) {
            return (R) executor.execute(new FunctionStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, AAAKeywords.arrange(),
                            StepAttribute.NAME, name,
                            StepAttribute.PARAMS, params
                    ),
                    body
            ), context);
        }

        /**
         * Arrange function body with name and expected result.
         */
        @Override
        public <R> R Arrange(String name, String expectedResult, ThrowingFunction<? super T, ? extends R, ?> body) {
            return (R) executor.execute(new FunctionStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, AAAKeywords.arrange(),
                            StepAttribute.NAME, name,
                            StepAttribute.EXPECTED_RESULT, expectedResult
                    ),
                    body
            ), context);
        }

        /**
         * Fullest arrange function form.
         */
        @Override
        public <R> R Arrange(String name, Map<String, ?> params, String expectedResult, ThrowingFunction<? super T, ? extends R, ?> body) {
            return (R) executor.execute(new FunctionStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, AAAKeywords.arrange(),
                            StepAttribute.NAME, name,
                            StepAttribute.PARAMS, params,
                            StepAttribute.EXPECTED_RESULT, expectedResult
                    ),
                    body
            ), context);
        }

        /**
         * Name-only arrange step with an empty runnable body.
         */
        @Override
        public AAAAround<T> Arrange(String name) {
            executor.execute(new RunnableStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, AAAKeywords.arrange(),
                            StepAttribute.NAME, name
                    ),
                    RunnableStep.emptyBody()
            ));
            return Of.this;
        }

        /**
         * Empty arrange step with params.
         */
        @Override
        public AAAAround<T> Arrange(String name, Map<String, ?> params) {
            executor.execute(new RunnableStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, AAAKeywords.arrange(),
                            StepAttribute.NAME, name,
                            StepAttribute.PARAMS, params
                    ),
                    RunnableStep.emptyBody()
            ));
            return Of.this;
        }

        /**
         * Empty arrange step with expected result.
         */
        @Override
        public AAAAround<T> Arrange(String name, String expectedResult) {
            executor.execute(new RunnableStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, AAAKeywords.arrange(),
                            StepAttribute.NAME, name,
                            StepAttribute.EXPECTED_RESULT, expectedResult
                    ),
                    RunnableStep.emptyBody()
            ));
            return Of.this;
        }

        /**
         * Empty arrange step with every optional attribute.
         */
        @Override
        public AAAAround<T> Arrange(String name, Map<String, ?> params, String expectedResult) {
            executor.execute(new RunnableStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, AAAKeywords.arrange(),
                            StepAttribute.NAME, name,
                            StepAttribute.PARAMS, params,
                            StepAttribute.EXPECTED_RESULT, expectedResult
                    ),
                    RunnableStep.emptyBody()
            ));
            return Of.this;
        }

        // +++++++++++++++++++++++++++++++++++++ Act +++++++++++++++++++++++++++++++++++++

        @Override
        public AAAAround<T> Act(RunnableStep step) {
            // Act runnable, tagged with AAAKeywords.act() and run without context.
            executor.execute(step.with(
                    StepAttribute.KEYWORD, AAAKeywords.act()
            ));
            return Of.this;
        }

        /**
         * Named act runnable, chained.
         */
        @Override
        public AAAAround<T> Act(String name, RunnableStep step) {
            executor.execute(step.with(
                    StepAttribute.KEYWORD, AAAKeywords.act(),
                    StepAttribute.NAME, name
            ));
            return Of.this;
        }

        /**
         * Supplier act. The produced value is returned so the test can hold the outcome for
         * assertions.
         */
        @Override
        public <R> R Act(SupplierStep<? extends R> step) {
            return executor.execute(step.with(
                    StepAttribute.KEYWORD, AAAKeywords.act()
            ));
        }

        /**
         * Named supplier act.
         */
        @Override
        public <R> R Act(String name, SupplierStep<? extends R> step) {
            return executor.execute(step.with(
                    StepAttribute.KEYWORD, AAAKeywords.act(),
                    StepAttribute.NAME, name
            ));
        }

        /**
         * Consumer act, given the shared context. Its effect can only be observed through that
         * context or elsewhere, since nothing is returned.
         */
        @Override
        public AAAAround<T> Act(ConsumerStep<? super T> step) {
            executor.execute(step.with(
                    StepAttribute.KEYWORD, AAAKeywords.act()
            ), context);
            return Of.this;
        }

        /**
         * Named consumer act.
         */
        @Override
        public AAAAround<T> Act(String name, ConsumerStep<? super T> step) {
            executor.execute(step.with(
                    StepAttribute.KEYWORD, AAAKeywords.act(),
                    StepAttribute.NAME, name
            ), context);
            return Of.this;
        }

        /**
         * Function act. The result is computed from the context and returned. For example, with
         * context 5 and a step doubling its input, the call returns 10.
         */
        @Override
        public <R> R Act(FunctionStep<? super T, ? extends R> step) {
            return executor.execute(step.with(
                    StepAttribute.KEYWORD, AAAKeywords.act()
            ), context);
        }

        /**
         * Named function act.
         */
        @Override
        public <R> R Act(String name, FunctionStep<? super T, ? extends R> step) {
            return executor.execute(step.with(
                    StepAttribute.KEYWORD, AAAKeywords.act(),
                    StepAttribute.NAME, name
            ), context);
        }

        /**
         * Wraps a bare act body in a ConsumerStep.Of tagged with the act keyword.
         */
        @Override
        public AAAAround<T> Act(ThrowingConsumer<? super T, ?> body) {
            executor.execute(new ConsumerStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, AAAKeywords.act()
                    ),
                    body
            ), context);
            return Of.this;
        }

        /**
         * Act body with NAME.
         */
        @Override
        public AAAAround<T> Act(String name, ThrowingConsumer<? super T, ?> body) {
            executor.execute(new ConsumerStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, AAAKeywords.act(),
                            StepAttribute.NAME, name
                    ),
                    body
            ), context);
            return Of.this;
        }

        /**
         * Act body with name and params.
         */
        @Override
        public AAAAround<T> Act(String name, Map<String, ?> params, ThrowingConsumer<? super T, ?> body) {
            executor.execute(new ConsumerStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, AAAKeywords.act(),
                            StepAttribute.NAME, name,
                            StepAttribute.PARAMS, params
                    ),
                    body
            ), context);
            return Of.this;
        }

        /**
         * Act body with name and expected-result text.
         */
        @Override
        public AAAAround<T> Act(String name, String expectedResult, ThrowingConsumer<? super T, ?> body) {
            executor.execute(new ConsumerStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, AAAKeywords.act(),
                            StepAttribute.NAME, name,
                            StepAttribute.EXPECTED_RESULT, expectedResult
                    ),
                    body
            ), context);
            return Of.this;
        }

        /**
         * Act body with all four attributes.
         */
        @Override
        public AAAAround<T> Act(String name, Map<String, ?> params, String expectedResult, ThrowingConsumer<? super T, ?> body) {
            executor.execute(new ConsumerStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, AAAKeywords.act(),
                            StepAttribute.NAME, name,
                            StepAttribute.PARAMS, params,
                            StepAttribute.EXPECTED_RESULT, expectedResult
                    ),
                    body
            ), context);
            return Of.this;
        }

        /**
         * Act function body, with the result cast to R unchecked.
         */
        @Override
        public <R> R Act(ThrowingFunction<? super T, ? extends R, ?> body) {
            return (R) executor.execute(new FunctionStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, AAAKeywords.act()
                    ),
                    body
            ), context);
        }

        /**
         * Named act function body.
         */
        @Override
        public <R> R Act(String name, ThrowingFunction<? super T, ? extends R, ?> body) {
            return (R) executor.execute(new FunctionStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, AAAKeywords.act(),
                            StepAttribute.NAME, name
                    ),
                    body
            ), context);
        }

        /**
         * Act function body with params.
         */
        @Override
        public <R> R Act(String name, Map<String, ?> params, ThrowingFunction<? super T, ? extends R, ?> body) {
            return (R) executor.execute(new FunctionStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, AAAKeywords.act(),
                            StepAttribute.NAME, name,
                            StepAttribute.PARAMS, params
                    ),
                    body
            ), context);
        }

        /**
         * Act function body with name and expected result.
         */
        @Override
        public <R> R Act(String name, String expectedResult, ThrowingFunction<? super T, ? extends R, ?> body) {
            return (R) executor.execute(new FunctionStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, AAAKeywords.act(),
                            StepAttribute.NAME, name,
                            StepAttribute.EXPECTED_RESULT, expectedResult
                    ),
                    body
            ), context);
        }

        /**
         * Fullest act function form.
         */
        @Override
        public <R> R Act(String name, Map<String, ?> params, String expectedResult, ThrowingFunction<? super T, ? extends R, ?> body) {
            return (R) executor.execute(new FunctionStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, AAAKeywords.act(),
                            StepAttribute.NAME, name,
                            StepAttribute.PARAMS, params,
                            StepAttribute.EXPECTED_RESULT, expectedResult
                    ),
                    body
            ), context);
        }

        /**
         * Name-only act step with an empty runnable body.
         */
        @Override
        public AAAAround<T> Act(String name) {
            executor.execute(new RunnableStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, AAAKeywords.act(),
                            StepAttribute.NAME, name
                    ),
                    RunnableStep.emptyBody()
            ));
            return Of.this;
        }

        /**
         * Empty act step with params.
         */
        @Override
        public AAAAround<T> Act(String name, Map<String, ?> params) {
            executor.execute(new RunnableStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, AAAKeywords.act(),
                            StepAttribute.NAME, name,
                            StepAttribute.PARAMS, params
                    ),
                    RunnableStep.emptyBody()
            ));
            return Of.this;
        }

        /**
         * Empty act step with expected result.
         */
        @Override
        public AAAAround<T> Act(String name, String expectedResult) {
            executor.execute(new RunnableStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, AAAKeywords.act(),
                            StepAttribute.NAME, name,
                            StepAttribute.EXPECTED_RESULT, expectedResult
                    ),
                    RunnableStep.emptyBody()
            ));
            return Of.this;
        }

        /**
         * Empty act step with every optional attribute.
         */
        @Override
        public AAAAround<T> Act(String name, Map<String, ?> params, String expectedResult) {
            executor.execute(new RunnableStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, AAAKeywords.act(),
                            StepAttribute.NAME, name,
                            StepAttribute.PARAMS, params,
                            StepAttribute.EXPECTED_RESULT, expectedResult
                    ),
                    RunnableStep.emptyBody()
            ));
            return Of.this;
        }

        // +++++++++++++++++++++++++++++++++++++ Assert +++++++++++++++++++++++++++++++++++++

        @Override
        public AAAAround<T> Assert(RunnableStep step) {
            // Assert runnable, tagged with AAAKeywords._assert(). Any exception the step throws
            // propagates to the caller unless the executor handles it.
            executor.execute(step.with(
                    StepAttribute.KEYWORD, AAAKeywords._assert()
            ));
            return Of.this;
        }

        /**
         * Named assert runnable, chained.
         */
        @Override
        public AAAAround<T> Assert(String name, RunnableStep step) {
            executor.execute(step.with(
                    StepAttribute.KEYWORD, AAAKeywords._assert(),
                    StepAttribute.NAME, name
            ));
            return Of.this;
        }

        /**
         * Supplier assert, returning the supplied value instead of the chaining object.
         */
        @Override
        public <R> R Assert(SupplierStep<? extends R> step) {
            return executor.execute(step.with(
                    StepAttribute.KEYWORD, AAAKeywords._assert()
            ));
        }

        /**
         * Named supplier assert.
         */
        @Override
        public <R> R Assert(String name, SupplierStep<? extends R> step) {
            return executor.execute(step.with(
                    StepAttribute.KEYWORD, AAAKeywords._assert(),
                    StepAttribute.NAME, name
            ));
        }

        /**
         * Consumer assert, which can check the shared context directly.
         */
        @Override
        public AAAAround<T> Assert(ConsumerStep<? super T> step) {
            executor.execute(step.with(
                    StepAttribute.KEYWORD, AAAKeywords._assert()
            ), context);
            return Of.this;
        }

        /**
         * Named consumer assert.
         */
        @Override
        public AAAAround<T> Assert(String name, ConsumerStep<? super T> step) {
            executor.execute(step.with(
                    StepAttribute.KEYWORD, AAAKeywords._assert(),
                    StepAttribute.NAME, name
            ), context);
            return Of.this;
        }

        /**
         * Function assert. The result computed from the context is returned.
         */
        @Override
        public <R> R Assert(FunctionStep<? super T, ? extends R> step) {
            return executor.execute(step.with(
                    StepAttribute.KEYWORD, AAAKeywords._assert()
            ), context);
        }

        /**
         * Named function assert.
         */
        @Override
        public <R> R Assert(String name, FunctionStep<? super T, ? extends R> step) {
            return executor.execute(step.with(
                    StepAttribute.KEYWORD, AAAKeywords._assert(),
                    StepAttribute.NAME, name
            ), context);
        }

        /**
         * Wraps a bare assert body in a ConsumerStep.Of tagged with the assert keyword and runs it
         * with the context.
         */
        @Override
        public AAAAround<T> Assert(ThrowingConsumer<? super T, ?> body) {
            executor.execute(new ConsumerStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, AAAKeywords._assert()
                    ),
                    body
            ), context);
            return Of.this;
        }

        /**
         * Assert body with NAME.
         */
        @Override
        public AAAAround<T> Assert(String name, ThrowingConsumer<? super T, ?> body) {
            executor.execute(new ConsumerStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, AAAKeywords._assert(),
                            StepAttribute.NAME, name
                    ),
                    body
            ), context);
            return Of.this;
        }

        /**
         * Assert body with name and params.
         */
        @Override
        public AAAAround<T> Assert(String name, Map<String, ?> params, ThrowingConsumer<? super T, ?> body) {
            executor.execute(new ConsumerStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, AAAKeywords._assert(),
                            StepAttribute.NAME, name,
                            StepAttribute.PARAMS, params
                    ),
                    body
            ), context);
            return Of.this;
        }

        /**
         * Assert body with expected-result text. The text is only attached as an attribute, and
         * the check is whatever the body does.
         */
        @Override
        public AAAAround<T> Assert(String name, String expectedResult, ThrowingConsumer<? super T, ?> body) {
            executor.execute(new ConsumerStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, AAAKeywords._assert(),
                            StepAttribute.NAME, name,
                            StepAttribute.EXPECTED_RESULT, expectedResult
                    ),
                    body
            ), context);
            return Of.this;
        }

        /**
         * Assert body with all four attributes.
         */
        @Override
        public AAAAround<T> Assert(String name, Map<String, ?> params, String expectedResult, ThrowingConsumer<? super T, ?> body) {
            executor.execute(new ConsumerStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, AAAKeywords._assert(),
                            StepAttribute.NAME, name,
                            StepAttribute.PARAMS, params,
                            StepAttribute.EXPECTED_RESULT, expectedResult
                    ),
                    body
            ), context);
            return Of.this;
        }

        /**
         * Assert function body, with the result cast to R unchecked.
         */
        @Override
        public <R> R Assert(ThrowingFunction<? super T, ? extends R, ?> body) {
            return (R) executor.execute(new FunctionStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, AAAKeywords._assert()
                    ),
                    body
            ), context);
        }

        /**
         * Named assert function body.
         */
        @Override
        public <R> R Assert(String name, ThrowingFunction<? super T, ? extends R, ?> body) {
            return (R) executor.execute(new FunctionStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, AAAKeywords._assert(),
                            StepAttribute.NAME, name
                    ),
                    body
            ), context);
        }

        /**
         * Assert function body with params.
         */
        @Override
        public <R> R Assert(String name, Map<String, ?> params, ThrowingFunction<? super T, ? extends R, ?> body) {
            return (R) executor.execute(new FunctionStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, AAAKeywords._assert(),
                            StepAttribute.NAME, name,
                            StepAttribute.PARAMS, params
                    ),
                    body
            ), context);
        }

        /**
         * Assert function body with name and expected result.
         */
        @Override
        public <R> R Assert(String name, String expectedResult, ThrowingFunction<? super T, ? extends R, ?> body) {
            return (R) executor.execute(new FunctionStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, AAAKeywords._assert(),
                            StepAttribute.NAME, name,
                            StepAttribute.EXPECTED_RESULT, expectedResult
                    ),
                    body
            ), context);
        }

        /**
         * Fullest assert function form.
         */
        @Override
        public <R> R Assert(String name, Map<String, ?> params, String expectedResult, ThrowingFunction<? super T, ? extends R, ?> body) {
            return (R) executor.execute(new FunctionStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, AAAKeywords._assert(),
                            StepAttribute.NAME, name,
                            StepAttribute.PARAMS, params,
                            StepAttribute.EXPECTED_RESULT, expectedResult
                    ),
                    body
            ), context);
        }

        /**
         * Name-only assert step with an empty runnable body, so it checks nothing itself.
         */
        @Override
        public AAAAround<T> Assert(String name) {
            executor.execute(new RunnableStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, AAAKeywords._assert(),
                            StepAttribute.NAME, name
                    ),
                    RunnableStep.emptyBody()
            ));
            return Of.this;
        }

        /**
         * Empty assert step with params.
         */
        @Override
        public AAAAround<T> Assert(String name, Map<String, ?> params) {
            executor.execute(new RunnableStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, AAAKeywords._assert(),
                            StepAttribute.NAME, name,
                            StepAttribute.PARAMS, params
                    ),
                    RunnableStep.emptyBody()
            ));
            return Of.this;
        }

        /**
         * Empty assert step with expected result.
         */
        @Override
        public AAAAround<T> Assert(String name, String expectedResult) {
            executor.execute(new RunnableStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, AAAKeywords._assert(),
                            StepAttribute.NAME, name,
                            StepAttribute.EXPECTED_RESULT, expectedResult
                    ),
                    RunnableStep.emptyBody()
            ));
            return Of.this;
        }

        /**
         * Empty assert step with every optional attribute. It returns the same instance, like
         * every other no-value overload in this class.
         */
        @Override
        public AAAAround<T> Assert(String name, Map<String, ?> params, String expectedResult) {
            executor.execute(new RunnableStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, AAAKeywords._assert(),
                            StepAttribute.NAME, name,
                            StepAttribute.PARAMS, params,
                            StepAttribute.EXPECTED_RESULT, expectedResult
                    ),
                    RunnableStep.emptyBody()
            ));
            return Of.this;
        }
    }
}
