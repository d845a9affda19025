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
import org.zenvovio.util.function.ThrowingRunnable;
import org.zenvovio.util.function.ThrowingSupplier;

/**
 * Provides Gherkin-specific step execution methods using the default Zenvovio step executor.
 */
public final class ZenvovioGherkinMethods {

    /**
     * The class holds only static methods, and the private constructor keeps it from being
     * instantiated.
     */
    private ZenvovioGherkinMethods() {}

    /**
     * Begins a Gherkin "Around" chain using the default step executor.
     *
     * @param value value used by around steps
     * @param <T> value type
     * @return step container for around steps
     */
    public static <T> GherkinAround<T> around(T value) {
        // StepExecutor.get() is read once, here, and the executor it returns is passed into the
        // chain. Around steps built from this chain are therefore tied to the executor that was
        // the default when around was called.
        return new GherkinAround.Of<>(StepExecutor.get(), value);
    }

    /**
     * Begins a Gherkin "Around" chain using the default step executor.
     *
     * <p>This method is equivalent to {@code around()}.</p>
     *
     * @param value value used by around steps
     * @param <T> value type
     * @return step container for around steps
     */
    public static <T> GherkinAround<T> gherkinAround(T value) {
        // This delegates to around so that both entry points build the same chain. Make changes in
        // around, not here.
        return around(value);
    }

    // ------------------------------------------------------- Background
    
    /**
     * Runs a Gherkin "Background" step using the default step executor.
     *
     * @param step step to run
     */
    public static void Background(RunnableStep step) {
        // The default executor is looked up on every call rather than kept in a field, so a
        // replaced default is used from the next step on. This overload sets only the keyword. The
        // step's own name, parameters and expected result are left as the step carries them.
        StepExecutor.get()
                .execute(step.withKeyword(GherkinKeywords.background()));
    }
    
    /**
     * Runs a named Gherkin "Background" step using the default step executor.
     *
     * @param name step name
     * @param step step to run
     */
    public static void Background(String name, RunnableStep step) {
        // The given name goes into the NAME attribute together with the Background keyword, so the
        // step runs under this name instead of the one it was built with.
        StepExecutor.get().execute(step.with(
                StepAttribute.KEYWORD, GherkinKeywords.background(),
                StepAttribute.NAME, name
        ));
    }
    
    /**
     * Runs a returning Gherkin "Background" step using the default step executor.
     *
     * @param step step to run
     * @param <R> step result type
     * @return step result
     */
    public static <R> R Background(SupplierStep<R> step) {
        // The returned value is whatever the executor's execute returns for this SupplierStep,
        // typed R. Nothing here checks it for null.
        return StepExecutor.get().execute(step.with(
                StepAttribute.KEYWORD, GherkinKeywords.background()
        ));
    }
    
    /**
     * Runs a named returning Gherkin "Background" step using the default step executor.
     *
     * @param name step name
     * @param step step to run
     * @param <R> step result type
     * @return step result
     */
    public static <R> R Background(String name, SupplierStep<R> step) {
        return StepExecutor.get().execute(step.with(
                StepAttribute.KEYWORD, GherkinKeywords.background(),
                StepAttribute.NAME, name
        ));
    }
    
    /**
     * Runs a Gherkin "Background" step using the default step executor.
     *
     * @param step step to run
     * @param value value passed to the step
     * @param <T> value type
     */
    public static <T> void Background(ConsumerStep<? super T> step, T value) {
        // The value is passed to execute separately from the step, so one ConsumerStep can be run
        // with different values. Because of ? super T, a step written for a supertype of the
        // value's type also fits.
        StepExecutor.get()
                .execute(step.with(StepAttribute.KEYWORD, GherkinKeywords.background()), value);
    }
    
    /**
     * Runs a named Gherkin "Background" step using the default step executor.
     *
     * @param name step name
     * @param step step to run
     * @param value value passed to the step
     * @param <T> value type
     */
    public static <T> void Background(String name, ConsumerStep<? super T> step, T value) {
        StepExecutor.get().execute(step.with(
                StepAttribute.KEYWORD, GherkinKeywords.background(),
                StepAttribute.NAME, name
        ), value);
    }
    
    /**
     * Runs a returning Gherkin "Background" step using the default step executor.
     *
     * @param step step to run
     * @param value value passed to the step
     * @param <T> value type
     * @param <R> step result type
     * @return step result
     */
    public static <T, R> R Background(FunctionStep<? super T, ? extends R> step, T value) {
        // With ? super T and ? extends R, a step taking a supertype of the value, or returning a
        // subtype of R, can be used here without a cast.
        return StepExecutor.get().execute(step.with(
                StepAttribute.KEYWORD, GherkinKeywords.background()
        ), value);
    }
    
    /**
     * Runs a named returning Gherkin "Background" step using the default step executor.
     *
     * @param name step name
     * @param step step to run
     * @param value value passed to the step
     * @param <T> value type
     * @param <R> step result type
     * @return step result
     */
    public static <T, R> R Background(String name, FunctionStep<? super T, ? extends R> step, T value) {
        return StepExecutor.get()
                .execute(step.with(
                        StepAttribute.KEYWORD, GherkinKeywords.background(),
                        StepAttribute.NAME, name
                ), value);
    }
    
    /**
     * Runs a Gherkin "Background" step using the default step executor.
     *
     * @param body step body
     */
    public static void Background(ThrowingRunnable<?> body) {
        // StepAttributes.Of takes its arguments as attribute/value pairs, attribute first. Here
        // the only pair is the keyword, so the step gets no NAME attribute.
        StepExecutor.get().execute(new RunnableStep.Of(
                new StepAttributes.Of(StepAttribute.KEYWORD, GherkinKeywords.background()),
                body
        ));
    }
    
    /**
     * Runs a named Gherkin "Background" step using the default step executor.
     *
     * @param name step name
     * @param body step body
     */
    public static void Background(String name, ThrowingRunnable<?> body) {
        StepExecutor.get().execute(new RunnableStep.Of(
                new StepAttributes.Of(StepAttribute.KEYWORD, GherkinKeywords.background(), StepAttribute.NAME, name),
                body
        ));
    }
    
    /**
     * Runs a named Gherkin "Background" step with parameters using the default step executor.
     *
     * @param name step name
     * @param params parameters attached to the step
     * @param body step body
     */
    public static void Background(String name, Map<String, ?> params, ThrowingRunnable<?> body) {
        // params is stored as the PARAMS attribute exactly as passed. This method applies no null
        // or empty check.
        StepExecutor.get().execute(new RunnableStep.Of(
                new StepAttributes.Of(StepAttribute.KEYWORD, GherkinKeywords.background(), StepAttribute.NAME, name, StepAttribute.PARAMS, params),
                body
        ));
    }
    
    /**
     * Runs a named Gherkin "Background" step with an expected result using the default step executor.
     *
     * @param name step name
     * @param expectedResult expected result text
     * @param body step body
     */
    public static void Background(String name, String expectedResult, ThrowingRunnable<?> body) {
        // The (name, Map, body) and (name, String, body) overloads differ only in their second
        // parameter. A literal null in that position matches both and will not compile without a
        // cast.
        StepExecutor.get().execute(new RunnableStep.Of(
                new StepAttributes.Of(StepAttribute.KEYWORD, GherkinKeywords.background(), StepAttribute.NAME, name, StepAttribute.EXPECTED_RESULT, expectedResult),
                body
        ));
    }
    
    /**
     * Runs a named Gherkin "Background" step with parameters and an expected result
     * using the default step executor.
     *
     * @param name step name
     * @param params parameters attached to the step
     * @param expectedResult expected result text
     * @param body step body
     */
    public static void Background(String name, Map<String, ?> params, String expectedResult,
                                  ThrowingRunnable<?> body) {
        // The pairs follow the parameter order: keyword, then NAME, then PARAMS, then
        // EXPECTED_RESULT. Keep every overload in this order so the attribute lists stay easy to
        // compare.
        StepExecutor.get().execute(new RunnableStep.Of(
                new StepAttributes.Of(StepAttribute.KEYWORD, GherkinKeywords.background(), StepAttribute.NAME, name, StepAttribute.PARAMS, params,
                        StepAttribute.EXPECTED_RESULT, expectedResult),
                body
        ));
    }
    
    /**
     * Runs a returning Gherkin "Background" step using the default step executor.
     *
     * @param body step body
     * @param <R> step result type
     * @return step result
     */
    public static <R> R Background(ThrowingSupplier<? extends R, ?> body) {
        // With ? extends R, a body that yields a subtype of R can be returned as R. The result
        // comes back through the executor, not straight from the body.
        return StepExecutor.get().execute(new SupplierStep.Of<>(
                new StepAttributes.Of(StepAttribute.KEYWORD, GherkinKeywords.background()),
                body
        ));
    }
    
    /**
     * Runs a named returning Gherkin "Background" step using the default step executor.
     *
     * @param name step name
     * @param body step body
     * @param <R> step result type
     * @return step result
     */
    public static <R> R Background(String name, ThrowingSupplier<? extends R, ?> body) {
        return StepExecutor.get().execute(new SupplierStep.Of<>(
                new StepAttributes.Of(StepAttribute.KEYWORD, GherkinKeywords.background(), StepAttribute.NAME, name),
                body
        ));
    }
    
    /**
     * Runs a returning named Gherkin "Background" step with parameters using the default step executor.
     *
     * @param name step name
     * @param params parameters attached to the step
     * @param body step body
     * @param <R> step result type
     * @return step result
     */
    public static <R> R Background(String name, Map<String, ?> params, ThrowingSupplier<? extends R, ?> body) {
        return StepExecutor.get().execute(new SupplierStep.Of<>(
                new StepAttributes.Of(StepAttribute.KEYWORD, GherkinKeywords.background(), StepAttribute.NAME, name, StepAttribute.PARAMS, params),
                body
        ));
    }
    
