package org.zenvovio.attribute;

/**
 * Step keyword, such as Given or Arrange, reported before the step name.
 */
public interface Keyword {

    /** Text of the keyword as it is reported */
    String text();

    /**
     * Standard implementation holding the text it is given.
     */
    class Of implements Keyword {

        private final String text;

        public Of(String text) {
            this.text = text;
        }

        @Override
        public String text() {
            return text;
        }
    }
}
