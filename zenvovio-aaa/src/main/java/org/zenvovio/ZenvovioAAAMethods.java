/*
 * Turns test code or ready-made steps into steps tagged with one of five phase keywords (setup,
 * teardown, arrange, act, assert) and passes each one to the executor returned by
 * StepExecutor.get(). Every phase has the same family of overloads. Pre-built Runnable, Supplier,
 * Consumer or Function steps are re-tagged through withKeyword or with. Bare lambda bodies are
 * wrapped in RunnableStep.Of or SupplierStep.Of, with a StepAttributes.Of built from alternating
 * key/value arguments. Name-only forms pair the attributes with RunnableStep.emptyBody(). The
 * class keeps no state and looks up the executor on every call, so each step goes to whatever
 * executor get() yields at that moment.
 */
package org.zenvovio;

import java.util.Map;

import org.zenvovio.attribute.StepAttributes;
import org.zenvovio.executor.StepExecutor;
import org.zenvovio.extension.AAAKeywords;
import org.zenvovio.step.executable.ConsumerStep;
import org.zenvovio.step.executable.FunctionStep;
import org.zenvovio.step.executable.RunnableStep;
import org.zenvovio.step.executable.SupplierStep;
import org.zenvovio.util.function.ThrowingRunnable;
import org.zenvovio.util.function.ThrowingSupplier;

import static org.zenvovio.attribute.StepAttribute.EXPECTED_RESULT;
import static org.zenvovio.attribute.StepAttribute.KEYWORD;
import static org.zenvovio.attribute.StepAttribute.NAME;
import static org.zenvovio.attribute.StepAttribute.PARAMS;

/**
 * A holder for static methods only. Callers use the methods directly, since the private
 * constructor rules out instances. Overloads differ only in which attributes they set and in
 * whether the step returns a value, so adding an attribute means extending each phase's block in
 * the same way.
 */
public final class ZenvovioAAAMethods {

  /**
   * Blocks instantiation; nothing in the class needs an instance.
   */
  private ZenvovioAAAMethods() {
  }

  /**
   * Captures the executor returned by StepExecutor.get() at this call, together with the given
   * value, in an AAAAround.Of. The wrapper then uses that executor even if a later get() call
   * would return a different one.
   */
  public static <T> AAAAround<T> around(T value) {
    return new AAAAround.Of<>(StepExecutor.get(), value);
  }

  /**
   * Alternate name that only delegates to around, so both return an equal kind of wrapper for the
   * same value.
   */
  public static <T> AAAAround<T> aaaAround(T value) {
    return around(value);
  }


  /**
   * Changes only the keyword, through withKeyword. The name and any other attributes come from the
   * step as the caller built it. The executor's return value is not passed on, because a runnable
   * step yields nothing.
   */
  public static void Setup(RunnableStep step) {
    StepExecutor.get().execute(step.withKeyword(AAAKeywords.setup()));
  }

  /**
   * Passes KEYWORD and NAME as alternating key/value pairs to with. This forms sets the name,
   * where the single-argument form above keeps the name the step already had.
   */
  public static void Setup(String name, RunnableStep step) {
    StepExecutor.get().execute(step.with(
        KEYWORD, AAAKeywords.setup(),
        NAME, name));
  }

  /**
   * Returns whatever execute yields for the supplier step, typed as R through the step's own type
   * parameter, so the result reaches the caller with no cast.
   */
  public static <R> R Setup(SupplierStep<R> step) {
    return StepExecutor.get().execute(step.with(KEYWORD, AAAKeywords.setup()));
  }

  public static <R> R Setup(String name, SupplierStep<R> step) {
    return StepExecutor.get().execute(step.with(
        KEYWORD, AAAKeywords.setup(),
        NAME, name));
  }

  /**
   * The input value is not part of the step. It is passed to execute as a separate argument after
   * the step has been re-tagged, so one ConsumerStep can be reused with different values.
   */
  public static <T> void Setup(ConsumerStep<? super T> step, T value) {
    StepExecutor.get().execute(step.with(KEYWORD, AAAKeywords.setup()), value);
  }

  public static <T> void Setup(String name, ConsumerStep<? super T> step, T value) {
    StepExecutor.get().execute(step.with(
        KEYWORD, AAAKeywords.setup(),
        NAME, name),
        value);
  }

  /**
   * Combines the consumer and supplier forms. The value goes into execute next to the re-tagged
   * step, and the function's result, typed ? extends R, is returned as R.
   */
  public static <T, R> R Setup(FunctionStep<? super T, ? extends R> step, T value) {
    return StepExecutor.get().execute(step.with(KEYWORD, AAAKeywords.setup()), value);
  }