    /**
     * Runs a returning named Gherkin "Background" step with an expected result using the default step executor.
     *
     * @param name step name
     * @param expectedResult expected result text
     * @param body step body
     * @param <R> step result type
     * @return step result
     */
    public static <R> R Background(String name, String expectedResult, ThrowingSupplier<? extends R, ?> body) {
        return StepExecutor.get().execute(new SupplierStep.Of<>(
                new StepAttributes.Of(StepAttribute.KEYWORD, GherkinKeywords.background(), StepAttribute.NAME, name, StepAttribute.EXPECTED_RESULT, expectedResult),
                body
        ));
    }
    
    /**
     * Runs a returning named Gherkin "Background" step with parameters and an expected result
     * using the default step executor.
     *
     * @param name step name
     * @param params parameters attached to the step
     * @param expectedResult expected result text
     * @param body step body
     * @param <R> step result type
     * @return step result
     */
    public static <R> R Background(String name, Map<String, ?> params, String expectedResult,
                                   ThrowingSupplier<? extends R, ?> body) {
        return StepExecutor.get().execute(new SupplierStep.Of<>(
                new StepAttributes.Of(StepAttribute.KEYWORD, GherkinKeywords.background(), StepAttribute.NAME, name, StepAttribute.PARAMS, params,
                        StepAttribute.EXPECTED_RESULT, expectedResult),
                body
        ));
    }
    
    /**
     * Runs a Gherkin "Background" step without a body using the default step executor.
     *
     * @param name step name
     */
    public static void Background(String name) {
        // RunnableStep.emptyBody() supplies the body, so a step with only a name still goes
        // through the executor under the Background keyword.
        StepExecutor.get().execute(new RunnableStep.Of(
                new StepAttributes.Of(StepAttribute.KEYWORD, GherkinKeywords.background(), StepAttribute.NAME, name),
                RunnableStep.emptyBody()
        ));
    }
    
    /**
     * Runs a Gherkin "Background" step with parameters but without a body using the default step executor.
     *
     * @param name step name
     * @param params parameters attached to the step
     */
    public static void Background(String name, Map<String, ?> params) {
        StepExecutor.get().execute(new RunnableStep.Of(
                new StepAttributes.Of(StepAttribute.KEYWORD, GherkinKeywords.background(), StepAttribute.NAME, name, StepAttribute.PARAMS, params),
                RunnableStep.emptyBody()
        ));
    }
    
    /**
     * Runs a Gherkin "Background" step with an expected result but without a body
     * using the default step executor.
     *
     * @param name step name
     * @param expectedResult expected result text
     */
    public static void Background(String name, String expectedResult) {
        // Background(String, String) and Background(String, Map) differ only in the second
        // parameter type. A String argument is always taken as the expected result. A bare null
        // there is ambiguous at compile time.
        StepExecutor.get().execute(new RunnableStep.Of(
                new StepAttributes.Of(StepAttribute.KEYWORD, GherkinKeywords.background(), StepAttribute.NAME, name, StepAttribute.EXPECTED_RESULT, expectedResult),
                RunnableStep.emptyBody()
        ));
    }
    
    /**
     * Runs a Gherkin "Background" step with parameters and an expected result but without a body
     * using the default step executor.
     *
     * @param name step name
     * @param params parameters attached to the step
     * @param expectedResult expected result text
     */
    public static void Background(String name, Map<String, ?> params, String expectedResult) {
        // This overload has a name, parameters and an expected result, but its body is still the
        // empty body.
        StepExecutor.get().execute(new RunnableStep.Of(
                new StepAttributes.Of(StepAttribute.KEYWORD, GherkinKeywords.background(), StepAttribute.NAME, name, StepAttribute.PARAMS, params,
                        StepAttribute.EXPECTED_RESULT, expectedResult),
                RunnableStep.emptyBody()
        ));
    }
    
    // -------------------------------------------------------- Conclusion
    
    /**
     * Runs a Gherkin "Conclusion" step using the default step executor.
     *
     * @param step step to run
     */
    public static void Conclusion(RunnableStep step) {
        // The Conclusion overloads follow the same rules as the Background ones. The only
        // difference is the keyword, which comes from GherkinKeywords.conclusion().
        StepExecutor.get()
                .execute(step.withKeyword(GherkinKeywords.conclusion()));
    }

    /**
     * Runs a named Gherkin "Conclusion" step using the default step executor.
     *
     * @param name step name
     * @param step step to run
     */
    public static void Conclusion(String name, RunnableStep step) {
        // The name given here is written into the NAME attribute next to the Conclusion keyword.
        StepExecutor.get().execute(step.with(
                StepAttribute.KEYWORD, GherkinKeywords.conclusion(),
                StepAttribute.NAME, name
        ));
    }

    /**
     * Runs a returning Gherkin "Conclusion" step using the default step executor.
     *
     * @param step step to run
     * @param <R> step result type
     * @return step result
     */
    public static <R> R Conclusion(SupplierStep<R> step) {
        return StepExecutor.get().execute(step.with(
                StepAttribute.KEYWORD, GherkinKeywords.conclusion()
        ));
    }

    /**
     * Runs a named returning Gherkin "Conclusion" step using the default step executor.
     *
     * @param name step name
     * @param step step to run
     * @param <R> step result type
     * @return step result
     */
    public static <R> R Conclusion(String name, SupplierStep<R> step) {
        return StepExecutor.get().execute(step.with(
                StepAttribute.KEYWORD, GherkinKeywords.conclusion(),
                StepAttribute.NAME, name
        ));
    }

    /**
     * Runs a Gherkin "Conclusion" step using the default step executor.
     *
     * @param step step to run
     * @param value value passed to the step
     * @param <T> value type
     */
    public static <T> void Conclusion(ConsumerStep<? super T> step, T value) {
        StepExecutor.get()
                .execute(step.with(StepAttribute.KEYWORD, GherkinKeywords.conclusion()), value);
    }

    /**
     * Runs a named Gherkin "Conclusion" step using the default step executor.
     *
     * @param name step name
     * @param step step to run
     * @param value value passed to the step
     * @param <T> value type
     */
    public static <T> void Conclusion(String name, ConsumerStep<? super T> step, T value) {
        StepExecutor.get().execute(step.with(
                StepAttribute.KEYWORD, GherkinKeywords.conclusion(),
                StepAttribute.NAME, name
        ), value);
    }

    /**
     * Runs a returning Gherkin "Conclusion" step using the default step executor.
     *
     * @param step step to run
     * @param value value passed to the step
     * @param <T> value type
     * @param <R> step result type
     * @return step result
     */
    public static <T, R> R Conclusion(FunctionStep<? super T, ? extends R> step, T value) {
        return StepExecutor.get().execute(step.with(
                StepAttribute.KEYWORD, GherkinKeywords.conclusion()
        ), value);
    }

    /**
     * Runs a named returning Gherkin "Conclusion" step using the default step executor.
     *
     * @param name step name
     * @param step step to run
     * @param value value passed to the step
     * @param <T> value type
     * @param <R> step result type
     * @return step result
     */
    public static <T, R> R Conclusion(String name, FunctionStep<? super T, ? extends R> step, T value) {
        return StepExecutor.get()
                .execute(step.with(
                        StepAttribute.KEYWORD, GherkinKeywords.conclusion(),
                        StepAttribute.NAME, name
                ), value);
    }

    /**
     * Runs a Gherkin "Conclusion" step using the default step executor.
     *
     * @param body step body
     */
    public static void Conclusion(ThrowingRunnable<?> body) {
        StepExecutor.get().execute(new RunnableStep.Of(
                new StepAttributes.Of(StepAttribute.KEYWORD, GherkinKeywords.conclusion()),
                body
        ));
    }

    /**
     * Runs a named Gherkin "Conclusion" step using the default step executor.
     *
     * @param name step name
     * @param body step body
     */
    public static void Conclusion(String name, ThrowingRunnable<?> body) {
        StepExecutor.get().execute(new RunnableStep.Of(
                new StepAttributes.Of(StepAttribute.KEYWORD, GherkinKeywords.conclusion(), StepAttribute.NAME, name),
                body
        ));
    }

    /**
     * Runs a named Gherkin "Conclusion" step with parameters using the default step executor.
     *
     * @param name step name
     * @param params parameters attached to the step
     * @param body step body
     */
    public static void Conclusion(String name, Map<String, ?> params, ThrowingRunnable<?> body) {
        StepExecutor.get().execute(new RunnableStep.Of(
                new StepAttributes.Of(StepAttribute.KEYWORD, GherkinKeywords.conclusion(), StepAttribute.NAME, name, StepAttribute.PARAMS, params),
                body
        ));
    }

    /**
     * Runs a named Gherkin "Conclusion" step with an expected result using the default step executor.
     *
     * @param name step name
     * @param expectedResult expected result text
     * @param body step body
     */
    public static void Conclusion(String name, String expectedResult, ThrowingRunnable<?> body) {
        StepExecutor.get().execute(new RunnableStep.Of(
                new StepAttributes.Of(StepAttribute.KEYWORD, GherkinKeywords.conclusion(), StepAttribute.NAME, name, StepAttribute.EXPECTED_RESULT, expectedResult),
                body
        ));
    }

    /**
     * Runs a named Gherkin "Conclusion" step with parameters and an expected result
     * using the default step executor.
     *
     * @param name step name
     * @param params parameters attached to the step
     * @param expectedResult expected result text
     * @param body step body
     */
    public static void Conclusion(String name, Map<String, ?> params, String expectedResult,
                                  ThrowingRunnable<?> body) {
        StepExecutor.get().execute(new RunnableStep.Of(
                new StepAttributes.Of(StepAttribute.KEYWORD, GherkinKeywords.conclusion(), StepAttribute.NAME, name, StepAttribute.PARAMS, params,
                        StepAttribute.EXPECTED_RESULT, expectedResult),
                body
        ));
    }

