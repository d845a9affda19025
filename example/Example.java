/*
 * Runs one small shopping scenario through the three step APIs. Plain steps build a cart string
 * and read a price, Arrange-Act-Assert steps compute and check the total, and Gherkin steps check
 * the receipt. Every call runs at once, so each value is ready for the next line.
 */
import java.util.Collections;

import org.zenvovio.ZenvovioAAAMethods;
import org.zenvovio.ZenvovioGherkinMethods;
import org.zenvovio.ZenvovioMethods;
import org.zenvovio.attribute.Keyword;
import org.zenvovio.attribute.StepAttributes;
import org.zenvovio.step.executable.RunnableStep;

import static org.zenvovio.attribute.StepAttribute.NAME;

/**
 * Calls steps of the three parts on values it makes; the default executor prints a line for each
 * step that is not hidden.
 */
public class Example {

    public static void main(String[] args) throws Exception {
        StringBuilder cart = new StringBuilder();

        ZenvovioMethods.step(new Keyword.Of("Step"), "open the shop", () -> cart.append("shop:"));
        // The supplier's result comes back from step, so price is 3.
        int price = ZenvovioMethods.step("read the price", Collections.singletonMap("item", "tea"), () -> 3);
        ZenvovioMethods.step(ZenvovioMethods.hidden(new RunnableStep.Of(new StepAttributes.Of(NAME, "warm up"),
                () -> cart.append("warm:"))));
        ZenvovioMethods.around(cart).step("add tea", c -> { c.append("tea:"); });

        int count = ZenvovioAAAMethods.Arrange("count items", () -> 2);
        // With price 3 and count 2, the body returns 6, which the Assert below checks.
        int total = ZenvovioAAAMethods.Act("multiply", "6", () -> price * count);
        ZenvovioAAAMethods.Assert("total is 6", () -> {
            if (total != 6) throw new IllegalStateException("total " + total);
        });
        // The chain passes the same cart to both steps, so Act reads the text that the Arrange
        // step just appended, ending in 6.
        String receipt = ZenvovioAAAMethods.aaaAround(cart)
                .Arrange("add total", c -> { c.append(total); })
                .Act("print receipt", StringBuilder::toString);

        ZenvovioGherkinMethods.Given("a receipt", Collections.singletonMap("receipt", receipt), () -> {});
        ZenvovioGherkinMethods.When("it is read");
        ZenvovioGherkinMethods.Then("it ends with the total", "6", () -> {
            if (!receipt.endsWith("6")) throw new IllegalStateException(receipt);
        });
        int length = ZenvovioGherkinMethods.gherkinAround(receipt)
                .Given("the receipt", r -> {})
                .When("it is measured", String::length);

        System.out.println("receipt " + receipt + ", total " + total + ", length " + length);
    }
}
