/*
 * Groups attribute ids into int arrays, with styleableIndex set to 0, the first position in each
 * array. The arrays are shared and mutable, so changing an element changes it for every reader.
 * contentAttrs and switchAttrs share one value.
 */
package app.styleable;

public abstract class StyleableAttrs
{
    public static int styleableIndex = 0;

    public static int[] contentAttrs = {0x10101A5, 0x101031F, 0x1010647, 0x7F040036, 0x7F0402A6};
    public static int[] buttonAttrs = {0x7F0401B7};
    public static int[] viewAttrs = {0x7F040225, 0x7F040226, 0x7F040227, 0x7F040228, 0x7F040229, 0x7F04022A, 0x7F04022B};
    public static int[] checkBoxAttrs = {0x1010532, 0x1010533, 0x101053F, 0x101056F, 0x1010570, 0x7F040223, 0x7F04022C, 0x7F04022D, 0x7F04022E, 0x7F04053F};
    public static int[] fontAttrs = {0x101019D, 0x101019E, 0x10101A1, 0x10101A2, 0x10101A3, 0x10101A4, 0x1010201, 0x101020B, 0x1010510, 0x1010511, 0x1010512, 0x1010513};
    public static int[] switchAttrs = {0x10101A5, 0x1010514};
}