    /**
     * Runs a returning Gherkin "Conclusion" step using the default step executor.
     *
     * @param body step body
     * @param <R> step result type
     * @return step result
     */
    public static <R> R Conclusion(ThrowingSupplier<? extends R, ?> body) {
        return StepExecutor.get().execute(new SupplierStep.Of<>(
                new StepAttributes.Of(StepAttribute.KEYWORD, GherkinKeywords.conclusion()),
                body
        ));
    }

    /**
     * Runs a named returning Gherkin "Conclusion" step using the default step executor.
     *
     * @param name step name
     * @param body step body
     * @param <R> step result type
     * @return step result
     */
    public static <R> R Conclusion(String name, ThrowingSupplier<? extends R, ?> body) {
        return StepExecutor.get().execute(new SupplierStep.Of<>(
                new StepAttributes.Of(StepAttribute.KEYWORD, GherkinKeywords.conclusion(), StepAttribute.NAME, name),
                body
        ));
    }

    /**
     * Runs a returning named Gherkin "Conclusion" step with parameters using the default step executor.
     *
     * @param name step name
     * @param params parameters attached to the step
     * @param body step body
     * @param <R> step result type
     * @return step result
     */
    public static <R> R Conclusion(String name, Map<String, ?> params, ThrowingSupplier<? extends R, ?> body) {
        return StepExecutor.get().execute(new SupplierStep.Of<>(
                new StepAttributes.Of(StepAttribute.KEYWORD, GherkinKeywords.conclusion(), StepAttribute.NAME, name, StepAttribute.PARAMS, params),
                body
        ));
    }

    /**
     * Runs a returning named Gherkin "Conclusion" step with an expected result using the default step executor.
     *
     * @param name step name
     * @param expectedResult expected result text
     * @param body step body
     * @param <R> step result type
     * @return step result
     */
    public static <R> R Conclusion(String name, String expectedResult, ThrowingSupplier<? extends R, ?> body) {
        return StepExecutor.get().execute(new SupplierStep.Of<>(
                new StepAttributes.Of(StepAttribute.KEYWORD, GherkinKeywords.conclusion(), StepAttribute.NAME, name, StepAttribute.EXPECTED_RESULT, expectedResult),
                body
        ));
    }

    /**
     * Runs a returning named Gherkin "Conclusion" step with parameters and an expected result
     * using the default step executor.
     *
     * @param name step name
     * @param params parameters attached to the step
     * @param expectedResult expected result text
     * @param body step body
     * @param <R> step result type
     * @return step result
     */
    public static <R> R Conclusion(String name, Map<String, ?> params, String expectedResult,
                                   ThrowingSupplier<? extends R, ?> body) {
        return StepExecutor.get().execute(new SupplierStep.Of<>(
                new StepAttributes.Of(StepAttribute.KEYWORD, GherkinKeywords.conclusion(), StepAttribute.NAME, name, StepAttribute.PARAMS, params,
                        StepAttribute.EXPECTED_RESULT, expectedResult),
                body
        ));
    }

    /**
     * Runs a Gherkin "Conclusion" step without a body using the default step executor.
     *
     * @param name step name
     */
    public static void Conclusion(String name) {
        // The body is the empty body from RunnableStep.emptyBody(). The step still passes through
        // the executor.
        StepExecutor.get().execute(new RunnableStep.Of(
                new StepAttributes.Of(StepAttribute.KEYWORD, GherkinKeywords.conclusion(), StepAttribute.NAME, name),
                RunnableStep.emptyBody()
        ));
    }

    /**
     * Runs a Gherkin "Conclusion" step with parameters but without a body using the default step executor.
     *
     * @param name step name
     * @param params parameters attached to the step
     */
    public static void Conclusion(String name, Map<String, ?> params) {
        StepExecutor.get().execute(new RunnableStep.Of(
                new StepAttributes.Of(StepAttribute.KEYWORD, GherkinKeywords.conclusion(), StepAttribute.NAME, name, StepAttribute.PARAMS, params),
                RunnableStep.emptyBody()
        ));
    }

    /**
     * Runs a Gherkin "Conclusion" step with an expected result but without a body
     * using the default step executor.
     *
     * @param name step name
     * @param expectedResult expected result text
     */
    public static void Conclusion(String name, String expectedResult) {
        // As with Background, passing a bare null as the second argument is ambiguous between this
        // overload and the Map overload.
        StepExecutor.get().execute(new RunnableStep.Of(
                new StepAttributes.Of(StepAttribute.KEYWORD, GherkinKeywords.conclusion(), StepAttribute.NAME, name, StepAttribute.EXPECTED_RESULT, expectedResult),
                RunnableStep.emptyBody()
        ));
    }

    /**
     * Runs a Gherkin "Conclusion" step with parameters and an expected result but without a body
     * using the default step executor.
     *
     * @param name step name
     * @param params parameters attached to the step
     * @param expectedResult expected result text
     */
    public static void Conclusion(String name, Map<String, ?> params, String expectedResult) {
        StepExecutor.get().execute(new RunnableStep.Of(
                new StepAttributes.Of(StepAttribute.KEYWORD, GherkinKeywords.conclusion(), StepAttribute.NAME, name, StepAttribute.PARAMS, params,
                        StepAttribute.EXPECTED_RESULT, expectedResult),
                RunnableStep.emptyBody()
        ));
    }

    // ---------------------------------------------------------- Given
    
    /**
     * Runs a Gherkin "Given" step using the default step executor.
     *
     * @param step step to run
     */
    public static void Given(RunnableStep step) {
        // The Given overloads repeat the Background pattern with GherkinKeywords.given(). The
        // executor is looked up on each call.
        StepExecutor.get()
                .execute(step.withKeyword(GherkinKeywords.given()));
    }
    
    /**
     * Runs a named Gherkin "Given" step using the default step executor.
     *
     * @param name step name
     * @param step step to run
     */
    public static void Given(String name, RunnableStep step) {
        // The given name is written into the NAME attribute next to the Given keyword.
        StepExecutor.get().execute(step.with(
                StepAttribute.KEYWORD, GherkinKeywords.given(),
                StepAttribute.NAME, name
        ));
    }
    
    /**
     * Runs a returning Gherkin "Given" step using the default step executor.
     *
     * @param step step to run
     * @param <R> step result type
     * @return step result
     */
    public static <R> R Given(SupplierStep<R> step) {
        return StepExecutor.get().execute(step.with(
                StepAttribute.KEYWORD, GherkinKeywords.given()
        ));
    }
    
    /**
     * Runs a named returning Gherkin "Given" step using the default step executor.
     *
     * @param name step name
     * @param step step to run
     * @param <R> step result type
     * @return step result
     */
    public static <R> R Given(String name, SupplierStep<R> step) {
        return StepExecutor.get().execute(step.with(
                StepAttribute.KEYWORD, GherkinKeywords.given(),
                StepAttribute.NAME, name
        ));
    }
    
    /**
     * Runs a Gherkin "Given" step using the default step executor.
     *
     * @param step step to run
     * @param value value passed to the step
     * @param <T> value type
     */
    public static <T> void Given(ConsumerStep<? super T> step, T value) {
        // The value is handed to execute separately from the step.
        StepExecutor.get()
                .execute(step.with(StepAttribute.KEYWORD, GherkinKeywords.given()), value);
    }
    
    /**
     * Runs a named Gherkin "Given" step using the default step executor.
     *
     * @param name step name
     * @param step step to run
     * @param value value passed to the step
     * @param <T> value type
     */
    public static <T> void Given(String name, ConsumerStep<? super T> step, T value) {
        StepExecutor.get().execute(step.with(
                StepAttribute.KEYWORD, GherkinKeywords.given(),
                StepAttribute.NAME, name
        ), value);
    }
    
    /**
     * Runs a returning Gherkin "Given" step using the default step executor.
     *
     * @param step step to run
     * @param value value passed to the step
     * @param <T> value type
     * @param <R> step result type
     * @return step result
     */
    public static <T, R> R Given(FunctionStep<? super T, ? extends R> step, T value) {
        return StepExecutor.get().execute(step.with(
                StepAttribute.KEYWORD, GherkinKeywords.given()
        ), value);
    }
    
    /**
     * Runs a named returning Gherkin "Given" step using the default step executor.
     *
     * @param name step name
     * @param step step to run
     * @param value value passed to the step
     * @param <T> value type
     * @param <R> step result type
     * @return step result
     */
    public static <T, R> R Given(String name, FunctionStep<? super T, ? extends R> step, T value) {
        return StepExecutor.get()
                .execute(step.with(
                        StepAttribute.KEYWORD, GherkinKeywords.given(),
                        StepAttribute.NAME, name
                ), value);
    }
    
    /**
     * Runs a Gherkin "Given" step using the default step executor.
     *
     * @param body step body
     */
    public static void Given(ThrowingRunnable<?> body) {
        StepExecutor.get().execute(new RunnableStep.Of(
                new StepAttributes.Of(StepAttribute.KEYWORD, GherkinKeywords.given()),
                body
        ));
    }
    
    /**
     * Runs a named Gherkin "Given" step using the default step executor.
     *
     * @param name step name
     * @param body step body
     */
    public static void Given(String name, ThrowingRunnable<?> body) {
        StepExecutor.get().execute(new RunnableStep.Of(
                new StepAttributes.Of(StepAttribute.KEYWORD, GherkinKeywords.given(), StepAttribute.NAME, name),
                body
        ));
    }
    
    /**
     * Runs a named Gherkin "Given" step with parameters using the default step executor.
     *
     * @param name step name
     * @param params parameters attached to the step
     * @param body step body
     */
    public static void Given(String name, Map<String, ?> params, ThrowingRunnable<?> body) {
        StepExecutor.get().execute(new RunnableStep.Of(
                new StepAttributes.Of(StepAttribute.KEYWORD, GherkinKeywords.given(), StepAttribute.NAME, name, StepAttribute.PARAMS, params),
                body
        ));
    }
    
