/*
 * Checks the Gherkin step methods by capturing what the default executor prints while they run and
 * comparing those lines and the steps' side effects. The report helper swaps System.out for a
 * buffer around one action, and each test asserts both the printed lines and what the step bodies
 * did.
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
import static org.zenvovio.ZenvovioGherkinMethods.And;
import static org.zenvovio.ZenvovioGherkinMethods.Background;
import static org.zenvovio.ZenvovioGherkinMethods.But;
import static org.zenvovio.ZenvovioGherkinMethods.Conclusion;
import static org.zenvovio.ZenvovioGherkinMethods.Given;
import static org.zenvovio.ZenvovioGherkinMethods.Then;
import static org.zenvovio.ZenvovioGherkinMethods.When;
import static org.zenvovio.ZenvovioGherkinMethods.gherkinAround;
import static org.zenvovio.attribute.StepAttribute.NAME;

class ZenvovioGherkinMethodsTest {

    /** Lines the default executor prints while the action runs */
    static List<String> report(ThrowingRunnable<?> action) throws Throwable {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Autoflush makes each printed line reach the buffer before it is read.
        System.setOut(new PrintStream(printed, true));
        try {
            action.run();
        } finally {
            // Restored in finally so a failing assertion inside the action still leaves System.out
            // as it was.
            System.setOut(out);
        }
        // Splitting drops the trailing separator; no output at all yields a list holding one empty
        // string.
        return Arrays.asList(printed.toString().split(System.lineSeparator()));
    }

    @Test
    void keywordsRunTheirStepsUnderTheirKeyword() throws Throwable {
        List<String> ran = new ArrayList<>();
        RunnableStep prepared = new RunnableStep.Of(new StepAttributes.Of(NAME, "a shop"), () -> ran.add("shop"));
        List<String> lines = report(() -> {
            Background(prepared);
            // Given returns the supplier's value, so 2 times 3 must give 6.
            assertEquals(6, (int) Given("two", () -> 2) * 3);
            When("buying", Collections.singletonMap("item", "tea"), () -> {
                ran.add("buy");
            });
            // The second argument is the expected result, reported as "(expected: receipt)" after
            // the name.
            Then("paid", "receipt");
            And("and");
            But("but");
            Conclusion("closed");
        });
        // Only the Background and When bodies record anything; the other steps have no body that
        // touches the list.
        assertEquals(Arrays.asList("shop", "buy"), ran);
        assertEquals(Arrays.asList("Background a shop", "Given two", "When buying {item=tea}",
                "Then paid (expected: receipt)", "And and", "But but", "Conclusion closed"), lines);
    }

    @Test
    void chainRunsStepsOnItsContextAndReturnsAFunctionResult() throws Throwable {
        List<String> context = new ArrayList<>();
        List<String> lines = report(() -> {
            // Each chained step receives the same context list, and Then returns its function's
            // result, here the size 2.
            int size = gherkinAround(context)
                    .Given("an item", c -> {
                        c.add("item");
                    })
                    .When("another", c -> {
                        c.add("other");
                    })
                    .Then("size", List<String>::size);
            assertEquals(2, size);
        });
        assertEquals(Arrays.asList("item", "other"), context);
        assertEquals(Arrays.asList("Given an item", "When another", "Then size"), lines);
    }

    @Test
    void chainRefusesANullExecutor() {
        // The chain is expected to reject a null executor at construction.
        assertThrows(NullPointerException.class, () -> new GherkinAround.Of<>(null, "context"));
    }
}
