/*
 * Exercises the static step methods and the around chain by running them under the default
 * executor and capturing what it prints to System.out. Each test checks two things: which bodies
 * ran, and which report lines appeared, in order. One test swaps the default executor with
 * StepExecutor.set and restores it in a finally block, so later tests still print through the
 * original. Other tests check that a checked exception from a body reaches the caller as the same
 * instance, and that Around.Of rejects a null executor.
 */
package org.zenvovio;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.zenvovio.attribute.Keyword;
import org.zenvovio.attribute.StepAttributes;
import org.zenvovio.executor.StepExecutor;
import org.zenvovio.step.executable.ConsumerStep;
import org.zenvovio.step.executable.FunctionStep;
import org.zenvovio.step.executable.RunnableStep;
import org.zenvovio.step.executable.SupplierStep;
import org.zenvovio.util.function.ThrowingRunnable;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.zenvovio.ZenvovioMethods.around;
import static org.zenvovio.ZenvovioMethods.hidden;
import static org.zenvovio.ZenvovioMethods.noResult;
import static org.zenvovio.ZenvovioMethods.step;
import static org.zenvovio.attribute.StepAttribute.NAME;
import static org.zenvovio.attribute.StepAttribute.PARAMS;

class ZenvovioMethodsTest {

    /**
     * Shared keyword; the expected report lines show it printed before the step name, as in "Given
     * answer".
     */
    private static final Keyword GIVEN = new Keyword.Of("Given");

