/*
 * Offers static entry points that wrap test actions as steps and pass them to the executor
 * returned by StepExecutor.get(). Steps built elsewhere are passed through, with a keyword and/or
 * name added via with(...) when those overloads are used. Raw lambdas are wrapped in
 * RunnableStep.Of or SupplierStep.Of, together with a StepAttributes.Of built from alternating
 * key/value pairs. No state is kept here: each call looks up the executor anew, so whichever
 * executor get() returns at that moment runs the step. Each overload hands over exactly one step
 * to execute.
 */
package org.zenvovio;

import java.util.Map;

import org.zenvovio.attribute.Keyword;
import org.zenvovio.attribute.StepAttributes;
import org.zenvovio.executor.StepExecutor;
import org.zenvovio.step.StepObj;
import org.zenvovio.step.executable.ConsumerStep;
import org.zenvovio.step.executable.FunctionStep;
import org.zenvovio.step.executable.RunnableStep;
import org.zenvovio.step.executable.SupplierStep;
import org.zenvovio.util.function.ThrowingRunnable;
import org.zenvovio.util.function.ThrowingSupplier;

import static org.zenvovio.attribute.StepAttribute.EXPECTED_RESULT;
import static org.zenvovio.attribute.StepAttribute.HIDDEN;
import static org.zenvovio.attribute.StepAttribute.KEYWORD;
import static org.zenvovio.attribute.StepAttribute.NAME;
import static org.zenvovio.attribute.StepAttribute.PARAMS;

/**
 * Final, with a private constructor, so it serves only as a holder for static methods, typically
 * used through static imports.
 */
public final class ZenvovioMethods {
	private ZenvovioMethods() {}

	/**
	 * Binds the given object to the executor current at this call, not to one looked up later.
	 */
	public static <T> Around<T> around(T object) {
		return new Around.Of<>(StepExecutor.get(), object);
	}

	/**
	 * Marks the step by setting HIDDEN to true and returns the same self-typed S, so the result
	 * can go straight into a step(...) overload for that step kind.
	 */
	public static <S extends StepObj<S>> S hidden(S step) {
		return step.with(HIDDEN, true);
	}

	/**
	 * Delegates to the step's own noResult; the return type turns a value-producing step into a
	 * RunnableStep, so the void step(RunnableStep) overloads accept it.
	 */
	public static RunnableStep noResult(SupplierStep<?> step) {
		return step.noResult();
	}

	/**
	 * Likewise turns a FunctionStep into a ConsumerStep for the same input type T, so the result
	 * can be passed to the void step(ConsumerStep, T) overloads.
	 */
	public static <T> ConsumerStep<T> noResult(FunctionStep<T, ?> step) {
		return step.noResult();
	}

	/**
	 * Runs a prebuilt step with its attributes as they are; the overloads below differ only in
	 * what they set before running.
	 */
	public static void step(RunnableStep step) {
		StepExecutor.get().execute(step);
	}

	/**
	 * Sets only the KEYWORD attribute on the step, leaving any name it already has.
	 */
	public static void step(Keyword keyword, RunnableStep step) {
		// TODO unsafe
		StepExecutor.get().execute(step.with(KEYWORD, keyword));
	}

	public static void step(String name, RunnableStep step) {
		// TODO unsafe
		StepExecutor.get().execute(step.with(NAME, name));
	}

	/**
	 * with receives both pairs in one call, keyword first and then name, in the same key order
	 * used by every attribute list in this class.
	 */
	public static void step(Keyword keyword, String name, RunnableStep step) {
		// TODO unsafe
		StepExecutor.get().execute(step.with(KEYWORD, keyword, NAME, name));
	}

	/**
	 * Returns whatever the executor returns for the supplier step, typed as R.
	 */
	public static <R> R step(SupplierStep<R> step) {
		return StepExecutor.get().execute(step);
	}

	/**
	 * The wildcard ? extends R lets a step of a narrower type be returned as R, which the caller's
	 * assignment target infers.
	 */
	public static <R> R step(Keyword keyword, SupplierStep<? extends R> step) {
		// TODO unsafe
		return StepExecutor.get().execute(step.with(KEYWORD, keyword));
	}

	public static <R> R step(String name, SupplierStep<? extends R> step) {
		// TODO unsafe
		return StepExecutor.get().execute(step.with(NAME, name));
	}

	public static <R> R step(Keyword keyword, String name, SupplierStep<? extends R> step) {
		// TODO unsafe
		return StepExecutor.get().execute(step.with(KEYWORD, keyword, NAME, name));
	}

	/**
	 * The argument is passed to execute alongside the step, not stored on it. ? super T lets a
	 * step written for a supertype consume a more specific argument.
	 */
	public static <T> void step(ConsumerStep<? super T> step, T argument) {
		StepExecutor.get().execute(step, argument);
	}