  public static <T, R> R Setup(String name, FunctionStep<? super T, ? extends R> step, T value) {
    return StepExecutor.get().execute(step.with(
        KEYWORD, AAAKeywords.setup(),
        NAME, name),
        value);
  }

  /**
   * Builds a step from a raw body. The attribute set holds only the keyword, so the step has no
   * name unless the executor adds one.
   */
  public static void Setup(ThrowingRunnable<?> body) {
    StepExecutor.get().execute(
        new RunnableStep.Of(
            new StepAttributes.Of(KEYWORD, AAAKeywords.setup()),
            body));
  }

  /**
   * Same as the body-only form, with NAME added as a second key/value pair.
   */
  public static void Setup(String name, ThrowingRunnable<?> body) {
    StepExecutor.get().execute(
        new RunnableStep.Of(
            new StepAttributes.Of(
                KEYWORD, AAAKeywords.setup(),
                NAME, name),
            body));
  }

  /**
   * The params map is stored under PARAMS as given, as one attribute value beside the name. The
   * wildcard value type lets maps of any value type be passed without conversion.
   */
  public static void Setup(String name, Map<String, ?> params, ThrowingRunnable<?> body) {
    StepExecutor.get().execute(
        new RunnableStep.Of(
            new StepAttributes.Of(
                KEYWORD, AAAKeywords.setup(),
                NAME, name,
                PARAMS, params),
            body));
  }

  /**
   * Records expectedResult as a plain string attribute. This overload and the one taking a params
   * map are told apart only by the static type of the second argument.
   */
  public static void Setup(String name, String expectedResult, ThrowingRunnable<?> body) {
    StepExecutor.get().execute(
        new RunnableStep.Of(
            new StepAttributes.Of(
                KEYWORD, AAAKeywords.setup(),
                NAME, name,
                EXPECTED_RESULT, expectedResult),
            body));
  }

  /**
   * Sets all four attributes in the fixed order keyword, name, params, expected result. For
   * example, Setup("db", Map.of("rows", 3), "ready", body) yields KEYWORD=setup, NAME="db",
   * PARAMS={rows=3}, EXPECTED_RESULT="ready" before body runs under the executor.
   */
  public static void Setup(String name, Map<String, ?> params, String expectedResult, ThrowingRunnable<?> body) {
    StepExecutor.get().execute(
        new RunnableStep.Of(
            new StepAttributes.Of(
                KEYWORD, AAAKeywords.setup(),
                NAME, name,
                PARAMS, params,
                EXPECTED_RESULT, expectedResult),
            body));
  }


  /**
   * The value-returning twin of the runnable body form. The diamond on SupplierStep.Of lets R be
   * inferred from the body, and execute's result is returned to the caller unchanged.
   */
  public static <R> R Setup(ThrowingSupplier<? extends R, ?> body) {
    return StepExecutor.get().execute(
        new SupplierStep.Of<>(
            new StepAttributes.Of(
                KEYWORD, AAAKeywords.setup()),
            body));
  }

  public static <R> R Setup(String name, ThrowingSupplier<? extends R, ?> body) {
    return StepExecutor.get().execute(
        new SupplierStep.Of<>(
            new StepAttributes.Of(
                KEYWORD, AAAKeywords.setup(),
                NAME, name),
            body));
  }

  public static <R> R Setup(String name, Map<String, ?> params, ThrowingSupplier<? extends R, ?> body) {
    return StepExecutor.get().execute(
        new SupplierStep.Of<>(
            new StepAttributes.Of(
                KEYWORD, AAAKeywords.setup(),
                NAME, name,
                PARAMS, params),
            body));
  }

  public static <R> R Setup(String name, String expectedResult, ThrowingSupplier<? extends R, ?> body) {
    return StepExecutor.get().execute(
        new SupplierStep.Of<>(
            new StepAttributes.Of(
                KEYWORD, AAAKeywords.setup(),
                NAME, name,
                EXPECTED_RESULT, expectedResult),
            body));
  }

  /**
   * The widest supplier form, carrying all four attributes. Its attribute list matches the
   * runnable form above, so the two kinds of step record the same metadata.
   */
  public static <R> R Setup(String name, Map<String, ?> params, String expectedResult,
                            ThrowingSupplier<? extends R, ?> body) {
    return StepExecutor.get().execute(
        new SupplierStep.Of<>(
            new StepAttributes.Of(
                KEYWORD, AAAKeywords.setup(),
                NAME, name,
                PARAMS, params,
                EXPECTED_RESULT, expectedResult),
            body));
  }