    /**
     * Runs a named Gherkin "Given" step with an expected result using the default step executor.
     *
     * @param name step name
     * @param expectedResult expected result text
     * @param body step body
     */
    public static void Given(String name, String expectedResult, ThrowingRunnable<?> body) {
        StepExecutor.get().execute(new RunnableStep.Of(
                new StepAttributes.Of(StepAttribute.KEYWORD, GherkinKeywords.given(), StepAttribute.NAME, name, StepAttribute.EXPECTED_RESULT, expectedResult),
                body
        ));
    }
    
    /**
     * Runs a named Gherkin "Given" step with parameters and an expected result
     * using the default step executor.
     *
     * @param name step name
     * @param params parameters attached to the step
     * @param expectedResult expected result text
     * @param body step body
     */
    public static void Given(String name, Map<String, ?> params, String expectedResult,
                             ThrowingRunnable<?> body) {
        StepExecutor.get().execute(new RunnableStep.Of(
                new StepAttributes.Of(StepAttribute.KEYWORD, GherkinKeywords.given(), StepAttribute.NAME, name, StepAttribute.PARAMS, params,
                        StepAttribute.EXPECTED_RESULT, expectedResult),
                body
        ));
    }
    
    /**
     * Runs a returning Gherkin "Given" step using the default step executor.
     *
     * @param body step body
     * @param <R> step result type
     * @return step result
     */
    public static <R> R Given(ThrowingSupplier<? extends R, ?> body) {
        return StepExecutor.get().execute(new SupplierStep.Of<>(
                new StepAttributes.Of(StepAttribute.KEYWORD, GherkinKeywords.given()),
                body
        ));
    }
    
    /**
     * Runs a named returning Gherkin "Given" step using the default step executor.
     *
     * @param name step name
     * @param body step body
     * @param <R> step result type
     * @return step result
     */
    public static <R> R Given(String name, ThrowingSupplier<? extends R, ?> body) {
        return StepExecutor.get().execute(new SupplierStep.Of<>(
                new StepAttributes.Of(StepAttribute.KEYWORD, GherkinKeywords.given(), StepAttribute.NAME, name),
                body
        ));
    }
    
    /**
     * Runs a returning named Gherkin "Given" step with parameters using the default step executor.
     *
     * @param name step name
     * @param params parameters attached to the step
     * @param body step body
     * @param <R> step result type
     * @return step result
     */
    public static <R> R Given(String name, Map<String, ?> params, ThrowingSupplier<? extends R, ?> body) {
        return StepExecutor.get().execute(new SupplierStep.Of<>(
                new StepAttributes.Of(StepAttribute.KEYWORD, GherkinKeywords.given(), StepAttribute.NAME, name, StepAttribute.PARAMS, params),
                body
        ));
    }
    
    /**
     * Runs a returning named Gherkin "Given" step with an expected result using the default step executor.
     *
     * @param name step name
     * @param expectedResult expected result text
     * @param body step body
     * @param <R> step result type
     * @return step result
     */
    public static <R> R Given(String name, String expectedResult, ThrowingSupplier<? extends R, ?> body) {
        return StepExecutor.get().execute(new SupplierStep.Of<>(
                new StepAttributes.Of(StepAttribute.KEYWORD, GherkinKeywords.given(), StepAttribute.NAME, name, StepAttribute.EXPECTED_RESULT, expectedResult),
                body
        ));
    }
    
    /**
     * Runs a returning named Gherkin "Given" step with parameters and an expected result
     * using the default step executor.
     *
     * @param name step name
     * @param params parameters attached to the step
     * @param expectedResult expected result text
     * @param body step body
     * @param <R> step result type
     * @return step result
     */
    public static <R> R Given(String name, Map<String, ?> params, String expectedResult,
                              ThrowingSupplier<? extends R, ?> body) {
        return StepExecutor.get().execute(new SupplierStep.Of<>(
                new StepAttributes.Of(StepAttribute.KEYWORD, GherkinKeywords.given(), StepAttribute.NAME, name, StepAttribute.PARAMS, params,
                        StepAttribute.EXPECTED_RESULT, expectedResult),
                body
        ));
    }
    
    /**
     * Runs a Gherkin "Given" step without a body using the default step executor.
     *
     * @param name step name
     */
    public static void Given(String name) {
        // The body is the empty body from RunnableStep.emptyBody().
        StepExecutor.get().execute(new RunnableStep.Of(
                new StepAttributes.Of(StepAttribute.KEYWORD, GherkinKeywords.given(), StepAttribute.NAME, name),
                RunnableStep.emptyBody()
        ));
    }
    
    /**
     * Runs a Gherkin "Given" step with parameters but without a body using the default step executor.
     *
     * @param name step name
     * @param params parameters attached to the step
     */
    public static void Given(String name, Map<String, ?> params) {
        StepExecutor.get().execute(new RunnableStep.Of(
                new StepAttributes.Of(StepAttribute.KEYWORD, GherkinKeywords.given(), StepAttribute.NAME, name, StepAttribute.PARAMS, params),
                RunnableStep.emptyBody()
        ));
    }
    
    /**
     * Runs a Gherkin "Given" step with an expected result but without a body
     * using the default step executor.
     *
     * @param name step name
     * @param expectedResult expected result text
     */
    public static void Given(String name, String expectedResult) {
        // A bare null as the second argument is ambiguous between this overload and Given(String,
        // Map).
        StepExecutor.get().execute(new RunnableStep.Of(
                new StepAttributes.Of(StepAttribute.KEYWORD, GherkinKeywords.given(), StepAttribute.NAME, name, StepAttribute.EXPECTED_RESULT, expectedResult),
                RunnableStep.emptyBody()
        ));
    }
    
    /**
     * Runs a Gherkin "Given" step with parameters and an expected result but without a body
     * using the default step executor.
     *
     * @param name step name
     * @param params parameters attached to the step
     * @param expectedResult expected result text
     */
    public static void Given(String name, Map<String, ?> params, String expectedResult) {
        StepExecutor.get().execute(new RunnableStep.Of(
                new StepAttributes.Of(StepAttribute.KEYWORD, GherkinKeywords.given(), StepAttribute.NAME, name, StepAttribute.PARAMS, params,
                        StepAttribute.EXPECTED_RESULT, expectedResult),
                RunnableStep.emptyBody()
        ));
    }
    
    // ---------------------------------------------------------- When
    
    /**
     * Runs a Gherkin "When" step using the default step executor.
     *
     * @param step step to run
     */
    public static void When(RunnableStep step) {
        // The When overloads repeat the Background pattern with GherkinKeywords.when(). The
        // executor is looked up on each call.
        StepExecutor.get()
                .execute(step.withKeyword(GherkinKeywords.when()));
    }
    
    /**
     * Runs a named Gherkin "When" step using the default step executor.
     *
     * @param name step name
     * @param step step to run
     */
    public static void When(String name, RunnableStep step) {
        // The given name is written into the NAME attribute next to the When keyword.
        StepExecutor.get().execute(step.with(
                StepAttribute.KEYWORD, GherkinKeywords.when(),
                StepAttribute.NAME, name
        ));
    }
    
    /**
     * Runs a returning Gherkin "When" step using the default step executor.
     *
     * @param step step to run
     * @param <R> step result type
     * @return step result
     */
    public static <R> R When(SupplierStep<R> step) {
        return StepExecutor.get().execute(step.with(
                StepAttribute.KEYWORD, GherkinKeywords.when()
        ));
    }
    
    /**
     * Runs a named returning Gherkin "When" step using the default step executor.
     *
     * @param name step name
     * @param step step to run
     * @param <R> step result type
     * @return step result
     */
    public static <R> R When(String name, SupplierStep<R> step) {
        return StepExecutor.get().execute(step.with(
                StepAttribute.KEYWORD, GherkinKeywords.when(),
                StepAttribute.NAME, name
        ));
    }
    
    /**
     * Runs a Gherkin "When" step using the default step executor.
     *
     * @param step step to run
     * @param value value passed to the step
     * @param <T> value type
     */
    public static <T> void When(ConsumerStep<? super T> step, T value) {
        StepExecutor.get()
                .execute(step.with(StepAttribute.KEYWORD, GherkinKeywords.when()), value);
    }
    
    /**
     * Runs a named Gherkin "When" step using the default step executor.
     *
     * @param name step name
     * @param step step to run
     * @param value value passed to the step
     * @param <T> value type
     */
    public static <T> void When(String name, ConsumerStep<? super T> step, T value) {
        StepExecutor.get().execute(step.with(
                StepAttribute.KEYWORD, GherkinKeywords.when(),
                StepAttribute.NAME, name
        ), value);
    }
    
    /**
     * Runs a returning Gherkin "When" step using the default step executor.
     *
     * @param step step to run
     * @param value value passed to the step
     * @param <T> value type
     * @param <R> step result type
     * @return step result
     */
    public static <T, R> R When(FunctionStep<? super T, ? extends R> step, T value) {
        return StepExecutor.get().execute(step.with(
                StepAttribute.KEYWORD, GherkinKeywords.when()
        ), value);
    }
    
    /**
     * Runs a named returning Gherkin "When" step using the default step executor.
     *
     * @param name step name
     * @param step step to run
     * @param value value passed to the step
     * @param <T> value type
     * @param <R> step result type
     * @return step result
     */
    public static <T, R> R When(String name, FunctionStep<? super T, ? extends R> step, T value) {
        return StepExecutor.get()
                .execute(step.with(
                        StepAttribute.KEYWORD, GherkinKeywords.when(),
                        StepAttribute.NAME, name
                ), value);
    }
    
    /**
     * Runs a Gherkin "When" step using the default step executor.
     *
     * @param body step body
     */
    public static void When(ThrowingRunnable<?> body) {
        StepExecutor.get().execute(new RunnableStep.Of(
                new StepAttributes.Of(StepAttribute.KEYWORD, GherkinKeywords.when()),
                body
        ));
    }
    
