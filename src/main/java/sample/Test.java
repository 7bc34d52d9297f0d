/*
 * Declares an empty public class with no fields or methods.
 */
package sample;


public class Test {
}
