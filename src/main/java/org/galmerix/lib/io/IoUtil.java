package org.galmerix.lib.io;

/**
 * IntentUriUtil under the name one photo picker uses.
 */
public class IoUtil extends IntentUriUtil {
}