    /**
     * Runs a named Gherkin "When" step using the default step executor.
     *
     * @param name step name
     * @param body step body
     */
    public static void When(String name, ThrowingRunnable<?> body) {
        StepExecutor.get().execute(new RunnableStep.Of(
                new StepAttributes.Of(StepAttribute.KEYWORD, GherkinKeywords.when(), StepAttribute.NAME, name),
                body
        ));
    }
    
    /**
     * Runs a named Gherkin "When" step with parameters using the default step executor.
     *
     * @param name step name
     * @param params parameters attached to the step
     * @param body step body
     */
    public static void When(String name, Map<String, ?> params, ThrowingRunnable<?> body) {
        StepExecutor.get().execute(new RunnableStep.Of(
                new StepAttributes.Of(StepAttribute.KEYWORD, GherkinKeywords.when(), StepAttribute.NAME, name, StepAttribute.PARAMS, params),
                body
        ));
    }
    
    /**
     * Runs a named Gherkin "When" step with an expected result using the default step executor.
     *
     * @param name step name
     * @param expectedResult expected result text
     * @param body step body
     */
    public static void When(String name, String expectedResult, ThrowingRunnable<?> body) {
        StepExecutor.get().execute(new RunnableStep.Of(
                new StepAttributes.Of(StepAttribute.KEYWORD, GherkinKeywords.when(), StepAttribute.NAME, name, StepAttribute.EXPECTED_RESULT, expectedResult),
                body
        ));
    }
    
    /**
     * Runs a named Gherkin "When" step with parameters and an expected result
     * using the default step executor.
     *
     * @param name step name
     * @param params parameters attached to the step
     * @param expectedResult expected result text
     * @param body step body
     */
    public static void When(String name, Map<String, ?> params, String expectedResult,
                            ThrowingRunnable<?> body) {
        StepExecutor.get().execute(new RunnableStep.Of(
                new StepAttributes.Of(StepAttribute.KEYWORD, GherkinKeywords.when(), StepAttribute.NAME, name, StepAttribute.PARAMS, params,
                        StepAttribute.EXPECTED_RESULT, expectedResult),
                body
        ));
    }
    
    /**
     * Runs a returning Gherkin "When" step using the default step executor.
     *
     * @param body step body
     * @param <R> step result type
     * @return step result
     */
    public static <R> R When(ThrowingSupplier<? extends R, ?> body) {
        return StepExecutor.get().execute(new SupplierStep.Of<>(
                new StepAttributes.Of(StepAttribute.KEYWORD, GherkinKeywords.when()),
                body
        ));
    }
    
    /**
     * Runs a named returning Gherkin "When" step using the default step executor.
     *
     * @param name step name
     * @param body step body
     * @param <R> step result type
     * @return step result
     */
    public static <R> R When(String name, ThrowingSupplier<? extends R, ?> body) {
        return StepExecutor.get().execute(new SupplierStep.Of<>(
                new StepAttributes.Of(StepAttribute.KEYWORD, GherkinKeywords.when(), StepAttribute.NAME, name),
                body
        ));
    }
    
    /**
     * Runs a returning named Gherkin "When" step with parameters using the default step executor.
     *
     * @param name step name
     * @param params parameters attached to the step
     * @param body step body
     * @param <R> step result type
     * @return step result
     */
    public static <R> R When(String name, Map<String, ?> params, ThrowingSupplier<? extends R, ?> body) {
        return StepExecutor.get().execute(new SupplierStep.Of<>(
                new StepAttributes.Of(StepAttribute.KEYWORD, GherkinKeywords.when(), StepAttribute.NAME, name, StepAttribute.PARAMS, params),
                body
        ));
    }
    
    /**
     * Runs a returning named Gherkin "When" step with an expected result using the default step executor.
     *
     * @param name step name
     * @param expectedResult expected result text
     * @param body step body
     * @param <R> step result type
     * @return step result
     */
    public static <R> R When(String name, String expectedResult, ThrowingSupplier<? extends R, ?> body) {
        return StepExecutor.get().execute(new SupplierStep.Of<>(
                new StepAttributes.Of(StepAttribute.KEYWORD, GherkinKeywords.when(), StepAttribute.NAME, name, StepAttribute.EXPECTED_RESULT, expectedResult),
                body
        ));
    }
    
    /**
     * Runs a returning named Gherkin "When" step with parameters and an expected result
     * using the default step executor.
     *
     * @param name step name
     * @param params parameters attached to the step
     * @param expectedResult expected result text
     * @param body step body
     * @param <R> step result type
     * @return step result
     */
    public static <R> R When(String name, Map<String, ?> params, String expectedResult,
                             ThrowingSupplier<? extends R, ?> body) {
        return StepExecutor.get().execute(new SupplierStep.Of<>(
                new StepAttributes.Of(StepAttribute.KEYWORD, GherkinKeywords.when(), StepAttribute.NAME, name, StepAttribute.PARAMS, params,
                        StepAttribute.EXPECTED_RESULT, expectedResult),
                body
        ));
    }
    
    /**
     * Runs a Gherkin "When" step without a body using the default step executor.
     *
     * @param name step name
     */
    public static void When(String name) {
        // The body is the empty body from RunnableStep.emptyBody().
        StepExecutor.get().execute(new RunnableStep.Of(
                new StepAttributes.Of(StepAttribute.KEYWORD, GherkinKeywords.when(), StepAttribute.NAME, name),
                RunnableStep.emptyBody()
        ));
    }
    
    /**
     * Runs a Gherkin "When" step with parameters but without a body using the default step executor.
     *
     * @param name step name
     * @param params parameters attached to the step
     */
    public static void When(String name, Map<String, ?> params) {
        StepExecutor.get().execute(new RunnableStep.Of(
                new StepAttributes.Of(StepAttribute.KEYWORD, GherkinKeywords.when(), StepAttribute.NAME, name, StepAttribute.PARAMS, params),
                RunnableStep.emptyBody()
        ));
    }
    
    /**
     * Runs a Gherkin "When" step with an expected result but without a body
     * using the default step executor.
     *
     * @param name step name
     * @param expectedResult expected result text
     */
    public static void When(String name, String expectedResult) {
        // A bare null as the second argument is ambiguous between this overload and When(String,
        // Map).
        StepExecutor.get().execute(new RunnableStep.Of(
                new StepAttributes.Of(StepAttribute.KEYWORD, GherkinKeywords.when(), StepAttribute.NAME, name, StepAttribute.EXPECTED_RESULT, expectedResult),
                RunnableStep.emptyBody()
        ));
    }
    
    /**
     * Runs a Gherkin "When" step with parameters and an expected result but without a body
     * using the default step executor.
     *
     * @param name step name
     * @param params parameters attached to the step
     * @param expectedResult expected result text
     */
    public static void When(String name, Map<String, ?> params, String expectedResult) {
        StepExecutor.get().execute(new RunnableStep.Of(
                new StepAttributes.Of(StepAttribute.KEYWORD, GherkinKeywords.when(), StepAttribute.NAME, name, StepAttribute.PARAMS, params,
                        StepAttribute.EXPECTED_RESULT, expectedResult),
                RunnableStep.emptyBody()
        ));
    }
    
    // ---------------------------------------------------------- Then
    
    /**
     * Runs a Gherkin "Then" step using the default step executor.
     *
     * @param step step to run
     */
    public static void Then(RunnableStep step) {
        // The Then overloads repeat the Background pattern with GherkinKeywords.then(). The
        // executor is looked up on each call.
        StepExecutor.get()
                .execute(step.withKeyword(GherkinKeywords.then()));
    }

    /**
     * Runs a named Gherkin "Then" step using the default step executor.
     *
     * @param name step name
     * @param step step to run
     */
    public static void Then(String name, RunnableStep step) {
        // The given name is written into the NAME attribute next to the Then keyword.
        StepExecutor.get().execute(step.with(
                StepAttribute.KEYWORD, GherkinKeywords.then(),
                StepAttribute.NAME, name
        ));
    }

    /**
     * Runs a returning Gherkin "Then" step using the default step executor.
     *
     * @param step step to run
     * @param <R> step result type
     * @return step result
     */
    public static <R> R Then(SupplierStep<R> step) {
        return StepExecutor.get().execute(step.with(
                StepAttribute.KEYWORD, GherkinKeywords.then()
        ));
    }

    /**
     * Runs a named returning Gherkin "Then" step using the default step executor.
     *
     * @param name step name
     * @param step step to run
     * @param <R> step result type
     * @return step result
     */
    public static <R> R Then(String name, SupplierStep<R> step) {
        return StepExecutor.get().execute(step.with(
                StepAttribute.KEYWORD, GherkinKeywords.then(),
                StepAttribute.NAME, name
        ));
    }

    /**
     * Runs a Gherkin "Then" step using the default step executor.
     *
     * @param step step to run
     * @param value value passed to the step
     * @param <T> value type
     */
    public static <T> void Then(ConsumerStep<? super T> step, T value) {
        StepExecutor.get()
                .execute(step.with(StepAttribute.KEYWORD, GherkinKeywords.then()), value);
    }

    /**
     * Runs a named Gherkin "Then" step using the default step executor.
     *
     * @param name step name
     * @param step step to run
     * @param value value passed to the step
     * @param <T> value type
     */
    public static <T> void Then(String name, ConsumerStep<? super T> step, T value) {
        StepExecutor.get().execute(step.with(
                StepAttribute.KEYWORD, GherkinKeywords.then(),
                StepAttribute.NAME, name
        ), value);
    }

