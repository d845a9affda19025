/*
 * Offers Gherkin-tagged test steps as a fluent chain. Each call builds a step, or tags one it is
 * given, with a keyword from GherkinKeywords and any name, params or expected result passed, then
 * runs it at once through the StepExecutor held by Of. Consumer and function steps also receive
 * the context held by Of; runnable and supplier steps run without it. Calls that return the chain
 * return the same Of instance, so one chain shares one executor and one context. Calls that return
 * R hand back the step's result instead. Nothing tracks which keywords came before, so any order
 * of keywords is accepted.
 */
package org.zenvovio;

import java.util.Map;

import org.zenvovio.attribute.StepAttribute;
import org.zenvovio.attribute.StepAttributes;
import org.zenvovio.executor.StepExecutor;
import org.zenvovio.extension.GherkinKeywords;
import org.zenvovio.step.executable.ConsumerStep;
import org.zenvovio.step.executable.FunctionStep;
import org.zenvovio.step.executable.RunnableStep;
import org.zenvovio.step.executable.SupplierStep;
import org.zenvovio.util.function.ThrowingConsumer;
import org.zenvovio.util.function.ThrowingFunction;

/**
 * Fluent test steps tagged with Gherkin keywords: Background, Conclusion, Given, When, Then, And and
 * But. It mirrors {@code AAAAround} overload for overload: every method runs its step at once
 * through an executor. Overloads that return GherkinAround<T> allow chaining; those that return R
 * end the chain and hand back the step's result. T is the type of the context given to consumer and
 * function steps.
 */
public interface GherkinAround<T> {

    // ------------------------------------ Background ------------------------------------

    public GherkinAround<T> Background(RunnableStep step);

    /**
     * Like the single-argument form, but NAME is handed to with alongside KEYWORD, so the name
     * given in this call is attached to the step before it runs.
     */
    public GherkinAround<T> Background(String name, RunnableStep step);

    /**
     * Supplier steps run without the chain's context. Their value is returned, so this call ends
     * the chain, and R is inferred from the assignment target: for example, Integer when the
     * result goes into an int, or Object when the call is a bare statement and the value is
     * dropped.
     */
    public <R> R Background(SupplierStep<? extends R> step);

    /**
     * Adds the given name to a supplier step. The return value is still the supplier's own result,
     * not the chain.
     */
    public <R> R Background(String name, SupplierStep<? extends R> step);

    /**
     * The wildcard ? super T lets a step written for a wider type run here, for instance a
     * ConsumerStep<CharSequence> on a chain whose context is a StringBuilder. The chain continues
     * afterwards.
     */
    public GherkinAround<T> Background(ConsumerStep<? super T> step);

    /**
     * Named variant of the consumer-step overload. The context is still passed, and the chain is
     * returned for further calls.
     */
    public GherkinAround<T> Background(String name, ConsumerStep<? super T> step);

    /**
     * Takes the context and returns the step's result, which makes it a natural last call of a
     * chain. The ? extends R bound lets a step producing Integer be read as Number.
     */
    public <R> R Background(FunctionStep<? super T, ? extends R> step);

    /**
     * Named variant of the function-step overload, ending the chain with the function's result.
     */
    public <R> R Background(String name, FunctionStep<? super T, ? extends R> step);

    /**
     * For a bare lambda rather than a built step: the body is wrapped in a new consumer step that
     * carries only the keyword, then run against the context.
     */
    public GherkinAround<T> Background(ThrowingConsumer<? super T, ?> body);

    /**
     * Lambda consumer with a name, so KEYWORD and NAME are the step's only attributes.
     */
    public GherkinAround<T> Background(String name, ThrowingConsumer<? super T, ?> body);

    /**
     * Lambda consumer whose step also carries the params map under PARAMS.
     */
    public GherkinAround<T> Background(String name, Map<String, ?> params, ThrowingConsumer<? super T, ?> body);

    /**
     * Lambda consumer whose step also carries the expected-result text under EXPECTED_RESULT.
     */
    public GherkinAround<T> Background(String name, String expectedResult, ThrowingConsumer<? super T, ?> body);

    /**
     * Lambda consumer with all four attributes: keyword, name, params and expected result.
     */
    public GherkinAround<T> Background(String name, Map<String, ?> params, String expectedResult, ThrowingConsumer<? super T, ?> body);

    /**
     * For a bare lambda that computes a value from the context. The value is returned as R, and
     * the chain ends.
     */
    public <R> R Background(ThrowingFunction<? super T, ? extends R, ?> body);

    /**
     * Named lambda function that returns whatever the lambda computed from the context.
     */
    public <R> R Background(String name, ThrowingFunction<? super T, ? extends R, ?> body);

    /**
     * Lambda function with params attached under PARAMS; the lambda's value is still what comes
     * back.
     */
    public <R> R Background(String name, Map<String, ?> params, ThrowingFunction<? super T, ? extends R, ?> body);

    /**
     * Lambda function with an expected result attached. This class does not compare that text with
     * the returned value; it only stores it among the attributes.
     */
    public <R> R Background(String name, String expectedResult, ThrowingFunction<? super T, ? extends R, ?> body);

    /**
     * Lambda function carrying keyword, name, params and expected result, returning the body's
     * value.
     */
    public <R> R Background(String name, Map<String, ?> params, String expectedResult, ThrowingFunction<? super T, ? extends R, ?> body);

    /**
     * Runs a step with no caller code at all: only the keyword and name are set, and the chain
     * continues.
     */
    public GherkinAround<T> Background(String name);

    /**
     * Code-free step that also carries params.
     */
    public GherkinAround<T> Background(String name, Map<String, ?> params);

    /**
     * Code-free step that also carries an expected-result text.
     */
    public GherkinAround<T> Background(String name, String expectedResult);

    /**
     * Code-free step with name, params and expected result, returning the chain.
     */
    public GherkinAround<T> Background(String name, Map<String, ?> params, String expectedResult);

    // ------------------------------------ Conclusion ------------------------------------

    public GherkinAround<T> Conclusion(RunnableStep step);

    public GherkinAround<T> Conclusion(String name, RunnableStep step);

    /**
     * Same overload set as Background, under the Conclusion keyword. A supplier step here still
     * returns its value, so it ends the chain.
     */
    public <R> R Conclusion(SupplierStep<? extends R> step);

    public <R> R Conclusion(String name, SupplierStep<? extends R> step);

    public GherkinAround<T> Conclusion(ConsumerStep<? super T> step);

    public GherkinAround<T> Conclusion(String name, ConsumerStep<? super T> step);

    /**
     * A function step as the final Conclusion hands back what it computes from the context, for
     * example the length of a String context as an Integer.
     */
    public <R> R Conclusion(FunctionStep<? super T, ? extends R> step);

    public <R> R Conclusion(String name, FunctionStep<? super T, ? extends R> step);

    /**
     * For a lambda that works on the context under the Conclusion keyword. The chain continues
     * afterwards, so more steps may follow it.
     */
    public GherkinAround<T> Conclusion(ThrowingConsumer<? super T, ?> body);

    public GherkinAround<T> Conclusion(String name, ThrowingConsumer<? super T, ?> body);

    public GherkinAround<T> Conclusion(String name, Map<String, ?> params, ThrowingConsumer<? super T, ?> body);

    public GherkinAround<T> Conclusion(String name, String expectedResult, ThrowingConsumer<? super T, ?> body);

    public GherkinAround<T> Conclusion(String name, Map<String, ?> params, String expectedResult, ThrowingConsumer<? super T, ?> body);

    /**
     * Lambda function tagged Conclusion; its value, not the chain, is returned.
     */
    public <R> R Conclusion(ThrowingFunction<? super T, ? extends R, ?> body);

    public <R> R Conclusion(String name, ThrowingFunction<? super T, ? extends R, ?> body);

    public <R> R Conclusion(String name, Map<String, ?> params, ThrowingFunction<? super T, ? extends R, ?> body);

    public <R> R Conclusion(String name, String expectedResult, ThrowingFunction<? super T, ? extends R, ?> body);

    public <R> R Conclusion(String name, Map<String, ?> params, String expectedResult, ThrowingFunction<? super T, ? extends R, ?> body);

    /**
     * Ends with a named step and no code, yet still returns the chain, so nothing stops further
     * steps from being added.
     */
    public GherkinAround<T> Conclusion(String name);

    public GherkinAround<T> Conclusion(String name, Map<String, ?> params);

    public GherkinAround<T> Conclusion(String name, String expectedResult);

    public GherkinAround<T> Conclusion(String name, Map<String, ?> params, String expectedResult);

    // -------------------------------------- Given ---------------------------------------

    public GherkinAround<T> Given(RunnableStep step);

    /**
     * Tags a prebuilt runnable step with Given. The context never reaches a runnable step, even
     * when the chain holds one.
     */
    public GherkinAround<T> Given(String name, RunnableStep step);

    public <R> R Given(SupplierStep<? extends R> step);

    public <R> R Given(String name, SupplierStep<? extends R> step);

    /**
     * A Given consumer is how a chain can prepare its context, for example by appending to a
     * StringBuilder that later steps read.
     */
    public GherkinAround<T> Given(ConsumerStep<? super T> step);

    public GherkinAround<T> Given(String name, ConsumerStep<? super T> step);

    public <R> R Given(FunctionStep<? super T, ? extends R> step);

    public <R> R Given(String name, FunctionStep<? super T, ? extends R> step);

    public GherkinAround<T> Given(ThrowingConsumer<? super T, ?> body);

    public GherkinAround<T> Given(String name, ThrowingConsumer<? super T, ?> body);

