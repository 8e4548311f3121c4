package org.galmerix.lib.io;

/**
 * IntentUriUtil under the name one photo picker uses.
 */
public class IntentUriHelper extends IntentUriUtil {
}