    /**
     * Runs a returning Gherkin "Then" step using the default step executor.
     *
     * @param step step to run
     * @param value value passed to the step
     * @param <T> value type
     * @param <R> step result type
     * @return step result
     */
    public static <T, R> R Then(FunctionStep<? super T, ? extends R> step, T value) {
        return StepExecutor.get().execute(step.with(
                StepAttribute.KEYWORD, GherkinKeywords.then()
        ), value);
    }

    /**
     * Runs a named returning Gherkin "Then" step using the default step executor.
     *
     * @param name step name
     * @param step step to run
     * @param value value passed to the step
     * @param <T> value type
     * @param <R> step result type
     * @return step result
     */
    public static <T, R> R Then(String name, FunctionStep<? super T, ? extends R> step, T value) {
        return StepExecutor.get()
                .execute(step.with(
                        StepAttribute.KEYWORD, GherkinKeywords.then(),
                        StepAttribute.NAME, name
                ), value);
    }

    /**
     * Runs a Gherkin "Then" step using the default step executor.
     *
     * @param body step body
     */
    public static void Then(ThrowingRunnable<?> body) {
        StepExecutor.get().execute(new RunnableStep.Of(
                new StepAttributes.Of(StepAttribute.KEYWORD, GherkinKeywords.then()),
                body
        ));
    }

    /**
     * Runs a named Gherkin "Then" step using the default step executor.
     *
     * @param name step name
     * @param body step body
     */
    public static void Then(String name, ThrowingRunnable<?> body) {
        StepExecutor.get().execute(new RunnableStep.Of(
                new StepAttributes.Of(StepAttribute.KEYWORD, GherkinKeywords.then(), StepAttribute.NAME, name),
                body
        ));
    }

    /**
     * Runs a named Gherkin "Then" step with parameters using the default step executor.
     *
     * @param name step name
     * @param params parameters attached to the step
     * @param body step body
     */
    public static void Then(String name, Map<String, ?> params, ThrowingRunnable<?> body) {
        StepExecutor.get().execute(new RunnableStep.Of(
                new StepAttributes.Of(StepAttribute.KEYWORD, GherkinKeywords.then(), StepAttribute.NAME, name, StepAttribute.PARAMS, params),
                body
        ));
    }

    /**
     * Runs a named Gherkin "Then" step with an expected result using the default step executor.
     *
     * @param name step name
     * @param expectedResult expected result text
     * @param body step body
     */
    public static void Then(String name, String expectedResult, ThrowingRunnable<?> body) {
        StepExecutor.get().execute(new RunnableStep.Of(
                new StepAttributes.Of(StepAttribute.KEYWORD, GherkinKeywords.then(), StepAttribute.NAME, name, StepAttribute.EXPECTED_RESULT, expectedResult),
                body
        ));
    }

    /**
     * Runs a named Gherkin "Then" step with parameters and an expected result
     * using the default step executor.
     *
     * @param name step name
     * @param params parameters attached to the step
     * @param expectedResult expected result text
     * @param body step body
     */
    public static void Then(String name, Map<String, ?> params, String expectedResult,
                            ThrowingRunnable<?> body) {
        StepExecutor.get().execute(new RunnableStep.Of(
                new StepAttributes.Of(StepAttribute.KEYWORD, GherkinKeywords.then(), StepAttribute.NAME, name, StepAttribute.PARAMS, params,
                        StepAttribute.EXPECTED_RESULT, expectedResult),
                body
        ));
    }

    /**
     * Runs a returning Gherkin "Then" step using the default step executor.
     *
     * @param body step body
     * @param <R> step result type
     * @return step result
     */
    public static <R> R Then(ThrowingSupplier<? extends R, ?> body) {
        return StepExecutor.get().execute(new SupplierStep.Of<>(
                new StepAttributes.Of(StepAttribute.KEYWORD, GherkinKeywords.then()),
                body
        ));
    }

    /**
     * Runs a named returning Gherkin "Then" step using the default step executor.
     *
     * @param name step name
     * @param body step body
     * @param <R> step result type
     * @return step result
     */
    public static <R> R Then(String name, ThrowingSupplier<? extends R, ?> body) {
        return StepExecutor.get().execute(new SupplierStep.Of<>(
                new StepAttributes.Of(StepAttribute.KEYWORD, GherkinKeywords.then(), StepAttribute.NAME, name),
                body
        ));
    }

    /**
     * Runs a returning named Gherkin "Then" step with parameters using the default step executor.
     *
     * @param name step name
     * @param params parameters attached to the step
     * @param body step body
     * @param <R> step result type
     * @return step result
     */
    public static <R> R Then(String name, Map<String, ?> params, ThrowingSupplier<? extends R, ?> body) {
        return StepExecutor.get().execute(new SupplierStep.Of<>(
                new StepAttributes.Of(StepAttribute.KEYWORD, GherkinKeywords.then(), StepAttribute.NAME, name, StepAttribute.PARAMS, params),
                body
        ));
    }

    /**
     * Runs a returning named Gherkin "Then" step with an expected result using the default step executor.
     *
     * @param name step name
     * @param expectedResult expected result text
     * @param body step body
     * @param <R> step result type
     * @return step result
     */
    public static <R> R Then(String name, String expectedResult, ThrowingSupplier<? extends R, ?> body) {
        return StepExecutor.get().execute(new SupplierStep.Of<>(
                new StepAttributes.Of(StepAttribute.KEYWORD, GherkinKeywords.then(), StepAttribute.NAME, name, StepAttribute.EXPECTED_RESULT, expectedResult),
                body
        ));
    }

    /**
     * Runs a returning named Gherkin "Then" step with parameters and an expected result
     * using the default step executor.
     *
     * @param name step name
     * @param params parameters attached to the step
     * @param expectedResult expected result text
     * @param body step body
     * @param <R> step result type
     * @return step result
     */
    public static <R> R Then(String name, Map<String, ?> params, String expectedResult,
                             ThrowingSupplier<? extends R, ?> body) {
        return StepExecutor.get().execute(new SupplierStep.Of<>(
                new StepAttributes.Of(StepAttribute.KEYWORD, GherkinKeywords.then(), StepAttribute.NAME, name, StepAttribute.PARAMS, params,
                        StepAttribute.EXPECTED_RESULT, expectedResult),
                body
        ));
    }

    /**
     * Runs a Gherkin "Then" step without a body using the default step executor.
     *
     * @param name step name
     */
    public static void Then(String name) {
        // The body is the empty body from RunnableStep.emptyBody().
        StepExecutor.get().execute(new RunnableStep.Of(
                new StepAttributes.Of(StepAttribute.KEYWORD, GherkinKeywords.then(), StepAttribute.NAME, name),
                RunnableStep.emptyBody()
        ));
    }

    /**
     * Runs a Gherkin "Then" step with parameters but without a body using the default step executor.
     *
     * @param name step name
     * @param params parameters attached to the step
     */
    public static void Then(String name, Map<String, ?> params) {
        StepExecutor.get().execute(new RunnableStep.Of(
                new StepAttributes.Of(StepAttribute.KEYWORD, GherkinKeywords.then(), StepAttribute.NAME, name, StepAttribute.PARAMS, params),
                RunnableStep.emptyBody()
        ));
    }

    /**
     * Runs a Gherkin "Then" step with an expected result but without a body
     * using the default step executor.
     *
     * @param name step name
     * @param expectedResult expected result text
     */
    public static void Then(String name, String expectedResult) {
        // A bare null as the second argument is ambiguous between this overload and Then(String,
        // Map).
        StepExecutor.get().execute(new RunnableStep.Of(
                new StepAttributes.Of(StepAttribute.KEYWORD, GherkinKeywords.then(), StepAttribute.NAME, name, StepAttribute.EXPECTED_RESULT, expectedResult),
                RunnableStep.emptyBody()
        ));
    }

    /**
     * Runs a Gherkin "Then" step with parameters and an expected result but without a body
     * using the default step executor.
     *
     * @param name step name
     * @param params parameters attached to the step
     * @param expectedResult expected result text
     */
    public static void Then(String name, Map<String, ?> params, String expectedResult) {
        StepExecutor.get().execute(new RunnableStep.Of(
                new StepAttributes.Of(StepAttribute.KEYWORD, GherkinKeywords.then(), StepAttribute.NAME, name, StepAttribute.PARAMS, params,
                        StepAttribute.EXPECTED_RESULT, expectedResult),
                RunnableStep.emptyBody()
        ));
    }

    // ----------------------------------------------------------- And
    
    /**
     * Runs a Gherkin "And" step using the default step executor.
     *
     * @param step step to run
     */
    public static void And(RunnableStep step) {
        // The And overloads repeat the Background pattern with GherkinKeywords.and(). The executor
        // is looked up on each call.
        StepExecutor.get()
                .execute(step.withKeyword(GherkinKeywords.and()));
    }

    /**
     * Runs a named Gherkin "And" step using the default step executor.
     *
     * @param name step name
     * @param step step to run
     */
    public static void And(String name, RunnableStep step) {
        // The given name is written into the NAME attribute next to the And keyword.
        StepExecutor.get().execute(step.with(
                StepAttribute.KEYWORD, GherkinKeywords.and(),
                StepAttribute.NAME, name
        ));
    }

    /**
     * Runs a returning Gherkin "And" step using the default step executor.
     *
     * @param step step to run
     * @param <R> step result type
     * @return step result
     */
    public static <R> R And(SupplierStep<R> step) {
        return StepExecutor.get().execute(step.with(
                StepAttribute.KEYWORD, GherkinKeywords.and()
        ));
    }

    /**
     * Runs a named returning Gherkin "And" step using the default step executor.
     *
     * @param name step name
     * @param step step to run
     * @param <R> step result type
     * @return step result
     */
    public static <R> R And(String name, SupplierStep<R> step) {
        return StepExecutor.get().execute(step.with(
                StepAttribute.KEYWORD, GherkinKeywords.and(),
                StepAttribute.NAME, name
        ));
    }