    /**
     * Lambda Given with params. The map is attached under PARAMS, and the context goes to the
     * lambda.
     */
    public GherkinAround<T> Given(String name, Map<String, ?> params, ThrowingConsumer<? super T, ?> body);

    public GherkinAround<T> Given(String name, String expectedResult, ThrowingConsumer<? super T, ?> body);

    public GherkinAround<T> Given(String name, Map<String, ?> params, String expectedResult, ThrowingConsumer<? super T, ?> body);

    /**
     * Lambda function under Given. Because it returns a value, any When or Then afterwards needs
     * the chain kept in a variable, since this call does not return it.
     */
    public <R> R Given(ThrowingFunction<? super T, ? extends R, ?> body);

    public <R> R Given(String name, ThrowingFunction<? super T, ? extends R, ?> body);

    public <R> R Given(String name, Map<String, ?> params, ThrowingFunction<? super T, ? extends R, ?> body);

    public <R> R Given(String name, String expectedResult, ThrowingFunction<? super T, ? extends R, ?> body);

    public <R> R Given(String name, Map<String, ?> params, String expectedResult, ThrowingFunction<? super T, ? extends R, ?> body);

    /**
     * A Given with only a name runs no caller code, and the chain is returned for the steps that
     * follow.
     */
    public GherkinAround<T> Given(String name);

    public GherkinAround<T> Given(String name, Map<String, ?> params);

    public GherkinAround<T> Given(String name, String expectedResult);

    public GherkinAround<T> Given(String name, Map<String, ?> params, String expectedResult);

    // --------------------------------------- When ---------------------------------------

    public GherkinAround<T> When(RunnableStep step);

    public GherkinAround<T> When(String name, RunnableStep step);

    /**
     * A When supplier returns its value and ends the chain; the context is not available to it.
     */
    public <R> R When(SupplierStep<? extends R> step);

    public <R> R When(String name, SupplierStep<? extends R> step);

    public GherkinAround<T> When(ConsumerStep<? super T> step);

    public GherkinAround<T> When(String name, ConsumerStep<? super T> step);

    public <R> R When(FunctionStep<? super T, ? extends R> step);

    /**
     * Named function forms return a value rather than the chain. Example's When("it is measured",
     * String::length) ends its chain this way, yielding the receipt's length as an int.
     */
    public <R> R When(String name, FunctionStep<? super T, ? extends R> step);

    /**
     * Lambda consumer tagged When. Since every call runs before it returns, the body here runs
     * only after all earlier Given steps have finished.
     */
    public GherkinAround<T> When(ThrowingConsumer<? super T, ?> body);

    public GherkinAround<T> When(String name, ThrowingConsumer<? super T, ?> body);

    public GherkinAround<T> When(String name, Map<String, ?> params, ThrowingConsumer<? super T, ?> body);

    public GherkinAround<T> When(String name, String expectedResult, ThrowingConsumer<? super T, ?> body);

    public GherkinAround<T> When(String name, Map<String, ?> params, String expectedResult, ThrowingConsumer<? super T, ?> body);

    public <R> R When(ThrowingFunction<? super T, ? extends R, ?> body);

    public <R> R When(String name, ThrowingFunction<? super T, ? extends R, ?> body);

    public <R> R When(String name, Map<String, ?> params, ThrowingFunction<? super T, ? extends R, ?> body);

    public <R> R When(String name, String expectedResult, ThrowingFunction<? super T, ? extends R, ?> body);

    public <R> R When(String name, Map<String, ?> params, String expectedResult, ThrowingFunction<? super T, ? extends R, ?> body);

    /**
     * A When without code, run with only the keyword and name; the chain is returned.
     */
    public GherkinAround<T> When(String name);

    public GherkinAround<T> When(String name, Map<String, ?> params);

    public GherkinAround<T> When(String name, String expectedResult);

    public GherkinAround<T> When(String name, Map<String, ?> params, String expectedResult);

    // --------------------------------------- Then ---------------------------------------

    public GherkinAround<T> Then(RunnableStep step);

    public GherkinAround<T> Then(String name, RunnableStep step);

    public <R> R Then(SupplierStep<? extends R> step);

    public <R> R Then(String name, SupplierStep<? extends R> step);

    public GherkinAround<T> Then(ConsumerStep<? super T> step);

    public GherkinAround<T> Then(String name, ConsumerStep<? super T> step);

    public <R> R Then(FunctionStep<? super T, ? extends R> step);

    public <R> R Then(String name, FunctionStep<? super T, ? extends R> step);

    /**
     * A Then lambda on the context. A check that throws is wrapped in the step and handed to the
     * executor like any other body.
     */
    public GherkinAround<T> Then(ThrowingConsumer<? super T, ?> body);

    public GherkinAround<T> Then(String name, ThrowingConsumer<? super T, ?> body);

    public GherkinAround<T> Then(String name, Map<String, ?> params, ThrowingConsumer<? super T, ?> body);

    /**
     * Then with an expected text and a lambda that inspects the context. This class attaches the
     * text but leaves any check to the lambda itself.
     */
    public GherkinAround<T> Then(String name, String expectedResult, ThrowingConsumer<? super T, ?> body);

    public GherkinAround<T> Then(String name, Map<String, ?> params, String expectedResult, ThrowingConsumer<? super T, ?> body);

    /**
     * Then lambda producing a value; this ends the chain, so any later steps need a saved
     * reference to it.
     */
    public <R> R Then(ThrowingFunction<? super T, ? extends R, ?> body);

    public <R> R Then(String name, ThrowingFunction<? super T, ? extends R, ?> body);

    public <R> R Then(String name, Map<String, ?> params, ThrowingFunction<? super T, ? extends R, ?> body);

    public <R> R Then(String name, String expectedResult, ThrowingFunction<? super T, ? extends R, ?> body);

    public <R> R Then(String name, Map<String, ?> params, String expectedResult, ThrowingFunction<? super T, ? extends R, ?> body);

    /**
     * Named Then without code, running only the empty body.
     */
    public GherkinAround<T> Then(String name);

    public GherkinAround<T> Then(String name, Map<String, ?> params);

    public GherkinAround<T> Then(String name, String expectedResult);

    public GherkinAround<T> Then(String name, Map<String, ?> params, String expectedResult);

    // --------------------------------------- And ----------------------------------------

    public GherkinAround<T> And(RunnableStep step);

    public GherkinAround<T> And(String name, RunnableStep step);

    /**
     * And follows the same rules as the other keywords: supplier and function forms return a value
     * and end the chain, and the others return the chain.
     */
    public <R> R And(SupplierStep<? extends R> step);

    public <R> R And(String name, SupplierStep<? extends R> step);

    public GherkinAround<T> And(ConsumerStep<? super T> step);

    public GherkinAround<T> And(String name, ConsumerStep<? super T> step);

    public <R> R And(FunctionStep<? super T, ? extends R> step);

    public <R> R And(String name, FunctionStep<? super T, ? extends R> step);

    /**
     * An And lambda on the context, chained after any other keyword. Nothing in this class checks
     * which keyword came before.
     */
    public GherkinAround<T> And(ThrowingConsumer<? super T, ?> body);

    public GherkinAround<T> And(String name, ThrowingConsumer<? super T, ?> body);

    public GherkinAround<T> And(String name, Map<String, ?> params, ThrowingConsumer<? super T, ?> body);

    public GherkinAround<T> And(String name, String expectedResult, ThrowingConsumer<? super T, ?> body);

    public GherkinAround<T> And(String name, Map<String, ?> params, String expectedResult, ThrowingConsumer<? super T, ?> body);

    public <R> R And(ThrowingFunction<? super T, ? extends R, ?> body);

    /**
     * Named And lambda that returns its computed value instead of the chain.
     */
    public <R> R And(String name, ThrowingFunction<? super T, ? extends R, ?> body);

    public <R> R And(String name, Map<String, ?> params, ThrowingFunction<? super T, ? extends R, ?> body);

    public <R> R And(String name, String expectedResult, ThrowingFunction<? super T, ? extends R, ?> body);

    public <R> R And(String name, Map<String, ?> params, String expectedResult, ThrowingFunction<? super T, ? extends R, ?> body);

    /**
     * Named And without code.
     */
    public GherkinAround<T> And(String name);

    public GherkinAround<T> And(String name, Map<String, ?> params);

    public GherkinAround<T> And(String name, String expectedResult);

    public GherkinAround<T> And(String name, Map<String, ?> params, String expectedResult);

    // --------------------------------------- But ----------------------------------------

    public GherkinAround<T> But(RunnableStep step);

    public GherkinAround<T> But(String name, RunnableStep step);

    /**
     * But keeps the shared overload rules: value-returning forms end the chain, and the rest
     * return it.
     */
    public <R> R But(SupplierStep<? extends R> step);

    public <R> R But(String name, SupplierStep<? extends R> step);

    public GherkinAround<T> But(ConsumerStep<? super T> step);

    public GherkinAround<T> But(String name, ConsumerStep<? super T> step);

    public <R> R But(FunctionStep<? super T, ? extends R> step);

    public <R> R But(String name, FunctionStep<? super T, ? extends R> step);

    /**
     * A But lambda receives the same context as every other step in the chain.
     */
    public GherkinAround<T> But(ThrowingConsumer<? super T, ?> body);

    public GherkinAround<T> But(String name, ThrowingConsumer<? super T, ?> body);

    public GherkinAround<T> But(String name, Map<String, ?> params, ThrowingConsumer<? super T, ?> body);

    public GherkinAround<T> But(String name, String expectedResult, ThrowingConsumer<? super T, ?> body);

