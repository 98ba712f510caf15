/*
 * Applies a texture from the editor's texture list to the preview text as the pager scrolls. Only
 * the scroll callback acts: it reveals the texture panel, builds a shader with mirrored tiling
 * from the item nearest the scroll position, and records both the shader and its index in the
 * shared settings.
 */
package cropdialog;

import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import collageitems.CollageItem;
import collagesettings.CollageSettings;

public final class CollagePageChangeListener implements ViewPager.OnPageChangeListener {
    public final CollageEditorFragment owner;

    public CollagePageChangeListener(CollageEditorFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageSelected(int position) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // An offset of zero, as when the pager rests exactly on a page, changes nothing.
        if (positionOffset > 0.0f) {
            CollageEditorFragment fragment = this.owner;
            if (fragment.texturePanel.getVisibility() == View.INVISIBLE) {
                fragment.texturePanel.setVisibility(View.VISIBLE);
                fragment.textureTitle.setVisibility(View.VISIBLE);
            }
            // Rounding picks the nearer page: position 2 with offset 0.6 gives 2.6, so item 3,
            // while offset 0.4 would keep item 2.
            float f = position + positionOffset;
            BitmapShader shader = new BitmapShader(((CollageItem) fragment.textureItems.get(Math.round(f))).getBitmap(), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
            // Type 1 is the software layer, set before the text paint receives the shader.
            fragment.previewText.setLayerType(1, null);
            fragment.previewText.getPaint().setShader(shader);
            CollageSettings collageSettings = fragment.settings;
            collageSettings.textureShader = shader;
            collageSettings.textureIndex = Math.round(f);
        }
    }
}