    /**
     * Runs a Gherkin "And" step using the default step executor.
     *
     * @param step step to run
     * @param value value passed to the step
     * @param <T> value type
     */
    public static <T> void And(ConsumerStep<? super T> step, T value) {
        StepExecutor.get()
                .execute(step.with(StepAttribute.KEYWORD, GherkinKeywords.and()), value);
    }

    /**
     * Runs a named Gherkin "And" step using the default step executor.
     *
     * @param name step name
     * @param step step to run
     * @param value value passed to the step
     * @param <T> value type
     */
    public static <T> void And(String name, ConsumerStep<? super T> step, T value) {
        StepExecutor.get().execute(step.with(
                StepAttribute.KEYWORD, GherkinKeywords.and(),
                StepAttribute.NAME, name
        ), value);
    }

    /**
     * Runs a returning Gherkin "And" step using the default step executor.
     *
     * @param step step to run
     * @param value value passed to the step
     * @param <T> value type
     * @param <R> step result type
     * @return step result
     */
    public static <T, R> R And(FunctionStep<? super T, ? extends R> step, T value) {
        return StepExecutor.get().execute(step.with(
                StepAttribute.KEYWORD, GherkinKeywords.and()
        ), value);
    }

    /**
     * Runs a named returning Gherkin "And" step using the default step executor.
     *
     * @param name step name
     * @param step step to run
     * @param value value passed to the step
     * @param <T> value type
     * @param <R> step result type
     * @return step result
     */
    public static <T, R> R And(String name, FunctionStep<? super T, ? extends R> step, T value) {
        return StepExecutor.get()
                .execute(step.with(
                        StepAttribute.KEYWORD, GherkinKeywords.and(),
                        StepAttribute.NAME, name
                ), value);
    }

    /**
     * Runs a Gherkin "And" step using the default step executor.
     *
     * @param body step body
     */
    public static void And(ThrowingRunnable<?> body) {
        StepExecutor.get().execute(new RunnableStep.Of(
                new StepAttributes.Of(StepAttribute.KEYWORD, GherkinKeywords.and()),
                body
        ));
    }

    /**
     * Runs a named Gherkin "And" step using the default step executor.
     *
     * @param name step name
     * @param body step body
     */
    public static void And(String name, ThrowingRunnable<?> body) {
        StepExecutor.get().execute(new RunnableStep.Of(
                new StepAttributes.Of(StepAttribute.KEYWORD, GherkinKeywords.and(), StepAttribute.NAME, name),
                body
        ));
    }

    /**
     * Runs a named Gherkin "And" step with parameters using the default step executor.
     *
     * @param name step name
     * @param params parameters attached to the step
     * @param body step body
     */
    public static void And(String name, Map<String, ?> params, ThrowingRunnable<?> body) {
        StepExecutor.get().execute(new RunnableStep.Of(
                new StepAttributes.Of(StepAttribute.KEYWORD, GherkinKeywords.and(), StepAttribute.NAME, name, StepAttribute.PARAMS, params),
                body
        ));
    }

    /**
     * Runs a named Gherkin "And" step with an expected result using the default step executor.
     *
     * @param name step name
     * @param expectedResult expected result text
     * @param body step body
     */
    public static void And(String name, String expectedResult, ThrowingRunnable<?> body) {
        StepExecutor.get().execute(new RunnableStep.Of(
                new StepAttributes.Of(StepAttribute.KEYWORD, GherkinKeywords.and(), StepAttribute.NAME, name, StepAttribute.EXPECTED_RESULT, expectedResult),
                body
        ));
    }

    /**
     * Runs a named Gherkin "And" step with parameters and an expected result
     * using the default step executor.
     *
     * @param name step name
     * @param params parameters attached to the step
     * @param expectedResult expected result text
     * @param body step body
     */
    public static void And(String name, Map<String, ?> params, String expectedResult,
                           ThrowingRunnable<?> body) {
        StepExecutor.get().execute(new RunnableStep.Of(
                new StepAttributes.Of(StepAttribute.KEYWORD, GherkinKeywords.and(), StepAttribute.NAME, name, StepAttribute.PARAMS, params,
                        StepAttribute.EXPECTED_RESULT, expectedResult),
                body
        ));
    }

    /**
     * Runs a returning Gherkin "And" step using the default step executor.
     *
     * @param body step body
     * @param <R> step result type
     * @return step result
     */
    public static <R> R And(ThrowingSupplier<? extends R, ?> body) {
        return StepExecutor.get().execute(new SupplierStep.Of<>(
                new StepAttributes.Of(StepAttribute.KEYWORD, GherkinKeywords.and()),
                body
        ));
    }

    /**
     * Runs a named returning Gherkin "And" step using the default step executor.
     *
     * @param name step name
     * @param body step body
     * @param <R> step result type
     * @return step result
     */
    public static <R> R And(String name, ThrowingSupplier<? extends R, ?> body) {
        return StepExecutor.get().execute(new SupplierStep.Of<>(
                new StepAttributes.Of(StepAttribute.KEYWORD, GherkinKeywords.and(), StepAttribute.NAME, name),
                body
        ));
    }

    /**
     * Runs a returning named Gherkin "And" step with parameters using the default step executor.
     *
     * @param name step name
     * @param params parameters attached to the step
     * @param body step body
     * @param <R> step result type
     * @return step result
     */
    public static <R> R And(String name, Map<String, ?> params, ThrowingSupplier<? extends R, ?> body) {
        return StepExecutor.get().execute(new SupplierStep.Of<>(
                new StepAttributes.Of(StepAttribute.KEYWORD, GherkinKeywords.and(), StepAttribute.NAME, name, StepAttribute.PARAMS, params),
                body
        ));
    }

    /**
     * Runs a returning named Gherkin "And" step with an expected result using the default step executor.
     *
     * @param name step name
     * @param expectedResult expected result text
     * @param body step body
     * @param <R> step result type
     * @return step result
     */
    public static <R> R And(String name, String expectedResult, ThrowingSupplier<? extends R, ?> body) {
        return StepExecutor.get().execute(new SupplierStep.Of<>(
                new StepAttributes.Of(StepAttribute.KEYWORD, GherkinKeywords.and(), StepAttribute.NAME, name, StepAttribute.EXPECTED_RESULT, expectedResult),
                body
        ));
    }

    /**
     * Runs a returning named Gherkin "And" step with parameters and an expected result
     * using the default step executor.
     *
     * @param name step name
     * @param params parameters attached to the step
     * @param expectedResult expected result text
     * @param body step body
     * @param <R> step result type
     * @return step result
     */
    public static <R> R And(String name, Map<String, ?> params, String expectedResult,
                            ThrowingSupplier<? extends R, ?> body) {
        return StepExecutor.get().execute(new SupplierStep.Of<>(
                new StepAttributes.Of(StepAttribute.KEYWORD, GherkinKeywords.and(), StepAttribute.NAME, name, StepAttribute.PARAMS, params,
                        StepAttribute.EXPECTED_RESULT, expectedResult),
                body
        ));
    }

    /**
     * Runs a Gherkin "And" step without a body using the default step executor.
     *
     * @param name step name
     */
    public static void And(String name) {
        // The body is the empty body from RunnableStep.emptyBody().
        StepExecutor.get().execute(new RunnableStep.Of(
                new StepAttributes.Of(StepAttribute.KEYWORD, GherkinKeywords.and(), StepAttribute.NAME, name),
                RunnableStep.emptyBody()
        ));
    }

    /**
     * Runs a Gherkin "And" step with parameters but without a body using the default step executor.
     *
     * @param name step name
     * @param params parameters attached to the step
     */
    public static void And(String name, Map<String, ?> params) {
        StepExecutor.get().execute(new RunnableStep.Of(
                new StepAttributes.Of(StepAttribute.KEYWORD, GherkinKeywords.and(), StepAttribute.NAME, name, StepAttribute.PARAMS, params),
                RunnableStep.emptyBody()
        ));
    }

    /**
     * Runs a Gherkin "And" step with an expected result but without a body
     * using the default step executor.
     *
     * @param name step name
     * @param expectedResult expected result text
     */
    public static void And(String name, String expectedResult) {
        // A bare null as the second argument is ambiguous between this overload and And(String,
        // Map).
        StepExecutor.get().execute(new RunnableStep.Of(
                new StepAttributes.Of(StepAttribute.KEYWORD, GherkinKeywords.and(), StepAttribute.NAME, name, StepAttribute.EXPECTED_RESULT, expectedResult),
                RunnableStep.emptyBody()
        ));
    }

    /**
     * Runs a Gherkin "And" step with parameters and an expected result but without a body
     * using the default step executor.
     *
     * @param name step name
     * @param params parameters attached to the step
     * @param expectedResult expected result text
     */
    public static void And(String name, Map<String, ?> params, String expectedResult) {
        StepExecutor.get().execute(new RunnableStep.Of(
                new StepAttributes.Of(StepAttribute.KEYWORD, GherkinKeywords.and(), StepAttribute.NAME, name, StepAttribute.PARAMS, params,
                        StepAttribute.EXPECTED_RESULT, expectedResult),
                RunnableStep.emptyBody()
        ));
    }

    // ------------------------------------------------------ But
    
    /**
     * Runs a Gherkin "But" step using the default step executor.
     *
     * @param step step to run
     */
    public static void But(RunnableStep step) {
        // The But overloads repeat the Background pattern with GherkinKeywords.but(). The executor
        // is looked up on each call.
        StepExecutor.get()
                .execute(step.withKeyword(GherkinKeywords.but()));
    }

    /**
     * Runs a named Gherkin "But" step using the default step executor.
     *
     * @param name step name
     * @param step step to run
     */
    public static void But(String name, RunnableStep step) {
        // The given name is written into the NAME attribute next to the But keyword.
        StepExecutor.get().execute(step.with(
                StepAttribute.KEYWORD, GherkinKeywords.but(),
                StepAttribute.NAME, name
        ));
    }