    public GherkinAround<T> But(String name, Map<String, ?> params, String expectedResult, ThrowingConsumer<? super T, ?> body);

    public <R> R But(ThrowingFunction<? super T, ? extends R, ?> body);

    /**
     * Named But lambda returning its value as R.
     */
    public <R> R But(String name, ThrowingFunction<? super T, ? extends R, ?> body);

    public <R> R But(String name, Map<String, ?> params, ThrowingFunction<? super T, ? extends R, ?> body);

    public <R> R But(String name, String expectedResult, ThrowingFunction<? super T, ? extends R, ?> body);

    public <R> R But(String name, Map<String, ?> params, String expectedResult, ThrowingFunction<? super T, ? extends R, ?> body);

    /**
     * Named But with no code.
     */
    public GherkinAround<T> But(String name);

    public GherkinAround<T> But(String name, Map<String, ?> params);

    public GherkinAround<T> But(String name, String expectedResult);

    public GherkinAround<T> But(String name, Map<String, ?> params, String expectedResult);


    /**
     * Default implementation bound to one executor and one context, built as {@code AAAAround.Of}.
     * Each call executes at once and returns this same instance, so every step in a chain shares
     * the executor and the context.
     */
    public static class Of<T> implements GherkinAround<T> {

        /**
         * The single executor for every step of this chain. It is final, so all calls made through
         * one instance go to the same executor.
         */
        private final StepExecutor executor;
        /**
         * Passed unchanged to each consumer and function step, and never to runnable or supplier
         * steps. Because the same reference is reused, a mutable context changed by one step is
         * seen by the next: a StringBuilder appended to by a Given step already holds that text
         * when a later When step reads it.
         */
        private final T context;

        public Of(StepExecutor executor, T context) {
            // Only the executor is checked; the context may be null.
            if (executor == null) {
                // Failing here, rather than at the first executor.execute call, reports the null
                // where the chain is built.
                throw new NullPointerException("executor arg is null");
            }
            this.executor = executor;
            // Stored by reference with no copy, so the caller and all the steps work on the same
            // object.
            this.context = context;
        }

        // ++++++++++++++++++++++++++++++++++ Background ++++++++++++++++++++++++++++++++++

        @Override
        public GherkinAround<T> Background(RunnableStep step) {
            // Only KEYWORD goes to with, so the step keeps whatever name and other attributes with
            // leaves in place. The value with returns, not step itself, is what the executor runs.
            executor.execute(step.with(
                    StepAttribute.KEYWORD, GherkinKeywords.background()
            ));
            // Returning this same instance lets the next call reuse the executor and context. If
            // execute throws, this line is never reached and nothing later in the chain runs.
            return Of.this;
        }

        /**
         * KEYWORD and NAME go to with in one call. For the name "empty cart", the executed step is
         * tagged Background and named "empty cart".
         */
        @Override
        public GherkinAround<T> Background(String name, RunnableStep step) {
            executor.execute(step.with(
                    StepAttribute.KEYWORD, GherkinKeywords.background(),
                    StepAttribute.NAME, name
            ));
            return Of.this;
        }

        @Override
        public <R> R Background(SupplierStep<? extends R> step) {
            // No cast is needed here, unlike in the lambda overloads, because the SupplierStep's
            // own type argument fixes the result type. The chain ends with this value.
            return executor.execute(step.with(
                    StepAttribute.KEYWORD, GherkinKeywords.background()
            ));
        }

        @Override
        public <R> R Background(String name, SupplierStep<? extends R> step) {
            return executor.execute(step.with(
                    StepAttribute.KEYWORD, GherkinKeywords.background(),
                    StepAttribute.NAME, name
            ));
        }

        /**
         * The second argument to execute is the context, which is what separates consumer and
         * function steps from the runnable and supplier ones above.
         */
        @Override
        public GherkinAround<T> Background(ConsumerStep<? super T> step) {
            executor.execute(step.with(
                    StepAttribute.KEYWORD, GherkinKeywords.background()
            ), context);
            // A consumer step produces nothing to return, so the chain itself comes back.
            return Of.this;
        }

        @Override
        public GherkinAround<T> Background(String name, ConsumerStep<? super T> step) {
            executor.execute(step.with(
                    StepAttribute.KEYWORD, GherkinKeywords.background(),
                    StepAttribute.NAME, name
            ), context);
            return Of.this;
        }

        /**
         * The function receives the context, and its result is returned. With context "abc" and a
         * step computing the length, the call gives 3.
         */
        @Override
        public <R> R Background(FunctionStep<? super T, ? extends R> step) {
            return executor.execute(step.with(
                    StepAttribute.KEYWORD, GherkinKeywords.background()
            ), context);
        }

        @Override
        public <R> R Background(String name, FunctionStep<? super T, ? extends R> step) {
            return executor.execute(step.with(
                    StepAttribute.KEYWORD, GherkinKeywords.background(),
                    StepAttribute.NAME, name
            ), context);
        }