  /**
   * Creates a step that has metadata but no work, using RunnableStep.emptyBody() as the body. The
   * step is still sent through execute, so it is handled like any other step with only its name
   * set.
   */
  public static void Setup(String name) {
    StepExecutor.get().execute(new RunnableStep.Of(
        new StepAttributes.Of(KEYWORD, AAAKeywords.setup(), NAME, name),
        RunnableStep.emptyBody()));
  }

  public static void Setup(String name, Map<String, ?> params) {
    StepExecutor.get().execute(new RunnableStep.Of(
        new StepAttributes.Of(KEYWORD, AAAKeywords.setup(), NAME, name, PARAMS, params),
        RunnableStep.emptyBody()));
  }

  public static void Setup(String name, String expectedResult) {
    StepExecutor.get().execute(new RunnableStep.Of(
        new StepAttributes.Of(KEYWORD, AAAKeywords.setup(), NAME, name, EXPECTED_RESULT, expectedResult),
        RunnableStep.emptyBody()));
  }

  /**
   * Body-less form with every attribute set. It is useful when a step only has to be recorded with
   * its params and expected result.
   */
  public static void Setup(String name, Map<String, ?> params, String expectedResult) {
    StepExecutor.get().execute(new RunnableStep.Of(
        new StepAttributes.Of(KEYWORD, AAAKeywords.setup(),
            NAME, name, PARAMS, params, EXPECTED_RESULT, expectedResult),
        RunnableStep.emptyBody()));
  }


  /**
   * The Teardown block repeats the Setup overloads one for one, using AAAKeywords.teardown() as
   * the keyword. The order in which teardown steps run depends on when callers invoke them, not on
   * anything in this class.
   */
  public static void Teardown(RunnableStep step) {
    StepExecutor.get().execute(step.withKeyword(AAAKeywords.teardown()));
  }

  public static void Teardown(String name, RunnableStep step) {
    StepExecutor.get().execute(step.with(
        KEYWORD, AAAKeywords.teardown(),
        NAME, name));
  }

  /**
   * Returns the supplier's result from a teardown step, in the same way as the Setup supplier
   * form.
   */
  public static <R> R Teardown(SupplierStep<R> step) {
    return StepExecutor.get().execute(step.with(KEYWORD, AAAKeywords.teardown()));
  }

  public static <R> R Teardown(String name, SupplierStep<R> step) {
    return StepExecutor.get().execute(step.with(
        KEYWORD, AAAKeywords.teardown(),
        NAME, name));
  }

  public static <T> void Teardown(ConsumerStep<? super T> step, T value) {
    StepExecutor.get().execute(step.with(KEYWORD, AAAKeywords.teardown()), value);
  }

  public static <T> void Teardown(String name, ConsumerStep<? super T> step, T value) {
    StepExecutor.get().execute(step.with(
        KEYWORD, AAAKeywords.teardown(),
        NAME, name),
        value);
  }

  public static <T, R> R Teardown(FunctionStep<? super T, ? extends R> step, T value) {
    return StepExecutor.get().execute(step.with(KEYWORD, AAAKeywords.teardown()), value);
  }

  public static <T, R> R Teardown(String name, FunctionStep<? super T, ? extends R> step, T value) {
    return StepExecutor.get().execute(step.with(
        KEYWORD, AAAKeywords.teardown(),
        NAME, name),
        value);
  }

  /**
   * Raw teardown body with only the keyword attribute, wrapped in RunnableStep.Of before
   * execution.
   */
  public static void Teardown(ThrowingRunnable<?> body) {
    StepExecutor.get().execute(
        new RunnableStep.Of(
            new StepAttributes.Of(KEYWORD, AAAKeywords.teardown()),
            body));
  }

  public static void Teardown(String name, ThrowingRunnable<?> body) {
    StepExecutor.get().execute(
        new RunnableStep.Of(
            new StepAttributes.Of(
                KEYWORD, AAAKeywords.teardown(),
                NAME, name),
            body));
  }

  public static void Teardown(String name, Map<String, ?> params, ThrowingRunnable<?> body) {
    StepExecutor.get().execute(
        new RunnableStep.Of(
            new StepAttributes.Of(
                KEYWORD, AAAKeywords.teardown(),
                NAME, name,
                PARAMS, params),
            body));
  }

  public static void Teardown(String name, String expectedResult, ThrowingRunnable<?> body) {
    StepExecutor.get().execute(
        new RunnableStep.Of(
            new StepAttributes.Of(
                KEYWORD, AAAKeywords.teardown(),
                NAME, name,
                EXPECTED_RESULT, expectedResult),
            body));
  }

