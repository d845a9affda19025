package org.zenvovio.attribute;

/**
 * Attributes a step may carry.
 */
public enum StepAttribute {
    /** {@link Keyword} of the step */
    KEYWORD,
    /** Name of the step */
    NAME,
    /** Map of parameters of the step */
    PARAMS,
    /** Expected result text of the step */
    EXPECTED_RESULT,
    /** Boolean: a step with true runs but is not reported */
    HIDDEN
}
