/**
 * Holds constant lookup tables as interface fields, read through the interface name or by
 * implementing classes. tableA and tableC are built by static factory methods when the interface
 * is initialized, and every other table is a literal. Several tables come in families of equal
 * length whose entries line up by position.
 */
public interface GameTables {

    /**
     * Four entries, the same count as spriteIds, offsetA, sizeB and weightB.
     */
    public static final int[] frameSizes = new int[]{7, 7, 7, 12};

    /**
     * Three groups of four value pairs; the trailing comma adds no element.
     */
    public static final int[][][] hitBoxes = new int[][][]{
            {
                    {0, 0},
                    {8, 0},
                    {2, 20},
                    {2, 19}
            },
            {
                    {33, 4},
                    {0, 36},
                    {13, 0},
                    {20, 4}
            },
            {
                    {22, 20},
                    {0, 37},
                    {17, 19},
                    {24, 19}
            },

    };

    /**
     * Three groups of four rows of four values. Row for row, the third and fourth values match
     * uvRectsB, and only the first two differ: 166,42 here against 187,42 there.
     */
    public static final int[][][] uvRectsA = new int[][][]{
            {
                    {166, 42, 21, 49},
                    {74, 75, 46, 64},
                    {74, 1, 71, 37},
                    {145, 1, 53, 41}
            },
            {
                    {53, 156, 28, 42},
                    {0, 82, 57, 32},
                    {0, 32, 74, 25},
                    {166, 91, 45, 36}
            },
            {
                    {33, 0, 14, 31},
                    {177, 163, 33, 32},
                    {57, 139, 54, 17},
                    {109, 156, 34, 29}
            },


    };

    public static final int[][][] uvRectsB = new int[][][]{
            {
                    {187, 42, 21, 49},
                    {120, 75, 46, 64},
                    {74, 38, 71, 37},
                    {0, 146, 53, 41}
            },
            {
                    {81, 156, 28, 42},
                    {0, 114, 57, 32},
                    {0, 57, 74, 25},
                    {166, 127, 45, 36}
            },
            {
                    {47, 0, 14, 31},
                    {0, 0, 33, 32},
                    {111, 139, 54, 17},
                    {143, 163, 34, 29}
            },

    };

    /**
     * Eleven entries, the same as typeB, delayA and delayB; at each position delayA plus delayB is
     * 14 (11+3, 10+4, 9+5).
     */
    public static final int[] typeA = new int[]{0, 1, 1, 1, 1, 1, 1, 1, 1, 1, 2};
    //8 7 7 7 7 7 7 7 7 7 6
    public static final int[] typeB = new int[]{8, 7, 7, 7, 7, 7, 7, 7, 7, 7, 6};
    public static final int[] delayA = new int[]{11, 11, 11, 11, 10, 9, 9, 9, 9, 9, 9};
    public static final int[] delayB = new int[]{3, 3, 3, 3, 4, 5, 5, 5, 5, 5, 5};

    /**
     * Nine entries each; as in typeA and typeB, only the first and last differ from the repeated
     * middle value.
     */
    public static final int[] typeC = new int[]{0, 1, 1, 1, 1, 1, 1, 1, 2};
    public static final int[] typeD = new int[]{8, 7, 7, 7, 7, 7, 7, 7, 6};
    /**
     * Seven entries, and delayC plus countA is 14 at each position, as with delayA and delayB.
     */
    public static final int[] delayC = new int[]{11, 10, 9, 9, 9, 9, 9};
    //3 4 5 5 5 5 5
    public static final int[] countA = new int[]{3, 4, 5, 5, 5, 5, 5};
    public static final short[] spriteIds = new short[]{36, 36, 42, 3};
    //6， 0， 4， 0
    public static final int[] offsetA = new int[]{6, 0, 4, 0};
    //0, 4, 3, 2, 3, 4
    public static final int[] stepA = new int[]{0, 4, 3, 2, 3, 4};
    //15, 5, 5, 20, 5, 5
    public static final int[] timeA = new int[]{15, 5, 5, 20, 5, 5};
    //120,  200, 90, 100
    public static final int[] sizeB = new int[]{120, 200, 90, 100};
    //0, 0, 0, 0, 2, 3, 4, 3, 4, 3, 1, 0
    public static final int[] flagsA = new int[]{0, 0, 0, 0, 2, 3, 4, 3, 4, 3, 1, 0};
    //5, 5, 5, 10, 5, 5, 5, 5, 5, 5, 5, 5
    public static final int[] flagsB = new int[]{5, 5, 5, 10, 5, 5, 5, 5, 5, 5, 5, 5};
    //5, 10, 10, 5, 5
    public static final int[] weightA = new int[]{5, 10, 10, 5, 5};

