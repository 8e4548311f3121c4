package org.galmerix.lib.filter.cpu.blur;

/** The CPU blur under the name the collage screens use; see FastBlurFilter. */
public class BlurFilter extends FastBlurFilter {
}
