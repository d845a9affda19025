package org.zenvovio.extension;

import org.zenvovio.attribute.Keyword;

/**
 * Keywords of the Arrange-Act-Assert phases.
 */
public final class AAAKeywords {

    private AAAKeywords() {}

    public static Keyword setup() {
        return new Keyword.Of("Setup");
    }

    public static Keyword teardown() {
        return new Keyword.Of("Teardown");
    }

    public static Keyword arrange() {
        return new Keyword.Of("Arrange");
    }

    public static Keyword act() {
        return new Keyword.Of("Act");
    }

    /** Named _assert because assert is a reserved word */
    public static Keyword _assert() {
        return new Keyword.Of("Assert");
    }
}
