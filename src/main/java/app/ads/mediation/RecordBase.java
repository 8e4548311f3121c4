/*
 * Holds one public name field, with no other state.
 */
package app.ads.mediation;

public class RecordBase {
    public String name;
}
