/*
 * Builds an alphabet from the enabled character classes and draws each character independently
 * from a shared SecureRandom.
 */
package keyimpl;

import java.security.SecureRandom;

/**
 * Generator of random strings over the character classes chosen with its Builder.
 */
public class RandomStringGenerator {

    private static final SecureRandom RANDOM = new SecureRandom();

    private final String chars;

    private RandomStringGenerator(String chars) {
        this.chars = chars;
    }

    public String generate(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            // Each index is uniform over the alphabet, which has 62 characters when all three
            // classes are on. With no class enabled, the alphabet is empty and any positive length
            // throws from nextInt, while length 0 returns "".
            sb.append(chars.charAt(RANDOM.nextInt(chars.length())));
        }
        return sb.toString();
    }

    public static class Builder {
        /**
         * All classes are off until enabled.
         */
        private boolean lower;
        private boolean upper;
        private boolean digits;

        public Builder useLower(boolean lower) {
            this.lower = lower;
            return this;
        }

        public Builder useUpper(boolean upper) {
            this.upper = upper;
            return this;
        }

        public Builder useDigits(boolean digits) {
            this.digits = digits;
            return this;
        }

        public RandomStringGenerator build() {
            return new RandomStringGenerator((lower ? "abcdefghijklmnopqrstuvwxyz" : "")
                    + (upper ? "ABCDEFGHIJKLMNOPQRSTUVWXYZ" : "") + (digits ? "0123456789" : ""));
        }
    }
}