  /**
   * Full teardown attribute set. The key/value order matches the other phases, so changing the
   * StepAttributes.Of pairing rules affects every phase in the same way.
   */
  public static void Teardown(String name, Map<String, ?> params, String expectedResult, ThrowingRunnable<?> body) {
    StepExecutor.get().execute(
        new RunnableStep.Of(
            new StepAttributes.Of(
                KEYWORD, AAAKeywords.teardown(),
                NAME, name,
                PARAMS, params,
                EXPECTED_RESULT, expectedResult),
            body));
  }


  public static <R> R Teardown(ThrowingSupplier<? extends R, ?> body) {
    return StepExecutor.get().execute(
        new SupplierStep.Of<>(
            new StepAttributes.Of(
                KEYWORD, AAAKeywords.teardown()),
            body));
  }

  public static <R> R Teardown(String name, ThrowingSupplier<? extends R, ?> body) {
    return StepExecutor.get().execute(
        new SupplierStep.Of<>(
            new StepAttributes.Of(
                KEYWORD, AAAKeywords.teardown(),
                NAME, name),
            body));
  }

  public static <R> R Teardown(String name, Map<String, ?> params, ThrowingSupplier<? extends R, ?> body) {
    return StepExecutor.get().execute(
        new SupplierStep.Of<>(
            new StepAttributes.Of(
                KEYWORD, AAAKeywords.teardown(),
                NAME, name,
                PARAMS, params),
            body));
  }

  public static <R> R Teardown(String name, String expectedResult, ThrowingSupplier<? extends R, ?> body) {
    return StepExecutor.get().execute(
        new SupplierStep.Of<>(
            new StepAttributes.Of(
                KEYWORD, AAAKeywords.teardown(),
                NAME, name,
                EXPECTED_RESULT, expectedResult),
            body));
  }

  public static <R> R Teardown(String name, Map<String, ?> params, String expectedResult,
                               ThrowingSupplier<? extends R, ?> body) {
    return StepExecutor.get().execute(
        new SupplierStep.Of<>(
            new StepAttributes.Of(
                KEYWORD, AAAKeywords.teardown(),
                NAME, name,
                PARAMS, params,
                EXPECTED_RESULT, expectedResult),
            body));
  }


  /**
   * A teardown step that has only a name. Its empty body makes it a marker passed through the
   * executor with nothing run inside it.
   */
  public static void Teardown(String name) {
    StepExecutor.get().execute(new RunnableStep.Of(
        new StepAttributes.Of(KEYWORD, AAAKeywords.teardown(), NAME, name),
        RunnableStep.emptyBody()));
  }

  public static void Teardown(String name, Map<String, ?> params) {
    StepExecutor.get().execute(new RunnableStep.Of(
        new StepAttributes.Of(KEYWORD, AAAKeywords.teardown(), NAME, name, PARAMS, params),
        RunnableStep.emptyBody()));
  }

  public static void Teardown(String name, String expectedResult) {
    StepExecutor.get().execute(new RunnableStep.Of(
        new StepAttributes.Of(KEYWORD, AAAKeywords.teardown(), NAME, name, EXPECTED_RESULT, expectedResult),
        RunnableStep.emptyBody()));
  }

  public static void Teardown(String name, Map<String, ?> params, String expectedResult) {
    StepExecutor.get().execute(new RunnableStep.Of(
        new StepAttributes.Of(KEYWORD, AAAKeywords.teardown(),
            NAME, name, PARAMS, params, EXPECTED_RESULT, expectedResult),
        RunnableStep.emptyBody()));
  }


  /**
   * The Arrange block uses AAAKeywords.arrange() and otherwise follows the same overload set as
   * Setup and Teardown. Only the keyword value tells these steps apart from the other phases.
   */
  public static void Arrange(RunnableStep step) {
    StepExecutor.get().execute(step.withKeyword(AAAKeywords.arrange()));
  }

  public static void Arrange(String name, RunnableStep step) {
    StepExecutor.get().execute(step.with(
        KEYWORD, AAAKeywords.arrange(),
        NAME, name));
  }

  public static <R> R Arrange(SupplierStep<R> step) {
    return StepExecutor.get().execute(step.with(KEYWORD, AAAKeywords.arrange()));
  }

  public static <R> R Arrange(String name, SupplierStep<R> step) {
    return StepExecutor.get().execute(step.with(
        KEYWORD, AAAKeywords.arrange(),
        NAME, name));
  }

  public static <T> void Arrange(ConsumerStep<? super T> step, T value) {
    StepExecutor.get().execute(step.with(KEYWORD, AAAKeywords.arrange()), value);
  }

