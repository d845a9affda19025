/*
 * Checks the static Arrange-Act-Assert methods and the aaaAround chain by running them with
 * System.out redirected, then comparing the printed lines and the side effects. Each test records
 * what the step bodies did, so the order of printing and the order of running are checked
 * together.
 */
package org.zenvovio;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.zenvovio.attribute.StepAttributes;
import org.zenvovio.step.executable.RunnableStep;
import org.zenvovio.util.function.ThrowingRunnable;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.zenvovio.ZenvovioAAAMethods.Act;
import static org.zenvovio.ZenvovioAAAMethods.Arrange;
import static org.zenvovio.ZenvovioAAAMethods.Assert;
import static org.zenvovio.ZenvovioAAAMethods.Setup;
import static org.zenvovio.ZenvovioAAAMethods.Teardown;
import static org.zenvovio.ZenvovioAAAMethods.aaaAround;
import static org.zenvovio.attribute.StepAttribute.NAME;

class ZenvovioAAAMethodsTest {

    /** Lines the default executor prints while the action runs */
    static List<String> report(ThrowingRunnable<?> action) throws Throwable {
        // The current stream is kept so that the finally block can restore it even when the action
        // throws.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            action.run();
        } finally {
            System.setOut(out);
        }
        // Splitting on the platform line separator gives one entry per printed step. When nothing
        // is printed, the list holds a single empty string.
        return Arrays.asList(printed.toString().split(System.lineSeparator()));
    }

    @Test
    void phasesRunTheirStepsUnderTheirKeyword() throws Throwable {
        List<String> ran = new ArrayList<>();
        RunnableStep prepared = new RunnableStep.Of(new StepAttributes.Of(NAME, "open"), () -> ran.add("open"));
        List<String> lines = report(() -> {
            Setup(prepared);
            // The supplier's 2 comes back through the cast, and 2 * 3 gives 6.
            assertEquals(6, (int) Arrange("two", () -> 2) * 3);
            Act("act", Collections.singletonMap("x", 1), () -> {
                ran.add("act");
            });
            // Assert with only a name and an expected result has no body, and the report shows the
            // expected value in parentheses.
            Assert("checked", "ok");
            Teardown("close");
        });
        assertEquals(Arrays.asList("open", "act"), ran);
        assertEquals(Arrays.asList("Setup open", "Arrange two", "Act act {x=1}", "Assert checked (expected: ok)",
                "Teardown close"), lines);
    }

    @Test
    void chainHandsItsContextToConsumerAndFunctionSteps() throws Throwable {
        List<String> context = new ArrayList<>();
        List<String> lines = report(() -> {
            int size = aaaAround(context)
                    .Arrange("fill", c -> {
                        c.add("item");
                    })
                    .Act("size", List<String>::size);
            assertEquals(1, size);
        });
        assertEquals(Collections.singletonList("item"), context);
        assertEquals(Arrays.asList("Arrange fill", "Act size"), lines);
    }

    @Test
    void chainRefusesANullExecutor() {
        // The constructor fails on a null executor before any step can run.
        assertThrows(NullPointerException.class, () -> new AAAAround.Of<>(null, "context"));
    }
}
