/*
 * The value kinds an option can hold. The kind decides how values are coerced and serialized.
 */
package velneno.config;

public enum NecType {
    BOOL,
    INT,
    LONG,
    DOUBLE,
    FLOAT,
    STRING
}