    /** Lines the default executor prints while the action runs */
    static List<String> report(ThrowingRunnable<?> action) throws Throwable {
        // Saves the real stream so the finally block can put it back even when the action throws;
        // otherwise a failing test would leave later output captured.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            action.run();
        } finally {
            System.setOut(out);
        }
        // Splitting on the platform separator turns println output into one element per line;
        // String.split drops trailing empty strings, so the final separator adds no extra element.
        return Arrays.asList(printed.toString().split(System.lineSeparator()));
    }

    @Test
    void lambdaStepRunsAndIsReportedWithItsAttributes() throws Throwable {
        List<String> ran = new ArrayList<>();
        List<String> lines = report(() -> {
            // Keyword, name, parameter map, expected-result text and body; the report shows
            // parameters in braces and the expected text as "(expected: ...)".
            step(GIVEN, "a user", Collections.singletonMap("name", "Ann"), "the user exists", () -> {
                ran.add("body");
            });
            step("plain", () -> {
                ran.add("plain");
            });
        });
        assertEquals(Arrays.asList("body", "plain"), ran);
        assertEquals(Arrays.asList("Given a user {name=Ann} (expected: the user exists)", "plain"), lines);
    }

    @Test
    void supplierLambdaReturnsItsValue() throws Throwable {
        // The cast unboxes the generic result so the int overload of assertEquals is used.
        List<String> lines = report(() -> assertEquals(42, (int) step(GIVEN, "answer", () -> 42)));
        assertEquals(Collections.singletonList("Given answer"), lines);
    }

    @Test
    void preparedStepsKeepTheirAttributesAndRunWithTheArgument() throws Throwable {
        List<Object> seen = new ArrayList<>();
        // Built with name "old" and a parameter; the call below replaces the name and adds a
        // keyword, yet "Given new {id=1}" shows the parameter is kept.
        RunnableStep runnable = new RunnableStep.Of(
                new StepAttributes.Of(NAME, "old", PARAMS, Collections.singletonMap("id", 1)), () -> seen.add("run"));
        SupplierStep<Integer> supplier = new SupplierStep.Of<>(new StepAttributes.Of(NAME, "two"), () -> 2);
        ConsumerStep<String> consumer = new ConsumerStep.Of<>(new StepAttributes.Of(NAME, "eat"), seen::add);
        FunctionStep<String, Integer> function = new FunctionStep.Of<>(new StepAttributes.Of(NAME, "len"), String::length);
        List<String> lines = report(() -> {
            step(GIVEN, "new", runnable);
            assertEquals(2, (int) step(GIVEN, supplier));
            // A name given at the call replaces the step's own name "eat"; with no keyword the
            // line is just the name.
            step("renamed", consumer, "apple");
            // The function's result arrives as the caller's target type; 4 is the length of
            // "pear".
            Number length = step(function, "pear");
            assertEquals(4, length);
        });
        assertEquals(Arrays.asList("run", "apple"), seen);
        assertEquals(Arrays.asList("Given new {id=1}", "Given two", "renamed", "len"), lines);
    }

    @Test
    void declaredStepIsReportedWithoutRunning() throws Throwable {
        // A step declared with only name, parameters and expected text is printed, and no body
        // runs.
        List<String> lines = report(() -> step("look", Collections.singletonMap("at", "it"), "seen"));
        assertEquals(Collections.singletonList("look {at=it} (expected: seen)"), lines);
    }

    @Test
    void hiddenStepRunsWithoutReportAndLeavesTheOriginalShown() throws Throwable {
        List<String> ran = new ArrayList<>();
        RunnableStep shown = new RunnableStep.Of(new StepAttributes.Of(NAME, "secret"), () -> ran.add("ran"));
        List<String> lines = report(() -> {
            // The hidden copy runs the body without printing; the second call still prints
            // "secret", so the original step is unchanged.
            step(hidden(shown));
            step(shown);
        });
        assertEquals(Arrays.asList("ran", "ran"), ran);
        assertEquals(Collections.singletonList("secret"), lines);
    }

    @Test
    void noResultDropsTheValueAndKeepsTheAttributes() throws Throwable {
        List<Object> ran = new ArrayList<>();
        SupplierStep<Integer> supplier = new SupplierStep.Of<>(new StepAttributes.Of(NAME, "count"), () -> ran.add("get") ? 1 : 0);
        FunctionStep<String, Integer> function = new FunctionStep.Of<>(new StepAttributes.Of(NAME, "size"), s -> ran.add(s) ? 1 : 0);
        List<String> lines = report(() -> {
            // Dropping the result still runs each body, as "get" and "x" in the list show, and
            // keeps the names for the report.
            step(noResult(supplier));
            step(noResult(function), "x");
        });
        assertEquals(Arrays.asList("get", "x"), ran);
        assertEquals(Arrays.asList("count", "size"), lines);
    }

    @Test
    void aroundHandsItsContextToConsumerAndFunctionSteps() throws Throwable {
        StringBuilder context = new StringBuilder("a");
        List<String> lines = report(() -> {
            // The chain hands the context to consumer and function bodies; each consumer or
            // declared step returns the same chain, which assertSame checks.
            Around<StringBuilder> chain = around(context);
            assertSame(chain, chain.step(GIVEN, "append", c -> {
                c.append("b");
            }).step("declared"));
            assertEquals("ab", chain.step("read", StringBuilder::toString));
            // A supplier step with empty attributes takes its name from the call.
            assertEquals(3, (int) chain.step("three", new SupplierStep.Of<>(new StepAttributes.Of(), () -> 3)));
        });
        assertEquals(Arrays.asList("Given append", "declared", "read", "three"), lines);
    }

    @Test
    void replacedDefaultServesLaterCallsWhileAChainKeepsItsExecutor() throws Throwable {
        List<Object> names = new ArrayList<>();
        // Records only runnable steps; the other kinds throw, so the static call below must go
        // through execute(RunnableStep).
        StepExecutor recording = new StepExecutor() {
            @Override public void execute(RunnableStep step) { names.add(step.attributes().get(NAME)); }
            @Override public <R> R execute(SupplierStep<? extends R> step) { throw new UnsupportedOperationException(); }
            @Override public <T> void execute(ConsumerStep<? super T> step, T argument) { throw new UnsupportedOperationException(); }
            @Override public <T, R> R execute(FunctionStep<? super T, ? extends R> step, T argument) { throw new UnsupportedOperationException(); }
        };
        StepExecutor original = StepExecutor.get();
        // Created before the default is replaced, so the chain keeps the printing executor:
        // "chained" is printed while "static" reaches only the recording one.
        Around<String> chain = around("context");
        List<String> lines;
        try {
            StepExecutor.set(recording);
            lines = report(() -> {
                step("static");
                chain.step("chained", new RunnableStep.Of(new StepAttributes.Of(), RunnableStep.emptyBody()));
            });
        } finally {
            StepExecutor.set(original);
        }
        assertEquals(Collections.singletonList("static"), names);
        assertEquals(Collections.singletonList("chained"), lines);
    }

    @Test
    void checkedExceptionOfABodyReachesTheCallerUnchanged() throws Throwable {
        IOException failure = new IOException("disk");
        report(() -> {
            // The same IOException instance comes back, not wrapped in another exception.
            assertSame(failure, assertThrows(IOException.class, () -> step("fail", () -> {
                throw failure;
            })));
            // Typing the parameter as Integer selects the consumer overload with the context 1.
            assertSame(failure, assertThrows(IOException.class, () -> around(1).step("fail", (Integer i) -> {
                throw failure;
            })));
        });
    }

    @Test
    void aroundRefusesANullExecutor() {
        // Around.Of throws NullPointerException when given a null executor.
        assertThrows(NullPointerException.class, () -> new Around.Of<>(null, "context"));
    }
}