  public static <T> void Arrange(String name, ConsumerStep<? super T> step, T value) {
    StepExecutor.get().execute(step.with(
        KEYWORD, AAAKeywords.arrange(),
        NAME, name),
        value);
  }

  /**
   * The input value is passed to execute and the function's result is returned, so arranged data
   * can feed later phases directly.
   */
  public static <T, R> R Arrange(FunctionStep<? super T, ? extends R> step, T value) {
    return StepExecutor.get().execute(step.with(KEYWORD, AAAKeywords.arrange()), value);
  }

  public static <T, R> R Arrange(String name, FunctionStep<? super T, ? extends R> step, T value) {
    return StepExecutor.get().execute(step.with(
        KEYWORD, AAAKeywords.arrange(),
        NAME, name),
        value);
  }

  public static void Arrange(ThrowingRunnable<?> body) {
    StepExecutor.get().execute(
        new RunnableStep.Of(
            new StepAttributes.Of(KEYWORD, AAAKeywords.arrange()),
            body));
  }

  public static void Arrange(String name, ThrowingRunnable<?> body) {
    StepExecutor.get().execute(
        new RunnableStep.Of(
            new StepAttributes.Of(
                KEYWORD, AAAKeywords.arrange(),
                NAME, name),
            body));
  }

  public static void Arrange(String name, Map<String, ?> params, ThrowingRunnable<?> body) {
    StepExecutor.get().execute(
        new RunnableStep.Of(
            new StepAttributes.Of(
                KEYWORD, AAAKeywords.arrange(),
                NAME, name,
                PARAMS, params),
            body));
  }

  public static void Arrange(String name, String expectedResult, ThrowingRunnable<?> body) {
    StepExecutor.get().execute(
        new RunnableStep.Of(
            new StepAttributes.Of(
                KEYWORD, AAAKeywords.arrange(),
                NAME, name,
                EXPECTED_RESULT, expectedResult),
            body));
  }

  /**
   * Full arrange form. Arrange("user", Map.of("age", 30), "created", body) tags the step with the
   * arrange keyword, NAME "user", PARAMS {age=30} and EXPECTED_RESULT "created", then executes
   * body.
   */
  public static void Arrange(String name, Map<String, ?> params, String expectedResult, ThrowingRunnable<?> body) {
    StepExecutor.get().execute(
        new RunnableStep.Of(
            new StepAttributes.Of(
                KEYWORD, AAAKeywords.arrange(),
                NAME, name,
                PARAMS, params,
                EXPECTED_RESULT, expectedResult),
            body));
  }


  public static <R> R Arrange(ThrowingSupplier<? extends R, ?> body) {
    return StepExecutor.get().execute(
        new SupplierStep.Of<>(
            new StepAttributes.Of(
                KEYWORD, AAAKeywords.arrange()),
            body));
  }

  public static <R> R Arrange(String name, ThrowingSupplier<? extends R, ?> body) {
    return StepExecutor.get().execute(
        new SupplierStep.Of<>(
            new StepAttributes.Of(
                KEYWORD, AAAKeywords.arrange(),
                NAME, name),
            body));
  }

  public static <R> R Arrange(String name, Map<String, ?> params, ThrowingSupplier<? extends R, ?> body) {
    return StepExecutor.get().execute(
        new SupplierStep.Of<>(
            new StepAttributes.Of(
                KEYWORD, AAAKeywords.arrange(),
                NAME, name,
                PARAMS, params),
            body));
  }

  public static <R> R Arrange(String name, String expectedResult, ThrowingSupplier<? extends R, ?> body) {
    return StepExecutor.get().execute(
        new SupplierStep.Of<>(
            new StepAttributes.Of(
                KEYWORD, AAAKeywords.arrange(),
                NAME, name,
                EXPECTED_RESULT, expectedResult),
            body));
  }

  public static <R> R Arrange(String name, Map<String, ?> params, String expectedResult,
                              ThrowingSupplier<? extends R, ?> body) {
    return StepExecutor.get().execute(
        new SupplierStep.Of<>(
            new StepAttributes.Of(
                KEYWORD, AAAKeywords.arrange(),
                NAME, name,
                PARAMS, params,
                EXPECTED_RESULT, expectedResult),
            body));
  }


  /**
   * A named arrange step with no work, executed through the same path as steps with bodies.
   */
  public static void Arrange(String name) {
    StepExecutor.get().execute(new RunnableStep.Of(
        new StepAttributes.Of(KEYWORD, AAAKeywords.arrange(), NAME, name),
        RunnableStep.emptyBody()));
  }

