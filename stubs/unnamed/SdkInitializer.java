// Stand-in for the outside SDK that MainActivity starts first: it keeps the context it is given.
package unnamed;

import android.content.Context;

public class SdkInitializer {
    static Context context;

    public static void initialize(Context context) {
        SdkInitializer.context = context;
    }
}