        /**
         * A new ConsumerStep.Of is built on every call from the lambda and an attribute set
         * holding only the keyword, so this step carries no NAME.
         */
        @Override
        public GherkinAround<T> Background(ThrowingConsumer<? super T, ?> body) {
            executor.execute(new ConsumerStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, GherkinKeywords.background()
                    ),
                    body
            ), context);
            return Of.this;
        }

        @Override
        public GherkinAround<T> Background(String name, ThrowingConsumer<? super T, ?> body) {
            executor.execute(new ConsumerStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, GherkinKeywords.background(),
                            StepAttribute.NAME, name
                    ),
                    body
            ), context);
            return Of.this;
        }

        /**
         * StepAttributes.Of takes alternating keys and values. Here three pairs are given, with
         * the params map as the third value.
         */
        @Override
        public GherkinAround<T> Background(String name, Map<String, ?> params, ThrowingConsumer<? super T, ?> body) {
            executor.execute(new ConsumerStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, GherkinKeywords.background(),
                            StepAttribute.NAME, name,
                            StepAttribute.PARAMS, params
                    ),
                    body
            ), context);
            return Of.this;
        }

        /**
         * Same as the named form, with EXPECTED_RESULT added. The expected text is attached as an
         * attribute only; nothing in this class compares it with what the body does.
         */
        @Override
        public GherkinAround<T> Background(String name, String expectedResult, ThrowingConsumer<? super T, ?> body) {
            executor.execute(new ConsumerStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, GherkinKeywords.background(),
                            StepAttribute.NAME, name,
                            StepAttribute.EXPECTED_RESULT, expectedResult
                    ),
                    body
            ), context);

            return Of.this;
        }

        /**
         * The fullest consumer form sets all four pairs. With params {x=1} and expected "ok", the
         * step carries the keyword, the name, {x=1} and "ok".
         */
        @Override
        public GherkinAround<T> Background(String name, Map<String, ?> params, String expectedResult, ThrowingConsumer<? super T, ?> body) {
            executor.execute(new ConsumerStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, GherkinKeywords.background(),
                            StepAttribute.NAME, name,
                            StepAttribute.PARAMS, params,
                            StepAttribute.EXPECTED_RESULT, expectedResult
                    ),
                    body
            ), context);
            return Of.this;
        }

        /**
         * The raw FunctionStep.Of leaves the result untyped, so the executor's value is cast to R.
         * That cast is not checked at run time, so the actual type is first tested where the
         * caller uses the result.
         */
        @Override
        public <R> R Background(ThrowingFunction<? super T, ? extends R, ?> body) {
            return (R) executor.execute(new FunctionStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, GherkinKeywords.background()
                    ),
                    body
            ), context);
        }

        /**
         * Named lambda function. As in every FunctionStep.Of overload, the body runs as a function
         * of the context, and its value is cast to R.
         */
        @Override
        public <R> R Background(String name, ThrowingFunction<? super T, ? extends R, ?> body) {
            return (R) executor.execute(new FunctionStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, GherkinKeywords.background(),
                            StepAttribute.NAME, name
                    ),
                    body
            ), context);
        }

        /**
         * Adds PARAMS to the named function step before it runs on the context.
         */
        @Override
        public <R> R Background(String name, Map<String, ?> params, ThrowingFunction<? super T, ? extends R, ?> body) {
            return (R) executor.execute(new FunctionStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, GherkinKeywords.background(),
                            StepAttribute.NAME, name,
                            StepAttribute.PARAMS, params
                    ),
                    body
            ), context);
        }

        /**
         * The expected result and the actual return value travel separately: the text goes into
         * the attributes, and the body's value comes back to the caller.
         */
        @Override
        public <R> R Background(String name, String expectedResult, ThrowingFunction<? super T, ? extends R, ?> body) {
            return (R) executor.execute(new FunctionStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, GherkinKeywords.background(),
                            StepAttribute.NAME, name,
                            StepAttribute.EXPECTED_RESULT, expectedResult
                    ),
                    body
            ), context);
        }

        /**
         * All four pairs on a lambda function step; the context is the function's input, and its
         * output is the return value.
         */
        @Override
        public <R> R Background(String name, Map<String, ?> params, String expectedResult, ThrowingFunction<? super T, ? extends R, ?> body) {
            return (R) executor.execute(new FunctionStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, GherkinKeywords.background(),
                            StepAttribute.NAME, name,
                            StepAttribute.PARAMS, params,
                            StepAttribute.EXPECTED_RESULT, expectedResult
                    ),
                    body
            ), context);
        }

        /**
         * The body is RunnableStep.emptyBody() instead of caller code, and the step runs without
         * the context, so only the keyword and name describe it.
         */
        @Override
        public GherkinAround<T> Background(String name) {
            executor.execute(new RunnableStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, GherkinKeywords.background(),
                            StepAttribute.NAME, name
                    ),
                    RunnableStep.emptyBody()
            ));
            return Of.this;
        }

        /**
         * Code-free step with params. With params {item=tea}, the step carries that map under
         * PARAMS.
         */
        @Override
        public GherkinAround<T> Background(String name, Map<String, ?> params) {
            executor.execute(new RunnableStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, GherkinKeywords.background(),
                            StepAttribute.NAME, name,
                            StepAttribute.PARAMS, params
                    ),
                    RunnableStep.emptyBody()
            ));
            return Of.this;
        }

        /**
         * Code-free step carrying the expected-result text. With no caller body, nothing here
         * produces a value to compare it with.
         */
        @Override
        public GherkinAround<T> Background(String name, String expectedResult) {
            executor.execute(new RunnableStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, GherkinKeywords.background(),
                            StepAttribute.NAME, name,
                            StepAttribute.EXPECTED_RESULT, expectedResult
                    ),
                    RunnableStep.emptyBody()
            ));
            return Of.this;
        }

        /**
         * Name, params and expected result on a bodiless step; the chain is returned so that
         * further steps can follow.
         */
        @Override
        public GherkinAround<T> Background(String name, Map<String, ?> params, String expectedResult) {
            executor.execute(new RunnableStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, GherkinKeywords.background(),
                            StepAttribute.NAME, name,
                            StepAttribute.PARAMS, params,
                            StepAttribute.EXPECTED_RESULT, expectedResult
                    ),
                    RunnableStep.emptyBody()
            ));
            return Of.this;
        }

        // ++++++++++++++++++++++++++++++++++ Conclusion ++++++++++++++++++++++++++++++++++

        @Override
        public GherkinAround<T> Conclusion(RunnableStep step) {
            // Tags the given step with the Conclusion keyword only. The executor runs the value
            // that with returns, without the context.
            executor.execute(step.with(
                    StepAttribute.KEYWORD, GherkinKeywords.conclusion()
            ));
            return Of.this;
        }

        @Override
        public GherkinAround<T> Conclusion(String name, RunnableStep step) {
            executor.execute(step.with(
                    StepAttribute.KEYWORD, GherkinKeywords.conclusion(),
                    StepAttribute.NAME, name
            ));
            return Of.this;
        }

        /**
         * The supplier's value returns straight from execute, so R here is whatever the step's
         * type argument allows, for instance Integer from a SupplierStep<Integer>.
         */
        @Override
        public <R> R Conclusion(SupplierStep<? extends R> step) {
            return executor.execute(step.with(
                    StepAttribute.KEYWORD, GherkinKeywords.conclusion()
            ));
        }

        @Override
        public <R> R Conclusion(String name, SupplierStep<? extends R> step) {
            return executor.execute(step.with(
                    StepAttribute.KEYWORD, GherkinKeywords.conclusion(),
                    StepAttribute.NAME, name
            ));
        }

        /**
         * Consumer form: the keyword is set on the step, and the chain's context is passed as the
         * argument the step receives.
         */
        @Override
        public GherkinAround<T> Conclusion(ConsumerStep<? super T> step) {
            executor.execute(step.with(
                    StepAttribute.KEYWORD, GherkinKeywords.conclusion()
            ), context);
            return Of.this;
        }

        @Override
        public GherkinAround<T> Conclusion(String name, ConsumerStep<? super T> step) {
            executor.execute(step.with(
                    StepAttribute.KEYWORD, GherkinKeywords.conclusion(),
                    StepAttribute.NAME, name
            ), context);
            return Of.this;
        }

        /**
         * Result-returning Conclusion: the function runs on the context, and its value is the
         * method's result, so no further chain call can be made on it.
         */
        @Override
        public <R> R Conclusion(FunctionStep<? super T, ? extends R> step) {
            return executor.execute(step.with(
                    StepAttribute.KEYWORD, GherkinKeywords.conclusion()
            ), context);
        }

        @Override
        public <R> R Conclusion(String name, FunctionStep<? super T, ? extends R> step) {
            return executor.execute(step.with(
                    StepAttribute.KEYWORD, GherkinKeywords.conclusion(),
                    StepAttribute.NAME, name
            ), context);
        }

        /**
         * Builds a consumer step around the lambda. The attribute set holds one pair: KEYWORD with
         * the Conclusion value.
         */
        @Override
        public GherkinAround<T> Conclusion(ThrowingConsumer<? super T, ?> body) {
            executor.execute(new ConsumerStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, GherkinKeywords.conclusion()
                    ),
                    body
            ), context);
            return Of.this;
        }

        @Override
        public GherkinAround<T> Conclusion(String name, ThrowingConsumer<? super T, ?> body) {
            executor.execute(new ConsumerStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, GherkinKeywords.conclusion(),
                            StepAttribute.NAME, name
                    ),
                    body
            ), context);
            return Of.this;
        }

        /**
         * With name "tidy" and params {n=2}, the step carries KEYWORD, NAME "tidy" and PARAMS
         * {n=2}, and no EXPECTED_RESULT.
         */
        @Override
        public GherkinAround<T> Conclusion(String name, Map<String, ?> params, ThrowingConsumer<? super T, ?> body) {
            executor.execute(new ConsumerStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, GherkinKeywords.conclusion(),
                            StepAttribute.NAME, name,
                            StepAttribute.PARAMS, params
                    ),
                    body
            ), context);
            return Of.this;
        }

        /**
         * With name "receipt printed" and expectedResult "6", the attributes are the Conclusion
         * keyword, that name and "6", and no PARAMS pair is added.
         */
        @Override
        public GherkinAround<T> Conclusion(String name, String expectedResult, ThrowingConsumer<? super T, ?> body) {
            executor.execute(new ConsumerStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, GherkinKeywords.conclusion(),
                            StepAttribute.NAME, name,
                            StepAttribute.EXPECTED_RESULT, expectedResult
                    ),
                    body
            ), context);

            return Of.this;
        }

        @Override
        public GherkinAround<T> Conclusion(String name, Map<String, ?> params, String expectedResult, ThrowingConsumer<? super T, ?> body) {
            executor.execute(new ConsumerStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, GherkinKeywords.conclusion(),
                            StepAttribute.NAME, name,
                            StepAttribute.PARAMS, params,
                            StepAttribute.EXPECTED_RESULT, expectedResult
                    ),
                    body
            ), context);
            return Of.this;
        }

        /**
         * Lambda function under Conclusion. The cast to R lets the caller's assignment fix the
         * type: assigning the result to an int makes R Integer, which is then unboxed.
         */
        @Override
        public <R> R Conclusion(ThrowingFunction<? super T, ? extends R, ?> body) {
            return (R) executor.execute(new FunctionStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, GherkinKeywords.conclusion()
                    ),
                    body
            ), context);
        }

        @Override
        public <R> R Conclusion(String name, ThrowingFunction<? super T, ? extends R, ?> body) {
            return (R) executor.execute(new FunctionStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, GherkinKeywords.conclusion(),
                            StepAttribute.NAME, name
                    ),
                    body
            ), context);
        }

        @Override
        public <R> R Conclusion(String name, Map<String, ?> params, ThrowingFunction<? super T, ? extends R, ?> body) {
            return (R) executor.execute(new FunctionStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, GherkinKeywords.conclusion(),
                            StepAttribute.NAME, name,
                            StepAttribute.PARAMS, params
                    ),
                    body
            ), context);
        }

        /**
         * The expected-result text rides along as an attribute, and the function's actual return
         * value is what comes back.
         */
        @Override
        public <R> R Conclusion(String name, String expectedResult, ThrowingFunction<? super T, ? extends R, ?> body) {
            return (R) executor.execute(new FunctionStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, GherkinKeywords.conclusion(),
                            StepAttribute.NAME, name,
                            StepAttribute.EXPECTED_RESULT, expectedResult
                    ),
                    body
            ), context);
        }

        @Override
        public <R> R Conclusion(String name, Map<String, ?> params, String expectedResult, ThrowingFunction<? super T, ? extends R, ?> body) {
            return (R) executor.execute(new FunctionStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, GherkinKeywords.conclusion(),
                            StepAttribute.NAME, name,
                            StepAttribute.PARAMS, params,
                            StepAttribute.EXPECTED_RESULT, expectedResult
                    ),
                    body
            ), context);
        }

        /**
         * Bodyless Conclusion named by the caller. It runs without the context, and the chain is
         * returned.
         */
        @Override
        public GherkinAround<T> Conclusion(String name) {
            executor.execute(new RunnableStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, GherkinKeywords.conclusion(),
                            StepAttribute.NAME, name
                    ),
                    RunnableStep.emptyBody()
            ));
            return Of.this;
        }

        @Override
        public GherkinAround<T> Conclusion(String name, Map<String, ?> params) {
            executor.execute(new RunnableStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, GherkinKeywords.conclusion(),
                            StepAttribute.NAME, name,
                            StepAttribute.PARAMS, params
                    ),
                    RunnableStep.emptyBody()
            ));
            return Of.this;
        }

        /**
         * Adds EXPECTED_RESULT to a bodiless step; no caller code runs to produce that result.
         */
        @Override
        public GherkinAround<T> Conclusion(String name, String expectedResult) {
            executor.execute(new RunnableStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, GherkinKeywords.conclusion(),
                            StepAttribute.NAME, name,
                            StepAttribute.EXPECTED_RESULT, expectedResult
                    ),
                    RunnableStep.emptyBody()
            ));
            return Of.this;
        }

        /**
         * The fullest bodiless form, with all four pairs set.
         */
        @Override
        public GherkinAround<T> Conclusion(String name, Map<String, ?> params, String expectedResult) {
            executor.execute(new RunnableStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, GherkinKeywords.conclusion(),
                            StepAttribute.NAME, name,
                            StepAttribute.PARAMS, params,
                            StepAttribute.EXPECTED_RESULT, expectedResult
                    ),
                    RunnableStep.emptyBody()
            ));
            return Of.this;
        }

        // ++++++++++++++++++++++++++++++++++++ Given +++++++++++++++++++++++++++++++++++++

        @Override
        public GherkinAround<T> Given(RunnableStep step) {
            // Only the keyword changes here. Given is applied through with, and the result of with
            // is executed.
            executor.execute(step.with(
                    StepAttribute.KEYWORD, GherkinKeywords.given()
            ));
            return Of.this;
        }

        @Override
        public GherkinAround<T> Given(String name, RunnableStep step) {
            executor.execute(step.with(
                    StepAttribute.KEYWORD, GherkinKeywords.given(),
                    StepAttribute.NAME, name
            ));
            return Of.this;
        }

        /**
         * Supplier form of Given. Since no context is passed, the supplier must build what it
         * returns on its own.
         */
        @Override
        public <R> R Given(SupplierStep<? extends R> step) {
            return executor.execute(step.with(
                    StepAttribute.KEYWORD, GherkinKeywords.given()
            ));
        }

        @Override
        public <R> R Given(String name, SupplierStep<? extends R> step) {
            return executor.execute(step.with(
                    StepAttribute.KEYWORD, GherkinKeywords.given(),
                    StepAttribute.NAME, name
            ));
        }

        /**
         * A prebuilt consumer step gets the Given keyword and the context, and the chain is
         * returned afterwards.
         */
        @Override
        public GherkinAround<T> Given(ConsumerStep<? super T> step) {
            executor.execute(step.with(
                    StepAttribute.KEYWORD, GherkinKeywords.given()
            ), context);
            return Of.this;
        }

        @Override
        public GherkinAround<T> Given(String name, ConsumerStep<? super T> step) {
            executor.execute(step.with(
                    StepAttribute.KEYWORD, GherkinKeywords.given(),
                    StepAttribute.NAME, name
            ), context);
            return Of.this;
        }

        /**
         * Function form: the Given step computes a value from the context, which ends the chain.
         */
        @Override
        public <R> R Given(FunctionStep<? super T, ? extends R> step) {
            return executor.execute(step.with(
                    StepAttribute.KEYWORD, GherkinKeywords.given()
            ), context);
        }

        @Override
        public <R> R Given(String name, FunctionStep<? super T, ? extends R> step) {
            return executor.execute(step.with(
                    StepAttribute.KEYWORD, GherkinKeywords.given(),
                    StepAttribute.NAME, name
            ), context);
        }

        /**
         * The lambda and a one-pair attribute set become a new ConsumerStep.Of, and the context is
         * the lambda's argument.
         */
        @Override
        public GherkinAround<T> Given(ThrowingConsumer<? super T, ?> body) {
            executor.execute(new ConsumerStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, GherkinKeywords.given()
                    ),
                    body
            ), context);
            return Of.this;
        }

        /**
         * With name "the receipt", the built step carries KEYWORD Given and NAME "the receipt",
         * and the lambda gets the context.
         */
        @Override
        public GherkinAround<T> Given(String name, ThrowingConsumer<? super T, ?> body) {
            executor.execute(new ConsumerStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, GherkinKeywords.given(),
                            StepAttribute.NAME, name
                    ),
                    body
            ), context);
            return Of.this;
        }

        @Override
        public GherkinAround<T> Given(String name, Map<String, ?> params, ThrowingConsumer<? super T, ?> body) {
            executor.execute(new ConsumerStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, GherkinKeywords.given(),
                            StepAttribute.NAME, name,
                            StepAttribute.PARAMS, params
                    ),
                    body
            ), context);
            return Of.this;
        }

        /**
         * Name and expected result plus a lambda on the context; the expected text is not checked
         * here.
         */
        @Override
        public GherkinAround<T> Given(String name, String expectedResult, ThrowingConsumer<? super T, ?> body) {
            executor.execute(new ConsumerStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, GherkinKeywords.given(),
                            StepAttribute.NAME, name,
                            StepAttribute.EXPECTED_RESULT, expectedResult
                    ),
                    body
            ), context);

            return Of.this;
        }

        /**
         * All four attributes on a lambda consumer. The order of work stays the same: execute runs
         * first, then the chain is returned.
         */
        @Override
        public GherkinAround<T> Given(String name, Map<String, ?> params, String expectedResult, ThrowingConsumer<? super T, ?> body) {
            executor.execute(new ConsumerStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, GherkinKeywords.given(),
                            StepAttribute.NAME, name,
                            StepAttribute.PARAMS, params,
                            StepAttribute.EXPECTED_RESULT, expectedResult
                    ),
                    body
            ), context);
            return Of.this;
        }

        /**
         * Lambda function on the context. With context "shop:tea:" and a body computing its
         * length, the call returns 9.
         */
        @Override
        public <R> R Given(ThrowingFunction<? super T, ? extends R, ?> body) {
            return (R) executor.execute(new FunctionStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, GherkinKeywords.given()
                    ),
                    body
            ), context);
        }

        @Override
        public <R> R Given(String name, ThrowingFunction<? super T, ? extends R, ?> body) {
            return (R) executor.execute(new FunctionStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, GherkinKeywords.given(),
                            StepAttribute.NAME, name
                    ),
                    body
            ), context);
        }

        /**
         * Named lambda function with params. The params only describe the step, and the body's
         * value is the result.
         */
        @Override
        public <R> R Given(String name, Map<String, ?> params, ThrowingFunction<? super T, ? extends R, ?> body) {
            return (R) executor.execute(new FunctionStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, GherkinKeywords.given(),
                            StepAttribute.NAME, name,
                            StepAttribute.PARAMS, params
                    ),
                    body
            ), context);
        }

        @Override
        public <R> R Given(String name, String expectedResult, ThrowingFunction<? super T, ? extends R, ?> body) {
            return (R) executor.execute(new FunctionStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, GherkinKeywords.given(),
                            StepAttribute.NAME, name,
                            StepAttribute.EXPECTED_RESULT, expectedResult
                    ),
                    body
            ), context);
        }

        @Override
        public <R> R Given(String name, Map<String, ?> params, String expectedResult, ThrowingFunction<? super T, ? extends R, ?> body) {
            return (R) executor.execute(new FunctionStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, GherkinKeywords.given(),
                            StepAttribute.NAME, name,
                            StepAttribute.PARAMS, params,
                            StepAttribute.EXPECTED_RESULT, expectedResult
                    ),
                    body
            ), context);
        }

        /**
         * Bodyless Given: the step is a RunnableStep.Of built from RunnableStep.emptyBody() and
         * two attributes, so no context is involved.
         */
        @Override
        public GherkinAround<T> Given(String name) {
            executor.execute(new RunnableStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, GherkinKeywords.given(),
                            StepAttribute.NAME, name
                    ),
                    RunnableStep.emptyBody()
            ));
            return Of.this;
        }

        @Override
        public GherkinAround<T> Given(String name, Map<String, ?> params) {
            executor.execute(new RunnableStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, GherkinKeywords.given(),
                            StepAttribute.NAME, name,
                            StepAttribute.PARAMS, params
                    ),
                    RunnableStep.emptyBody()
            ));
            return Of.this;
        }

        /**
         * Bodyless Given with an expected result: three attribute pairs and no caller code.
         */
        @Override
        public GherkinAround<T> Given(String name, String expectedResult) {
            executor.execute(new RunnableStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, GherkinKeywords.given(),
                            StepAttribute.NAME, name,
                            StepAttribute.EXPECTED_RESULT, expectedResult
                    ),
                    RunnableStep.emptyBody()
            ));
            return Of.this;
        }

        @Override
        public GherkinAround<T> Given(String name, Map<String, ?> params, String expectedResult) {
            executor.execute(new RunnableStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, GherkinKeywords.given(),
                            StepAttribute.NAME, name,
                            StepAttribute.PARAMS, params,
                            StepAttribute.EXPECTED_RESULT, expectedResult
                    ),
                    RunnableStep.emptyBody()
            ));
            return Of.this;
        }

        // +++++++++++++++++++++++++++++++++++++ When +++++++++++++++++++++++++++++++++++++

        @Override
        public GherkinAround<T> When(RunnableStep step) {
            // Tags the runnable step with When; the step runs without the context.
            executor.execute(step.with(
                    StepAttribute.KEYWORD, GherkinKeywords.when()
            ));
            return Of.this;
        }

        @Override
        public GherkinAround<T> When(String name, RunnableStep step) {
            executor.execute(step.with(
                    StepAttribute.KEYWORD, GherkinKeywords.when(),
                    StepAttribute.NAME, name
            ));
            return Of.this;
        }

        /**
         * R comes from the supplier step's type argument, and execute's value is returned as it
         * is.
         */
        @Override
        public <R> R When(SupplierStep<? extends R> step) {
            return executor.execute(step.with(
                    StepAttribute.KEYWORD, GherkinKeywords.when()
            ));
        }

        @Override
        public <R> R When(String name, SupplierStep<? extends R> step) {
            return executor.execute(step.with(
                    StepAttribute.KEYWORD, GherkinKeywords.when(),
                    StepAttribute.NAME, name
            ));
        }

        /**
         * The context goes to the prebuilt consumer step along with the When keyword; nothing is
         * returned from the step.
         */
        @Override
        public GherkinAround<T> When(ConsumerStep<? super T> step) {
            executor.execute(step.with(
                    StepAttribute.KEYWORD, GherkinKeywords.when()
            ), context);
            return Of.this;
        }

        @Override
        public GherkinAround<T> When(String name, ConsumerStep<? super T> step) {
            executor.execute(step.with(
                    StepAttribute.KEYWORD, GherkinKeywords.when(),
                    StepAttribute.NAME, name
            ), context);
            return Of.this;
        }

        /**
         * A prebuilt function step run on the context. For a StringBuilder holding "shop:" and a
         * step calling length, the call returns 5.
         */
        @Override
        public <R> R When(FunctionStep<? super T, ? extends R> step) {
            return executor.execute(step.with(
                    StepAttribute.KEYWORD, GherkinKeywords.when()
            ), context);
        }

        @Override
        public <R> R When(String name, FunctionStep<? super T, ? extends R> step) {
            return executor.execute(step.with(
                    StepAttribute.KEYWORD, GherkinKeywords.when(),
                    StepAttribute.NAME, name
            ), context);
        }

        /**
         * Each call builds a new step around the lambda, so the same lambda passed twice yields
         * two separate executions with the same attributes.
         */
        @Override
        public GherkinAround<T> When(ThrowingConsumer<? super T, ?> body) {
            executor.execute(new ConsumerStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, GherkinKeywords.when()
                    ),
                    body
            ), context);
            return Of.this;
        }

        @Override
        public GherkinAround<T> When(String name, ThrowingConsumer<? super T, ?> body) {
            executor.execute(new ConsumerStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, GherkinKeywords.when(),
                            StepAttribute.NAME, name
                    ),
                    body
            ), context);
            return Of.this;
        }

        /**
         * Params attached to a lambda consumer. With params {x=1}, the step carries that map as
         * its PARAMS value.
         */
        @Override
        public GherkinAround<T> When(String name, Map<String, ?> params, ThrowingConsumer<? super T, ?> body) {
            executor.execute(new ConsumerStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, GherkinKeywords.when(),
                            StepAttribute.NAME, name,
                            StepAttribute.PARAMS, params
                    ),
                    body
            ), context);
            return Of.this;
        }

        @Override
        public GherkinAround<T> When(String name, String expectedResult, ThrowingConsumer<? super T, ?> body) {
            executor.execute(new ConsumerStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, GherkinKeywords.when(),
                            StepAttribute.NAME, name,
                            StepAttribute.EXPECTED_RESULT, expectedResult
                    ),
                    body
            ), context);

            return Of.this;
        }

        /**
         * Consumer with all four attributes; once execute returns, the chain is returned for the
         * next call.
         */
        @Override
        public GherkinAround<T> When(String name, Map<String, ?> params, String expectedResult, ThrowingConsumer<? super T, ?> body) {
            executor.execute(new ConsumerStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, GherkinKeywords.when(),
                            StepAttribute.NAME, name,
                            StepAttribute.PARAMS, params,
                            StepAttribute.EXPECTED_RESULT, expectedResult
                    ),
                    body
            ), context);
            return Of.this;
        }

        /**
         * FunctionStep.Of is untyped, so the result is cast back to R; the context is the
         * function's input.
         */
        @Override
        public <R> R When(ThrowingFunction<? super T, ? extends R, ?> body) {
            return (R) executor.execute(new FunctionStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, GherkinKeywords.when()
                    ),
                    body
            ), context);
        }

        /**
         * Named lambda function. When the target is an int, R is inferred as Integer and then
         * unboxed.
         */
        @Override
        public <R> R When(String name, ThrowingFunction<? super T, ? extends R, ?> body) {
            return (R) executor.execute(new FunctionStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, GherkinKeywords.when(),
                            StepAttribute.NAME, name
                    ),
                    body
            ), context);
        }

        @Override
        public <R> R When(String name, Map<String, ?> params, ThrowingFunction<? super T, ? extends R, ?> body) {
            return (R) executor.execute(new FunctionStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, GherkinKeywords.when(),
                            StepAttribute.NAME, name,
                            StepAttribute.PARAMS, params
                    ),
                    body
            ), context);
        }

        /**
         * With name "measured", expected "10" and a body returning 10, the call returns 10, and
         * the step carries the text "10" as EXPECTED_RESULT.
         */
        @Override
        public <R> R When(String name, String expectedResult, ThrowingFunction<? super T, ? extends R, ?> body) {
            return (R) executor.execute(new FunctionStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, GherkinKeywords.when(),
                            StepAttribute.NAME, name,
                            StepAttribute.EXPECTED_RESULT, expectedResult
                    ),
                    body
            ), context);
        }

        @Override
        public <R> R When(String name, Map<String, ?> params, String expectedResult, ThrowingFunction<? super T, ? extends R, ?> body) {
            return (R) executor.execute(new FunctionStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, GherkinKeywords.when(),
                            StepAttribute.NAME, name,
                            StepAttribute.PARAMS, params,
                            StepAttribute.EXPECTED_RESULT, expectedResult
                    ),
                    body
            ), context);
        }

        /**
         * Bodyless When built as a RunnableStep with an empty body; no context is used.
         */
        @Override
        public GherkinAround<T> When(String name) {
            executor.execute(new RunnableStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, GherkinKeywords.when(),
                            StepAttribute.NAME, name
                    ),
                    RunnableStep.emptyBody()
            ));
            return Of.this;
        }

        @Override
        public GherkinAround<T> When(String name, Map<String, ?> params) {
            executor.execute(new RunnableStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, GherkinKeywords.when(),
                            StepAttribute.NAME, name,
                            StepAttribute.PARAMS, params
                    ),
                    RunnableStep.emptyBody()
            ));
            return Of.this;
        }

        /**
         * Bodyless When with an expected result: three pairs, and the chain is returned.
         */
        @Override
        public GherkinAround<T> When(String name, String expectedResult) {
            executor.execute(new RunnableStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, GherkinKeywords.when(),
                            StepAttribute.NAME, name,
                            StepAttribute.EXPECTED_RESULT, expectedResult
                    ),
                    RunnableStep.emptyBody()
            ));
            return Of.this;
        }

        @Override
        public GherkinAround<T> When(String name, Map<String, ?> params, String expectedResult) {
            executor.execute(new RunnableStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, GherkinKeywords.when(),
                            StepAttribute.NAME, name,
                            StepAttribute.PARAMS, params,
                            StepAttribute.EXPECTED_RESULT, expectedResult
                    ),
                    RunnableStep.emptyBody()
            ));
            return Of.this;
        }

        // +++++++++++++++++++++++++++++++++++++ Then +++++++++++++++++++++++++++++++++++++

        @Override
        public GherkinAround<T> Then(RunnableStep step) {
            // Then on a prebuilt runnable; only the keyword is handed to with.
            executor.execute(step.with(
                    StepAttribute.KEYWORD, GherkinKeywords.then()
            ));
            return Of.this;
        }

        @Override
        public GherkinAround<T> Then(String name, RunnableStep step) {
            executor.execute(step.with(
                    StepAttribute.KEYWORD, GherkinKeywords.then(),
                    StepAttribute.NAME, name
            ));
            return Of.this;
        }

        /**
         * A Then supplier ends the chain with the supplied value, for example true from a
         * SupplierStep<Boolean>.
         */
        @Override
        public <R> R Then(SupplierStep<? extends R> step) {
            return executor.execute(step.with(
                    StepAttribute.KEYWORD, GherkinKeywords.then()
            ));
        }

        @Override
        public <R> R Then(String name, SupplierStep<? extends R> step) {
            return executor.execute(step.with(
                    StepAttribute.KEYWORD, GherkinKeywords.then(),
                    StepAttribute.NAME, name
            ));
        }

        /**
         * The context reaches the prebuilt consumer so that the step can inspect it, and the chain
         * is returned once execute completes.
         */
        @Override
        public GherkinAround<T> Then(ConsumerStep<? super T> step) {
            executor.execute(step.with(
                    StepAttribute.KEYWORD, GherkinKeywords.then()
            ), context);
            return Of.this;
        }

        @Override
        public GherkinAround<T> Then(String name, ConsumerStep<? super T> step) {
            executor.execute(step.with(
                    StepAttribute.KEYWORD, GherkinKeywords.then(),
                    StepAttribute.NAME, name
            ), context);
            return Of.this;
        }

        /**
         * Then function: its value is returned instead of the chain.
         */
        @Override
        public <R> R Then(FunctionStep<? super T, ? extends R> step) {
            return executor.execute(step.with(
                    StepAttribute.KEYWORD, GherkinKeywords.then()
            ), context);
        }

        @Override
        public <R> R Then(String name, FunctionStep<? super T, ? extends R> step) {
            return executor.execute(step.with(
                    StepAttribute.KEYWORD, GherkinKeywords.then(),
                    StepAttribute.NAME, name
            ), context);
        }

        /**
         * Lambda Then whose only attribute is the keyword; the lambda gets the context.
         */
        @Override
        public GherkinAround<T> Then(ThrowingConsumer<? super T, ?> body) {
            executor.execute(new ConsumerStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, GherkinKeywords.then()
                    ),
                    body
            ), context);
            return Of.this;
        }

        @Override
        public GherkinAround<T> Then(String name, ThrowingConsumer<? super T, ?> body) {
            executor.execute(new ConsumerStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, GherkinKeywords.then(),
                            StepAttribute.NAME, name
                    ),
                    body
            ), context);
            return Of.this;
        }

        @Override
        public GherkinAround<T> Then(String name, Map<String, ?> params, ThrowingConsumer<? super T, ?> body) {
            executor.execute(new ConsumerStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, GherkinKeywords.then(),
                            StepAttribute.NAME, name,
                            StepAttribute.PARAMS, params
                    ),
                    body
            ), context);
            return Of.this;
        }

        /**
         * With name "it ends with the total" and expected "6", the step carries both strings, and
         * the lambda decides whether the context meets that expectation.
         */
        @Override
        public GherkinAround<T> Then(String name, String expectedResult, ThrowingConsumer<? super T, ?> body) {
            executor.execute(new ConsumerStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, GherkinKeywords.then(),
                            StepAttribute.NAME, name,
                            StepAttribute.EXPECTED_RESULT, expectedResult
                    ),
                    body
            ), context);

            return Of.this;
        }

        @Override
        public GherkinAround<T> Then(String name, Map<String, ?> params, String expectedResult, ThrowingConsumer<? super T, ?> body) {
            executor.execute(new ConsumerStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, GherkinKeywords.then(),
                            StepAttribute.NAME, name,
                            StepAttribute.PARAMS, params,
                            StepAttribute.EXPECTED_RESULT, expectedResult
                    ),
                    body
            ), context);
            return Of.this;
        }

        /**
         * Lambda function under Then; the cast to R lets the caller assign the result directly.
         */
        @Override
        public <R> R Then(ThrowingFunction<? super T, ? extends R, ?> body) {
            return (R) executor.execute(new FunctionStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, GherkinKeywords.then()
                    ),
                    body
            ), context);
        }

        @Override
        public <R> R Then(String name, ThrowingFunction<? super T, ? extends R, ?> body) {
            return (R) executor.execute(new FunctionStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, GherkinKeywords.then(),
                            StepAttribute.NAME, name
                    ),
                    body
            ), context);
        }

        @Override
        public <R> R Then(String name, Map<String, ?> params, ThrowingFunction<? super T, ? extends R, ?> body) {
            return (R) executor.execute(new FunctionStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, GherkinKeywords.then(),
                            StepAttribute.NAME, name,
                            StepAttribute.PARAMS, params
                    ),
                    body
            ), context);
        }

        /**
         * The expected result and the returned value are kept apart: the text is an attribute, and
         * the body's value is the method's return.
         */
        @Override
        public <R> R Then(String name, String expectedResult, ThrowingFunction<? super T, ? extends R, ?> body) {
            return (R) executor.execute(new FunctionStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, GherkinKeywords.then(),
                            StepAttribute.NAME, name,
                            StepAttribute.EXPECTED_RESULT, expectedResult
                    ),
                    body
            ), context);
        }

        @Override
        public <R> R Then(String name, Map<String, ?> params, String expectedResult, ThrowingFunction<? super T, ? extends R, ?> body) {
            return (R) executor.execute(new FunctionStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, GherkinKeywords.then(),
                            StepAttribute.NAME, name,
                            StepAttribute.PARAMS, params,
                            StepAttribute.EXPECTED_RESULT, expectedResult
                    ),
                    body
            ), context);
        }

        /**
         * Bodyless Then with a name; returns this same instance.
         */
        @Override
        public GherkinAround<T> Then(String name) {
            executor.execute(new RunnableStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, GherkinKeywords.then(),
                            StepAttribute.NAME, name
                    ),
                    RunnableStep.emptyBody()
            ));
            return Of.this;
        }

        @Override
        public GherkinAround<T> Then(String name, Map<String, ?> params) {
            executor.execute(new RunnableStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, GherkinKeywords.then(),
                            StepAttribute.NAME, name,
                            StepAttribute.PARAMS, params
                    ),
                    RunnableStep.emptyBody()
            ));
            return Of.this;
        }

        @Override
        public GherkinAround<T> Then(String name, String expectedResult) {
            executor.execute(new RunnableStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, GherkinKeywords.then(),
                            StepAttribute.NAME, name,
                            StepAttribute.EXPECTED_RESULT, expectedResult
                    ),
                    RunnableStep.emptyBody()
            ));
            return Of.this;
        }

        /**
         * Bodyless Then with every attribute, so the params and expected text describe a check
         * that has no code.
         */
        @Override
        public GherkinAround<T> Then(String name, Map<String, ?> params, String expectedResult) {
            executor.execute(new RunnableStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, GherkinKeywords.then(),
                            StepAttribute.NAME, name,
                            StepAttribute.PARAMS, params,
                            StepAttribute.EXPECTED_RESULT, expectedResult
                    ),
                    RunnableStep.emptyBody()
            ));
            return Of.this;
        }

        // +++++++++++++++++++++++++++++++++++++ And ++++++++++++++++++++++++++++++++++++++

        @Override
        public GherkinAround<T> And(RunnableStep step) {
            // And keyword on a prebuilt runnable, run without the context.
            executor.execute(step.with(
                    StepAttribute.KEYWORD, GherkinKeywords.and()
            ));
            return Of.this;
        }

        @Override
        public GherkinAround<T> And(String name, RunnableStep step) {
            executor.execute(step.with(
                    StepAttribute.KEYWORD, GherkinKeywords.and(),
                    StepAttribute.NAME, name
            ));
            return Of.this;
        }

        @Override
        public <R> R And(SupplierStep<? extends R> step) {
            return executor.execute(step.with(
                    StepAttribute.KEYWORD, GherkinKeywords.and()
            ));
        }

        @Override
        public <R> R And(String name, SupplierStep<? extends R> step) {
            return executor.execute(step.with(
                    StepAttribute.KEYWORD, GherkinKeywords.and(),
                    StepAttribute.NAME, name
            ));
        }

        /**
         * The context is passed with the And-tagged consumer step, and the chain continues.
         */
        @Override
        public GherkinAround<T> And(ConsumerStep<? super T> step) {
            executor.execute(step.with(
                    StepAttribute.KEYWORD, GherkinKeywords.and()
            ), context);
            return Of.this;
        }

        @Override
        public GherkinAround<T> And(String name, ConsumerStep<? super T> step) {
            executor.execute(step.with(
                    StepAttribute.KEYWORD, GherkinKeywords.and(),
                    StepAttribute.NAME, name
            ), context);
            return Of.this;
        }

        /**
         * And function on the context; its result is the return value.
         */
        @Override
        public <R> R And(FunctionStep<? super T, ? extends R> step) {
            return executor.execute(step.with(
                    StepAttribute.KEYWORD, GherkinKeywords.and()
            ), context);
        }

        @Override
        public <R> R And(String name, FunctionStep<? super T, ? extends R> step) {
            return executor.execute(step.with(
                    StepAttribute.KEYWORD, GherkinKeywords.and(),
                    StepAttribute.NAME, name
            ), context);
        }

        /**
         * A fresh ConsumerStep.Of is built per call, with the And keyword as its single attribute.
         */
        @Override
        public GherkinAround<T> And(ThrowingConsumer<? super T, ?> body) {
            executor.execute(new ConsumerStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, GherkinKeywords.and()
                    ),
                    body
            ), context);
            return Of.this;
        }

        @Override
        public GherkinAround<T> And(String name, ThrowingConsumer<? super T, ?> body) {
            executor.execute(new ConsumerStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, GherkinKeywords.and(),
                            StepAttribute.NAME, name
                    ),
                    body
            ), context);
            return Of.this;
        }

        /**
         * Params go in as the third key-value pair, after the keyword and the name.
         */
        @Override
        public GherkinAround<T> And(String name, Map<String, ?> params, ThrowingConsumer<? super T, ?> body) {
            executor.execute(new ConsumerStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, GherkinKeywords.and(),
                            StepAttribute.NAME, name,
                            StepAttribute.PARAMS, params
                    ),
                    body
            ), context);
            return Of.this;
        }

        @Override
        public GherkinAround<T> And(String name, String expectedResult, ThrowingConsumer<? super T, ?> body) {
            executor.execute(new ConsumerStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, GherkinKeywords.and(),
                            StepAttribute.NAME, name,
                            StepAttribute.EXPECTED_RESULT, expectedResult
                    ),
                    body
            ), context);

            return Of.this;
        }

        @Override
        public GherkinAround<T> And(String name, Map<String, ?> params, String expectedResult, ThrowingConsumer<? super T, ?> body) {
            executor.execute(new ConsumerStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, GherkinKeywords.and(),
                            StepAttribute.NAME, name,
                            StepAttribute.PARAMS, params,
                            StepAttribute.EXPECTED_RESULT, expectedResult
                    ),
                    body
            ), context);
            return Of.this;
        }

        /**
         * Lambda function under And; the executor's value is cast to R for the caller.
         */
        @Override
        public <R> R And(ThrowingFunction<? super T, ? extends R, ?> body) {
            return (R) executor.execute(new FunctionStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, GherkinKeywords.and()
                    ),
                    body
            ), context);
        }

        @Override
        public <R> R And(String name, ThrowingFunction<? super T, ? extends R, ?> body) {
            return (R) executor.execute(new FunctionStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, GherkinKeywords.and(),
                            StepAttribute.NAME, name
                    ),
                    body
            ), context);
        }

        @Override
        public <R> R And(String name, Map<String, ?> params, ThrowingFunction<? super T, ? extends R, ?> body) {
            return (R) executor.execute(new FunctionStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, GherkinKeywords.and(),
                            StepAttribute.NAME, name,
                            StepAttribute.PARAMS, params
                    ),
                    body
            ), context);
        }

        @Override
        public <R> R And(String name, String expectedResult, ThrowingFunction<? super T, ? extends R, ?> body) {
            return (R) executor.execute(new FunctionStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, GherkinKeywords.and(),
                            StepAttribute.NAME, name,
                            StepAttribute.EXPECTED_RESULT, expectedResult
                    ),
                    body
            ), context);
        }

        /**
         * All four attributes on an And function step; the body's value is returned.
         */
        @Override
        public <R> R And(String name, Map<String, ?> params, String expectedResult, ThrowingFunction<? super T, ? extends R, ?> body) {
            return (R) executor.execute(new FunctionStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, GherkinKeywords.and(),
                            StepAttribute.NAME, name,
                            StepAttribute.PARAMS, params,
                            StepAttribute.EXPECTED_RESULT, expectedResult
                    ),
                    body
            ), context);
        }

        /**
         * Bodyless And with a name; no context is involved, since the step is runnable.
         */
        @Override
        public GherkinAround<T> And(String name) {
            executor.execute(new RunnableStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, GherkinKeywords.and(),
                            StepAttribute.NAME, name
                    ),
                    RunnableStep.emptyBody()
            ));
            return Of.this;
        }

        @Override
        public GherkinAround<T> And(String name, Map<String, ?> params) {
            executor.execute(new RunnableStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, GherkinKeywords.and(),
                            StepAttribute.NAME, name,
                            StepAttribute.PARAMS, params
                    ),
                    RunnableStep.emptyBody()
            ));
            return Of.this;
        }

        @Override
        public GherkinAround<T> And(String name, String expectedResult) {
            executor.execute(new RunnableStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, GherkinKeywords.and(),
                            StepAttribute.NAME, name,
                            StepAttribute.EXPECTED_RESULT, expectedResult
                    ),
                    RunnableStep.emptyBody()
            ));
            return Of.this;
        }

        /**
         * Bodyless And with all four attributes, then the chain is returned.
         */
        @Override
        public GherkinAround<T> And(String name, Map<String, ?> params, String expectedResult) {
            executor.execute(new RunnableStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, GherkinKeywords.and(),
                            StepAttribute.NAME, name,
                            StepAttribute.PARAMS, params,
                            StepAttribute.EXPECTED_RESULT, expectedResult
                    ),
                    RunnableStep.emptyBody()
            ));
            return Of.this;
        }

        // +++++++++++++++++++++++++++++++++++++ But ++++++++++++++++++++++++++++++++++++++

        @Override
        public GherkinAround<T> But(RunnableStep step) {
            // But keyword on a prebuilt runnable; the result of with is executed.
            executor.execute(step.with(
                    StepAttribute.KEYWORD, GherkinKeywords.but()
            ));
            return Of.this;
        }

        @Override
        public GherkinAround<T> But(String name, RunnableStep step) {
            executor.execute(step.with(
                    StepAttribute.KEYWORD, GherkinKeywords.but(),
                    StepAttribute.NAME, name
            ));
            return Of.this;
        }

        /**
         * Supplier But: the value is returned, the chain ends and the context goes unused.
         */
        @Override
        public <R> R But(SupplierStep<? extends R> step) {
            return executor.execute(step.with(
                    StepAttribute.KEYWORD, GherkinKeywords.but()
            ));
        }

        @Override
        public <R> R But(String name, SupplierStep<? extends R> step) {
            return executor.execute(step.with(
                    StepAttribute.KEYWORD, GherkinKeywords.but(),
                    StepAttribute.NAME, name
            ));
        }

        /**
         * Consumer But: the context is passed and the chain is returned.
         */
        @Override
        public GherkinAround<T> But(ConsumerStep<? super T> step) {
            executor.execute(step.with(
                    StepAttribute.KEYWORD, GherkinKeywords.but()
            ), context);
            return Of.this;
        }

        @Override
        public GherkinAround<T> But(String name, ConsumerStep<? super T> step) {
            executor.execute(step.with(
                    StepAttribute.KEYWORD, GherkinKeywords.but(),
                    StepAttribute.NAME, name
            ), context);
            return Of.this;
        }

        @Override
        public <R> R But(FunctionStep<? super T, ? extends R> step) {
            return executor.execute(step.with(
                    StepAttribute.KEYWORD, GherkinKeywords.but()
            ), context);
        }

        @Override
        public <R> R But(String name, FunctionStep<? super T, ? extends R> step) {
            return executor.execute(step.with(
                    StepAttribute.KEYWORD, GherkinKeywords.but(),
                    StepAttribute.NAME, name
            ), context);
        }

        /**
         * Lambda consumer tagged But, with one attribute pair and the context as its argument.
         */
        @Override
        public GherkinAround<T> But(ThrowingConsumer<? super T, ?> body) {
            executor.execute(new ConsumerStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, GherkinKeywords.but()
                    ),
                    body
            ), context);
            return Of.this;
        }

        @Override
        public GherkinAround<T> But(String name, ThrowingConsumer<? super T, ?> body) {
            executor.execute(new ConsumerStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, GherkinKeywords.but(),
                            StepAttribute.NAME, name
                    ),
                    body
            ), context);
            return Of.this;
        }

        @Override
        public GherkinAround<T> But(String name, Map<String, ?> params, ThrowingConsumer<? super T, ?> body) {
            executor.execute(new ConsumerStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, GherkinKeywords.but(),
                            StepAttribute.NAME, name,
                            StepAttribute.PARAMS, params
                    ),
                    body
            ), context);
            return Of.this;
        }

        /**
         * Name and expected result on a lambda consumer; the return comes only after the step has
         * run.
         */
        @Override
        public GherkinAround<T> But(String name, String expectedResult, ThrowingConsumer<? super T, ?> body) {
            executor.execute(new ConsumerStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, GherkinKeywords.but(),
                            StepAttribute.NAME, name,
                            StepAttribute.EXPECTED_RESULT, expectedResult
                    ),
                    body
            ), context);

            return Of.this;
        }

        @Override
        public GherkinAround<T> But(String name, Map<String, ?> params, String expectedResult, ThrowingConsumer<? super T, ?> body) {
            executor.execute(new ConsumerStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, GherkinKeywords.but(),
                            StepAttribute.NAME, name,
                            StepAttribute.PARAMS, params,
                            StepAttribute.EXPECTED_RESULT, expectedResult
                    ),
                    body
            ), context);
            return Of.this;
        }

        /**
         * Lambda function under But; the result is cast to R.
         */
        @Override
        public <R> R But(ThrowingFunction<? super T, ? extends R, ?> body) {
            return (R) executor.execute(new FunctionStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, GherkinKeywords.but()
                    ),
                    body
            ), context);
        }

        @Override
        public <R> R But(String name, ThrowingFunction<? super T, ? extends R, ?> body) {
            return (R) executor.execute(new FunctionStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, GherkinKeywords.but(),
                            StepAttribute.NAME, name
                    ),
                    body
            ), context);
        }

        @Override
        public <R> R But(String name, Map<String, ?> params, ThrowingFunction<? super T, ? extends R, ?> body) {
            return (R) executor.execute(new FunctionStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, GherkinKeywords.but(),
                            StepAttribute.NAME, name,
                            StepAttribute.PARAMS, params
                    ),
                    body
            ), context);
        }

        @Override
        public <R> R But(String name, String expectedResult, ThrowingFunction<? super T, ? extends R, ?> body) {
            return (R) executor.execute(new FunctionStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, GherkinKeywords.but(),
                            StepAttribute.NAME, name,
                            StepAttribute.EXPECTED_RESULT, expectedResult
                    ),
                    body
            ), context);
        }

        /**
         * The fullest function form: all four pairs are set, and the body's value comes back.
         */
        @Override
        public <R> R But(String name, Map<String, ?> params, String expectedResult, ThrowingFunction<? super T, ? extends R, ?> body) {
            return (R) executor.execute(new FunctionStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, GherkinKeywords.but(),
                            StepAttribute.NAME, name,
                            StepAttribute.PARAMS, params,
                            StepAttribute.EXPECTED_RESULT, expectedResult
                    ),
                    body
            ), context);
        }

        /**
         * Bodyless But: a RunnableStep built from emptyBody() with a keyword and a name.
         */
        @Override
        public GherkinAround<T> But(String name) {
            executor.execute(new RunnableStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, GherkinKeywords.but(),
                            StepAttribute.NAME, name
                    ),
                    RunnableStep.emptyBody()
            ));
            return Of.this;
        }

        @Override
        public GherkinAround<T> But(String name, Map<String, ?> params) {
            executor.execute(new RunnableStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, GherkinKeywords.but(),
                            StepAttribute.NAME, name,
                            StepAttribute.PARAMS, params
                    ),
                    RunnableStep.emptyBody()
            ));
            return Of.this;
        }

        @Override
        public GherkinAround<T> But(String name, String expectedResult) {
            executor.execute(new RunnableStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, GherkinKeywords.but(),
                            StepAttribute.NAME, name,
                            StepAttribute.EXPECTED_RESULT, expectedResult
                    ),
                    RunnableStep.emptyBody()
            ));
            return Of.this;
        }

        /**
         * The last bodiless form, with keyword, name, params and expected result. Like every
         * chain-returning method, it returns this same instance.
         */
        @Override
        public GherkinAround<T> But(String name, Map<String, ?> params, String expectedResult) {
            executor.execute(new RunnableStep.Of(
                    new StepAttributes.Of(
                            StepAttribute.KEYWORD, GherkinKeywords.but(),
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