    /**
     * Rows differ in length: the first has eight values and the second holds only -1.
     */
    public final static int[][] pairList = {
            {0, 1, 1, 15, 17, 15, 1, 0},
            {-1}
    };

    /**
     * Built once by createTableA during interface initialization.
     */
    public final static int[][] tableA = createTableA();

    static int[][] createTableA() {
        // Four identical eight-value rows followed by a two-value row.
        return new int[][]{
                {7, 0, 3, 1, 4, 2, 5, 6},
                {7, 0, 3, 1, 4, 2, 5, 6},
                {7, 0, 3, 1, 4, 2, 5, 6},
                {7, 0, 3, 1, 4, 2, 5, 6},
                {1, 0},
        };
    }

    public static final int[] weightB = new int[]{20, 40, 30, 40};

    /**
     * Same shape as tableA: four identical eight-value rows, then a two-value row.
     */
    public final static int[][] tableB = new int[][]{
            {7, 0, 1, 0, 1, 0, 1, 2},
            {7, 0, 1, 0, 1, 0, 1, 2},
            {7, 0, 1, 0, 1, 0, 1, 2},
            {7, 0, 1, 0, 1, 0, 1, 2},
            {1, 1}
    };

    /**
     * pairsB, pairsH, pairsJ and pairsK all start with the rows 371,0 and 370,0.
     */
    public final static int[][] pairsB = new int[][]{
            {371, 0},
            {370, 0},
            {369, 100},
            {365, 100}
    };

    /**
     * Two-value rows; the trailing comma adds no row.
     */
    public final static int[][] pairsC = new int[][]{
            {2, 107},
            {3, 106},
            {4, 101},
            {9, 110}, // 3
            {5, 102},
            {6, 103},
            {1, 108},
            {369, 1},
            {366, 104},
    };

    /**
     * Equals pairsC with the row 74,114 inserted third.
     */
    public final static int[][] pairsD = new int[][]{
            {2, 107},
            {3, 106},
            {74, 114},
            {4, 101},
            {9, 110},
            {5, 102},
            {6, 103},
            {1, 108},
            {369, 1},
            {366, 104}
    };


    /**
     * pairsE and pairsF differ only in the second value of their first four rows, 3 against 4.
     */
    public final static int[][] pairsE = new int[][]{
            {0, 3},
            {0, 3},
            {0, 3},
            {0, 3},
            {369, 1},
            {367, 100}
    };

    public final static int[][] pairsF = new int[][]{
            {0, 4},
            {0, 4},
            {0, 4},
            {0, 4},
            {369, 1},
            {367, 100}
    };

    /**
     * pairsG and pairsH share their last two rows.
     */
    public final static int[][] pairsG = new int[][]{
            {0, 111},
            {0, 112},
            {369, 2},
            {367, 2}
    };

    public final static int[][] pairsH = new int[][]{
            {371, 0},
            {370, 0},
            {369, 2},
            {367, 2}
    };

    public final static int[][] pairsI = new int[][]{
            {0, 200},
            {0, 201},
            {0, 400},
            {0, 105},
            {369, 2},
            {367, 2}
    };

    public final static int[][] pairsJ = new int[][]{
            {371, 0},
            {370, 0},
            {369, 14},
            {367, 2}
    };

    public final static int[][] pairsK = new int[][]{
            {371, 0},
            {370, 0},
            {369, 15},
            {367, 100}
    };

    /**
     * pairsL, pairsM and pairsN each end with the row 368,2.
     */
    public final static int[][] pairsL = new int[][]{
            {369, 5},
            {368, 2}
    };


    public final static int[][] pairsM = new int[][]{
            {369, 6},
            {368, 2}
    };

    public final static int[][] pairsN = new int[][]{
            {369, 300},
            {368, 2},
    };

    public final static int[][] pairsO = new int[][]{
            {0, 7},
            {0, 13},
            {0, 11},
            {0, 10},
            {0, 200},
            {0, 201}
    };

    /**
     * Same rows as the third and fourth rows of pairsO.
     */
    public final static int[][] pairsP = new int[][]{
            {0, 11},
            {0, 10},
    };

    /**
     * pairsQ and pairsR share their second row.
     */
    public final static int[][] pairsQ = new int[][]{
            {0, 9},
            {0, 12},
    };

    public final static int[][] pairsR = new int[][]{
            {0, 8},
            {0, 12},
    };

    /**
     * Built once by createTableC; its last row matches the final row of pairsL, pairsM and pairsN.
     */
    public final static int[][] tableC = createTableC();

    static int[][] createTableC() {
        return new int[][]{
                {0, 0},
                {0, 0},
                {0, 0},
                {368, 2}
        };
    }
}