  public static void Arrange(String name, Map<String, ?> params) {
    StepExecutor.get().execute(new RunnableStep.Of(
        new StepAttributes.Of(KEYWORD, AAAKeywords.arrange(), NAME, name, PARAMS, params),
        RunnableStep.emptyBody()));
  }

  public static void Arrange(String name, String expectedResult) {
    StepExecutor.get().execute(new RunnableStep.Of(
        new StepAttributes.Of(KEYWORD, AAAKeywords.arrange(), NAME, name, EXPECTED_RESULT, expectedResult),
        RunnableStep.emptyBody()));
  }

  public static void Arrange(String name, Map<String, ?> params, String expectedResult) {
    StepExecutor.get().execute(new RunnableStep.Of(
        new StepAttributes.Of(KEYWORD, AAAKeywords.arrange(),
            NAME, name, PARAMS, params, EXPECTED_RESULT, expectedResult),
        RunnableStep.emptyBody()));
  }


  /**
   * The Act block uses AAAKeywords.act(), and its overloads line up one for one with the other
   * phases.
   */
  public static void Act(RunnableStep step) {
    StepExecutor.get().execute(step.withKeyword(AAAKeywords.act()));
  }

  public static void Act(String name, RunnableStep step) {
    StepExecutor.get().execute(step.with(
        KEYWORD, AAAKeywords.act(),
        NAME, name));
  }

  public static <R> R Act(SupplierStep<R> step) {
    return StepExecutor.get().execute(step.with(KEYWORD, AAAKeywords.act()));
  }

  public static <R> R Act(String name, SupplierStep<R> step) {
    return StepExecutor.get().execute(step.with(
        KEYWORD, AAAKeywords.act(),
        NAME, name));
  }

  public static <T> void Act(ConsumerStep<? super T> step, T value) {
    StepExecutor.get().execute(step.with(KEYWORD, AAAKeywords.act()), value);
  }

  public static <T> void Act(String name, ConsumerStep<? super T> step, T value) {
    StepExecutor.get().execute(step.with(
        KEYWORD, AAAKeywords.act(),
        NAME, name),
        value);
  }

  /**
   * Returns the function's output from the act step. The argument goes to execute separately, not
   * stored in the step's attributes.
   */
  public static <T, R> R Act(FunctionStep<? super T, ? extends R> step, T value) {
    return StepExecutor.get().execute(step.with(KEYWORD, AAAKeywords.act()), value);
  }

  public static <T, R> R Act(String name, FunctionStep<? super T, ? extends R> step, T value) {
    return StepExecutor.get().execute(step.with(
        KEYWORD, AAAKeywords.act(),
        NAME, name),
        value);
  }

  public static void Act(ThrowingRunnable<?> body) {
    StepExecutor.get().execute(
        new RunnableStep.Of(
            new StepAttributes.Of(KEYWORD, AAAKeywords.act()),
            body));
  }

  public static void Act(String name, ThrowingRunnable<?> body) {
    StepExecutor.get().execute(
        new RunnableStep.Of(
            new StepAttributes.Of(
                KEYWORD, AAAKeywords.act(),
                NAME, name),
            body));
  }

  public static void Act(String name, Map<String, ?> params, ThrowingRunnable<?> body) {
    StepExecutor.get().execute(
        new RunnableStep.Of(
            new StepAttributes.Of(
                KEYWORD, AAAKeywords.act(),
                NAME, name,
                PARAMS, params),
            body));
  }

  public static void Act(String name, String expectedResult, ThrowingRunnable<?> body) {
    StepExecutor.get().execute(
        new RunnableStep.Of(
            new StepAttributes.Of(
                KEYWORD, AAAKeywords.act(),
                NAME, name,
                EXPECTED_RESULT, expectedResult),
            body));
  }

  /**
   * Every act attribute in one call. For example, Act("login", Map.of("user", "u1"), "signed in",
   * body) records the four attributes in that order and then runs body through the executor.
   */
  public static void Act(String name, Map<String, ?> params, String expectedResult, ThrowingRunnable<?> body) {
    StepExecutor.get().execute(
        new RunnableStep.Of(
            new StepAttributes.Of(
                KEYWORD, AAAKeywords.act(),
                NAME, name,
                PARAMS, params,
                EXPECTED_RESULT, expectedResult),
            body));
  }


  public static <R> R Act(ThrowingSupplier<? extends R, ?> body) {
    return StepExecutor.get().execute(
        new SupplierStep.Of<>(
            new StepAttributes.Of(
                KEYWORD, AAAKeywords.act()),
            body));
  }

