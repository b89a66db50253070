package main.opalyer.business.newuserfuli;

import com.velnelia.opalyer.R;

/**
 * The per-type styles of the new-user gift rows, indexed by gift type
 * (0 for unknown types); the art is the project's placeholders.
 */
public class FuliStyles {
    public static final int[] leftImgRes = fill(R.drawable.xml_ffffff_radius_14dp);
    public static final int[] rightImgRes = fill(R.drawable.xml_ffffff_radius_14dp);
    public static final int[] intentBgRes = fill(R.drawable.xml_ffffff_radius_14dp);
    public static final int[] intentDoneBgRes = fill(R.drawable.xml_ffffff_radius_14dp);
    public static final int[] dayTxtColors = fill(R.color.orange_2);
    public static final int[] intentTxtColors = fill(R.color.orange_2);

    private static int[] fill(int res) {
        int[] styles = new int[8];
        java.util.Arrays.fill(styles, res);
        return styles;
    }
}
