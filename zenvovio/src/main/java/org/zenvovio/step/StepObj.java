package org.zenvovio.step;

import org.zenvovio.attribute.Keyword;
import org.zenvovio.attribute.StepAttribute;
import org.zenvovio.attribute.StepAttributes;

/**
 * A step: its attributes and a body that the step executor runs.
 * @param <S> type of step, returned by with(...)
 */
public interface StepObj<S extends StepObj<S>> {

    /** Attributes the step carries */
    StepAttributes attributes();

    /**
     * New step of the same type and body, with the given attributes set and all others kept.
     * @param attributesAndValues alternating attribute and value arguments
     */
    S with(Object... attributesAndValues);

    /** See {@link #with(Object...)}, setting the keyword */
    default S withKeyword(Keyword keyword) {
        return with(StepAttribute.KEYWORD, keyword);
    }
}