  public static <R> R Act(String name, ThrowingSupplier<? extends R, ?> body) {
    return StepExecutor.get().execute(
        new SupplierStep.Of<>(
            new StepAttributes.Of(
                KEYWORD, AAAKeywords.act(),
                NAME, name),
            body));
  }

  public static <R> R Act(String name, Map<String, ?> params, ThrowingSupplier<? extends R, ?> body) {
    return StepExecutor.get().execute(
        new SupplierStep.Of<>(
            new StepAttributes.Of(
                KEYWORD, AAAKeywords.act(),
                NAME, name,
                PARAMS, params),
            body));
  }

  public static <R> R Act(String name, String expectedResult, ThrowingSupplier<? extends R, ?> body) {
    return StepExecutor.get().execute(
        new SupplierStep.Of<>(
            new StepAttributes.Of(
                KEYWORD, AAAKeywords.act(),
                NAME, name,
                EXPECTED_RESULT, expectedResult),
            body));
  }

  public static <R> R Act(String name, Map<String, ?> params, String expectedResult,
                          ThrowingSupplier<? extends R, ?> body) {
    return StepExecutor.get().execute(
        new SupplierStep.Of<>(
            new StepAttributes.Of(
                KEYWORD, AAAKeywords.act(),
                NAME, name,
                PARAMS, params,
                EXPECTED_RESULT, expectedResult),
            body));
  }


  /**
   * An act step that has only a name. Its body is RunnableStep.emptyBody(), so executing it
   * records the step without running test code.
   */
  public static void Act(String name) {
    StepExecutor.get().execute(new RunnableStep.Of(
        new StepAttributes.Of(KEYWORD, AAAKeywords.act(), NAME, name),
        RunnableStep.emptyBody()));
  }

  public static void Act(String name, Map<String, ?> params) {
    StepExecutor.get().execute(new RunnableStep.Of(
        new StepAttributes.Of(KEYWORD, AAAKeywords.act(), NAME, name, PARAMS, params),
        RunnableStep.emptyBody()));
  }

  public static void Act(String name, String expectedResult) {
    StepExecutor.get().execute(new RunnableStep.Of(
        new StepAttributes.Of(KEYWORD, AAAKeywords.act(), NAME, name, EXPECTED_RESULT, expectedResult),
        RunnableStep.emptyBody()));
  }

  public static void Act(String name, Map<String, ?> params, String expectedResult) {
    StepExecutor.get().execute(new RunnableStep.Of(
        new StepAttributes.Of(KEYWORD, AAAKeywords.act(),
            NAME, name, PARAMS, params, EXPECTED_RESULT, expectedResult),
        RunnableStep.emptyBody()));
  }


  /**
   * The Assert block calls AAAKeywords._assert(), since assert is a reserved Java word and cannot
   * name a method. The public methods here can still be called Assert because Java names are
   * case-sensitive.
   */
  public static void Assert(RunnableStep step) {
    StepExecutor.get().execute(step.withKeyword(AAAKeywords._assert()));
  }

  public static void Assert(String name, RunnableStep step) {
    StepExecutor.get().execute(step.with(
        KEYWORD, AAAKeywords._assert(),
        NAME, name));
  }

  public static <R> R Assert(SupplierStep<R> step) {
    return StepExecutor.get().execute(step.with(KEYWORD, AAAKeywords._assert()));
  }

  public static <R> R Assert(String name, SupplierStep<R> step) {
    return StepExecutor.get().execute(step.with(
        KEYWORD, AAAKeywords._assert(),
        NAME, name));
  }

  /**
   * The value to check is passed to execute next to the re-tagged consumer step, so the consumer
   * receives it when the executor runs the step.
   */
  public static <T> void Assert(ConsumerStep<? super T> step, T value) {
    StepExecutor.get().execute(step.with(KEYWORD, AAAKeywords._assert()), value);
  }

  public static <T> void Assert(String name, ConsumerStep<? super T> step, T value) {
    StepExecutor.get().execute(step.with(
        KEYWORD, AAAKeywords._assert(),
        NAME, name),
        value);
  }

  public static <T, R> R Assert(FunctionStep<? super T, ? extends R> step, T value) {
    return StepExecutor.get().execute(step.with(KEYWORD, AAAKeywords._assert()), value);
  }

  public static <T, R> R Assert(String name, FunctionStep<? super T, ? extends R> step, T value) {
    return StepExecutor.get().execute(step.with(
        KEYWORD, AAAKeywords._assert(),
        NAME, name),
        value);
  }

