/*
 * Holds one int compile-time constant, file_paths, which readers inline as a literal.
 */
package org.syneno.libcolorphoto;

public final class R$xml {
    private R$xml() {}

    public static final int file_paths=2131886081;
}