	public static <T> void step(Keyword keyword, ConsumerStep<? super T> step, T argument) {
		// TODO unsafe
		StepExecutor.get().execute(step.with(KEYWORD, keyword), argument);
	}

	public static <T> void step(String name, ConsumerStep<? super T> step, T argument) {
		// TODO unsafe
		StepExecutor.get().execute(step.with(NAME, name), argument);
	}

	public static <T> void step(Keyword keyword, String name, ConsumerStep<? super T> step, T argument) {
		// TODO unsafe
		StepExecutor.get().execute(step.with(KEYWORD, keyword, NAME, name), argument);
	}

	/**
	 * Combines both variances: the function may accept a supertype of T and return a subtype of R.
	 */
	public static <T, R> R step(FunctionStep<? super T, ? extends R> step, T argument) {
		return StepExecutor.get().execute(step, argument);
	}

	public static <T, R> R step(Keyword keyword, FunctionStep<? super T, ? extends R> step, T argument) {
		// TODO unsafe
		return StepExecutor.get().execute(step.with(KEYWORD, keyword), argument);
	}

	public static <T, R> R step(String name, FunctionStep<? super T, ? extends R> step, T argument) {
		// TODO unsafe
		return StepExecutor.get().execute(step.with(NAME, name), argument);
	}

	public static <T, R> R step(Keyword keyword, String name, FunctionStep<? super T, ? extends R> step, T argument) {
		// TODO unsafe
		return StepExecutor.get().execute(step.with(KEYWORD, keyword, NAME, name), argument);
	}

	/**
	 * Wraps a bare lambda into a RunnableStep.Of whose attributes hold only the name; no keyword,
	 * params or expected result are set.
	 */
	public static void step(String name, ThrowingRunnable<?> operation) {
		StepExecutor.get().execute(new RunnableStep.Of(new StepAttributes.Of(NAME, name), operation));
	}

	public static void step(Keyword keyword, String name, ThrowingRunnable<?> operation) {
		StepExecutor.get().execute(new RunnableStep.Of(new StepAttributes.Of(KEYWORD, keyword, NAME, name), operation));
	}

	/**
	 * The params map is stored as the PARAMS attribute value without being inspected here. An
	 * empty map or null is passed along unchanged.
	 */
	public static void step(String name, Map<String, ?> params, ThrowingRunnable<?> operation) {
		StepExecutor.get().execute(new RunnableStep.Of(
				new StepAttributes.Of(NAME, name, PARAMS, params),
				operation
		));
	}

	public static void step(Keyword keyword, String name, Map<String, ?> params, ThrowingRunnable<?> operation) {
		StepExecutor.get().execute(new RunnableStep.Of(
				new StepAttributes.Of(KEYWORD, keyword, NAME, name, PARAMS, params),
				operation
		));
	}

	/**
	 * A String third argument is taken as the expected result, not as a parameter. Params and
	 * expected result are told apart by their static types, Map versus String.
	 */
	public static void step(String name, String expectedResult, ThrowingRunnable<?> operation) {
		StepExecutor.get().execute(new RunnableStep.Of(
				new StepAttributes.Of(NAME, name, EXPECTED_RESULT, expectedResult),
				operation
		));
	}

	public static void step(Keyword keyword, String name, String expectedResult, ThrowingRunnable<?> operation) {
		StepExecutor.get().execute(new RunnableStep.Of(
				new StepAttributes.Of(KEYWORD, keyword, NAME, name, EXPECTED_RESULT, expectedResult),
				operation
		));
	}

	public static void step(String name, Map<String, ?> params, String expectedResult, ThrowingRunnable<?> operation) {
		StepExecutor.get().execute(new RunnableStep.Of(
				new StepAttributes.Of(NAME, name, PARAMS, params, EXPECTED_RESULT, expectedResult),
				operation
		));
	}

	/**
	 * The fullest runnable form: step(k, "Login", p, "ok", op) gives StepAttributes.Of eight
	 * arguments, forming four pairs: KEYWORD k, NAME "Login", PARAMS p, EXPECTED_RESULT "ok".
	 */
	public static void step(Keyword keyword, String name,
							Map<String, ?> params, String expectedResult,
							ThrowingRunnable<?> operation) {
		StepExecutor.get().execute(new RunnableStep.Of(
				new StepAttributes.Of(KEYWORD, keyword, NAME, name, PARAMS, params, EXPECTED_RESULT, expectedResult),
				operation
		));
	}

	/**
	 * Supplier variant of the builders above: the result of operation comes back through the
	 * executor as R.
	 */
	public static <R> R step(String name, ThrowingSupplier<? extends R, ?> operation) {
		return StepExecutor.get().execute(new SupplierStep.Of<>(
				new StepAttributes.Of(NAME, name),
				operation
		));
	}

