/*
 * Declares an empty class with no fields or methods.
 */
package zendetec.it.kanjin4;

public class DiemCaoNhat {
}
