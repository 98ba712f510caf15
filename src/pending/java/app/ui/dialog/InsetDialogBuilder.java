/*
 * Builds AlertDialogs on a themed context and gives them an inset, optionally round-cornered
 * background. The constructor resolves the dialog theme, reads four inset sizes, swaps left and
 * right for right-to-left layouts, and builds one shape drawable in the resolved colour. create()
 * sets that drawable's elevation from the dialog's decor view, wraps it in an InsetDrawable as the
 * window background, and installs a touch listener that is given the insets. The with* helpers
 * attach fixed string resources to the buttons and title.
 */
package app.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.InsetDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.view.ViewCompat;

import app.attrs.ThemeAttributes;
import app.color.ColorResolver;
import app.core.CameraActivityBinding;
import app.core.LocationUpdateCallback;
import app.overlay.ThemeOverlayWrapper;
import app.screens.DialogActionClickListener;
import app.screens.NoOpClickListener;
import app.theme.ThemeEnforcer;
import resources.ResourceIds;

/**
 * An {@link AlertDialog.Builder} whose window background is a shape drawable filled with a color
 * from the theme and inset by amounts read from the theme attributes, falling back to dimension
 * resources.
 */
public final class InsetDialogBuilder extends AlertDialog.Builder {

  /**
   * Built once in the constructor. Each create() call reuses this same drawable instance.
   */
  public final LocationUpdateCallback background;
  /**
   * Pixel insets in left, top, right, bottom order, with the right-to-left swap already applied.
   */
  public final Rect insets;

  public InsetDialogBuilder(@NonNull Context context) {
    // Both helpers are static because they run inside the super(...) arguments, before any
    // instance state exists. They resolve the same theme attribute, so the wrapper and the builder
    // theme id agree.
    super(themedContext(context), themeResId(context));

    // The builder's context, so the attributes below are read against the themed wrapper rather
    // than the caller's context.
    Context context2 = getContext();
    AttributeSet attributeSet = null;
    Resources.Theme theme = context2.getTheme();
    int[] iArr = ResourceIds.attrIds15;
    int defStyleAttr = 2130968631;
    int defStyleRes = 2131951985;
    ThemeEnforcer.enforceCompatibleTheme(context2, attributeSet, defStyleAttr, defStyleRes);
    ThemeEnforcer.enforceStyleable(context2, attributeSet, iArr, defStyleAttr, defStyleRes, new int[0]);
    // Index mapping used below: 2 gives left, 3 top, 1 right and 0 bottom. Each falls back to its
    // own dimension resource when the attribute is unset.
    TypedArray obtainStyledAttributes =
        context2.obtainStyledAttributes(attributeSet, iArr, defStyleAttr, defStyleRes);
    int dimensionPixelSize =
        obtainStyledAttributes.getDimensionPixelSize(
            2, context2.getResources().getDimensionPixelSize(2131166574));
    int dimensionPixelSize2 =
        obtainStyledAttributes.getDimensionPixelSize(
            3, context2.getResources().getDimensionPixelSize(2131166575));
    int dimensionPixelSize3 =
        obtainStyledAttributes.getDimensionPixelSize(
            1, context2.getResources().getDimensionPixelSize(2131166573));
    int dimensionPixelSize4 =
        obtainStyledAttributes.getDimensionPixelSize(
            0, context2.getResources().getDimensionPixelSize(2131166572));
    // Recycled before the second obtainStyledAttributes call, which is why the colour is read from
    // a fresh array.
    obtainStyledAttributes.recycle();
    // Right-to-left layout: swap the left and right insets
    if (context2.getResources().getConfiguration().getLayoutDirection() == 1) {
      // Example: with left 16 and right 24, a right-to-left layout gives Rect(24, top, 16,
      // bottom).
      int i = dimensionPixelSize;
      dimensionPixelSize = dimensionPixelSize3;
      dimensionPixelSize3 = i;
    }
    this.insets = new Rect(dimensionPixelSize, dimensionPixelSize2, dimensionPixelSize3, dimensionPixelSize4);
    String name = InsetDialogBuilder.class.getCanonicalName();
    // Fallback fill colour, used only when index 4 of the styled attributes is unset.
    int defaultColor = ColorResolver.resolveColor(context2, 2130968979, name);
    TypedArray obtainStyledAttributes2 =
        context2.obtainStyledAttributes(attributeSet, iArr, defStyleAttr, defStyleRes);
    int color = obtainStyledAttributes2.getColor(4, defaultColor);
    obtainStyledAttributes2.recycle();
    // Built with the same attribute set and style as the lookups above, so the drawable and insets
    // come from one style.
    LocationUpdateCallback materialShapeDrawable = new LocationUpdateCallback(context2, attributeSet, defStyleAttr, defStyleRes);
    materialShapeDrawable.initializeFor(context2);
    // A single-colour state list, so the fill is the same in every view state.
    materialShapeDrawable.setFillColor(ColorStateList.valueOf(color));
    // The dialogCornerRadius theme attribute is only read on API 28 and above. Older versions keep
    // the drawable's own corners.
    if (Build.VERSION.SDK_INT >= 28) {
      TypedValue typedValue = new TypedValue();
      theme.resolveAttribute(android.R.attr.dialogCornerRadius, typedValue, true);
      float dimension =
          typedValue.getDimension(getContext().getResources().getDisplayMetrics());
      // Type 5 is TypedValue.TYPE_DIMENSION, so only a real, non-negative dimension replaces the
      // corners. Going through toBuilder keeps the rest of the shape model.
      if (typedValue.type == 5 && dimension >= 0.0f) {
        CameraActivityBinding builder = materialShapeDrawable.shapeState.shapeAppearanceModel.toBuilder();
        builder.setAllCorners(dimension);
        materialShapeDrawable.setShapeAppearanceModel(builder.build());
      }
    }
    this.background = materialShapeDrawable;
  }

