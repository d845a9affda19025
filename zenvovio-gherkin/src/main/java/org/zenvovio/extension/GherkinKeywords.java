/*
 * Supplies the keywords used to report Gherkin steps; each factory returns a fresh Keyword.Of
 * holding its fixed text, which the default executor prints before the step name.
 */
package org.zenvovio.extension;

import org.zenvovio.attribute.Keyword;

/**
 * Keywords of Gherkin steps.
 */
public final class GherkinKeywords {

    /**
     * Only static factories are offered, so no instances are made.
     */
    private GherkinKeywords() {}

    public static Keyword background() {
        return new Keyword.Of("Background");
    }

    public static Keyword given() {
        return new Keyword.Of("Given");
    }

    public static Keyword when() {
        return new Keyword.Of("When");
    }

    public static Keyword then() {
        return new Keyword.Of("Then");
    }

    public static Keyword and() {
        return new Keyword.Of("And");
    }

    public static Keyword but() {
        return new Keyword.Of("But");
    }

    public static Keyword conclusion() {
        return new Keyword.Of("Conclusion");
    }
}
