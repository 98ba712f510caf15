/*
 * Holds eleven public int arrays in the form of styleable attribute lists, each in ascending
 * numeric order. Code that reads attributes through one of them indexes the results by position,
 * so inserting, removing or reordering an entry shifts every later index. The final keyword fixes
 * only the array references, so any caller can still write to the contents.
 */
package app.di;

public abstract class StyleableIds {

    /**
     * Seven entries, so results read through this array are indexed 0 to 6; the other arrays
     * follow the same rule by their own lengths.
     */
    public static final int[] styleableA = new int[]{
            16842981, 16843014, 16843087, 2130968861, 2130969078, 2130969079, 2130969087
    };
    public static final int[] styleableB = new int[]{
            2130968902, 2130968903, 2130968904, 2130968905
    };
    public static final int[] styleableC = new int[]{
            16843033, 2130969776, 2130969881
    };
    public static final int[] styleableD = new int[]{
            2130969129, 2130969193, 2130969383, 2130969384, 2130969662, 2130969750, 2130969935, 2130969936
    };
    public static final int[] styleableE = new int[]{
            16843033, 16843087, 2130969140
    };
    public static final int[] styleableF = new int[]{
            2130969308, 2130969309
    };
    public static final int[] styleableG = new int[]{
            2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336
    };
    public static final int[] styleableH = new int[]{
            2130968639, 2130969877
    };
    public static final int[] styleableI = new int[]{
            16843014, 16843087, 2130969090, 2130969326, 2130969337, 2130969984
    };
    public static final int[] styleableJ = new int[]{
            16843014, 16843087, 16843088, 2130969131, 2130969768
    };
    public static final int[] styleableK = new int[]{
            2130970200, 2130970201, 2130970202, 2130970203, 2130970204
    };
}
