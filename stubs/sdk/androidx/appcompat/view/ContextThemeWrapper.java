// Stands in for AppCompat's ContextThemeWrapper, which Glide's DrawableDecoderCompat names. AppCompat is not in
// the build; a device's class loader would let Glide fall back to the platform drawables, but the JVM's verifier
// needs this class to exist first (AppCompatResources stays absent, so Glide takes its fallback).
package androidx.appcompat.view;

import android.content.Context;
import android.content.res.Resources;

public class ContextThemeWrapper extends android.view.ContextThemeWrapper {
    public ContextThemeWrapper(Context base, Resources.Theme theme) {
        super(base, theme);
    }
}