	public static <R> R step(Keyword keyword, String name, ThrowingSupplier<? extends R, ?> operation) {
		return StepExecutor.get().execute(new SupplierStep.Of<>(
				new StepAttributes.Of(KEYWORD, keyword, NAME, name),
				operation
		));
	}

	public static <R> R step(String name, Map<String, ?> params, ThrowingSupplier<? extends R, ?> operation) {
		return StepExecutor.get().execute(new SupplierStep.Of<>(
				new StepAttributes.Of(NAME, name, PARAMS, params),
				operation
		));
	}

	public static <R> R step(Keyword keyword, String name,
							 Map<String, ?> params, ThrowingSupplier<? extends R, ?> operation) {
		return StepExecutor.get().execute(new SupplierStep.Of<>(
				new StepAttributes.Of(KEYWORD, keyword, NAME, name, PARAMS, params),
				operation
		));
	}

	/**
	 * Same attribute set as the matching runnable overload; only the body type and the returned
	 * value differ.
	 */
	public static <R> R step(String name, String expectedResult, ThrowingSupplier<? extends R, ?> operation) {
		return StepExecutor.get().execute(new SupplierStep.Of<>(
				new StepAttributes.Of(NAME, name, EXPECTED_RESULT, expectedResult),
				operation
		));
	}

	public static <R> R step(Keyword keyword, String name,
							 String expectedResult, ThrowingSupplier<? extends R, ?> operation) {
		return StepExecutor.get().execute(new SupplierStep.Of<>(
				new StepAttributes.Of(KEYWORD, keyword, NAME, name, EXPECTED_RESULT, expectedResult),
				operation
		));
	}

	public static <R> R step(String name, Map<String, ?> params,
							 String expectedResult, ThrowingSupplier<? extends R, ?> operation) {
		return StepExecutor.get().execute(new SupplierStep.Of<>(
				new StepAttributes.Of(NAME, name, PARAMS, params, EXPECTED_RESULT, expectedResult),
				operation
		));
	}

	/**
	 * Largest supplier form, with all four attributes in the same key order as elsewhere.
	 */
	public static <R> R step(Keyword keyword, String name,
							 Map<String, ?> params,
							 String expectedResult, ThrowingSupplier<? extends R, ?> operation) {
		return StepExecutor.get().execute(new SupplierStep.Of<>(
				new StepAttributes.Of(KEYWORD, keyword, NAME, name, PARAMS, params, EXPECTED_RESULT, expectedResult),
				operation
		));
	}

	/**
	 * Builds a step from attributes alone, pairing them with RunnableStep.emptyBody() so execute
	 * still receives a RunnableStep even though there is no work to run.
	 */
	public static void step(String name) {
		StepExecutor.get().execute(new RunnableStep.Of(new StepAttributes.Of(NAME, name),
				RunnableStep.emptyBody()));
	}

	public static void step(Keyword keyword, String name) {
		StepExecutor.get().execute(new RunnableStep.Of(new StepAttributes.Of(KEYWORD, keyword, NAME, name),
				RunnableStep.emptyBody()));
	}

	public static void step(String name, Map<String, ?> params) {
		StepExecutor.get().execute(new RunnableStep.Of(
				new StepAttributes.Of(NAME, name, PARAMS, params),
				RunnableStep.emptyBody()
		));
	}

	/**
	 * A body-less step with keyword, name and params, useful where only the record of the step
	 * matters.
	 */
	public static void step(Keyword keyword, String name, Map<String, ?> params) {
		StepExecutor.get().execute(new RunnableStep.Of(
				new StepAttributes.Of(KEYWORD, keyword, NAME, name, PARAMS, params),
				RunnableStep.emptyBody()
		));
	}

	public static void step(String name, String expectedResult) {
		StepExecutor.get().execute(new RunnableStep.Of(
				new StepAttributes.Of(NAME, name, EXPECTED_RESULT, expectedResult),
				RunnableStep.emptyBody()
		));
	}

	public static void step(Keyword keyword, String name, String expectedResult) {
		StepExecutor.get().execute(new RunnableStep.Of(
				new StepAttributes.Of(KEYWORD, keyword, NAME, name, EXPECTED_RESULT, expectedResult),
				RunnableStep.emptyBody()
		));
	}

	public static void step(String name, Map<String, ?> params, String expectedResult) {
		StepExecutor.get().execute(new RunnableStep.Of(
				new StepAttributes.Of(NAME, name, PARAMS, params, EXPECTED_RESULT, expectedResult),
				RunnableStep.emptyBody()
		));
	}

	/**
	 * Last body-less variant, carrying all four attributes around an empty body.
	 */
	public static void step(Keyword keyword, String name, Map<String, ?> params, String expectedResult) {
		StepExecutor.get().execute(new RunnableStep.Of(
				new StepAttributes.Of(KEYWORD, keyword, NAME, name, PARAMS, params, EXPECTED_RESULT, expectedResult),
				RunnableStep.emptyBody()
		));
	}
}