  private static Context themedContext(Context context) {
    TypedValue themeAttr = ThemeAttributes.resolveThemeAttr(context, 2130969527);
    // 0 when the attribute is unresolved. The overlay wrapper is then used without an extra theme
    // layer.
    int resourceId = themeAttr == null ? 0 : themeAttr.data;
    int defStyleAttr = 2130968631;
    int defStyleRes = 2131951985;
    // The overlay wraps the context first. The optional theme below is layered on top of it.
    Context wrap = ThemeOverlayWrapper.wrap(context, null, defStyleAttr, defStyleRes);
    if (resourceId != 0) {
      wrap = new ContextThemeWrapper(wrap, resourceId);
    }
    return wrap;
  }

  private static int themeResId(Context context) {
    TypedValue themeAttr = ThemeAttributes.resolveThemeAttr(context, 2130969527);
    // 0 when the attribute is unresolved, which leaves AlertDialog.Builder to pick its default
    // dialog theme.
    return themeAttr == null ? 0 : themeAttr.data;
  }

  @NonNull
  public final InsetDialogBuilder withNegativeButton(@NonNull NoOpClickListener noOpClickListener) {
    // Fixed string resource for the label. The listener does nothing, so the dialog only gets the
    // default button handling.
    return (InsetDialogBuilder) super.setNegativeButton(2131886211, noOpClickListener);
  }

  @NonNull
  public final InsetDialogBuilder withPositiveButton(@NonNull DialogActionClickListener dialogActionClickListener) {
    // Fixed string resource for the label. The listener's kind decides what runs on press.
    return (InsetDialogBuilder) super.setPositiveButton(2131886320, dialogActionClickListener);
  }

  @NonNull
  public final InsetDialogBuilder withTitle(String str) {
    return (InsetDialogBuilder) super.setTitle(str);
  }

  @NonNull
  @Override
  public final AlertDialog create() {
    // super.create() must come first, because the window and decor view read below only exist
    // afterwards.
    AlertDialog alertDialog = super.create();
    Window window = alertDialog.getWindow();
    View decorView = window.getDecorView();
    LocationUpdateCallback drawable = this.background;
    if (drawable != null) {
      // Elevation is taken from the decor view so the drawable draws with the window's elevation.
      drawable.setElevation(ViewCompat.l(decorView));
    }
    Rect rect = this.insets;
    // The same drawable is wrapped in a new InsetDrawable, so the background is drawn inset from
    // the window edges by the resolved amounts.
    window.setBackgroundDrawable(
        new InsetDrawable(this.background, rect.left, rect.top, rect.right, rect.bottom));
    // The listener gets this builder's insets Rect itself, so changing insets later would affect
    // dialogs already created.
    decorView.setOnTouchListener(new InterstitialLoadCallback(alertDialog, rect));
    return alertDialog;
  }

  @NonNull
  @Override
  public final AlertDialog.Builder setNegativeButton(int i, DialogInterface.OnClickListener onClickListener) {
    // The casts return this builder, but the declared type is AlertDialog.Builder. Chained callers
    // must cast back to reach the with* methods.
    return (InsetDialogBuilder) super.setNegativeButton(i, onClickListener);
  }

  @NonNull
  @Override
  public final AlertDialog.Builder setPositiveButton(int i, DialogInterface.OnClickListener onClickListener) {
    return (InsetDialogBuilder) super.setPositiveButton(i, onClickListener);
  }

  @NonNull
  @Override
  public final AlertDialog.Builder setTitle(CharSequence charSequence) {
    return (InsetDialogBuilder) super.setTitle(charSequence);
  }

  @NonNull
  @Override
  public final AlertDialog.Builder setView(View view) {
    return (InsetDialogBuilder) super.setView(view);
  }
}
