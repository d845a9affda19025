package org.zenvovio.attribute;

import java.util.EnumMap;

/**
 * Attribute values of a step, read by attribute.
 */
public interface StepAttributes {

    /** Value of the attribute, or null if it is not set */
    <V> V get(StepAttribute attribute);

    /**
     * New attributes with the given ones set and all others kept.
     * @param attributesAndValues alternating attribute and value arguments
     */
    StepAttributes with(Object... attributesAndValues);

    /**
     * Standard implementation.
     */
    class Of implements StepAttributes {

        private final EnumMap<StepAttribute, Object> values;

        /**
         * @param attributesAndValues alternating attribute and value arguments
         */
        public Of(Object... attributesAndValues) {
            this(new EnumMap<>(StepAttribute.class), attributesAndValues);
        }

        private Of(EnumMap<StepAttribute, Object> values, Object... attributesAndValues) {
            this.values = values;
            for (int i = 0; i < attributesAndValues.length; i += 2) {
                values.put((StepAttribute) attributesAndValues[i], attributesAndValues[i + 1]);
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public <V> V get(StepAttribute attribute) {
            return (V) values.get(attribute);
        }

        @Override
        public StepAttributes with(Object... attributesAndValues) {
            return new Of(values.clone(), attributesAndValues);
        }
    }
}
