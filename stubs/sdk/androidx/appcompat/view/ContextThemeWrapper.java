// Stands in for AppCompat's ContextThemeWrapper (AppCompat is not on the class path). Glide's
// DrawableDecoderCompat names it; on the JVM its verifier must load it before Glide can fall back to the
// framework's drawables when AppCompatResources is missing.
package androidx.appcompat.view;

import android.content.Context;
import android.content.res.Resources;

public class ContextThemeWrapper extends android.view.ContextThemeWrapper {
    public ContextThemeWrapper(Context base, Resources.Theme theme) {
        super(base, theme);
    }
}