    /**
     * Runs a returning Gherkin "But" step using the default step executor.
     *
     * @param step step to run
     * @param <R> step result type
     * @return step result
     */
    public static <R> R But(SupplierStep<R> step) {
        return StepExecutor.get().execute(step.with(
                StepAttribute.KEYWORD, GherkinKeywords.but()
        ));
    }

    /**
     * Runs a named returning Gherkin "But" step using the default step executor.
     *
     * @param name step name
     * @param step step to run
     * @param <R> step result type
     * @return step result
     */
    public static <R> R But(String name, SupplierStep<R> step) {
        return StepExecutor.get().execute(step.with(
                StepAttribute.KEYWORD, GherkinKeywords.but(),
                StepAttribute.NAME, name
        ));
    }

    /**
     * Runs a Gherkin "But" step using the default step executor.
     *
     * @param step step to run
     * @param value value passed to the step
     * @param <T> value type
     */
    public static <T> void But(ConsumerStep<? super T> step, T value) {
        StepExecutor.get()
                .execute(step.with(StepAttribute.KEYWORD, GherkinKeywords.but()), value);
    }

    /**
     * Runs a named Gherkin "But" step using the default step executor.
     *
     * @param name step name
     * @param step step to run
     * @param value value passed to the step
     * @param <T> value type
     */
    public static <T> void But(String name, ConsumerStep<? super T> step, T value) {
        StepExecutor.get().execute(step.with(
                StepAttribute.KEYWORD, GherkinKeywords.but(),
                StepAttribute.NAME, name
        ), value);
    }

    /**
     * Runs a returning Gherkin "But" step using the default step executor.
     *
     * @param step step to run
     * @param value value passed to the step
     * @param <T> value type
     * @param <R> step result type
     * @return step result
     */
    public static <T, R> R But(FunctionStep<? super T, ? extends R> step, T value) {
        return StepExecutor.get().execute(step.with(
                StepAttribute.KEYWORD, GherkinKeywords.but()
        ), value);
    }

    /**
     * Runs a named returning Gherkin "But" step using the default step executor.
     *
     * @param name step name
     * @param step step to run
     * @param value value passed to the step
     * @param <T> value type
     * @param <R> step result type
     * @return step result
     */
    public static <T, R> R But(String name, FunctionStep<? super T, ? extends R> step, T value) {
        return StepExecutor.get()
                .execute(step.with(
                        StepAttribute.KEYWORD, GherkinKeywords.but(),
                        StepAttribute.NAME, name
                ), value);
    }

    /**
     * Runs a Gherkin "But" step using the default step executor.
     *
     * @param body step body
     */
    public static void But(ThrowingRunnable<?> body) {
        StepExecutor.get().execute(new RunnableStep.Of(
                new StepAttributes.Of(StepAttribute.KEYWORD, GherkinKeywords.but()),
                body
        ));
    }

    /**
     * Runs a named Gherkin "But" step using the default step executor.
     *
     * @param name step name
     * @param body step body
     */
    public static void But(String name, ThrowingRunnable<?> body) {
        StepExecutor.get().execute(new RunnableStep.Of(
                new StepAttributes.Of(StepAttribute.KEYWORD, GherkinKeywords.but(), StepAttribute.NAME, name),
                body
        ));
    }

    /**
     * Runs a named Gherkin "But" step with parameters using the default step executor.
     *
     * @param name step name
     * @param params parameters attached to the step
     * @param body step body
     */
    public static void But(String name, Map<String, ?> params, ThrowingRunnable<?> body) {
        StepExecutor.get().execute(new RunnableStep.Of(
                new StepAttributes.Of(StepAttribute.KEYWORD, GherkinKeywords.but(), StepAttribute.NAME, name, StepAttribute.PARAMS, params),
                body
        ));
    }

    /**
     * Runs a named Gherkin "But" step with an expected result using the default step executor.
     *
     * @param name step name
     * @param expectedResult expected result text
     * @param body step body
     */
    public static void But(String name, String expectedResult, ThrowingRunnable<?> body) {
        StepExecutor.get().execute(new RunnableStep.Of(
                new StepAttributes.Of(StepAttribute.KEYWORD, GherkinKeywords.but(), StepAttribute.NAME, name, StepAttribute.EXPECTED_RESULT, expectedResult),
                body
        ));
    }

    /**
     * Runs a named Gherkin "But" step with parameters and an expected result
     * using the default step executor.
     *
     * @param name step name
     * @param params parameters attached to the step
     * @param expectedResult expected result text
     * @param body step body
     */
    public static void But(String name, Map<String, ?> params, String expectedResult,
                           ThrowingRunnable<?> body) {
        StepExecutor.get().execute(new RunnableStep.Of(
                new StepAttributes.Of(StepAttribute.KEYWORD, GherkinKeywords.but(), StepAttribute.NAME, name, StepAttribute.PARAMS, params,
                        StepAttribute.EXPECTED_RESULT, expectedResult),
                body
        ));
    }

    /**
     * Runs a returning Gherkin "But" step using the default step executor.
     *
     * @param body step body
     * @param <R> step result type
     * @return step result
     */
    public static <R> R But(ThrowingSupplier<? extends R, ?> body) {
        return StepExecutor.get().execute(new SupplierStep.Of<>(
                new StepAttributes.Of(StepAttribute.KEYWORD, GherkinKeywords.but()),
                body
        ));
    }

    /**
     * Runs a named returning Gherkin "But" step using the default step executor.
     *
     * @param name step name
     * @param body step body
     * @param <R> step result type
     * @return step result
     */
    public static <R> R But(String name, ThrowingSupplier<? extends R, ?> body) {
        return StepExecutor.get().execute(new SupplierStep.Of<>(
                new StepAttributes.Of(StepAttribute.KEYWORD, GherkinKeywords.but(), StepAttribute.NAME, name),
                body
        ));
    }

    /**
     * Runs a returning named Gherkin "But" step with parameters using the default step executor.
     *
     * @param name step name
     * @param params parameters attached to the step
     * @param body step body
     * @param <R> step result type
     * @return step result
     */
    public static <R> R But(String name, Map<String, ?> params, ThrowingSupplier<? extends R, ?> body) {
        return StepExecutor.get().execute(new SupplierStep.Of<>(
                new StepAttributes.Of(StepAttribute.KEYWORD, GherkinKeywords.but(), StepAttribute.NAME, name, StepAttribute.PARAMS, params),
                body
        ));
    }

    /**
     * Runs a returning named Gherkin "But" step with an expected result using the default step executor.
     *
     * @param name step name
     * @param expectedResult expected result text
     * @param body step body
     * @param <R> step result type
     * @return step result
     */
    public static <R> R But(String name, String expectedResult, ThrowingSupplier<? extends R, ?> body) {
        return StepExecutor.get().execute(new SupplierStep.Of<>(
                new StepAttributes.Of(StepAttribute.KEYWORD, GherkinKeywords.but(), StepAttribute.NAME, name, StepAttribute.EXPECTED_RESULT, expectedResult),
                body
        ));
    }

    /**
     * Runs a returning named Gherkin "But" step with parameters and an expected result
     * using the default step executor.
     *
     * @param name step name
     * @param params parameters attached to the step
     * @param expectedResult expected result text
     * @param body step body
     * @param <R> step result type
     * @return step result
     */
    public static <R> R But(String name, Map<String, ?> params, String expectedResult,
                            ThrowingSupplier<? extends R, ?> body) {
        return StepExecutor.get().execute(new SupplierStep.Of<>(
                new StepAttributes.Of(StepAttribute.KEYWORD, GherkinKeywords.but(), StepAttribute.NAME, name, StepAttribute.PARAMS, params,
                        StepAttribute.EXPECTED_RESULT, expectedResult),
                body
        ));
    }

    /**
     * Runs a Gherkin "But" step without a body using the default step executor.
     *
     * @param name step name
     */
    public static void But(String name) {
        // The body is the empty body from RunnableStep.emptyBody().
        StepExecutor.get().execute(new RunnableStep.Of(
                new StepAttributes.Of(StepAttribute.KEYWORD, GherkinKeywords.but(), StepAttribute.NAME, name),
                RunnableStep.emptyBody()
        ));
    }

    /**
     * Runs a Gherkin "But" step with parameters but without a body using the default step executor.
     *
     * @param name step name
     * @param params parameters attached to the step
     */
    public static void But(String name, Map<String, ?> params) {
        StepExecutor.get().execute(new RunnableStep.Of(
                new StepAttributes.Of(StepAttribute.KEYWORD, GherkinKeywords.but(), StepAttribute.NAME, name, StepAttribute.PARAMS, params),
                RunnableStep.emptyBody()
        ));
    }

    /**
     * Runs a Gherkin "But" step with an expected result but without a body
     * using the default step executor.
     *
     * @param name step name
     * @param expectedResult expected result text
     */
    public static void But(String name, String expectedResult) {
        // A bare null as the second argument is ambiguous between this overload and But(String,
        // Map).
        StepExecutor.get().execute(new RunnableStep.Of(
                new StepAttributes.Of(StepAttribute.KEYWORD, GherkinKeywords.but(), StepAttribute.NAME, name, StepAttribute.EXPECTED_RESULT, expectedResult),
                RunnableStep.emptyBody()
        ));
    }

    /**
     * Runs a Gherkin "But" step with parameters and an expected result but without a body
     * using the default step executor.
     *
     * @param name step name
     * @param params parameters attached to the step
     * @param expectedResult expected result text
     */
    public static void But(String name, Map<String, ?> params, String expectedResult) {
        StepExecutor.get().execute(new RunnableStep.Of(
                new StepAttributes.Of(StepAttribute.KEYWORD, GherkinKeywords.but(), StepAttribute.NAME, name, StepAttribute.PARAMS, params,
                        StepAttribute.EXPECTED_RESULT, expectedResult),
                RunnableStep.emptyBody()
        ));
    }
}