  public static void Assert(ThrowingRunnable<?> body) {
    StepExecutor.get().execute(
        new RunnableStep.Of(
            new StepAttributes.Of(KEYWORD, AAAKeywords._assert()),
            body));
  }

  public static void Assert(String name, ThrowingRunnable<?> body) {
    StepExecutor.get().execute(
        new RunnableStep.Of(
            new StepAttributes.Of(
                KEYWORD, AAAKeywords._assert(),
                NAME, name),
            body));
  }

  public static void Assert(String name, Map<String, ?> params, ThrowingRunnable<?> body) {
    StepExecutor.get().execute(
        new RunnableStep.Of(
            new StepAttributes.Of(
                KEYWORD, AAAKeywords._assert(),
                NAME, name,
                PARAMS, params),
            body));
  }

  public static void Assert(String name, String expectedResult, ThrowingRunnable<?> body) {
    StepExecutor.get().execute(
        new RunnableStep.Of(
            new StepAttributes.Of(
                KEYWORD, AAAKeywords._assert(),
                NAME, name,
                EXPECTED_RESULT, expectedResult),
            body));
  }

  public static void Assert(String name, Map<String, ?> params, String expectedResult, ThrowingRunnable<?> body) {
    StepExecutor.get().execute(
        new RunnableStep.Of(
            new StepAttributes.Of(
                KEYWORD, AAAKeywords._assert(),
                NAME, name,
                PARAMS, params,
                EXPECTED_RESULT, expectedResult),
            body));
  }


  /**
   * Returns the supplier's value from an assert step, so a computed check result can go back to
   * the caller.
   */
  public static <R> R Assert(ThrowingSupplier<? extends R, ?> body) {
    return StepExecutor.get().execute(
        new SupplierStep.Of<>(
            new StepAttributes.Of(
                KEYWORD, AAAKeywords._assert()),
            body));
  }

  public static <R> R Assert(String name, ThrowingSupplier<? extends R, ?> body) {
    return StepExecutor.get().execute(
        new SupplierStep.Of<>(
            new StepAttributes.Of(
                KEYWORD, AAAKeywords._assert(),
                NAME, name),
            body));
  }

  public static <R> R Assert(String name, Map<String, ?> params, ThrowingSupplier<? extends R, ?> body) {
    return StepExecutor.get().execute(
        new SupplierStep.Of<>(
            new StepAttributes.Of(
                KEYWORD, AAAKeywords._assert(),
                NAME, name,
                PARAMS, params),
            body));
  }

  public static <R> R Assert(String name, String expectedResult, ThrowingSupplier<? extends R, ?> body) {
    return StepExecutor.get().execute(
        new SupplierStep.Of<>(
            new StepAttributes.Of(
                KEYWORD, AAAKeywords._assert(),
                NAME, name,
                EXPECTED_RESULT, expectedResult),
            body));
  }

  public static <R> R Assert(String name, Map<String, ?> params, String expectedResult,
                             ThrowingSupplier<? extends R, ?> body) {
    return StepExecutor.get().execute(
        new SupplierStep.Of<>(
            new StepAttributes.Of(
                KEYWORD, AAAKeywords._assert(),
                NAME, name,
                PARAMS, params,
                EXPECTED_RESULT, expectedResult),
            body));
  }


  /**
   * An assert step with only a name, sent through execute with an empty body.
   */
  public static void Assert(String name) {
    StepExecutor.get().execute(new RunnableStep.Of(
        new StepAttributes.Of(KEYWORD, AAAKeywords._assert(), NAME, name),
        RunnableStep.emptyBody()));
  }

  public static void Assert(String name, Map<String, ?> params) {
    StepExecutor.get().execute(new RunnableStep.Of(
        new StepAttributes.Of(KEYWORD, AAAKeywords._assert(), NAME, name, PARAMS, params),
        RunnableStep.emptyBody()));
  }

  public static void Assert(String name, String expectedResult) {
    StepExecutor.get().execute(new RunnableStep.Of(
        new StepAttributes.Of(KEYWORD, AAAKeywords._assert(), NAME, name, EXPECTED_RESULT, expectedResult),
        RunnableStep.emptyBody()));
  }

  /**
   * The final body-less form, with all four attributes set in the standard order and an empty
   * body.
   */
  public static void Assert(String name, Map<String, ?> params, String expectedResult) {
    StepExecutor.get().execute(new RunnableStep.Of(
        new StepAttributes.Of(KEYWORD, AAAKeywords._assert(),
            NAME, name, PARAMS, params, EXPECTED_RESULT, expectedResult),
        RunnableStep.emptyBody()));
  }
}
